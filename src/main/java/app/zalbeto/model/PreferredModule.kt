package app.zalbeto.model

data class PreferredModule(
    val speciesCode: Int,
    val moduleCode: String
) {
    /**
     * Gives species code zero and an empty module code.
     */
    constructor() : this(0, "")
}
