/*
 * Generated binding for a map screen layout. A static table assigns view ids and one included
 * title-bar layout to slots of an eight-entry array, and the constructor has the library walk the
 * root view to fill that array before handing the slots to the base class. No variables are bound
 * here, so rebinding only tracks dirty bits and forwards the work to the included title-bar
 * binding. invalidateAll, the change callback and executeBindings all share dirtyFlags under this
 * object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.lanvaria.udiao685216.R;
import com.elreria.baselib.widget.seach.SearchView;

public class FragmentMapBinding extends FragmentMapBindingBase  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: 0 is the root, 1 is the included title bar, and 2 to 7 are the
        // id-tagged views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include is declared on the view in slot 0 and bound into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_market_titlebar"},
            new int[] {1},
            new int[] {R.layout.include_market_titlebar});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot. For example, the view with id rv_list lands in
        // slot 4 and is passed on as the RecyclerView.
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.fl_list, 3);
        sViewsWithIds.put(R.id.rv_list, 4);
        sViewsWithIds.put(R.id.fl_map, 5);
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.iv_mylocation, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentMapBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and field 0 is the included title bar that
        // onFieldChange matches.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (IncludeMarketTitlebarBinding) bindings[1]
            , (ImageView) bindings[7]
            , (MapView) bindings[6]
            , (RecyclerView) bindings[4]
            , (SearchView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then setting the root tag marks this view tree as owned by
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bit such as the title-bar flag
                // is replaced by the full-invalidate bit.
                dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts when either this binding or the included title bar has something to
        // bind.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((IncludeMarketTitlebarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(IncludeMarketTitlebarBinding TitleBar, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps an invalidate-all bit that is already set while also recording the
                    // title-bar change.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before rebinding, so a change reported during the pass sets a
            // fresh bit instead of being lost.
            this.dirtyFlags = 0;
        }
        // Runs the included binding's pending work now, as part of this pass.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flags: 0x1L title bar changed, 0x2L invalidate all
    public long dirtyFlags = 0xffffffffffffffffL;
}
