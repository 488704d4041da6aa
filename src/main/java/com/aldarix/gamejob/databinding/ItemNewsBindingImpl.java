/*
 * Binds one news item to a row. The item's image path, subject, content and date go to an image
 * and three text views, and a tap on the row reports the item to the click listener. Setters mark
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views those bits cover.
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

import com.aldarix.gamejob.adapter.callback.OnClickNewsListener;
import com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters;
import com.aldarix.gamejob.generated.callback.OnClickListener;
import com.aldarix.gamejob.models.NewsItemData;

public class ItemNewsBindingImpl extends ItemNewsBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the news item changed, 0x2 the click listener, and 0x4 a full invalidate.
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
    /**
     * One listener for the binding's whole life, so it is attached to the row only on a full
     * invalidate.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;

    public ItemNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 5 views of the layout into an array indexed as in the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback9 = new OnClickListener(this, 1);
        // Sets the 0x4 bit, so the first executeBindings both fills the texts and attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    // variable ids: 3 = clickListener, 6 = newsItem
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves both fields untouched and returns false.
        if (6 == variableId) {
            setNewsItem((NewsItemData) variable);
        }
        else if (3 == variableId) {
            setClickListener((OnClickNewsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewsItem(@Nullable NewsItemData NewsItem) {
        this.mNewsItem = NewsItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches for newsItem.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable OnClickNewsListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings: no view shows the listener, and the
            // click handler reads mClickListener when the tap happens.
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
        NewsItemData newsItem = mNewsItem;
        java.lang.String newsItemImagePath = null;
        java.lang.String newsItemSubject = null;
        java.lang.String newsItemContent = null;
        java.lang.String newsItemNewsDate = null;

        // 0x5 is 0x1 | 0x4, so the texts rebind after a new item or a full invalidate. After
        // setNewsItem alone, the flags are 0x1: 0x1 & 0x5 is nonzero, so the views update, while
        // 0x1 & 0x4 is zero, so the click listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null item all four values stay null and are passed on as null to the
                // image and text setters.
                if (newsItem != null) {
                    newsItemImagePath = newsItem.getImagePath();
                    newsItemSubject = newsItem.getSubject();
                    newsItemContent = newsItem.getContent();
                    newsItemNewsDate = newsItem.getNewsDate();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            MainCommunityBindingAdapters.setImageUrl(this.mboundView1, newsItemImagePath);
            TextViewBindingAdapter.setText(this.mboundView2, newsItemSubject);
            TextViewBindingAdapter.setText(this.mboundView3, newsItemContent);
            TextViewBindingAdapter.setText(this.mboundView4, newsItemNewsDate);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both fields at tap time, so the latest setter calls count even before a rebind.
        // sourceId is not checked; the one callback created here uses id 1.
        OnClickNewsListener clickListener = mClickListener;
        NewsItemData newsItem = mNewsItem;
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // With no listener the tap is ignored. A null newsItem is still passed on as is.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClickNews(newsItem);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields up, so no observed field can change.
        return false;
    }
}
