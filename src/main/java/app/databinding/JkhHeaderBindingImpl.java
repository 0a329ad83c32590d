/*
 * Concrete binding for view_header_jkh_new. It pulls the root and three id'd views from a slot
 * array, casts them into the parent's fields, and records itself on the root. With no variables or
 * observed fields, the dirty flags only mark whether a rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

public class JkhHeaderBindingImpl extends JkhHeaderBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps ids to slots in the mapBindings array. Slot 0 is the root, and view_bg, tv_dq and
   * rv_common take slots 1 to 3.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_bg, 1);
    sViewsWithIds.put(R.id.tv_dq, 2);
    sViewsWithIds.put(R.id.rv_common, 3);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // variables
  public long mDirtyFlags = -1L;

  public JkhHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is the root plus three ids, one more than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 3 (rv_common) becomes recyclerView, slot 2 (tv_dq) becomes textViewFirst and slot 1
   * (view_bg) becomes textViewSecond. The cast fails at runtime if the view at an id is not of the
   * cast type.
   */
  public JkhHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag that mapBindings used, then stores this binding on the root through
    // setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value means pending; requestRebind schedules executeBindings.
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
    // The layout has no variables, so the value is ignored for every id and true is returned.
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
      // There are no expressions to evaluate, so this only clears the flags.
      mDirtyFlags = 0;
    }
  }
}
