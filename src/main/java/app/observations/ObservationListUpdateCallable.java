package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * One statement on the observations of a list of ids or uuids: {@code sqlStart} is completed with
 * "(?,?,...)", one placeholder per list element. A non-null {@code firstValue} (Integer or String)
 * is bound at placeholder 1, before the list. Returns the number of rows changed. Lists must hold
 * fewer than 999 elements (the callers send batches of at most 989).
 */
public final class ObservationListUpdateCallable implements Callable<Integer> {
    private final RoomDatabase db;
    private final String sqlStart;
    private final Object firstValue;
    private final List<?> list;

    public ObservationListUpdateCallable(RoomDatabase db, String sqlStart, Object firstValue, List<?> list) {
        this.db = db;
        this.sqlStart = sqlStart;
        this.firstValue = firstValue;
        this.list = list;
    }

    @Override
    public Integer call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(sqlStart);
        _stringBuilder.append("(");
        StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(")");
        final SupportSQLiteStatement _stmt = db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        if (firstValue != null) {
            bind(_stmt, _argIndex, firstValue);
            _argIndex++;
        }
        for (Object _item : list) {
            bind(_stmt, _argIndex, _item);
            _argIndex++;
        }
        db.beginTransaction();
        try {
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    private static void bind(SupportSQLiteStatement stmt, int index, Object value) {
        if (value == null) {
            stmt.bindNull(index);
        } else if (value instanceof Number) {
            stmt.bindLong(index, ((Number) value).longValue());
        } else {
            stmt.bindString(index, value.toString());
        }
    }
}
