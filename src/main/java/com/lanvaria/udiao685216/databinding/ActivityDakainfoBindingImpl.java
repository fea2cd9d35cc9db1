/*
 * Connects the activity_dakainfo layout to its binding fields. The static tables map 14 view
 * slots, with the include_titlebar layout in slot 1, and the constructor casts each slot to the
 * field it fills. The layout has no variables of its own, so setVariable refuses everything, and
 * executeBindings only clears the flags and runs the included title bar's bindings. mDirtyFlags
 * holds pending work, and invalidateAll, onFieldChange and executeBindings read and change it
 * under the object's lock. The title bar is invalidated and given the lifecycle owner along with
 * this binding.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

import unnamed.ActivityDakainfoBinding;
import unnamed.ToolbarBinding;

/**
 * Binds activity_dakainfo; it has no variables, the included title bar binds itself.
 */
public class ActivityDakainfoBindingImpl extends ActivityDakainfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 is the slot count passed to mapBindings. The include entry places include_titlebar at
        // slot 1, under the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"include_titlebar"}, new int[] {1}, new int[] {R.layout.include_titlebar});
        // Views that have ids but no binding expressions get fixed slots 2 to 13, matching the
        // casts in the constructor, so changing a number here needs the same change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.image_view_first, 3);
        sViewsWithIds.put(R.id.image_view_second, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.image_view_third, 6);
        sViewsWithIds.put(R.id.image_view_fourth, 7);
        sViewsWithIds.put(R.id.subtitle_text, 8);
        sViewsWithIds.put(R.id.recycler_list, 9);
        sViewsWithIds.put(R.id.label_one, 10);
        sViewsWithIds.put(R.id.label_two, 11);
        sViewsWithIds.put(R.id.label_three, 12);
        sViewsWithIds.put(R.id.label_four, 13);
    }

    // dirty flags: 0x1L titleBar, 0x2L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDakainfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityDakainfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the title bar, which onFieldChange accepts as
        // local field 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (ToolbarBinding) bindings[1]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind; being nonzero, it makes hasPendingBindings report work
            // until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, so callers also wait for it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0 sets its bit, 0x1; any other pair is ignored and
        // returns false.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
