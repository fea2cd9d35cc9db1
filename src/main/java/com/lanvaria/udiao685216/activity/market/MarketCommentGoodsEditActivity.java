/*
 * Lets a user rate and review every item of one market order, attaching up to six photos per item,
 * then uploads the photos and submits all reviews together. The order id arrives in the launching
 * intent, and initData loads the order's items into goodsList. That is the same list the adapter
 * shows, so edits made from a row and from the picker result land on the same GoodsCommentModule
 * objects. currentPosition records which row last asked to add or view a picture, and both the
 * picker result and the EventBus deletion handler act on that row. Submitting uploads each item's
 * photos in turn, one request per item, and stores the returned photo paths. Only after the last
 * item succeeds are the reviews sent.
 */
package com.lanvaria.udiao685216.activity.market;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.zhihu.matisse.engine.impl.Glide4Engine;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.activity.record.MatisseActivity;
import com.lanvaria.udiao685216.bean.MarketUploadImgBean;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.GoodsCommentModule;
import com.lanvaria.udiao685216.module.market.MarketOrderInfoModule;
import com.lanvaria.udiao685216.module.market.UploadCommentModule;
import com.lanvaria.udiao685216.network.MD5;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.widget.market.MarketGoodsCommentView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.elreria.baselib.ImageCompressUtil;
import com.elreria.baselib.ImageUtil;
import com.zhihu.matisse.udiao.MatisseEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCommentGoodsBinding;
import com.zhihu.matisse.MimeType;
import permissions.dispatcher.NeedsPermission;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import unnamed.BackHandler;
import com.lzy.okgo.request.PostRequest;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiError;
import unnamed.RequestCallback;
import com.zhihu.matisse.Matisse;

@RuntimePermissions
public class MarketCommentGoodsEditActivity extends BaseActivity implements BackHandler {

    /**
     * Intent key under which start passes the order id; initData reads it back with the same key.
     */
    public static final String EXTRA_ORDER_ID = "MarketAfterSellingEdit_ORDER_ID";
    public ActivityCommentGoodsBinding binding;
    /**
     * 本地选取图片的请求码
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 1;

    /**
     * Order whose items are being reviewed; it is also sent with the final review submission.
     */
    public String orderId;

    /**
     * One entry per order item, built only when the order info request succeeds and null until
     * then, which startSubmit checks for. Each entry's picList holds the chosen image paths. While
     * fewer than MAX_PIC_COUNT paths are present, a single empty string follows them and acts as
     * the add-picture slot.
     */
    public ArrayList<GoodsCommentModule> goodsList;

    public MarketCommentAdapter adapter;

    /**
     * Adapter index of the row whose add or view picture action fired last. openMatisse,
     * onActivityResult and EventBusHandler all read it, so it must be set before the picker or
     * preview opens.
     */
    public int currentPosition;

    /**
     * The order id is required because initData requests the order's items with it.
     */
    public static void start(Context context,String orderId) {
        Intent starter = new Intent(context, MarketCommentGoodsEditActivity.class);
        starter.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(starter);
    }

    public WeakHandler handler = new WeakHandler<MarketCommentGoodsEditActivity>(this) {
        @Override
        public void onWeakMessage(MarketCommentGoodsEditActivity object, Message msg) {
            super.onWeakMessage(object, msg);
        }
    };

    /**
     * Asks for confirmation before leaving, because nothing typed or picked is kept. Only the
     * confirm button closes the activity; the cancel callback here does nothing.
     */
    private void showExitDialog(){
        BaseDialog dialog = new BaseDialog(this);
        dialog.setTitle("温馨提示");
        dialog.setOkText("确认");
        dialog.setCancelText("取消");
        dialog.setCancelVisible(true);
        dialog.setMessage("退出后编辑内容将不保存");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListener(new BaseDialog.DialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     *  提交评论
     */
    private void submitComments(){
        // Builds one upload entry per item in goodsList order, copying the text, the sku id and
        // the star rating converted to a string.
        ArrayList<UploadCommentModule> list = new ArrayList<>();
        for (GoodsCommentModule goodsCommentModule : goodsList) {
            UploadCommentModule uploadCommentModule = new UploadCommentModule();
            uploadCommentModule.setContent(goodsCommentModule.getCommentText());
            uploadCommentModule.setSku_id(goodsCommentModule.getSkuId());
            uploadCommentModule.setStar(goodsCommentModule.getStar()+"");
            // Joins the server photo paths with commas and no trailing separator, so ids a, b, c
            // become "a,b,c". An item with a null or empty id list sends an empty string.
            StringBuffer photo = new StringBuffer();
            if(goodsCommentModule.getPicIdList() != null && goodsCommentModule.getPicIdList().size()!=0){
                for (int i = 0; i < goodsCommentModule.getPicIdList().size(); i++) {
                    photo.append(goodsCommentModule.getPicIdList().get(i));
                    if(i < goodsCommentModule.getPicIdList().size()-1){
                        photo.append(",");
                    }
                }
            }

            uploadCommentModule.setPhoto(photo.toString());

            list.add(uploadCommentModule);
        }

        // Reached only after the last item's image upload has succeeded.
        RequestCenter.submitGoodsComment(list, orderId, new RequestCallback() {
            @Override
            public void onError(Object errMsg) {
                dismissLoading();
                // Resetting the index means pressing confirm again restarts the upload chain at
                // the first item.
                uploadIndex = 0;
                ToastUtils.show(((ApiError)errMsg).getErrorMsg()+"");
            }

            @Override
            public void onSuccess(Object object) {
                dismissLoading();
                // Broadcasts an EventMessage with code 90 so that other subscribers can react to
                // the finished review before this screen closes.
                EventBus.getDefault().post(new EventMessage(90));
                ToastUtils.show("感谢您的评价");
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        setLightStatusBar();
        // Registration is needed for EventBusHandler to receive MatisseEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_goods);
        binding.setHandler(this);
        binding.titleBar.setHandler(this);
    }

    /**
     * Reached only through the permissions dispatcher, once the camera and both storage
     * permissions are all granted.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void pickImages() {
        openMatisse();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionDenied() {
        ToastUtils.show("请授予相关权限");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraPermissionNeverAsk() {
        ToastUtils.show("请授予相关权限");
    }

    /**
     * 当前正在上传图片的商品下标
     */
    public int uploadIndex = 0;

    /**
     * 权限判断完毕去打开相册
     */
    public void openMatisse() {
        // The builder chain sets the picker's selection rules; the picker screen itself is started
        // by the explicit intent below. The limit counts the empty add slot in picList as taken,
        // so one is added back. For example, two photos plus the slot give a size of 3, so 6 - 3 +
        // 1 = 4 more may be picked, reaching six.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanvaria.udiao685216.provider"))
                .maxSelectable(MAX_PIC_COUNT-goodsList.get(currentPosition).getPicList().size()+1)
                .theme(R.style.Matisse_Zhihu)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine());
        // Started with REQUEST_CODE_PICK_IMAGE so the chosen paths come back through
        // onActivityResult; video selection is turned off for this screen.
        Intent intent = new Intent(this, MatisseActivity.class);
        intent.putExtra("username", Cache.getInstance().getUserInfo().nickname);
        intent.putExtra("isCanSelectVideo", false);
        startActivityFromChild(this, intent, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Per-item photo limit; it also decides whether the empty add slot is appended.
     */
    public static final int MAX_PIC_COUNT = 6;

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        loadOrderGoods(orderId);
        binding.titleBar.tvTitle.setText("商品评价");
        adapter = new MarketCommentAdapter(R.layout.item_comment_goods);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator)(binding.recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * Returns a new list in which each entry containing the remote image marker is downloaded as a
     * bitmap and replaced by the path of a JPEG written to a cache directory; other entries pass
     * through unchanged. A path is added only after compress returns, so a failed download or
     * write drops that entry from the result.
     */
    private ArrayList<String> cacheRemoteImages(ArrayList<String> uriList){
        ArrayList<String> images = new ArrayList<>();
        for (String str : uriList) {
            if(str.contains("img.example/")){
                Bitmap bitmap = ImageUtil.getBitmapFromUrl(str);
                try {
                    // SD 卡是否可用
                    boolean isSdCardExist = Environment.MEDIA_MOUNTED
                            .equals(Environment.getExternalStorageState());
                    // SD 卡的是否是可用的媒体介质
                    boolean isExternalStorageRemovable = Environment.isExternalStorageRemovable();
                    String cacheDir = "";
                    // Uses the external cache when storage is mounted or not removable, and the
                    // internal cache directory otherwise.
                    if (isSdCardExist || !isExternalStorageRemovable) {
                        cacheDir = App.instance.getContext().getExternalCacheDir().getPath();
                    } else {
                        cacheDir = App.instance.getContext().getCacheDir().getPath();
                    }
                    String fileName = System.currentTimeMillis() + "_tmp.jpg";
                    File file = new File(cacheDir+fileName+".jpg");
                    FileOutputStream fos = new FileOutputStream(file);
                    //将bitmap对象以JPEG格式压缩，画质100，输出到输出流fos中
                    bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
                    images.add(file.getAbsolutePath());
                    fos.flush();
                    fos.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                images.add(str);
            }
        }
        return images;
    }

    private void loadOrderGoods(String orderId){
        RequestCenter.getMarketOrderInfo(orderId, new RequestCallback() {

            @Override
            public void onError(Object errMsg) {
                // On failure goodsList stays null, and submitting then only shows and hides the
                // loading dialog.
                ToastUtils.show(((ApiError)errMsg).getErrorMsg()+"");
            }

            @Override
            public void onSuccess(Object object) {
                MarketOrderInfoModule marketOrderInfoModule = (MarketOrderInfoModule)object;
                // A new list replaces any earlier one and is handed straight to the adapter, so
                // goodsList and adapter.getData() refer to the same entries. Each entry starts
                // with only the sku id and cover photo.
                goodsList = new ArrayList<>();
                for (Goods goods : marketOrderInfoModule.getData().getGoods()) {
                    GoodsCommentModule commentModule = new GoodsCommentModule();
                    commentModule.setSkuId(goods.getSku_id());
                    commentModule.setGoodCoverUrl(goods.getPhoto());
                    goodsList.add(commentModule);
                }
                adapter.setNewData(goodsList);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any result that carries data and the pick request code; the picked paths go to
        // the row at currentPosition.
        if (data != null && requestCode == REQUEST_CODE_PICK_IMAGE) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            // A lone selection that is empty or missing on disk is rejected with a toast, and
            // nothing is added.
            for (int i = 0; i < mSelected.size(); i++) {
                if (TextUtils.isEmpty(mSelected.get(i)) || !new File(mSelected.get(i)).exists()) {
                    if (mSelected.size() == 1) {
                        ToastUtils.show("文件不存在，换一个试试吧");
                        return;
                    }
                }
            }
            if (mSelected.size() > 0) {
                // The empty slot is removed first so the new paths follow the existing ones. It is
                // put back at the end only while the list is below the limit. With 3 photos plus
                // the slot, picking 2 gives 5 photos and a slot, while picking 3 gives 6 photos
                // and no slot.
                goodsList.get(currentPosition).getPicList().remove("");
                goodsList.get(currentPosition).getPicList().addAll(mSelected);
                if(goodsList.get(currentPosition).getPicList().size()<MAX_PIC_COUNT){
                    goodsList.get(currentPosition).getPicList().add("");
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Handles a picture deletion signalled by MatisseEvent code 3, whose data is the index to
     * remove from the current row's picList. The cast to int makes remove work by index rather
     * than by object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(MatisseEvent event) {
        if (event.getCode() == 3) {
            GoodsCommentModule goodsCommentModule = adapter.getData().get(currentPosition);
            goodsCommentModule.getPicList().remove((int)event.getData());
            // Restores the add slot afterwards. An emptied list gets just the slot, and a full
            // list of 6 photos drops to 5 and gains one. A list that already has a slot is left as
            // it is.
            if(goodsCommentModule.getPicList().size() == 0){
                goodsCommentModule.getPicList().add("");
            }else{
                if(goodsCommentModule.getPicList().size()<MAX_PIC_COUNT && !goodsCommentModule.getPicList().contains("") ){
                    goodsCommentModule.getPicList().add("");
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted on key down and super is skipped, so the activity stays open until
        // the exit dialog is confirmed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //监听返回键，弹出确认退出框
            showExitDialog();
            return false;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against unregistering twice, which EventBus would otherwise complain about.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // The title bar's left button asks before leaving, and tv_confirm starts the upload and
        // submit chain.
        switch (view.getId()) {
            case R.id.left:
                showExitDialog();
                break;
            case R.id.tv_confirm:
                onConfirm();
                break;
            default:
                break;
        }
    }

    private void onConfirm() {
        startSubmit();
    }

    /**
     * The loading dialog cannot be cancelled, so back or outside taps cannot interrupt the chained
     * uploads. It is dismissed by the chain's success or error paths, or at once when there are no
     * items.
     */
    private void startSubmit(){
        showLoading("上传中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        if(goodsList!=null && goodsList.size()!=0){
            uploadImages(0);
        }else{
            dismissLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which either opens the picker or shows the denial
        // toast.
        MarketCommentGoodsEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Binds each GoodsCommentModule to a MarketGoodsCommentView. The view reports picture taps
     * back through a listener that records the row's position.
     */
    public class MarketCommentAdapter extends BaseQuickAdapter<GoodsCommentModule, BaseViewHolder> {

        public MarketCommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, GoodsCommentModule item) {
            MarketGoodsCommentView mkv = helper.getView(R.id.mkv);
            mkv.setGoodsCommentModule(item);
            mkv.setMgcListener(new MarketGoodsCommentView.OnCommentActionListener(){
                @Override
                public void onAddPicClick(GoodsCommentModule goodsCommentModule) {
                    // The position is read when the click happens, not at bind time, so it stays
                    // correct after rows shift.
                    currentPosition = helper.getAdapterPosition();
                    // Permissions are checked first, and pickImages and then openMatisse run only
                    // once all are granted.
                    MarketCommentGoodsEditActivityPermissionsDispatcher.checkAndPickImage(MarketCommentGoodsEditActivity.this);

                }

                @Override
                public void onPicClick(ArrayList<String> picList, int i) {
                    currentPosition = helper.getAdapterPosition();
                    // Opens the preview on the tapped picture within this row's picture list.
                    ImgPreviewActivity.start(MarketCommentGoodsEditActivity.this,picList,i,true);
                }
            });
        }
    }

    /**
     * 上传指定商品的图片，成功后依次上传下一个商品的图片
     */
    private void uploadImages(int position){
        //发起上传请求
        uploadIndex = position;
        // Builds one multipart request holding every non-empty picture of the item at position;
        // each picture is compressed first, and its compressed path is written back into picList.
        // The request carries the user id, the device and a safecode. The safecode is the MD5 of a
        // fixed prefix, the user id and the device, cut to characters 7 through 22, which gives 16
        // characters. An item holding only the empty slot still sends a request with no images.
        PostRequest<String> postRequest = OkGo.<String>post(HttpConstants.MARKET_UPLOAD_IMAGE)
                .tag(this)
                .params("userid", Cache.getInstance().getUserInfo().userid)
                .params("device", App.instance.getDevice())
                .params("safecode", MD5.digestString("SAFECODE_SALT_PLACEHOLDER" + Cache.getInstance().getUserInfo().userid + App.instance.getDevice()).substring(7, 23))
                .params("classify", "refund");
        String imgPath;
        for (int i = 0; i < goodsList.get(position).getPicList().size(); i++) {
            if (!goodsList.get(position).getPicList().get(i).equals("")) {

                // uploadIndex equals position here because it was set at the top of the method.
                imgPath = goodsList.get(uploadIndex).getPicList().get(i);
                imgPath = ImageCompressUtil.compress(this, imgPath);
                goodsList.get(uploadIndex).getPicList().set(i, imgPath);
                postRequest.params("images[]", new File(imgPath));
            }
        }
        bindUploadCallback(uploadIndex,postRequest);
    }

    /**
     * Runs the request and drives the chain. On success the returned photo paths are stored on the
     * item, then the chain either moves to the next item or, after the last one, submits the
     * reviews. An error stops the chain, resets uploadIndex and hides the loading dialog.
     */
    private void bindUploadCallback(int position,PostRequest<String> postRequest){
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                uploadIndex = 0;
                if (response.body() != null) {
                    ToastUtils.show(response.body());
                } else {
                    ToastUtils.show("上传失败,请重试");
                }
                dismissLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // If the body parses to nothing or has no data, the item keeps its previous
                // picIdList.
                MarketUploadImgBean marketUploadImgBean = JSON.parseObject(response.body(), MarketUploadImgBean.class);
                if(marketUploadImgBean!=null && marketUploadImgBean.getData()!=null){
                    ArrayList<String> imgIdList = new ArrayList<>();
                    for (int i = 0; i < marketUploadImgBean.getData().size(); i++) {
                        imgIdList.add(marketUploadImgBean.getData().get(i).getPhotopath());
                    }
                    goodsList.get(position).setPicIdList(imgIdList);
                }
                //全部上传完毕后提交评价
                if(position == goodsList.size()-1){
                    MarketCommentGoodsEditActivity.this.submitComments();
                }else{
                    // With three items, for example, success at 0 uploads item 1, success at 1
                    // uploads item 2, and success at 2 submits.
                    ++uploadIndex;
                    uploadImages(uploadIndex);
                }
            }
        });
    }
}
