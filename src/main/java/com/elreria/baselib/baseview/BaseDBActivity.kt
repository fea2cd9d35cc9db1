/*
 * Base activity that sets up data binding, an optional ViewModel, EventBus registration and
 * tracking in AppManager on creation, and undoes the registration and tracking on destroy.
 * setUpBinding runs from onCreate and again from onNewIntent, so each of its steps must tolerate
 * running twice. Subclasses supply the layout id and override the init hooks, which run after
 * binding. All subclasses share a reusable loading dialog and the forwarding of permission results
 * to EasyPermissions.
 */
package com.elreria.baselib.baseview

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elreria.baselib.AppManager
import com.elreria.baselib.CommonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions
import unnamed.EventMessage
import unnamed.MessageDialog
import org.greenrobot.eventbus.Subscribe

abstract class BaseDBActivity<VM : ViewModel, DB: ViewDataBinding> : AppCompatActivity(), EasyPermissions.PermissionCallbacks {

    lateinit  var mDataBinding : DB
    lateinit  var mViewModel : VM
    var startTime : Long = 0
    lateinit var loadingDialog : MessageDialog

    abstract fun getLayoutId() : Int

    private fun setUpBinding() {
        setStatusBarColor(color = Color.WHITE)
        mDataBinding = DataBindingUtil.setContentView<DB>(this, getLayoutId())
        mDataBinding.lifecycleOwner = this
        AppManager.getInstance().pushActivity(this)
        // The guard is needed because setUpBinding also runs on onNewIntent, when the activity is
        // already registered. Since the handler is sticky, registering delivers the last posted
        // EventMessage at once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        try {
            // Any exception here is swallowed, which leaves mViewModel uninitialized.
            mViewModel = ViewModelProvider(this).get<ViewModel>(CommonUtil.getClass(this)) as VM
        } catch (e: Exception) {
        }
        initListeners(null)
        initData(null)
    }

    /**
     * 控件初始化
     */
    open fun initViews() {

    }

    /**
     * 数据初始化
     */
    open fun initData(savedInstanceState: Bundle?) {

    }


    /**
     * 辅助初始化
     */
    open fun initListeners(savedInstanceState: Bundle?) {

    }

    open fun showLoading(s: String?) {
        // Each activity keeps one dialog, and later calls only update its message.
        if(::loadingDialog.isInitialized){
            loadingDialog.setMessage(s)
        }else{
            loadingDialog = MessageDialog(this, s)
        }
        loadingDialog.setCancelable(true)
        loadingDialog.setCanceledOnTouchOutside(true)
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /**
     * 关闭 Loading
     */
    open fun dismissLoadingDialog() {
        if (::loadingDialog.isInitialized && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    open fun onClick(view: View) {}

    /**
     * 修改StatusBar颜色
     */
    fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = color
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // Assigning instead of OR-ing replaces any other system UI flags on the decor view.
            // Below API 23 nothing changes.
            decorView.systemUiVisibility = option
            //状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpBinding()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppManager.getInstance().removeActivity(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Removed before setUpBinding pushes it again, so the activity ends up on top of the
        // AppManager stack without a duplicate entry.
        AppManager.getInstance().removeActivity(this)
        setUpBinding()
    }

    /**
     * EasyPermissions passes the result to this class's PermissionCallbacks methods, which
     * concrete subclasses must implement.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        //传递权限授权结果，处理授权成功或者授权失败的回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun EventBusHandler(event: EventMessage?) {
    }
}
