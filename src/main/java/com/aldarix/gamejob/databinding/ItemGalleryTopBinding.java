/*
 * Declares the binding for the item_gallery_top layout. It keeps a nullable GalleryItemData, a
 * position and an OnClickGalleryListener as @Bindable fields. Getters return the fields directly,
 * while the abstract setters are implemented by the concrete class, which marks the change and
 * schedules a rebind. Unlike the item_gallery row, this one also takes a position, which drives
 * the card's stroke color.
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
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener;
import com.aldarix.gamejob.models.GalleryItemData;

public abstract class ItemGalleryTopBinding extends ViewDataBinding {

    @Bindable
    protected GalleryItemData mGalleryItem;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected OnClickGalleryListener mClickListener;

    protected ItemGalleryTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGalleryItem(@Nullable GalleryItemData value);

    /**
     * Null is allowed; the implementing binding turns it into 0 before using it.
     */
    public abstract void setPosition(@Nullable Integer value);

    public abstract void setClickListener(@Nullable OnClickGalleryListener value);

    @Nullable
    public GalleryItemData getGalleryItem() {
        return mGalleryItem;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public OnClickGalleryListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemGalleryTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemGalleryTopBinding>inflateInternal(inflater, R.layout.item_gallery_top, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
