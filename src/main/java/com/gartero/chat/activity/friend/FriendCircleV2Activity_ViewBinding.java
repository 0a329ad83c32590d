/*
 * Binds the views of a FriendCircleV2Activity screen to its fields and routes their clicks, for
 * use with the ButterKnife library. The constructor looks up each required view under a root view,
 * casts it into the activity's fields, and for fourteen views installs a debouncing listener that
 * calls the activity's single onViewClicked with the clicked view. Every clickable view is also
 * kept in this object's own fields, so that unbind can detach its listener. The activity's fields
 * are valid only between construction and unbind, and unbind may run just once.
 */
package com.gartero.chat.activity.friend;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public class FriendCircleV2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, so it doubles as the "already unbound" marker.
   */
  public FriendCircleV2Activity target;

  /**
   * This and the following View fields hold the click targets only so unbind can remove their
   * listeners.
   */
  public View ivMore1View;

  public View tvAttentBarView;

  public View btnSubmitView;

  public View btnLeftView;

  public View ivPostView;

  public View llPhoneView;

  public View llYixinView;

  public View linConfirmView;

  public View llPatientsView;

  public View ivBack1View;

  public View ivBack2View;

  public View ivMore2View;

  public View tvReferralView;

  public View llSmsView;

  @UiThread
  public FriendCircleV2Activity_ViewBinding(FriendCircleV2Activity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCircleV2Activity_ViewBinding(final FriendCircleV2Activity target, View source) {
    this.target = target;

    View view;
    target.clMyTitle = Utils.findRequiredViewAsType(source, R.id.cl_my_title, "field 'clMyTitle'", ConstraintLayout.class);
    target.viewTitleBg = Utils.findRequiredView(source, R.id.view_title_bg, "field 'viewTitleBg'");
    target.clWhite = Utils.findRequiredViewAsType(source, R.id.cl_white, "field 'clWhite'", ConstraintLayout.class);
    // The description string names the field and method that need this view and appears in the
    // exception raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_more1, "field 'ivMore1' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageButton, so the layout type and the
        // field type must agree.
        target.ivMore1 = Utils.castView(view, R.id.iv_more1, "field 'ivMore1'", ImageButton.class);
        ivMore1View = view;
        // All click listeners forward to the same onViewClicked, passing the view, so the activity
        // tells the sources apart by view id; the debouncing listener drops a click that follows
        // another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.tvNameBar = Utils.findRequiredViewAsType(source, R.id.tv_name_bar, "field 'tvNameBar'", TextView.class);
    // This id comes from the app's R class, and the inflated layout must contain a
    // view carrying it.
    target.tv_title = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attent_bar, "field 'tvAttentBar' and method 'onViewClicked'");
        target.tvAttentBar = Utils.castView(view, R.id.tv_attent_bar, "field 'tvAttentBar'", Button.class);
        tvAttentBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.clBlack = Utils.findRequiredViewAsType(source, R.id.cl_black, "field 'clBlack'", ConstraintLayout.class);
    // Also an id from the app's R class, required here just like the others.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, com.gartero.chat.R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    // The field tvConfirm takes the view with id btn_confirm and requires it to be a Button; it
    // gets no click listener here.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'tvConfirm'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
        btnLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'iv_post' and method 'onViewClicked'");
        target.iv_post = Utils.castView(view, R.id.iv_post, "field 'iv_post'", ImageView.class);
        ivPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onViewClicked'");
        target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        llPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_yixin, "field 'll_yixin' and method 'onViewClicked'");
        target.ll_yixin = Utils.castView(view, R.id.ll_yixin, "field 'll_yixin'", LinearLayout.class);
        llYixinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.lin_confirm, "field 'lin_confirm' and method 'onViewClicked'");
        target.lin_confirm = Utils.castView(view, R.id.lin_confirm, "field 'lin_confirm'", LinearLayout.class);
        linConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.ll_patients, "field 'll_patients' and method 'onViewClicked'");
        target.ll_patients = Utils.castView(view, R.id.ll_patients, "field 'll_patients'", LinearLayout.class);
        llPatientsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onViewClicked(clickedView);
          }
        });
    // The field ll_referral is bound without a listener, while tv_referral below gets a listener
    // but no activity field.
    target.ll_referral = Utils.findRequiredViewAsType(source, R.id.ll_referral, "field 'll_referral'", LinearLayout.class);
    // From here on, views are bound for clicks only: the activity gets no field, and this object's
    // reference is the only handle kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back1, "method 'onViewClicked'");
    ivBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more2, "method 'onViewClicked'");
    ivMore2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_referral, "method 'onViewClicked'");
    tvReferralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sms, "method 'onViewClicked'");
    llSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the activity's fields and the
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendCircleV2Activity target = this.target;
    // A second call finds target already null and throws, because the listener fields below would
    // also be null by then.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the teardown, so later calls fail fast through the check above.
    this.target = null;

    // After this point the activity must not read any of these view fields; they are null until a
    // new binding is created.
    target.clMyTitle = null;
    target.viewTitleBg = null;
    target.clWhite = null;
    target.ivMore1 = null;
    target.tvNameBar = null;
    target.tv_title = null;
    target.tvAttentBar = null;
    target.clBlack = null;
    target.btnSubmit = null;
    target.llFriend = null;
    target.tvConfirm = null;
    target.btnLeft = null;
    target.iv_post = null;
    target.ll_phone = null;
    target.ll_yixin = null;
    target.lin_confirm = null;
    target.ll_patients = null;
    target.ll_referral = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from the
    // view; the order among these pairs does not matter.
    ivMore1View.setOnClickListener(null);
    ivMore1View = null;
    tvAttentBarView.setOnClickListener(null);
    tvAttentBarView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    ivPostView.setOnClickListener(null);
    ivPostView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llYixinView.setOnClickListener(null);
    llYixinView = null;
    linConfirmView.setOnClickListener(null);
    linConfirmView = null;
    llPatientsView.setOnClickListener(null);
    llPatientsView = null;
    ivBack1View.setOnClickListener(null);
    ivBack1View = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ivMore2View.setOnClickListener(null);
    ivMore2View = null;
    tvReferralView.setOnClickListener(null);
    tvReferralView = null;
    llSmsView.setOnClickListener(null);
    llSmsView = null;
  }
}
