package app.observations;

import android.database.Cursor;

import x3.u_2;
import app.support.a_2;

import java.util.concurrent.Callable;

/**
 * Reads one nullable integer from the first column of the first row.
 */
public final class GetFirstIntCallable implements Callable<Integer> {

    public final ProjectVariableDao dao ;
    public  final   u_2 statement;

    public GetFirstIntCallable(ProjectVariableDao dao, u_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Integer call() {
        final Cursor cursor = a_2.Q(dao.database, statement);
        try {
            // null stands for both an empty result and a NULL value. A stored 0 still comes back
            // as 0.
            Integer result = null;
            if (cursor.moveToFirst()) {
                 if (!cursor.isNull(0)) {
                    result = cursor.getInt(0);
                }
            }
            return result;
        } finally {
            // Cleanup is in finally, so the cursor is closed even if reading throws.
            cursor.close();
            statement.k();
        }
    }
}
