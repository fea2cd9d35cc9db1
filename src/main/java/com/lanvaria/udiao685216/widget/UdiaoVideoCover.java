/*
 * Extends the GSY standard video player with a cover image, a hint for paid content, a panel shown
 * when a paid preview ends, and an inflatable share panel, and reports user actions through
 * ChargeListener. The player's UI-state callbacks are overridden to show or hide these extra
 * views. uiToggled records whether the user opened the controls, so the playing and buffering
 * states do not hide them again. teachDetail and isCharge drive the paid-content checks, and
 * startWindowFullscreen copies them, the cover and the listener to the separate fullscreen player.
 * Instance state goes through UdiaoVideoCoverAutoSaveState, and restore is gated by the static
 * autoSaveState.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.module.VideoDetailModule;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.utils.log.LogUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import unnamed.Arg;

public class UdiaoVideoCover extends StandardGSYVideoPlayer {

    /**
     * Icon font loaded from assets in every constructor; it renders the glyph in both replay
     * buttons.
     */
    public Typeface iconTypeface;

    public ImageView thumbImage;
    public ImageView startIcon;

    public RelativeLayout timeUpLayout;
    public ViewStub timeUpStub;
    public SuperTextView buyTeachButton;

    public TextView replayTimeUpButton;

    public TextView chargeHint;
    public TextView replayButton;
    public TextView titleView;
    public ImageView shareMomentsButton;
    public ImageView shareQqButton;
    public ImageView shareWechatButton;
    public ImageView shareWeiboButton;

    /**
     * Set when the user toggles the controls or starts dragging the seek bar, and cleared by
     * changeUiToNormal. While it is false, the playing and buffering states hide the bottom bar
     * and start button.
     */
    public boolean uiToggled;

    public ChargeListener chargeListener;

    public String coverUrl;
    /**
     * Stored alongside the URL so a fullscreen copy can receive the same pair; setCover does not
     * use it when loading.
     */
    public int coverPosition;
    public boolean controlsEnabled = true;

    /**
     * Static, so it applies to every instance. When false, onRestoreInstanceState passes the state
     * straight to the superclass.
     */
    public static boolean autoSaveState = true;

    /**
     * When isCharge is true, teachDetail must be set before the controls are toggled or playback
     * starts, because the hint checks read its purchase flag.
     */
    @Arg
    public boolean isCharge;

    @Arg
    public VideoDetailModule.DataBean teachDetail;

    public UdiaoVideoCover(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        iconTypeface = Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf");
    }

    public UdiaoVideoCover(Context context) {
        super(context);
        iconTypeface = Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf");
    }

    public UdiaoVideoCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconTypeface = Typeface.createFromAsset(App.instance.getContext().getAssets(), "iconfont.ttf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public void setIsCharge(String isCharge) {
        // Only the exact string "1" marks the video as paid; null, "0" or any other value clears
        // the flag.
        if ("1".equals(isCharge))
            this.isCharge = true;
        else
            this.isCharge = false;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        chargeHint = (TextView) findViewById(R.id.charge_hint);
        timeUpStub = (ViewStub) findViewById(R.id.stub);
        timeUpLayout = (RelativeLayout) findViewById(R.id.time_up_rl);
        // The time-up panel starts hidden and is shown only by showTeachCharge.
        timeUpLayout.setVisibility(GONE);
        buyTeachButton = (SuperTextView) findViewById(R.id.details_buy_teach);
        replayTimeUpButton = (TextView) findViewById(R.id.replay_timeup);
        startIcon = (ImageView) findViewById(R.id.start);
        titleView = (TextView) findViewById(R.id.title);
        // The cover thumbnail stays visible while the player is in state -1, normal or error.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == CURRENT_STATE_NORMAL
                        || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        // The stock title and back button are hidden in the inline player; the fullscreen copy
        // turns them back on.
        setViewShowState(mTitleTextView, INVISIBLE);
        setViewShowState(mBackButton, INVISIBLE);
    }

    public void setCchargeClickListener(ChargeListener chargeListener) {
        this.chargeListener = chargeListener;
    }

    @Override
    public void onClickUiToggle() {
        // In locked fullscreen a tap only reveals the lock button and leaves uiToggled unchanged.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        uiToggled = true;
        super.onClickUiToggle();
        // For a paid video whose purchase flag is not "1", the charge hint is kept on top of the
        // toggled controls.
        if (isCharge && !"1".equals(teachDetail.getIs_buy())) {
            setViewShowState(chargeHint, VISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        uiToggled = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, VISIBLE);
        if (isCharge && !"1".equals(teachDetail.getIs_buy())) {
            setViewShowState(chargeHint, VISIBLE);
        }
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The small-window copy shows no start button: it is hidden, and the reference is cleared
        // on that copy only.
        UdiaoVideoCover udiaoVideoCover = (UdiaoVideoCover) super.showSmallVideo(size, actionBar, statusBar);
        udiaoVideoCover.mStartButton.setVisibility(GONE);
        udiaoVideoCover.mStartButton = null;
        return udiaoVideoCover;
    }

    public void setTopVisibility(boolean visibility) {
        // false collapses the top bar with GONE rather than INVISIBLE, so it takes no space.
        setViewShowState(mTopContainer, visibility ? VISIBLE : GONE);
    }

    public void setTitle(boolean needTitle, String title) {
        // INVISIBLE keeps the title's space in the layout; the text is set either way.
        if (needTitle)
            titleView.setVisibility(VISIBLE);
        else
            titleView.setVisibility(INVISIBLE);
        titleView.setText(title);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Returning to normal resets the toggle, so the next playing state hides the controls
        // again.
        uiToggled = false;
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!uiToggled) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPauseShow() {
        LogUtil.log("SdadsadsasdchangeUiToPauseShow", (teachDetail == null) + "");
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // On completion the extra controls and the charge hint are hidden, leaving the
        // superclass's completion UI.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(chargeHint, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToClear() {
        super.changeUiToClear();
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!uiToggled) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The superclass returns a new player instance, or null, and that instance starts without
        // this one's fields. Cover, detail, charge flag and listener are therefore copied over.
        // teachDetail must be non-null here because its charge value is read.
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            UdiaoVideoCover udiaoVideoCover = (UdiaoVideoCover) gsyBaseVideoPlayer;
            udiaoVideoCover.setCover(coverUrl, coverPosition);
            udiaoVideoCover.setTeachDetailData(teachDetail);
            udiaoVideoCover.setIsCharge(teachDetail.getCharge());
            udiaoVideoCover.getTitleTextView().setVisibility(VISIBLE);
            udiaoVideoCover.getBackButton().setVisibility(VISIBLE);
            if (chargeListener != null)
                udiaoVideoCover.setCchargeClickListener(chargeListener);
        }
        return gsyBaseVideoPlayer;
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
        // Besides the stock widgets, the charge hint and the time-up panel are hidden too.
        setViewShowState(chargeHint, INVISIBLE);
        setViewShowState(timeUpLayout, GONE);
    }

    /**
     * coverDefaultRes is only stored; loading always falls back to before_living_bg on error.
     */
    public void setCover(String coverUrl, int coverDefaultRes) {
        this.coverUrl = coverUrl;
        this.coverPosition = coverDefaultRes;
        ShowImageUtils.showUrlWithErrorRes(coverUrl, R.drawable.before_living_bg, thumbImage);
    }

    public void clickStart() {
        // Starts playback by triggering the start icon's own click handler.
        startIcon.callOnClick();
    }

    public void showTeachCharge() {
        // Pauses playback, tells the listener the cover is gone, hides every control, then shows
        // the time-up panel. teachDetail is required for the cost text: a cost of 30 makes the
        // button read 打赏作者 and (30钓币) on two lines.
        getCurrentPlayer().onVideoPause();
        if (chargeListener != null)
            chargeListener.onCoverDismiss();
        if (chargeHint.getVisibility() != INVISIBLE)
            setViewShowState(chargeHint, INVISIBLE);
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        // The lock button stays only in fullscreen with locking enabled, so the user can still
        // unlock.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);

        timeUpLayout.setVisibility(VISIBLE);
        ShowImageUtils.setBackgroundFromResource(R.drawable.before_living_bg, timeUpLayout);
        buyTeachButton.setText(String.format("打赏作者\n(%s钓币)", teachDetail.getCost()));

        // Both click listeners are replaced on every call, so repeated calls do not stack
        // handlers.
        buyTeachButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeListener != null && teachDetail != null)
                    chargeListener.onChargeRequested(teachDetail.getId());
            }
        });
        replayTimeUpButton.setTypeface(iconTypeface);
        replayTimeUpButton.setText(String.format("%s 重播", getResources().getString(R.string.font_reload)));
        replayTimeUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentPlayer() != null) {
                    // Replay starts from seek position 1, restarts playback and hides the panel,
                    // then notifies the listener.
                    getCurrentPlayer().setSeekOnStart(1);
                    getCurrentPlayer().startPlayLogic();
                    timeUpLayout.setVisibility(GONE);
                }
                if (chargeListener != null)
                    chargeListener.onReplay();
            }
        });
    }

    /**
     * A no-op before init or when the panel is already GONE; dismissTimeUpLayout behaves the same
     * way.
     */
    public void hideTimeUpLayout() {
        if (timeUpLayout != null && timeUpLayout.getVisibility() != GONE)
            timeUpLayout.setVisibility(GONE);
    }

    public void dismissTimeUpLayout() {
        if (timeUpLayout != null && timeUpLayout.getVisibility() != GONE)
            timeUpLayout.setVisibility(GONE);
    }

    public void initShareViews() {
        if (chargeListener != null)
            chargeListener.onCoverDismiss();
        setViewShowState(mStartButton, INVISIBLE);
        // The first VISIBLE inflates the ViewStub, so the share and replay views below can only be
        // found after this call. Later visibility calls on the stub apply to the inflated layout.
        timeUpStub.setVisibility(View.VISIBLE);
        shareMomentsButton = (ImageView) findViewById(R.id.pyq);
        shareMomentsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeListener != null) chargeListener.onShareMoments();
            }
        });
        shareWechatButton = (ImageView) findViewById(R.id.wx);
        shareWechatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeListener != null) chargeListener.onShareWechat();
            }
        });
        shareQqButton = (ImageView) findViewById(R.id.qq);
        shareQqButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeListener != null) chargeListener.onShareQq();
            }
        });
        shareWeiboButton = (ImageView) findViewById(R.id.wb);
        shareWeiboButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chargeListener != null) chargeListener.onShareWeibo();
            }
        });
        ShowImageUtils.showResourceWithTransform(R.drawable.pengyouquan_logo, shareMomentsButton);
        ShowImageUtils.showResourceWithTransform(R.drawable.wenxin_logo, shareWechatButton);
        ShowImageUtils.showResourceWithTransform(R.drawable.qq_logo, shareQqButton);
        ShowImageUtils.showResourceWithTransform(R.drawable.wb_logo, shareWeiboButton);

        replayButton = (TextView) findViewById(R.id.replay);
        replayButton.setTypeface(iconTypeface);
        replayButton.setText(String.format("%s 重播", getResources().getString(R.string.font_reload)));
        // Unlike the time-up replay, this one restarts without a seek offset and hides the
        // inflated share panel through the stub.
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentPlayer() != null) {
                    getCurrentPlayer().startPlayLogic();
                }
                if (timeUpStub != null)
                    timeUpStub.setVisibility(INVISIBLE);
                if (chargeListener != null)
                    chargeListener.onReplay();
            }
        });
    }

    public void hideStub() {
        // Removes the inflated share panel from the layout; before inflation it affects only the
        // stub.
        if (timeUpStub != null)
            timeUpStub.setVisibility(View.GONE);
    }

    /**
     * Callbacks from the paid and share panels; each call site invokes one only when a listener is
     * set.
     */
    public interface ChargeListener {
        /**
         * Receives teachDetail's id from the buy button.
         */
        void onChargeRequested(String id);

        void onCoverDismiss();

        void onReplay();

        void onShareMoments();

        void onShareWechat();

        void onShareQq();

        void onShareWeibo();
    }

    public void setTeachDetailData(VideoDetailModule.DataBean teachDetail) {
        // Logs whether a detail was already set, then replaces it. A null value is stored as is,
        // and the paid checks then need isCharge to be false.
        LogUtil.log("SdadsadsasdsetTeachDetailData", (this.teachDetail == null) + "");
        this.teachDetail = teachDetail;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Extra fields are wrapped around the superclass state by UdiaoVideoCoverAutoSaveState;
        // restore unwraps them only when autoSaveState is true.
        return UdiaoVideoCoverAutoSaveState.saveSuperState(this, super.onSaveInstanceState());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(autoSaveState ? UdiaoVideoCoverAutoSaveState.restoreSuperState(this, state) : state);
    }
}
