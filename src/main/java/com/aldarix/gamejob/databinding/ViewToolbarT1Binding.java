/*
 * Typed handle for the view_toolbar_t1 layout, exposing the toolbar, three FrameLayout buttons and
 * an ImageView so code can attach click handlers and content directly. The layout has no bindable
 * variables. Callers inflate or bind it, then work through these five fields.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarix.gamejob.R;

public abstract class ViewToolbarT1Binding extends ViewDataBinding {

    /**
     * All five fields are resolved by view id in the subclass and are assigned once, in the
     * constructor.
     */
    @NonNull
    public final FrameLayout btnMenu;
    @NonNull
    public final FrameLayout btnSearch;
    @NonNull
    public final FrameLayout btnSetting;
    @NonNull
    public final ImageView mainBi;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the slot order the subclass uses, so the subclass passes
     * each slot explicitly.
     */
    protected ViewToolbarT1Binding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout btnMenu, FrameLayout btnSearch, FrameLayout btnSetting, ImageView mainBi, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.btnMenu = btnMenu;
        this.btnSearch = btnSearch;
        this.btnSetting = btnSetting;
        this.mainBi = mainBi;
        this.toolbar = toolbar;
    }

    /**
     * Passing the parent applies its layout parameters; attachToRoot decides whether the view is
     * also added to it.
     */
    @NonNull
    public static ViewToolbarT1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewToolbarT1Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        return ViewDataBinding.<ViewToolbarT1Binding>inflateInternal(inflater, R.layout.view_toolbar_t1, root, attachToRoot,
                component);
    }

    /**
     * With no parent, the root's layout_* attributes stay unapplied until the view is added
     * somewhere.
     */
    @NonNull
    public static ViewToolbarT1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewToolbarT1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewToolbarT1Binding>inflateInternal(inflater, R.layout.view_toolbar_t1, null, false,
                component);
    }

    /**
     * Only for a view inflated from view_toolbar_t1.
     */
    public static ViewToolbarT1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewToolbarT1Binding bind(@NonNull View view, @Nullable Object component) {
        return (ViewToolbarT1Binding)bind(component, view, R.layout.view_toolbar_t1);
    }
}
