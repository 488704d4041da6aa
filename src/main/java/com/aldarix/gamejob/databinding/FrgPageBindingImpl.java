/*
 * Binding for frg_page that only collects views. setVariable ignores its arguments and reports
 * every variable as set, and executeBindings only clears the dirty flag. The public constructor
 * has mapBindings fill a four-slot array from the root view: slot 0 is the FrameLayout root, and
 * slots 1 to 3 are the views listed in sViewsWithIds. The private constructor casts those slots
 * into the base fields.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.view.ObservableGridRecyclerView;

public class FrgPageBindingImpl extends FrgPageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the indexes cast in the private constructor, e.g. slot
        // 1 is the SwipeRefreshLayout.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.progressBarMain, 3);
    }

    private long mDirtyFlags;

    @NonNull
    private final FrameLayout mboundView0;

    public FrgPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FrgPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (ObservableGridRecyclerView) bindings[2]
            );
        // Starts fully dirty; invalidateAll then narrows the flags to the single bit this binding
        // uses.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on it, so it no longer
        // holds the layout tag the mapper checked.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        synchronized(this) {
            // No variables are bound, so a pass only clears the flag and hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Built with a local field count of 0, so there are no observed fields and no change ever
        // asks for a rebind.
        return false;
    }
}
