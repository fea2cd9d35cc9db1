/*
 * Abstract data-binding holder for the activity_dakainfo layout. It keeps final references to that
 * layout's views, including a nested title-bar binding, and offers static factories that either
 * inflate the layout or attach to a view that is already inflated. Each factory without a
 * component argument forwards to the overload that takes one, passing the default component from
 * DataBindingUtil. The object returned is the concrete subclass the data-binding library builds
 * for this layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDakainfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Holds the binding of an included layout rather than a plain view, and the constructor
   * registers it as a child of this binding.
   */
  @NonNull
  public final ToolbarBinding titleBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageViewFirst;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageViewThird;

  @NonNull
  public final ImageView imageViewFourth;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  public ActivityDakainfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ToolbarBinding titleBar, RelativeLayout contentLayout,
      ImageView imageViewFirst, ImageView imageViewSecond, TextView titleText,
      ImageView imageViewThird, ImageView imageViewFourth, TextView subtitleText,
      RecyclerView recyclerList, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    // Registering the title bar as contained routes its rebind requests through this parent
    // binding, so running this binding's pending work also covers the toolbar.
    setContainedBinding(this.titleBar);
    this.contentLayout = contentLayout;
    this.imageViewFirst = imageViewFirst;
    this.imageViewSecond = imageViewSecond;
    this.titleText = titleText;
    this.imageViewThird = imageViewThird;
    this.imageViewFourth = imageViewFourth;
    this.subtitleText = subtitleText;
    this.recyclerList = recyclerList;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @NonNull
  public static ActivityDakainfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDakainfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated with no parent and without attaching, so a container's layout params
    // are not applied and the caller adds the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, com.lanvaria.udiao685216.R.layout.activity_dakainfo, null, false, component);
  }

  @NonNull
  public static ActivityDakainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDakainfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and the binding is returned in
    // both cases.
    return ViewDataBinding.inflateInternal(inflater, com.lanvaria.udiao685216.R.layout.activity_dakainfo, root, attachToRoot, component);
  }

  public static ActivityDakainfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDakainfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from activity_dakainfo, because the looked-up binding is
    // cast to this type.
    return (ActivityDakainfoBinding)ViewDataBinding.bind(component, view, com.lanvaria.udiao685216.R.layout.activity_dakainfo);
  }
}
