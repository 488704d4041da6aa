/*
 * Binds one talk entry to a list row: seven text views from the item's fields, and a row click
 * that forwards the item to a listener. Setters store their value, raise a bit in mDirtyFlags and
 * ask for a rebind. executeBindings copies and clears the flags under the lock and refreshes only
 * what changed. The constructor's call to invalidateAll makes the first pass fill every text and
 * attach the click callback.
 */
package com.aldarix.gamejob.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarix.gamejob.R;

public class ItemTalkBindingImpl extends ItemTalkBinding implements com.aldarix.gamejob.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // viewLineText is found by its id and placed in slot 8; the other slots need no id table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLineText, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemTalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills nine slots, 0 to 8: slot 0 is the root layout and 1 to 8 are the
        // superclass views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemTalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked. In superclass parameter order, slot
        // 6 becomes tvLikeCnt, 3 tvNickName, 4 tvRegDate, 7 tvReplyCnt, 2 tvSubject, 1
        // tvTalkCategory, 5 tvViewCnt and 8 viewLineText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and the bound text views; viewLineText is not touched, since
        // it was found by id.
        this.mboundView0.setTag(null);
        this.tvLikeCnt.setTag(null);
        this.tvNickName.setTag(null);
        this.tvRegDate.setTag(null);
        this.tvReplyCnt.setTag(null);
        this.tvSubject.setTag(null);
        this.tvTalkCategory.setTag(null);
        this.tvViewCnt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.aldarix.gamejob.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 alone; both masks in executeBindings include 0x4, so nothing is
                // skipped.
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
        // Only ids 9 and 3 belong to this layout; any other id returns false, and a value of the
        // wrong type fails at the cast.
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
            // 0x1 enters the text branch (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.aldarix.gamejob.adapter.callback.OnClickTalkListener ClickListener) {
        mClickListener = ClickListener;
        synchronized(this) {
            // 0x2 is in no mask, so setting a listener updates no view; the click handler reads
            // mClickListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked fields, a field change never dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so bits set by a setter during binding are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String talkItemCategoryName = null;
        com.aldarix.gamejob.models.TalkItemData talkItem = mTalkItem;
        java.lang.String talkItemWriteDate = null;
        java.lang.String talkItemWriterName = null;
        java.lang.String talkItemRecommendCount = null;
        java.lang.String talkItemSubject = null;
        java.lang.String talkItemReadCount = null;
        java.lang.String talkItemReplyCount = null;
        com.aldarix.gamejob.adapter.callback.OnClickTalkListener clickListener = mClickListener;

        // Example: after setTalkItem(item) only 0x1 is set. 0x1 & 0x5 is 1, so all seven getters
        // are read and written, while 0x1 & 0x4 is 0 and the listener is left alone. A null item
        // leaves every string null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (talkItem != null) {
                    // read talkItem.categoryName
                    talkItemCategoryName = talkItem.getCategoryName();
                    // read talkItem.writeDate
                    talkItemWriteDate = talkItem.getWriteDate();
                    // read talkItem.writerName
                    talkItemWriterName = talkItem.getWriterName();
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
        // Only a full rebind attaches the row listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLikeCnt, talkItemRecommendCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickName, talkItemWriterName);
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



        // Reads both fields once at click time, so the newest listener and item are used. With no
        // listener the click does nothing, and a null item is still passed on.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClickTalk(talkItem);
        }
    }
}
