package nl.bravavia.dao

/** Other names of the Room DAOs in app.observations. */
typealias PreferredModuleDao = app.observations.PreferredModuleDao
typealias ProjectVariableDao = app.observations.ProjectVariableQueries
