/*
 * Inserts a favorite species by speciesCode, replacing any conflicting row; Room prepares
 * createQuery's statement and calls bind for each entity.
 */
package app.observations;

import app.zalbeto.model.FavSpecies;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class FavoriteSpeciesInsertAdapter extends EntityInsertionAdapter<FavSpecies> {
    public FavoriteSpeciesInsertAdapter(RoomDatabase db) {super(db);
    }

    @Override
    public String createQuery() {
        // nullif turns a bound code of 0 into NULL, so a speciesCode of 0 is written as NULL
        // rather than 0.
        return  "INSERT OR REPLACE INTO `fav_species` (`speciesCode`) VALUES (nullif(?, 0))";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, FavSpecies entity) {
        statement.bindLong(1, entity.speciesCode);
    }
}
