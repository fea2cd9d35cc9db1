/*
 * Click listener that dismisses its dialog whenever the attached view is clicked.
 */
package com.lanvaria.udiao685216.activity

import android.view.View
import com.lanvaria.udiao685216.dialog.BaseDialog

class DialogDismissClickListener(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
