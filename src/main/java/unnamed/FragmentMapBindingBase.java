/*
 * Declares the typed views of the map location picker layout, which a concrete binding fills in
 * through the protected constructor. The title bar is an included layout with its own binding,
 * registered as a child so it follows this binding's rebinds and lifecycle owner. No variables are
 * declared, so screen code drives the search box, result list, map and location button directly
 * through these fields. Instances come from inflate or bind on activity_select_map.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.elreria.baselib.widget.seach.SearchView;
import com.lanvaria.udiao685216.R;

/**
 * Data binding of activity_select_map, the map location picker: title bar, search box, the result
 * list, the map and the my-location button.
 */
public abstract class FragmentMapBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout searchLayout;

    @NonNull
    public final FrameLayout mapLayout;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final ImageView locationButton;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final SearchView searchView;

    protected FragmentMapBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout searchLayout,
            FrameLayout mapLayout,
            IncludeMarketTitlebarBinding titleBar,
            ImageView locationButton,
            MapView mapView,
            RecyclerView searchList,
            SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchLayout = searchLayout;
        this.mapLayout = mapLayout;
        this.titleBar = titleBar;
        // Without this registration, the title bar's binding would not be executed or invalidated
        // along with this one.
        setContainedBinding(this.titleBar);
        this.locationButton = locationButton;
        this.mapView = mapView;
        this.searchList = searchList;
        this.searchView = searchView;
    }

    @NonNull
    public static FragmentMapBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Despite the class name, the layout inflated and bound here is activity_select_map; the
        // cast in bind depends on that same id.
        return DataBindingUtil.inflate(inflater, R.layout.activity_select_map, root, attachToRoot);
    }

    @NonNull
    public static FragmentMapBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMapBindingBase bind(@NonNull View view) {
        return (FragmentMapBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_map);
    }
}
