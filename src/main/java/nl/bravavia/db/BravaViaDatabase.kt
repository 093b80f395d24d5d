/*
 * Declares the app's Room database as an abstract class with one abstract accessor per data-access
 * type, and keeps the schema migration objects in its companion. Each migration is built once,
 * when the companion is first used. The MIGRATION_STEP getters return those same instances, so
 * each numbered name and its versioned name point to one object per step.
 */
package nl.bravavia.db

import app.observations.FavAreaDao
import app.observations.FavSpeciesDao
import app.observations.GeeseDao
import app.observations.ObservationDao
import app.observations.PreferredModuleDao
import app.observations.ProjectVariableQueries
import migration.Migration49to50
import app.bravavia.db.Migration50to51
import app.bravavia.db.Migration51to52
import app.bravavia.db.Migration52To53
import app.bravavia.db.Migration53To54
import app.bravavia.db.Migration54To55
import app.bravavia.db.Migration55To56
import app.bravavia.db.Migration56To57
import app.bravavia.db.Migration57To58
import androidx.room.RoomDatabase

abstract class BravaViaDatabase: RoomDatabase() {
    abstract fun favAreaDao(): FavAreaDao
    abstract fun favSpeciesDao(): FavSpeciesDao
    abstract fun geeseDao(): GeeseDao
    abstract fun observationDao(): ObservationDao
    abstract fun preferredModuleDao(): PreferredModuleDao
    abstract fun projectVariableQueries(): ProjectVariableQueries
    /**
     * Delegates to projectVariableQueries, so both names return the same object that the
     * implementation provides.
     */
    fun projectVariableDao(): ProjectVariableQueries = projectVariableQueries()

    companion object {
        val migration49To50 = Migration49to50()
        val migration50To51 = Migration50to51()
        val migration51To52 = Migration51to52()
        val migration52To53 = Migration52To53()
        val migration53To54 = Migration53To54()
        val migration54To55 = Migration54To55()
        val migration55To56 = Migration55To56()
        val migration56To57 = Migration56To57()
        val migration57To58 = Migration57To58()

        /** The names di/AppModule registers the chain under. */
        val MIGRATION_STEP_1 get() = migration49To50
        // Step n covers schema version 48+n to 49+n. For example, step 5 returns migration53To54,
        // and step 9 ends at version 58.
        val MIGRATION_STEP_2 get() = migration50To51
        val MIGRATION_STEP_3 get() = migration51To52
        val MIGRATION_STEP_4 get() = migration52To53
        val MIGRATION_STEP_5 get() = migration53To54
        val MIGRATION_STEP_6 get() = migration54To55
        val MIGRATION_STEP_7 get() = migration55To56
        val MIGRATION_STEP_8 get() = migration56To57
        val MIGRATION_STEP_9 get() = migration57To58
    }
}
