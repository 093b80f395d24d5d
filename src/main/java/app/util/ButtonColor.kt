package app.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Button

/** The colour a button was given with setBackgroundColor; transparent for any other background. */
fun getButtonColor(button: Button): Int = (button.background as? ColorDrawable)?.color ?: Color.TRANSPARENT
