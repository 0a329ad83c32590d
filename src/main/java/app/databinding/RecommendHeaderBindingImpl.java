/*
 * Concrete binding for view_zz_tj_header. Its constructor reads nine id'd views plus the root from
 * a slot array, casts them into the parent's fields, and records itself on the root view. The
 * layout declares no variables or observed fields, so the dirty flags only show whether a rebind
 * has been requested and not yet executed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

public class RecommendHeaderBindingImpl extends RecommendHeaderBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps each id to a slot in the mapBindings array. Slot 0 is the root, and view_bottom_line
   * through ad_banner fill slots 1 to 9 in the order listed.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.view_bottom_line, 1);
    sViewsWithIds.put(R.id.tv_to_rank, 2);
    sViewsWithIds.put(R.id.rv_tjr_chart, 3);
    sViewsWithIds.put(R.id.ll_indicator, 4);
    sViewsWithIds.put(R.id.iv_indicator_one, 5);
    sViewsWithIds.put(R.id.iv_indicator_two, 6);
    sViewsWithIds.put(R.id.iv_indicator_three, 7);
    sViewsWithIds.put(R.id.ad_card, 8);
    sViewsWithIds.put(R.id.ad_banner, 9);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // variables
  public long mDirtyFlags = -1L;

  public RecommendHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 10 is the root plus nine ids. It must exceed the highest slot, 9, or that view
    // cannot be stored.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast must match the actual view class at that id. For example, slot 1 (view_bottom_line)
   * is cast to TextView for textViewFirst, so the layout must declare a TextView there.
   */
  public RecommendHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // banner takes slot 9 and cardView slot 8. The images take slots 5, 6 and 7 in field order,
    // then indicatorLayout 4, recyclerView 3 and the texts 1 and 2. Renumbering ids remaps these
    // fields.
    super(bindingComponent, root, 0
        , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tag that mapBindings read, then setRootTag records this binding on the root view.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used. requestRebind schedules the executeBindings pass.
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
    // No variables are declared, so the value is not kept for any id and the method still returns
    // true.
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
      // No expressions are bound, so this only resets the flags and hasPendingBindings becomes
      // false.
      mDirtyFlags = 0;
    }
  }
}
