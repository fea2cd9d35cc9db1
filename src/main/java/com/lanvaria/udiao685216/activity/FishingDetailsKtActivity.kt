package com.lanvaria.udiao685216.activity

import com.lanvaria.udiao685216.activity.login.BindPhoneActivity
import com.lanvaria.udiao685216.manager.Cache
import com.lanvaria.udiao685216.widget.NormalDialogFragment

/**
 * 确认后关闭弹窗并跳转到绑定手机页面
 */
class BindPhoneDialogListener(
    private val dialog: NormalDialogFragment,
    private val activity: FishingDetailsKtActivity
) : NormalDialogFragment.DialogClickListener
{

    override fun onOk() {
        // Dismisses first. The user id and random code are read from Cache at click time, so the
        // current login is used.
        dialog.dismiss()
        BindPhoneActivity.start(activity, Cache.getInstance().getUserInfo().getUserid(), Cache.getInstance().getUserInfo().getRandomcode(),
                false)
    }
    override fun cancle() {
        dialog.dismiss()
    }

}
