/*
 * Deletes geeseoas rows by id only: bind copies just the GeeseOas's geeseOasUuid into the DELETE,
 * and every other field is ignored. A null id binds NULL, which equals no row, so nothing is
 * removed.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.bravavia.models.geese.GeeseOas;

public final class OasDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public OasDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `geeseoas` WHERE `geeseOasUuid` = ?";
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str = ((GeeseOas) obj).geeseOasUuid;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }
}
