/*
 * Runs the nearest-favourite-area query for FavAreaDao as a suspending Room call. The SQL ranks
 * every fav_area row by its squared latitude difference plus its weighted squared longitude
 * difference, and keeps the first row. Room's coroutine support then runs the read and maps that
 * row to a FavArea. The statement is bound before the call is handed off, and it is released along
 * with the cursor once the row has been read.
 */
package app.observations;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.zalbeto.model.FavArea;
import kotlin.coroutines.Continuation;

/**
 * Room DAO implementation for the {@code fav_area} table.
 */
public final class FavAreaDaoImpl implements FavAreaDao {
    public final RoomDatabase __db;

    public FavAreaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * The area with the smallest squared distance, the longitude difference weighted by
     * rcosdlong; null when the table is empty.
     */
    @Override
    public Object getFavAreaNear(double lat, double lng, double rcosdlong, Continuation<? super FavArea> continuation) {
        // Example: lat 52, lng 5, weight 0.38. A row at 52.1, 5.2 scores 0.01 + 0.04 × 0.38 =
        // 0.0252, and the lowest score wins. Rows with equal scores come back in no set order.
        final String _sql = "SELECT * FROM fav_area ORDER BY (latitude - ?) * (latitude - ?) + (longitude - ?) * (longitude - ?) * ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        // Each difference appears twice in the squared terms, so lat fills placeholders 1 and 2,
        // lng fills 3 and 4, and the weight fills 5.
        _statement.bindDouble(1, lat);
        _statement.bindDouble(2, lat);
        _statement.bindDouble(3, lng);
        _statement.bindDouble(4, lng);
        _statement.bindDouble(5, rcosdlong);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs outside a transaction. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FavArea>() {
            @Override
            public FavArea call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so a renamed column fails here with an
                    // exception rather than returning wrong data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final FavArea _result;
                    if (_cursor.moveToFirst()) {
                        // The name column may be NULL and is passed on as null. Id, latitude and
                        // longitude are read with no null check.
                        final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        _result = new FavArea(_cursor.getInt(_cursorIndexOfId), _tmpName,
                                _cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // This runs on success and on error alike, so the cursor is closed and the
                    // pooled statement released on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
