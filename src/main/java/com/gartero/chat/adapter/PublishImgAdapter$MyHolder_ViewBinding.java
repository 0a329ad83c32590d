/*
 * Copies four views from an item view into a holder's fields when the holder is built, and clears
 * them on unbind. Each lookup is by resource id and checked against the expected view type; the
 * quoted field name is what appears in the error when a view is missing.
 */
package com.gartero.chat.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.gartero.chat.R;

public class PublishImgAdapter$MyHolder_ViewBinding implements Unbinder {
  public PublishImgAdapter.MyHolder target;

  @UiThread
  public PublishImgAdapter$MyHolder_ViewBinding(PublishImgAdapter.MyHolder target, View source) {
    this.target = target;

    target.iv_publich_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_publich_img, "field 'iv_publich_img'", ImageView.class);
    target.ib_publish_close = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ib_publish_close, "field 'ib_publish_close'", ImageButton.class);
    target.iv_publich_add = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_publich_add, "field 'iv_publich_add'", ImageView.class);
    target.ib_play = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ib_play, "field 'ib_play'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishImgAdapter.MyHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_publich_img = null;
    target.ib_publish_close = null;
    target.iv_publich_add = null;
    target.ib_play = null;
  }
}
