/*
 * Concrete binding for act_main. Static tables map layout ids to slots in a bindings array, and
 * the constructor casts those slots into the fields of ActMainBinding. Dirty-flag methods keep the
 * included left-menu binding in step with this one. No variables are declared, so executeBindings
 * only clears flags and runs the nested binding. mDirtyFlags is read and written only inside
 * synchronized(this) blocks.
 */
package com.aldarix.gamejob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarix.gamejob.BR;

public class ActMainBindingImpl extends ActMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the drawer root, 1 the menu container holding the include, 2 the
        // included menu, and 3 to 9 the views with ids. The count 10 is passed again to
        // mapBindings and must match.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Inflates view_left_menu inside slot 1 and stores its binding in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_left_menu"},
            new int[] {2},
            new int[] {com.aldarix.gamejob.R.layout.view_left_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldarix.gamejob.R.id.container, 3);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.whiteScreen, 4);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.rl_floatingbanner, 5);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.iv_floatingbanner, 6);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.iv_floatingbanner_close, 7);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.serverChecker, 8);
        sViewsWithIds.put(com.aldarix.gamejob.R.id.status_bar_dim, 9);
    }

    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the left-menu binding, observed as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.aldarix.gamejob.databinding.ViewLeftMenuBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.drawerLayout.setTag(null);
        this.menuContainer.setTag(null);
        // Registers the nested binding so that its changes reach onFieldChange and it takes part
        // in executeBindings.
        setContainedBinding(this.viewLeftMenu);
        setRootTag(root);
        // Marks everything dirty so that the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any earlier bits. The value is nonzero, so
                // hasPendingBindings reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        viewLeftMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewLeftMenu.hasPendingBindings()) {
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
        viewLeftMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewLeftMenu((com.aldarix.gamejob.databinding.ViewLeftMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewLeftMenu(com.aldarix.gamejob.databinding.ViewLeftMenuBinding ViewLeftMenu, int fieldId) {
        switch (fieldId) {
            // Only BR._all, a change to the whole object, sets bit 0x1 and returns true; changes
            // to specific fields are ignored.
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
        executeBindingsOn(viewLeftMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
