/*
 * Holds fifty-nine public final view references: fifty-six numbered text views, a frame layout and
 * two images, which a subclass supplies through the protected constructor. Texts 1 to 31 come
 * first, then the frame and both images, then texts 32 to 56. The constructor takes them in that
 * same order.
 */
package com.jallenia.walke.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDeviceLibDetailsBinding extends ViewDataBinding {

  /**
   * The numbered text fields share one type, so only the parameter position tells a subclass which
   * widget fills which number.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  @NonNull
  public final TextView detailText9;

  @NonNull
  public final TextView detailText10;

  @NonNull
  public final TextView detailText11;

  @NonNull
  public final TextView detailText12;

  @NonNull
  public final TextView detailText13;

  @NonNull
  public final TextView detailText14;

  @NonNull
  public final TextView detailText15;

  @NonNull
  public final TextView detailText16;

  @NonNull
  public final TextView detailText17;

  @NonNull
  public final TextView detailText18;

  @NonNull
  public final TextView detailText19;

  @NonNull
  public final TextView detailText20;

  @NonNull
  public final TextView detailText21;

  @NonNull
  public final TextView detailText22;

  @NonNull
  public final TextView detailText23;

  @NonNull
  public final TextView detailText24;

  @NonNull
  public final TextView detailText25;

  @NonNull
  public final TextView detailText26;

  @NonNull
  public final TextView detailText27;

  @NonNull
  public final TextView detailText28;

  @NonNull
  public final TextView detailText29;

  @NonNull
  public final TextView detailText30;

  @NonNull
  public final TextView detailText31;

  /**
   * The frame and the two images sit between text 31 and text 32 in both the field list and the
   * parameter list, so a subclass must supply them after text 31, not after text 56.
   */
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Both images are ImageView, so swapping them compiles without error; leftImage precedes
   * rightImage in the parameter list.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Numbering resumes at 32 after the non-text views. The break is only in position, and the names
   * stay continuous.
   */
  @NonNull
  public final TextView detailText32;

  @NonNull
  public final TextView detailText33;

  @NonNull
  public final TextView detailText34;

  @NonNull
  public final TextView detailText35;

  @NonNull
  public final TextView detailText36;

  @NonNull
  public final TextView detailText37;

  @NonNull
  public final TextView detailText38;

  @NonNull
  public final TextView detailText39;

  @NonNull
  public final TextView detailText40;

  @NonNull
  public final TextView detailText41;

  @NonNull
  public final TextView detailText42;

  @NonNull
  public final TextView detailText43;

  @NonNull
  public final TextView detailText44;

  @NonNull
  public final TextView detailText45;

  @NonNull
  public final TextView detailText46;

  @NonNull
  public final TextView detailText47;

  @NonNull
  public final TextView detailText48;

  @NonNull
  public final TextView detailText49;

  @NonNull
  public final TextView detailText50;

  @NonNull
  public final TextView detailText51;

  @NonNull
  public final TextView detailText52;

  @NonNull
  public final TextView detailText53;

  @NonNull
  public final TextView detailText54;

  @NonNull
  public final TextView detailText55;

  @NonNull
  public final TextView detailText56;

  /**
   * Sixty-two parameters in all: the three the parent needs, then each view in field order. Any
   * two of the fifty-six TextView arguments can be swapped without a compile error, so keep this
   * order in step with every caller.
   */
  protected ActivityDeviceLibDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detailText1, TextView detailText2, TextView detailText3,
      TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7,
      TextView detailText8, TextView detailText9, TextView detailText10, TextView detailText11,
      TextView detailText12, TextView detailText13, TextView detailText14, TextView detailText15,
      TextView detailText16, TextView detailText17, TextView detailText18, TextView detailText19,
      TextView detailText20, TextView detailText21, TextView detailText22, TextView detailText23,
      TextView detailText24, TextView detailText25, TextView detailText26, TextView detailText27,
      TextView detailText28, TextView detailText29, TextView detailText30, TextView detailText31,
      FrameLayout contentFrame, ImageView leftImage, ImageView rightImage,
      TextView detailText32, TextView detailText33, TextView detailText34, TextView detailText35,
      TextView detailText36, TextView detailText37, TextView detailText38, TextView detailText39,
      TextView detailText40, TextView detailText41, TextView detailText42, TextView detailText43,
      TextView detailText44, TextView detailText45, TextView detailText46, TextView detailText47,
      TextView detailText48, TextView detailText49, TextView detailText50, TextView detailText51,
      TextView detailText52, TextView detailText53, TextView detailText54, TextView detailText55,
      TextView detailText56) {
    // Runs first, as Java requires, handing the binding component, root and local field count to
    // ViewDataBinding before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.detailText9 = detailText9;
    this.detailText10 = detailText10;
    this.detailText11 = detailText11;
    this.detailText12 = detailText12;
    this.detailText13 = detailText13;
    this.detailText14 = detailText14;
    this.detailText15 = detailText15;
    this.detailText16 = detailText16;
    this.detailText17 = detailText17;
    this.detailText18 = detailText18;
    this.detailText19 = detailText19;
    this.detailText20 = detailText20;
    this.detailText21 = detailText21;
    this.detailText22 = detailText22;
    this.detailText23 = detailText23;
    this.detailText24 = detailText24;
    this.detailText25 = detailText25;
    this.detailText26 = detailText26;
    this.detailText27 = detailText27;
    this.detailText28 = detailText28;
    this.detailText29 = detailText29;
    this.detailText30 = detailText30;
    this.detailText31 = detailText31;
    // Assignments follow parameter order, so here too the non-text views are stored between text
    // 31 and text 32.
    this.contentFrame = contentFrame;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    // Resumes the text run at 32, right after the three non-text views.
    this.detailText32 = detailText32;
    this.detailText33 = detailText33;
    this.detailText34 = detailText34;
    this.detailText35 = detailText35;
    this.detailText36 = detailText36;
    this.detailText37 = detailText37;
    this.detailText38 = detailText38;
    this.detailText39 = detailText39;
    this.detailText40 = detailText40;
    this.detailText41 = detailText41;
    this.detailText42 = detailText42;
    this.detailText43 = detailText43;
    this.detailText44 = detailText44;
    this.detailText45 = detailText45;
    this.detailText46 = detailText46;
    this.detailText47 = detailText47;
    this.detailText48 = detailText48;
    this.detailText49 = detailText49;
    this.detailText50 = detailText50;
    this.detailText51 = detailText51;
    this.detailText52 = detailText52;
    this.detailText53 = detailText53;
    this.detailText54 = detailText54;
    this.detailText55 = detailText55;
    // Each field is final and assigned once here, so the references stay fixed for the binding's
    // lifetime and cannot be pointed at other views later.
    this.detailText56 = detailText56;
  }
}
