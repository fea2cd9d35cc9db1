/*
 * Binds a header layout to a MyHeaderView so that 25 of its views send their clicks to that one
 * object. The constructor gathers 94 views into an array with mapBindings, passes 93 of them to
 * the superclass in its parameter order, keeps the root itself, clears the binding tags of the
 * clickable views and the root, and marks the binding dirty. setHeaderView stores the target, sets
 * dirty bit 0x1 and requests a rebind. executeBindings snapshots and clears mDirtyFlags under the
 * object's lock, then gives every clickable view the same reused listener, or null when no header
 * view is set. mDirtyFlags, guarded by synchronized(this), is the only state the setter and the
 * bind pass share.
 */
package com.lanvaria.udiao685216.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanvaria.udiao685216.widget.MyHeaderView;

import unnamed.HeaderFourth2Binding;

/**
 * Bit 0x1 of mDirtyFlags marks a new header view and bit 0x2 marks a full rebind. The class
 * watches no observable fields, so these two bits are all that drive rebinding.
 */
public class HeaderFourth2BindingImpl extends HeaderFourth2Binding  {

    /**
     * Null because no other bound layouts are included in this header.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Gives each view that has an id a fixed slot from 26 to 93. Slots 0 to 25 have no entry
        // here, so mapBindings fills them from the binding tags on those views; slot 0 becomes
        // mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_top, 26);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_bg, 27);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.relativelayout_person, 28);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_topbutton, 29);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_vip, 30);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.member_type, 31);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.four_layout, 32);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_attention_num, 33);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_attention, 34);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_fun_num, 35);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_fun, 36);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_collection_num, 37);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_collection, 38);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_ticket_num, 39);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_ticket, 40);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_member, 41);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line, 42);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_detail, 43);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_vip_button, 44);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_fake, 45);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_daka, 46);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.daka_count, 47);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.daka_fishing_count, 48);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.see_all_daka, 49);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_mywallet, 50);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.see_mywallet, 51);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_income, 52);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_income, 53);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_income_red, 54);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.income_red, 55);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.income, 56);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_pay, 57);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_pay, 58);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.pay_red, 59);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.pay, 60);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_charge, 61);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_charge, 62);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.charge_red, 63);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.charge, 64);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_withdraw, 65);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_withdraw, 66);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.withdraw_red, 67);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.withdraw, 68);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_marketmy, 69);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_order_center, 70);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.view_line, 71);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_unpay, 72);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.unpay_red, 73);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.unpay, 74);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_undeliver, 75);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.undeliver_red, 76);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.undeliver, 77);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_unreceive, 78);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.unreceive_red, 79);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.unreceive, 80);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_uncomment, 81);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.uncomment_red, 82);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.uncomment, 83);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.iv_as, 84);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.as_red, 85);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.as, 86);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_functions, 87);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_1, 88);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.ll_2, 89);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.cl_recomment_title, 90);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_l, 91);
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.tv_tv, 92);
        // The last id takes slot 93, which is why the array built in the constructor has 94
        // entries.
        sViewsWithIds.put(com.lanvaria.udiao685216.R.id.line_r, 93);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    public OnClickListenerImpl mHeaderViewAndroidViewViewOnClickListener;

    public HeaderFourth2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 94 is one past the highest slot, 93. The size must stay one past the highest slot index
        // used in sViewsWithIds whenever an id is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    public HeaderFourth2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares that there are no observable fields for the superclass to track. The
        // casts follow the superclass constructor's parameter order, not slot order, so adding or
        // moving a view means changing both its slot and its place in this list. A cast to the
        // wrong class, including library widgets such as CircleImageView, SuperTextView or
        // DrawableTextView, throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[87]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[84]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[81]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[91]
            , (android.view.View) bindings[93]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.TextView) bindings[31]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.coorchice.library.SuperTextView) bindings[19]
            , (com.coorchice.library.SuperTextView) bindings[22]
            , (com.coorchice.library.SuperTextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[25]
            , (com.coorchice.library.SuperTextView) bindings[21]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[59]
            , (com.coorchice.library.SuperTextView) bindings[20]
            , (com.coorchice.library.SuperTextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[49]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[12]
            , (com.elreria.baselib.widget.DrawableTextView) bindings[51]
            , (com.coorchice.library.SuperTextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[79]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[71]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            );
        // Clears the binding tags that mapBindings relied on. Apart from the root, the 25 views
        // cleared here are exactly the 25 that receive the click listener in executeBindings.
        this.secondPanel.setTag(null);
        this.firstCountItem.setTag(null);
        this.thirdCountItem.setTag(null);
        this.secondCountItem.setTag(null);
        this.fourthCountItem.setTag(null);
        this.firstPanel.setTag(null);
        this.thirdPanel.setTag(null);
        this.headerIcon.setTag(null);
        this.fifthEntry.setTag(null);
        this.fourthEntry.setTag(null);
        this.secondEntry.setTag(null);
        this.firstEntry.setTag(null);
        this.thirdEntry.setTag(null);
        // bindings[0] is not among the views passed to the superclass, so the root is held in this
        // class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatarView.setTag(null);
        this.secondButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.infoText.setTag(null);
        this.eighthButton.setTag(null);
        this.fourthButton.setTag(null);
        this.thirdButton.setTag(null);
        this.seventhButton.setTag(null);
        this.moreText.setTag(null);
        this.firstButton.setTag(null);
        this.nameText.setTag(null);
        // Records this binding on the root view so the binding can be found again from the view.
        setRootTag(root);
        // Queues the first bind. With no header view set yet, that pass sets a null listener on
        // all 25 views.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 only. That still passes the 0x3 test in executeBindings, so
     * every listener is reassigned on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while either bit is set, meaning a bind has been requested but executeBindings
     * has not yet taken the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 2, the id this class reports in notifyPropertyChanged. A value that is
        // not a MyHeaderView throws ClassCastException, and any other id returns false with
        // nothing changed.
        if (2 == variableId) {
            setHeaderView((MyHeaderView) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderView(@Nullable MyHeaderView headerView) {
        // Stored outside the lock. executeBindings copies the field to a local once, so a pass
        // works with a single header view even if this setter runs again meanwhile.
        this.headerView = headerView;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll; either bit alone is enough to make
            // the next pass rebind the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 first. requestRebind then schedules executeBindings for
        // later rather than binding at once, so repeated setter calls before it runs lead to one
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * No observable objects are registered, since the constructor passed 0. There is never a field
     * change to react to, and false means no rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setHeaderView call during
            // the listener updates below sets a fresh bit and schedules another pass, instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lanvaria.udiao685216.widget.MyHeaderView headerView = this.headerView;
        // Stays null when the header view is null, so the setOnClickListener calls below then
        // remove the click handlers from all 25 views.
        android.view.View.OnClickListener headerViewAndroidViewViewOnClickListener = null;

        // Example: after setHeaderView only, the flags are 0x1 and 0x1 & 0x3 = 1, so this block
        // runs. After invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so it runs too. A pass that
        // starts with 0 changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                // The cached listener is created for the first non-null header view and kept
                // afterwards. Pointing it at a new header view also redirects the views that
                // already hold it.
                if (headerView != null) {
                    // one listener instance is reused and forwards clicks to the header view
                    headerViewAndroidViewViewOnClickListener = (((mHeaderViewAndroidViewViewOnClickListener == null) ? (mHeaderViewAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHeaderViewAndroidViewViewOnClickListener).setHeaderView(headerView));
                }
        }
        // Uses the same mask as the block above, so the listener computed there, or null, always
        // reaches all 25 views together.
        if ((dirtyFlags & 0x3L) != 0) {
            // Every view gets the same listener object, so none of them keeps a stale target after
            // a new header view is set.
            this.secondPanel.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.firstCountItem.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.thirdCountItem.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.secondCountItem.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.fourthCountItem.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.firstPanel.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.thirdPanel.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.headerIcon.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.fifthEntry.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.fourthEntry.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.secondEntry.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.firstEntry.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.thirdEntry.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            // avatarView, like the text and image views around it, is routed to the same header
            // view; only the view argument in onClick separates one from another.
            this.avatarView.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.fifthButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.sixthButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.infoText.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.eighthButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.fourthButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.thirdButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.seventhButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.moreText.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            this.firstButton.setOnClickListener(headerViewAndroidViewViewOnClickListener);
            // nameText is the last of the 25 views. A view that should send its clicks to the
            // header view needs its own line here and its tag cleared in the constructor.
            this.nameText.setOnClickListener(headerViewAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Set only through setHeaderView. It is non-null whenever the listener is attached to a
         * view, because setHeaderView returns null rather than this for a null value.
         */
        public MyHeaderView value;
        public OnClickListenerImpl setHeaderView(MyHeaderView value) {
            this.value = value;
            // Returning null for a null value makes the caller install no listener at all, so
            // onClick never dereferences a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to MyHeaderView.onClick. Since all 25 views share this
            // listener, the view argument is the only clue to which one was tapped.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
