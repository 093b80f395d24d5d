/*
 * Reads at most one row through a prepared query supplied by the owning DAO and builds a GeeseOas
 * from it, or returns null when the query yields no rows. The DAO supplies the database, and
 * call() opens a cursor, resolves the five columns by name, reads the first row and releases the
 * query, so an instance is good for one call.
 */
package app.observations;

import android.database.Cursor;

import app.bravavia.db.BirdJsonKt;
import androidx.room.util.CursorUtil;

import nl.bravavia.models.geese.GeeseOas;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class GeeseOasQuery implements Callable {
   public final GeeseDaoImpl geeseOasDao;
   public final RoomSQLiteQuery query;


   public GeeseOasQuery(GeeseDaoImpl dao, RoomSQLiteQuery observationQuery) {
      this.geeseOasDao = dao;
      this.query = observationQuery;
   }

   @Override
   public Object call() {
      // No cancellation signal is passed, so the read cannot be cancelled through this call once
      // it starts.
      final Cursor _cursor = DBUtil.query(this.geeseOasDao.database, this.query, false, null);
      try {
         // Looking each index up by name lets the SELECT order columns freely. If any of these
         // names is missing, this throws before any row is read.
         int _cursorIndexOfGeeseOasUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseOasUuid");
         int _cursorIndexOfGeeseHabitatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseHabitatCode");
         int _cursorIndexOfSpeciesCountList = CursorUtil.getColumnIndexOrThrow(_cursor, "speciesCountList");
         int _cursorIndexOfObserverList = CursorUtil.getColumnIndexOrThrow(_cursor, "observerList");
         int _cursorIndexOfUploadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDateTime");

         GeeseOas _result;
         // Only the first row is read; extra rows are ignored.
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

            // The raw text is passed on even when it is null, so what an absent list becomes is
            // decided by parseSpeciesCounts, not here.
            List _tmpSpeciesCount = BirdJsonKt.parseSpeciesCounts(_tmpRawSpeciesCount);

            final String _tmpRawObserverList;
            if (_cursor.isNull(_cursorIndexOfObserverList)) {
               _tmpRawObserverList = null;
            } else {
               _tmpRawObserverList = _cursor.getString(_cursorIndexOfObserverList);
            }

            // The observer list is stored as one text value and turned into a List the same way.
            List _tmpObserverList = BirdJsonKt.parseStringList(_tmpRawObserverList);

            final String _tmpUploadDateTime;
            if (_cursor.isNull(_cursorIndexOfUploadDateTime)) {
               _tmpUploadDateTime = null;
            } else {
               _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            }


            // The arguments are positional and must match the GeeseOas constructor's parameter
            // order; the three String fields would compile in any order.
            _result = new GeeseOas(_tmpGeeseOasUuid, _tmpGeeseHabitatCode, _tmpSpeciesCount, _tmpObserverList, _tmpUploadDateTime);
         } else {
            _result = null;
         }

         return _result;
      } finally {
         // The cursor is closed and query.release() runs on every path, including when a parse
         // throws.
         _cursor.close();
         this.query.release();
      }
   }
}
