/*
 * Declares the binding for the item_gallery layout with two nullable @Bindable values, a
 * GalleryItemData and an OnClickGalleryListener. The getters read the fields directly. The
 * abstract setters are left to the implementing class so it can record what changed and refresh
 * the views.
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

public abstract class ItemGalleryBinding extends ViewDataBinding {

    @Bindable
    protected GalleryItemData mGalleryItem;
    @Bindable
    protected OnClickGalleryListener mClickListener;

    protected ItemGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Setting a new item is the only way to refresh the row. Changes made inside the same
     * GalleryItemData object are not observed by the binding.
     */
    public abstract void setGalleryItem(@Nullable GalleryItemData value);

    public abstract void setClickListener(@Nullable OnClickGalleryListener value);

    @Nullable
    public GalleryItemData getGalleryItem() {
        return mGalleryItem;
    }

    @Nullable
    public OnClickGalleryListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ItemGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemGalleryBinding>inflateInternal(inflater, R.layout.item_gallery, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
