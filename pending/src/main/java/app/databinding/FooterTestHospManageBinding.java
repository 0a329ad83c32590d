package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

/**
 * Binding of footer_test_hosp_manage, the footer row of the hospital list that opens choosing a hospital; only its root is used.
 */
public class FooterTestHospManageBinding extends ViewDataBinding {

  public FooterTestHospManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @NonNull
  public static FooterTestHospManageBinding inflate(@NonNull LayoutInflater inflater) {
    return (FooterTestHospManageBinding) inflateInternal(inflater, R.layout.footer_test_hosp_manage, null, false, DataBindingUtil.getDefaultComponent());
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
