/*
 * Keeps the black toast style but places toasts at the bottom of the screen, lifted by the value
 * DensityUtil.dpToPxSystem returns for 40.
 */
package com.elreria.baselib.widget

import android.content.Context
import android.view.Gravity

import com.hjq.toast.style.ToastBlackStyle
import com.elreria.baselib.DensityUtil

class UDToastStyle(context: Context) : ToastBlackStyle(context) {

    override fun getYOffset(): Int {
        return (DensityUtil.dpToPxSystem(40f))
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
