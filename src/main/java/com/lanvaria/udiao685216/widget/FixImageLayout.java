/*
 * Shows network images as a grid three columns wide, or one large image when fewer than three are
 * given. setImages clears the old children and calls loadImages, which picks how many URLs to keep
 * and the cell size. For each kept URL, loadImages inflates a child, gives it that size as
 * MarginLayoutParams and starts a Glide load into it. onMeasure and onLayout then read those
 * params and the spacing field to place the children row by row.
 */
package com.lanvaria.udiao685216.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.lanvaria.udiao685216.BaseApplication;
import com.lanvaria.udiao685216.R;
import com.elreria.baselib.DensityUtil;
import com.elreria.baselib.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class FixImageLayout extends ViewGroup {

    /**
     * URLs actually shown; replaced on every load by the kept leading part of the input list.
     */
    public ArrayList<String> images = new ArrayList<>();
    /**
     * Cell size in pixels shared by every child; set in loadImages and copied into each child's
     * layout params.
     */
    public int itemWidth, itemHeight; //记录childView 宽高
    public boolean singleImage; //标记是否为单图模式
    public int spacing; //子View间隙

    public FixImageLayout(Context context) {
        super(context);
    }


    public FixImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载图片
     */
    private void loadImages(List<String> subList) {

        List<String> newData = new ArrayList<>();
        // Grid cell: screen width minus 40dp, split in three, and square; e.g. a 1080px screen at
        // density 3 gives (1080 - 120) / 3 = 320px.
        itemWidth = (DensityUtil.getScreenWidth(BaseApplication.getAppContext()) - DensityUtil.dpToPx(BaseApplication.getAppContext(), 40f)) / 3;
        itemHeight = itemWidth;
        // The branches choose how many URLs to keep: 0 keeps none and leaves singleImage as it
        // was; 1 or 2 keep only the first, in single mode; 4-5 keep 3, 7-8 keep 6 and more than 9
        // keep 9; exactly 3, 6 or 9 reach the else and keep all.
        if (subList.size() == 0) {

        } else if (subList.size() < 3) {
            // Single mode uses one wide cell of screen width minus 30dp at a 4:3 ratio; on the
            // same 1080px, density 3 screen that is 990 x 742 (742.5 truncated).
            itemWidth = DensityUtil.getScreenWidth(BaseApplication.getAppContext()) - DensityUtil.dpToPx(BaseApplication.getAppContext(), 30f);
            itemHeight = (int) (itemWidth * 3f / 4f);
            singleImage = true;
            newData.add(subList.get(0));
        } else if (subList.size() > 3 && subList.size() < 6) {
            newData.addAll(subList.subList(0, 3));
            singleImage = false;
        } else if (subList.size() > 6 && subList.size() < 9) {
            newData.addAll(subList.subList(0, 6));
            singleImage = false;
        } else if (subList.size() > 9) {
            newData.addAll(subList.subList(0, 9));
            singleImage = false;
        } else {
            newData.addAll(subList);
            singleImage = false;
        }
        images = (ArrayList<String>) newData;

        for (int i = 0; i < images.size(); i++) {

            View childView = ViewGroup.inflate(getContext(), R.layout.item_fishing_img, null);
            RoundImageView imageView = (RoundImageView) childView.findViewById(R.id.iv_img);
            // onLayout and onMeasure cast each child's params to MarginLayoutParams and read width
            // and height from them, so this type and these sizes are required.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(itemWidth, itemHeight);
            imageView.setAdjustViewBounds(true);
            childView.setLayoutParams(params);  //在 addView()之前调用
            // URLs containing "video" or ending in "gif" get the iv_video badge, which is smaller
            // in grid mode (18dp, 6dp margins) than in single mode (24dp, 10dp margins).
            if (subList.get(i).contains("video") || subList.get(i).endsWith("gif")) {
                ImageView isVideo = (ImageView) childView.findViewById(R.id.iv_video);
                isVideo.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams vidParams = (ConstraintLayout.LayoutParams) isVideo.getLayoutParams();
                if (!singleImage) {
                    vidParams.topMargin = DensityUtil.dpToPx(getContext(), 6f);
                    vidParams.rightMargin = DensityUtil.dpToPx(getContext(), 6f);
                    vidParams.height = DensityUtil.dpToPx(getContext(), 18f);
                    vidParams.width = DensityUtil.dpToPx(getContext(), 18f);
                } else {
                    vidParams.topMargin = DensityUtil.dpToPx(getContext(), 10f);
                    vidParams.rightMargin = DensityUtil.dpToPx(getContext(), 10f);
                    vidParams.height = DensityUtil.dpToPx(getContext(), 24f);
                    vidParams.width = DensityUtil.dpToPx(getContext(), 24f);
                }
                isVideo.setVisibility(View.VISIBLE);
            }
            addView(childView); //先添加1个childview

            Glide.with(getContext())
                    .load(images.get(i))
                    .centerCrop()
                    .override(itemWidth, itemHeight)
                    .into(imageView);
        }
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int line = 0; //第几行
        for (int index = 0; index < count; index++) {   //遍历所有的childView
            View childView = getChildAt(index);
            if (childView.getVisibility() == View.GONE) {   //跳过隐藏的子view
                continue;
            }
            ViewGroup.MarginLayoutParams motLp = ((ViewGroup.MarginLayoutParams) childView.getLayoutParams());
            //定位子view位置
            View childView1 = getChildAt(index);
            if (childView1 != null) {
                int childViewWidth = motLp.width;
                int childViewHeight = motLp.height;

                // Column is index modulo 3, and each column 0 starts a new row, so line is the
                // 1-based row of this child.
                int childCols = index % 3;  //求余，得到列
                if ((childCols % 3) == 0) {  //整除，得到行
                    line += 1;
                }
                int marginLeft = (count != 1 && childCols != 0) ? spacing : 0;
                int marginTop = (line != 1) ? spacing : 0;
                // With 100px cells and spacing 10, index 4 is column 1, row 2: left = 100 + 10 =
                // 110, top = 100 + 10 = 110, right = 200 + 10 = 210, bottom = 200 + 10 = 210.
                int left = childCols * childViewWidth + marginLeft * childCols;
                int top = childViewHeight * (line - 1) + marginTop * (line - 1);
                int right = childViewWidth * (childCols + 1) + marginLeft * childCols;
                int bottom = childViewHeight * line + marginTop * (line - 1);

                childView1.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0; only in that case is the
        // height computed here from the number of rows.
        if (heightMeasureSpec == 0) {
            View childView = null;
            int line = 0;   //初始行数
            int tempHeight = 0;  //子view高度
            for (int i = 0; i < getChildCount(); i++) {
                childView = this.getChildAt(i);
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);

                Log.e("childView", "=" + childView.getMeasuredHeight());
                // Only the last child's height is kept; all children share one cell size, so any
                // one of them stands for a row.
                tempHeight = childView.getMeasuredHeight();
                int childCols = i % 3;  //求余，得到列
                if ((childCols % 3) == 0) {  //整除，得到行
                    line += 1;
                }
            }
            // Height is rows times cell height plus spacing between rows; e.g. 6 kept images of
            // 320px with spacing 10 give 2 * 320 + 10 = 650.
            int lineSpace = line > 1 ? line - 1 : 0;
            int measuredHeight = tempHeight * line + spacing * lineSpace;
            setMeasuredDimension(widthMeasureSpec, measuredHeight);
        } else {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 设置网络图片
     */
    public void setImages(List<String> imgs) {
        // loadImages only adds children, so the old ones must be removed first or they would pile
        // up.
        removeAllViews();   //修改的时候需要删除之前的view
        loadImages(imgs);
    }

    /**
     * 子View水平/垂直间隙
     */
    public void setMargin(int margin) {
        // Only stored; it takes effect at the next measure and layout pass.
        spacing = margin;
    }
}
