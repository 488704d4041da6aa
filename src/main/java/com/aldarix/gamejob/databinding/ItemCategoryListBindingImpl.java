/*
 * Binds a header row made of a ConstraintLayout root, a title TextView, an ImageView that opens a
 * dialog, and the RecyclerView exposed by the base class. Setters store values and OR in dirty
 * bits (categoryList 0x1, title 0x2, isShowDialog 0x4, listener 0x8, full refresh 0x10).
 * executeBindings snapshots and clears the bits under the lock, then sets the title text and the
 * icon state, and on a full refresh the click listener. A tap on the icon passes the list held at
 * that moment to ShowCategoryDialogListener, if one is set.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener;
import com.aldarix.gamejob.adapter.main.CategoryBindingAdapters;
import com.aldarix.gamejob.generated.callback.OnClickListener;
import com.aldarix.gamejob.models.CategoryItem;

import java.util.ArrayList;

public class ItemCategoryListBindingImpl extends ItemCategoryListBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the RecyclerView's id to slot 3, so mapBindings places it after the three tagged
        // views in slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvCategoryList, 3);
    }

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public ItemCategoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, title, icon and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView from slot 3 goes to the base class, which stores it as the public
        // rvCategoryList.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x14, 0x12, 0x10), so this
                // single bit rebuilds all bound views.
                mDirtyFlags = 0x10L;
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

    // variable ids: 2 = categoryList, 5 = isShowDialog, 8 = showCategoryDialogListener, 10 = title
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCategoryList((ArrayList<CategoryItem>) variable);
        }
        else if (10 == variableId) {
            setTitle((String) variable);
        }
        else if (5 == variableId) {
            setIsShowDialog((Boolean) variable);
        }
        else if (8 == variableId) {
            setShowCategoryDialogListener((ShowCategoryDialogListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryList(@Nullable ArrayList<CategoryItem> CategoryList) {
        // categoryList (0x1) and the listener (0x8) are in no mask of executeBindings. Both are
        // read only when the icon is tapped, so setting them changes no view.
        this.mCategoryList = CategoryList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsShowDialog(@Nullable Boolean IsShowDialog) {
        this.mIsShowDialog = IsShowDialog;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setShowCategoryDialogListener(@Nullable ShowCategoryDialogListener ShowCategoryDialogListener) {
        this.mShowCategoryDialogListener = ShowCategoryDialogListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        Boolean isShowDialog = mIsShowDialog;
        boolean isShowDialogBooleanFalse = false;

        // 0x14 is isShowDialog (0x4) plus full refresh (0x10). safeUnbox maps a null Boolean to
        // false, so an unset flag is bound as false.
        if ((dirtyFlags & 0x14L) != 0) {
                isShowDialogBooleanFalse = ViewDataBinding.safeUnbox(isShowDialog);
        }
        // 0x12 is title (0x2) plus full refresh. Example: after only setTitle, dirty is 0x2; 0x2 &
        // 0x12 is nonzero but 0x2 & 0x14 is zero, so just the text is rewritten.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            CategoryBindingAdapters.setShowDialog(this.mboundView2, isShowDialogBooleanFalse);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The icon's listener is set only on a full refresh because the wrapper object stays
            // the same; the current dialog listener is resolved at tap time.
            this.mboundView2.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ShowCategoryDialogListener showCategoryDialogListener = mShowCategoryDialogListener;
        ArrayList<CategoryItem> categoryList = mCategoryList;
        boolean showCategoryDialogListenerJavaLangObjectNull = false;

        // With no listener the tap does nothing. The list may be null and is passed on as it is.
        showCategoryDialogListenerJavaLangObjectNull = (showCategoryDialogListener) != (null);
        if (showCategoryDialogListenerJavaLangObjectNull) {
            showCategoryDialogListener.onShowDialog(categoryList);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so edits made inside the list do not trigger a rebind.
        return false;
    }
}
