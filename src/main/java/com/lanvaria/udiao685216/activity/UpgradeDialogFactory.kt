/*
 * Builds the custom upgrade dialog for the version-check library and fills its message view with
 * the content from the library's UI data.
 */
package com.lanvaria.udiao685216.activity

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.allenliu.versionchecklib.v2.builder.UIData
import com.lanvaria.udiao685216.App
import com.lanvaria.udiao685216.R
import com.lanvaria.udiao685216.module.UpgradeModule
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener
import unnamed.UpdateDialog

class UpgradeDialogFactory(private val upgradeModule: UpgradeModule) : CustomVersionDialogListener {
    override fun getCustomVersionDialog(context: Context?, data: UIData): Dialog {
        // Versions are compared as plain numbers with the dots removed
        val v = App.appVersion.replace(".", "").toLong()
        val version = upgradeModule.hostversion.replace(".", "").toLong()
        // The last argument is true when the host version exceeds the app version by 5 or more
        // after the dots are removed. For example, 1.2.9 becomes 129 and 1.2.4 becomes 124, which
        // gives 5.
        val dialog = UpdateDialog(
            context, R.style.updateDialog,
            R.layout.update_dialog_layout,
            version - v >= 5
        )
        val textView = dialog.findViewById<TextView>(R.id.tv_msg)
        textView.text = data.content
        return dialog
    }

}
