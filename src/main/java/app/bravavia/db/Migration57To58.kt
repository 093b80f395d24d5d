/*
 * Clears the behaviour code '12' to '', the same empty value Migration54To55 uses for no code.
 * btgBehaviourCode keeps its value.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration57To58 : Migration(57, 58) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.d("Migration57to58", "START")

        database.execSQL("UPDATE `observation` SET behaviourCode = '' WHERE behaviourCode = '12' ")

        Log.d("Migration57to58", "FINISHED")
    }
}
