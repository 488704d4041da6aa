/*
 * Declares the binding for the item_category_list layout. It keeps a title, a show-dialog flag, a
 * category list and a dialog listener as nullable @Bindable fields. It also gives a public
 * reference to the RecyclerView rvCategoryList, whose contents nothing in the binding sets.
 * Getters read the fields directly, while the abstract setters are left to the implementing class,
 * which marks changes and refreshes the views.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.callback.ShowCategoryDialogListener;
import com.aldarix.gamejob.models.CategoryItem;

import java.util.ArrayList;

public abstract class ItemCategoryListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvCategoryList;
    @Bindable
    protected ArrayList<CategoryItem> mCategoryList;
    @Bindable
    protected String mTitle;
    @Bindable
    protected Boolean mIsShowDialog;
    @Bindable
    protected ShowCategoryDialogListener mShowCategoryDialogListener;

    protected ItemCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvCategoryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvCategoryList = rvCategoryList;
    }

    public abstract void setCategoryList(@Nullable ArrayList<CategoryItem> value);

    public abstract void setTitle(@Nullable String value);

    public abstract void setIsShowDialog(@Nullable Boolean value);

    public abstract void setShowCategoryDialogListener(@Nullable ShowCategoryDialogListener value);

    @Nullable
    public ArrayList<CategoryItem> getCategoryList() {
        return mCategoryList;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public Boolean getIsShowDialog() {
        return mIsShowDialog;
    }

    @Nullable
    public ShowCategoryDialogListener getShowCategoryDialogListener() {
        return mShowCategoryDialogListener;
    }

    @NonNull
    public static ItemCategoryListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemCategoryListBinding>inflateInternal(inflater, R.layout.item_category_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
