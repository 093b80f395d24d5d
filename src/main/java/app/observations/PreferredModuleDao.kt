package app.observations

import app.zalbeto.model.PreferredModule

/** Room DAO of the `preferred_module` table (implementation: [PreferredModuleDaoImpl]). */
interface PreferredModuleDao {
    suspend fun insertPreferredModule(preferredModule: PreferredModule): Long
    suspend fun getPreferredModule(speciesCode: Int): String?

    suspend fun save(preferredModule: PreferredModule): Long = insertPreferredModule(preferredModule)
}
