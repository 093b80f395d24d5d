/*
 * Shared statement with one placeholder that removes every project_variable row of the bound
 * projectId; ProjectVariableDeleteTask binds it at position 1.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProjectVariableDeleteByProjectStatement extends SharedSQLiteStatement {
public ProjectVariableDeleteByProjectStatement(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "\n            DELETE FROM project_variable\n            WHERE  projectId = ?\n            "; }
}
