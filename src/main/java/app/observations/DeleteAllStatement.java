/*
 * Shared statement that empties the observation table; it has no parameters to bind.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
public DeleteAllStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "DELETE FROM observation"; }
}
