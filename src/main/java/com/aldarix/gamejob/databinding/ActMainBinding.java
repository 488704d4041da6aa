/*
 * Declares typed references to the views of the act_main layout, plus static factories that either
 * inflate a new view tree or attach to one already inflated. Overloads without a component
 * argument add DataBindingUtil's default component and call the overload that takes one. That
 * overload hands R.layout.act_main to ViewDataBinding, which builds the concrete binding. The
 * fields are final and are assigned once, by the subclass constructor through this class's
 * constructor.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.aldarix.gamejob.R;

/**
 * ActMainBindingImpl is the concrete class that supplies the mapped views to these fields.
 */
public abstract class ActMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivFloatingbanner;

  @NonNull
  public final ImageView ivFloatingbannerClose;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final RelativeLayout rlFloatingbanner;

  @NonNull
  public final TextView serverChecker;

  @NonNull
  public final FrameLayout statusBarDim;

  /**
   * This is a nested binding for an included layout rather than a plain view, so the menu's own
   * views are reached through it.
   */
  @NonNull
  public final ViewLeftMenuBinding viewLeftMenu;

  @NonNull
  public final FrameLayout whiteScreen;

  /**
   * _localFieldCount is the number of observed child objects the base class tracks;
   * ActMainBindingImpl passes 1, for viewLeftMenu.
   */
  protected ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DrawerLayout drawerLayout, ImageView ivFloatingbanner,
      ImageView ivFloatingbannerClose, FrameLayout menuContainer, RelativeLayout rlFloatingbanner,
      TextView serverChecker, FrameLayout statusBarDim, ViewLeftMenuBinding viewLeftMenu,
      FrameLayout whiteScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.ivFloatingbanner = ivFloatingbanner;
    this.ivFloatingbannerClose = ivFloatingbannerClose;
    this.menuContainer = menuContainer;
    this.rlFloatingbanner = rlFloatingbanner;
    this.serverChecker = serverChecker;
    this.statusBarDim = statusBarDim;
    this.viewLeftMenu = viewLeftMenu;
    this.whiteScreen = whiteScreen;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached to any view group.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  /**
   * The view passed in should be the root of an inflated act_main layout.
   */
  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}
