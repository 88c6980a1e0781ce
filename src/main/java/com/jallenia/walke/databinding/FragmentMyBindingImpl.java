/*
 * Builds the concrete binding for the "my" fragment. A static table assigns each layout id to a
 * slot, and mapBindings fills a 22-slot array from the inflated root, with slot 0 as the root
 * ScrollView. The private constructor casts each slot and passes it to FragmentMyBinding in
 * parameter order. There are no variables or expressions, so the dirty-flag methods only set and
 * clear one flag.
 */
package com.jallenia.walke.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cssf.chargerelaxed.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 21 each appear once, so every child view is found by id. Only the root, slot
        // 0, is absent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMyTop, 1);
        sViewsWithIds.put(R.id.iv_message, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.ll_not_login, 5);
        sViewsWithIds.put(R.id.tv_login, 6);
        sViewsWithIds.put(R.id.ll_login, 7);
        sViewsWithIds.put(R.id.tv_user_name, 8);
        sViewsWithIds.put(R.id.tv_invite_code, 9);
        sViewsWithIds.put(R.id.tv_copy, 10);
        // The ids ll and ll_ad_content come from the base module's R class. Each must equal the id
        // on the inflated view for that slot to be filled.
        sViewsWithIds.put(com.jallenia.base.R.id.ll, 11);
        sViewsWithIds.put(R.id.tv_before_total_income, 12);
        sViewsWithIds.put(R.id.tv_before_join_num, 13);
        sViewsWithIds.put(R.id.btn_withdraw, 14);
        sViewsWithIds.put(com.jallenia.base.R.id.ll_ad_content, 15);
        sViewsWithIds.put(R.id.llMyJFZH, 16);
        sViewsWithIds.put(R.id.llMyCDZH, 17);
        sViewsWithIds.put(R.id.llMyRQJG, 18);
        sViewsWithIds.put(R.id.llMyYHFK, 19);
        sViewsWithIds.put(R.id.llMySBJB, 20);
        sViewsWithIds.put(R.id.viewGone, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest slot, 21 (viewGone), plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's order, not slot order. For example, llMyCdzh comes
     * first among the shape rows and takes slot 17 (llMyCDZH), and llMyJfzh takes slot 16. A cast
     * that does not match the real view class throws ClassCastException. The 0 means no observable
     * local fields.
     */
    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (com.jallenia.walke.view.weight.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[17]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[16]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[18]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[1]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[21]
            );
        // Slot 0 is the root ScrollView, kept privately and not exposed as a field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so lookups from that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
