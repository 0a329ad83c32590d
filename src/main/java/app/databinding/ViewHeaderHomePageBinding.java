/*
 * Keeps typed, final references to 32 views of the view_header_home_page layout: a banner, an
 * avatar frame and image, several ImageViews, two Buttons, two LinearLayouts, a Space and a set of
 * TextViews. Views enter only through the constructor, which receives them already found and cast.
 * The static inflate and bind overloads use DataBindingUtil.getDefaultComponent() when no
 * component is given, then hand the layout id to ViewDataBinding, which returns the binding
 * instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class ViewHeaderHomePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView authIcon;

  /**
   * Typed as androidx.legacy.widget.Space, not android.widget.Space, so the view passed in must be
   * that class or a subclass of it.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView authText;

  /**
   * This is one of only two Button fields, the other being extraButton. Button extends TextView,
   * so the text setters used on the label fields also work on both buttons.
   */
  @NonNull
  public final Button editProfileButton;

  @NonNull
  public final TextView fansNumText;

  @NonNull
  public final TextView goodAtText;

  @NonNull
  public final TextView labelE;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final TextView tvStarLabel;

  @NonNull
  public final TextView tvAttLabel;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView tvNotAuth;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView starNumText;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vDivider;

  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivGoodAt;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView sexIcon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final ImageView txlIcon;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView attNumText;

  @NonNull
  public final TextView labelA;

  /**
   * Takes 32 views in an order unrelated to the field declarations. Many of them share the
   * TextView or ImageView type, so a mistake in position compiles and quietly stores a view in the
   * wrong field. Keep this order in step with the call that supplies the views.
   */
  public ViewHeaderHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner, FrameLayout flAvatar, ImageView authIcon, ImageView ivBadge,
      CircleImageView avatar, ImageView ivGoodAt, ImageView ivIntro, ImageView sexIcon,
      ImageView tagIcon, ImageView txlIcon, LinearLayout actionLayout, LinearLayout sectionLayout,
      Space spaceView, TextView attNumText, Button extraButton, TextView authText, Button editProfileButton,
      TextView fansNumText, TextView goodAtText, TextView labelA, TextView labelB,
      TextView labelC, TextView nameText, TextView tvNotAuth, TextView tvStarLabel, TextView rankText,
      TextView labelE, TextView starNumText, TextView tvFansLabel, TextView tvAttLabel,
      View vCenter, View vDivider) {
    // _localFieldCount goes straight to ViewDataBinding, and the views are stored after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.flAvatar = flAvatar;
    this.authIcon = authIcon;
    this.ivBadge = ivBadge;
    this.avatar = avatar;
    this.ivGoodAt = ivGoodAt;
    this.ivIntro = ivIntro;
    this.sexIcon = sexIcon;
    this.tagIcon = tagIcon;
    this.txlIcon = txlIcon;
    this.actionLayout = actionLayout;
    this.sectionLayout = sectionLayout;
    this.spaceView = spaceView;
    this.attNumText = attNumText;
    this.extraButton = extraButton;
    this.authText = authText;
    this.editProfileButton = editProfileButton;
    this.fansNumText = fansNumText;
    this.goodAtText = goodAtText;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.nameText = nameText;
    this.tvNotAuth = tvNotAuth;
    this.tvStarLabel = tvStarLabel;
    this.rankText = rankText;
    this.labelE = labelE;
    this.starNumText = starNumText;
    this.tvFansLabel = tvFansLabel;
    this.tvAttLabel = tvAttLabel;
    this.vCenter = vCenter;
    this.vDivider = vDivider;
  }

  @NonNull
  public static ViewHeaderHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewHeaderHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // When attachToParent is true, the inflated tree is added to root; when it is false, root is
    // used only for layout params.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewHeaderHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and a false attach flag match the single-argument inflate.
    return (ViewHeaderHomePageBinding) ViewDataBinding.inflateInternal(inflater,
        com.gartero.chat.R.layout.view_header_home_page, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewHeaderHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return (ViewHeaderHomePageBinding) ViewDataBinding.inflateInternal(inflater,
        com.gartero.chat.R.layout.view_header_home_page, root, attachToParent, component);
  }

  public static ViewHeaderHomePageBinding bind(@NonNull View view) {
    // Binds an existing view tree of view_header_home_page instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHeaderHomePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind helper takes the component first, then the view and the layout id; the
    // result is cast down to this type.
    return (ViewHeaderHomePageBinding)bind(component, view, com.gartero.chat.R.layout.view_header_home_page);
  }
}
