package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * This is a plain INSERT, not INSERT OR REPLACE, so a conflicting existing row aborts it.
 */
public final class ProjectVariableInsertDefaultsStatement extends w_2 {
public ProjectVariableInsertDefaultsStatement(s_2 db) { super(db); }
@Override
public String b() { return "INSERT INTO project_variable (projectId, variableId) VALUES (1002,1004),(1002,12),(1002,2)"; }
}
