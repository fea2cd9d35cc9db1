/*
 * Sets up the process-wide services when the application starts: the Realm database, the
 * customer-service, trade, share, analytics and ad SDKs, toasts, screen info and the OkGo HTTP
 * client with signed common headers. onCreate stores the static context references first and then
 * runs performInit, so code reached from there can use them. The class also pins the font scale to
 * 1.0 in getResources and onConfigurationChanged, and installs itself as the default crash
 * handler. On a crash it shows a toast, waits, closes every activity and kills the process. The
 * companion holds global values such as the app version and a device string built from Build
 * fields.
 */
package com.lanvaria.udiao685216

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ServiceConnection
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.util.Log
import android.webkit.WebView
import androidx.multidex.MultiDex
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback
import com.hjq.toast.ToastUtils
import com.lanvaria.udiao685216.network.MD5
import com.lanvaria.udiao685216.utils.ActivityUtil
import com.lanvaria.udiao685216.utils.ScreenUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpHeaders
import com.mirinor.mob.AdManager
import com.sobot.chat.ZCSobotApi
import com.elreria.baselib.widget.UDToastStyle
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File


class App : BaseApplication(), Thread.UncaughtExceptionHandler {

    ///appVersion
    @Throws(Exception::class)
    private fun readVersionName() {
        // Overwrites the companion's default appVersion with the installed package's versionName;
        // performInit catches any failure here and the default stays.
        val packInfo = packageManager.getPackageInfo(packageName, 0)
        appVersion = packInfo.versionName
    }


    private fun performInit() {

        // Despite its name this sets up the default Realm configuration, so it runs first, before
        // anything else in startup could open Realm.
        loadVersionName()

        ZCSobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "")

        AlibcTradeSDK.asyncInit(application, object : AlibcTradeInitCallback {
            override fun onFailure(code: Int, msg: String) {}

            override fun onSuccess() {}
        })


        // Ensures the album folder exists under the public DCIM directory; mkdirs also creates any
        // missing parent folders.
        val sdCardDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val sb = (sdCardDir.absolutePath + File.separator
                + "优钓VIP相册")
        val path = File(sb)
        if (!path.exists()) {
            path.mkdirs()
        }


        ScreenUtil.logScreenInfo(mApplication)
        ScreenUtil.initScreenInfo(mApplication)
        //Toast
        ToastUtils.init(this)
        ToastUtils.initStyle(UDToastStyle(this))

        val headers = HttpHeaders()
        // The timestamp and its MD5 check value are worked out once and attached to every OkGo
        // request as common headers, so every request sends the app's start time, not the time it
        // was sent.
        val nowTime = System.currentTimeMillis()
        headers.put("UTIME", "" + nowTime)
        headers.put("UCHECK", MD5.digestString("YOUR_API_SECRET" + nowTime))

        OkGo.getInstance().init(this).addCommonHeaders(headers)
        initShareAndAnalytics()


        try {
            readVersionName()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 非多进程不需要以下代码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName(this)
            if (packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        // Errors that RxJava cannot deliver to a subscriber are only logged here, so they do not
        // go on to the crash handler below.
        RxJavaPlugins.setErrorHandler(Consumer<Throwable> { throwable ->
            throwable.printStackTrace()
            Log.e(TAG, "MyApplication setRxJavaErrorHandler:::" + throwable.message)
        })

        // Installed last, and it replaces the previous default handler instead of chaining to it.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> uncaughtException(t, e) }
    }

    ///multi
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so the secondary dex files are loaded before any class in them
        // is needed.
        MultiDex.install(this)
    }

    // 固定字体缩放比例，不随系统字体大小变化
    override fun getResources(): Resources? {
        var resources = super.getResources()
        val configuration = resources!!.configuration
        val displayMetrics = resources.displayMetrics
        // Example: with a system font scale of 1.3 and density 3.0, scaledDensity drops from 3.9
        // to 3.0, so sp sizes render like dp.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val configurationContext = createConfigurationContext(configuration)
                resources = configurationContext.resources
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale
            } else {
                resources.updateConfiguration(configuration, displayMetrics)
            }
        }
        return resources
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            // Called again so the forced scale of 1.0 is applied once more after the user changes
            // the system font size.
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        application = this


        // mApplication is lateinit, so reading it before this line throws; performInit reads it
        // through ScreenUtil.
        mApplication = applicationContext
        performInit()

        AdManager.init(this, "YOUR_AD_APP_ID")
    }


    /**
     * 初始化Realm数据库
     */
    fun loadVersionName() {
        Realm.init(this)
        val config = RealmConfiguration.Builder()
            .name("udiaomsg.realm")
            .schemaVersion(2L)
            .allowWritesOnUiThread(true)
            .allowQueriesOnUiThread(true)
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(config)
    }


    fun initShareAndAnalytics() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html")
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "", UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }


    // 服务未绑定时忽略异常
    override fun unbindService(conn: ServiceConnection) {
        // The framework throws IllegalArgumentException when the connection is not bound; that
        // case is silently ignored.
        try {
            super.unbindService(conn)
        } catch (e: IllegalArgumentException) {
        }

    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        if (!handleException(ex)) {
            uncaughtException(thread, ex)
        } else {
            try {
                // The pause gives the crash toast time to show before the activities close and the
                // process is killed.
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            ActivityUtil.getInstance().finishAll()
            Process.killProcess(Process.myPid())
            System.exit(0)//退出JVM
        }
    }

    private fun getCurrentProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds this process's entry by matching its pid; returns null when the context is null or
        // no entry matches.
        for (process in manager.runningAppProcesses) {
            if (process.pid == Process.myPid()) {
                return process.processName
            }
        }
        return null
    }

    fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        // The toast is shown from a new thread with its own Looper, because the thread that
        // crashed may be the main thread, whose loop no longer runs; Looper.loop then keeps this
        // thread alive until the process ends.
        Thread {
            Looper.prepare()
            ToastUtils.show("很抱歉,程序出现异常,即将退出")
            Looper.loop()
        }.start()
        return true
    }


    companion object {

        lateinit var mApplication: Context

        var application: Application? = null

        const val TAG = "MyApplication"

        /**
         * "35" followed by one digit for each of 13 Build fields, that field's length mod 10; for
         * example, a BRAND of "google" (6 letters) adds the digit 6.
         */
        var deviceCode: String = "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 +
                Build.DEVICE.length % 10 + Build.DISPLAY.length % 10 + Build.HOST.length % 10 +
                Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                Build.USER.length % 10 //13 digits

        var appVersion = "3.0.1"
        /**
         * Built once, when the class loads, as brand, model, Android release and deviceCode,
         * separated by commas.
         */
        var deviceInfo = Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE + "," + deviceCode

    }

}
