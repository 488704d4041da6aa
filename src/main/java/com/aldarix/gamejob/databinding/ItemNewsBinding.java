/*
 * Base binding type for the item_news layout, holding two bindable values: a NewsItemData and an
 * OnClickNewsListener. Callers inflate through inflate, then set both values through the abstract
 * setters, which a subclass overrides to store the value and schedule a rebind. The getters return
 * whatever was last stored, or null before anything is set.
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
import com.aldarix.gamejob.adapter.callback.OnClickNewsListener;
import com.aldarix.gamejob.models.NewsItemData;

public abstract class ItemNewsBinding extends ViewDataBinding {

    @Bindable
    protected NewsItemData mNewsItem;
    @Bindable
    protected OnClickNewsListener mClickListener;

    protected ItemNewsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setNewsItem(@Nullable NewsItemData value);

    public abstract void setClickListener(@Nullable OnClickNewsListener value);

    @Nullable
    public NewsItemData getNewsItem() {
        return mNewsItem;
    }

    @Nullable
    public OnClickNewsListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding is built for R.layout.item_news with the default binding component; root is
        // only attached to when attachToRoot is true.
        return ViewDataBinding.<ItemNewsBinding>inflateInternal(inflater, R.layout.item_news, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
