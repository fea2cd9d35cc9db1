/*
 * Abstract binding of the main layout. The generated subclass passes eight views to the
 * constructor and implements setActivity. This class keeps those views as public fields beside the
 * bindable activity reference. There are no includes, so no child binding is linked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.widget.NoScrollChangeHViewPager;
import com.lanvaria.udiao685216.widget.fishinglist.UDMapView;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Data binding of activity_main, the main screen: the top bar with the city text, the third left
 * icon and the right-hand text (their clicks go to the activity), the tab pager, the bottom tabs and
 * the map view.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imgLeftThree;

    @NonNull
    public final TextView left;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final PageNavigationView tab;

    @NonNull
    public final SuperTextView tvRightTwo;

    @NonNull
    public final UDMapView mapView;

    @NonNull
    public final NoScrollChangeHViewPager viewPager;

    /**
     * The reference the layout's click expressions read. getActivity returns it directly, so it is
     * null until assigned.
     */
    @Bindable
    protected MainActivity mActivity;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout,
            ImageView imgLeftThree,
            TextView left,
            RelativeLayout topBar,
            PageNavigationView tab,
            SuperTextView tvRightTwo,
            UDMapView mapView,
            NoScrollChangeHViewPager viewPager) {
        // _localFieldCount comes from the subclass and sets how many observed fields the base
        // class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imgLeftThree = imgLeftThree;
        this.left = left;
        this.topBar = topBar;
        this.tab = tab;
        this.tvRightTwo = tvRightTwo;
        this.mapView = mapView;
        this.viewPager = viewPager;
    }

    public abstract void setActivity(@Nullable MainActivity activity);

    @Nullable
    public MainActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Reaches the generated subclass for activity_main through DataBindingUtil; when
        // attachToRoot is true, the inflated root is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent ViewGroup.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_main, using the default binding component.
        return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }
}
