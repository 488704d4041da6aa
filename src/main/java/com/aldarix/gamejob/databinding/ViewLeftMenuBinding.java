/*
 * Typed handle for the view_left_menu layout, exposing its root LinearLayout and inner
 * RecyclerView as fields for code to fill. No bindable variables exist, so the factories only
 * inflate or attach, and the caller drives the list itself.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;

public abstract class ViewLeftMenuBinding extends ViewDataBinding {

    /**
     * menuParent is the layout's root view itself, taken from slot 0 of the bindings array, not a
     * child of it.
     */
    @NonNull
    public final LinearLayout menuParent;
    @NonNull
    public final RecyclerView recyView;

    protected ViewLeftMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout menuParent, RecyclerView recyView) {
        super(_bindingComponent, _root, _localFieldCount);

        this.menuParent = menuParent;
        this.recyView = recyView;
    }

    /**
     * Keeps the parent's layout parameters while leaving attachment to the caller when
     * attachToRoot is false.
     */
    @NonNull
    public static ViewLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
                                              @Nullable Object component) {
        return ViewDataBinding.<ViewLeftMenuBinding>inflateInternal(inflater, R.layout.view_left_menu, root, attachToRoot,
                component);
    }

    @NonNull
    public static ViewLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant taking an explicit component; the non-deprecated overloads pass the default one.
     */
    @NonNull
    @Deprecated
    public static ViewLeftMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewLeftMenuBinding>inflateInternal(inflater, R.layout.view_left_menu, null, false,
                component);
    }

    /**
     * Only valid for a view inflated from view_left_menu.
     */
    public static ViewLeftMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewLeftMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewLeftMenuBinding)bind(component, view, R.layout.view_left_menu);
    }
}
