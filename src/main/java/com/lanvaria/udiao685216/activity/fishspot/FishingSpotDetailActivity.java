/*
 * Shows one fishing spot's detail screen. The spot id and GPS string come in through the launching
 * intent and go to the presenter, which loads the data and calls back into the view methods here
 * to fill the bound layout. The presenter also holds state that this class reads and changes: the
 * loaded detail, the pager URL list (the video cover first, then pictures) and the image paths
 * picked for a new comment. A new comment takes text and up to three images, chosen through a
 * picker gated by a permission check. Replies go through a dialog that passes the parent comment's
 * id. Pager taps arrive as event-bus messages, and the share and report dialogs report the user's
 * choice back to this same instance.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.activity.videoplay.SimplePlayer;
import com.lanvaria.udiao685216.adapter.item.CommentImgAdapter;
import com.lanvaria.udiao685216.adapter.item.CommentSpotAdapter;
import com.lanvaria.udiao685216.adapter.item.FishingSpotListAdapter;
import com.lanvaria.udiao685216.bean.MarketPicsShowBean;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.fragment.fishingspot.ReportTypeDialogFragment;
import com.lanvaria.udiao685216.fragment.market.ImgPreviewFragmentForHead;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentData;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotCommentListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotDetailModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotReplymodule;
import com.lanvaria.udiao685216.mvp.BaseMvpActivity;
import com.lanvaria.udiao685216.mvp.presenter.FishingSpotDetailPresenter;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.okhttp.request.CommonRequest;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;
import com.lanvaria.udiao685216.utils.ActivityUtil;
import com.lanvaria.udiao685216.utils.ButtonUtil;
import com.lanvaria.udiao685216.utils.StringUtil;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;
import com.lanvaria.udiao685216.widget.FishingSpotCommentView;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.keyboard.PreventKeyboardBlockUtil;
import com.elreria.baselib.pickerview.util.SoftInputUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.udiao.util.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityFishingSpotDetailBinding;
import unnamed.BackHandler;
import unnamed.FishingSpotDetailContract;
import unnamed.EventMessage;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import unnamed.PhotoPagerAdapter;
import org.greenrobot.eventbus.Subscribe;
import permissions.dispatcher.RuntimePermissions;
import unnamed.VideoPathEvent;

/**
 * Acts as the presenter's view, the back handler, and the listener for report-type, share and
 * comment-adapter clicks, so all of those report back into this one instance. The annotation lets
 * the permission dispatcher run pickImages only after camera and storage access is granted.
 */
@RuntimePermissions
public class FishingSpotDetailActivity extends BaseMvpActivity<FishingSpotDetailContract.FishingSpotDetailView, FishingSpotDetailPresenter> implements FishingSpotDetailContract.FishingSpotDetailView, BackHandler, ReportTypeDialogFragment.OnReportTypeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, ShareDialogFragment.OnShareSelectedListener {
    /**
     * Upper bound on images picked for one comment; it is passed to the picker's maxSelectable.
     */
    public static final int MAX_IMAGE_COUNT = 3;
    /**
     * Intent keys written by launch and read in initView.
     */
    public static final String EXTRA_ID = "intent_id";
    public static final String EXTRA_GPS = "intent_gps";

    /**
     * Data-bound layout created in initView; every view access below goes through it, so nothing
     * may touch it before initView has run.
     */
    public ActivityFishingSpotDetailBinding binding;
    /**
     * Nearby-spot adapter. showNearbySpots replaces it with a fresh instance, and that instance's
     * click listener reads items from this field, so the field has to stay the adapter attached to
     * listSpots.
     */
    public FishingSpotListAdapter adapter;
    /**
     * Horizontal strip of thumbnails for the images picked for a new comment; it is shown in
     * listComments.
     */
    public CommentImgAdapter imgAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fishingspot_detail;
    }

    @Override
    public void initView() {
        super.initView();
        setLightStatusBar();
        // Registers for event-bus messages before anything else so pager taps and video-path
        // events are delivered; onDestroy unregisters.
        EventBus.getDefault().register(FishingSpotDetailActivity.this);
        ActivityUtil.getInstance().addActivity(this);
        // Inflates the layout through data binding and exposes this activity to the layout's
        // binding expressions.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setActivity(this);
        // The spot id must be set before loadDetail, which starts loading with the GPS string from
        // the same intent.
        presenter.setSpotId(getIntent().getStringExtra(EXTRA_ID));
        presenter.loadDetail(getIntent().getStringExtra(EXTRA_GPS));

        // The clickable range set below is counted in characters of this exact string.
        SpannableString spanString = new SpannableString("1、如首次前往，请拨打钓场电话进行咨询\n2、如发现钓场信息有误，请及时点击钓场报错，我们将给予奖励");
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00C3FF"));
        ClickableSpan span = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                ReportTypeDialogFragment fragment = ReportTypeDialogFragment.newInstance();
                fragment.setListener(FishingSpotDetailActivity.this);
                fragment.show(getFragmentManager(), "");
            }
        };
        binding.textTips.setMovementMethod(LinkMovementMethod.getInstance());//不加这句点击无效
        // Counting the newline at index 19, indices 37 to 41 cover the four characters 钓场报错, so
        // tapping them opens the report-type dialog. Any edit to the tip text must shift these
        // offsets.
        spanString.setSpan(span, 37, 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(foregroundColorSpan, 37, 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.textTips.setText(spanString);

        binding.listSpots.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FishingSpotListAdapter();
        // The horizontal manager goes to listComments, the picked-image strip. listPhotos gets a
        // vertical manager and later the comment adapter; listSpots gets the nearby-spot list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.listPhotos.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listComments.setLayoutManager(layoutManager);
        imgAdapter = new CommentImgAdapter(R.layout.item_publish_img, 10f, true);
        binding.listComments.setAdapter(imgAdapter);
        binding.listSpots.setAdapter(adapter);

        // Tapping a thumbnail's delete button removes that path from the presenter's list, so it
        // is no longer sent with the comment, and then asks the adapter to redraw.
        imgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.del) {
                presenter.getImagePaths().remove(presenter.getImagePaths().get(position));
                imgAdapter.notifyDataSetChanged();
            }
        });

        // Rejects any inserted text that contains a UTF-16 surrogate, which is how characters
        // outside the Basic Multilingual Plane, such as most emoji, are encoded. Returning an
        // empty string drops the whole insertion, while returning null accepts it unchanged. For
        // example, pasting "ab" followed by an emoji is discarded entirely, not trimmed.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                //过滤表情方法
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE) {
                        ToastUtils.show("不支持输入表情");
                        return "";
                    }
                }
                return null;
            }
        };
        binding.commentInput.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data intent, such as a cancelled picker, is ignored.
        if (data != null) {
            switch (requestCode) {
                // Request code 1 is the code openImagePicker starts the picker with.
                case 1:
                    List<String> strings = Matisse.obtainPathResult(data);
                    // Only a single-item selection is rejected for an empty or missing path. With
                    // two or three items the loop never returns, so every path is kept.
                    for (int i = 0; i < strings.size(); i++) {
                        if (TextUtils.isEmpty(strings.get(i)) || !new File(strings.get(i)).exists()) {
                            if (strings.size() == 1) {
                                ToastUtils.show("文件不存在，换一个试试吧");
                                return;
                            }
                        }
                    }

                    // Replaces the presenter's picked paths rather than adding to them, so a
                    // second pick discards the first set.
                    if (strings.size() > 0) {
                        presenter.setImagePaths((ArrayList<String>) strings);
                        imgAdapter.setNewData(presenter.getImagePaths());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                handleBack();
                break;
            case R.id.star:
                presenter.collect();
                break;
            case R.id.share:
                showShareDialog();
                break;
            case R.id.iv_go_comment:
                // The comment adapter exists only after showComments has run. Before that, or when
                // there are zero comments, a toast is shown instead of opening the full comment
                // overlay.
                if (binding.listPhotos.getAdapter() == null || ((CommentSpotAdapter) binding.listPhotos.getAdapter()).getData().size() == 0) {
                    ToastUtils.show("暂无评论");
                } else {
                    binding.commentView.setVisibility(View.VISIBLE);
                    binding.commentView.loadData();
                }
                break;
            case R.id.tv_send:
                // A comment may be text only, images only or both; it is refused only when the
                // trimmed text is empty and no image is attached. The null third argument marks a
                // top-level comment, whereas the reply dialogs pass the id being replied to.
                if (binding.commentInput.getText().toString().trim().isEmpty() && presenter.getImagePaths().size() == 0) {
                    ToastUtils.show("输入内容为空");
                } else {
                    presenter.publishComment(binding.commentInput.getText().toString(), presenter.getImagePaths(),null);
                }
                break;
            case R.id.cl_phone:
                dialPhone(presenter.getDetail().getData().getPhone());
                break;
            case R.id.iv_img:
                FishingSpotDetailActivityPermissionsDispatcher.pickImagesWithPermissionCheck(this);
                break;
            case R.id.iv_map:
            case R.id.tv_address:
                // Without coordinates, neither the map event nor the map page is produced.
                if (presenter.getDetail().getData().getGps() == null) {
                    ToastUtils.show("您未上传位置信息");
                    return;
                }
                // Posted as a sticky event so that a subscriber which registers later still
                // receives the coordinates.
                EventBus.getDefault().postSticky(new EventMessage(44, presenter.getDetail().getData().getGps()));
                // Any exception while building the parameters or the URL is swallowed, so the tap
                // then only posts the event.
                try {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
                    requestParams.addParam("fieldid", presenter.getDetail().getData().getId());
                    // The safecode is an MD5 digest over the user id, spot id and device code,
                    // interleaved with fixed pieces, trimmed to the 16 characters at indices 7
                    // through 22.
                    requestParams.addParam("safecode", MD5.digestString("SALT_PART_1" + Cache.getInstance().getUserInfo().userid + "SALT_PART_2" + presenter.getDetail().getData().getId() + "SALT_PART_3" + App.instance.getDeviceCode() + "SALT_PART_4").substring(7, 7 + 16));
                    requestParams.addParam("device", App.instance.getDeviceCode());
                    String pageUrl = CommonRequest.buildQueryUrl(HttpConstants.FISHING_SPOT_MAP_URL, requestParams);
                    CommonAgentWebActivity.start(this, 524288, pageUrl);
                } catch (Exception ignored) {

                }
                break;
        }
    }

    /**
     * Runs only once all three permissions are granted; otherwise the dispatcher calls one of the
     * two handlers below.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImages() {
        openImagePicker();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        ToastUtils.show("请允许相关权限");
    }

    /**
     * After a "never ask again" answer the system dialog no longer appears, so this toast is all
     * the user sees.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionNeverAsk() {
        ToastUtils.show("请允许相关权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the dispatcher can choose between pickImages and the
        // denial handlers.
        FishingSpotDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 打开相册
     */
    public void openImagePicker() {
        // Sets the picker's selection options: all media types, counted selection, camera capture
        // through the app's file provider, and at most MAX_IMAGE_COUNT items. The picker screen
        // itself is started directly below.
        Matisse.from(this)
                .choose(MimeType.ofAll())
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(MAX_IMAGE_COUNT)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine());
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        intent.putExtra("isCanSelectVideo",false);
        // Request code 1 pairs with the matching case in onActivityResult.
        startActivityFromChild(FishingSpotDetailActivity.this, intent, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any keyboard left open, then attaches the keyboard-avoidance helper to layoutTop.
        // onPause resets the helper and onDestroy detaches it.
        SoftInputUtil.hideSoftInput(this);
        PreventKeyboardBlockUtil.getInstance(FishingSpotDetailActivity.this)
                .withButton(binding.layoutTop)
                .start();
    }

    @Override
    public void onPause() {
        super.onPause();
        PreventKeyboardBlockUtil.getInstance(FishingSpotDetailActivity.this).reset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityUtil.getInstance().removeActivity(this);
        PreventKeyboardBlockUtil.detach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(FishingSpotDetailActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted on key down so the first press closes an open comment overlay and
        // only a later press finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the title-bar back button and the hardware back key.
     */
    private void handleBack() {
        if (binding.commentView.getVisibility() == View.VISIBLE) {
            binding.commentView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    private void showShareDialog() {
        // The user's platform choice comes back through onShareSelected, which builds the actual
        // link.
        ShareDialogFragment.newInstance(true, "", "", "", 9, "fishingShow")
                .show(getFragmentManager(), "sharedialogfragment");
    }

    private void dialPhone(String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        dialIntent.setData(Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        switch (event.getCode()) {
            case 80:
                MarketPicsShowBean bean = (MarketPicsShowBean) event.getData();
                if (bean != null) {
                    for (int i = 0; i < presenter.getCommentTags().size(); i++) {
                        if (bean.getUrl().equals(presenter.getCommentTags().get(i))) {
                            // The page index is recovered from the "n/m" counter text; for
                            // example, "2/5" gives position 1.
                            openMediaAt(Integer.parseInt(binding.textTag.getText().toString().split("/")[0]) - 1, presenter.getCommentTags());
                        }
                    }
                }
                break;
        }
    }

    public void openMediaAt(int position, ArrayList<String> tags) {
        // showDetail puts the video cover first in the pager list, so position 0 plays the spot's
        // video when one exists. Every other position, or any position when there is no video,
        // opens the image preview over the whole list starting there.
        if (position == 0 && presenter.getDetail().getData().getVideo() != null && !presenter.getDetail().getData().getVideo().isEmpty()) {
            SimplePlayer.start(this, presenter.getDetail().getData().getVideo());
        } else {
            ImgPreviewActivity.start(this, tags, position, false);
        }
    }

    @Override
    public FishingSpotDetailPresenter createPresenter() {
        return new FishingSpotDetailPresenter();
    }

    @Override
    public void updateCollectState(boolean success) {
        // The server result is not read again. On success the local flag is flipped and the star
        // icon is redrawn from it; on failure nothing changes.
        if (success) {
            presenter.getDetail().getData().setIs_collect(!presenter.getDetail().getData().isIs_collect());
            binding.imageLocation.setImageDrawable(getResources().getDrawable(presenter.getDetail().getData().isIs_collect() ? R.drawable.yuhuo_icon_shoucang_red : R.drawable.yuhuo_icon_shoucang));
        }
    }

    @Override
    public void showDetail(Object data) {
        binding.layoutContent.setVisibility(View.VISIBLE);
        FishingSpotDetailModule module = (FishingSpotDetailModule) data;
        // Gives the comment overlay the spot id and the publisher id before it is ever opened.
        binding.commentView.setFisingSpotId(module.getData().getId());
        binding.commentView.setFishingSpotPublisherId(module.getData().getUserid());
        binding.textName.setText(module.getData().getTitle());
        // textPhone is reused as a farm label and is made visible only when the manor field is
        // non-empty.
        if (module.getData().getManor() != null && !module.getData().getManor().isEmpty()) {
            binding.textPhone.setText("农庄（适合家庭游钓）");
            binding.textPhone.setVisibility(View.VISIBLE);
        }
        binding.textOpenTime.setText(module.getData().getWaters());
        binding.textRating.setText(module.getData().getCharge_text());
        // Widths are zero before the first layout pass, so this listener waits for a non-zero
        // width and then removes itself, making the check run once. Example: on a 1080 px wide
        // screen at density 3, 30 dp is 90 px; a 500 px block beside 520 px of charge text (1020 >
        // 990) is moved below the text with a 10 dp gap.
        binding.layoutMiddle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (binding.layoutMiddle.getWidth() != 0) {
                    binding.layoutMiddle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = DensityUtil.getScreenWidth(getContext());
                    // Move the block below the charge text when both do not fit on one line
                    if (binding.layoutMiddle.getWidth() + binding.textRating.getPaint().measureText(binding.textRating.getText().toString()) > width - DensityUtil.dp2px(getContext(), 30)) {
                        ConstraintLayout.LayoutParams cl = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        cl.topToBottom = binding.textRating.getId();
                        cl.topMargin = DensityUtil.dp2px(getContext(), 10);
                        cl.leftToLeft = binding.textRating.getId();
                        binding.layoutMiddle.setLayoutParams(cl);
                    }
                }
            }
        });
        binding.textDistance.setText(module.getData().getIntroduce());
        // The bottom phone bar appears only for a non-empty number.
        if (!module.getData().phone.isEmpty()) {
            binding.layoutBottom.setVisibility(View.VISIBLE);
            binding.buttonNavigate.setText(module.getData().phone);
        }
        binding.imageLocation.setImageDrawable(getResources().getDrawable(module.getData().isIs_collect() ? R.drawable.yuhuo_icon_shoucang_red : R.drawable.yuhuo_icon_shoucang));
        // The spot's GPS string is inserted as it is for both the map centre and the marker, so it
        // must already be in the form the static-map service expects.
        String url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&width=1024&height=512&center=" + module.getData().getGps() + "&markers=" + module.getData().getGps() + "&zoom=16&markerStyles=-1,http://images.fishing.example/images/fishingspotdot.png,-1,23,29&coordtype=wgs84ll&dpiType=ph";
        ShowImageUtils.loadRoundedImage(url, 6, binding.imageShare);
        // Rebuilds the pager URL list from scratch: the video cover first when there is one, then
        // all pictures. showVideo records that the first entry is a video cover, so the pager and
        // openMediaAt treat position 0 specially.
        presenter.setCommentTags(new ArrayList<>());
        boolean showVideo = false;
        if (module.getData().getVideo_cover() != null && !module.getData().getVideo_cover().isEmpty()) {
            presenter.getCommentTags().add(module.getData().getVideo_cover());
            showVideo = true;
        }

        presenter.getCommentTags().addAll(module.getData().getPictures());
        // Taps inside the overlay use the same reply dialog and the same child-click handling as
        // the inline comment list.
        binding.commentView.setFishingSpotCommentViewListener(new FishingSpotCommentView.CommentListener() {
            @Override
            public void onReplyClick(FishingSpotReplymodule replymodule) {
                showReplyDialog(replymodule);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                handleCommentClick(adapter, view,position);
            }
        });
        setupImagePager(presenter.getCommentTags(), 0,showVideo);
    }

    @Override
    public void hideDetail(Object data) {

    }

    /**
     * Builds one preview fragment per URL, flagging only the first as a video when showVideo is
     * set, and keeps the "n/m" counter in textTag in step with the page; the code-80 event handler
     * parses that counter back into a position. With 4 URLs and index 0 the counter reads "1/4".
     * An index outside 0..size-1 falls back to page 0, while the counter still shows index+1.
     */
    public void setupImagePager(ArrayList<String> imgUrlList, int index, boolean showVideo) {
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (i==0 && showVideo) {
                fragmentList.add(ImgPreviewFragmentForHead.newInstance(imgUrlList.get(i),true));
            }else {
                fragmentList.add(ImgPreviewFragmentForHead.newInstance(imgUrlList.get(i),false));
            }
        }
        binding.textTag.setText((index + 1) + "/" + fragmentList.size());
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.pager.setAdapter(adapter);
        if (index<= imgUrlList.size() -1 && index >=0) {
            binding.pager.setCurrentItem(index);
        }else {
            binding.pager.setCurrentItem(0);
        }
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                binding.textTag.setText((arg0 + 1) + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void showComments(FishingSpotCommentListModule module) {
        // A new adapter is built for each result, so the list is replaced rather than added to.
        CommentSpotAdapter commentSpotAdapter = new CommentSpotAdapter(null);
        binding.textCommentCount.setText(String.format("评论(%s条)", module.getComment_count()));
        commentSpotAdapter.setClickListener(new CommentSpotAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(FishingSpotReplymodule replymodule) {
                showReplyDialog(replymodule);
            }

            @Override
            public void onUserClick(String userId) {
                if (StringUtil.isNonEmpty(userId)) {
                    PersonActivity.startWithTab(FishingSpotDetailActivity.this, userId, 0);
                }
            }
        });
        commentSpotAdapter.setOnItemClickListener(this);
        commentSpotAdapter.setOnItemChildClickListener(this);
        // Passes the spot publisher's user id here, not the id of the logged-in user.
        commentSpotAdapter.setCurrentUserId(presenter.getDetail().getData().getUserid());
        commentSpotAdapter.setNewData(flattenComments(module));
        // flattenComments attaches replies as sub-items, and they appear in the list only once
        // expanded, so every group is expanded up front.
        commentSpotAdapter.expandAll();
        commentSpotAdapter.setEmptyView(createEmptyView());
        binding.listPhotos.setAdapter(commentSpotAdapter);
        // With nested scrolling off, the list moves with the enclosing page instead of scrolling
        // on its own.
        binding.listPhotos.setNestedScrollingEnabled(false);
    }

    @Override
    public void showNearbySpots(ArrayList<FishingSpotListModule.FishingSpotData> list) {
        // With no nearby spots the method returns before textEmpty is made visible.
        if (list == null || list.size() == 0) {
            return;
        }
        binding.textEmpty.setVisibility(View.VISIBLE);
        adapter = new FishingSpotListAdapter();
        // At most five spots are shown. A longer list is cut to its first five and copied into a
        // new ArrayList, because subList is only a view of the original.
        ArrayList<FishingSpotListModule.FishingSpotData> listLimited = list.size() > 5 ? new ArrayList<>(list.subList(0, 5)) : list;
        adapter.setNewData(listLimited);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the field rather than from the callback argument; both are
                // the same adapter because the field was just reassigned. The application context
                // is passed, which is why launch sets FLAG_ACTIVITY_NEW_TASK.
                FishingSpotDetailActivity.launch(App.instance.getAppContext(), FishingSpotDetailActivity.this.adapter.getItem(position).getId(), presenter.getLocation());
            }
        });
        binding.listSpots.setAdapter(adapter);
    }

    /**
     * Image that the comment adapter shows when there are no comments; it fills its parent and is
     * centred.
     */
    private ImageView createEmptyView() {
        int h = DensityUtil.dp2px(this, 120);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.gravity = Gravity.CENTER;
        ImageView emptyView = new ImageView(this);
        emptyView.setImageDrawable(getResources().getDrawable(R.drawable.fishspot_comment_empty));
        emptyView.setLayoutParams(lParams);
        return emptyView;
    }

    /**
     * Returns only the top-level comments, with each one's replies attached to it as sub-items,
     * which the expandable adapter shows after expandAll. For two comments with three and zero
     * replies, the result has two entries and the first carries three sub-items. The module's
     * comment objects are changed in place.
     */
    public List<MultiItemEntity> flattenComments(FishingSpotCommentListModule module) {
        List<MultiItemEntity> res = new ArrayList<>();
        if (module.getData().size() > 0) {
            for (int i = 0; i < module.getData().size(); i++) {
                res.add(module.getData().get(i));
                if (module.getData().get(i).getReply() != null && module.getData().get(i).getReply().size() > 0) {
                    for (int j = 0; j < module.getData().get(i).getReply().size(); j++) {
                        module.getData().get(i).addSubItem(module.getData().get(i).getReply().get(j));
                    }
                }
            }
        }
        return res;
    }

    private void handleCommentClick(BaseQuickAdapter adapter, View view,int position) {
        // Items are cast to FishingSpotCommentData, and a null item ends the click.
        final FishingSpotCommentData comment = (FishingSpotCommentData) ((CommentSpotAdapter) adapter).getItem(position);
        if (comment == null) {
            return;
        }
        switch (view.getId()) {
            // The avatar opens the profile on its first tab, while the user name uses the plain
            // profile start.
            case R.id.comment_item_logo:
                PersonActivity.startWithTab(this, comment.getUserid(), 0);
                break;
            case R.id.ll_root:
                String str = String.format("回复%s",comment.getNickname());
                // Replying to a comment passes its id as the parent and no images. Blank or
                // whitespace-only input shows the empty-input toast instead.
                KeyMapDailog dailog = new KeyMapDailog(str, new KeyMapDailog.CommentListener() {

                    @Override
                    public void onSend(String inputText) {
                        if (!(inputText == null || TextUtils.isEmpty(inputText) || inputText.trim().length() <= 0)) {
                            presenter.publishComment(inputText,null, comment.getId());
                            return;
                        }
                        ToastUtils.show("输入内容为空");
                    }
                });
                dailog.show(getSupportFragmentManager(), "dialog_fish_comment");
                break;
            case R.id.comment_item_userName:
                PersonActivity.start(this, comment.getUserid());
                break;
        }
    }

    private void showReplyDialog(FishingSpotReplymodule module) {
        // Requires the loaded detail and ignores rapid repeated taps, so a double tap does not
        // stack two dialogs.
        if (presenter.getDetail() == null || ButtonUtil.isFastClick()) {
            return;
        }
        String str = "回复" + module.getNickname();
        KeyMapDailog dailog = new KeyMapDailog(str, new KeyMapDailog.CommentListener() {

            @Override
            public void onSend(String inputText) {
                if (!(inputText == null || TextUtils.isEmpty(inputText) || inputText.trim().length() <= 0)) {
                    // The reply's own id is sent as the parent, turned into a string by
                    // concatenation.
                    presenter.publishComment(inputText,null, "" + module.getId());
                    return;
                }
                ToastUtils.show("输入内容为空");
            }
        });
        dailog.show(getSupportFragmentManager(), "dialog_fish_comment");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child clicks from the inline comment list go through the same handler as those from the
        // overlay.
        handleCommentClick(adapter,view,position);
    }

    @Override
    public void showSpotTitle(String spotNumber) {
        // Builds "title\nspotNumber，address" and applies a 13 dp absolute size and normal style
        // from the end of the title onward, so the title keeps the TextView's own style. For a
        // title of length 4, the spans start at index 4, which is the newline.
        SpannableString spanString = new SpannableString
                (presenter.getDetail().getData().getTitle() + "\n" + spotNumber +
                        "，" + presenter.getDetail().getData().getAddress());
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DensityUtil.dp2px(this, 13));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        spanString.setSpan(styleSpan, presenter.getDetail().getData().getTitle().length(), spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanString.setSpan(textSizeSpan, presenter.getDetail().getData().getTitle().length(), spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.textAddress.setText(spanString);
    }

    @Override
    public void clearInput() {
        // Empties the text field and shows an empty thumbnail strip.
        binding.commentInput.setText("");
        imgAdapter.setNewData(new ArrayList<>());
    }

    @Override
    public FishingSpotDetailContract.FishingSpotDetailView createView() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onReportTypeSelected(int type) {
        // Opens the report screen with the chosen report type and this spot's id.
        FishingSpotReportActivity.start(this, type, presenter.getDetail().getData().getId());
    }

    @Override
    public void onShareSelected(String type) {
        // Builds the public share link from the user id and the spot id. The thumbnail is the
        // first pager URL (the video cover when there is one), or none when the list is empty. The
        // label chosen in the dialog selects the platform; an unmatched label shares nothing.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("myuid", Cache.getInstance().getUserInfo().userid);
        requestParams.addParam("field", "" + presenter.getDetail().getData().getId());
        String url = CommonRequest.buildQueryUrl(HttpConstants.BASE_URL + "share/fishArea", requestParams);
        UMImage umImage = presenter.getCommentTags().isEmpty() ? null : new UMImage(this, presenter.getCommentTags().get(0));//网络图片
        UMWeb web = new UMWeb(url, presenter.getDetail().getData().getTitle(), presenter.getDetail().getData().getIntroduce(), umImage);
        if ("微信".equals(type)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();
        } else if ("朋友圈".equals(type)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .share();
        } else if ("微博".equals(type)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.SINA)
                    .withMedia(web)
                    .share();
        } else if ("QQ".equals(type)) {
            new ShareAction(this)
                    .setPlatform(SHARE_MEDIA.QQ)
                    .withMedia(web)
                    .share();
        }
    }

    @Override
    public void refreshComments() {
        // Only the overlay is refreshed, and only while it is showing; when hidden, it loads again
        // through loadData the next time it is opened.
        if (binding.commentView.getVisibility() == View.VISIBLE) {
            binding.commentView.onRefresh();
        }
    }

    /**
     * NEW_TASK is set because callers such as showNearbySpots pass the application context, which
     * cannot start an activity without that flag.
     */
    public static void launch(Context context, String id, String gps) {
        Intent intent = new Intent(context, FishingSpotDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_GPS, gps);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(VideoPathEvent event) {
        String path = event.getPath();
        // A path counts as video when its file type says so or when it merely contains "video".
        // The player is then started with the spot's own video URL, not with the event's path.
        boolean isVideo = MediaFile.isVideoFile(path) || path.contains("video");
        if (isVideo) {
            SimplePlayer.start(this, presenter.getDetail().getData().getVideo());
        }
    }
}
