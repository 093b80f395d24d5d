package app.observations;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Executes insertDefaultsStatement without binding any parameters and returns Unit.INSTANCE.
 */
public final class ProjectVariableDeleteAllTask implements Callable {
public final ProjectVariableDao projectVariableDao;

public ProjectVariableDeleteAllTask(ProjectVariableDao d) {
  this.projectVariableDao = d;
}

@Override
public Object call() {
  final SharedSQLiteStatement _stmt = this.projectVariableDao.insertDefaultsStatement;
  final SupportSQLiteStatement _inner = _stmt.acquire();
  final RoomDatabase _db = this.projectVariableDao.database;
  _db.beginTransaction();
  try {
    _inner.executeInsert();
    _db.setTransactionSuccessful();
    return Unit.INSTANCE;
  } finally {
    _db.endTransaction();
    // The statement is given back after _db.endTransaction(), also when the insert throws.
    _stmt.release(_inner);
  }
}
}
