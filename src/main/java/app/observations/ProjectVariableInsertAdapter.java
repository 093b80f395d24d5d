package app.observations;

import app.zalbeto.model.ProjectVariable;
import b4.f_2;
import x3.h_2;
import x3.s_2;

/**
 * Upserts one ProjectVariable. A row that conflicts on a unique key is replaced rather than
 * raising an error.
 */
public final class ProjectVariableInsertAdapter extends h_2 {
public ProjectVariableInsertAdapter(s_2 db) { super(db, 1); }
@Override
public String b() { return "INSERT OR REPLACE INTO `project_variable` (`projectId`,`variableId`) VALUES (?,?)"; }
@Override
public void d(f_2 statement, Object entity) {
    final ProjectVariable e = (ProjectVariable) entity;
    // Positions 1 and 2 follow the column order in the SQL: projectId, then variableId.
    statement.K(e.projectId,1);
    statement.K(e.variableId,2);
}
}
