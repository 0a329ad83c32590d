/*
 * Inflates the essay detail layout and looks up its views once, exposing them as final fields to
 * the screen that uses it. The constructor is private, so inflate is the only way to build one,
 * and getRoot returns the inflated root for the caller to display. A field is null when the layout
 * has no view with its id. tvDuty is also null whenever the view found is not a SignTextView.
 */
package com.gartero.chat.activity.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gartero.chat.R;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.centertext.SignTextView;

/**
 * View binding of activity_medical_essay_detail: the views the essay detail screen reads.
 */
public final class MedicalEssayDetailBinding implements ViewBinding {
    /**
     * Each public field below is filled by one findViewById on this root in the constructor and
     * never reassigned.
     */
    private final View root;
    public final RecyclerView rvImages;
    public final AutoPollRecyclerView rvMatch;
    public final TextView tvName;
    public final TextView tvContent;
    public final TextView tvAllComment;
    public final ImageView ivAvatar;
    public final TextView tvZnTitle;
    public final SignTextView tvDuty;
    public final LinearLayout llMatch;
    public final ImageView ibMore;
    public final TextView tvTime;
    public final TextView tvSeeCount;
    public final AppCompatRatingBar ratingBar;

    private MedicalEssayDetailBinding(View root) {
        this.root = root;
        rvImages = root.findViewById(R.id.rv_images);
        rvMatch = root.findViewById(R.id.rv_match);
        tvName = root.findViewById(R.id.tv_name);
        tvContent = root.findViewById(R.id.tv_content);
        tvAllComment = root.findViewById(R.id.tv_all_comment);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvZnTitle = root.findViewById(R.id.tv_zn_title);
        // The layout declares tv_duty as a TextView while SignTextView waits outside the build
        // (it would break the layout accessors); it is bound once the layout names SignTextView.
        View duty = root.findViewById(R.id.tv_duty);
        // The instanceof check yields null rather than a ClassCastException for a plain TextView,
        // so callers must null-check tvDuty before using it.
        tvDuty = duty instanceof SignTextView ? (SignTextView) duty : null;
        llMatch = root.findViewById(R.id.ll_match);
        ibMore = root.findViewById(R.id.ib_more);
        tvTime = root.findViewById(R.id.tv_time);
        tvSeeCount = root.findViewById(R.id.tv_see_count);
        ratingBar = root.findViewById(R.id.rating_bar);
    }

    @NonNull
    public static MedicalEssayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root element's layout attributes
        // have no parent to resolve against until the caller attaches the view.
        return new MedicalEssayDetailBinding(inflater.inflate(R.layout.activity_medical_essay_detail, null, false));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
