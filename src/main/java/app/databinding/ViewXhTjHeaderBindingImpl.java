/*
 * Concrete subclass of ViewXhTjHeaderBinding with no variables: mapBindings fills a 6-slot array
 * from the root using the static id-to-slot map, and the constructor casts each slot and passes it
 * in the parent's order, keeping slot 0 as rootLayout. A long dirty flag under the instance lock
 * is its only mutable state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.gartero.chat.R;

public class ViewXhTjHeaderBindingImpl extends ViewXhTjHeaderBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public ViewXhTjHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slot 0 for the root and slots 1 to 5 from the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored or checked; true comes back for any variableId.
        return true;
    }

    static {
        includes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot order differs from the parent's parameter order: ad_banner in slot 5 is the first
        // argument, banner, while text_j in slot 1 becomes headerText.
        sViewsWithIds.put(R.id.text_j, 1);
        sViewsWithIds.put(R.id.tv_to_rank, 2);
        sViewsWithIds.put(R.id.rank_list, 3);
        sViewsWithIds.put(R.id.ad_card, 4);
        sViewsWithIds.put(R.id.ad_banner, 5);
    }

    public ViewXhTjHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // -1 sets all bits until invalidateAll overwrites it with 1 at the end.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after rootLayout is set, so the rebind it requests sees the finished object.
        invalidateAll();
    }

}
