/*
 * Writes each received string into Leg2Fragment's ringCodeText view.
 */
package app.species

class RingCodeTextBinder(private val fragment: Leg2Fragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.ringCodeText.text = text
    }
}
