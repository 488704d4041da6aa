/*
 * Gives typed access to the fragment_category_list layout: a drag-handle image, a RecyclerView,
 * and a bindable CategoryListViewModel slot. Overloads without a component argument add the
 * default component; the others pass R.layout.fragment_category_list to ViewDataBinding. The model
 * setter is abstract, and the subclass stores the value in mViewModel.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.ui.main.viewmodel.CategoryListViewModel;

public abstract class FragmentCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivDialogHandle;

  /**
   * Null until setViewModel is called, so getViewModel can return null.
   */
  @Bindable
  protected CategoryListViewModel mViewModel;

  @NonNull
  public final RecyclerView rvCategory;

  /**
   * FragmentCategoryListBindingImpl passes 0 local fields, because nothing in this layout is
   * observed.
   */
  protected FragmentCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivDialogHandle, RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogHandle = ivDialogHandle;
    this.rvCategory = rvCategory;
  }

  /**
   * Also reached through setVariable when the variable id matches the viewModel variable.
   */
  public abstract void setViewModel(@Nullable CategoryListViewModel viewModel);

  @Nullable
  public CategoryListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view.
   */
  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_category_list layout.
   */
  public static FragmentCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCategoryListBinding)bind(component, view, R.layout.fragment_category_list);
  }
}
