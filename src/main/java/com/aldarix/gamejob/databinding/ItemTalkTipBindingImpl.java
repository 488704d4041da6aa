/*
 * Binds one talk entry to the tip row: a thumbnail from the item's image path, seven texts
 * including the writer name, and a row click that forwards the item to a listener. Setters store
 * their value, raise a bit in mDirtyFlags and request a rebind. executeBindings copies and clears
 * the flags under the lock and refreshes only the views whose inputs changed. The constructor's
 * call to invalidateAll makes the first pass fill every view and attach the click callback.
 */
package com.aldarix.gamejob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTalkTipBindingImpl extends ItemTalkTipBinding implements com.aldarix.gamejob.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id table are passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemTalkTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, 0 to 8: 0 is the root, 3 the writer name, and the rest go to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTalkTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In superclass order: slot 1 becomes ivTipThumbnail, 7 tvLikeCnt, 5 tvRegDate, 8
        // tvReplyCnt, 4 tvSubject, 2 tvTalkCategory and 6 tvViewCnt. Local field count 0, as
        // nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on each bound view once lookup is done.
        this.ivTipThumbnail.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvLikeCnt.setTag(null);
        this.tvRegDate.setTag(null);
        this.tvReplyCnt.setTag(null);
        this.tvSubject.setTag(null);
        this.tvTalkCategory.setTag(null);
        this.tvViewCnt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.aldarix.gamejob.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone suffices because every mask in executeBindings includes it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 9 and 3 are accepted; others return false, and a value of the wrong type fails
        // at the cast.
        if (9 == variableId) {
            setTalkItem((com.aldarix.gamejob.models.TalkItemData) variable);
        }
        else if (3 == variableId) {
            setClickListener((com.aldarix.gamejob.adapter.callback.OnClickTalkListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTalkItem(@Nullable com.aldarix.gamejob.models.TalkItemData TalkItem) {
        mTalkItem = TalkItem;
        synchronized(this) {
            // 0x1 enters the image and text branch (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.aldarix.gamejob.adapter.callback.OnClickTalkListener ClickListener) {
        mClickListener = ClickListener;
        synchronized(this) {
            // 0x2 is in no mask; the listener is read when a click happens, so no view is
            // refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No tracked fields, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a setter that runs during the bind keeps its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String talkItemCategoryName = null;
        com.aldarix.gamejob.models.TalkItemData talkItem = mTalkItem;
        java.lang.String talkItemWriterName = null;
        java.lang.String talkItemImagePath = null;
        com.aldarix.gamejob.adapter.callback.OnClickTalkListener clickListener = mClickListener;
        java.lang.String talkItemWriteDate = null;
        java.lang.String talkItemRecommendCount = null;
        java.lang.String talkItemSubject = null;
        java.lang.String talkItemReadCount = null;
        java.lang.String talkItemReplyCount = null;

        // Example: right after construction the flags are 0x4. 0x4 & 0x5 is 4, so the item is read
        // when non-null and every view is set, and 0x4 & 0x4 attaches the listener. With a null
        // item the thumbnail and texts are all given null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (talkItem != null) {
                    // read talkItem.categoryName
                    talkItemCategoryName = talkItem.getCategoryName();
                    // read talkItem.writerName
                    talkItemWriterName = talkItem.getWriterName();
                    // read talkItem.imagePath
                    talkItemImagePath = talkItem.getImagePath();
                    // read talkItem.writeDate
                    talkItemWriteDate = talkItem.getWriteDate();
                    // read talkItem.recommendCount
                    talkItemRecommendCount = talkItem.getRecommendCount();
                    // read talkItem.subject
                    talkItemSubject = talkItem.getSubject();
                    // read talkItem.readCount
                    talkItemReadCount = talkItem.getReadCount();
                    // read talkItem.replyCount
                    talkItemReplyCount = talkItem.getReplyCount();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full rebind attaches the row listener, and it stays for the binding's life.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The image path goes through MainCommunityBindingAdapters.setImageUrl, while the
            // texts use the library's setText adapter.
            com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters.setImageUrl(this.ivTipThumbnail, talkItemImagePath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, talkItemWriterName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCnt, talkItemRecommendCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRegDate, talkItemWriteDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReplyCnt, talkItemReplyCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubject, talkItemSubject);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTalkCategory, talkItemCategoryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCnt, talkItemReadCount);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        com.aldarix.gamejob.adapter.callback.OnClickTalkListener clickListener = mClickListener;
        // talkItem
        com.aldarix.gamejob.models.TalkItemData talkItem = mTalkItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // Both fields are read once at click time. With no listener the click is ignored, and a
        // null item is still passed on.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClickTalk(talkItem);
        }
    }
}
