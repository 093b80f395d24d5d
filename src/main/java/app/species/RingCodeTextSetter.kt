/*
 * Takes a ring code string and shows it in the fragment's ringCodeTxt text view.
 */
package app.species

import android.widget.TextView

class RingCodeTextSetter(
    val fragment: LpwCodeFragment
) : Function1<String, Unit> {
    override fun invoke(ringCode: String) {
        val ringCodeTxt: TextView = fragment.ringCodeTxt
        ringCodeTxt.setText(ringCode)
    }
}
