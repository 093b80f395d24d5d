package app.common

import android.app.Activity

/** The hint's info click: the name StringInputView uses for HintToastClickListener. */
fun InfoClickListener(hint: String, activity: Activity) = HintToastClickListener(activity, hint)
