/*
 * Gives typed access to the four views of layout_goods_comment: cover image, rating bar, text
 * field and picture list. A binding is obtained either by inflating the layout through one of the
 * inflate methods or by wrapping an already inflated view with bind. Both paths go through
 * DataBindingUtil with the same layout id. The view fields are final and are set once in the
 * constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elreria.baselib.widget.RatingBar;
import com.lanvaria.udiao685216.R;

/**
 * Data binding of layout_goods_comment, the review form of one goods (MarketGoodsCommentView):
 * picture, star rating, the comment text and its photos.
 */
public abstract class GoodsCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RatingBar ratingBar;

    /**
     * Typed as EditText, so it takes the user's typed text rather than only showing a label.
     */
    @NonNull
    public final EditText tvReward;

    @NonNull
    public final RecyclerView rvPics;

    protected GoodsCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCover,
            RatingBar ratingBar,
            EditText tvReward,
            RecyclerView rvPics) {
        // The superclass constructor must run before the fields are assigned; the root view and
        // the local field count go to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ratingBar = ratingBar;
        this.tvReward = tvReward;
        this.rvPics = rvPics;
    }

    @NonNull
    public static GoodsCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_goods_comment, root, attachToRoot);
    }

    @NonNull
    public static GoodsCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    public static GoodsCommentBinding bind(@NonNull View view) {
        // The view must come from layout_goods_comment; the result of the shared bind is cast to
        // this type.
        return (GoodsCommentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_goods_comment);
    }
}
