/*
 * Concrete binding for layout_goods_comment. mapBindings collects the ConstraintLayout root and
 * four id-mapped views (cover image, rating bar, the EditText at tv_reward and the picture
 * RecyclerView) into a five-slot array. The constructor hands those four views to the
 * GoodsCommentBinding superclass in that order. Without variables, invalidateAll sets a single
 * everything bit and executeBindings only clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elreria.baselib.widget.RatingBar;
import com.lanvaria.udiao685216.R;

/**
 * Binds layout_goods_comment; it has no variables.
 */
public class LayoutGoodsCommentBinding extends GoodsCommentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers here are the array indices the constructor casts and passes to the
        // superclass, in the same order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.rating_bar, 2);
        sViewsWithIds.put(R.id.tv_reward, 3);
        sViewsWithIds.put(R.id.rv_pics, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutGoodsCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root at 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutGoodsCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout's view at that id has a different
        // type, so the layout and these casts must change together.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RatingBar) bindings[2]
                , (EditText) bindings[3]
                , (RecyclerView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root is held in this class; its marker is cleared and the binding is attached
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
