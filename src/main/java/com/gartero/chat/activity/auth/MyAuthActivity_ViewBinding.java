/*
 * Connects MyAuthActivity to its layout by finding each view by id in the source view and storing
 * it in the activity's matching field. Clickable views get a debouncing listener that forwards the
 * clicked view to target.onClick, so one handler serves the back icon, the right-hand text, the
 * three status rows, their add buttons, their content rows, and two more rows. Every lookup is
 * required, so the layout must contain each id. Views with listeners are also kept in this
 * object's view fields, which unbind uses to detach those listeners after clearing the activity's
 * fields; unbind can succeed only once.
 */
package com.gartero.chat.activity.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAuthActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  public MyAuthActivity target;

  /**
   * Each of these view fields holds a view whose listener was set in the constructor. They exist
   * so unbind can remove those listeners without going through the activity.
   */
  public View viewIvBack;

  public View viewTvRight;

  public View viewCtrlProf;

  public View viewCtrlEdu;

  public View viewCtrlAss;

  public View viewTvProfAdd;

  public View viewLlProfContent;

  public View viewTvEduAdd;

  public View viewLlEduContent;

  public View viewTvAssAdd;

  public View viewLlAssContent;

  /**
   * ll_bw_parent and ctrl_realname get listeners but no activity field, so these two references
   * are the only handles on them.
   */
  public View viewLlBwParent;

  public View viewCtrlRealname;

  @UiThread
  public MyAuthActivity_ViewBinding(MyAuthActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuthActivity_ViewBinding(final MyAuthActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the ivBack field and the click listener; castView checks that the
    // same view is an ImageView.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single onClick can tell the thirteen click sources
        // apart.
        target.onClick(p0);
      }
    });
    // tvTitle has no listener, so it is found and typed in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Header container, bound as a field only.
    target.ctrlTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_title, "field 'ctrlTitle'", ConstraintLayout.class);
    // Tag, status text and arrow of the prof row are display fields. Only the enclosing ctrlProf
    // row, bound next, gets a listener.
    target.tvProfTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_prof_tag, "field 'tvProfTag'", TextView.class);
    target.tvProfAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_prof_auth_status, "field 'tvProfAuthStatus'", TextView.class);
    target.ivProfArrow = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_prof_arrow, "field 'ivProfArrow'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_prof, "field 'ctrlProf' and method 'onClick'");
    target.ctrlProf = Utils.castView(view, com.gartero.chat.R.id.ctrl_prof, "field 'ctrlProf'", ConstraintLayout.class);
    viewCtrlProf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edu row follows the same pattern: four display views, then the clickable ctrlEdu.
    target.ivEduTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_edu_tag, "field 'ivEduTag'", ImageView.class);
    target.tvEduTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_edu_tag, "field 'tvEduTag'", TextView.class);
    target.tvEduAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_edu_auth_status, "field 'tvEduAuthStatus'", TextView.class);
    target.ivEduArrow = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_edu_arrow, "field 'ivEduArrow'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_edu, "field 'ctrlEdu' and method 'onClick'");
    target.ctrlEdu = Utils.castView(view, com.gartero.chat.R.id.ctrl_edu, "field 'ctrlEdu'", ConstraintLayout.class);
    viewCtrlEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ass row repeats the pattern, ending with the clickable ctrlAss.
    target.ivAssTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_ass_tag, "field 'ivAssTag'", ImageView.class);
    target.tvAssTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_ass_tag, "field 'tvAssTag'", TextView.class);
    target.tvAssAuthStatus = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_ass_auth_status, "field 'tvAssAuthStatus'", TextView.class);
    target.ivAssArrow = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_ass_arrow, "field 'ivAssArrow'", ImageView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_ass, "field 'ctrlAss' and method 'onClick'");
    target.ctrlAss = Utils.castView(view, com.gartero.chat.R.id.ctrl_ass, "field 'ctrlAss'", ConstraintLayout.class);
    viewCtrlAss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set on ctrlBw itself; clicks for that area are wired through ll_bw_parent
    // further down.
    target.ctrlBw = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_bw, "field 'ctrlBw'", ConstraintLayout.class);
    target.tvProfContentTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_prof_content_tag, "field 'tvProfContentTag'", TextView.class);
    // Both the add text and the content row of the prof section forward to onClick, so the handler
    // receives two different views for this one section.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_prof_add, "field 'tvProfAdd' and method 'onClick'");
    target.tvProfAdd = Utils.castView(view, com.gartero.chat.R.id.tv_prof_add, "field 'tvProfAdd'", TextView.class);
    viewTvProfAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_prof_content, "field 'llProfContent' and method 'onClick'");
    target.llProfContent = Utils.castView(view, com.gartero.chat.R.id.ll_prof_content, "field 'llProfContent'", LinearLayout.class);
    viewLlProfContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container around the prof content row, held as a field only.
    target.ctrlProfContent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_prof_content, "field 'ctrlProfContent'", ConstraintLayout.class);
    target.tvEduContentTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_edu_content_tag, "field 'tvEduContentTag'", TextView.class);
    // The edu add text and content row are wired the same way as the prof ones, each with its own
    // stored view for unbinding.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_edu_add, "field 'tvEduAdd' and method 'onClick'");
    target.tvEduAdd = Utils.castView(view, com.gartero.chat.R.id.tv_edu_add, "field 'tvEduAdd'", TextView.class);
    viewTvEduAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_edu_content, "field 'llEduContent' and method 'onClick'");
    target.llEduContent = Utils.castView(view, com.gartero.chat.R.id.ll_edu_content, "field 'llEduContent'", LinearLayout.class);
    viewLlEduContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlEduContent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_edu_content, "field 'ctrlEduContent'", ConstraintLayout.class);
    target.tvAssContentTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_ass_content_tag, "field 'tvAssContentTag'", TextView.class);
    // The ass add text and content row repeat the same two-listener arrangement.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_ass_add, "field 'tvAssAdd' and method 'onClick'");
    target.tvAssAdd = Utils.castView(view, com.gartero.chat.R.id.tv_ass_add, "field 'tvAssAdd'", TextView.class);
    viewTvAssAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_ass_content, "field 'llAssContent' and method 'onClick'");
    target.llAssContent = Utils.castView(view, com.gartero.chat.R.id.ll_ass_content, "field 'llAssContent'", LinearLayout.class);
    viewLlAssContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are display-only fields with no listeners.
    target.llBwContent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_bw_content, "field 'llBwContent'", LinearLayout.class);
    target.ctrlAssContent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_ass_content, "field 'ctrlAssContent'", ConstraintLayout.class);
    target.ctrlBwContent = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_bw_content, "field 'ctrlBwContent'", ConstraintLayout.class);
    target.tv_realname_auth_status = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_realname_auth_status, "field 'tv_realname_auth_status'", TextView.class);
    // Listener only: no activity field receives this view, so viewLlBwParent is the sole reference
    // used later to detach it.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_bw_parent, "method 'onClick'");
    viewLlBwParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ctrl_realname row is handled the same way; its status text is bound above as
    // tv_realname_auth_status.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_realname, "method 'onClick'");
    viewCtrlRealname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuthActivity target = this.target;
    // Because target is cleared first, any later call reaches this check and throws instead of
    // clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Drops every view reference the constructor gave the activity, so the activity no longer
    // holds its views after unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ctrlTitle = null;
    target.tvProfTag = null;
    target.tvProfAuthStatus = null;
    target.ivProfArrow = null;
    target.ctrlProf = null;
    target.ivEduTag = null;
    target.tvEduTag = null;
    target.tvEduAuthStatus = null;
    target.ivEduArrow = null;
    target.ctrlEdu = null;
    target.ivAssTag = null;
    target.tvAssTag = null;
    target.tvAssAuthStatus = null;
    target.ivAssArrow = null;
    target.ctrlAss = null;
    target.ctrlBw = null;
    target.tvProfContentTag = null;
    target.tvProfAdd = null;
    target.llProfContent = null;
    target.ctrlProfContent = null;
    target.tvEduContentTag = null;
    target.tvEduAdd = null;
    target.llEduContent = null;
    target.ctrlEduContent = null;
    target.tvAssContentTag = null;
    target.tvAssAdd = null;
    target.llAssContent = null;
    target.llBwContent = null;
    target.ctrlAssContent = null;
    target.ctrlBwContent = null;
    target.tv_realname_auth_status = null;

    // Listeners are removed from the stored views as well, since each anonymous listener holds
    // target and would otherwise keep the activity reachable through its views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewCtrlProf.setOnClickListener(null);
    viewCtrlProf = null;
    viewCtrlEdu.setOnClickListener(null);
    viewCtrlEdu = null;
    viewCtrlAss.setOnClickListener(null);
    viewCtrlAss = null;
    viewTvProfAdd.setOnClickListener(null);
    viewTvProfAdd = null;
    viewLlProfContent.setOnClickListener(null);
    viewLlProfContent = null;
    viewTvEduAdd.setOnClickListener(null);
    viewTvEduAdd = null;
    viewLlEduContent.setOnClickListener(null);
    viewLlEduContent = null;
    viewTvAssAdd.setOnClickListener(null);
    viewTvAssAdd = null;
    viewLlAssContent.setOnClickListener(null);
    viewLlAssContent = null;
    // The two listener-only views are detached here too, even though they were never activity
    // fields.
    viewLlBwParent.setOnClickListener(null);
    viewLlBwParent = null;
    viewCtrlRealname.setOnClickListener(null);
    viewCtrlRealname = null;
  }
}
