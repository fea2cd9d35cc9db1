/*
 * Gives typed, non-null access to every view of header_fourth2, plus one bindable value,
 * headerView, that the layout's expressions read. A binding comes from inflate, which builds the
 * layout, or from bind, which wraps an existing root. Both pass the header_fourth2 id to
 * DataBindingUtil, and the view fields are then fixed. After that, callers set headerView with
 * setHeaderView and reach individual views directly through the final fields. The class only
 * stores references and attaches no listeners itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.elreria.baselib.widget.DrawableTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.widget.MyHeaderView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data binding of header_fourth2, the header of the "me" tab: avatar, name, membership, the four
 * counters (attention, fans, collection, tickets), the check-in card, the wallet entries (income,
 * pay, charge, withdraw), the order centre entries and the function buttons; the clickable views
 * call the header view.
 */
public abstract class HeaderFourth2Binding extends ViewDataBinding {
    /**
     * This is the first of nine text views that each have a separate twin with the Red suffix: as,
     * charge, income, pay, withdraw and the four order texts. Writing to one never changes its
     * twin.
     */
    @NonNull
    public final TextView as;

    @NonNull
    public final TextView asRed;

    @NonNull
    public final TextView charge;

    @NonNull
    public final TextView chargeRed;

    /**
     * The containers named by number (firstPanel, secondPanel, thirdPanel and the first to fifth
     * entries) are declared out of numeric order. Find them by name, not by their position in the
     * list.
     */
    @NonNull
    public final ConstraintLayout secondPanel;

    @NonNull
    public final ConstraintLayout clFunctions;

    @NonNull
    public final ConstraintLayout clMarketmy;

    /**
     * The four count items are LinearLayouts, unlike the ConstraintLayout panels and entries, so
     * their children stack in a single line.
     */
    @NonNull
    public final LinearLayout firstCountItem;

    @NonNull
    public final LinearLayout thirdCountItem;

    @NonNull
    public final LinearLayout secondCountItem;

    @NonNull
    public final LinearLayout fourthCountItem;

    @NonNull
    public final ConstraintLayout clRecommentTitle;

    @NonNull
    public final ConstraintLayout firstPanel;

    @NonNull
    public final ConstraintLayout thirdPanel;

    /**
     * Two separate text views, so each number has to be set on its own.
     */
    @NonNull
    public final TextView dakaCount;

    @NonNull
    public final TextView dakaFishingCount;

    @NonNull
    public final ConstraintLayout fourLayout;

    @NonNull
    public final TextView income;

    @NonNull
    public final TextView incomeRed;

    @NonNull
    public final ImageView ivAs;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivDaka;

    @NonNull
    public final ImageView ivIncomeRed;

    /**
     * An ImageView kept apart from avatarView, which is the CircleImageView below; setting one
     * image leaves the other unchanged.
     */
    @NonNull
    public final ImageView headerIcon;

    @NonNull
    public final ImageView ivTopbutton;

    @NonNull
    public final ImageView ivUncomment;

    @NonNull
    public final ImageView ivUndeliver;

    @NonNull
    public final ImageView ivUnpay;

    @NonNull
    public final ImageView ivUnreceive;

    @NonNull
    public final ImageView ivVip;

    /**
     * line, lineL and lineR are plain Views with no text or image API; only their view properties,
     * such as visibility, can be changed.
     */
    @NonNull
    public final View line;

    @NonNull
    public final View lineL;

    @NonNull
    public final View lineR;

    /**
     * ll1 and ll2 are LinearLayout containers and are used as they stand.
     */
    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final ConstraintLayout fifthEntry;

    @NonNull
    public final ConstraintLayout llCharge;

    @NonNull
    public final ConstraintLayout llIncome;

    @NonNull
    public final ConstraintLayout llPay;

    @NonNull
    public final ConstraintLayout llTop;

    @NonNull
    public final ConstraintLayout fourthEntry;

    @NonNull
    public final ConstraintLayout secondEntry;

    @NonNull
    public final ConstraintLayout firstEntry;

    @NonNull
    public final ConstraintLayout thirdEntry;

    @NonNull
    public final ConstraintLayout llWithdraw;

    @NonNull
    public final TextView memberType;

    /**
     * Typed as CircleImageView, a library view that shows its image clipped to a circle.
     */
    @NonNull
    public final CircleImageView avatarView;

    /**
     * The eight SuperTextView buttons are declared in the order second, fifth, sixth, eighth,
     * fourth, third, seventh, first. Code that walks them in sequence has to name each one.
     */
    @NonNull
    public final SuperTextView secondButton;

    @NonNull
    public final SuperTextView fifthButton;

    @NonNull
    public final SuperTextView sixthButton;

    /**
     * A plain TextView declared among the SuperTextView buttons; it is not one of them.
     */
    @NonNull
    public final TextView infoText;

    @NonNull
    public final SuperTextView eighthButton;

    @NonNull
    public final SuperTextView fourthButton;

    @NonNull
    public final TextView pay;

    @NonNull
    public final TextView payRed;

    @NonNull
    public final SuperTextView thirdButton;

    @NonNull
    public final SuperTextView seventhButton;

    @NonNull
    public final ConstraintLayout relativelayoutPerson;

    /**
     * seeAllDaka, moreText and seeMywallet are DrawableTextViews from the shared widget library,
     * which pair a text with drawables.
     */
    @NonNull
    public final DrawableTextView seeAllDaka;

    @NonNull
    public final DrawableTextView moreText;

    @NonNull
    public final DrawableTextView seeMywallet;

    @NonNull
    public final SuperTextView firstButton;

    /**
     * Each counter has a label view and a separate number view (tvAttention and tvAttentionNum,
     * and so on), so updating a count means writing to the Num view.
     */
    @NonNull
    public final TextView tvAttention;

    @NonNull
    public final TextView tvAttentionNum;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvCollection;

    @NonNull
    public final TextView tvCollectionNum;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvFun;

    @NonNull
    public final TextView tvFunNum;

    @NonNull
    public final TextView tvIncome;

    @NonNull
    public final TextView tvMember;

    @NonNull
    public final TextView tvMywallet;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tvOrderCenter;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView tvTicket;

    @NonNull
    public final TextView tvTicketNum;

    @NonNull
    public final TextView tvTv;

    @NonNull
    public final TextView tvVipButton;

    @NonNull
    public final TextView tvWithdraw;

    @NonNull
    public final TextView uncomment;

    @NonNull
    public final TextView uncommentRed;

    @NonNull
    public final TextView undeliver;

    @NonNull
    public final TextView undeliverRed;

    @NonNull
    public final TextView unpay;

    @NonNull
    public final TextView unpayRed;

    @NonNull
    public final TextView unreceive;

    @NonNull
    public final TextView unreceiveRed;

    /**
     * viewFake and viewLine are plain Views, like the lines above.
     */
    @NonNull
    public final View viewFake;

    @NonNull
    public final View viewLine;

    @NonNull
    public final TextView withdraw;

    @NonNull
    public final TextView withdrawRed;

    @Bindable
    protected MyHeaderView headerView;

    /**
     * All 91 views are positional parameters, and many share a type, so swapping two TextView or
     * ConstraintLayout arguments still compiles but wires fields to the wrong views. The order
     * must match the field list exactly.
     */
    protected HeaderFourth2Binding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView as,
            TextView asRed,
            TextView charge,
            TextView chargeRed,
            ConstraintLayout secondPanel,
            ConstraintLayout clFunctions,
            ConstraintLayout clMarketmy,
            LinearLayout firstCountItem,
            LinearLayout thirdCountItem,
            LinearLayout secondCountItem,
            LinearLayout fourthCountItem,
            ConstraintLayout clRecommentTitle,
            ConstraintLayout firstPanel,
            ConstraintLayout thirdPanel,
            TextView dakaCount,
            TextView dakaFishingCount,
            ConstraintLayout fourLayout,
            TextView income,
            TextView incomeRed,
            ImageView ivAs,
            ImageView ivBg,
            ImageView ivDaka,
            ImageView ivIncomeRed,
            ImageView headerIcon,
            ImageView ivTopbutton,
            ImageView ivUncomment,
            ImageView ivUndeliver,
            ImageView ivUnpay,
            ImageView ivUnreceive,
            ImageView ivVip,
            View line,
            View lineL,
            View lineR,
            LinearLayout ll1,
            LinearLayout ll2,
            ConstraintLayout fifthEntry,
            ConstraintLayout llCharge,
            ConstraintLayout llIncome,
            ConstraintLayout llPay,
            ConstraintLayout llTop,
            ConstraintLayout fourthEntry,
            ConstraintLayout secondEntry,
            ConstraintLayout firstEntry,
            ConstraintLayout thirdEntry,
            ConstraintLayout llWithdraw,
            TextView memberType,
            CircleImageView avatarView,
            SuperTextView secondButton,
            SuperTextView fifthButton,
            SuperTextView sixthButton,
            TextView infoText,
            SuperTextView eighthButton,
            SuperTextView fourthButton,
            TextView pay,
            TextView payRed,
            SuperTextView thirdButton,
            SuperTextView seventhButton,
            ConstraintLayout relativelayoutPerson,
            DrawableTextView seeAllDaka,
            DrawableTextView moreText,
            DrawableTextView seeMywallet,
            SuperTextView firstButton,
            TextView tvAttention,
            TextView tvAttentionNum,
            TextView tvCharge,
            TextView tvCollection,
            TextView tvCollectionNum,
            TextView tvDetail,
            TextView tvFun,
            TextView tvFunNum,
            TextView tvIncome,
            TextView tvMember,
            TextView tvMywallet,
            TextView nameText,
            TextView tvOrderCenter,
            TextView tvPay,
            TextView tvTicket,
            TextView tvTicketNum,
            TextView tvTv,
            TextView tvVipButton,
            TextView tvWithdraw,
            TextView uncomment,
            TextView uncommentRed,
            TextView undeliver,
            TextView undeliverRed,
            TextView unpay,
            TextView unpayRed,
            TextView unreceive,
            TextView unreceiveRed,
            View viewFake,
            View viewLine,
            TextView withdraw,
            TextView withdrawRed) {
        // The superclass must be set up first. The root and the local field count are passed to
        // ViewDataBinding unchanged, then each field takes the parameter of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.as = as;
        this.asRed = asRed;
        this.charge = charge;
        this.chargeRed = chargeRed;
        this.secondPanel = secondPanel;
        this.clFunctions = clFunctions;
        this.clMarketmy = clMarketmy;
        this.firstCountItem = firstCountItem;
        this.thirdCountItem = thirdCountItem;
        this.secondCountItem = secondCountItem;
        this.fourthCountItem = fourthCountItem;
        this.clRecommentTitle = clRecommentTitle;
        this.firstPanel = firstPanel;
        this.thirdPanel = thirdPanel;
        this.dakaCount = dakaCount;
        this.dakaFishingCount = dakaFishingCount;
        this.fourLayout = fourLayout;
        this.income = income;
        this.incomeRed = incomeRed;
        this.ivAs = ivAs;
        this.ivBg = ivBg;
        this.ivDaka = ivDaka;
        this.ivIncomeRed = ivIncomeRed;
        this.headerIcon = headerIcon;
        this.ivTopbutton = ivTopbutton;
        this.ivUncomment = ivUncomment;
        this.ivUndeliver = ivUndeliver;
        this.ivUnpay = ivUnpay;
        this.ivUnreceive = ivUnreceive;
        this.ivVip = ivVip;
        this.line = line;
        this.lineL = lineL;
        this.lineR = lineR;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.fifthEntry = fifthEntry;
        this.llCharge = llCharge;
        this.llIncome = llIncome;
        this.llPay = llPay;
        this.llTop = llTop;
        this.fourthEntry = fourthEntry;
        this.secondEntry = secondEntry;
        this.firstEntry = firstEntry;
        this.thirdEntry = thirdEntry;
        this.llWithdraw = llWithdraw;
        this.memberType = memberType;
        this.avatarView = avatarView;
        this.secondButton = secondButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.infoText = infoText;
        this.eighthButton = eighthButton;
        this.fourthButton = fourthButton;
        this.pay = pay;
        this.payRed = payRed;
        this.thirdButton = thirdButton;
        this.seventhButton = seventhButton;
        this.relativelayoutPerson = relativelayoutPerson;
        this.seeAllDaka = seeAllDaka;
        this.moreText = moreText;
        this.seeMywallet = seeMywallet;
        this.firstButton = firstButton;
        this.tvAttention = tvAttention;
        this.tvAttentionNum = tvAttentionNum;
        this.tvCharge = tvCharge;
        this.tvCollection = tvCollection;
        this.tvCollectionNum = tvCollectionNum;
        this.tvDetail = tvDetail;
        this.tvFun = tvFun;
        this.tvFunNum = tvFunNum;
        this.tvIncome = tvIncome;
        this.tvMember = tvMember;
        this.tvMywallet = tvMywallet;
        this.nameText = nameText;
        this.tvOrderCenter = tvOrderCenter;
        this.tvPay = tvPay;
        this.tvTicket = tvTicket;
        this.tvTicketNum = tvTicketNum;
        this.tvTv = tvTv;
        this.tvVipButton = tvVipButton;
        this.tvWithdraw = tvWithdraw;
        this.uncomment = uncomment;
        this.uncommentRed = uncommentRed;
        this.undeliver = undeliver;
        this.undeliverRed = undeliverRed;
        this.unpay = unpay;
        this.unpayRed = unpayRed;
        this.unreceive = unreceive;
        this.unreceiveRed = unreceiveRed;
        this.viewFake = viewFake;
        this.viewLine = viewLine;
        this.withdraw = withdraw;
        this.withdrawRed = withdrawRed;
    }

    /**
     * Abstract here, so this class never assigns headerView itself; the concrete binding returned
     * by DataBindingUtil supplies the setter.
     */
    public abstract void setHeaderView(@Nullable MyHeaderView headerView);

    @Nullable
    public MyHeaderView getHeaderView() {
        return headerView;
    }

    @NonNull
    public static HeaderFourth2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, a non-null root only supplies layout params, and the caller
        // adds the view; with true, the view is added to root right away.
        return DataBindingUtil.inflate(inflater, R.layout.header_fourth2, root, attachToRoot);
    }

    @NonNull
    public static HeaderFourth2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root and give it layout params.
        return inflate(inflater, null, false);
    }

    public static HeaderFourth2Binding bind(@NonNull View view) {
        // The view must be the root of a header_fourth2 layout; the shared bind's result is cast
        // to this type.
        return (HeaderFourth2Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.header_fourth2);
    }
}
