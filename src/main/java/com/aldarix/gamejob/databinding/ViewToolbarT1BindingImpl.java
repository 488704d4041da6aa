/*
 * Concrete binding for the toolbar layout. It resolves the five named views by id into their array
 * slots and passes them to the base class in its parameter order. Having no expressions, it only
 * tracks whether a first pass is pending.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.aldarix.gamejob.R;

public class ViewToolbarT1BindingImpl extends ViewToolbarT1Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: 1 toolbar, 2 menu, 3 setting, 4 main_bi, 5 search; slot 0 is the root
        // LinearLayout, giving the array size 6.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btnMenu, 2);
        sViewsWithIds.put(R.id.btnSetting, 3);
        sViewsWithIds.put(R.id.main_bi, 4);
        sViewsWithIds.put(R.id.btnSearch, 5);
    }

    private long mDirtyFlags;

    @NonNull
    private final LinearLayout mboundView0;

    public ViewToolbarT1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewToolbarT1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: btnSearch is the second constructor argument but lives in slot
        // 5, so it is read from bindings[5].
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit marks a pass as due until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so a rebind only resets the flag and
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
