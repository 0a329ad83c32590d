/*
 * Holds five TextView references for R.layout.view_header_work_patient_manage_v3 and the static
 * factories that produce them. bind wraps an existing hierarchy and the inflate variants create
 * one; all funnel into ViewDataBinding.bind or inflateInternal with that layout id and cast the
 * result to this abstract type. Views arrive only through the constructor, called by a subclass.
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

public abstract class ViewHeaderWorkPatientManageV3Binding extends ViewDataBinding {
    @NonNull
    public final TextView historyText;
    @NonNull
    public final TextView msgText;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TextView referralText;
    @NonNull
    public final TextView searchText;

    public ViewHeaderWorkPatientManageV3Binding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView historyText
            , TextView msgText
            , TextView noticeText
            , TextView referralText
            , TextView searchText
    ) {
        // Parameter order is the contract with the subclass: all five share the TextView type, so
        // passing two views in swapped order still compiles but fills the wrong fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.historyText = historyText;
        this.msgText = msgText;
        this.noticeText = noticeText;
        this.referralText = referralText;
        this.searchText = searchText;
    }

    public static ViewHeaderWorkPatientManageV3Binding bind(@NonNull View view) {
        // Supplies DataBindingUtil.getDefaultComponent() as the component; the @Deprecated overload takes one from the caller.
        return bindWithComponent( view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHeaderWorkPatientManageV3Binding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the library's binding for this layout id derives from this class.
        return (ViewHeaderWorkPatientManageV3Binding)ViewDataBinding.bind(component, view, R.layout.view_header_work_patient_manage_v3);
    }

    @NonNull
    public static ViewHeaderWorkPatientManageV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent( inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewHeaderWorkPatientManageV3Binding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params and, when attachToRoot is true, also receives the inflated
        // view.
        return inflateWithParentAndComponent( inflater, root, attachToRoot,DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHeaderWorkPatientManageV3Binding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewHeaderWorkPatientManageV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_header_work_patient_manage_v3, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewHeaderWorkPatientManageV3Binding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view comes back detached.
        return (ViewHeaderWorkPatientManageV3Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_header_work_patient_manage_v3, null, false, component);
    }
}
