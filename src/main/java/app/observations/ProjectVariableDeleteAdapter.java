package app.observations;

import app.zalbeto.model.ProjectVariable;
import b4.f_2;
import x3.h_2;
import x3.s_2;

/**
 * Deletes one row matched on both projectId and variableId, both taken from the entity.
 */
public final class ProjectVariableDeleteAdapter extends h_2 {
public ProjectVariableDeleteAdapter(s_2 db) { super(db, 0); }
@Override
public String b() { return "DELETE FROM `project_variable` WHERE `projectId` = ? AND `variableId` = ?"; }
@Override
public void d(f_2 statement, Object entity) {
    final ProjectVariable e = (ProjectVariable) entity;
    statement.K(e.projectId,1);
    statement.K(e.variableId,2);
}
}
