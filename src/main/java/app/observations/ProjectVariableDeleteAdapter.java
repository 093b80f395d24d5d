/*
 * Deletes one project_variable row matched on both projectId and variableId, so other variables of
 * the same project stay.
 */
package app.observations;

import app.zalbeto.model.ProjectVariable;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class ProjectVariableDeleteAdapter extends EntityDeletionOrUpdateAdapter {
public ProjectVariableDeleteAdapter(RoomDatabase db) { super(db); }
@Override
public String createQuery() { return "DELETE FROM `project_variable` WHERE `projectId` = ? AND `variableId` = ?"; }
@Override
public void bind(SupportSQLiteStatement statement, Object entity) {
    // The cast throws ClassCastException for any entity other than ProjectVariable; the bind order
    // follows the placeholders, projectId then variableId.
    final ProjectVariable e = (ProjectVariable) entity;
    statement.bindLong(1, e.projectId);
    statement.bindLong(2, e.variableId);
}
}
