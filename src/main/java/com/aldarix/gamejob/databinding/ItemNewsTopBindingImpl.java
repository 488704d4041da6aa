/*
 * Binds one news entry to a card row: an image and three texts from a news item, the card's stroke
 * color from a position, and a card click that forwards the item to a listener. Each setter stores
 * its value, raises one bit in mDirtyFlags and asks for a rebind. executeBindings later copies and
 * clears the flags under the lock and updates only the views whose inputs changed. The constructor
 * must call invalidateAll so that the first pass sets every view and wires the click callback.
 */
package com.aldarix.gamejob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemNewsTopBindingImpl extends ItemNewsTopBinding implements com.aldarix.gamejob.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemNewsTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six view slots, 0 to 5, which the private constructor casts into the
        // fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemNewsTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, as nothing observable is tracked. Slots 0 and 1, the root and the
        // card, stay in this class, while slots 2 to 5 go to the superclass views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on each bound view once lookup is done.
        this.ivNews.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvNewsDate.setTag(null);
        this.tvNewsDetail.setTag(null);
        this.tvNewsTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.aldarix.gamejob.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches
        // mCallback5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone is enough because every branch in
                // executeBindings also tests 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, that is until executeBindings has consumed them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches a numeric variable id to its setter; an id not listed returns false, and a
        // value of the wrong type fails at the cast.
        if (6 == variableId) {
            setNewsItem((com.aldarix.gamejob.models.NewsItemData) variable);
        }
        else if (7 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setClickListener((com.aldarix.gamejob.adapter.callback.OnClickNewsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsItem(@Nullable com.aldarix.gamejob.models.NewsItemData NewsItem) {
        mNewsItem = NewsItem;
        synchronized(this) {
            // 0x1 selects the image and text branch (mask 0x9) in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        mPosition = Position;
        synchronized(this) {
            // 0x2 selects only the stroke-color branch (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.aldarix.gamejob.adapter.callback.OnClickNewsListener ClickListener) {
        mClickListener = ClickListener;
        synchronized(this) {
            // 0x4 is in no mask, so a new listener updates no view; the click handler reads
            // mClickListener when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during binding sets fresh bits
            // for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newsItemImagePath = null;
        com.aldarix.gamejob.models.NewsItemData newsItem = mNewsItem;
        java.lang.String newsItemSubject = null;
        java.lang.String newsItemNewsDate = null;
        java.lang.String newsItemContent = null;
        com.aldarix.gamejob.adapter.callback.OnClickNewsListener clickListener = mClickListener;
        int positionIntegerZero = 0;
        java.lang.Integer position = mPosition;

        // 0x9 means the item changed or a full rebind is due; with a null item all four strings
        // stay null and the views are set from null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (newsItem != null) {
                    // read newsItem.imagePath
                    newsItemImagePath = newsItem.getImagePath();
                    // read newsItem.subject
                    newsItemSubject = newsItem.getSubject();
                    // read newsItem.newsDate
                    newsItemNewsDate = newsItem.getNewsDate();
                    // read newsItem.content
                    newsItemContent = newsItem.getContent();
                }
        }
        // Example: after setPosition(2) only 0x2 is set, so 0x2 & 0x9 is 0 and the texts are
        // skipped, while 0x2 & 0xa is 2 and the stroke color gets 2. A null position unboxes to 0.
        if ((dirtyFlags & 0xaL) != 0) {



                // read safeUnbox(position)
                positionIntegerZero = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters.setImageUrl(this.ivNews, newsItemImagePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsDate, newsItemNewsDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsDetail, newsItemContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNewsTitle, newsItemSubject);
        }
        // Only a full rebind attaches the card listener, and the same listener object stays for
        // the binding's life.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters.setStrokeColor(this.mboundView1, positionIntegerZero);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.aldarix.gamejob.adapter.callback.OnClickNewsListener clickListener = mClickListener;
        // newsItem
        com.aldarix.gamejob.models.NewsItemData newsItem = mNewsItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Both fields are read into locals once, so the check and the call use the same listener.
        // With no listener the click is dropped, and a null news item is passed on as is.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClickNews(newsItem);
        }
    }
}
