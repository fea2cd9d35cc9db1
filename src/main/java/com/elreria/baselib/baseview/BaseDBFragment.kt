/*
 * Base fragment that inflates its layout through data binding, tries to obtain a ViewModel, and
 * stays registered with EventBus from onCreate to onDestroy. On the first onResume of each
 * instance it calls onFirstResume and then initData.
 */
package com.elreria.baselib.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elreria.baselib.CommonUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventMessage
import org.greenrobot.eventbus.Subscribe

abstract class BaseDBFragment<VM: ViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * This flag lives on the fragment instance, so destroying and rebuilding the view does not
     * rerun the first-resume work.
     */
    var isFirstLoad = true
    var viewModel : ViewModel? = null

    open fun initData() {
    }

    open fun loadInitialData() {
        initData()
    }

    open fun onClick(view: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    lateinit var mDataBinding: DB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            // Runs on every view creation. Any exception is swallowed, and viewModel then stays
            // null.
            viewModel = ViewModelProvider(this).get(CommonUtil.getClass(this))
        } catch (e: Exception) {
        }
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mDataBinding.lifecycleOwner = this
        return mDataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

     override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            isFirstLoad = false
            onFirstResume()
            initData()
        }
    }

    //在onResume中只执行一次的方法，需要在onResume之前完成初始化操作才可以使用。
    open fun onFirstResume() {
    }

    abstract fun getLayoutId(): Int

    /**
     * Not sticky, unlike the activity handler, so only events posted while the fragment is
     * registered arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun EventBusHandler(event: EventMessage?) {

    }
}
