/*
 * Data-binding class for a layout made of a root RelativeLayout, an image and a hint text view.
 * The constructor maps the views into a three-slot array, tags the root and marks everything
 * dirty. No variables or observable fields are bound, so executeBindings only clears dirtyFlags
 * and the other overrides report nothing to update.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvaria.udiao685216.R;

public class FollowCityLayoutBinding extends FollowCityLayoutBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots in the bindings array: follow_city_img goes to 1 and hint_text to 2, while slot 0 is
     * the root, cast to RelativeLayout in the constructor.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    /**
     * Starts at -1, so hasPendingBindings returns true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_ID_MAP.put(R.id.follow_city_img, 1);
        VIEW_ID_MAP.put(R.id.hint_text, 2);
    }

    public FollowCityLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    public FollowCityLayoutBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 and calling requestRebind schedules one executeBindings pass,
                // which resets the flags to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Accepts every id and stores nothing.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
