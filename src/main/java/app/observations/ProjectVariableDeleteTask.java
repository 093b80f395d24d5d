package app.observations;

import b4.f_2;
import g8.u_2;
import x3.s_2;
import x3.w_2;

import java.util.concurrent.Callable;

/**
 * Deletes all variable rows of one project through the shared statement and returns u_2.a, not a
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
      final w_2 _stmt = this.projectVariableDao.deleteByProjectStatement;
      final f_2 _inner = _stmt.a();
      // The project id goes into position 1, matching the single placeholder of the
      // delete-by-project SQL.
      _inner.K(this.projectId, 1);
      final s_2 _db = this.projectVariableDao.database;
      _db.c();
      try {
         _inner.w();
         _db.o();
         return u_2.a;
      } finally {
         _db.l();
         // This runs after _db.l() on every path, including when execution throws.
         _stmt.c(_inner);
      }

   }
}
