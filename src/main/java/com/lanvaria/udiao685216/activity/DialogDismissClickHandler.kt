/*
 * Dismisses the wrapped dialog on any click, whatever view is passed in.
 */
package com.lanvaria.udiao685216.activity

import android.view.View
import com.lanvaria.udiao685216.dialog.BaseDialog

class DialogDismissClickHandler(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
