/*
 * Exposes the two views of R.layout.view_header_ilink_apply_list, a ClearEditText and a TextView,
 * and static factories that either bind an existing hierarchy or inflate a new one. Each factory
 * reaches ViewDataBinding.bind or inflateInternal with that layout id and casts the returned
 * binding to this abstract type; a subclass supplies the views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.gartero.chat.R;
import com.gartero.chat.widget.ClearEditText;

public abstract class ViewHeaderIlinkApplyListBinding extends ViewDataBinding {
    @NonNull
    public final ClearEditText clearEditText;
    @NonNull
    public final TextView descText;

    public ViewHeaderIlinkApplyListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ClearEditText clearEditText
            , TextView descText
    ) {
        // The views are stored as given; the @NonNull marks are not enforced here.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearEditText = clearEditText;
        this.descText = descText;
    }

    public static ViewHeaderIlinkApplyListBinding bind(@NonNull View view) {
        // Uses DataBindingUtil.getDefaultComponent() as the component; the deprecated overload lets the caller supply one.
        return bindWithComponent( view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHeaderIlinkApplyListBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the library's binding for this layout id derives from this class.
        return (ViewHeaderIlinkApplyListBinding)ViewDataBinding.bind(component, view, R.layout.view_header_ilink_apply_list);
    }

    @NonNull
    public static ViewHeaderIlinkApplyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent( inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderIlinkApplyListBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params; attachToRoot decides whether the new view is also added to
        // it.
        return inflateWithParentAndComponent( inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHeaderIlinkApplyListBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewHeaderIlinkApplyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_header_ilink_apply_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewHeaderIlinkApplyListBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view is returned detached, and root-only layout attributes
        // from the XML are not applied.
        return (ViewHeaderIlinkApplyListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_header_ilink_apply_list, null, false, component);
    }
}
