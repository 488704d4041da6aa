/*
 * Base binding type for item_news_top. Besides three bindable values (a news item, a position and
 * a click listener), it exposes four views of the layout as public final fields, so callers can
 * reach them directly without findViewById. inflate builds the concrete binding through
 * ViewDataBinding.inflateInternal with the default component. The setters are left abstract for a
 * subclass, and the getters return the last value stored or null.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.callback.OnClickNewsListener;
import com.aldarix.gamejob.models.NewsItemData;

public abstract class ItemNewsTopBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and final afterwards, so these always refer to the views of this
     * binding's layout.
     */
    @NonNull
    public final ImageView ivNews;
    @NonNull
    public final TextView tvNewsDate;
    @NonNull
    public final TextView tvNewsDetail;
    @NonNull
    public final TextView tvNewsTitle;
    @Bindable
    protected NewsItemData mNewsItem;
    /**
     * Boxed, so it reads as null until a position is set, and unboxing the getter result before
     * then throws.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OnClickNewsListener mClickListener;

    /**
     * A subclass passes in the four views it found in the inflated layout; _localFieldCount is the
     * number of observable fields it tracks.
     */
    protected ItemNewsTopBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNews, TextView tvNewsDate, TextView tvNewsDetail, TextView tvNewsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNews = ivNews;
        this.tvNewsDate = tvNewsDate;
        this.tvNewsDetail = tvNewsDetail;
        this.tvNewsTitle = tvNewsTitle;
    }

    public abstract void setNewsItem(@Nullable NewsItemData value);

    public abstract void setPosition(@Nullable Integer value);

    public abstract void setClickListener(@Nullable OnClickNewsListener value);

    @Nullable
    public NewsItemData getNewsItem() {
        return mNewsItem;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public OnClickNewsListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemNewsTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding is built for R.layout.item_news_top with the default binding component.
        return ViewDataBinding.<ItemNewsTopBinding>inflateInternal(inflater, R.layout.item_news_top, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
