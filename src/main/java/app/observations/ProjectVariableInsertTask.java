package app.observations;

import app.zalbeto.model.ProjectVariable;

import java.util.concurrent.Callable;

import x3.s_2;

/**
 * Inserts one ProjectVariable and returns the long produced by the adapter.
 */
public final class ProjectVariableInsertTask implements Callable {
public final ProjectVariableDao projectVariableDao;
public final ProjectVariable projectVariable;

public ProjectVariableInsertTask(ProjectVariableDao d,
ProjectVariable e) {
  this.projectVariableDao = d;
  this.projectVariable = e;
}

@Override
public Object call() {
  final s_2 _db = this.projectVariableDao.database;
  _db.c();
  try {
    long insertionResult = this.projectVariableDao.insertAdapter.f(this.projectVariable);
    // Reached only if the insert did not throw. The finally block runs on both paths.
    _db.o();
    return insertionResult;
  } finally {
    _db.l();
  }
}
}
