package app.observations;

import android.os.CancellationSignal;

import a2.b_2;
import app.zalbeto.model.ProjectVariable;
import app.repository.SetProjectVariablesCoroutine;

import x3.s_2;
import x3.u_2;

/**
 * Data access for the project_variable table. Each method builds its task here and hands it, with
 * the caller's continuation, to b_2, so nothing runs on the calling line.
 */
public final class ProjectVariableDao implements ProjectVariableQueries{
public final s_2 database;
public final ProjectVariableInsertAdapter insertAdapter;
 public final ProjectVariableDeleteByProjectStatement deleteByProjectStatement;
public final ProjectVariableInsertDefaultsStatement insertDefaultsStatement;

   /**
    * Every statement object is built once, bound to the same database, and reused by all later
    * tasks through the public fields.
    */
   public ProjectVariableDao(s_2 database) {
      this.database = database;
      this.insertAdapter = new ProjectVariableInsertAdapter(database);
      // the delete adapter is built but not kept
      new ProjectVariableDeleteAdapter(database);
      this.deleteByProjectStatement = new ProjectVariableDeleteByProjectStatement(database);
      this.insertDefaultsStatement = new ProjectVariableInsertDefaultsStatement(database);
   }

   @Override
   public Object insert(final ProjectVariable projectVariable, final SetProjectVariablesCoroutine continuation) {
      // The task reads insertAdapter from this DAO, so the adapter must exist before any insert is
      // queued.
      return b_2.v(this.database, new ProjectVariableInsertTask(this, projectVariable), continuation);
   }

   @Override
   public Object deleteByProject(final int projectId, final SetProjectVariablesCoroutine continuation) {
      return b_2.v(this.database, new ProjectVariableDeleteTask(this, projectId), continuation);
   }

   // runs the statement that inserts the default project variables
   @Override
   public Object deleteAll(final ProjectVariablesCoroutine continuation) {
      return b_2.v(this.database, new ProjectVariableDeleteAllTask(this), continuation);
   }

   @Override
   public Object countVariable(final int projectId, final VariableCountCoroutine continuation) {
      // The variable id 20 is concatenated into the SQL text. Only projectId is a bound parameter,
      // which is why the statement declares one argument.
      final u_2 statement = u_2.e("\n            SELECT COUNT(*) FROM project_variable\n            WHERE  projectId = ?\n            AND    variableId = " + 20 + "\n            ", 1);
      statement.K(projectId, 1);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // The cancellation signal is local to this call and never returned, so callers cannot cancel
      // the count.
      return b_2.u(this.database, _cancellationSignal, new GetFirstIntCallable(this, statement), continuation);
   }

   @Override
   public Object getVariableIds(int observationId, ProjectVariablesCoroutine $completion) {
      u_2 statement = u_2.e("\n            SELECT variableId FROM project_variable\n            WHERE  projectId = ?\n            ", 1);
      // The observationId argument is bound to the projectId placeholder. The result lists
      // variable ids for that project.
      statement.K(observationId, 1);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return b_2.u(this.database, _cancellationSignal, new ProjectVariableIdsQuery(this, statement), $completion);
   }


}
