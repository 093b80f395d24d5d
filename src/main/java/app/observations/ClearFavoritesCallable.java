package app.observations;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Runs FavoriteSpeciesDao's seed statement between db.beginTransaction() and db.endTransaction().
 */
public final class ClearFavoritesCallable implements  Callable<Unit> {
     public final FavoriteSpeciesDao dao;

    public ClearFavoritesCallable(FavoriteSpeciesDao dao) {
        this.dao = dao;
    }

    @Override
      public Unit call() {
        final SharedSQLiteStatement queryStatement = dao.seedQuery;
        // The statement is obtained before the try, so if acquire() throws there is nothing to hand
        // back.
        final SupportSQLiteStatement _stmt = queryStatement.acquire();
        dao.db.beginTransaction();
        try {
            _stmt.executeInsert();
            dao.db.setTransactionSuccessful();
        } finally {
            // Both steps run in finally, so the statement goes back through release() even if
            // execution throws.
            dao.db.endTransaction();
            queryStatement.release(_stmt);
        }
        return Unit.INSTANCE;
    }
}
