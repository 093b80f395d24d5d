/*
 * Inserts a (projectId, variableId) pair; INSERT OR REPLACE swaps out any existing row that
 * conflicts on a unique key instead of failing.
 */
package app.observations;

import app.zalbeto.model.ProjectVariable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class ProjectVariableInsertAdapter extends EntityInsertionAdapter {
public ProjectVariableInsertAdapter(RoomDatabase db) { super(db); }
/**
 * Bind order must match the column list, with projectId at 1 and variableId at 2.
 */
@Override
public String createQuery() { return "INSERT OR REPLACE INTO `project_variable` (`projectId`,`variableId`) VALUES (?,?)"; }
@Override
public void bind(SupportSQLiteStatement statement, Object entity) {
    final ProjectVariable e = (ProjectVariable) entity;
    statement.bindLong(1, e.projectId);
    statement.bindLong(2, e.variableId);
}
}
