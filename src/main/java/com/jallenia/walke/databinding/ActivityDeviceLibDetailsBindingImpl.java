/*
 * Binds the device-details layout's views to the typed fields of ActivityDeviceLibDetailsBinding.
 * A static table maps each view id to a slot in an Object array. The public constructor has
 * mapBindings fill 60 slots from the root view, and the private constructor passes those slots to
 * the superclass as typed views. No binding variables or expressions exist, so the dirty flag only
 * records that a rebind is pending, and executeBindings just clears it.
 */
package com.jallenia.walke.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jallenia.base.R;

public class ActivityDeviceLibDetailsBindingImpl extends ActivityDeviceLibDetailsBinding {

  /**
   * There are no included layouts, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // detail_text_1..56 take slots 1 to 56; the back and right images and the ad frame 57 to 59.
    sViewsWithIds = new SparseIntArray();
    // Slot n holds detail_text_n, which the activity reaches as detailTextN; slot 0 is left for
    // the root view.
    sViewsWithIds.put(R.id.detail_text_1, 1);
    sViewsWithIds.put(R.id.detail_text_2, 2);
    sViewsWithIds.put(R.id.detail_text_3, 3);
    sViewsWithIds.put(R.id.detail_text_4, 4);
    sViewsWithIds.put(R.id.detail_text_5, 5);
    sViewsWithIds.put(R.id.detail_text_6, 6);
    sViewsWithIds.put(R.id.detail_text_7, 7);
    sViewsWithIds.put(R.id.detail_text_8, 8);
    sViewsWithIds.put(R.id.detail_text_9, 9);
    sViewsWithIds.put(R.id.detail_text_10, 10);
    sViewsWithIds.put(R.id.detail_text_11, 11);
    sViewsWithIds.put(R.id.detail_text_12, 12);
    sViewsWithIds.put(R.id.detail_text_13, 13);
    sViewsWithIds.put(R.id.detail_text_14, 14);
    sViewsWithIds.put(R.id.detail_text_15, 15);
    sViewsWithIds.put(R.id.detail_text_16, 16);
    sViewsWithIds.put(R.id.detail_text_17, 17);
    sViewsWithIds.put(R.id.detail_text_18, 18);
    sViewsWithIds.put(R.id.detail_text_19, 19);
    sViewsWithIds.put(R.id.detail_text_20, 20);
    sViewsWithIds.put(R.id.detail_text_21, 21);
    sViewsWithIds.put(R.id.detail_text_22, 22);
    sViewsWithIds.put(R.id.detail_text_23, 23);
    sViewsWithIds.put(R.id.detail_text_24, 24);
    sViewsWithIds.put(R.id.detail_text_25, 25);
    sViewsWithIds.put(R.id.detail_text_26, 26);
    sViewsWithIds.put(R.id.detail_text_27, 27);
    sViewsWithIds.put(R.id.detail_text_28, 28);
    sViewsWithIds.put(R.id.detail_text_29, 29);
    sViewsWithIds.put(R.id.detail_text_30, 30);
    sViewsWithIds.put(R.id.detail_text_31, 31);
    sViewsWithIds.put(R.id.detail_text_32, 32);
    sViewsWithIds.put(R.id.detail_text_33, 33);
    sViewsWithIds.put(R.id.detail_text_34, 34);
    sViewsWithIds.put(R.id.detail_text_35, 35);
    sViewsWithIds.put(R.id.detail_text_36, 36);
    sViewsWithIds.put(R.id.detail_text_37, 37);
    sViewsWithIds.put(R.id.detail_text_38, 38);
    sViewsWithIds.put(R.id.detail_text_39, 39);
    sViewsWithIds.put(R.id.detail_text_40, 40);
    sViewsWithIds.put(R.id.detail_text_41, 41);
    sViewsWithIds.put(R.id.detail_text_42, 42);
    sViewsWithIds.put(R.id.detail_text_43, 43);
    sViewsWithIds.put(R.id.detail_text_44, 44);
    sViewsWithIds.put(R.id.detail_text_45, 45);
    sViewsWithIds.put(R.id.detail_text_46, 46);
    sViewsWithIds.put(R.id.detail_text_47, 47);
    sViewsWithIds.put(R.id.detail_text_48, 48);
    sViewsWithIds.put(R.id.detail_text_49, 49);
    sViewsWithIds.put(R.id.detail_text_50, 50);
    sViewsWithIds.put(R.id.detail_text_51, 51);
    sViewsWithIds.put(R.id.detail_text_52, 52);
    sViewsWithIds.put(R.id.detail_text_53, 53);
    sViewsWithIds.put(R.id.detail_text_54, 54);
    sViewsWithIds.put(R.id.detail_text_55, 55);
    sViewsWithIds.put(R.id.detail_text_56, 56);
    sViewsWithIds.put(R.id.left_image, 57);
    sViewsWithIds.put(R.id.right_image, 58);
    // Slot 59 is the highest index, which is why the bindings array has 60 entries.
    sViewsWithIds.put(R.id.content_frame, 59);
  }

  // non-zero while a rebind is pending
  private long mDirtyFlags = -1L;

  public ActivityDeviceLibDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 60 entries are slots 0 to 59: the root plus the 59 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceLibDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The third argument, 0, is the number of observed local fields. The view arguments follow the
    // superclass constructor's parameter order, not slot order: slot 31 is followed by the frame
    // (59), the two images (57, 58), then slots 32 to 56. Each cast must match the view's type in
    // the layout, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.widget.FrameLayout) bindings[59]
        , (android.widget.ImageView) bindings[57]
        , (android.widget.ImageView) bindings[58]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[44]
        , (android.widget.TextView) bindings[45]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[56]
    );
    ((View) bindings[0]).setTag(null);
    // The root is tagged so the binding can later be found from that view.
    setRootTag(root);
    // All views are marked dirty and the first rebind is requested as soon as construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Only bit 0x1 is used. It is set under the same monitor that executeBindings takes to clear
    // it.
    synchronized(this) { mDirtyFlags = 0x1L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The flags are read under the shared monitor, so a value written by invalidateAll or
    // executeBindings on another thread is seen.
    synchronized(this) { if (mDirtyFlags != 0) return true; }
    return false;
  }

  /**
   * Any variable id is accepted and ignored, and the method always reports true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) { return true; }

  @Override
  protected void executeBindings() {
    // Clearing the flag completes the rebind; no expressions exist to evaluate, so the views keep
    // whatever the activity has set.
    synchronized(this) { mDirtyFlags = 0; }
  }

  /**
   * This never reports a change, since the local field count passed to the superclass is 0.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
