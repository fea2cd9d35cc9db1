/*
 * Abstract data binding holder for the membership payment layout. It keeps typed references to the
 * price and description texts, the two payment rows and their selection marks, the pay text and an
 * included title bar, plus one bindable activity variable. inflate and bind return the generated
 * subclass, whose setHandler stores the activity so the layout's click expressions reach it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BuyVipActivity;

/**
 * Data binding of activity_vip_pay, the membership payment screen: title bar, order price and
 * description, the WeChat and Alipay rows with their check marks, and the pay text; the rows, marks
 * and pay text call the activity.
 */
public abstract class ActivityVipPayBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clPayWay;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final IncludeMarketTitlebarBinding titleBar;

    @NonNull
    public final ImageView ivSelectWechart;

    @NonNull
    public final ImageView ivSelectAlipay;

    @NonNull
    public final DrawableTextView tvWechart;

    @NonNull
    public final TextView tvDecide;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final DrawableTextView tvAlipay;

    @NonNull
    public final View viewLinepay;

    /**
     * Null until setHandler runs; getHandler only reads it.
     */
    @Bindable
    protected BuyVipActivity mActivity;

    /**
     * The generated subclass passes the views in this parameter order; _localFieldCount is the
     * number of observable fields it watches.
     */
    protected ActivityVipPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clPayWay,
            ConstraintLayout clTop,
            IncludeMarketTitlebarBinding titleBar,
            ImageView ivSelectWechart,
            ImageView ivSelectAlipay,
            DrawableTextView tvWechart,
            TextView tvDecide,
            TextView tvPrice,
            TextView tvDescription,
            DrawableTextView tvAlipay,
            View viewLinepay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clPayWay = clPayWay;
        this.clTop = clTop;
        this.titleBar = titleBar;
        // Makes this binding the container of the title bar binding, so the child's rebind
        // requests run through this one.
        setContainedBinding(this.titleBar);
        this.ivSelectWechart = ivSelectWechart;
        this.ivSelectAlipay = ivSelectAlipay;
        this.tvWechart = tvWechart;
        this.tvDecide = tvDecide;
        this.tvPrice = tvPrice;
        this.tvDescription = tvDescription;
        this.tvAlipay = tvAlipay;
        this.viewLinepay = viewLinepay;
    }

    public abstract void setHandler(@Nullable BuyVipActivity activity);

    @Nullable
    public BuyVipActivity getHandler() {
        return mActivity;
    }

    @NonNull
    public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_vip_pay; with attachToRoot false, root only supplies layout params and
        // the caller attaches the view.
        return DataBindingUtil.inflate(inflater, R.layout.activity_vip_pay, root, attachToRoot);
    }

    @NonNull
    public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityVipPayBinding bind(@NonNull View view) {
        // Binds an existing view inflated from activity_vip_pay, using the default binding
        // component.
        return (ActivityVipPayBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip_pay);
    }
}
