/*
 * Inserts three fixed rows in one statement. This is a plain INSERT, so a conflict with any unique
 * key on the table makes it fail rather than replace.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProjectVariableInsertDefaultsStatement extends SharedSQLiteStatement {
public ProjectVariableInsertDefaultsStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "INSERT INTO project_variable (projectId, variableId) VALUES (1002,1004),(1002,12),(1002,2)"; }
}
