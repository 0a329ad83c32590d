/*
 * Wraps the view_xh_my_header layout in a binding with two view fields, a RecyclerView and a
 * DrawableEndCenterTextView, plus static factories to inflate the layout or bind an existing view.
 * Each factory without a component adds DataBindingUtil's default component and calls a deprecated
 * overload, which passes the fixed layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gartero.chat.R;
import com.gartero.chat.widget.centertext.DrawableEndCenterTextView;

public abstract class XhMyHeaderBinding extends ViewDataBinding {

    
    @androidx.annotation.NonNull
    public final RecyclerView recyclerList;

    @androidx.annotation.NonNull
    public final DrawableEndCenterTextView textAction;

    /**
     * Both views are stored once as final fields; localFieldCount goes to ViewDataBinding to size
     * its observed-field table.
     */
    public XhMyHeaderBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerList, DrawableEndCenterTextView textAction) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerList = recyclerList;
        this.textAction = textAction;
    }

    
    @androidx.annotation.NonNull
    public static XhMyHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    
    public static XhMyHeaderBinding bind(@androidx.annotation.NonNull View view) {
        // Binds a view already inflated from view_xh_my_header with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    
    @androidx.annotation.NonNull
    public static XhMyHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and detached, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static XhMyHeaderBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast throws ClassCastException if the binding for this layout id is not an
        // XhMyHeaderBinding.
        return (XhMyHeaderBinding) ViewDataBinding.bind(component, view, R.layout.view_xh_my_header);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static XhMyHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here; root and attachToRoot keep their LayoutInflater
        // meaning.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_xh_my_header, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static XhMyHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Null parent and no attaching, so the caller must add the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_xh_my_header, null, false, component);
    }
}
