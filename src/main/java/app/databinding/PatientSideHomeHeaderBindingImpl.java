/*
 * Finds every view of the header in one tree walk and hands them to the superclass, keeping only
 * the root ConstraintLayout itself. sViewsWithIds assigns each of twenty-nine ids a slot from 1 to
 * 29, mapBindings places the views into a thirty-slot array with the root in slot 0, and the
 * constructor casts each slot into the superclass parameter of matching type. No data is bound:
 * mDirtyFlags is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings,
 * each under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

/**
 * 患者侧端首页
 */
public class PatientSideHomeHeaderBindingImpl extends PatientSideHomeHeaderBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers, not ids, decide which constructor argument receives a view, so renumbering an
    // entry means changing the matching bindings index below.
    sViewsWithIds.put(R.id.iv_corner, 1);
    sViewsWithIds.put(R.id.v_main_top_bg, 2);
    sViewsWithIds.put(com.gartero.chat.R.id.iv_avatar, 3);
    sViewsWithIds.put(R.id.iv_settings, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(com.gartero.chat.R.id.tv_name, 6);
    sViewsWithIds.put(com.gartero.chat.R.id.tv_job_title, 7);
    sViewsWithIds.put(com.gartero.chat.R.id.tv_org_level, 8);
    sViewsWithIds.put(com.gartero.chat.R.id.tv_org, 9);
    sViewsWithIds.put(com.gartero.chat.R.id.tv_good, 10);
    sViewsWithIds.put(com.gartero.chat.R.id.tv_desc, 11);
    sViewsWithIds.put(R.id.tv_index, 12);
    sViewsWithIds.put(R.id.tv_d_1, 13);
    sViewsWithIds.put(R.id.tv_tag_1, 14);
    sViewsWithIds.put(R.id.tv_serve_num, 15);
    sViewsWithIds.put(R.id.tv_d_2, 16);
    sViewsWithIds.put(R.id.tv_tag_2, 17);
    sViewsWithIds.put(R.id.tv_aver_time, 18);
    sViewsWithIds.put(R.id.sp_main_bottom, 19);
    // v_2 and v_3 fill slots 20 and 25, which the constructor passes as vDivider2 and vDivider3;
    // the id names and field names differ.
    sViewsWithIds.put(R.id.v_2, 20);
    sViewsWithIds.put(R.id.iv_consult_serve_tag, 21);
    sViewsWithIds.put(R.id.tv_serve_tag, 22);
    sViewsWithIds.put(R.id.tv_to_consult, 23);
    sViewsWithIds.put(R.id.tv_notice, 24);
    sViewsWithIds.put(R.id.v_3, 25);
    sViewsWithIds.put(R.id.tv_comment_tag, 26);
    sViewsWithIds.put(R.id.tv_more_comment, 27);
    sViewsWithIds.put(R.id.tv_check_all_comment, 28);
    sViewsWithIds.put(R.id.sp_comm_bottom, 29);
  }
  // views
  @NonNull
  public final ConstraintLayout clRoot;

  public PatientSideHomeHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirty is one more than the highest slot, 29, because slot 0 holds the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  public PatientSideHomeHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: iv_settings is put at slot 4, so bindings[4] becomes ivSettings, the first view
    // argument; iv_avatar at slot 3 is cast to CircleImageView for ivAvatar.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (CircleImageView) bindings[3]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[1]
        , (androidx.legacy.widget.Space) bindings[29]
        , (androidx.legacy.widget.Space) bindings[19]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[23]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[25]
        , (android.view.View) bindings[2]
        );
    this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root view's tag once mapping has used it; setRootTag then associates this binding
    // with root.
    this.clRoot.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial value of mDirtyFlags with 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, the rebind only resets the flags to zero.
        mDirtyFlags = 0;
    }
  }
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
