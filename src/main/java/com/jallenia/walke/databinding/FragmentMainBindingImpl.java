/*
 * Builds the concrete main-fragment binding. A static table maps each layout id to a fixed slot in
 * an array. The public constructor has mapBindings walk the inflated root and fill a 78-slot
 * array, with slot 0 as the root FrameLayout. The private constructor casts each slot and hands it
 * to FragmentMainBinding in that class's parameter order. The layout binds no variables or
 * expressions. invalidateAll only sets a dirty flag and schedules a rebind, and executeBindings
 * only clears that flag, so rebinding never changes a view.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cssf.chargerelaxed.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Null because nothing is registered here as an included layout that needs its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a resource id to the array slot its view lands in. Slots 2 to 77 each appear once. Slot
     * 0 (the root) and slot 1 (llMisc) have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.seize_gold_item1, 2);
        sViewsWithIds.put(R.id.seize_gold_item2, 3);
        sViewsWithIds.put(R.id.seize_gold_item3, 4);
        sViewsWithIds.put(R.id.seize_gold_item4, 5);
        sViewsWithIds.put(R.id.seize_gold_item5, 6);
        sViewsWithIds.put(R.id.seize_gold_item6, 7);
        sViewsWithIds.put(R.id.seize_gold_item7, 8);
        // The id constant comes from a library module's R class, not the app's. The lookup
        // succeeds only if that constant equals the id carried by the inflated view. The same
        // applies to ll_ad_content below.
        sViewsWithIds.put(com.jallenia.ad.R.id.scrollView, 9);
        sViewsWithIds.put(R.id.ivMainTopBg, 10);
        sViewsWithIds.put(R.id.cl_charge, 11);
        sViewsWithIds.put(R.id.lavMainBattery, 12);
        sViewsWithIds.put(R.id.ivMainBattery, 13);
        sViewsWithIds.put(R.id.tv_now, 14);
        sViewsWithIds.put(R.id.tv_top_gold1, 15);
        sViewsWithIds.put(R.id.tv_top_gold2, 16);
        sViewsWithIds.put(R.id.iv_top_gold_ad2, 17);
        sViewsWithIds.put(R.id.tv_top_gold3, 18);
        sViewsWithIds.put(R.id.iv_top_turntable, 19);
        sViewsWithIds.put(R.id.iv_top_turntable_ad, 20);
        sViewsWithIds.put(R.id.fl_h5, 21);
        sViewsWithIds.put(R.id.fl_top_1, 22);
        sViewsWithIds.put(R.id.fl_top_2, 23);
        sViewsWithIds.put(R.id.fl_top_3, 24);
        sViewsWithIds.put(R.id.fl_top_4, 25);
        sViewsWithIds.put(R.id.ll_top_double_gold, 26);
        sViewsWithIds.put(R.id.lav_double_gold, 27);
        sViewsWithIds.put(R.id.lav_double_gold_video, 28);
        sViewsWithIds.put(R.id.tv_download, 29);
        sViewsWithIds.put(R.id.iv_phone_lottery, 30);
        sViewsWithIds.put(R.id.tv_getgold, 31);
        sViewsWithIds.put(R.id.ll_battery_info, 32);
        sViewsWithIds.put(R.id.tv_tem, 33);
        sViewsWithIds.put(R.id.tv_voltage, 34);
        sViewsWithIds.put(R.id.tv_capacity, 35);
        sViewsWithIds.put(R.id.ll_charge, 36);
        sViewsWithIds.put(R.id.iv_charge_a, 37);
        sViewsWithIds.put(R.id.shape_a, 38);
        sViewsWithIds.put(R.id.tv_a, 39);
        sViewsWithIds.put(R.id.iv_charge_b, 40);
        sViewsWithIds.put(R.id.shape_b, 41);
        sViewsWithIds.put(R.id.tv_b, 42);
        sViewsWithIds.put(R.id.iv_charge_c, 43);
        sViewsWithIds.put(R.id.shape_c, 44);
        sViewsWithIds.put(R.id.tv_c, 45);
        sViewsWithIds.put(R.id.rcv_function, 46);
        sViewsWithIds.put(R.id.ll_function, 47);
        sViewsWithIds.put(R.id.cl_zwdk, 48);
        sViewsWithIds.put(R.id.iv_zwdk, 49);
        sViewsWithIds.put(R.id.iv_zwdk_ad, 50);
        sViewsWithIds.put(R.id.viewGone7, 51);
        sViewsWithIds.put(R.id.cl_xyzp, 52);
        sViewsWithIds.put(R.id.iv_xyzp, 53);
        sViewsWithIds.put(R.id.viewGone8, 54);
        sViewsWithIds.put(R.id.cl_zyd, 55);
        sViewsWithIds.put(R.id.iv_zyd, 56);
        sViewsWithIds.put(R.id.viewGone9, 57);
        sViewsWithIds.put(R.id.cl_sbxq, 58);
        sViewsWithIds.put(R.id.iv_sbxq, 59);
        sViewsWithIds.put(R.id.viewGone1, 60);
        sViewsWithIds.put(R.id.viewGone2, 61);
        sViewsWithIds.put(R.id.viewGone3, 62);
        sViewsWithIds.put(R.id.viewGone4, 63);
        sViewsWithIds.put(R.id.viewGone5, 64);
        sViewsWithIds.put(R.id.viewGone6, 65);
        sViewsWithIds.put(R.id.iv_ggk, 66);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 67);
        sViewsWithIds.put(R.id.fl_main_festival, 68);
        sViewsWithIds.put(R.id.ll_storm_check, 69);
        sViewsWithIds.put(R.id.tv_tips, 70);
        sViewsWithIds.put(R.id.rl_timer, 71);
        sViewsWithIds.put(R.id.tv_timer, 72);
        sViewsWithIds.put(R.id.charge_view, 73);
        sViewsWithIds.put(R.id.rl_top_gold, 74);
        sViewsWithIds.put(R.id.ll_gold_bank, 75);
        sViewsWithIds.put(R.id.tv_phone_function, 76);
        sViewsWithIds.put(R.id.ll_ad_title, 77);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Java requires this(...) to be the first statement, so the array from mapBindings is built
     * inside the argument list and consumed by the private constructor.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 78 is the array size: the highest slot, 77 for ll_ad_title, plus one. A new view needs a
        // new slot, a larger size and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 78, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the real class of the view found in that slot, or construction throws
     * ClassCastException. Argument position decides the field. For example, slot 52 (cl_xyzp)
     * comes third, after slots 11 and 58, so it becomes flLuckyEntry. The 0 after root declares no
     * observable local fields, which matches onFieldChange always returning false.
     */
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[68]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[56]
            , (com.airbnb.lottie.LottieAnimationView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.ScrollView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[60]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[57]
            , (com.jallenia.walke.view.weight.ChargeView) bindings[73]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.LinearLayout) bindings[77]
            );
        // llMisc is slot 1, which sViewsWithIds does not list. mapBindings locates it through its
        // layout tag, and the tag is cleared once the view is captured.
        this.llMisc.setTag(null);
        // Slot 0 is the layout's root, a FrameLayout. The class keeps it privately and does not
        // expose it as a public field.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from the view return this
        // instance.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Overwrites the flag with 0x1 rather than OR-ing bits in, because only one flag bit is ever
     * used.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this instance's lock in each of these
        // methods.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from invalidateAll (or construction) until executeBindings has cleared the
     * flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored. The method returns true for any id
     * and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    /**
     * No observable fields are registered (the local field count is 0), so no change notification
     * can need a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to any view; a pass only resets the flag, so hasPendingBindings turns
     * false afterward.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
