/*
 * Declares a typed handle for the item_talk_top layout. It holds three bindable values, a talk
 * item, its list position and a click listener, plus static factories that inflate the layout or
 * attach to a view already inflated from it. Callers inflate or bind first, then push values
 * through the abstract setters. The concrete subclass refreshes the views from those values, while
 * the getters only hand back whatever was last set.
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

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener;
import com.aldarix.gamejob.models.TalkItemData;

public abstract class ItemTalkTopBinding extends ViewDataBinding {

    @Bindable
    protected TalkItemData mTalkItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OnClickTalkListener mClickListener;

    protected ItemTalkTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The setters are abstract so the concrete binding can also mark which views need refreshing
     * when it stores a value.
     */
    public abstract void setTalkItem(@Nullable TalkItemData value);

    public abstract void setPosition(@Nullable Integer value);

    public abstract void setClickListener(@Nullable OnClickTalkListener value);

    @Nullable
    public TalkItemData getTalkItem() {
        return mTalkItem;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public OnClickTalkListener getClickListener() {
        return mClickListener;
    }

    /**
     * Passing the parent lets the inflater apply its layout parameters; with attachToRoot false
     * the caller adds the returned view itself.
     */
    @NonNull
    public static ItemTalkTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTalkTopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        return ViewDataBinding.<ItemTalkTopBinding>inflateInternal(inflater, R.layout.item_talk_top, root, attachToRoot,
                component);
    }

    /**
     * With no parent, the root's layout_* attributes are not applied until the view is added
     * somewhere.
     */
    @NonNull
    public static ItemTalkTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTalkTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTalkTopBinding>inflateInternal(inflater, R.layout.item_talk_top, null, false,
                component);
    }

    /**
     * Wraps a view already inflated from item_talk_top; the cast assumes the view's layout is this
     * one.
     */
    public static ItemTalkTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTalkTopBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTalkTopBinding)bind(component, view, R.layout.item_talk_top);
    }
}
