/*
 * Holds typed references to the views of the market search layout and offers static factories that
 * inflate or bind that layout through the data binding runtime. The inflate and bind overloads
 * that take no component pass DataBindingUtil's default component to the deprecated overloads that
 * do take one. Those hand the layout id to ViewDataBinding, which builds the concrete subclass and
 * supplies every view argument. The constructor stores each view and registers the included
 * layout's binding with this one.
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

import com.lanvaria.udiao685216.R;
import com.elreria.baselib.widget.seach.SearchView;

/**
 * Abstract because ViewDataBinding's inflate and bind return a concrete subclass for this layout;
 * every field is final and marked non-null, so each is set exactly once in the constructor.
 */
public abstract class ActivityMarketSearchBinding extends ViewDataBinding {
    @NonNull
    public final   ConstraintLayout layoutFirst;
    @NonNull
    public final   ConstraintLayout layoutSecond;
    @NonNull
    public final   ConstraintLayout layoutThird;
    @NonNull
    public final   ConstraintLayout layoutFourth;
    @NonNull
    public final   ImageView imageFirst;
    @NonNull
    public final   RecyclerView recyclerFirst;
    @NonNull
    public final   RecyclerView recyclerSecond;
    @NonNull
    public final   ImageView imageSecond;
    @NonNull
    public final   ImageView imageThird;
    @NonNull
    public final   ImageView imageFourth;
    @NonNull
    public final   RecyclerView recyclerThird;
    @NonNull
    public final   RelativeLayout relativeLayout;
    @NonNull
    public final   TextView textFirst;
    @NonNull
    public final   SearchView searchView;
    @NonNull
    public final   TextView textSecond;
    @NonNull
    public final   TextView textThird;
    /**
     * Unlike the other fields this holds a binding object rather than a view, which is why the
     * constructor also registers it with this parent binding.
     */
    @NonNull
    public final IncludeLayoutBinding included;

    /**
     * Parameters arrive in a different order from the field declarations, with included placed
     * after recyclerSecond, so callers must follow this signature rather than the field order.
     */
    public ActivityMarketSearchBinding(Object dataBindingComponent, View root, int localFieldCount,
                                        ConstraintLayout layoutFirst,
                                        ConstraintLayout layoutSecond,
                                        ConstraintLayout layoutThird,
                                        ConstraintLayout layoutFourth,
                                        ImageView imageFirst,
                                        RecyclerView recyclerFirst,
                                        RecyclerView recyclerSecond,
                                        IncludeLayoutBinding included,
                                        ImageView imageSecond,
                                        ImageView imageThird,
                                        ImageView imageFourth,
                                        RecyclerView recyclerThird,
                                        RelativeLayout relativeLayout,
                                        TextView textFirst,
                                        SearchView searchView,
                                        TextView textSecond,
                                        TextView textThird) {
        super(dataBindingComponent, root, localFieldCount);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.imageFirst = imageFirst;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.included = included;
        // Links the included binding to this parent through ViewDataBinding, right after the field
        // is assigned so the stored reference is the one registered.
        setContainedBinding(this.included);
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.recyclerThird = recyclerThird;
        this.relativeLayout = relativeLayout;
        this.textFirst = textFirst;
        this.searchView = searchView;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @NonNull
    public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){
        // Inflates R.layout.activity_market_search under the given parent, which may be null;
        // attachToRoot decides whether the inflated root is added to that parent.
        return ViewDataBinding.inflateInternal(inflater,R.layout.activity_market_search,root,attachToRoot,component);
    }

    @NonNull
    public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMarketSearchBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){
        // Passes a null parent and false, so the root gets no layout parameters from a parent and
        // the caller must add it to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater,R.layout.activity_market_search,null,false,component);
    }

    public static ActivityMarketSearchBinding bind(@NonNull View view){
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMarketSearchBinding bind(@NonNull View view,@Nullable Object component){
        // ViewDataBinding.bind returns a general binding type for the layout id, so the result is
        // cast; the view is expected to be the root of this layout.
        return (ActivityMarketSearchBinding) ViewDataBinding.bind(component,view,R.layout.activity_market_search);
    }
}
