/*
 * Pairs a project id with a variable id, both zero by default.
 */
package app.zalbeto.model

data class ProjectVariable(
    @JvmField
    val projectId: Int,
    @JvmField
    val variableId: Int
) {
    constructor() : this(0, 0)
}
