/*
 * Binds item_img, a FrameLayout root holding one ImageView, and gives callers typed access to that
 * image. There are no variables, so whoever holds the binding loads the picture into imageView.
 * The usual cycle still runs: construction marks the binding dirty and requests a rebind, and
 * executeBindings only clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

/**
 * Data binding of item_img, one detail picture of a goods.
 */
public class ItemImgBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // image_view takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.image_view, 1);
    }

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ImageView imageView;
    // dirty flags: 0x1L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemImgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemImgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 must be an ImageView; any other view type throws ClassCastException here.
        this.imageView = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then links the root view to this binding.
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
        // Returns false for every id, since the layout declares no variables to set.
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

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // For list rows, pass the parent with attachToRoot false so its layout parameters apply
        // without adding the view twice.
        return DataBindingUtil.inflate(inflater, R.layout.item_img, root, attachToRoot);
    }

    @NonNull
    public static ItemImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps an item view inflated elsewhere instead of creating a new one.
     */
    public static ItemImgBinding bind(@NonNull View view) {
        return (ItemImgBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_img);
    }
}
