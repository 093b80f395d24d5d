/*
 * Runs a prepared query on dao.database and returns column 0 of the first row as a String;
 * PreferredModuleDaoImpl.getPreferredModule builds that query and hands this callable to
 * CoroutinesRoom.execute.
 */
package app.observations;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class GetPreferredModuleCallable implements Callable<String> {
    public final PreferredModuleDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public GetPreferredModuleCallable(PreferredModuleDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public String call() {
        final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            final String _result;
            // No matching row and a NULL moduleCode both give null, so a caller can't tell the two
            // cases apart from the result alone.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                if (!_cursor.isNull(0)) {
                    _tmp = _cursor.getString(0);
                } else {
                    _tmp = null;
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and calling statement.release() happen in finally, even if reading
            // fails.
            _cursor.close();
            statement.release();
        }
    }
}
