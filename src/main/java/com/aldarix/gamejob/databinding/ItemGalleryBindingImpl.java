/*
 * Binds a gallery card: a ConstraintLayout root that takes clicks, an ImageView loaded from the
 * item's file path, and three TextViews for category name, title and write date. setGalleryItem
 * sets dirty bit 0x1, setClickListener sets 0x2 and invalidateAll sets 0x4. executeBindings
 * snapshots and clears these bits under the lock, copies the four strings out of the item and
 * pushes them to the views. A tap goes through the OnClickListener wrapper to
 * _internalCallbackOnClick, which hands the item held at that moment to the listener.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldarix.gamejob.adapter.callback.OnClickGalleryListener;
import com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters;
import com.aldarix.gamejob.generated.callback.OnClickListener;
import com.aldarix.gamejob.models.GalleryItemData;

public class ItemGalleryBindingImpl extends ItemGalleryBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Pending-change bits, read and written only inside synchronized(this). This keeps a setter on
     * another thread from being lost between the snapshot and the reset.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;

    public ItemGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views: the root plus four children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. 0x4 is inside both masks that executeBindings uses, so it
                // alone rebuilds every view and attaches the click listener.
                mDirtyFlags = 0x4L;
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

    // variable ids: 3 = clickListener, 4 = galleryItem
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setGalleryItem((GalleryItemData) variable);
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
    public void setClickListener(@Nullable OnClickGalleryListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings. The listener is read only at tap
            // time, so changing it needs no view update.
            mDirtyFlags |= 0x2L;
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
        java.lang.String galleryItemDesignSFilePathName = null;
        java.lang.String galleryItemDesignCategoryName = null;
        java.lang.String galleryItemDesignTitle = null;
        java.lang.String galleryItemWriteDate = null;

        // 0x5 is the item (0x1) plus full refresh (0x4). With a null item all four strings stay
        // null and are passed on as null, including the path given to setImageUrl. Example: after
        // only setGalleryItem, dirty is 0x1; 0x1 & 0x5 is nonzero, so image and texts update,
        // while 0x1 & 0x4 is zero, so the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {
                if (galleryItem != null) {
                    galleryItemDesignSFilePathName = galleryItem.getDesignSFilePathName();
                    galleryItemDesignCategoryName = galleryItem.getDesignCategoryName();
                    galleryItemDesignTitle = galleryItem.getDesignTitle();
                    galleryItemWriteDate = galleryItem.getWriteDate();
                }
        }
        // The wrapper never changes, so it is attached to the root only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            MainCommunityBindingAdapters.setImageUrl(this.mboundView1, galleryItemDesignSFilePathName);
            TextViewBindingAdapter.setText(this.mboundView2, galleryItemDesignCategoryName);
            TextViewBindingAdapter.setText(this.mboundView3, galleryItemDesignTitle);
            TextViewBindingAdapter.setText(this.mboundView4, galleryItemWriteDate);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        OnClickGalleryListener clickListener = mClickListener;
        GalleryItemData galleryItem = mGalleryItem;
        boolean clickListenerJavaLangObjectNull = false;

        // A missing listener drops the tap. The item may be null and is forwarded as it is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClickGallery(galleryItem);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never cause
        // a rebind here.
        return false;
    }
}
