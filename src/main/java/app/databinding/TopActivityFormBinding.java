/*
 * Abstract binding for the view_top_activity_form layout that holds one TextView reference, which
 * a subclass such as SingleTextBinding supplies from its mapped views. The static inflate
 * overloads inflate the layout and the bind overloads wrap an existing view, both through
 * ViewDataBinding with that layout id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartero.chat.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TopActivityFormBinding extends ViewDataBinding{

    @NonNull
    public final TextView textView;

    public TopActivityFormBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static TopActivityFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Defers to the two-argument overload, so inflation still ends in inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopActivityFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopActivityFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_top_activity_form, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TopActivityFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the caller must attach the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_top_activity_form, null, false, component);
    }

    public static TopActivityFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopActivityFormBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding found for the view is of another type.
        return (TopActivityFormBinding) ViewDataBinding.bind(component, view, R.layout.view_top_activity_form);
    }
}
