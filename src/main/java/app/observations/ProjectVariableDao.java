/*
 * The three write methods each pass true as the transaction flag along with a Callable task that
 * uses one of the fields built in the constructor. The two reads acquire and bind a
 * RoomSQLiteQuery here, create a CancellationSignal and pass false. The tasks reach back into this
 * object for database, insertAdapter, deleteByProjectStatement or insertDefaultsStatement, so
 * those fields are all set before any method can run.
 */
package app.observations;

import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import app.zalbeto.model.ProjectVariable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Data access for the project_variable table. Each method builds its task here and hands it, with
 * the caller's continuation, to CoroutinesRoom.execute, so nothing runs on the calling line.
 */
public final class ProjectVariableDao implements ProjectVariableQueries{
/**
 * Shared with every task this class creates; each task takes its connection from here.
 */
public final RoomDatabase database;
/**
 * Used by ProjectVariableInsertTask inside its transaction.
 */
public final ProjectVariableInsertAdapter insertAdapter;
 /**
  * Bound with a project id and executed by ProjectVariableDeleteTask.
  */
 public final ProjectVariableDeleteByProjectStatement deleteByProjectStatement;
/**
 * Executed by ProjectVariableDeleteAllTask without parameters.
 */
public final ProjectVariableInsertDefaultsStatement insertDefaultsStatement;

   public ProjectVariableDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new ProjectVariableInsertAdapter(database);
      // the delete adapter is built but not kept
      new ProjectVariableDeleteAdapter(database);
      this.deleteByProjectStatement = new ProjectVariableDeleteByProjectStatement(database);
      this.insertDefaultsStatement = new ProjectVariableInsertDefaultsStatement(database);
   }

   @Override
   public Object insert(final ProjectVariable projectVariable, final Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new ProjectVariableInsertTask(this, projectVariable), continuation);
   }

   @Override
   public Object deleteByProject(final int projectId, final Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new ProjectVariableDeleteTask(this, projectId), continuation);
   }

   // runs the statement that inserts the default project variables
   @Override
   public Object deleteAll(final Continuation continuation) {
      return CoroutinesRoom.execute(this.database, true, new ProjectVariableDeleteAllTask(this), continuation);
   }

   @Override
   public Object countVariable(final int projectId, final Continuation continuation) {
      // variableId is fixed in the SQL text as 20 by string concatenation, so projectId is the
      // only parameter; the count of 1 passed to acquire matches that single placeholder.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n            SELECT COUNT(*) FROM project_variable\n            WHERE  projectId = ?\n            AND    variableId = " + 20 + "\n            ", 1);
      statement.bindLong(1, projectId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new GetFirstIntCallable(this, statement), continuation);
   }

   @Override
   public Object getVariableIds(int observationId, Continuation $completion) {
      // The argument named observationId fills the projectId placeholder, and the query returns
      // every variableId of that project.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n            SELECT variableId FROM project_variable\n            WHERE  projectId = ?\n            ", 1);
      statement.bindLong(1, observationId);
      CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new ProjectVariableIdsQuery(this, statement), $completion);
   }


}
