/*
 * Lets the user file an after-sale request on a market order: a refund, a return with refund, or
 * an exchange, chosen by the type extra. start() launches it with the type, order id and optional
 * SKU id. initViews() then initData() read those extras, fetch the order to show its goods, and
 * set up a three-column image grid plus a reason text box. The user picks a reason from a dialog
 * and adds images through a permission-gated picker. On submit, the local images are compressed
 * and uploaded on a worker thread, and the returned server paths are joined with commas into the
 * request for the chosen type. selectedImages backs the grid and carries an empty-string "add"
 * tile, and uploadedImages carries server paths from the upload callback into submitRequest.
 */
package com.lanvaria.udiao685216.activity.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.adapter.MarketMyOrderListAdapter;
import com.lanvaria.udiao685216.adapter.item.ImgAdapter;
import com.lanvaria.udiao685216.bean.MarketUploadImgBean;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.module.market.ReasonModule;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.widget.market.MarketAfterSellDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.elreria.baselib.ImageCompressUtil;
import com.elreria.baselib.ImageUtil;
import com.elreria.baselib.ViewHelper;
import com.zhihu.matisse.udiao.MatisseEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityMarketAfterSellingEditBinding;
import unnamed.ApiError;
import unnamed.BackHandler;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import unnamed.EventMessage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import com.lzy.okgo.request.PostRequest;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MarketAfterSellingEditActivity extends BaseActivity implements View.OnTouchListener, BackHandler, MarketAfterSellDialog.ReasonSelectListener {

    public ActivityMarketAfterSellingEditBinding binding;
    /**
     * Local image paths shown by the grid; while fewer than MAX_IMAGE_COUNT real images are held,
     * an empty string sits at the end as the "add image" tile, which submit() strips before
     * uploading.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Server-side paths returned by the upload; stays null until the first successful upload and
     * is cleared after every submit response, success or error, so the next submit uploads again.
     */
    public ArrayList<String> uploadedImages;
    public ImgAdapter imgAdapter;
    public MarketOrderInfoModule orderInfo;
    public String orderId;
    public String skuId;
    /**
     * Selects title, hint and endpoint: 0 refund, 1 return and refund, 2 exchange; missing extras
     * default to 0.
     */
    public int type;

    /**
     * Set only through onReasonSelected; submit() refuses to send while it is null or empty.
     */
    public String reason;

    /**
     * Kept so showReasonDialog can skip opening a second dialog while one is visible.
     */
    public MarketAfterSellDialog dialog;

    public static final String EXTRA_TYPE = "MarketAfterSellingEdit_TYPE";
    public static final String EXTRA_ORDER_ID = "MarketAfterSellingEdit_ORDER_ID";
    public static final String EXTRA_SKUID = "MarketAfterSellingEdit_SKUID";
    public static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * Cap on real images in selectedImages, used for the picker limit and for deciding when to
     * re-add the add tile.
     */
    public static final int MAX_IMAGE_COUNT = 6;

    /**
     * The SKU id may be null, in which case loadOrderInfo shows the whole order instead of one
     * item.
     */
    public static void start(Context context, int type, String orderId,String skuId) {
        Intent intent = new Intent(context, MarketAfterSellingEditActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_SKUID, skuId);
        context.startActivity(intent);
    }


    public WeakHandler handler = new WeakHandler<MarketAfterSellingEditActivity>(this) {
        @Override
        public void onWeakMessage(MarketAfterSellingEditActivity target, Message msg) {
            super.onWeakMessage(target, msg);
        }
    };

    @Override
    public void initViews() {
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_after_selling_edit);
        // Paired with the unregister in onDestroy; needed so the MatisseEvent handler below
        // receives image removals.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs only after camera and both storage permissions are granted; the click on the add tile
     * reaches it through the PermissionsDispatcher helper.
     */
    @NeedsPermission({"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void pickImages() {
        openMatisse();
    }

    /**
     * Shown when the user declines the permission prompt; the picker is not opened.
     */
    @OnPermissionDenied({"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onCameraPermissionDenied() {
        ToastUtils.show("请授予相关权限");
    }

    /**
     * Same message when the user has chosen never to be asked again, so the picker stays
     * unreachable until permissions are granted in settings.
     */
    @OnNeverAskAgain({"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onCameraPermissionNeverAsk() {
        ToastUtils.show("请授予相关权限");
    }


    /**
     * The selection limit subtracts the add tile, which is counted in selectedImages: with 2 real
     * images plus the tile, size is 3 and 6 - 3 + 1 = 4 more may be picked, reaching exactly 6.
     */
    public void openMatisse() {
        //参数设置
        Matisse.from(this)
                //选择需要显示哪些类型
                .choose(MimeType.ofImage())
                //是否支持拍照
                .capture(true)
                //设置是否需要显示原图
                .originalEnable(true)
                //通过 Authority 使用相机拍摄后存储路径
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                //最大选择数
                .maxSelectable(MAX_IMAGE_COUNT - selectedImages.size() + 1)
                //设置主题色
                .theme(R.style.Matisse_Zhihu)
                //屏幕方向
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                //缩略图缩放比例
                .thumbnailScale(0.85f)
                //注入图片加载引擎
                .imageEngine(new Glide4Engine());

        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        intent.putExtra("isCanSelectVideo", false);
        // The result comes back to onActivityResult under REQUEST_CODE_CHOOSE.
        startActivityFromChild(this, intent, REQUEST_CODE_CHOOSE);
    }

    public void showReasonDialog() {
        // Prevents stacking dialogs on repeated taps; a dismissed dialog is not visible, so the
        // reasons are fetched again on the next tap.
        if (dialog != null && dialog.isVisible()) return;
        RequestCenter.getRefundReasons(new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                ReasonModule reasonModule = (ReasonModule) result;
                // The current reason is handed to the new dialog along with the fetched list; a
                // failed fetch leaves the dialog unopened with no message.
                dialog = MarketAfterSellDialog.newInstance(reason, reasonModule.getData());
                dialog.show(getSupportFragmentManager(), "");
            }

            @Override
            public void onError(Object error) {
            }
        });
    }


    @Override
    public void initData() {
        binding.setHandler(this);
        binding.titleBar.setHandler(this);

        // Read before the switch below and before submitRequest, which both branch on it.
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        skuId = getIntent().getStringExtra(EXTRA_SKUID);
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        // 空字符串作为"添加图片"的占位项
        if (selectedImages.size() < 6) {
            selectedImages.add("");
        }
        // Asynchronous; the goods header fills in when the order arrives, and skuId must already
        // be read above because the callback checks it.
        loadOrderInfo(orderId);

        // Any other type value leaves the title and hint as the layout sets them.
        switch (type) {
            case 0:
                binding.titleBar.tvTitle.setText("退款");
                binding.tvReward.setHint("请输入退款理由");
                break;
            case 1:
                binding.titleBar.tvTitle.setText("退货退款");
                binding.tvReward.setHint("请输入退货退款理由");
                break;
            case 2:
                binding.titleBar.tvTitle.setText("换货");
                binding.tvReward.setHint("请输入换货理由");
                break;
        }

        // The adapter is given selectedImages itself, so later changes to that list show after
        // notifyDataSetChanged.
        imgAdapter = new ImgAdapter(R.layout.item_publish_img, 64.0f, false);
        imgAdapter.setNewData(selectedImages);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvImages.setLayoutManager(gridLayoutManager);
        binding.rvImages.setNestedScrollingEnabled(false);
        binding.rvImages.setAdapter(imgAdapter);
        // Both config levels are checked for null because the cached market config may not be
        // loaded yet.
        if (Cache.getInstance().getMarketConfig() != null && Cache.getInstance().getMarketConfig().getData() != null) {
            binding.tvTips.setText(Cache.getInstance().getMarketConfig().getData().getRefund_tips());
        }

        ((SimpleItemAnimator) binding.rvImages.getItemAnimator()).setSupportsChangeAnimations(false);
        // Characters outside the Basic Multilingual Plane, such as most emoji, arrive as surrogate
        // pairs; if any character in the inserted chunk is a surrogate, the whole chunk is dropped
        // and a toast shown, while returning null keeps the input unchanged.
        InputFilter f = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int index = start; index < end; index++) {
                    if (Character.getType(source.charAt(index)) == Character.SURROGATE) {
                        ToastUtils.show("不支持输入表情");
                        return "";
                    }
                }
                return null;
            }
        };
        // The emoji filter runs first, then input is capped at 200 characters.
        binding.tvReward.setFilters(new InputFilter[]{f, new InputFilter.LengthFilter(200)});
        binding.tvReward.setOnTouchListener(this);

        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty-string entry is the add tile; tapping it goes through the permission
                // check before the picker opens.
                if ("".equals(imgAdapter.getItem(position))) {
                    MarketAfterSellingEditActivityPermissionsDispatcher.performWithPermissionCheck(MarketAfterSellingEditActivity.this);
                } else {
                    // Preview gets only real paths; since the add tile is always the last entry,
                    // the tapped position is also the right index into this list.
                    ArrayList<String> preview = new ArrayList<>();
                    for (int i = 0; i < imgAdapter.getItemCount(); i++) {
                        if (!"".equals(imgAdapter.getItem(i))) {
                            preview.add(imgAdapter.getItem(i));
                        }
                    }
                    ImgPreviewActivity.start(MarketAfterSellingEditActivity.this, preview, position, true);
                }
            }
        });
    }

    @Override
    public void onReasonSelected(String reason) {
        this.reason = reason;
        binding.tvReason.setText(reason);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled picker, are ignored.
        if (data != null && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Only a lone pick that is empty or missing on disk aborts with a toast; when several
            // are picked, every path is added even if one is missing.
            for (int i = 0; i < paths.size(); i++) {
                if (TextUtils.isEmpty(paths.get(i)) || !new File(paths.get(i)).exists()) {
                    if (paths.size() == 1) {
                        ToastUtils.show("文件不存在，换一个试试吧");
                        return;
                    }
                }
            }
            if (paths.size() > 0) {
                // Removes the add tile before appending so it stays last; for example, 2 real
                // images plus the tile, then picking 4 gives 6 real images, and the tile is not
                // re-added.
                selectedImages.remove("");
                selectedImages.addAll(paths);
                if (selectedImages.size() < MAX_IMAGE_COUNT) {
                    selectedImages.add("");
                }
                imgAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Click targets come from the layout and title bar, both bound to this activity in
        // initData.
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            case R.id.select:
                showReasonDialog();
                break;
        }
    }

    private void submit() {
        // A reason is required; the description and images are optional.
        if (reason == null || reason.isEmpty()) {
            ToastUtils.show("请选择原因");
            return;
        }

        // Drops the add tile so selectedImages holds only real paths for the size check and the
        // upload.
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).equals("")) {
                selectedImages.remove(i);
            }
        }

        // With no images the request is sent at once with an empty image string.
        if (selectedImages == null || selectedImages.size() == 0) {
            submitRequest(type);
        } else {
            // Skips a re-upload only when earlier server paths exist and match the local count;
            // since both callbacks in submitRequest clear uploadedImages, this mainly reuses paths
            // from an upload whose submit has not yet answered.
            if (uploadedImages != null && (uploadedImages == null || uploadedImages.size() == selectedImages.size())) {
                submitRequest(type);
            } else {
                uploadImages();
            }
        }

    }

    /**
     * Server paths are joined with commas, e.g. ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg"; with
     * none, an empty string is sent.
     */
    private void submitRequest(int type) {
        String pings = "";
        if (uploadedImages != null && uploadedImages.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < uploadedImages.size(); i++) {
                sb.append(uploadedImages.get(i));
                if (i < uploadedImages.size() - 1) {
                    sb.append(",");
                }
            }
            pings = sb.toString();
        }
        String desc = binding.tvReward.getText().toString();
        showLoading("上传中...");
        // Refund (0) goes by order id only, while return-refund (1) and exchange (2) also send
        // skuId; each success toasts the server message and closes the screen.
        switch (type) {
            case 0:
                RequestCenter.applyRefund(orderId, reason, pings, desc, new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissLoading();
                        if (uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        ToastUtils.show(((BaseMarketModule) result).getMsg());
                        finish();
                    }

                    @Override
                    public void onError(Object error) {
                        dismissLoading();
                        if (uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        // On error the screen stays open and uploadedImages is already cleared, so
                        // a retry uploads the images again.
                        ToastUtils.show("" + ((ApiError) error).getErrorMsg());
                    }
                });
                break;
            case 1:
                RequestCenter.applyReturnRefund(orderId, skuId, reason, pings, desc, new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissLoading();
                        if (uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        ToastUtils.show(((BaseMarketModule) result).getMsg());
                        finish();
                    }

                    @Override
                    public void onError(Object error) {
                        dismissLoading();
                        if (uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        ToastUtils.show("" + ((ApiError) error).getErrorMsg());
                    }
                });
                break;
            case 2:
                RequestCenter.applyExchange(orderId, skuId, reason, pings, desc, new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissLoading();
                        if (uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        ToastUtils.show(((BaseMarketModule) result).getMsg());
                        finish();
                    }

                    @Override
                    public void onError(Object error) {
                        dismissLoading();
                        if (uploadedImages != null) {
                            uploadedImages.clear();
                        }
                        ToastUtils.show("" + ((ApiError) error).getErrorMsg());
                    }
                });
                break;
        }
    }

    /**
     * Makes the loading dialog undismissable because only the upload callbacks dismiss it, and
     * compression plus upload run in the background meanwhile.
     */
    private void uploadImages() {
        showLoading("上传中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // Form fields are the user id, device id, a check code made from characters 7 to 22 (16 in
        // all) of an MD5 digest over a fixed prefix, the user id and the device, and the category
        // "refund"; files are added later on the worker thread.
        PostRequest<String> request = OkGo.<String>post(HttpConstants.MARKET_UPLOAD_IMAGES)
                .tag(this)
                .params("userid", Cache.getInstance().getUserInfo().userid, new boolean[0])
                .params("device", App.instance.getDevice(), new boolean[0])
                .params("safecode", MD5.digestString("YOUR_SAFECODE_SALT" + Cache.getInstance().getUserInfo().userid + App.instance.getDevice()).substring(7, 23), new boolean[0])
                .params("classify", "refund", new boolean[0]);
        // Fallback so an empty list still leads to a plain submit instead of an upload with no
        // files.
        if (selectedImages == null || selectedImages.size() == 0) {
            submitRequest(type);
            return;
        }
        // Compression touches the disk and bitmaps, so it runs off the main thread; the worker
        // then starts the request itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Puts the compressed paths into the same list, the one the grid shows, so a retry
                // after a failure works from those files.
                ArrayList<String> compressed = compressImages(selectedImages);
                selectedImages.clear();
                selectedImages.addAll(compressed);
                for (int i = 0; i < selectedImages.size(); i++) {
                    if (!selectedImages.get(i).equals("")) {
                        // Each real path is replaced by its compressed copy in the list the grid
                        // shows and attached as one "images[]" file part; add-tile entries are
                        // skipped.
                        String newPath = ImageCompressUtil.compress(MarketAfterSellingEditActivity.this, selectedImages.get(i));
                        selectedImages.set(i, newPath);
                        File file = new File(newPath);
                        request.params("images[]", file);
                    }
                }
                // Sent from the worker thread once every file part has been attached.
                sendUploadRequest(request);
            }
        }).start();
    }

    private void sendUploadRequest(PostRequest<String> request) {
        // The upload response decides whether the after-sale request is sent.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // The body is parsed with fastjson; if it yields no bean or no data, the loading
                // dialog is closed and nothing more is sent.
                MarketUploadImgBean uploadImgBean = JSON.parseObject(response.body(), MarketUploadImgBean.class);
                if (uploadImgBean != null && uploadImgBean.getData() != null) {
                    if (uploadedImages == null) {
                        uploadedImages = new ArrayList<>();
                    }
                    for (MarketUploadImgBean.Data d : uploadImgBean.getData()) {
                        uploadedImages.add(d.getPhotopath());
                    }
                    // Each returned photopath is appended, then the after-sale request goes out
                    // with these paths.
                    submitRequest(type);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Shows the raw response body if present, else a generic failure message.
                if (response.body() != null) {
                    ToastUtils.show(response.body());
                } else {
                    ToastUtils.show("上传失败");
                }
                dismissLoading();
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
                // Re-adds the add tile that submit() removed, as long as fewer than
                // MAX_IMAGE_COUNT images are held.
                if (selectedImages.size() < MAX_IMAGE_COUNT) {
                    selectedImages.add("");
                }
            }
        });
    }

    /**
     * Paths containing "cdn.example/" are loaded as a bitmap and rewritten as a full-quality JPEG
     * in the cache directory, named from the current time; every other path is passed through
     * unchanged.
     */
    private ArrayList<String> compressImages(ArrayList<String> paths) {
        ArrayList<String> newPaths = new ArrayList<>();
        for (String path : paths) {
            if (path.contains("cdn.example" + "/")) {
                Bitmap bitmap = ImageUtil.getBitmap(path);
                try {
                    String sdcardPath;
                    // Uses the external cache when storage is mounted or not removable, otherwise
                    // the internal cache.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                            !Environment.isExternalStorageRemovable()) {
                        sdcardPath = getExternalCacheDir().getPath();
                    } else {
                        sdcardPath = getCacheDir().getPath();
                    }
                    String fileName = System.currentTimeMillis() + "_tmp.jpg";
                    File file = new File(sdcardPath + fileName + ".jpg");
                    FileOutputStream fos = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    newPaths.add(file.getAbsolutePath());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    // If writing throws before the new path is added, that image is left out of
                    // the returned list.
                    e.printStackTrace();
                }
            } else {
                newPaths.add(path);
            }

        }
        return newPaths;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the PermissionsDispatcher helper, which calls pickImages or one of
        // the denial handlers.
        MarketAfterSellingEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Fills the goods header from the order; with no skuId it shows the whole order, otherwise
     * only the item whose SKU matches.
     */
    private void loadOrderInfo(String orderId) {
        RequestCenter.getOrderInfo(orderId, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                MarketOrderInfoModule module = (MarketOrderInfoModule) result;
                orderInfo = module;
                if (skuId == null) {
                    // More than one item uses the horizontal multi-goods strip; otherwise only the
                    // first item is shown with its specs and quantity.
                    if (orderInfo.getData().getGoods().size() > 1) {
                        binding.orderGoods.llMultiGoods.setVisibility(View.VISIBLE);
                        binding.orderGoods.llSingleGoods.setVisibility(View.GONE);
                        LinearLayoutManager lm = new LinearLayoutManager(MarketAfterSellingEditActivity.this);
                        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.orderGoods.rvMultiGoods.setLayoutManager(lm);
                        ArrayList<Goods> data = orderInfo.getData().getGoods();
                        // Appends an empty Goods entry to the order's own list, so the strip gets
                        // one extra cell.
                        if (data.size() > 1) {
                            data.add(new Goods());
                        }
                        MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter adapter = new MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, data);
                        binding.orderGoods.rvMultiGoods.setAdapter(adapter);
                        // Because the extra entry was added to the same list, size - 1 is the real
                        // count: an order with 3 items becomes 4 entries and shows "x3".
                        binding.orderGoods.tvGoodsCount.setText("x" + (data.size() == 1 ? data.size() : orderInfo.getData().getGoods().size() - 1));
                        // The "等" suffix marks that the first item's name stands for several.
                        binding.orderGoods.tvGoodsName.setText(orderInfo.getData().getGoods().get(0).getName() + "等");
                    } else {
                        binding.orderGoods.llMultiGoods.setVisibility(View.GONE);
                        binding.orderGoods.llSingleGoods.setVisibility(View.VISIBLE);
                        LinearLayoutManager lm = new LinearLayoutManager(MarketAfterSellingEditActivity.this);
                        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                        binding.orderGoods.rvSingleGoods.setLayoutManager(lm);
                        ArrayList<Goods> arrayList = new ArrayList<>();
                        arrayList.add(orderInfo.getData().getGoods().get(0));
                        MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter adapter = new MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, arrayList);
                        binding.orderGoods.rvSingleGoods.setAdapter(adapter);
                        binding.orderGoods.tvGoodsName.setText(orderInfo.getData().getGoods().get(0).getName());
                        binding.orderGoods.tvGoodsSpecs.setText(orderInfo.getData().getGoods().get(0).getSpecs());
                        binding.orderGoods.tvGoodsNum.setText("x" + orderInfo.getData().getGoods().get(0).getNum());
                    }
                } else {
                    // Scans every item; if none has the SKU the header is left untouched, and if
                    // several match, the last one's details remain.
                    for (int i = 0; i < orderInfo.getData().getGoods().size(); i++) {
                        if (skuId.equals(orderInfo.getData().getGoods().get(i).getSku_id())) {
                            binding.orderGoods.llMultiGoods.setVisibility(View.GONE);
                            binding.orderGoods.llSingleGoods.setVisibility(View.VISIBLE);
                            LinearLayoutManager lm = new LinearLayoutManager(MarketAfterSellingEditActivity.this);
                            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                            binding.orderGoods.rvSingleGoods.setLayoutManager(lm);
                            ArrayList<Goods> arrayList = new ArrayList<>();
                            arrayList.add(orderInfo.getData().getGoods().get(i));
                            MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter adapter = new MarketMyOrderListAdapter.MarketMyOrderGoodsListAdapter(R.layout.item_order_goods, arrayList);
                            binding.orderGoods.rvSingleGoods.setAdapter(adapter);
                            binding.orderGoods.tvGoodsName.setText(orderInfo.getData().getGoods().get(i).getName());
                            binding.orderGoods.tvGoodsSpecs.setText(orderInfo.getData().getGoods().get(i).getSpecs());
                            binding.orderGoods.tvGoodsNum.setText("x" + orderInfo.getData().getGoods().get(i).getNum());
                        }
                    }
                }
            }

            @Override
            public void onError(Object error) {
                ToastUtils.show("" + ((ApiError) error).getErrorMsg());
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the reason text box is handled; other views pass straight through.
        if (v.getId() == R.id.tv_reward) {
            if (ViewHelper.canScrollVertically(binding.tvReward)) {
                // While the text box can scroll, the parent scroll view is told not to intercept,
                // so drags scroll the text instead of the page; lifting the finger hands control
                // back.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returns false so the text box still gets the event for cursor and focus handling.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent event) {
        // Code 3 carries an index into selectedImages to remove; other codes are ignored.
        if (event.getCode() == 3) {
            // The cast to int makes this remove by index rather than by value.
            selectedImages.remove((int) event.getData());
            // Restores the add tile when the list empties or drops below the cap without one, e.g.
            // 6 real images with one removed leaves 5 and gets a tile.
            if (selectedImages.size() == 0) {
                selectedImages.add("");
            } else if (selectedImages.size() < MAX_IMAGE_COUNT && !selectedImages.contains("")) {
                selectedImages.add("");
            }
            imgAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        event.getCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register in initViews so the bus no longer holds this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
