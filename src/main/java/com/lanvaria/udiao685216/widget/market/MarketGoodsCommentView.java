/*
 * Shows one goods-review form: a cover image, a star rating, a comment box and a three-column grid
 * of photos with an add button. setGoodsCommentModule loads a GoodsCommentModule into the views.
 * From then on, text edits and rating changes are written straight back into that same module
 * object. Photo taps are not handled here but passed to the OnCommentActionListener, either as an
 * add request carrying the module or as a preview request with the photo list and tapped position.
 */
package com.lanvaria.udiao685216.widget.market;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.adapter.item.ImgAdapter;
import com.lanvaria.udiao685216.module.market.GoodsCommentModule;
import com.elreria.baselib.ViewHelper;
import com.elreria.baselib.widget.BaseRelativeLayout;
import com.elreria.baselib.widget.RatingBar;

import java.util.ArrayList;

import unnamed.GoodsCommentBinding;
import unnamed.RoundedTransform;

public class MarketGoodsCommentView extends BaseRelativeLayout implements View.OnTouchListener {
    public GoodsCommentBinding binding;
    public ImgAdapter imgAdapter;
    public OnCommentActionListener listener;
    public GoodsCommentModule goodsCommentModule;
    /**
     * Grid data, in which an empty string entry stands for the add-photo button rather than a
     * photo.
     */
    public ArrayList<String> picList = new ArrayList<>();

    public RoundedTransform roundTransform = new RoundedTransform(6, RoundedTransform.CornerType.ALL);

    public MarketGoodsCommentView(Context context) {
        super(context);
    }

    public MarketGoodsCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketGoodsCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses binding, so the layout must already have been inflated by initView before this
        // runs.
        imgAdapter = new ImgAdapter(R.layout.item_publish_img, 60.0F, false);
        imgAdapter.setAddImageRes(R.drawable.market_commet_empty);

        // Rejects a whole insertion if any of its chars is a UTF-16 surrogate, which covers emoji
        // and other characters outside the Basic Multilingual Plane. Returning null keeps the
        // input as typed, while returning an empty string drops all of it, so pasting text that
        // holds one emoji inserts nothing at all.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence result = null;
                for (int index = start; index < end; index++) {
                    if (Character.getType(source.charAt(index)) == Character.SURROGATE) {
                        ToastUtils.show("不支持输入表情");
                        result = "";
                        break;
                    }
                }
                return result;
            }
        };

        binding.tvReward.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, so goodsCommentModule must be set before the user can
                // type.
                goodsCommentModule.setCommentText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The emoji filter runs before the 200 cap, and the cap counts UTF-16 chars, not words.
        binding.tvReward.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(200)});

        // Lets onTouch below keep the parent from taking scroll gestures made inside the comment
        // box.
        binding.tvReward.setOnTouchListener(MarketGoodsCommentView.this);
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty-string item is the add button, so a tap there asks the host to add
                // photos.
                if ("".equals(imgAdapter.getItem(position))) {
                    listener.onAddPicClick(goodsCommentModule);
                } else {
                    // Builds the preview list without the add button. When that item is last, a
                    // photo's adapter position is also its index here: with photos a and b plus
                    // the button, tapping b sends position 1 and the list [a, b].
                    ArrayList<String> imgUrls = new ArrayList<>();
                    // 过滤掉添加按钮的空item
                    for (int i = 0; i < imgAdapter.getItemCount(); i++) {
                        if (!"".equals(imgAdapter.getItem(i))) {
                            imgUrls.add(imgAdapter.getItem(i));
                        }
                    }
                    listener.onPicClick(imgUrls, position);
                }
            }
        });

        binding.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratio) {
                // The rating is truncated to a whole star count, so 3.5 is stored as 3.
                goodsCommentModule.setStar((int) ratio);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Inflates the layout as this view's child; initData and setGoodsCommentModule both read
        // binding and depend on this.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_goods_comment, MarketGoodsCommentView.this, true);
        binding.ratingBar.setStar(0);
    }

    public void setGoodsCommentModule(GoodsCommentModule goodsCommentModule) {
        this.goodsCommentModule = goodsCommentModule;
        this.picList = goodsCommentModule.getPicList();
        // A missing list becomes an empty one, which then holds just the add item.
        if (picList == null) {
            picList = new ArrayList<>();
        }
        // 图片少于六张且没有添加按钮的item时，添加一个添加按钮的item
        if (picList.size() < 6 && !picList.contains("")) {
            picList.add("");
        }
        // Three columns, so two photos plus the add item fill one row; with six photos no add item
        // is added, so there is nothing to tap for a seventh.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.rvPics.setLayoutManager(gridLayoutManager);
        binding.rvPics.setAdapter(imgAdapter);
        imgAdapter.setNewData(picList);

        Glide.with(getContext()).load(goodsCommentModule.getGoodCoverUrl()).into(binding.ivCover);
        // Triggers the text watcher, which writes the same text back into the module.
        binding.tvReward.setText(goodsCommentModule.getCommentText());
        binding.ratingBar.setStar(goodsCommentModule.getStar());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only for the comment box, checked by view id.
        if (v.getId() == R.id.tv_reward) {
            if (ViewHelper.canScrollVertically(binding.tvReward)) {
                // 禁止父控件拦截触摸事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 允许父控件拦截触摸事件
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the text box itself, so it still handles the touch
        // as usual.
        return false;
    }

    public void setMgcListener(OnCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for photo taps; this view does no picking or previewing itself.
     */
    public interface OnCommentActionListener {
        void onPicClick(ArrayList<String> picList, int position);

        void onAddPicClick(GoodsCommentModule goodsCommentModule);
    }
}
