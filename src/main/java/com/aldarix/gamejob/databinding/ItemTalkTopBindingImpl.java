/*
 * Concrete binding for one talk card that keeps a bitmask of changed inputs. When a rebind runs,
 * it copies the mask, clears it and refreshes only the views tied to the changed inputs. Setters
 * store a value, set its bit and request a rebind. The card click goes through an OnClickListener
 * wrapper back into this class, which reads the current listener and item at click time.
 */
package com.aldarix.gamejob.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener;
import com.aldarix.gamejob.adapter.main.MainCommunityBindingAdapters;
import com.aldarix.gamejob.generated.callback.OnClickListener;
import com.aldarix.gamejob.models.TalkItemData;

public class ItemTalkTopBindingImpl extends ItemTalkTopBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so mapBindings finds the five views purely by
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 click listener, 0x2 position, 0x4 talk item, 0x8 full refresh from invalidateAll;
     * always read and written under this object's monitor.
     */
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final MaterialCardView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Made once and attached on full refreshes; it forwards clicks with source id 1 to
     * _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback6;

    public ItemTalkTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTalkTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              );
        // Overwritten at once by invalidateAll, which leaves only the full-refresh bit so the
        // first pass attaches the listener and fills every view.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view; the same is done for each bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root so the view can later be mapped back to it.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment: 0x8 is in every mask executeBindings tests, so it alone covers
                // all inputs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 3 = clickListener, 7 = position, 9 = talkItem
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unlisted id yields false, so the caller learns this layout has no such variable; a
        // value of the wrong type for a listed id throws ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setClickListener((OnClickTalkListener) variable);
        }
        else if (7 == variableId) {
            setPosition((Integer) variable);
        }
        else if (9 == variableId) {
            setTalkItem((TalkItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable OnClickTalkListener ClickListener) {
        // Bit 0x1 is never tested in executeBindings; the click handler reads mClickListener
        // directly, so a new listener takes effect on the next click.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // The field is written before the bit is set, so the rebind it triggers reads the new
        // value.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTalkItem(@Nullable TalkItemData TalkItem) {
        this.mTalkItem = TalkItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter running meanwhile leaves its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickTalkListener clickListener = mClickListener;
        Integer position = mPosition;
        TalkItemData talkItem = mTalkItem;

        int position_int_strokeColor = 0;
        java.lang.String talkItemSubject = null;
        java.lang.String talkItemCategoryName = null;
        java.lang.String talkItemWriterName = null;

        // 0xa is the position bit or a full refresh, and safeUnbox turns a null position into 0.
        // Example: setPosition(3) alone leaves flags 0x2. 0x2 & 0xa is nonzero, so the stroke
        // colour is recomputed from 3. 0x2 & 0xc and 0x2 & 0x8 are zero, so texts and listener
        // stay as they are.
        if ((dirtyFlags & 0xaL) != 0) {



                // read position.intValue()
                position_int_strokeColor = ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null item all three strings stay null, and the text views are set to null
                // text.
                if (talkItem != null) {
                    // read talkItem.subject
                    talkItemSubject = talkItem.getSubject();
                    // read talkItem.categoryName
                    talkItemCategoryName = talkItem.getCategoryName();
                    // read talkItem.writerName
                    talkItemWriterName = talkItem.getWriterName();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only on a full refresh, since mCallback6 never changes after construction.
            this.mboundView1.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            MainCommunityBindingAdapters.setStrokeColor(this.mboundView1, position_int_strokeColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Category, subject and writer name go to the second, third and fourth bound views in
            // that order.
            TextViewBindingAdapter.setText(this.mboundView2, talkItemCategoryName);
            TextViewBindingAdapter.setText(this.mboundView3, talkItemSubject);
            TextViewBindingAdapter.setText(this.mboundView4, talkItemWriterName);
        }
    }
    /**
     * sourceId is not checked because this layout registers a single callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        OnClickTalkListener clickListener = mClickListener;
        // talkItem
        TalkItemData talkItem = mTalkItem;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // With no listener the click is ignored; when one exists, the item is passed even if it is
        // null.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {



            clickListener.onClickTalk(talkItem);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the local field count is 0, so there are no observed fields whose changes
        // need handling.
        return false;
    }
}
