package app.observations;

import android.database.Cursor;

import app.bravavia.db.BirdJsonKt;
import observation.rules.b_2;

import nl.bravavia.models.geese.GeeseOas;

import java.util.List;
import java.util.concurrent.Callable;

import x3.u_2;
import app.support.a_2;

/**
 * Reads at most one GeeseOas from the query and returns null when the query yields no rows.
 */
public final class GeeseOasQuery implements Callable {
   public final GeeseDaoImpl geeseOasDao;
   public final u_2 query;


   public GeeseOasQuery(GeeseDaoImpl dao, u_2 observationQuery) {
      this.geeseOasDao = dao;
      this.query = observationQuery;
   }

   @Override
   public Object call() {
      final Cursor _cursor = a_2.Q(this.geeseOasDao.database, this.query);
      try {
         // Columns are found by name, so the query may select them in any order, but every one of
         // these names must be present.
         int _cursorIndexOfGeeseOasUuid = b_2.Q(_cursor, "geeseOasUuid");
         int _cursorIndexOfGeeseHabitatCode = b_2.Q(_cursor, "geeseHabitatCode");
         int _cursorIndexOfSpeciesCountList = b_2.Q(_cursor, "speciesCountList");
         int _cursorIndexOfObserverList = b_2.Q(_cursor, "observerList");
         int _cursorIndexOfUploadDateTime = b_2.Q(_cursor, "uploadDateTime");

         GeeseOas _result;
         // Only the first row is read. Any further rows are ignored.
         if (_cursor.moveToFirst()) {
            final String _tmpGeeseOasUuid;
            if (_cursor.isNull(_cursorIndexOfGeeseOasUuid)) {
               _tmpGeeseOasUuid = null;
            } else {
               _tmpGeeseOasUuid = _cursor.getString(_cursorIndexOfGeeseOasUuid);
            }

            final String _tmpGeeseHabitatCode;
            if (_cursor.isNull(_cursorIndexOfGeeseHabitatCode)) {
               _tmpGeeseHabitatCode = null;
            } else {
               _tmpGeeseHabitatCode = _cursor.getString(_cursorIndexOfGeeseHabitatCode);
            }

            final String _tmpRawSpeciesCount;
            if (_cursor.isNull(_cursorIndexOfSpeciesCountList)) {
               _tmpRawSpeciesCount = null;
            } else {
               _tmpRawSpeciesCount = _cursor.getString(_cursorIndexOfSpeciesCountList);
            }

            // The species counts are stored as text and parsed here. A NULL column is passed to
            // the parser as null, not as an empty string.
            List _tmpSpeciesCount = BirdJsonKt.parseSpeciesCounts(_tmpRawSpeciesCount);

            final String _tmpRawObserverList;
            if (_cursor.isNull(_cursorIndexOfObserverList)) {
               _tmpRawObserverList = null;
            } else {
               _tmpRawObserverList = _cursor.getString(_cursorIndexOfObserverList);
            }

            // The observer list is text parsed the same way, with null passed through.
            List _tmpObserverList = BirdJsonKt.parseStringList(_tmpRawObserverList);

            final String _tmpUploadDateTime;
            if (_cursor.isNull(_cursorIndexOfUploadDateTime)) {
               _tmpUploadDateTime = null;
            } else {
               _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            }


            // The constructor order differs from the read order: the upload time comes before the
            // two lists.
            _result = new GeeseOas(_tmpGeeseOasUuid, _tmpGeeseHabitatCode, _tmpUploadDateTime, _tmpSpeciesCount, _tmpObserverList);
         } else {
            _result = null;
         }

         return _result;
      } finally {
         // The cursor is closed and query.k() runs on every path, including when a parse throws.
         _cursor.close();
         this.query.k();
      }
   }
}
