/*
 * Closes the given dialog on any click; the clicked view is ignored.
 */
package com.lanvaria.udiao685216.activity

import android.view.View
import com.lanvaria.udiao685216.dialog.BaseDialog

class BaseDialogDismissClickListener(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
