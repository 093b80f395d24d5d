/*
 * Runs a prepared single-column query and collects column 0 of every row into a List of Integer,
 * in cursor order, releasing the query afterwards.
 */
package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ProjectVariableIdsQuery implements Callable {
public final ProjectVariableDao projectVariableDao;
public final RoomSQLiteQuery query;

public ProjectVariableIdsQuery(ProjectVariableDao d,
RoomSQLiteQuery s) {
  this.projectVariableDao = d;
  this.query = s;
}

@Override
public Object call() {
  final RoomDatabase _db = this.projectVariableDao.database;
  final Cursor _cursor = DBUtil.query(_db, this.query, false, null);
  try {
    // Sized from getCount up front; an empty result gives an empty list, not null.
    List<Integer> _result = new ArrayList<>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      Integer _item;
      // A NULL in the column is kept as a null element rather than skipped, so the list length
      // equals the row count.
      if (_cursor.isNull(0)) {
        _item = null;
      } else {
        _item = _cursor.getInt(0);
      }
      _result.add(_item);
    }
    return _result;
  } finally {
    // The cursor is closed and query.release() runs even if reading throws.
    _cursor.close();
    this.query.release();
  }
}
}
