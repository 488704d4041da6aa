/*
 * Concrete binding for the loading row, a FrameLayout holding a ContentLoadingProgressBar. With no
 * variables, its only dirty state is the single invalidate bit. The constructor calls
 * invalidateAll, and the next executeBindings clears that bit and applies setVisibleOrGone once to
 * the progress bar.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import com.aldarix.jkcommon.adapter.BaseBindingAdapters;

public class ItemLoadingBindingImpl extends ItemLoadingBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ContentLoadingProgressBar mboundView1;

    public ItemLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 views of the inflated tree into an array whose indexes match
        // the casts below; the layout has no includes and no views picked out by id, so both
        // tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Starts with every bit set; invalidateAll below then narrows it to the one bit this class
        // uses.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ContentLoadingProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only bit; requestRebind then
                // schedules executeBindings instead of running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted while storing nothing, since this binding has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change marked while views are
            // updating gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Passes the constant true, so each full invalidate applies the same visibility call
            // again.
            BaseBindingAdapters.setVisibleOrGone(this.mboundView1, true);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
