/*
 * Holds typed references to the views of the view_dynamic_detail_head layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory without a component argument fills in DataBindingUtil's default component and forwards
 * to a deprecated overload, which passes the fixed layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. Whatever binding comes back is built through this class's single
 * constructor, which sets every final field once, so callers afterwards read the views straight
 * from the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class DynamicDetailHeadBinding extends ViewDataBinding {

    
    /**
     * Every view field is final and NonNull, assigned once in the constructor, so a reference
     * stays the same for the life of this binding.
     */
    @androidx.annotation.NonNull
    public final ConvenientBanner bannerConvenient;

    @androidx.annotation.NonNull
    public final ImageView imageTwo;

    @androidx.annotation.NonNull
    public final ImageView imageOne;

    @androidx.annotation.NonNull
    public final TextView textLabelM;

    @androidx.annotation.NonNull
    public final TextView textLabelD;

    @androidx.annotation.NonNull
    public final View dividerTwo;

    @androidx.annotation.NonNull
    public final LinearLayout linearOne;

    @androidx.annotation.NonNull
    public final TextView textLabelO;

    @androidx.annotation.NonNull
    public final CardView cardPrimary;

    @androidx.annotation.NonNull
    public final TextView textLabelN;

    @androidx.annotation.NonNull
    public final TextView textLabelE;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerList;

    @androidx.annotation.NonNull
    public final View dividerOne;

    @androidx.annotation.NonNull
    public final TextView textLabelC;

    @androidx.annotation.NonNull
    public final CircleImageView imageAvatar;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutRoot;

    @androidx.annotation.NonNull
    public final CardView cardSecondary;

    @androidx.annotation.NonNull
    public final ImageView imageSix;

    @androidx.annotation.NonNull
    public final LinearLayout linearThree;

    @androidx.annotation.NonNull
    public final TextView textLabelJ;

    @androidx.annotation.NonNull
    public final TextView textLabelB;

    @androidx.annotation.NonNull
    public final TextView textLabelH;

    @androidx.annotation.NonNull
    public final ImageView imageFive;

    @androidx.annotation.NonNull
    public final TextView textLabelL;

    @androidx.annotation.NonNull
    public final Button buttonAction;

    @androidx.annotation.NonNull
    public final TextView textLabelK;

    @androidx.annotation.NonNull
    public final TextView textLabelI;

    @androidx.annotation.NonNull
    public final ImageView imageThree;

    @androidx.annotation.NonNull
    public final TextView textLabelA;

    @androidx.annotation.NonNull
    public final TextView textLabelF;

    @androidx.annotation.NonNull
    public final TextView textLabelG;

    @androidx.annotation.NonNull
    public final ImageView imageFour;

    @androidx.annotation.NonNull
    public final LinearLayout linkLayout;

    /**
     * Parameters arrive in a different order from the field declarations: two cards, the banner,
     * the images with the avatar between imageThree and imageFour, the layouts, the list, the
     * labels with the Button between textLabelA and textLabelB, then the two dividers. Arguments
     * are matched by position only, so swapping two same-typed views such as the CardViews or two
     * TextViews still compiles but binds the wrong views.
     */
    public DynamicDetailHeadBinding(Object bindingComponent, View root, int localFieldCount, CardView cardPrimary, CardView cardSecondary,
                                    ConvenientBanner bannerConvenient, ImageView imageOne, ImageView imageTwo, ImageView imageThree, CircleImageView imageAvatar, ImageView imageFour,
                                    ImageView imageFive, ImageView imageSix, ConstraintLayout layoutRoot, LinearLayout linearOne, LinearLayout linkLayout,
                                    LinearLayout linearThree, RecyclerView recyclerList, TextView textLabelA, Button buttonAction, TextView textLabelB,
                                    TextView textLabelC, TextView textLabelD, TextView textLabelE, TextView textLabelF, TextView textLabelG, TextView textLabelH,
                                    TextView textLabelI, TextView textLabelJ, TextView textLabelK, TextView textLabelL, TextView textLabelM, TextView textLabelN,
                                    TextView textLabelO, View dividerOne, View dividerTwo) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its table of observed
        // fields from it.
        super(bindingComponent, root, localFieldCount);
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.bannerConvenient = bannerConvenient;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageAvatar = imageAvatar;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.layoutRoot = layoutRoot;
        this.linearOne = linearOne;
        this.linkLayout = linkLayout;
        this.linearThree = linearThree;
        this.recyclerList = recyclerList;
        this.textLabelA = textLabelA;
        this.buttonAction = buttonAction;
        this.textLabelB = textLabelB;
        this.textLabelC = textLabelC;
        this.textLabelD = textLabelD;
        this.textLabelE = textLabelE;
        this.textLabelF = textLabelF;
        this.textLabelG = textLabelG;
        this.textLabelH = textLabelH;
        this.textLabelI = textLabelI;
        this.textLabelJ = textLabelJ;
        this.textLabelK = textLabelK;
        this.textLabelL = textLabelL;
        this.textLabelM = textLabelM;
        this.textLabelN = textLabelN;
        this.textLabelO = textLabelO;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    
    /**
     * Inflates with no parent and without attaching, using the default component; with a null
     * parent, layout params declared on the layout's root element are not applied.
     */
    @androidx.annotation.NonNull
    public static DynamicDetailHeadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    /**
     * Attaches to a view already inflated from view_dynamic_detail_head, using the default
     * component.
     */
    public static DynamicDetailHeadBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DynamicDetailHeadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // All inflate overloads end here with the layout id fixed; root and attachToRoot keep
        // their LayoutInflater meaning, so with attachToRoot true the inflated tree is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_dynamic_detail_head, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DynamicDetailHeadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same path with root null and attachToRoot false, so the returned view is always
        // detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_dynamic_detail_head, null, false, component);
    }

    
    @androidx.annotation.NonNull
    public static DynamicDetailHeadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component to the four-argument overload, keeping the given parent
        // and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DynamicDetailHeadBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast expects the binding created for this layout id to be a
        // DynamicDetailHeadBinding; any other type throws ClassCastException.
        return (DynamicDetailHeadBinding) ViewDataBinding.bind(component, view, R.layout.view_dynamic_detail_head);
    }
}
