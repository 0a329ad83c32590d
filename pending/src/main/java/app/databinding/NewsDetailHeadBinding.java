package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.AutoPollRecyclerView;

import d.o0_2;
import d.q0_2;

/**
 * 新闻详情头部
 */
public abstract class NewsDetailHeadBinding extends ViewDataBinding {
  /**
   * Every field is assigned once in the constructor from the subclass's bindings array; a field's
   * name need not match the id of the view it holds.
   */
  @o0_2
  public final ConvenientBanner banner;

  @o0_2
  public final ConstraintLayout mcaseLayout;

  /**
   * Group views change the visibility of the views they reference; they hold no children.
   */
  @o0_2
  public final Group groupTop;

  @o0_2
  public final Group groupBottom;

  @o0_2
  public final ImageView ivTopLeft;

  @o0_2
  public final CircleImageView ivAvatar;

  @o0_2
  public final ImageView ivCaseRankBg;

  @o0_2
  public final ImageView ivMcasePraise;

  @o0_2
  public final ImageView ivMcaseTicketHint;

  @o0_2
  public final ImageView ivMcaseTrample;

  @o0_2
  public final ImageView ivTag;

  @o0_2
  public final ImageView ivXh;

  @o0_2
  public final ImageView ivZz;

  @o0_2
  public final ImageView ivZzAttent;

  @o0_2
  public final ConstraintLayout cardLayout;

  @o0_2
  public final LinearLayout llMcasePraise;

  @o0_2
  public final LinearLayout llMcaseTrample;

  @o0_2
  public final LinearLayout llZz;

  @o0_2
  public final RelativeLayout rootRelative;

  @o0_2
  public final RecyclerView rvMedicalText;

  /**
   * rvActive, autoPollOne and autoPollTwo are AutoPollRecyclerView while rvMedicalText and
   * rvSecond are plain RecyclerView; the subclass casts must keep these types or construction
   * throws ClassCastException.
   */
  @o0_2
  public final AutoPollRecyclerView rvActive;

  @o0_2
  public final RecyclerView rvSecond;

  @o0_2
  public final AutoPollRecyclerView autoPollOne;

  @o0_2
  public final AutoPollRecyclerView autoPollTwo;

  @o0_2
  public final TextView tvMedicalOne;

  @o0_2
  public final TextView tvMedicalTwo;

  @o0_2
  public final TextView tvMedicalThree;

  @o0_2
  public final Button btnAction;

  @o0_2
  public final TextView tvCaseCount;

  @o0_2
  public final TextView tvPraiseCount;

  @o0_2
  public final TextView tvTrampleCount;

  @o0_2
  public final TextView tvHeadline;

  @o0_2
  public final TextView tvName;

  @o0_2
  public final TextView tvGroupsHint;

  @o0_2
  public final TextView tvZzVal;

  @o0_2
  public final TextView tvNtOne;

  @o0_2
  public final TextView tvNtTwo;

  @o0_2
  public final TextView tvNtThree;

  @o0_2
  public final TextView tvReprintHint;

  @o0_2
  public final TextView tvMcasePraise;

  @o0_2
  public final TextView tvMcaseTrample;

  @o0_2
  public final TextView tvTicket;

  @o0_2
  public final TextView tvSource;

  @o0_2
  public final TextView tvDate;

  @o0_2
  public final TextView tvTime;

  @o0_2
  public final TextView tvCount;

  @o0_2
  public final TextView tvLevel;

  @o0_2
  public final TextView tvRank;

  @o0_2
  public final TextView tvTag;

  /**
   * viewAuthor is a TextView, but viewLine and viewDivider are plain View.
   */
  @o0_2
  public final TextView viewAuthor;

  @o0_2
  public final View viewLine;

  @o0_2
  public final View viewDivider;

  @o0_2
  public final WebView webContent;

  /**
   * The 53 view parameters are matched by position only. Adding, removing or moving one needs the
   * same change in the subclass's super call, otherwise fields receive other views or a cast
   * fails.
   */
  public NewsDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner, ConstraintLayout mcaseLayout, Group groupTop, Group groupBottom,
      ImageView ivTopLeft, CircleImageView ivAvatar, ImageView ivCaseRankBg,
      ImageView ivMcasePraise, ImageView ivMcaseTicketHint, ImageView ivMcaseTrample,
      ImageView ivTag, ImageView ivXh, ImageView ivZz, ImageView ivZzAttent,
      ConstraintLayout cardLayout, LinearLayout llMcasePraise, LinearLayout llMcaseTrample,
      LinearLayout llZz, RelativeLayout rootRelative, RecyclerView rvMedicalText,
      AutoPollRecyclerView rvActive, RecyclerView rvSecond, AutoPollRecyclerView autoPollOne,
      AutoPollRecyclerView autoPollTwo, TextView tvMedicalOne, TextView tvMedicalTwo,
      TextView tvMedicalThree, Button btnAction, TextView tvCaseCount, TextView tvPraiseCount,
      TextView tvTrampleCount, TextView tvHeadline, TextView tvName, TextView tvGroupsHint,
      TextView tvZzVal, TextView tvNtOne, TextView tvNtTwo, TextView tvNtThree,
      TextView tvReprintHint, TextView tvMcasePraise, TextView tvMcaseTrample, TextView tvTicket,
      TextView tvSource, TextView tvDate, TextView tvTime, TextView tvCount, TextView tvLevel,
      TextView tvRank, TextView tvTag, TextView viewAuthor, View viewLine, View viewDivider,
      WebView webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.mcaseLayout = mcaseLayout;
    this.groupTop = groupTop;
    this.groupBottom = groupBottom;
    this.ivTopLeft = ivTopLeft;
    this.ivAvatar = ivAvatar;
    this.ivCaseRankBg = ivCaseRankBg;
    this.ivMcasePraise = ivMcasePraise;
    this.ivMcaseTicketHint = ivMcaseTicketHint;
    this.ivMcaseTrample = ivMcaseTrample;
    this.ivTag = ivTag;
    this.ivXh = ivXh;
    this.ivZz = ivZz;
    this.ivZzAttent = ivZzAttent;
    this.cardLayout = cardLayout;
    this.llMcasePraise = llMcasePraise;
    this.llMcaseTrample = llMcaseTrample;
    this.llZz = llZz;
    this.rootRelative = rootRelative;
    this.rvMedicalText = rvMedicalText;
    this.rvActive = rvActive;
    this.rvSecond = rvSecond;
    this.autoPollOne = autoPollOne;
    this.autoPollTwo = autoPollTwo;
    this.tvMedicalOne = tvMedicalOne;
    this.tvMedicalTwo = tvMedicalTwo;
    this.tvMedicalThree = tvMedicalThree;
    this.btnAction = btnAction;
    this.tvCaseCount = tvCaseCount;
    this.tvPraiseCount = tvPraiseCount;
    this.tvTrampleCount = tvTrampleCount;
    this.tvHeadline = tvHeadline;
    this.tvName = tvName;
    this.tvGroupsHint = tvGroupsHint;
    this.tvZzVal = tvZzVal;
    this.tvNtOne = tvNtOne;
    this.tvNtTwo = tvNtTwo;
    this.tvNtThree = tvNtThree;
    this.tvReprintHint = tvReprintHint;
    this.tvMcasePraise = tvMcasePraise;
    this.tvMcaseTrample = tvMcaseTrample;
    this.tvTicket = tvTicket;
    this.tvSource = tvSource;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvCount = tvCount;
    this.tvLevel = tvLevel;
    this.tvRank = tvRank;
    this.tvTag = tvTag;
    this.viewAuthor = viewAuthor;
    this.viewLine = viewLine;
    this.viewDivider = viewDivider;
    this.webContent = webContent;
  }

  public static NewsDetailHeadBinding bind(@o0_2 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailHeadBinding bind(@o0_2 View view, @q0_2 Object _bindingComponent) {
    // The cast assumes the view was inflated from view_news_detail_head.
    return (NewsDetailHeadBinding)bind(_bindingComponent, view, R.layout.view_news_detail_head);
  }

  @o0_2
  public static NewsDetailHeadBinding inflate(@o0_2 LayoutInflater inflater) {
    // Uses the component registered with DataBindingUtil as default, which is null when none was
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @o0_2
  public static NewsDetailHeadBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @o0_2
  public static NewsDetailHeadBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup root, boolean attachToRoot, @q0_2 Object _bindingComponent) {
    // Every inflate overload ends here with the same layout id.
    return (NewsDetailHeadBinding)inflateInternal(inflater, R.layout.view_news_detail_head, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @o0_2
  public static NewsDetailHeadBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 Object _bindingComponent) {
    // With no parent, the root's layout_ attributes are not applied and the view comes back
    // unattached.
    return (NewsDetailHeadBinding)inflateInternal(inflater, R.layout.view_news_detail_head, null, false, _bindingComponent);
  }
}
