/*
 * Abstract data binding for the fragment_search_city layout: it keeps final references to its
 * views, including a ViewStubProxy for a stub, and a bindable fragment variable set by a subclass.
 * Static inflate and bind factories pass the fixed layout id to ViewDataBinding, defaulting the
 * component from DataBindingUtil; overloads taking an explicit component are deprecated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.SearchCityFragment;

public abstract class FragmentSearchCityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView close;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final TextView hot;

  /**
   * noInputLayout wraps a ViewStub, and its view exists only after the stub is inflated.
   */
  @NonNull
  public final ViewStubProxy noInputLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final EditText searchKey;

  @NonNull
  public final RelativeLayout layoutHeader;

  @NonNull
  public final TextView text;

  /**
   * Holds the last fragment passed to a subclass's setFragment and stays null until then.
   */
  @Bindable
  public SearchCityFragment mFragment;

  /**
   * The views come already resolved from the layout; unlike an included layout, the stub proxy is
   * stored without registering a contained binding.
   */
  public FragmentSearchCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutRoot, TextView cancle, ImageView close, GridView gridview,
      TextView hot, ViewStubProxy noInputLayout, RecyclerView recyclerview,
      RelativeLayout layoutSearch, EditText searchKey, RelativeLayout layoutHeader,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.cancle = cancle;
    this.close = close;
    this.gridview = gridview;
    this.hot = hot;
    this.noInputLayout = noInputLayout;
    this.recyclerview = recyclerview;
    this.layoutSearch = layoutSearch;
    this.searchKey = searchKey;
    this.layoutHeader = layoutHeader;
    this.text = text;
  }

  /**
   * No storage happens here; a subclass must write mFragment for getFragment to return it.
   */
  public abstract void setFragment(@Nullable SearchCityFragment fragment);

  @Nullable
  public SearchCityFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id picks the binding class inside inflateInternal; the cast assumes it is this
    // type or a subclass.
    return (FragmentSearchCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_city, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, giving a detached view without parent-derived layout
    // parameters.
    return (FragmentSearchCityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_city, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view of fragment_search_city rather than inflating one.
   */
  public static FragmentSearchCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchCityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Resolves through ViewDataBinding.bind with the layout id and casts the result.
    return (FragmentSearchCityBinding)bind(bindingComponent, view, R.layout.fragment_search_city);
  }
}
