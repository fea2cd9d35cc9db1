/*
 * Abstract data-binding base for the fragment_city_manage layout. It holds five non-null view
 * references, three RelativeLayouts and two RecyclerViews, plus a bindable CityManageFragment
 * variable whose setter each subclass supplies. The static inflate and bind helpers pass that
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent() in its place.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.CityManageFragment;

public abstract class FragmentCityManageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView cityRecyclerView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView selectedRecyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  @Bindable
  public CityManageFragment mFragment;

  public FragmentCityManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout, RelativeLayout contentLayout, RecyclerView cityRecyclerView,
      RecyclerView selectedRecyclerView, RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.cityRecyclerView = cityRecyclerView;
    this.selectedRecyclerView = selectedRecyclerView;
    this.topLayout = topLayout;
  }

  @NonNull
  public static FragmentCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCityManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast only succeeds if the binding produced for this layout is a subclass of this type;
    // otherwise it throws ClassCastException.
    return (FragmentCityManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_city_manage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCityManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the new view is not attached and gets no
    // layout params from a parent.
    return (FragmentCityManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_city_manage, null, false, component);
  }

  public static FragmentCityManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCityManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the view is expected
    // to come from fragment_city_manage.
    return (FragmentCityManageBinding) ViewDataBinding.bind(component, view, R.layout.fragment_city_manage);
  }

  @Nullable
  public CityManageFragment getFragment() {
    return mFragment;
  }

  /**
   * getFragment returns mFragment, so an implementation that does not assign that field leaves
   * getFragment returning null.
   */
  public abstract void setFragment(@Nullable CityManageFragment fragment);
}
