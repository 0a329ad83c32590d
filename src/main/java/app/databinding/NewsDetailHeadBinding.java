/*
 * Holds direct references to the 54 identified views of view_news_detail_head, among them a
 * banner, two constraint groups, several list views, a web view and many text and image views. It
 * also provides static bind and inflate factories for that layout. The constructor stores views
 * that a subclass has already looked up, taking them by position only. The factory overloads
 * without a binding component pass DataBindingUtil's default component to the deprecated
 * overloads. Those call into ViewDataBinding with this layout id and cast the result.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 新闻详情头部
 */
public abstract class NewsDetailHeadBinding extends ViewDataBinding {
  /**
   * Typed as the library's banner view, so callers can use its API without casting.
   */
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final ConstraintLayout mcaseLayout;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references. groupTop
   * and groupBottom therefore show or hide whole blocks of the header at once.
   */
  @NonNull
  public final Group groupTop;

  @NonNull
  public final Group groupBottom;

  @NonNull
  public final ImageView ivTopLeft;

  /**
   * Typed as CircleImageView rather than ImageView, so that type's own methods are reachable
   * without a cast.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivCaseRankBg;

  @NonNull
  public final ImageView ivMcasePraise;

  @NonNull
  public final ImageView ivMcaseTicketHint;

  @NonNull
  public final ImageView ivMcaseTrample;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivXh;

  @NonNull
  public final ImageView ivZz;

  @NonNull
  public final ImageView ivZzAttent;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final LinearLayout llMcasePraise;

  @NonNull
  public final LinearLayout llMcaseTrample;

  @NonNull
  public final LinearLayout llZz;

  /**
   * Despite its name this is not the layout root; the root is a ConstraintLayout held by the
   * subclass, and this is an inner RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootRelative;

  /**
   * A plain RecyclerView, while rvActive, autoPollOne and autoPollTwo use the AutoPollRecyclerView
   * type; the declared type decides which API callers get without casting.
   */
  @NonNull
  public final RecyclerView rvMedicalText;

  @NonNull
  public final AutoPollRecyclerView rvActive;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final AutoPollRecyclerView autoPollOne;

  @NonNull
  public final AutoPollRecyclerView autoPollTwo;

  @NonNull
  public final TextView tvMedicalOne;

  @NonNull
  public final TextView tvMedicalTwo;

  @NonNull
  public final TextView tvMedicalThree;

  /**
   * The only Button here; every other field that carries text is a TextView.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvCaseCount;

  @NonNull
  public final TextView tvPraiseCount;

  @NonNull
  public final TextView tvTrampleCount;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvGroupsHint;

  @NonNull
  public final TextView tvZzVal;

  @NonNull
  public final TextView tvNtOne;

  @NonNull
  public final TextView tvNtTwo;

  @NonNull
  public final TextView tvNtThree;

  @NonNull
  public final TextView tvReprintHint;

  @NonNull
  public final TextView tvMcasePraise;

  @NonNull
  public final TextView tvMcaseTrample;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTag;

  /**
   * Declared as a TextView even though its name starts with view.
   */
  @NonNull
  public final TextView viewAuthor;

  /**
   * Typed as a plain View, so only View methods such as visibility and background are available;
   * viewDivider is the same.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewDivider;

  /**
   * The only WebView in the header; loading its content is left to code that holds this binding.
   */
  @NonNull
  public final WebView webContent;

  @NonNull
  public final TextView tvSort;

  /**
   * Takes fifty-four views purely by position, and the subclass's super call must list them in
   * exactly this order. Neighbouring parameters of the same type, such as the long TextView run,
   * accept a swapped pair without any compile error.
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
      WebView webContent, TextView tvSort) {
    // The base constructor receives the root and component first; the assignments that follow only
    // copy references.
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
    this.tvSort = tvSort;
  }

  public static NewsDetailHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsDetailHeadBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The layout id decides which binding class is created for the view, and the cast expects it
    // to be this one.
    return (NewsDetailHeadBinding)bind(_bindingComponent, view, R.layout.view_news_detail_head);
  }

  @NonNull
  public static NewsDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; when false, root only
    // supplies layout parameters, following LayoutInflater's rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (NewsDetailHeadBinding)inflateInternal(inflater, R.layout.view_news_detail_head, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static NewsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and no attaching: the returned root view gets no layout parameters from a parent
    // and must be added by the caller.
    return (NewsDetailHeadBinding)inflateInternal(inflater, R.layout.view_news_detail_head, null, false, _bindingComponent);
  }
}
