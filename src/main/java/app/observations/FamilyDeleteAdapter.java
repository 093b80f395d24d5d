/*
 * Deletes geesefamily rows by id only: GeeseDaoImpl hands a GeeseFamily to handle(), and bind
 * copies just its geeseFamilyUuid into the DELETE, so every other field is ignored.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.bravavia.models.geese.GeeseFamily;

public final class FamilyDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public FamilyDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `geesefamily` WHERE `geeseFamilyUuid` = ?";
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str = ((GeeseFamily) obj).geeseFamilyUuid;
        // A null id binds NULL, and `= NULL` is never true in SQL, so no row is removed.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }
}
