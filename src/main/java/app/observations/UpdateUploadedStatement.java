/*
 * Sets crbMeasurementsUploaded on rows matching both project, bound at position 1, and siteId,
 * bound at position 2.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUploadedStatement extends SharedSQLiteStatement {
public UpdateUploadedStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "UPDATE `observation` SET crbMeasurementsUploaded = 1 WHERE project = ? AND siteId = ?"; }
}
