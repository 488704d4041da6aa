/*
 * Declares typed references to the fragment_main views: a header frame, an included toolbar
 * binding, a ViewPager with its SlidingTabLayout, a status-bar view and two lock views. The static
 * inflate and bind overloads work as in the other bindings: component-free overloads add the
 * default component, and the others hand R.layout.fragment_main to ViewDataBinding. The final
 * fields are assigned once, through the constructor.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.lib.view.SlidingTabLayout;

public abstract class FragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeader;

  /**
   * This is a binding for an included layout, so the toolbar's own views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final ViewToolbarT1Binding headerToolbar;

  /**
   * lockView1 and lockView2 are plain View references with no more specific type.
   */
  @NonNull
  public final View lockView1;

  @NonNull
  public final View lockView2;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final View statusBar;

  /**
   * FragmentMainBindingImpl passes 1 local field, for headerToolbar.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeader, ViewToolbarT1Binding headerToolbar, View lockView1, View lockView2,
      ViewPager pager, SlidingTabLayout slidingTabs, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeader = flHeader;
    this.headerToolbar = headerToolbar;
    this.lockView1 = lockView1;
    this.lockView2 = lockView2;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
    this.statusBar = statusBar;
  }

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  /**
   * The view should be the root of an inflated fragment_main layout.
   */
  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
