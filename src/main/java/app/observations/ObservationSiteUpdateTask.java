/*
 * Binds three values to the DAO's shared update statement in a fixed order and runs it inside a
 * transaction, so the update either commits whole or rolls back.
 */
package app.observations;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Writes uploadedToSite and siteId on one observation chosen by id, then returns Unit.INSTANCE.
 */
public final class ObservationSiteUpdateTask implements Callable {
   public final ObservationDaoImpl observationDao;
   public final String uploadedToSite;
   public final int siteId;
   public final int observationId;

   public ObservationSiteUpdateTask(ObservationDaoImpl d, String id, int i, int uuid) {
      this.observationDao = d;
      this.uploadedToSite = id;
      this.siteId = i;
      this.observationId = uuid;
   }

   @Override
   public Object call() {
      final SharedSQLiteStatement _stmt = this.observationDao.updateSiteIdStatement;
      final SupportSQLiteStatement _inner = _stmt.acquire();
      // A null uploadedToSite takes the bindNull branch for position 1 and never reaches
      // bindString.
      if (this.uploadedToSite == null) {
         _inner.bindNull(1);
      } else {
         _inner.bindString(1, this.uploadedToSite);
      }

      // Positions 2 and 3 take siteId and observationId; the statement's placeholders must appear
      // in this same order.
      _inner.bindLong(2, this.siteId);
      _inner.bindLong(3, this.observationId);
      final RoomDatabase _db = this.observationDao.database;
      _db.beginTransaction();
      try {
         _inner.executeUpdateDelete();
         _db.setTransactionSuccessful();
         // Returning Unit.INSTANCE gives the Kotlin caller a result with no value; the row count
         // from executeUpdateDelete is discarded.
         return Unit.INSTANCE;
      } finally {
         // endTransaction runs before the statement goes back to the shared statement, on success
         // and failure alike.
         _db.endTransaction();
         _stmt.release(_inner);
      }

   }
}
