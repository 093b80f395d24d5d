/*
 * Writes each ring code it receives into the fragment's ring code text.
 */
package app.species

class RingCodeTextUpdater(private val fragment: Leg8Fragment): Function1<String, Unit> {
    override fun invoke(ringCode: String) {
        fragment.ringCodeTxt.setText(ringCode)
    }
}
