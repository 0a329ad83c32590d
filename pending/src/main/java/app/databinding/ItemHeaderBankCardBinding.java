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
 * Binding of item_header_bank_card, the row under the bank card list that opens adding a card; only its root is used.
 */
public class ItemHeaderBankCardBinding extends ViewDataBinding {

  public ItemHeaderBankCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    setRootTag(root);
  }

  @NonNull
  public static ItemHeaderBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return (ItemHeaderBankCardBinding) inflateInternal(inflater, R.layout.item_header_bank_card, null, false, DataBindingUtil.getDefaultComponent());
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
