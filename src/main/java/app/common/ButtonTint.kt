package app.common

import android.content.res.ColorStateList
import android.widget.Button

/** Tints [button] with [color] and gives it white text. */
fun setButtonTint(button: Button, color: Int) = AppUtils.setButtonTint(button, color)

/** Tints this button with [tintList] and gives it white text. */
fun Button.setButtonTint(tintList: ColorStateList?) = AppUtils.setButtonTint(this, tintList)
