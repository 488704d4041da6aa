/*
 * Declares the typed views and the two bindable variables for the tip variant of a talk row, an
 * image thumbnail plus six texts, and the static factories that inflate or bind item_talk_tip. The
 * subclass supplies the setters and the view updates, while the getters return what those setters
 * stored.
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
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener;
import com.aldarix.gamejob.models.TalkItemData;

public abstract class ItemTalkTipBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected TalkItemData mTalkItem;
  @Bindable
  protected OnClickTalkListener mClickListener;
  // views
  public final ImageView ivTipThumbnail;
  public final TextView tvLikeCnt;
  public final TextView tvRegDate;
  public final TextView tvReplyCnt;
  public final TextView tvSubject;
  public final TextView tvTalkCategory;
  public final TextView tvViewCnt;

  /**
   * Only stores the views handed in; locating them in the layout is the caller's job.
   */
  protected ItemTalkTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTipThumbnail, TextView tvLikeCnt, TextView tvRegDate, TextView tvReplyCnt,
      TextView tvSubject, TextView tvTalkCategory, TextView tvViewCnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTipThumbnail = ivTipThumbnail;
    this.tvLikeCnt = tvLikeCnt;
    this.tvRegDate = tvRegDate;
    this.tvReplyCnt = tvReplyCnt;
    this.tvSubject = tvSubject;
    this.tvTalkCategory = tvTalkCategory;
    this.tvViewCnt = tvViewCnt;
  }

  public abstract void setTalkItem(@Nullable TalkItemData talkItem);

  @Nullable
  public TalkItemData getTalkItem() {
    return mTalkItem;
  }

  public abstract void setClickListener(@Nullable OnClickTalkListener clickListener);

  @Nullable
  public OnClickTalkListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemTalkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTalkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_talk_tip, attaching it to root when attachToRoot is true, and returns
    // the typed binding.
    return ViewDataBinding.<ItemTalkTipBinding>inflateInternal(inflater, R.layout.item_talk_tip, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTalkTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTalkTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent there are no container layout params and no attach.
    return ViewDataBinding.<ItemTalkTipBinding>inflateInternal(inflater, R.layout.item_talk_tip, null, false, component);
  }

  public static ItemTalkTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTalkTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view; it must have been inflated from item_talk_tip for the cast to hold.
    return (ItemTalkTipBinding)bind(component, view, R.layout.item_talk_tip);
  }
}
