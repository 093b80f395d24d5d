package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * Removes every variable row of one project. The single bound parameter is projectId.
 */
public final class ProjectVariableDeleteByProjectStatement extends w_2 {
public ProjectVariableDeleteByProjectStatement(s_2 db) { super(db); }
@Override
public String b() { return "\n            DELETE FROM project_variable\n            WHERE  projectId = ?\n            "; }
}
