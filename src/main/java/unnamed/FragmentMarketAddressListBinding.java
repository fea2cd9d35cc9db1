/*
 * Holds typed references to the four views of the market address list layout, namely a root
 * container, an image, a list and a text view, and offers static factories that inflate or bind
 * that layout. Overloads that take no component pass DataBindingUtil's default component to the
 * deprecated overloads, which hand R.layout.fragment_market_address_list to ViewDataBinding to
 * build the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;

public abstract class FragmentMarketAddressListBinding extends ViewDataBinding {
    @NonNull
    public final   ConstraintLayout rootLayout;
    @NonNull
    public final   ImageView emptyView;
    @NonNull
    public final   RecyclerView recyclerView;
    @NonNull
    public final   TextView addButton;

    /**
     * Stores the four views in the order given; this layout has no included binding, so nothing is
     * registered as contained.
     */
    public FragmentMarketAddressListBinding(Object dataBindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView emptyView, RecyclerView recyclerView, TextView addButton) {
        super(dataBindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }

    @NonNull
    public static FragmentMarketAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMarketAddressListBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){
        // attachToRoot decides whether the inflated root is added to the given parent, which may
        // be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_address_list,root,attachToRoot,component);
    }

    @NonNull
    public static FragmentMarketAddressListBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMarketAddressListBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_market_address_list,null,false,component);
    }

    public static FragmentMarketAddressListBinding bind(@NonNull View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMarketAddressListBinding bind(@NonNull View view,@Nullable Object component){
        // The cast is needed because ViewDataBinding.bind returns a general binding type; the view
        // should be the root of the address list layout.
        return (FragmentMarketAddressListBinding) ViewDataBinding.bind(component,view,R.layout.fragment_market_address_list);
    }
}
