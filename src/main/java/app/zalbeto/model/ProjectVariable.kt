package app.zalbeto.model

data class ProjectVariable(
    val projectId: Int,
    val variableId: Int
) {
    /**
     * Gives zero for both ids.
     */
    constructor() : this(0, 0)
}
