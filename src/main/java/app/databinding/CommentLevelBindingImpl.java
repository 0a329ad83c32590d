/*
 * Connects fifteen views of a ConstraintLayout-rooted layout to the fields of
 * HeaderCourseCommentTopBinding and keeps the dirty-flag state that ViewDataBinding needs, without
 * binding any data to them. The constructor finds sixteen views in one pass through mapBindings,
 * passes fifteen of them to the superclass constructor and keeps the root ConstraintLayout itself.
 * mDirtyFlags is the shared state: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public class CommentLevelBindingImpl extends HeaderCourseCommentTopBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each entry maps a view id to its slot in the bindings array; slot 0 is kept for the root, so
    // the ids fill slots 1 to 15.
    sViewsWithIds.put(com.gartero.chat.R.id.sp_top, 1);
    sViewsWithIds.put(R.id.tv_total_level, 2);
    sViewsWithIds.put(R.id.ll_content, 3);
    sViewsWithIds.put(R.id.tv_content_level, 4);
    sViewsWithIds.put(R.id.ll_tsyd, 5);
    sViewsWithIds.put(R.id.tv_tsyd, 6);
    sViewsWithIds.put(R.id.ll_ljqx, 7);
    sViewsWithIds.put(R.id.tv_ljqx, 8);
    sViewsWithIds.put(R.id.tv_my_tag, 9);
    sViewsWithIds.put(R.id.tv_my_content_tag, 10);
    sViewsWithIds.put(R.id.tv_to_comment, 11);
    sViewsWithIds.put(R.id.group_my_empty, 12);
    sViewsWithIds.put(R.id.rv_my_comment, 13);
    sViewsWithIds.put(R.id.barrier_my, 14);
    sViewsWithIds.put(R.id.tv_all_tag, 15);
  }
  // views
  @NonNull
  public final ConstraintLayout clRoot;

  public CommentLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen slots: the root plus the fifteen mapped ids. Example: tv_total_level is put at slot
    // 2, so bindings[2] becomes the second-to-last TextView passed to the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public CommentLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[14]
        , (androidx.constraintlayout.widget.Group) bindings[12]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (androidx.legacy.widget.Space) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    this.clRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.clRoot.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones; it replaces that with 1
    // and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With no expressions to evaluate, a rebind only clears the flags, after which
        // hasPendingBindings returns false.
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
