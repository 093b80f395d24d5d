/*
 * Inserts one ProjectVariable through the DAO's insertAdapter inside an explicit transaction and
 * returns the new rowid as a boxed long.
 */
package app.observations;

import app.zalbeto.model.ProjectVariable;

import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;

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
  final RoomDatabase _db = this.projectVariableDao.database;
  _db.beginTransaction();
  try {
    // Because the adapter uses INSERT OR REPLACE, a conflicting pair is replaced and a rowid is
    // still returned.
    long insertionResult = this.projectVariableDao.insertAdapter.insertAndReturnId(this.projectVariable);
    _db.setTransactionSuccessful();
    return insertionResult;
  } finally {
    // If the insert throws, setTransactionSuccessful is skipped, and ending the transaction rolls
    // it back.
    _db.endTransaction();
  }
}
}
