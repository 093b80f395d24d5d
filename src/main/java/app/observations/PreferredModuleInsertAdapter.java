/*
 * Writes a PreferredModule into preferred_module, replacing a conflicting row; Room prepares
 * createQuery's statement and calls bind for each entity it inserts.
 */
package app.observations;

import app.zalbeto.model.PreferredModule;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PreferredModuleInsertAdapter extends EntityInsertionAdapter<PreferredModule> {
    public PreferredModuleInsertAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
       return "INSERT OR REPLACE INTO `preferred_module` (`speciesCode`,`moduleCode`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PreferredModule entity) {
        // Indexes 1 and 2 follow the column order speciesCode, moduleCode in createQuery; for
        // example, code 7 with a null module is written as (7, NULL).
        statement.bindLong(1, entity.speciesCode);
        // A null moduleCode takes its own branch, so a null string is never passed to bindString.
        if (entity.moduleCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.moduleCode);
        }
    }
}
