/*
 * Abstract data binding holder for the record screen layout. It holds typed references to the
 * preview surface, the mode labels, the record button, the picked-image list and the edit bar,
 * plus one bindable activity variable. The static inflate and bind methods return the generated
 * subclass, which finds the views and hands them to the constructor. Its setActivity stores the
 * activity in mActivity so the layout's click expressions can reach it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.record.RecordXActivity;
import com.netease.vcloud.video.render.NeteaseView;
import com.zhihu.matisse.udiao.widget.RecordedButton;

/**
 * Data binding of activity_record, the camera screen: the preview, back and location, the photo,
 * video and album modes, the record button, the picked-pictures list and count, and the video edit
 * bar; the clickable views call the activity.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView back;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView tvXiangce;

    @NonNull
    public final TextView imgNum;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFinish;

    @NonNull
    public final LinearLayout linearlayout;

    @NonNull
    public final RecyclerView imgList;

    @NonNull
    public final RecordedButton recordedButton;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout videoEditLayout;

    @NonNull
    public final TextView tvPaizhao;

    @NonNull
    public final TextView tvShipin;

    @NonNull
    public final TextView finish;

    @NonNull
    public final NeteaseView surfaceView;

    /**
     * Null until setActivity has been called; getActivity only reads this field.
     */
    @Bindable
    protected RecordXActivity mActivity;

    /**
     * Receives the views in the order the generated subclass passes them; there are no included
     * bindings, so no view is registered as contained.
     */
    protected ActivityRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView back,
            TextView address,
            TextView tvXiangce,
            TextView imgNum,
            ImageView ivBack,
            ImageView ivFinish,
            LinearLayout linearlayout,
            RecyclerView imgList,
            RecordedButton recordedButton,
            RelativeLayout rlBottom,
            RelativeLayout videoEditLayout,
            TextView tvPaizhao,
            TextView tvShipin,
            TextView finish,
            NeteaseView surfaceView) {
        // Tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.address = address;
        this.tvXiangce = tvXiangce;
        this.imgNum = imgNum;
        this.ivBack = ivBack;
        this.ivFinish = ivFinish;
        this.linearlayout = linearlayout;
        this.imgList = imgList;
        this.recordedButton = recordedButton;
        this.rlBottom = rlBottom;
        this.videoEditLayout = videoEditLayout;
        this.tvPaizhao = tvPaizhao;
        this.tvShipin = tvShipin;
        this.finish = finish;
        this.surfaceView = surfaceView;
    }

    public abstract void setActivity(@Nullable RecordXActivity activity);

    @Nullable
    public RecordXActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_record; with attachToRoot false, the caller must add the returned root
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_record, root, attachToRoot);
    }

    @NonNull
    public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent container and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityRecordBinding bind(@NonNull View view) {
        // Binds a view already inflated from activity_record, using the default binding component.
        return (ActivityRecordBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_record);
    }
}
