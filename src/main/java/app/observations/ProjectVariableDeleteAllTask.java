package app.observations;

import b4.f_2;
import g8.u_2;
import x3.s_2;
import x3.w_2;

import java.util.concurrent.Callable;

/**
 * Executes insertDefaultsStatement without binding any parameters and returns u_2.a.
 */
public final class ProjectVariableDeleteAllTask implements Callable {
public final ProjectVariableDao projectVariableDao;

public ProjectVariableDeleteAllTask(ProjectVariableDao d) {
  this.projectVariableDao = d;
}

@Override
public Object call() {
  final w_2 _stmt = this.projectVariableDao.insertDefaultsStatement;
  final f_2 _inner = _stmt.a();
  final s_2 _db = this.projectVariableDao.database;
  _db.c();
  try {
    _inner.r0();
    _db.o();
    return u_2.a;
  } finally {
    _db.l();
    // The statement is given back after _db.l(), also when the insert throws.
    _stmt.c(_inner);
  }
}
}
