/*
 * Declares the typed view fields and the two bindable variables for the talk list row, plus the
 * static factories that inflate or bind the item_talk layout. The concrete setters and the binding
 * logic live in a subclass, and the getters just return what those setters stored.
 */
package com.aldarix.gamejob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarix.gamejob.R;
import com.aldarix.gamejob.adapter.callback.OnClickTalkListener;
import com.aldarix.gamejob.models.TalkItemData;

public abstract class ItemTalkBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected TalkItemData mTalkItem;
  @Bindable
  protected OnClickTalkListener mClickListener;
  // views
  public final TextView tvLikeCnt;
  public final TextView tvNickName;
  public final TextView tvRegDate;
  public final TextView tvReplyCnt;
  public final TextView tvSubject;
  public final TextView tvTalkCategory;
  public final TextView tvViewCnt;
  public final View viewLineText;

  /**
   * Only stores the views it is handed; finding them in the layout is done by the caller.
   */
  protected ItemTalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLikeCnt, TextView tvNickName, TextView tvRegDate, TextView tvReplyCnt,
      TextView tvSubject, TextView tvTalkCategory, TextView tvViewCnt, View viewLineText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLikeCnt = tvLikeCnt;
    this.tvNickName = tvNickName;
    this.tvRegDate = tvRegDate;
    this.tvReplyCnt = tvReplyCnt;
    this.tvSubject = tvSubject;
    this.tvTalkCategory = tvTalkCategory;
    this.tvViewCnt = tvViewCnt;
    this.viewLineText = viewLineText;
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
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_talk, attaching it to root when attachToRoot is true,
    // and returns its binding typed as ItemTalkBinding.
    return ViewDataBinding.<ItemTalkBinding>inflateInternal(inflater, R.layout.item_talk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached.
    return ViewDataBinding.<ItemTalkBinding>inflateInternal(inflater, R.layout.item_talk, null, false, component);
  }

  public static ItemTalkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTalkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the view must come from the item_talk layout for the cast to
    // hold.
    return (ItemTalkBinding)bind(component, view, R.layout.item_talk);
  }
}
