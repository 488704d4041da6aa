/*
 * Concrete binding for fragment_main. Static tables map ids to slots in a bindings array, and the
 * constructor casts those slots into the fields of FragmentMainBinding. It keeps the two views
 * without ids as private fields and registers the included toolbar binding. Dirty-flag methods and
 * executeBindings forward to the toolbar binding. No variables are declared, so binding only
 * clears flags and runs the toolbar. mDirtyFlags is accessed only inside synchronized(this)
 * blocks.
 */
package com.aldarix.gamejob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarix.gamejob.BR;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root ConstraintLayout, 1 the LinearLayout that hosts the include, 2
        // the toolbar binding, and 3 to 8 the views with ids. The count 9 is also passed to
        // mapBindings and must match.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // Inflates view_toolbar_t1 inside slot 1 and stores its binding in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_toolbar_t1"},
            new int[] {2},
            new int[] {com.aldarix.gamejob.R.layout.view_toolbar_t1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldarix.gamejob.R.id.statusBar, 3);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.pager, 4);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.flHeader, 5);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.sliding_tabs, 6);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.lockView2, 7);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.lockView1, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept as a field here but not exposed through FragmentMainBinding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: headerToolbar, observed as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (com.aldarix.gamejob.databinding.ViewToolbarT1Binding) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            , (com.aldarix.gamejob.lib.view.SlidingTabLayout) bindings[6]
            , (android.view.View) bindings[3]
            );
        // Registers the toolbar binding so its changes reach onFieldChange and its pending
        // bindings run with this one.
        setContainedBinding(this.headerToolbar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any earlier bits; the nonzero value keeps
                // hasPendingBindings true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar binding so both rebind together.
        headerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the toolbar binding counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports true without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderToolbar((com.aldarix.gamejob.databinding.ViewToolbarT1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderToolbar(com.aldarix.gamejob.databinding.ViewToolbarT1Binding HeaderToolbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change sets bit 0x1 and returns true; changes to specific fields
            // are ignored.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
