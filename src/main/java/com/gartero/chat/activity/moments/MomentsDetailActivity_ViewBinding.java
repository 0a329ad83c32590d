/*
 * Binds MomentsDetailActivity's views to its fields. The constructor finds each required id in the
 * source view and casts it into the activity field of the expected type. For fifteen clickable
 * views it also stores the raw view and attaches a debouncing listener that calls the activity's
 * onClick. Every listener forwards to that same method, so the activity tells clicks apart by the
 * view passed in. unbind clears target first, then every activity field, then the fifteen
 * listeners, so a second call throws; a failed lookup during construction leaves the activity
 * partly filled.
 */
package com.gartero.chat.activity.moments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.NineGridView;
import com.gartero.chat.widget.praiselistview.PraiseListView;
import com.shuyu.textutillib.RichTextView;
import com.gartero.chat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;

/**
 * Implementing Unbinder gives the activity one handle to release everything the constructor bound.
 */
public class MomentsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  public MomentsDetailActivity target;

  /**
   * One field per clickable view, so unbind can call setOnClickListener(null) on exactly the views
   * that got listeners. unbind dereferences each of these fields directly, so each must be
   * non-null when it runs.
   */
  public View backView;

  public View rightView;

  public View avatarView;

  public View nameView;

  public View orgView;

  public View deptView;

  public View dutyView;

  public View contentView;

  public View actionView;

  public View emojiView;

  public View keyboardView;

  public View sendView;

  /**
   * Holds the view bound to ivImage.
   */
  public View imageView;

  public View playView;

  /**
   * Holds the ctrl_link container. It is the only layout, rather than an image, text or button
   * view, that gets a click listener here.
   */
  public View linkView;

  @UiThread
  public MomentsDetailActivity_ViewBinding(MomentsDetailActivity target) {
    // Searches the whole window from its decor view, so it works only once the activity's content
    // is in place. Any missing id makes the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsDetailActivity_ViewBinding(final MomentsDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Each lookup overwrites it before it is copied into its
    // own field, so only the per-view fields outlive the constructor.
    View view;
    // The imported R is the app's class. Most ids are still written fully qualified; an unqualified
    // id here resolves against the same R.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, com.gartero.chat.R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // Every listener captures the final target parameter rather than this.target. It therefore
    // keeps calling the activity even after unbind nulls this.target, and only the listener
    // removal in unbind stops that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The only lookup that relies on the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvRight is bound as a field only, while the ivRight found next also gets a click listener.
    target.tvRight = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, com.gartero.chat.R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Avatar, name, org, dept, content and play ids come from the app's R as well.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    // castView throws if the found view is not a CircleImageView, and the error message names the
    // field from the quoted text.
    target.ivAvatar = Utils.castView(view, com.gartero.chat.R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Name, org, dept and duty are four clickable text views that all forward to the same onClick,
    // so the activity must distinguish them by the clicked view.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, com.gartero.chat.R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_org, "field 'tvOrg' and method 'onClick'");
    target.tvOrg = Utils.castView(view, com.gartero.chat.R.id.tv_org, "field 'tvOrg'", TextView.class);
    orgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_dept, "field 'tvDept' and method 'onClick'");
    target.tvDept = Utils.castView(view, com.gartero.chat.R.id.tv_dept, "field 'tvDept'", TextView.class);
    deptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_duty, "field 'tvDuty' and method 'onClick'");
    target.tvDuty = Utils.castView(view, com.gartero.chat.R.id.tv_duty, "field 'tvDuty'", TextView.class);
    dutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_content, "field 'tvContent' and method 'onClick'");
    // The content view is cast to RichTextView, and a click anywhere on it is forwarded to
    // onClick, the same as for the plain text views.
    target.tvContent = Utils.castView(view, com.gartero.chat.R.id.tv_content, "field 'tvContent'", RichTextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups, including tvDel, bind fields only. unbind nulls them but has no listener to
    // detach for them.
    target.llCenter = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_del, "field 'tvDel'", TextView.class);
    // tvAction is clickable, while the ctrlAction container found right after it is not.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_action, "field 'tvAction' and method 'onClick'");
    target.tvAction = Utils.castView(view, com.gartero.chat.R.id.tv_action, "field 'tvAction'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlAction = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_action, "field 'ctrlAction'", ConstraintLayout.class);
    target.ivLikeTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_like_tag, "field 'ivLikeTag'", ImageView.class);
    target.listLikes = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.list_likes, "field 'listLikes'", PraiseListView.class);
    target.ivCommTag = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_comm_tag, "field 'ivCommTag'", ImageView.class);
    target.rvCommon = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.rv_common, "field 'rvCommon'", RecyclerView.class);
    target.ctrlLikeComm = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_like_comm, "field 'ctrlLikeComm'", ConstraintLayout.class);
    target.ctrlContainer = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_container, "field 'ctrlContainer'", ConstraintLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // etComment gets no listener here, unlike the emoji, keyboard and send buttons that follow.
    target.etComment = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.et_comment, "field 'etComment'", TIMMentionEditText.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_emoji, "field 'btnEmoji' and method 'onClick'");
    target.btnEmoji = Utils.castView(view, com.gartero.chat.R.id.btn_emoji, "field 'btnEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here btnKeyboard gets a click listener, whereas MomentsActivity's binding binds it without
    // one.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_keyboard, "field 'btnKeyboard' and method 'onClick'");
    target.btnKeyboard = Utils.castView(view, com.gartero.chat.R.id.btn_keyboard, "field 'btnKeyboard'", ImageView.class);
    keyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, com.gartero.chat.R.id.btn_send, "field 'btnSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlCommentToolbar = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_comment_toolbar, "field 'ctrlCommentToolbar'", ConstraintLayout.class);
    target.moreGroups = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.more_groups, "field 'moreGroups'", RelativeLayout.class);
    // gridImage and ivImage are separate lookups; only ivImage is clickable.
    target.gridImage = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.grid_image, "field 'gridImage'", NineGridView.class);
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_image, "field 'ivImage' and method 'onClick'");
    target.ivImage = Utils.castView(view, com.gartero.chat.R.id.iv_image, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVideoThumb = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_video_thumb, "field 'ivVideoThumb'", ImageView.class);
    // ivPlay is clickable, while ivVideoThumb before it and ivPlayV and ivPlaySV at the end are
    // fields only.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, com.gartero.chat.R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ctrlVideo = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_video, "field 'ctrlVideo'", ConstraintLayout.class);
    target.ivLinkImg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_link_img, "field 'ivLinkImg'", ImageView.class);
    target.tvLinkTitleMain = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_link_title_main, "field 'tvLinkTitleMain'", TextView.class);
    // The container itself is the click target; iv_link_img and tv_link_title_main above are bound
    // without listeners.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ctrl_link, "field 'ctrlLink' and method 'onClick'");
    target.ctrlLink = Utils.castView(view, com.gartero.chat.R.id.ctrl_link, "field 'ctrlLink'", ConstraintLayout.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The share, article and note views that follow are fields only, but all are still required: a
    // layout that lacks any of them makes this constructor throw at that line.
    target.ctrlShareArticle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_share_article, "field 'ctrlShareArticle'", ConstraintLayout.class);
    target.tvShareTitleMain = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_share_title_main, "field 'tvShareTitleMain'", TextView.class);
    target.tvShareTitleSub = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_share_title_sub, "field 'tvShareTitleSub'", TextView.class);
    target.ivShareImg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    target.ctrlShareDynamic = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_share_dynamic, "field 'ctrlShareDynamic'", ConstraintLayout.class);
    target.tvShareDynamicTitleSub = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_share_dynamic_title_sub, "field 'tvShareDynamicTitleSub'", TextView.class);
    target.ivShareDynamicImg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_share_dynamic_img, "field 'ivShareDynamicImg'", ImageView.class);
    target.ctrlArticle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.ctrl_article, "field 'ctrlArticle'", ConstraintLayout.class);
    target.tvArticleTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_article_title, "field 'tvArticleTitle'", TextView.class);
    target.tvArticleAbstract = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_article_abstract, "field 'tvArticleAbstract'", TextView.class);
    target.ivArticleImg = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_article_img, "field 'ivArticleImg'", ImageView.class);
    target.iv_auth_v = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_auth_v, "field 'iv_auth_v'", ImageView.class);
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.tv_note_title, "field 'tvNoteTitle'", TextView.class);
    target.ivPlayV = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_play_v, "field 'ivPlayV'", ImageView.class);
    // This is the last lookup. Reaching the end means all fifteen view fields used by unbind are
    // non-null.
    target.ivPlaySV = Utils.findRequiredViewAsType(source, com.gartero.chat.R.id.iv_play_sv, "field 'ivPlaySV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsDetailActivity target = this.target;
    // target is read, checked and cleared before any field is touched, so a repeated unbind throws
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These clears follow the constructor's lookup order, one per field it set, so a new binding
    // in the constructor needs its matching clear here.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvOrg = null;
    target.tvDept = null;
    target.tvDuty = null;
    target.tvContent = null;
    target.llCenter = null;
    target.tvTime = null;
    target.tvDel = null;
    target.tvAction = null;
    target.ctrlAction = null;
    target.ivLikeTag = null;
    target.listLikes = null;
    target.ivCommTag = null;
    target.rvCommon = null;
    target.ctrlLikeComm = null;
    target.ctrlContainer = null;
    target.nestedScrollView = null;
    target.etComment = null;
    target.btnEmoji = null;
    target.btnKeyboard = null;
    target.btnSend = null;
    target.ctrlCommentToolbar = null;
    target.moreGroups = null;
    target.gridImage = null;
    target.ivImage = null;
    target.ivVideoThumb = null;
    target.ivPlay = null;
    target.ctrlVideo = null;
    target.ivLinkImg = null;
    target.tvLinkTitleMain = null;
    target.ctrlLink = null;
    target.ctrlShareArticle = null;
    target.tvShareTitleMain = null;
    target.tvShareTitleSub = null;
    target.ivShareImg = null;
    target.ctrlShareDynamic = null;
    target.tvShareDynamicTitleSub = null;
    target.ivShareDynamicImg = null;
    target.ctrlArticle = null;
    target.tvArticleTitle = null;
    target.tvArticleAbstract = null;
    target.ivArticleImg = null;
    target.iv_auth_v = null;
    target.tvNoteTitle = null;
    target.ivPlayV = null;
    target.ivPlaySV = null;

    // Each listener holds the constructor's target parameter, so removing it is what releases the
    // activity from that view; the stored view reference is dropped right after.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    orgView.setOnClickListener(null);
    orgView = null;
    deptView.setOnClickListener(null);
    deptView = null;
    dutyView.setOnClickListener(null);
    dutyView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    keyboardView.setOnClickListener(null);
    keyboardView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    playView.setOnClickListener(null);
    playView = null;
    // linkView is the last of the fifteen; after it the binding holds no view or activity
    // reference.
    linkView.setOnClickListener(null);
    linkView = null;
  }
}
