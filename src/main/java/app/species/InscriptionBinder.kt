/*
 * Callback that forwards each received text to the neck fragment's setInscription.
 */
package app.species

class InscriptionBinder(private val fragment: NeckFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.setInscription(text)
    }
}
