/*
 * Deletes geesegroup rows by id only: bind copies just the GeeseGroup's geeseGroupUuid into the
 * DELETE and ignores geeseOasUuid and members. A null id binds NULL, which matches no row, so
 * handle() then reports 0.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import nl.bravavia.models.geese.GeeseGroup;

public final class GroupDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public GroupDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `geesegroup` WHERE `geeseGroupUuid` = ?";
    }

    @Override // EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        String str = ((GeeseGroup) obj).geeseGroupUuid;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
    }
}
