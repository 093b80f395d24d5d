/*
 * Holds a reusable UPDATE that sets uploadDateTime to '' on every geeseOas row, which brings all
 * of them into getNotUploadedOas's result.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UploadDateResetStatement extends SharedSQLiteStatement {
    public UploadDateResetStatement(RoomDatabase database) {
        super(database);
    }

    @Override // SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE geeseOas SET uploadDateTime = ''";
    }
}
