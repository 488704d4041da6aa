/*
 * Typed handle for the item_talk_top_list layout, exposing its heading text view and its
 * RecyclerView as fields for callers to fill in code. The layout declares no bindable variables,
 * so all content comes from whoever uses the two view references. The static factories route
 * through the default component when none is given.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarix.gamejob.R;

public abstract class ItemTalkTopListBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the views the concrete subclass finds by id.
     */
    @NonNull
    public final RecyclerView rvTalkTopList;
    @NonNull
    public final TextView tvTalkTop5;

    protected ItemTalkTopListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTalkTopList, TextView tvTalkTop5) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rvTalkTopList = rvTalkTopList;
        this.tvTalkTop5 = tvTalkTop5;
    }

    /**
     * With attachToRoot false, the view comes back unattached but with the parent's layout
     * parameters applied.
     */
    @NonNull
    public static ItemTalkTopListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTalkTopListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
                                                 @Nullable Object component) {
        return ViewDataBinding.<ItemTalkTopListBinding>inflateInternal(inflater, R.layout.item_talk_top_list, root, attachToRoot,
                component);
    }

    /**
     * With no parent, the root's layout_* attributes are ignored until the view is added to one.
     */
    @NonNull
    public static ItemTalkTopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTalkTopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTalkTopListBinding>inflateInternal(inflater, R.layout.item_talk_top_list, null, false,
                component);
    }

    /**
     * Only for a view already inflated from item_talk_top_list.
     */
    public static ItemTalkTopListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTalkTopListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTalkTopListBinding)bind(component, view, R.layout.item_talk_top_list);
    }
}
