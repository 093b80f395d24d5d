package app.observations;

import app.zalbeto.model.FavSpecies;
import b4.f_2;
import x3.h_2;
import x3.s_2;

public final class FavoriteSpeciesDeleteAdapter  extends h_2<FavSpecies> {
    public FavoriteSpeciesDeleteAdapter(s_2 db) {
        super(db, 0);
    }

    @Override
    public String b() {
        // Deletes every row whose speciesCode equals the entity's. A code with no row deletes
        // nothing.
        return  "DELETE FROM `fav_species` WHERE `speciesCode` = ?";
    }

    @Override
    public void d(f_2 statement, FavSpecies entity) {
        statement.K(entity.speciesCode, 1);
    }
}
