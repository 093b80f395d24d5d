/*
 * Flags unflagged rows whose localDateTime text sorts before DATE('now'), which is today's UTC
 * date as YYYY-MM-DD; values from today sort after it.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSiteUploadStatement extends SharedSQLiteStatement {
public UpdateSiteUploadStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "UPDATE `observation` SET spotFinderUploaded = 1 WHERE spotFinderUploaded = 0 AND localDateTime < DATE('now')"; }
}
