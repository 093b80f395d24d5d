/*
 * Sets uploadedToSite and siteId on the observation whose id matches; the parameters bind at
 * positions 1, 2 and 3 in that order.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSiteIdStatement extends SharedSQLiteStatement {
public UpdateSiteIdStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "UPDATE `observation` SET uploadedToSite = ?, siteId = ? WHERE id = ?"; }
}
