/*
 * Pairs a species code with a module code, defaulting to zero and empty.
 */
package app.zalbeto.model

data class PreferredModule(
    @JvmField
    val speciesCode: Int,
    @JvmField
    val moduleCode: String
) {
    constructor() : this(0, "")
}
