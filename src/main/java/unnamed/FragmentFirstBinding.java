/*
 * Holds typed references to the views of the home tab layout and the fragment variable that drives
 * it. A concrete binding fills these in through the protected constructor. Callers get an instance
 * from inflate or bind, then call setFragment so that clicks reach the fragment. The two included
 * layouts keep their own bindings and are registered here as children, so they rebind together
 * with this one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment;
import com.youth.banner.Banner;

/**
 * Data binding of fragment_first, the home tab: the shortcut row (include_first_title), the
 * banner, the evaluate entry, the catch-list tabs (inclued_fishing_select) and their pager.
 */
public abstract class FragmentFirstBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEvaluate;

    @NonNull
    public final Banner banner;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final IncludeFirstTitleBinding includeTop;

    @NonNull
    public final IncludedFishingSelectBinding headerBinding;

    /**
     * Read by getFragment and by the subclass when it builds click listeners. It is written only
     * through setFragment, which the subclass implements so it can also mark the binding dirty.
     */
    @Bindable
    protected FirstFragment mFragment;

    protected FragmentFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvEvaluate,
            Banner banner,
            ViewPager viewPager,
            IncludeFirstTitleBinding includeTop,
            IncludedFishingSelectBinding headerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEvaluate = tvEvaluate;
        this.banner = banner;
        this.viewPager = viewPager;
        this.includeTop = includeTop;
        // Registering the included binding as contained ties it to this binding's lifecycle owner
        // and rebind cycle; headerBinding below is registered the same way.
        setContainedBinding(this.includeTop);
        this.headerBinding = headerBinding;
        setContainedBinding(this.headerBinding);
    }

    public abstract void setFragment(@Nullable FirstFragment fragment);

    @Nullable
    public FirstFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_first, root, attachToRoot);
    }

    @NonNull
    public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view comes back unattached and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    public static FragmentFirstBinding bind(@NonNull View view) {
        return (FragmentFirstBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_first);
    }
}
