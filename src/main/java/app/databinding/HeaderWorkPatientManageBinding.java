/*
 * Holds the five TextViews of the view_header_work_patient_manage layout and provides static
 * factories to inflate that layout or bind an existing view. Overloads without a component fetch
 * DataBindingUtil's default component and forward to deprecated ones that call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fixed layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

public abstract class HeaderWorkPatientManageBinding extends ViewDataBinding {

    
    @androidx.annotation.NonNull
    public final TextView textHistory;

    @androidx.annotation.NonNull
    public final TextView textMsg;

    @androidx.annotation.NonNull
    public final TextView textSearch;

    @androidx.annotation.NonNull
    public final TextView textNotice;

    @androidx.annotation.NonNull
    public final TextView textReferral;

    /**
     * The parameter order (history, msg, notice, referral, search) differs from the field order;
     * matching is by position, so swapping two TextViews compiles but misbinds them.
     */
    public HeaderWorkPatientManageBinding(Object bindingComponent, View root, int localFieldCount, TextView textHistory, TextView textMsg, TextView textNotice,
                                          TextView textReferral, TextView textSearch) {
        super(bindingComponent, root, localFieldCount);
        this.textHistory = textHistory;
        this.textMsg = textMsg;
        this.textNotice = textNotice;
        this.textReferral = textReferral;
        this.textSearch = textSearch;
    }

    @androidx.annotation.NonNull
    public static HeaderWorkPatientManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the given parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    @androidx.annotation.NonNull
    public static HeaderWorkPatientManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent and detached, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    
    public static HeaderWorkPatientManageBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static HeaderWorkPatientManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Shared inflate path with the layout id fixed; root and attachToRoot follow
        // LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_work_patient_manage, root, attachToRoot, component);
    }

    @Deprecated
    public static HeaderWorkPatientManageBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not a
        // HeaderWorkPatientManageBinding.
        return (HeaderWorkPatientManageBinding) ViewDataBinding.bind(component, view, R.layout.view_header_work_patient_manage);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static HeaderWorkPatientManageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent and false for attaching, so the view comes back detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_header_work_patient_manage, null, false, component);
    }
}
