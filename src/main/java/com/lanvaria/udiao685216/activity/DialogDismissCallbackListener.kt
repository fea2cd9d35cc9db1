/*
 * Sends both the confirm and the cancel callback of the dialog listener to dismissing that same
 * dialog.
 */
package com.lanvaria.udiao685216.activity

import com.lanvaria.udiao685216.dialog.BaseDialog

class DialogDismissCallbackListener(private val dialog: BaseDialog) : BaseDialog.DialogListener {
    override fun onConfirm() {
        dialog.dismiss()
    }

    override fun cancel() {
        dialog.dismiss()
    }
}
