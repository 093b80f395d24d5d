/*
 * Runs a prepared query on the DAO's database and returns the first column of the first row as an
 * Integer, then closes the cursor and releases the query.
 */
package app.observations;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class GetFirstIntCallable implements Callable<Integer> {

    public final ProjectVariableDao dao ;
    public  final   RoomSQLiteQuery statement;

    public GetFirstIntCallable(ProjectVariableDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() {
        final Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        try {
            Integer result = null;
            // Only the first row is read; with no rows, or a NULL in column 0, the result stays
            // null.
            if (cursor.moveToFirst()) {
                 if (!cursor.isNull(0)) {
                    result = cursor.getInt(0);
                }
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
