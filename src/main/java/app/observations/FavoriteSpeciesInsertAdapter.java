package app.observations;

import app.zalbeto.model.FavSpecies;
import b4.f_2;
import x3.h_2;
import x3.s_2;

public final class FavoriteSpeciesInsertAdapter extends h_2<FavSpecies> {
    public FavoriteSpeciesInsertAdapter(s_2 db) {super(db, 1);
    }

    @Override
    public String b() {
        // OR REPLACE replaces a conflicting row instead of failing. nullif stores a speciesCode of
        // 0 as NULL.
        return  "INSERT OR REPLACE INTO `fav_species` (`speciesCode`) VALUES (nullif(?, 0))";
    }

    @Override
    public void d(f_2 statement, FavSpecies entity) {
        statement.K(entity.speciesCode, 1);
    }
}
