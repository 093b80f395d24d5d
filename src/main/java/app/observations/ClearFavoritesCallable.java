package app.observations;

import b4.f_2;
import kotlin.Unit;
import x3.w_2;

import java.util.concurrent.Callable;

/**
 * Runs FavoriteSpeciesDao's seed statement between db.c() and db.l().
 */
public final class ClearFavoritesCallable implements  Callable<Unit> {
     public final FavoriteSpeciesDao dao;

    public ClearFavoritesCallable(FavoriteSpeciesDao dao) {
        this.dao = dao;
    }

    @Override
      public Unit call() {
        final w_2 queryStatement = dao.seedQuery;
        // The statement is obtained before the try, so if a() throws there is nothing to hand
        // back.
        final f_2 _stmt = queryStatement.a();
        dao.db.c();
        try {
            _stmt.r0();
            dao.db.o();
        } finally {
            // Both steps run in finally, so the statement goes back through c() even if execution
            // throws.
            dao.db.l();
            queryStatement.c(_stmt);
        }
        return Unit.INSTANCE;
    }
}
