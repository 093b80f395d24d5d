package nl.bravavia.shared

import app.common.IntInputView
import app.common.MapSelectLayout
import app.common.StringInputView

// The input rows of the BTG sample under the names its binder uses.
typealias MyIntLayout = IntInputView
typealias MySpinnerLayout = MapSelectLayout
typealias MyStringLayout = StringInputView

fun IntInputView.setValue(newValue: Int?) {
    value = newValue
}

fun StringInputView.setValue(newValue: String) {
    value = newValue
}
