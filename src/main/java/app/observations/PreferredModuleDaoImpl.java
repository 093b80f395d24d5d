/*
 * Stores and looks up each species' preferred module in preferred_module. The insert goes through
 * insertionAdapter inside a transaction; the lookup builds a one-argument query and hands it to
 * GetPreferredModuleCallable, which releases it after reading. Both methods pass the caller's
 * continuation to CoroutinesRoom.execute and return what it returns.
 */
package app.observations;

import android.os.CancellationSignal;

import app.zalbeto.model.PreferredModule;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class PreferredModuleDaoImpl implements PreferredModuleDao {
    public final RoomDatabase database;
    public final PreferredModuleInsertAdapter insertionAdapter;

    public PreferredModuleDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PreferredModuleInsertAdapter(database);
        PreferredModuleDeleteAdapter deleteAdapter = new PreferredModuleDeleteAdapter(database);
    }


    @Override
    public Object insertPreferredModule(final PreferredModule preferredModule, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database , true, new Callable<Long>() {
            @Override
            public Long call() {
                // database.endTransaction() is in finally and runs even when the insert throws.
                // database.setTransactionSuccessful() runs only on success.
                database.beginTransaction();
                try {
                    // The SQL is INSERT OR REPLACE, so a row that conflicts with the new one is
                    // replaced rather than making the insert fail.
                    final Long _result = insertionAdapter.insertAndReturnId(preferredModule);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);

    }

    @Override
    public Object getPreferredModule(int speciesCode, Continuation continuation) {
        final String _sql = "\n            SELECT moduleCode FROM preferred_module\n" +
                "            WHERE  speciesCode = ?\n            ";
        // The argument count 1 matches the single ? in _sql; for speciesCode 42 the bound query
        // reads WHERE speciesCode = 42.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, speciesCode);
        final Callable<String> callable = new GetPreferredModuleCallable(this, _statement);
        // false requests no transaction for this read, and the CancellationSignal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(database , false, new CancellationSignal(), callable, continuation);

    }
}
