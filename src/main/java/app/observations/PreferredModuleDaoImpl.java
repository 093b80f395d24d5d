package app.observations;

import android.os.CancellationSignal;

import app.zalbeto.model.PreferredModule;
import a2.b_2;
import kotlin.coroutines.Continuation;
import x3.s_2;
import x3.u_2;

import java.util.concurrent.Callable;

/**
 * Reads and writes preferred_module, which pairs a speciesCode with a moduleCode.
 */
public final class PreferredModuleDaoImpl implements PreferredModuleDao {
    public final s_2 database;
    public final PreferredModuleInsertAdapter insertionAdapter;

    public PreferredModuleDaoImpl(s_2 database) {
        this.database = database;
        this.insertionAdapter = new PreferredModuleInsertAdapter(database);
        PreferredModuleDeleteAdapter deleteAdapter = new PreferredModuleDeleteAdapter(database);
    }


    @Override
    public Object insertPreferredModule(final PreferredModule preferredModule, Continuation<? super Long> continuation) {
        return b_2.v(database , new Callable<Long>() {
            @Override
            public Long call() {
                // database.l() is in finally and runs even when the insert throws. database.o()
                // runs only on success.
                database.c();
                try {
                    final Long _result = insertionAdapter.f(preferredModule);
                    database.o();
                    return _result;
                } finally {
                    database.l();
                }
            }
        }, continuation);

    }

    @Override
    public Object getPreferredModule(int speciesCode, PreferredModuleContinuation continuation) {
        // The newlines and indentation are part of the SQL text. The single placeholder is bound
        // below.
        final String _sql = "\n            SELECT moduleCode FROM preferred_module\n" +
                "            WHERE  speciesCode = ?\n            ";
        final u_2 _statement = u_2.e(_sql, 1);
        // SQLite parameter indexes start at 1, so speciesCode fills the only ?.
        _statement.K(speciesCode, 1);
        final Callable<String> callable = new GetPreferredModuleCallable(this, _statement);
        // The result is null when no row matches, as GetPreferredModuleCallable returns.
        return b_2.u(database , new CancellationSignal(), callable, continuation);

    }
}
