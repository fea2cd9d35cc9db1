/*
 * Abstract base of the tab's binding: it stores the top bar, content area, icon views, avatar and
 * RecyclerView as the concrete binding hands them in. The fragment variable lives in mFragment;
 * getFragment reads it and only the subclass's setFragment can change it. inflate and bind get the
 * concrete binding from DataBindingUtil for fragment_newfourth.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.udiaomain.FourthNewFragment;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data binding of fragment_newfourth, the "me" tab: the top bar with settings, messages and
 * customer service, the avatar and membership badge, and the list that hosts the header; the
 * clickable views call the fragment.
 */
public abstract class FragmentNewfourthBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTop;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivMessage;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final ImageView ivVip;

    /**
     * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
     */
    @NonNull
    public final CircleImageView myAvatar;

    @NonNull
    public final RecyclerView rvMy;

    @Bindable
    protected FourthNewFragment mFragment;

    /**
     * Field order; the four ImageViews share a type, so a swap among them would compile unnoticed.
     */
    protected FragmentNewfourthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clContent,
            ConstraintLayout clTop,
            ImageView ivSettings,
            ImageView ivMessage,
            ImageView ivService,
            ImageView ivVip,
            CircleImageView myAvatar,
            RecyclerView rvMy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clTop = clTop;
        this.ivSettings = ivSettings;
        this.ivMessage = ivMessage;
        this.ivService = ivService;
        this.ivVip = ivVip;
        this.myAvatar = myAvatar;
        this.rvMy = rvMy;
    }

    public abstract void setFragment(@Nullable FourthNewFragment fragment);

    @Nullable
    public FourthNewFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentNewfourthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root gives layout parameters only and the caller attaches the
        // view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_newfourth, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewfourthBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing supplies layout parameters.
        return inflate(inflater, null, false);
    }

    /**
     * Binds an existing view from fragment_newfourth with the default binding component.
     */
    public static FragmentNewfourthBinding bind(@NonNull View view) {
        return (FragmentNewfourthBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_newfourth);
    }
}
