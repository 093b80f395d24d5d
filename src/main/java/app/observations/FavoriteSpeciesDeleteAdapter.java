/*
 * Deletes one favorite species row by its speciesCode; Room prepares the statement from
 * createQuery and calls bind once for each entity it deletes.
 */
package app.observations;

import app.zalbeto.model.FavSpecies;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

public final class FavoriteSpeciesDeleteAdapter  extends EntityDeletionOrUpdateAdapter<FavSpecies> {
    public FavoriteSpeciesDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return  "DELETE FROM `fav_species` WHERE `speciesCode` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, FavSpecies entity) {
        // Only speciesCode is bound, so the row is matched by that value alone.
        statement.bindLong(1, entity.speciesCode);
    }
}
