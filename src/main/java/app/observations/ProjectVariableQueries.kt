package app.observations

import app.zalbeto.model.ProjectVariable

/** Room DAO of the `project_variable` table (implementation: [ProjectVariableDao]). */
interface ProjectVariableQueries {
    suspend fun insert(projectVariable: ProjectVariable): Long
    suspend fun deleteByProject(projectId: Int)
    /** Inserts the default variables of project 1002 (the name is the implementation's). */
    suspend fun deleteAll()
    /** Number of rows of variable 20 (look dots) of the project. */
    suspend fun countVariable(projectId: Int): Int
    suspend fun getVariableIds(projectId: Int): List<Int?>

    suspend fun deleteProjectVariables(projectId: Int) = deleteByProject(projectId)
    suspend fun insertDefaults() = deleteAll()
    suspend fun getProjectVariables(projectId: Int): List<Int?> = getVariableIds(projectId)
    suspend fun countLookDots(projectId: Int): Int = countVariable(projectId)
}
