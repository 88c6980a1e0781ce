/*
 * Keeps references to the profile layout's child views, including the project's own
 * CircleImageView, so screen code reaches them without id lookups. The subclass resolves them
 * once, and this constructor only stores them in parameter order.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.walke.view.weight.CircleImageView;

/**
 * The profile screen: back button, avatar, nickname and invite code.
 */
public abstract class ActivityPersonalBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView inviteCodeText;

  protected ActivityPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, CircleImageView headImage, TextView nameText, TextView inviteCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.headImage = headImage;
    this.nameText = nameText;
    this.inviteCodeText = inviteCodeText;
  }
}
