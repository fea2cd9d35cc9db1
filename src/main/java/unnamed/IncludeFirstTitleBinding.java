/*
 * Gives the home tab typed access to the five shortcut text views of include_first_title and holds
 * a FirstFragment as its layout variable. The caller inflates or binds the layout, then passes the
 * fragment to setFragment.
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

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment;

/**
 * Data binding of include_first_title, the shortcut row of the home tab: fishing spots, membership,
 * check-in, market and teaching, whose clicks go to the fragment.
 */
public abstract class IncludeFirstTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView spot;

    @NonNull
    public final TextView member;

    @NonNull
    public final TextView dk;

    @NonNull
    public final TextView market;

    @NonNull
    public final TextView teach;

    /**
     * Read by getFragment. Nothing here assigns it, so it is null until the concrete setFragment
     * stores a fragment.
     */
    @Bindable
    protected FirstFragment mFragment;

    /**
     * All five views are TextViews, so argument order alone decides which field gets which view.
     */
    protected IncludeFirstTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView spot,
            TextView member,
            TextView dk,
            TextView market,
            TextView teach) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spot = spot;
        this.member = member;
        this.dk = dk;
        this.market = market;
        this.teach = teach;
    }

    public abstract void setFragment(@Nullable FirstFragment fragment);

    @Nullable
    public FirstFragment getFragment() {
        return mFragment;
    }

    /**
     * With attachToRoot false, the returned root still has to be added to a container by the
     * caller.
     */
    @NonNull
    public static IncludeFirstTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_first_title, root, attachToRoot);
    }

    @NonNull
    public static IncludeFirstTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeFirstTitleBinding bind(@NonNull View view) {
        return (IncludeFirstTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_first_title);
    }
}
