/*
 * Binds a species, so each count change is reported together with that species' code.
 */
package app.species

import app.zalbeto.model.Species

class SpeciesCountChangeHandler(
    val onCountChanged: (code: Int, count: Int?) -> Unit,
    val species: Species
) : Function1<Int?, Unit> {
    override fun invoke(count: Int?) {
        onCountChanged.invoke(species.code, count)
    }
}
