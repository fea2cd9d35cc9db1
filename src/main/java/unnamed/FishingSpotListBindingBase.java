/*
 * Holds the fishing spot list screen's views, the two included bindings for the title bar and
 * index bar, and the activity variable the layout binds to. The host inflates or binds the layout,
 * then calls setActivity; getActivity returns null until then. The included bindings are nested,
 * so a rebind of this binding also updates them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotListActivity;
import com.lanvaria.udiao685216.widget.AttachButton;

/**
 * Data binding of activity_fishingspotlist, the fishing spot list: the market title bar, the index
 * bar (include_finshingspot_title_index), the refreshable list, the empty picture, the publish
 * button and the dimming view.
 */
public abstract class FishingSpotListBindingBase extends ViewDataBinding {
    /**
     * This is a binding, not a view; its views are reached through its own fields or getRoot().
     */
    @NonNull
    public final IncludeFinshingspotTitleIndexBinding titleIndexBinding;

    @NonNull
    public final IncludeMarketTitlebarBinding marketTitlebarBinding;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final AttachButton ivPublish;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View viewDim;

    @Bindable
    protected FishingSpotListActivity activity;

    protected FishingSpotListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeFinshingspotTitleIndexBinding titleIndexBinding,
            IncludeMarketTitlebarBinding marketTitlebarBinding,
            ImageView ivEmpty,
            AttachButton ivPublish,
            RecyclerView recyclerview,
            SwipeRefreshLayout refresh,
            ConstraintLayout rootLayout,
            View viewDim) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleIndexBinding = titleIndexBinding;
        // Links the index bar binding to this one so that its pending bindings run with this
        // binding's rebind; the title bar binding gets the same call next.
        setContainedBinding(this.titleIndexBinding);
        this.marketTitlebarBinding = marketTitlebarBinding;
        setContainedBinding(this.marketTitlebarBinding);
        this.ivEmpty = ivEmpty;
        this.ivPublish = ivPublish;
        this.recyclerview = recyclerview;
        this.refresh = refresh;
        this.rootLayout = rootLayout;
        this.viewDim = viewDim;
    }

    public abstract void setActivity(@Nullable FishingSpotListActivity activity);

    @Nullable
    public FishingSpotListActivity getActivity() {
        return activity;
    }

    @NonNull
    public static FishingSpotListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return DataBindingUtil.inflate(inflater, R.layout.activity_fishingspotlist, root, attachToRoot);
    }

    @NonNull
    public static FishingSpotListBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent: the caller attaches it, and the root's layout_
        // attributes are ignored.
        return inflate(inflater, null, false);
    }

    public static FishingSpotListBindingBase bind(@NonNull View view) {
        // The cast fails if the view's binding belongs to another layout.
        return (FishingSpotListBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fishingspotlist);
    }
}
