/*
 * Marks CRB measurements as uploaded for one site. It binds the fixed program code and the siteId
 * to the DAO's shared update statement, runs it in a transaction and returns the number of rows
 * changed.
 */
package app.observations;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

public final class ObservationCrbUpdateTask implements Callable {
public final ObservationDaoImpl observationDao;
public final String programCode;
public final int siteId;

public ObservationCrbUpdateTask(ObservationDaoImpl d,
int i) {
  this.observationDao = d;
  // programCode is fixed at construction, so only siteId varies between tasks.
  this.programCode = "CRB";
  this.siteId = i;
}

@Override
public Object call() {
  final SharedSQLiteStatement _stmt = this.observationDao.updateUploadedStatement;
  final SupportSQLiteStatement _inner = _stmt.acquire();
  if (this.programCode == null) {
    _inner.bindNull(1);
  } else {
    _inner.bindString(1, this.programCode);
  }
  _inner.bindLong(2, this.siteId);
  final RoomDatabase _db = this.observationDao.database;
  _db.beginTransaction();
  try {
    // The int count is boxed here; 0 means no row matched that project and site.
    Integer result = _inner.executeUpdateDelete();
    _db.setTransactionSuccessful();
    return result;
  } finally {
    _db.endTransaction();
    _stmt.release(_inner);
  }
}
}
