package app.observations;

import android.os.CancellationSignal;

import app.zalbeto.model.FavSpecies;
import androidx.room.CoroutinesRoom;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for fav_species. Each method hands a Callable to CoroutinesRoom.execute along with the caller's
 * continuation and returns what CoroutinesRoom.execute returns.
 */
public final class FavoriteSpeciesDao implements FavSpeciesDao {
    public final RoomDatabase db;
    public final FavoriteSpeciesInsertAdapter insertionAdapter;
    public final FavoriteSpeciesDeleteAdapter deletionAdapter;
    public final FavoriteSpeciesSeedQuery seedQuery;

    public FavoriteSpeciesDao(RoomDatabase __db) {
        db = __db;
        insertionAdapter = new FavoriteSpeciesInsertAdapter(__db);
        deletionAdapter = new FavoriteSpeciesDeleteAdapter(__db);
        seedQuery =new FavoriteSpeciesSeedQuery(__db);
    }

    @Override
    public Object getSpeciesCodes(Continuation continuation) {
        // Ordering by speciesCode gives callers an ascending, stable list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT speciesCode FROM fav_species ORDER BY speciesCode", 0);
        final Callable<List<Integer>> callable = new GetSpeciesCodesCallable(this,_statement);
        // A new CancellationSignal is made for every call, so no two reads share one.
        return CoroutinesRoom.execute(db , false, new CancellationSignal(), callable, continuation);
    }

    // Runs the seed statement that inserts the default favorite species.
    @Override
    public Object deleteAll(Continuation continuation) {
        final Callable<Unit> callable =  new ClearFavoritesCallable(this);
        return CoroutinesRoom.execute(db , true, callable, continuation);
    }

    @Override
    public Object insertFavorite(final FavSpecies favSpecies,  Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db , true, new Callable<Long>() {
            @Override
            public Long call() {
                // db.endTransaction() sits in finally, so it runs whether the insert returns or
                // throws. db.setTransactionSuccessful() is reached only after the adapter call
                // succeeds.
                db.beginTransaction();
                try {
                    final Long _result = insertionAdapter.insertAndReturnId(favSpecies);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFavorite(final FavSpecies favSpecies,  Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db , true, new Callable<Integer>() {
            @Override
            public Integer call() {
                int _total = 0;
                // Same ordering as insertFavorite. If the delete throws,
                // db.setTransactionSuccessful() is skipped and db.endTransaction() still runs.
                db.beginTransaction();
                try {
                    _total +=deletionAdapter.handle(favSpecies);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

}
