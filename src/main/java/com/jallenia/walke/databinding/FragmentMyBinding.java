/*
 * Gives the "my" fragment typed, non-null fields for its layout's views, including the
 * ShapeLinearLayout rows and the header views. FragmentMyBindingImpl finds and casts the views. It
 * passes them positionally to this constructor, which stores each in a final field.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.jallenia.walke.view.weight.CircleImageView;

public abstract class FragmentMyBinding extends ViewDataBinding {

  @NonNull
  public final ImageView btnWithdraw;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Named just ll; it holds the view passed as llContent, which is the slot looked up by the base
   * module's ll id.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAdContent;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final ShapeLinearLayout llMyCdzh;

  @NonNull
  public final ShapeLinearLayout llMyJfzh;

  @NonNull
  public final ShapeLinearLayout llMyRqjg;

  @NonNull
  public final ShapeLinearLayout llMySBJB;

  @NonNull
  public final LinearLayout llMyTop;

  @NonNull
  public final ShapeLinearLayout llMyYhfk;

  @NonNull
  public final LinearLayout llNotLogin;

  @NonNull
  public final TextView tvBeforeJoinNum;

  @NonNull
  public final TextView tvBeforeTotalIncome;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View viewGone;

  /**
   * The arguments are positional, so their order must match the Impl's casts exactly. Five of them
   * are ShapeLinearLayouts, and swapping two of those compiles but binds the wrong row.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnWithdraw, CircleImageView ivHead, ImageView ivMessage, ImageView ivSetting,
      LinearLayout llContent, LinearLayout llAdContent, LinearLayout llLogin,
      ShapeLinearLayout llMyCdzh, ShapeLinearLayout llMyJfzh, ShapeLinearLayout llMyRqjg,
      ShapeLinearLayout llMySbjb, LinearLayout llMyTop, ShapeLinearLayout llMyYhfk,
      LinearLayout llNotLogin, TextView tvBeforeJoinNum, TextView tvBeforeTotalIncome,
      TextView tvCopy, TextView tvInviteCode, TextView tvLogin, TextView tvUserName, View viewGone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWithdraw = btnWithdraw;
    this.ivHead = ivHead;
    this.ivMessage = ivMessage;
    this.ivSetting = ivSetting;
    this.ll = llContent;
    this.llAdContent = llAdContent;
    this.llLogin = llLogin;
    this.llMyCdzh = llMyCdzh;
    this.llMyJfzh = llMyJfzh;
    this.llMyRqjg = llMyRqjg;
    // The parameter llMySbjb is stored in the differently cased field llMySBJB.
    this.llMySBJB = llMySbjb;
    this.llMyTop = llMyTop;
    this.llMyYhfk = llMyYhfk;
    this.llNotLogin = llNotLogin;
    this.tvBeforeJoinNum = tvBeforeJoinNum;
    this.tvBeforeTotalIncome = tvBeforeTotalIncome;
    this.tvCopy = tvCopy;
    this.tvInviteCode = tvInviteCode;
    this.tvLogin = tvLogin;
    this.tvUserName = tvUserName;
    this.viewGone = viewGone;
  }
}
