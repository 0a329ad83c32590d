/*
 * Binds the discussion finish header through plain id lookups. The constructor finds the two
 * frames, the finish text and the divider, and hands them to the parent class with zero observed
 * fields. Every binding hook is a no-op, so setVariable rejects any variable by returning false
 * and there are never pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

/**
 * Binding of view_header_discuss_finish, the discussion detail's header (detail and verdict
 * frames, the finish text and the divider between them); it has no variables.
 */
public class DiscussFinishHeaderBindingImpl extends DiscussFinishHeaderBinding {

  public DiscussFinishHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (FrameLayout) root.findViewById(R.id.fl_first), (FrameLayout) root.findViewById(R.id.fl_second),
        (TextView) root.findViewById(R.id.tv_finish), root.findViewById(R.id.v_divider));
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
