/*
 * Shows picked images or videos as square thumbnails, three to a screen width, where an empty path
 * stands for the "add" slot drawn with a configurable placeholder. The cell size is worked out on
 * the first bind and cached in imageSize. When an ItemTouchHelper is supplied, a long press on a
 * cell starts dragging it for reordering. Delete taps reach the host through the base adapter's
 * child-click listener.
 */
package com.lanvaria.udiao685216.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.util.MediaFile;

import unnamed.RoundCornerTransformation;

public class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public float spacing = 0;
  public boolean showDelete = false;
  public int addImageRes = R.drawable.tousu_btn_shangchuan;
  /**
   * Zero means the cell size has not been computed yet.
   */
  public int imageSize = 0;
  /**
   * Set once, to the first holder convert ever receives, and never replaced after that.
   */
  public BaseViewHolder firstHolder = null;

  public void setAddImageRes(int addImageRes) {
    this.addImageRes = addImageRes;
  }
  public int getAddImageRes() {
    return addImageRes;
  }


  public ImgAdapter(int layoutResId, float spacing, boolean showDelete) {
    super(layoutResId);
    this.showDelete = showDelete;
    this.spacing = spacing;
  }

  public BaseViewHolder getFirstHolder() {
    return firstHolder;
  }

  public ItemTouchHelper getItemTouchHelper() {
    return itemTouchHelper;
  }

  public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
    this.itemTouchHelper = itemTouchHelper;
  }

  public ItemTouchHelper itemTouchHelper;

  public void setSpacing(float spacing) {
    this.spacing = spacing;
  }

  public ImgAdapter(int layoutResId) {
    super(layoutResId);
  }


  @Override
  public void convert(final BaseViewHolder holder, final String path) {
    if (firstHolder == null) firstHolder = holder;
    ImageView ivChoose = holder.getView(R.id.fishing_img);

    RelativeLayout.LayoutParams imgViewParams = ((RelativeLayout.LayoutParams) ivChoose.getLayoutParams());
    // Computed only on the first bind, so calling setSpacing after that has no effect on cell
    // size. For example, a 1080px screen with 30dp spacing at density 3 gives (1080 - 90) / 3 =
    // 330px.
    if (imageSize == 0) {
      int screenWidth = QMUIDisplayHelper.getScreenWidth(BaseApplication.getAppContext());
      imageSize = (screenWidth - DensityUtil.dpToPx(mContext, spacing)) / 3;
    }
    imgViewParams.width = imageSize;
    imgViewParams.height = imgViewParams.width;
    ivChoose.setLayoutParams(imgViewParams);
    holder.getView(R.id.root).setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        // Dragging starts only when an ItemTouchHelper has been set. Returning false leaves the
        // long press unconsumed.
        if (itemTouchHelper != null) {
          itemTouchHelper.startDrag(holder);
        }
        return false;
      }
    });

    if (showDelete) {
      holder.setVisible(R.id.del, true)
            .addOnClickListener(R.id.del);
    }

    // An empty path marks the add slot: it loads addImageRes, falling back to a placeholder on
    // error. It also hides the delete and video badges, so the slot cannot be removed.
    if (path.isEmpty()) {
      // 设置默认图片
      Glide.with(App.instance.getContext())
           .load(addImageRes)
           .error(R.drawable.lishi_img_queshen)
           .into(((ImageView) holder.getView(R.id.fishing_img)));
      holder.setVisible(R.id.del, false)
            .setVisible(R.id.video, false);
    } else {
      // A path counts as video when MediaFile recognises it or when it contains "video". In that
      // case the play badge is shown, otherwise it is hidden.
      if (MediaFile.isVideoFile(path) || path.contains("video")) {
        holder.itemView.findViewById(R.id.video)
                       .setVisibility(View.VISIBLE);
      } else {
        holder.itemView.findViewById(R.id.video)
                       .setVisibility(View.GONE);
      }
      RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundCornerTransformation(QMUIDisplayHelper.dp2px(BaseApplication.getAppContext(), 6)))
                                                    .override(imageSize,
                                                            imageSize);
      Glide.with(BaseApplication.getAppContext())
           .load(path)
           .error(R.drawable.lishi_img_queshen)
           .into(((ImageView) holder.getView(R.id.fishing_img)));
    }
    holder.addOnClickListener(R.id.del);

  }
}
