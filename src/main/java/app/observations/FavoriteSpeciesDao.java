package app.observations;

import android.os.CancellationSignal;

import app.zalbeto.model.FavSpecies;
import a2.b_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import x3.s_2;
import x3.u_2;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for fav_species. Each method hands a Callable to b_2 along with the caller's
 * continuation and returns what b_2 returns.
 */
public final class FavoriteSpeciesDao implements FavSpeciesDao {
    public final s_2 db;
    public final FavoriteSpeciesInsertAdapter insertionAdapter;
    public final FavoriteSpeciesDeleteAdapter deletionAdapter;
    public final FavoriteSpeciesSeedQuery seedQuery;

    public FavoriteSpeciesDao(s_2 __db) {
        db = __db;
        insertionAdapter = new FavoriteSpeciesInsertAdapter(__db);
        deletionAdapter = new FavoriteSpeciesDeleteAdapter(__db);
        seedQuery =new FavoriteSpeciesSeedQuery(__db);
    }

    @Override
    public Object getSpeciesCodes(FavoriteSpeciesContinuation continuation) {
        // Ordering by speciesCode gives callers an ascending, stable list.
        final u_2 _statement = u_2.e("SELECT speciesCode FROM fav_species ORDER BY speciesCode", 0);
        final Callable<List<Integer>> callable = new GetSpeciesCodesCallable(this,_statement);
        // A new CancellationSignal is made for every call, so no two reads share one.
        return b_2.u(db , new CancellationSignal(), callable, continuation);
    }

    // Runs the seed statement that inserts the default favorite species.
    @Override
    public Object deleteAll(FavoriteSpeciesContinuation continuation) {
        final Callable<Unit> callable =  new ClearFavoritesCallable(this);
        return b_2.v(db , callable, continuation);
    }

    @Override
    public Object insertFavorite(final FavSpecies favSpecies,  Continuation<? super Long> continuation) {
        return b_2.v(db , new Callable<Long>() {
            @Override
            public Long call() {
                // db.l() sits in finally, so it runs whether the insert returns or throws. db.o()
                // is reached only after the adapter call succeeds.
                db.c();
                try {
                    final Long _result = insertionAdapter.f(favSpecies);
                    db.o();
                    return _result;
                } finally {
                    db.l();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFavorite(final FavSpecies favSpecies,  Continuation<? super Integer> continuation) {
        return b_2.v(db , new Callable<Integer>() {
            @Override
            public Integer call() {
                int _total = 0;
                // Same ordering as insertFavorite. If the delete throws, db.o() is skipped and
                // db.l() still runs.
                db.c();
                try {
                    _total +=deletionAdapter.e(favSpecies);
                    db.o();
                    return _total;
                } finally {
                    db.l();
                }
            }
        }, continuation);
    }

}
