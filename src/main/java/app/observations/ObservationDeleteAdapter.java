/*
 * Deletes one observation row chosen by its id. bind casts the entity to Observation, so any other
 * type passed in throws ClassCastException.
 */
package app.observations;

import androidx.sqlite.db.SupportSQLiteStatement;
import nl.bravavia.models.Observation;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class ObservationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
public ObservationDeleteAdapter(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "DELETE FROM `observation` WHERE `id` = ?"; }
@Override
public void bind(SupportSQLiteStatement statement, Object entity) {
    statement.bindLong(1, ((Observation) entity).id);
}
}
