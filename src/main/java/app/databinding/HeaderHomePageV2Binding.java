/*
 * Exposes the views of the view_header_home_page_v2 layout as final fields and provides static
 * factories to inflate the layout or bind a view that already holds it. The factories that take no
 * component look up DataBindingUtil's default component and delegate to the deprecated overloads,
 * and those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout id.
 * The binding returned from either call is built through the single constructor below, which
 * stores the 37 views, so callers afterwards work on the fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;

public abstract class HeaderHomePageV2Binding extends ViewDataBinding {

    
    /**
     * Every field is final and NonNull, set exactly once in the constructor; the declaration order
     * here does not match the constructor's parameter order.
     */
    @androidx.annotation.NonNull
    public final Space spaceOne;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerOne;

    @androidx.annotation.NonNull
    public final TextView textLabelC;

    @androidx.annotation.NonNull
    public final CircleImageView imageAvatar;

    @androidx.annotation.NonNull
    public final TextView textLabelW;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutPatient;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerThree;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutService;

    @androidx.annotation.NonNull
    public final TextView textLabelO;

    @androidx.annotation.NonNull
    public final TextView textLabelF;

    @androidx.annotation.NonNull
    public final TextView textLabelE;

    @androidx.annotation.NonNull
    public final TextView textLabelK;

    @androidx.annotation.NonNull
    public final TextView textLabelR;

    @androidx.annotation.NonNull
    public final View dividerView;

    @androidx.annotation.NonNull
    public final TextView textLabelQ;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutHeader;

    @androidx.annotation.NonNull
    public final TextView textLabelA;

    @androidx.annotation.NonNull
    public final TextView textLabelP;

    @androidx.annotation.NonNull
    public final TextView textLabelH;

    @androidx.annotation.NonNull
    public final TextView textLabelN;

    @androidx.annotation.NonNull
    public final Space spaceTwo;

    @androidx.annotation.NonNull
    public final TextView textLabelV;

    @androidx.annotation.NonNull
    public final TextView textLabelT;

    @androidx.annotation.NonNull
    public final ImageView imageSecond;

    @androidx.annotation.NonNull
    public final ImageView imageFirst;

    @androidx.annotation.NonNull
    public final ConstraintLayout layoutStats;

    @androidx.annotation.NonNull
    public final TextView textLabelJ;

    @androidx.annotation.NonNull
    public final TextView textLabelD;

    @androidx.annotation.NonNull
    public final TextView textLabelB;

    @androidx.annotation.NonNull
    public final TextView textLabelS;

    @androidx.annotation.NonNull
    public final TextView textLabelI;

    @androidx.annotation.NonNull
    public final TextView textLabelU;

    @androidx.annotation.NonNull
    public final Space spaceThree;

    @androidx.annotation.NonNull
    public final TextView textLabelG;

    @androidx.annotation.NonNull
    public final TextView textLabelM;

    @androidx.annotation.NonNull
    public final TextView textLabelL;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerTwo;

    /**
     * After the component, root and field count come 37 views in this order: four
     * ConstraintLayouts, two ImageViews, the avatar, three RecyclerViews, three Spaces, labels A
     * through W (23 TextViews), then the divider. The count matches the 37 slots a subclass fills
     * from its id table, and since TextViews are matched only by position, two swapped labels
     * still compile but show in the wrong places.
     */
    public HeaderHomePageV2Binding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutHeader, ConstraintLayout layoutPatient,
                                   ConstraintLayout layoutStats, ConstraintLayout layoutService, ImageView imageFirst, ImageView imageSecond,
                                   CircleImageView imageAvatar, RecyclerView recyclerOne, RecyclerView recyclerTwo, RecyclerView recyclerThree,
                                   Space spaceOne, Space spaceTwo, Space spaceThree, TextView textLabelA, TextView textLabelB, TextView textLabelC,
                                   TextView textLabelD, TextView textLabelE, TextView textLabelF, TextView textLabelG, TextView textLabelH,
                                   TextView textLabelI, TextView textLabelJ, TextView textLabelK, TextView textLabelL, TextView textLabelM,
                                   TextView textLabelN, TextView textLabelO, TextView textLabelP, TextView textLabelQ, TextView textLabelR,
                                   TextView textLabelS, TextView textLabelT, TextView textLabelU, TextView textLabelV, TextView textLabelW, View dividerView) {
        // localFieldCount is handed unchanged to ViewDataBinding to size its table of observed
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.layoutHeader = layoutHeader;
        this.layoutPatient = layoutPatient;
        this.layoutStats = layoutStats;
        this.layoutService = layoutService;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageAvatar = imageAvatar;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.recyclerThree = recyclerThree;
        this.spaceOne = spaceOne;
        this.spaceTwo = spaceTwo;
        this.spaceThree = spaceThree;
        this.textLabelA = textLabelA;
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
        this.textLabelP = textLabelP;
        this.textLabelQ = textLabelQ;
        this.textLabelR = textLabelR;
        this.textLabelS = textLabelS;
        this.textLabelT = textLabelT;
        this.textLabelU = textLabelU;
        this.textLabelV = textLabelV;
        this.textLabelW = textLabelW;
        this.dividerView = dividerView;
    }

    @androidx.annotation.NonNull
    public static HeaderHomePageV2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Non-deprecated form of the four-argument overload, filling in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @androidx.annotation.NonNull
    public static HeaderHomePageV2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached and parentless through the default component; the layout's root layout
        // params are not applied without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static HeaderHomePageV2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Shared end point of the inflate overloads; the layout id is fixed and root and
        // attachToRoot keep their LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_home_page_v2, root, attachToRoot, component);
    }

    
    public static HeaderHomePageV2Binding bind(@androidx.annotation.NonNull View view) {
        // For a view already inflated from view_header_home_page_v2, binds it through the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static HeaderHomePageV2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent and false for attaching, so the caller adds the returned root view
        // itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_home_page_v2, null, false, component);
    }

    @Deprecated
    public static HeaderHomePageV2Binding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast expects the binding for this layout id to be a HeaderHomePageV2Binding; any
        // other type throws ClassCastException.
        return (HeaderHomePageV2Binding) ViewDataBinding.bind(component, view, R.layout.view_header_home_page_v2);
    }
}
