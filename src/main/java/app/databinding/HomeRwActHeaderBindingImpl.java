/*
 * Concrete binding for view_home_rw_act_healder. It finds five id'd views plus the root by slot,
 * casts them into the parent's fields, and registers itself on the root. Because there are no
 * variables or observed fields, the dirty flag only records whether a rebind is pending, from
 * invalidateAll until executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

public class HomeRwActHeaderBindingImpl extends HomeRwActHeaderBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots in the mapBindings array. Slot 0 is the root, and the five ids fill slots 1
   * to 5.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_search, 1);
    sViewsWithIds.put(R.id.et_search, 2);
    sViewsWithIds.put(R.id.tv_tj, 3);
    sViewsWithIds.put(R.id.tv_sxtj, 4);
    sViewsWithIds.put(R.id.tv_dq, 5);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // variables
  public long mDirtyFlags = -1L;

  public HomeRwActHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 6 is the root plus five ids. It must stay above the highest slot used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * The slots feed the parent's parameters by position: slot 2 (et_search) becomes editText, slot
   * 1 (rl_search) becomes imageView, and slots 5, 4 and 3 (tv_dq, tv_sxtj, tv_tj) become
   * textViewFirst, textViewSecond and textViewThird. Renumbering an id therefore changes which
   * field it fills.
   */
  public HomeRwActHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.gartero.chat.widget.ClearEditText) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (com.gartero.chat.widget.centertext.DrawableEndCenterTextView) bindings[5]
        , (com.gartero.chat.widget.centertext.DrawableEndCenterTextView) bindings[4]
        , (com.gartero.chat.widget.centertext.DrawableEndCenterTextView) bindings[3]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Removes the tag that mapBindings read, then records this binding on the root with
    // setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag, and requestRebind then schedules executeBindings.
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
    // No variables exist for this layout, so the value is dropped whatever the id, and true is
    // returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound from expressions, so the only effect is to clear the pending state.
      mDirtyFlags = 0;
    }
  }
}
