/*
 * Carries out the home tab binding. The constructor maps the inflated views into slots. Each
 * rebind reads the dirty bits, rebuilds the evaluate click listener when the fragment changed, and
 * lets both included bindings run their own pass. Bits are set by invalidateAll, setFragment and
 * onFieldChange, all under the instance lock, and cleared in executeBindings, so a change that
 * lands during a pass is kept for the next one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.BR;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment;
import com.youth.banner.Banner;

/**
 * Binds fragment_first: the evaluate entry calls the fragment's onClick; the included layouts bind
 * themselves.
 */
public class FragmentFirstBindingImpl extends FragmentFirstBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the tagged evaluate text, 2 and 3 the two included layouts
        // placed inside slot 0, and 4 and 5 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"include_first_title", "inclued_fishing_select"}, new int[] {2, 3}, new int[] {R.layout.include_first_title, R.layout.inclued_fishing_select});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags: 0x1L includeTop, 0x2L headerBinding, 0x4L fragment, 0x8L everything
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are watched, the included bindings, which onFieldChange sees as ids 0
        // and 1.
        super(bindingComponent, root, 2
                , (TextView) bindings[1]
                , (Banner) bindings[4]
                , (ViewPager) bindings[5]
                , (IncludeFirstTitleBinding) bindings[2]
                , (IncludedFishingSelectBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Mapping is done by now, so the layout tag on this view is cleared.
        this.tvEvaluate.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the everything bit, so the first pass installs
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Included bindings are invalidated too, because their state is not covered by this
        // binding's flags.
        includeTop.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, so callers waiting for a settled
        // view wait for the children as well.
        if (includeTop.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The fragment is accepted under the BR.binding id; any other id returns false, which
        // tells the caller it is not a variable of this layout.
        if (BR.binding == variableId) {
            setFragment((FirstFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFragment(@Nullable FirstFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers registered on this binding under the same id that setVariable
        // accepts.
        notifyPropertyChanged(BR.binding);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTop.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the two included bindings and a whole-object change are handled; for example, id 1
        // sets 1L << 1, which is the headerBinding bit 0x2.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xc covers the fragment and everything bits. After invalidateAll, 0x8 & 0xc is nonzero,
        // so the listener is set. A change in includeTop alone gives 0x1 & 0xc == 0, so the
        // listener is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {
            FirstFragment handler = mFragment;
            // The method reference captures the fragment of this pass; a null fragment removes the
            // listener, and a later setFragment rebuilds it.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.tvEvaluate.setOnClickListener(listener);
        }
        // Included bindings are handed to executeBindingsOn on every pass, whatever this binding's
        // own bits say.
        executeBindingsOn(includeTop);
        executeBindingsOn(headerBinding);
    }
}
