package app.observations;

import b4.f_2;
import g8.u_2;
import x3.s_2;
import x3.w_2;

import java.util.concurrent.Callable;

/**
 * Writes uploadedToSite and siteId on one observation chosen by id, then returns u_2.a.
 */
public final class ObservationSiteUpdateTask implements Callable {
   public final ObservationDaoImpl observationDao;
   public final String uploadedToSite;
   public final int siteId;
   public final int observationId;

   /**
    * The id argument becomes uploadedToSite and the uuid argument becomes the observation id. The
    * parameter names do not match the fields.
    */
   public ObservationSiteUpdateTask(ObservationDaoImpl d, String id, int i, int uuid) {
      this.observationDao = d;
      this.uploadedToSite = id;
      this.siteId = i;
      this.observationId = uuid;
   }

   @Override
   public Object call() {
      final w_2 _stmt = this.observationDao.updateSiteIdStatement;
      final f_2 _inner = _stmt.a();
      // A null uploadedToSite takes the G branch for position 1 and never reaches j0.
      if (this.uploadedToSite == null) {
         _inner.G(1);
      } else {
         _inner.j0(this.uploadedToSite, 1);
      }

      _inner.K(this.siteId, 2);
      // Position 3 feeds the WHERE clause, so a wrong id updates another row or none.
      _inner.K(this.observationId, 3);
      final s_2 _db = this.observationDao.database;
      _db.c();
      try {
         _inner.w();
         _db.o();
         return u_2.a;
      } finally {
         _db.l();
         _stmt.c(_inner);
      }

   }
}
