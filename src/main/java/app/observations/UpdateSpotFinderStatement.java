/*
 * Sets the flag on every row still at 0 and takes no parameters; rows already at 1 are left
 * untouched.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSpotFinderStatement extends SharedSQLiteStatement {
public UpdateSpotFinderStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "UPDATE `observation` SET spotFinderUploaded = 1 WHERE spotFinderUploaded = 0"; }
}
