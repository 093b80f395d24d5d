/*
 * Deletes a preferred_module row matching an entity's speciesCode; Room prepares createQuery's
 * statement and calls bind for each entity passed to its handle methods.
 */
package app.observations;

import app.zalbeto.model.PreferredModule;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class PreferredModuleDeleteAdapter extends EntityDeletionOrUpdateAdapter<PreferredModule> {
    public PreferredModuleDeleteAdapter(RoomDatabase db) {

        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `preferred_module` WHERE `speciesCode` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PreferredModule entity) {
        // moduleCode is not bound, so the match uses speciesCode only.
        statement.bindLong(1, entity.speciesCode);
    }
}
