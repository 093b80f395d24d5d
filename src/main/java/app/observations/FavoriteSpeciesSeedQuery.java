package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FavoriteSpeciesSeedQuery extends SharedSQLiteStatement {
    /**
     * Creates an SQLite prepared statement query.
     *
     * @param db The database to query.
     */
    public FavoriteSpeciesSeedQuery(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
       // Sixteen fixed rows in one statement. There is no OR REPLACE here, so conflicts follow the
       // table's own constraints.
       return  "INSERT INTO fav_species (speciesCode) VALUES (1440),(1590),(1610),(1670),(1680),(1700)," +
               "(4500),(4960),(4970),(5170),(5320),(5340),(5820),(5910),(5920),(6000)";
    }
}
