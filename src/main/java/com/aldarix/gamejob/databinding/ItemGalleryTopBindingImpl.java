/*
 * Binds a top gallery card: a ConstraintLayout root, a clickable MaterialCardView, an ImageView
 * and two TextViews for category name and title. The dirty bits are galleryItem 0x1, position 0x2,
 * listener 0x4 and full refresh 0x8. Setters OR in their bit and request a rebind, and
 * executeBindings snapshots and clears the bits under the lock. The item drives the image and
 * texts, the position drives the card's stroke color through
 * MainCommunityBindingAdapters.setStrokeColor, and taps on the card reach the listener through
 * _internalCallbackOnClick.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener;
import com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters;
import com.aldarix.gamejob.generated.callback.OnClickListener;
import com.aldarix.gamejob.models.GalleryItemData;

public class ItemGalleryTopBindingImpl extends ItemGalleryTopBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final MaterialCardView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;

    public ItemGalleryTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root, card, image and the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGalleryTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask that executeBindings tests (0x9, 0xa, 0x8), so this one
                // bit rebuilds all bindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 3 = clickListener, 4 = galleryItem, 7 = position
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setGalleryItem((GalleryItemData) variable);
        }
        else if (7 == variableId) {
            setPosition((Integer) variable);
        }
        else if (3 == variableId) {
            setClickListener((OnClickGalleryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGalleryItem(@Nullable GalleryItemData GalleryItem) {
        this.mGalleryItem = GalleryItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable OnClickGalleryListener ClickListener) {
        // 0x4 is in no mask, so replacing the listener rebinds no view; the new listener is used
        // on the next tap.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalleryItemData galleryItem = mGalleryItem;
        Integer position = mPosition;
        int positionIntegerZero = 0;
        java.lang.String galleryItemDesignSFilePathName = null;
        java.lang.String galleryItemDesignCategoryName = null;
        java.lang.String galleryItemDesignTitle = null;

        // 0x9 is the item (0x1) plus full refresh (0x8). A null item leaves the path and both
        // texts null.
        if ((dirtyFlags & 0x9L) != 0) {
                if (galleryItem != null) {
                    galleryItemDesignSFilePathName = galleryItem.getDesignSFilePathName();
                    galleryItemDesignCategoryName = galleryItem.getDesignCategoryName();
                    galleryItemDesignTitle = galleryItem.getDesignTitle();
                }
        }
        // 0xa is position (0x2) plus full refresh. safeUnbox turns a null position into 0, so an
        // unset position is styled like position 0. Example: after only setPosition(2), dirty is
        // 0x2; 0x2 & 0xa is nonzero and 0x2 & 0x9 is zero, so just the stroke color is recomputed.
        if ((dirtyFlags & 0xaL) != 0) {
                positionIntegerZero = ViewDataBinding.safeUnbox(position);
        }
        // Attaching once per full refresh is enough, since the wrapper object never changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            MainCommunityBindingAdapters.setStrokeColor(this.mboundView1, positionIntegerZero);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            MainCommunityBindingAdapters.setImageUrl(this.mboundView2, galleryItemDesignSFilePathName);
            TextViewBindingAdapter.setText(this.mboundView3, galleryItemDesignCategoryName);
            TextViewBindingAdapter.setText(this.mboundView4, galleryItemDesignTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        OnClickGalleryListener clickListener = mClickListener;
        GalleryItemData galleryItem = mGalleryItem;
        boolean clickListenerJavaLangObjectNull = false;

        // With no listener the tap is ignored. Only the current item is passed, never the
        // position, and the item may be null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClickGallery(galleryItem);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits inside a GalleryItemData stay invisible until
        // setGalleryItem is called again.
        return false;
    }
}
