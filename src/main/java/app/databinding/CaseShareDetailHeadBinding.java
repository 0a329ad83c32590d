/*
 * Holds typed references to the views of the view_case_share_detail_head layout as public final
 * fields, so callers reach each view without findViewById. A subclass builds an instance and
 * passes every view to the constructor, which stores each one once; the class itself binds no
 * data. The static inflate overloads inflate the layout through ViewDataBinding.inflateInternal,
 * and the bind overloads wrap an already inflated view through ViewDataBinding.bind, both with the
 * same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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

public abstract class CaseShareDetailHeadBinding extends ViewDataBinding {

    @NonNull
    public final ConvenientBanner banner;

    @NonNull
    public final ConstraintLayout caseLayout;

    @NonNull
    public final ConstraintLayout questionLayout;

    @NonNull
    public final CardView questionCard;

    /**
     * groupA and groupB come from slots 24 and 53, which the Impl maps from R.id.group_a and
     * R.id.group_b.
     */
    @NonNull
    public final Group groupA;

    @NonNull
    public final Group groupB;

    /**
     * Filled from slot 14, which the Impl maps from R.id.image_view.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * Declared as CircleImageView and filled from slot 2 (R.id.iv_avatar). The Impl casts the slot
     * to this type, so a different view class under that id throws ClassCastException during
     * construction.
     */
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ImageView rankBg;

    @NonNull
    public final ImageView praiseIcon;

    @NonNull
    public final ImageView ticketHintIcon;

    @NonNull
    public final ImageView trampleIcon;

    @NonNull
    public final ImageView tagIcon;

    @NonNull
    public final ImageView xhIcon;

    @NonNull
    public final ImageView zzIcon;

    @NonNull
    public final ImageView zzAttentIcon;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout praiseLayout;

    @NonNull
    public final LinearLayout trampleLayout;

    @NonNull
    public final LinearLayout zzLayout;

    @NonNull
    public final RelativeLayout bottomBar;

    /**
     * activeList, pollListA and pollListB are typed AutoPollRecyclerView and come from slots 42,
     * 15 and 8 (R.id.rv_active, R.id.poll_list_a and R.id.poll_list_b).
     */
    @NonNull
    public final AutoPollRecyclerView activeList;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final RecyclerView optionList;

    @NonNull
    public final AutoPollRecyclerView pollListA;

    @NonNull
    public final AutoPollRecyclerView pollListB;

    /**
     * Typed TextView, although the Impl fills it from slot 9, which is mapped from
     * R.id.rv_medical_text.
     */
    @NonNull
    public final TextView medicalText;

    @NonNull
    public final RecyclerView medicalList;

    @NonNull
    public final TextView textA;

    @NonNull
    public final TextView textB;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView textC;

    @NonNull
    public final TextView textD;

    @NonNull
    public final TextView textE;

    @NonNull
    public final TextView groupsHint;

    @NonNull
    public final TextView praiseText;

    @NonNull
    public final TextView trampleText;

    /**
     * Declared in the order one, three, two. They come from slots 19, 23 and 21 (R.id.tv_n_t_one,
     * tv_n_t_three and tv_n_t_two), and the constructor parameters keep this same declared order.
     */
    @NonNull
    public final TextView ntOne;

    @NonNull
    public final TextView ntThree;

    @NonNull
    public final TextView ntTwo;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView textF;

    @NonNull
    public final TextView textG;

    @NonNull
    public final TextView textH;

    @NonNull
    public final TextView textI;

    @NonNull
    public final TextView textJ;

    @NonNull
    public final TextView questionTitle;

    /**
     * Filled from slot 13, which the Impl maps from R.id.tv_right.
     */
    @NonNull
    public final TextView textK;

    @NonNull
    public final TextView textL;

    /**
     * Filled from slot 29, which the Impl maps from R.id.tv_time.
     */
    @NonNull
    public final TextView textM;

    @NonNull
    public final TextView textN;

    @NonNull
    public final TextView textO;

    @NonNull
    public final TextView zzValue;

    @NonNull
    public final View viewLine;

    @NonNull
    public final View dividerView;

    /**
     * This field and every field after it come from consecutive slots 56 to 76 in declaration
     * order, so attentionCountView is slot 56 and starCaseLayout is slot 76.
     */
    @NonNull
    public final TextView attentionCountView;

    @NonNull
    public final TextView authText;

    @NonNull
    public final TextView beatGoalText;

    @NonNull
    public final TextView caseTopTitle;

    @NonNull
    public final TextView commentCount;

    @NonNull
    public final TextView cycleNameView;

    @NonNull
    public final TextView goalText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final TextView orderText;

    @NonNull
    public final TextView readView;

    @NonNull
    public final TextView stepCount;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView starLikeNames;

    @NonNull
    public final RecyclerView caseDetailList;

    @NonNull
    public final RecyclerView caseTopList;

    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final AutoPollRecyclerView matchLoopList;

    @NonNull
    public final AutoPollRecyclerView medicalLoopList;

    @NonNull
    public final LinearLayout goalLayout;

    @NonNull
    public final LinearLayout recommendLayout;

    @NonNull
    public final LinearLayout starCaseLayout;

    /**
     * Parameters follow the field declaration order. Many of them are TextView, so passing two in
     * swapped positions still compiles but wires each field to the other view. The Impl's argument
     * list must keep this exact order.
     */
    public CaseShareDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ConvenientBanner banner, ConstraintLayout caseLayout, ConstraintLayout questionLayout, CardView questionCard,
                                         Group groupA, Group groupB, ImageView coverImage, CircleImageView avatar, ImageView rankBg, ImageView praiseIcon, ImageView ticketHintIcon,
                                         ImageView trampleIcon, ImageView tagIcon, ImageView xhIcon, ImageView zzIcon, ImageView zzAttentIcon,
                                         ConstraintLayout headerLayout, LinearLayout praiseLayout, LinearLayout trampleLayout, LinearLayout zzLayout, RelativeLayout bottomBar,
                                         AutoPollRecyclerView activeList, RecyclerView tagList, RecyclerView optionList, AutoPollRecyclerView pollListA, AutoPollRecyclerView pollListB,
                                         TextView medicalText, RecyclerView medicalList, TextView textA, TextView textB, Button actionButton, TextView textC, TextView textD,
                                         TextView textE, TextView groupsHint, TextView praiseText, TextView trampleText, TextView ntOne, TextView ntThree, TextView ntTwo,
                                         TextView name, TextView textF, TextView textG, TextView textH, TextView textI, TextView textJ, TextView questionTitle,
                                         TextView textK, TextView textL, TextView textM, TextView textN, TextView textO, TextView zzValue, View viewLine, View dividerView,
                                         TextView attentionCountView, TextView authText, TextView beatGoalText, TextView caseTopTitle, TextView commentCount, TextView cycleNameView, TextView goalText, TextView likeText, TextView orderText, TextView readView, TextView stepCount, TextView titleView, TextView starLikeNames, RecyclerView caseDetailList, RecyclerView caseTopList, RecyclerView recommendList, AutoPollRecyclerView matchLoopList, AutoPollRecyclerView medicalLoopList, LinearLayout goalLayout, LinearLayout recommendLayout, LinearLayout starCaseLayout) {
        // The Impl passes 0 as _localFieldCount, which matches its onFieldChange reporting no
        // observed field.
        super(_bindingComponent, _root, _localFieldCount);

        // Each final field is assigned exactly once here; Java rejects the constructor if any
        // field is left out.
        this.banner = banner;
        this.caseLayout = caseLayout;
        this.questionLayout = questionLayout;
        this.questionCard = questionCard;
        this.groupA = groupA;
        this.groupB = groupB;
        this.coverImage = coverImage;
        this.avatar = avatar;
        this.rankBg = rankBg;
        this.praiseIcon = praiseIcon;
        this.ticketHintIcon = ticketHintIcon;
        this.trampleIcon = trampleIcon;
        this.tagIcon = tagIcon;
        this.xhIcon = xhIcon;
        this.zzIcon = zzIcon;
        this.zzAttentIcon = zzAttentIcon;
        this.headerLayout = headerLayout;
        this.praiseLayout = praiseLayout;
        this.trampleLayout = trampleLayout;
        this.zzLayout = zzLayout;
        this.bottomBar = bottomBar;
        this.activeList = activeList;
        this.tagList = tagList;
        this.optionList = optionList;
        this.pollListA = pollListA;
        this.pollListB = pollListB;
        this.medicalText = medicalText;
        this.medicalList = medicalList;
        this.textA = textA;
        this.textB = textB;
        this.actionButton = actionButton;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.groupsHint = groupsHint;
        this.praiseText = praiseText;
        this.trampleText = trampleText;
        this.ntOne = ntOne;
        this.ntThree = ntThree;
        this.ntTwo = ntTwo;
        this.name = name;
        this.textF = textF;
        this.textG = textG;
        this.textH = textH;
        this.textI = textI;
        this.textJ = textJ;
        this.questionTitle = questionTitle;
        this.textK = textK;
        this.textL = textL;
        this.textM = textM;
        this.textN = textN;
        this.textO = textO;
        this.zzValue = zzValue;
        this.viewLine = viewLine;
        this.dividerView = dividerView;
        this.attentionCountView = attentionCountView;
        this.authText = authText;
        this.beatGoalText = beatGoalText;
        this.caseTopTitle = caseTopTitle;
        this.commentCount = commentCount;
        this.cycleNameView = cycleNameView;
        this.goalText = goalText;
        this.likeText = likeText;
        this.orderText = orderText;
        this.readView = readView;
        this.stepCount = stepCount;
        this.titleView = titleView;
        this.starLikeNames = starLikeNames;
        this.caseDetailList = caseDetailList;
        this.caseTopList = caseTopList;
        this.recommendList = recommendList;
        this.matchLoopList = matchLoopList;
        this.medicalLoopList = medicalLoopList;
        this.goalLayout = goalLayout;
        this.recommendLayout = recommendLayout;
        this.starCaseLayout = starCaseLayout;
    }

    @NonNull
    public static CaseShareDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes through the two-argument overload with the default component, so this path also
        // ends in inflateInternal with R.layout.view_case_share_detail_head.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CaseShareDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CaseShareDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root when attachToRoot is true and returns the
        // binding created for that layout. With a null root, nothing is attached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_case_share_detail_head, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CaseShareDetailHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the inflated view has no parent and the caller must add
        // it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_case_share_detail_head, null, false, component);
    }

    public static CaseShareDetailHeadBinding bind(@NonNull View view) {
        // Uses the default component. bind works on a view already inflated from this layout
        // instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CaseShareDetailHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for the view is not a
        // CaseShareDetailHeadBinding.
        return (CaseShareDetailHeadBinding) ViewDataBinding.bind(component, view, R.layout.view_case_share_detail_head);
    }


}
