/*
 * Holds direct references to the views of R.layout.view_essay_header and offers static ways to get
 * one: bind wraps an existing view hierarchy, and the inflate variants create the hierarchy first.
 * Every factory ends in ViewDataBinding.bind or inflateInternal, which return the concrete binding
 * the library produces for that layout, cast here to this abstract type. The constructor only
 * stores what a subclass hands it; this class does no view lookup of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.widget.AutoPollRecyclerView;
import com.gartero.chat.widget.centertext.SignTextView;

public abstract class ViewEssayHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AutoPollRecyclerView autoPollRecyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final SignTextView signText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView shareText;
    @NonNull
    public final TextView viewCountText;
    @NonNull
    public final ImageView moreButton;

    public ViewEssayHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , CircleImageView avatarView
            , LinearLayout layout
            , AppCompatRatingBar ratingBar
            , RecyclerView recyclerView
            , AutoPollRecyclerView autoPollRecyclerView
            , TextView titleText
            , TextView nameText
            , TextView contentText
            , SignTextView signText
            , TextView dateText
            , TextView likeText
            , TextView commentText
            , TextView shareText
            , TextView viewCountText
            , ImageView moreButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.layout = layout;
        this.ratingBar = ratingBar;
        this.recyclerView = recyclerView;
        this.autoPollRecyclerView = autoPollRecyclerView;
        this.titleText = titleText;
        this.nameText = nameText;
        this.contentText = contentText;
        this.signText = signText;
        this.dateText = dateText;
        this.likeText = likeText;
        this.commentText = commentText;
        this.shareText = shareText;
        this.viewCountText = viewCountText;
        this.moreButton = moreButton;
    }

    public static ViewEssayHeaderBinding bind(@NonNull View view) {
        // bind and the inflate methods supply DataBindingUtil.getDefaultComponent() as the component; the @Deprecated overloads
        // take one from the caller.
        return bindWithComponent( view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewEssayHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding the library builds for view_essay_header is a
        // subclass of this type; view is expected to be the root of that layout.
        return (ViewEssayHeaderBinding)ViewDataBinding.bind(component, view, R.layout.view_essay_header);
    }

    @NonNull
    public static ViewEssayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so layout attributes on the XML root that need a parent are not
        // applied.
        return inflateWithComponent( inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewEssayHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view; when attachToRoot is true the view is
        // also added to root.
        return inflateWithParentAndComponent( inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewEssayHeaderBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Shared path for the parented inflate; inflateWithParent differs only by fixing the
        // component to the default.
        return (ViewEssayHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_essay_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewEssayHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the parented path with root null and attachToRoot false, so the returned view
        // has no parent until a caller adds it.
        return (ViewEssayHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_essay_header, null, false, component);
    }
}
