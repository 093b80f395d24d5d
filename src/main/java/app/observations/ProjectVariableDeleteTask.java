package app.observations;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Deletes all variable rows of one project through the shared statement and returns Unit.INSTANCE, not a
 * row count.
 */
public final class ProjectVariableDeleteTask implements Callable {
   public final ProjectVariableDao projectVariableDao;
   public final int projectId;

   public ProjectVariableDeleteTask(ProjectVariableDao d, int projectId) {
      this.projectVariableDao = d;
      this.projectId = projectId;
   }

   @Override
   public Object call() {
      final SharedSQLiteStatement _stmt = this.projectVariableDao.deleteByProjectStatement;
      final SupportSQLiteStatement _inner = _stmt.acquire();
      // The project id goes into position 1, matching the single placeholder of the
      // delete-by-project SQL.
      _inner.bindLong(1, this.projectId);
      final RoomDatabase _db = this.projectVariableDao.database;
      _db.beginTransaction();
      try {
         _inner.executeUpdateDelete();
         _db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         _db.endTransaction();
         // This runs after _db.endTransaction() on every path, including when execution throws.
         _stmt.release(_inner);
      }

   }
}
