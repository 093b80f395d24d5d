/*
 * Collects column 0 of every row of a prepared query into a list of Integers;
 * FavoriteSpeciesDao.getSpeciesCodes supplies the query and runs this callable.
 */
package app.observations;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GetSpeciesCodesCallable implements Callable<List<Integer>> {
    public final  FavoriteSpeciesDao dao ;
    public final RoomSQLiteQuery statement;

    public GetSpeciesCodesCallable(FavoriteSpeciesDao dao,
                            RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public List<Integer> call() {
        final Cursor _cursor = DBUtil.query(dao.db, statement, false, null);
        final List<Integer> _result;
        try {
            // The list is sized from the row count; a query with no rows returns an empty list,
            // not null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                // A NULL value is kept as a null element rather than skipped, so the list has one
                // entry per row.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            statement.release();
        }
        return _result;
    }
}
