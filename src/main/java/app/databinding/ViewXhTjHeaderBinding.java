/*
 * Declares the views of R.layout.view_xh_tj_header, a ConvenientBanner, a CardView, a RecyclerView
 * and two TextViews, and static factories that bind an existing hierarchy or inflate a new one.
 * All factories end in ViewDataBinding.bind or inflateInternal with that layout id and cast the
 * result to this abstract type; the views themselves come from a subclass through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;

public abstract class ViewXhTjHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final CardView adCard;
    @NonNull
    public final RecyclerView rankList;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView toRankText;

    public ViewXhTjHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConvenientBanner banner
            , CardView adCard
            , RecyclerView rankList
            , TextView headerText
            , TextView toRankText
    ) {
        // The five views are stored as given, with no null check; a subclass must pass them in
        // this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.adCard = adCard;
        this.rankList = rankList;
        this.headerText = headerText;
        this.toRankText = toRankText;
    }

    public static ViewXhTjHeaderBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the component.
        return bindWithComponent( view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewXhTjHeaderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the library's binding for view_xh_tj_header derives from this
        // class.
        return (ViewXhTjHeaderBinding)ViewDataBinding.bind(component, view, R.layout.view_xh_tj_header);
    }

    @NonNull
    public static ViewXhTjHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // inflate passes no parent, so the result is detached and root-only XML layout attributes
        // are not applied.
        return inflateWithComponent( inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewXhTjHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params; attachToRoot decides whether the view is also added to it.
        return inflateWithParentAndComponent( inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewXhTjHeaderBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewXhTjHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_xh_tj_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewXhTjHeaderBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewXhTjHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_xh_tj_header, null, false, component);
    }
}
