/*
 * Shows one catch post and routes each tap on it to FishingDetailViewModel, which loads the post
 * and its comments and carries out likes, collects, follows, comments and balance checks. start
 * puts the post's ids and display options into the intent; initData copies them into the
 * ViewModel, builds the comment list and tabs, subscribes to the ViewModel's LiveData and requests
 * the detail. Results return through the observers, which fill the views and, for the balance,
 * open the buy-spot sheet. The activity acts as that sheet's listener: a purchase reloads the
 * detail, and the wallet, invite and spot actions open web pages that carry the user's
 * credentials. BindPhoneDialogListener serves the bind-phone dialog opened from the sheet.
 */
package com.lanvaria.udiao685216.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elreria.baselib.baseview.BaseDBActivity
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.activity.login.BindPhoneActivity
import com.lanvaria.udiao685216.adapter.item.CommentAdapter
import com.lanvaria.udiao685216.fragment.sopt.BuySpotShowFragment
import com.lanvaria.udiao685216.fragment.sopt.SpotMapFragment
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.module.BalanceModule
import com.lanvaria.udiao685216.module.FishDetailModule
import com.lanvaria.udiao685216.module.comment.CommentBean
import com.lanvaria.udiao685216.module.comment.ReplyDetailBean
import com.lanvaria.udiao685216.mvp.viewmodel.FishingDetailViewModel
import com.lanvaria.udiao685216.network.http.HttpConstants
import com.lanvaria.udiao685216.network.http.RequestCenter
import com.lanvaria.udiao685216.okhttp.request.CommonRequest
import com.lanvaria.udiao685216.okhttp.request.RequestParams
import com.lanvaria.udiao685216.utils.ButtonUtil
import com.lanvaria.udiao685216.utils.StringUtil
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils
import com.lanvaria.udiao685216.widget.NormalDialogFragment
import com.lanvaria.udiao685216.widget.living.KeyMapDailog
import com.shizhefei.view.indicator.Indicator

import unnamed.ApiError
import unnamed.FishingDetailsKtActivityBinding
import unnamed.RequestCallback

/**
 * 确认后关闭弹窗并跳转到绑定手机页面
 */
class BindPhoneDialogListener(
    private val dialog: NormalDialogFragment,
    private val activity: FishingDetailsKtActivity
) : NormalDialogFragment.DialogClickListener
{

    override fun onOk() {
        dialog.dismiss()
        // The user id and random code are read from the cached login info when the user taps OK,
        // not when the dialog is built.
        BindPhoneActivity.start(activity, Cache.getInstance().getUserInfo().getUserid(), Cache.getInstance().getUserInfo().getRandomcode(),
                false)
    }
    override fun cancle() {
        dialog.dismiss()
    }

}

/**
 * 渔获详情: the angler, the catch's photo, like / collect / follow, the comment and evaluation
 * lists with replies, and the spot, which costs coins (钓币) to see (BuySpotShowFragment). Data
 * comes through FishingDetailViewModel. The bottom bar of the layout: weightText likes,
 * addressText collects, nameText comments, timeText shares, levelText (a wave button) shows the
 * spot; headerLayout goes back, avatarView opens the angler's page, photoView the photos.
 */
class FishingDetailsKtActivity : BaseDBActivity<FishingDetailViewModel, FishingDetailsKtActivityBinding>(),
    BuySpotShowFragment.BuySpotActionListener {

    companion object {
        const val PAGE_SIZE = 10

        /**
         * Does nothing when context is null; every extra is read back under the same ViewModel key
         * in initData.
         */
        @JvmStatic
        fun start(context: Context?, fishUserid: String?, fishId: String?, location: String?, listIndex: Int,
                  classify: Int, clickComment: Boolean) {
            if (context == null) {
                return
            }
            val intent = Intent(context, FishingDetailsKtActivity::class.java)
            intent.putExtra(FishingDetailViewModel.KEY_FISH_USERID, fishUserid)
            intent.putExtra(FishingDetailViewModel.KEY_FISH_ID, fishId)
            intent.putExtra(FishingDetailViewModel.KEY_LOCATION, location)
            intent.putExtra(FishingDetailViewModel.KEY_LIST_INDEX, listIndex)
            intent.putExtra(FishingDetailViewModel.KEY_CURRENT_CLASSIFY, classify)
            intent.putExtra(FishingDetailViewModel.KEY_IS_CLICK_COMMENT, clickComment)
            context.startActivity(intent)
        }
    }

    /**
     * Set by initCommentList; showComments quietly does nothing while this is still null.
     */
    var commentAdapter: CommentAdapter? = null
    /**
     * Set from the server in showDetail and flipped locally by follow; it decides the follow
     * button's label.
     */
    var followed = false

    override fun getLayoutId(): Int {
        return R.layout.activity_fishing_details
    }

    override fun initData(savedInstanceState: Bundle?) {
        mDataBinding.setActivity(this)
        mViewModel.fishId = intent.getStringExtra(FishingDetailViewModel.KEY_FISH_ID)
        mViewModel.fishUserid = intent.getStringExtra(FishingDetailViewModel.KEY_FISH_USERID)
        mViewModel.location = intent.getStringExtra(FishingDetailViewModel.KEY_LOCATION)
        // Defaults to -1 when the extra is missing; classify is clamped to the range from
        // MODE_FIRST to MODE_SECOND because it is also used as the tab index in initTabs.
        mViewModel.listIndex = intent.getIntExtra(FishingDetailViewModel.KEY_LIST_INDEX, -1)
        mViewModel.classify = intent.getIntExtra(FishingDetailViewModel.KEY_CURRENT_CLASSIFY, 0)
            .coerceIn(FishingDetailViewModel.MODE_FIRST, FishingDetailViewModel.MODE_SECOND)
        mViewModel.clickComment = intent.getBooleanExtra(FishingDetailViewModel.KEY_IS_CLICK_COMMENT, false)

        // The ViewModel must hold the intent values before this point, because initTabs selects
        // the tab from classify.
        initCommentList()
        initTabs()
        observeData()
        mDataBinding.levelText.setText("查看钓点")
        mViewModel.loadFishDetail()
    }

    private fun initCommentList() {
        val adapter = CommentAdapter(null)
        adapter.setListener(object : CommentAdapter.ReplyClickListener {
            override fun onReplyClick(replyDetailBean: ReplyDetailBean) {
                // The reply is sent to the replied-to user, along with that reply's floor.
                showCommentInput("回复" + replyDetailBean.nickName) { text ->
                    mViewModel.replyComment(replyDetailBean.userid, myUserId(), replyDetailBean.floor, text, true)
                }
            }

            override fun onUserClick(userId: String) {
                if (StringUtil.isNonEmpty(userId)) {
                    PersonActivity.start(this@FishingDetailsKtActivity, userId)
                }
            }
        })
        // Each load-more bumps the page before reloading, and showComments adds the results to the
        // list because the page is no longer 1.
        adapter.setOnLoadMoreListener({
            mViewModel.page++
            mViewModel.loadCommentsByMode()
        }, mDataBinding.recordList)
        mDataBinding.recordList.layoutManager = LinearLayoutManager(this)
        mDataBinding.recordList.adapter = adapter
        commentAdapter = adapter
    }

    private fun initTabs() {
        val titles = arrayOf("评论", "评价")
        mDataBinding.tabIndicator.setAdapter(object : Indicator.IndicatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled view is reused only if it is a TextView; otherwise a new one is made.
                val tab = (convertView as? TextView) ?: TextView(this@FishingDetailsKtActivity)
                tab.text = titles[position]
                tab.gravity = Gravity.CENTER
                return tab
            }
        })
        mDataBinding.tabIndicator.setCurrentItem(mViewModel.classify)
        mDataBinding.tabIndicator.setOnItemSelectListener { _, select, _ ->
            mViewModel.classify = select
            // The page is reset so that showComments replaces the list of the old tab instead of
            // adding to it.
            mViewModel.page = 1
            mViewModel.loadCommentsByMode()
        }
    }

    private fun observeData() {
        mViewModel.detailLiveData.observe(this, Observer { detail ->
            if (detail == null || detail.data == null) {
                ToastUtils.show("渔获加载失败")
                return@Observer
            }
            showDetail(detail)
        })
        mViewModel.commentLiveData.observe(this, Observer { comments ->
            showComments(comments)
        })
        mViewModel.goodLiveData.observe(this, Observer { good ->
            if (good != null) {
                mDataBinding.weightText.text = "点赞 " + good.goodtotal
                ToastUtils.show(good.message)
            }
        })
        mViewModel.collectLiveData.observe(this, Observer { collect ->
            if (collect != null) {
                mDataBinding.addressText.text = "收藏 " + collect.total
                ToastUtils.show(collect.message)
            }
        })
        mViewModel.balanceLiveData.observe(this, Observer { balance ->
            if (balance == null) {
                ToastUtils.show("余额查询失败")
            } else {
                showBuySpot(balance)
            }
        })
    }

    private fun showDetail(detail: FishDetailModule) {
        val data = detail.data
        val user = data.user
        val fishing = data.fishing
        if (user != null) {
            ShowImageUtils.showAvatar(StringUtil.toFaceImageUrl(user.userface, user.userid), mDataBinding.avatarView)
            mDataBinding.priceText.text = user.usernick
            // The angler id from the server replaces the one from the intent, and the avatar click
            // uses it.
            mViewModel.fishUserid = user.userid
        }
        if (fishing != null) {
            mDataBinding.titleText.text = fishing.time
            if (fishing.photo != null && fishing.photo.isNotEmpty()) {
                ShowImageUtils.showUrl(fishing.photo[0], mDataBinding.photoView)
            }
            mDataBinding.weightText.text = "点赞 " + fishing.good
            mDataBinding.addressText.text = "收藏 " + fishing.collect
            mDataBinding.nameText.text = "评论 " + fishing.comment
        }
        mDataBinding.timeText.text = "分享"
        // Only a myfollow value of exactly "1" counts as following; a missing relation counts as
        // not following.
        followed = "1" == data.relation?.myfollow
        mDataBinding.followText.text = if (followed) "已关注" else "+ 关注"
        // When the spot can be seen the button stops pulsing, so a reload after buying also stops
        // the animation.
        if (mViewModel.isSpotAccessible()) {
            mDataBinding.levelText.resetAnimation()
            mDataBinding.levelText.setText("钓点位置")
        } else {
            mDataBinding.levelText.setText("查看钓点")
            mDataBinding.levelText.playScaleAnimation()
        }
        if (mViewModel.clickComment) {
            // Cleared before use, so later reloads of the detail, such as after buying, do not
            // scroll again.
            mViewModel.clickComment = false
            // Posted so that the scroll runs after layout, once bottomLayout.top holds its real
            // position.
            mDataBinding.scrollView.post { mDataBinding.scrollView.smoothScrollTo(0, mDataBinding.bottomLayout.top) }
        }
    }

    private fun showComments(comments: CommentBean?) {
        val adapter = commentAdapter ?: return
        val list = ArrayList<MultiItemEntity>()
        // Flattens the page: each comment is followed by its replies as sub-items, and expandAll
        // then shows them under it.
        comments?.data?.forEach { comment ->
            list.add(comment)
            comment.replyList?.forEach { reply -> comment.addSubItem(reply) }
        }
        if (mViewModel.page == 1) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }
        adapter.expandAll()
        // A page shorter than PAGE_SIZE ends paging: for example, 7 comments calls loadMoreEnd,
        // while exactly 10 allows one more load; a null response counts as 0.
        if ((comments?.data?.size ?: 0) < PAGE_SIZE) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    override fun onClick(view: View) {
        // Taps that come too fast in a row are dropped before any branch below runs.
        if (ButtonUtil.isFastClick()) {
            return
        }
        when (view) {
            mDataBinding.headerLayout -> finish()
            mDataBinding.avatarView -> mViewModel.fishUserid?.let { PersonActivity.start(this, it) }
            mDataBinding.photoView -> openPhotos()
            mDataBinding.followText -> follow()
            mDataBinding.weightText -> mViewModel.loadFishGoods(mViewModel.fishId)
            mDataBinding.addressText -> mViewModel.collectFish(mViewModel.fishId)
            mDataBinding.nameText -> showCommentInput("说点什么吧") { text ->
                mViewModel.submitComment(mViewModel.fishId, myUserId(), text)
            }
            mDataBinding.timeText -> share()
            mDataBinding.levelText -> showSpot()
        }
    }

    private fun openPhotos() {
        // Does nothing until the detail has loaded or when the post has no photos; the preview
        // opens at the first photo.
        if (!mViewModel.hasFishDetailModule()) {
            return
        }
        val photos = mViewModel.mFishDetailModule.data.fishing?.photo ?: return
        if (photos.isNotEmpty()) {
            ImgPreviewActivity.start(this, ArrayList(photos), 0, false)
        }
    }

    private fun follow() {
        if (!mViewModel.hasFishDetailModule()) {
            return
        }
        // The label flips at once and does not wait for the server's reply to followUser.
        mViewModel.followUser()
        followed = !followed
        mDataBinding.followText.text = if (followed) "已关注" else "+ 关注"
    }

    private fun share() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The shared text is a link built from the post type, the current user's id and the post
        // id.
        intent.putExtra(Intent.EXTRA_TEXT, HttpConstants.getShareUrl("fishing", myUserId(), mViewModel.fishId))
        startActivity(Intent.createChooser(intent, "分享渔获"))
    }

    /** The spot's map once it is paid for (or the angler's own); otherwise the price and balance. */
    private fun showSpot() {
        if (!mViewModel.hasFishDetailModule()) {
            return
        }
        if (mViewModel.isSpotAccessible()) {
            SpotMapFragment.newInstance(mViewModel.mFishDetailModule.data.spot.location, mViewModel.fishId)
                .show(supportFragmentManager, "spot_map")
        } else {
            // The balance comes back through balanceLiveData, whose observer opens the buy sheet.
            mViewModel.loadBalance()
        }
    }

    private fun showBuySpot(balance: BalanceModule) {
        val data = mViewModel.mFishDetailModule.data
        // A missing or non-numeric price counts as 0; for example, a balance of 50 against a price
        // of 80 marks the spot as unaffordable.
        val price = data.spot?.spotprice?.toIntOrNull() ?: 0
        BuySpotShowFragment.newInstance(price, balance, data.spot?.tishi, balance.balance >= price, data.hasFish, false)
            .show(supportFragmentManager, "buy_spot")
    }

    private fun showCommentInput(hint: String, onSend: (String) -> Unit) {
        KeyMapDailog(hint, object : KeyMapDailog.CommentListener {
            override fun onSend(content: String) {
                // Input that is empty or only whitespace is dropped without a request.
                if (content.isNotBlank()) {
                    onSend(content)
                }
            }
        }).show(supportFragmentManager, "dialog_fish_comment")
    }

    private fun myUserId(): String = Cache.getInstance().userInfo.userid

    private fun openWeb(url: String) {
        // Adds the user id, random code and post id as query parameters, so the web page gets the
        // user's credentials and this post.
        val params = RequestParams()
        params.addParam("myuid", myUserId())
        params.addParam("randomcode", Cache.getInstance().userInfo.randomcode)
        params.addParam("id", mViewModel.fishId)
        CommonAgentWebActivity.start(this, 2, CommonRequest.buildQueryUrl(url, params))
    }

    override fun onEnsureBuyClick() {
        RequestCenter.buyFishSpot(mViewModel.fishId, object : RequestCallback {
            override fun onSuccess(data: Any) {
                ToastUtils.show("打赏成功")
                // Reloading the detail checks spot access again, so the button shows the location
                // from now on.
                mViewModel.page = 1
                mViewModel.loadFishDetail()
            }

            override fun onFailure(error: Any) {
                // A failure is assumed to carry an ApiError, and its message is shown.
                ToastUtils.show((error as ApiError).getErrorMessage().toString())
            }
        })
    }

    override fun onBuyByTicketClick() {
        ToastUtils.show("暂无可用卡券")
    }

    override fun onPublishClick() {
        FishingPublishActivity.start(this, "-1", ArrayList(), null)
    }

    override fun onBindPhoneClick() {
        val dialog = NormalDialogFragment.newInstanceWithArgs("绑定手机号即可领取钓币", "取消", "去绑定")
        dialog.setDialogClickListener(BindPhoneDialogListener(dialog, this))
        dialog.show(supportFragmentManager, "bind_phone")
    }

    override fun onDirectBuyClick() {
        // Direct buy, recharge and charge all open the same wallet page.
        openWeb(HttpConstants.WALLET_URL)
    }

    override fun onRechargeClick() {
        openWeb(HttpConstants.WALLET_URL)
    }

    override fun onInviteClick() {
        openWeb(HttpConstants.INVITE_URL)
    }

    override fun onHasBuyNearClick() {
        openWeb(HttpConstants.FISHING_SPOT_URL)
    }

    override fun onChargeClick() {
        openWeb(HttpConstants.WALLET_URL)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onDestroy() {
        // The scale animation is stopped before the activity is torn down.
        mDataBinding.levelText.resetAnimation()
        super.onDestroy()
    }
}
