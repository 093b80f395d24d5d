package app.species

import android.view.View

/** A tap on ring button [index] of the Leg8 scheme selects that position. */
class RingButtonClickListener(
    private val fragment: Leg8Fragment,
    private val index: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.selectKnee(index)
    }
}
