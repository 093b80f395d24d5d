/*
 * Loads at most one observation row through the prepared query held by this task and turns it into
 * an Observation, or returns null when the query yields no rows. The owning DAO supplies the
 * database. call() opens a cursor, resolves every column index by name, reads the first row field
 * by field and hands the values to the Observation constructor in one positional call. The cursor
 * is closed and the query released before the result is returned, so after the first call the
 * query has already gone back to Room.
 */
package app.observations;

import android.database.Cursor;

import app.bravavia.db.BirdJsonKt;
import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ObservationQuery implements Callable {
   /**
    * DAO whose database field supplies the connection; this task reads nothing else from it.
    */
   public final ObservationDaoImpl observationDao;
   /**
    * Prepared query whose arguments the caller has already bound; this task only runs it and
    * releases it.
    */
   public final RoomSQLiteQuery query;


   public ObservationQuery(ObservationDaoImpl dao, RoomSQLiteQuery observationQuery) {
      this.observationDao = dao;
      this.query = observationQuery;
   }

   @Override
   public Object call() {
      // Declared outside the try so the value can be returned after the finally block has run.
      Observation observation;
      // No cancellation signal is passed (the last argument is null), so the read cannot be
      // cancelled through this call once it starts.
      final Cursor _cursor = DBUtil.query(this.observationDao.database, this.query, false, null);
      try {
         // Each index is looked up by column name, so the SELECT may list its columns in any
         // order. If any of these names is missing from the result, getColumnIndexOrThrow throws
         // before any row is read, and the finally block still closes the cursor.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
         int _cursorIndexOfSpeciesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "speciesCode");
         int _cursorIndexOfRingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "ringColor");
         int _cursorIndexOfRingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringCode");
         int _cursorIndexOfRingCodeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "ringCodeLong");
         int _cursorIndexOfRingType = CursorUtil.getColumnIndexOrThrow(_cursor, "ringType");
         int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
         int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
         int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
         int _cursorIndexOfLocationDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "locationDescription");
         int _cursorIndexOfLocalDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "localDateTime");
         int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
         int _cursorIndexOfBehaviourCode = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviourCode");
         int _cursorIndexOfBtgBehaviourCode = CursorUtil.getColumnIndexOrThrow(_cursor, "btgBehaviourCode");
         int _cursorIndexOfUploadedToSite = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedToSite");
         int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
         int _cursorIndexOfModuleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleCode");
         int _cursorIndexOfRingingCentreCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringingCentreCode");
         int _cursorIndexOfConditionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "conditionCode");
         int _cursorIndexOfSexCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sexCode");
         int _cursorIndexOfAgeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ageCode");
         int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
         int _cursorIndexOfDirectionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "directionCode");
         int _cursorIndexOfRingPositionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ringPositionCode");
         int _cursorIndexOfPlaceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "placeCode");
         int _cursorIndexOfSpotFinderUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "spotFinderUploaded");
         int _cursorIndexOfReadabilityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "readabilityCode");
         int _cursorIndexOfLocationTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locationTypeCode");
         int _cursorIndexOfPartnerCode = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerCode");
         int _cursorIndexOfBreedingCertaintyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "breedingCertaintyCode");
         int _cursorIndexOfWinterCollarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "winterCollarCode");
         int _cursorIndexOfEggs = CursorUtil.getColumnIndexOrThrow(_cursor, "eggs");
         int _cursorIndexOfChicks = CursorUtil.getColumnIndexOrThrow(_cursor, "chicks");
         int _cursorIndexOfMetalInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "metalInscription");
         int _cursorIndexOfAgeChickOycCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ageChickOycCode");
         int _cursorIndexOfAgeShortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ageShortCode");
         int _cursorIndexOfCopulationPositionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "copulationPositionCode");
         int _cursorIndexOfFlockSize = CursorUtil.getColumnIndexOrThrow(_cursor, "flockSize");
         int _cursorIndexOfFlockSizeEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "flockSizeEstimate");
         int _cursorIndexOfCapBlackness = CursorUtil.getColumnIndexOrThrow(_cursor, "capBlackness");
         int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
         int _cursorIndexOfCrbMeasurementsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "crbMeasurementsUploaded");
         int _cursorIndexOfBtgApiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "btgApiCode");
         int _cursorIndexOfBtgHabitatCode = CursorUtil.getColumnIndexOrThrow(_cursor, "btgHabitatCode");
         int _cursorIndexOfNestId = CursorUtil.getColumnIndexOrThrow(_cursor, "nestId");
         int _cursorIndexOfMeadowId = CursorUtil.getColumnIndexOrThrow(_cursor, "meadowId");
         int _cursorIndexOfSample = CursorUtil.getColumnIndexOrThrow(_cursor, "sample");
         int _cursorIndexOfLookDots = CursorUtil.getColumnIndexOrThrow(_cursor, "lookDots");
         int _cursorIndexOfSexBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "sexBehaviour");
         int _cursorIndexOfStatusFullGrown = CursorUtil.getColumnIndexOrThrow(_cursor, "statusFullGrown");
         int _cursorIndexOfLastChangedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedDateTime");
         int _cursorIndexOfPartnerUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerUuid");
         int _cursorIndexOfInscription = CursorUtil.getColumnIndexOrThrow(_cursor, "inscription");
         int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
         int _cursorIndexOfUploadDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadDateTime");
         int _cursorIndexOfGeeseOasUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseOasUuid");
         int _cursorIndexOfGeeseAbdominalProfileCode = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseAbdominalProfileCode");
         int _cursorIndexOfGeeseAliveOrDeadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseAliveOrDeadCode");
         int _cursorIndexOfGeeseFamilyUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseFamilyUuid");
         int _cursorIndexOfGeeseGroupUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "geeseGroupUuid");
         // These locals are declared before the row check so both branches below can share them;
         // only the row branch assigns them.
         boolean _tmpBoolean;
         boolean _tmpBoolean_0;
         boolean _tmpBoolean_1;
         boolean _tmpBoolean_2;
         Boolean _tmpNullableBoolean;
         String _tmpRawSample;
         Observation _tmpSpotFinderUploaded;
         // Only the first row is used. If the query matches several rows the rest are never read,
         // and an empty result takes the else branch so the method returns null.
         if (_cursor.moveToFirst()) {
            // Numeric columns such as id are read with getInt and no isNull check. For a NULL in
            // one of them, the value depends on the Cursor implementation, not on this code.
            int _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Every nullable text column follows the same pattern. isNull is checked first so an
            // SQL NULL becomes a Java null, and getString is used only for real values.
            String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
               _tmpUuid = null;
            } else {
               _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }

            // speciesCode is an int column read directly, unlike the text codes around it.
            int _tmpSpeciesCode = _cursor.getInt(_cursorIndexOfSpeciesCode);
            String _tmpRingColor;
            if (_cursor.isNull(_cursorIndexOfRingColor)) {
               _tmpRingColor = null;
            } else {
               _tmpRingColor = _cursor.getString(_cursorIndexOfRingColor);
            }

            String _tmpRingCode;
            if (_cursor.isNull(_cursorIndexOfRingCode)) {
               _tmpRingCode = null;
            } else {
               _tmpRingCode = _cursor.getString(_cursorIndexOfRingCode);
            }

            String _tmpRingCodeLong;
            if (_cursor.isNull(_cursorIndexOfRingCodeLong)) {
               _tmpRingCodeLong = null;
            } else {
               _tmpRingCodeLong = _cursor.getString(_cursorIndexOfRingCodeLong);
            }

            String _tmpRingType;
            if (_cursor.isNull(_cursorIndexOfRingType)) {
               _tmpRingType = null;
            } else {
               _tmpRingType = _cursor.getString(_cursorIndexOfRingType);
            }

            String _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProject)) {
               _tmpProject = null;
            } else {
               _tmpProject = _cursor.getString(_cursorIndexOfProject);
            }

            // Coordinates are read as doubles with no null check, like the other primitive fields.
            double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            String _tmpLocationDescription;
            if (_cursor.isNull(_cursorIndexOfLocationDescription)) {
               _tmpLocationDescription = null;
            } else {
               _tmpLocationDescription = _cursor.getString(_cursorIndexOfLocationDescription);
            }

            String _tmpLocalDateTime;
            if (_cursor.isNull(_cursorIndexOfLocalDateTime)) {
               _tmpLocalDateTime = null;
            } else {
               _tmpLocalDateTime = _cursor.getString(_cursorIndexOfLocalDateTime);
            }

            String _tmpRemarks;
            if (_cursor.isNull(_cursorIndexOfRemarks)) {
               _tmpRemarks = null;
            } else {
               _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            }

            String _tmpBehaviourCode;
            if (_cursor.isNull(_cursorIndexOfBehaviourCode)) {
               _tmpBehaviourCode = null;
            } else {
               _tmpBehaviourCode = _cursor.getString(_cursorIndexOfBehaviourCode);
            }

            String _tmpBtgBehaviourCode;
            if (_cursor.isNull(_cursorIndexOfBtgBehaviourCode)) {
               _tmpBtgBehaviourCode = null;
            } else {
               _tmpBtgBehaviourCode = _cursor.getString(_cursorIndexOfBtgBehaviourCode);
            }

            // uploadedToSite is read as a nullable string, matching the string or NULL that
            // UpdateSiteIdStatement's first parameter receives.
            String _tmpUploadedToSite;
            if (_cursor.isNull(_cursorIndexOfUploadedToSite)) {
               _tmpUploadedToSite = null;
            } else {
               _tmpUploadedToSite = _cursor.getString(_cursorIndexOfUploadedToSite);
            }

            // siteId is a plain int; UpdateUploadedStatement filters on it and
            // UpdateSiteIdStatement writes it.
            int _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
            String _tmpModuleCode;
            if (_cursor.isNull(_cursorIndexOfModuleCode)) {
               _tmpModuleCode = null;
            } else {
               _tmpModuleCode = _cursor.getString(_cursorIndexOfModuleCode);
            }

            String _tmpRingingCentreCode;
            if (_cursor.isNull(_cursorIndexOfRingingCentreCode)) {
               _tmpRingingCentreCode = null;
            } else {
               _tmpRingingCentreCode = _cursor.getString(_cursorIndexOfRingingCentreCode);
            }

            String _tmpConditionCode;
            if (_cursor.isNull(_cursorIndexOfConditionCode)) {
               _tmpConditionCode = null;
            } else {
               _tmpConditionCode = _cursor.getString(_cursorIndexOfConditionCode);
            }

            String _tmpSexCode;
            if (_cursor.isNull(_cursorIndexOfSexCode)) {
               _tmpSexCode = null;
            } else {
               _tmpSexCode = _cursor.getString(_cursorIndexOfSexCode);
            }

            String _tmpAgeCode;
            if (_cursor.isNull(_cursorIndexOfAgeCode)) {
               _tmpAgeCode = null;
            } else {
               _tmpAgeCode = _cursor.getString(_cursorIndexOfAgeCode);
            }

            String _tmpStatusCode;
            if (_cursor.isNull(_cursorIndexOfStatusCode)) {
               _tmpStatusCode = null;
            } else {
               _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
            }

            String _tmpDirectionCode;
            if (_cursor.isNull(_cursorIndexOfDirectionCode)) {
               _tmpDirectionCode = null;
            } else {
               _tmpDirectionCode = _cursor.getString(_cursorIndexOfDirectionCode);
            }

            String _tmpRingPositionCode;
            if (_cursor.isNull(_cursorIndexOfRingPositionCode)) {
               _tmpRingPositionCode = null;
            } else {
               _tmpRingPositionCode = _cursor.getString(_cursorIndexOfRingPositionCode);
            }

            String _tmpPlaceCode;
            if (_cursor.isNull(_cursorIndexOfPlaceCode)) {
               _tmpPlaceCode = null;
            } else {
               _tmpPlaceCode = _cursor.getString(_cursorIndexOfPlaceCode);
            }

            // spotFinderUploaded is stored as an integer and any non-zero value becomes true, so 1
            // gives true and 0 gives false. UpdateSpotFinderStatement and
            // UpdateSiteUploadStatement set it to 1.
            int _tmp_1 = _cursor.getInt(_cursorIndexOfSpotFinderUploaded);
            _tmpBoolean = _tmp_1 != 0;
            String _tmpReadabilityCode;
            if (_cursor.isNull(_cursorIndexOfReadabilityCode)) {
               _tmpReadabilityCode = null;
            } else {
               _tmpReadabilityCode = _cursor.getString(_cursorIndexOfReadabilityCode);
            }

            String _tmpLocationTypeCode;
            if (_cursor.isNull(_cursorIndexOfLocationTypeCode)) {
               _tmpLocationTypeCode = null;
            } else {
               _tmpLocationTypeCode = _cursor.getString(_cursorIndexOfLocationTypeCode);
            }

            String _tmpPartnerCode;
            if (_cursor.isNull(_cursorIndexOfPartnerCode)) {
               _tmpPartnerCode = null;
            } else {
               _tmpPartnerCode = _cursor.getString(_cursorIndexOfPartnerCode);
            }

            String _tmpBreedingCertaintyCode;
            if (_cursor.isNull(_cursorIndexOfBreedingCertaintyCode)) {
               _tmpBreedingCertaintyCode = null;
            } else {
               _tmpBreedingCertaintyCode = _cursor.getString(_cursorIndexOfBreedingCertaintyCode);
            }

            String _tmpWinterCollarCode;
            if (_cursor.isNull(_cursorIndexOfWinterCollarCode)) {
               _tmpWinterCollarCode = null;
            } else {
               _tmpWinterCollarCode = _cursor.getString(_cursorIndexOfWinterCollarCode);
            }

            // eggs and chicks are plain ints, read without a null check.
            int _tmpEggs = _cursor.getInt(_cursorIndexOfEggs);
            int _tmpChicks = _cursor.getInt(_cursorIndexOfChicks);
            String _tmpMetalInscription;
            if (_cursor.isNull(_cursorIndexOfMetalInscription)) {
               _tmpMetalInscription = null;
            } else {
               _tmpMetalInscription = _cursor.getString(_cursorIndexOfMetalInscription);
            }

            String _tmpAgeChickOycCode;
            if (_cursor.isNull(_cursorIndexOfAgeChickOycCode)) {
               _tmpAgeChickOycCode = null;
            } else {
               _tmpAgeChickOycCode = _cursor.getString(_cursorIndexOfAgeChickOycCode);
            }

            String _tmpAgeShortCode;
            if (_cursor.isNull(_cursorIndexOfAgeShortCode)) {
               _tmpAgeShortCode = null;
            } else {
               _tmpAgeShortCode = _cursor.getString(_cursorIndexOfAgeShortCode);
            }

            String _tmpCopulationPositionCode;
            if (_cursor.isNull(_cursorIndexOfCopulationPositionCode)) {
               _tmpCopulationPositionCode = null;
            } else {
               _tmpCopulationPositionCode = _cursor.getString(_cursorIndexOfCopulationPositionCode);
            }

            // flockSize, flockSizeEstimate, capBlackness and projectId are plain ints, read the
            // same way.
            int _tmpFlockSize = _cursor.getInt(_cursorIndexOfFlockSize);
            int _tmpFlockSizeEstimate = _cursor.getInt(_cursorIndexOfFlockSizeEstimate);
            int _tmpCapBlackness = _cursor.getInt(_cursorIndexOfCapBlackness);
            int _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            // crbMeasurementsUploaded uses the same non-zero test as spotFinderUploaded;
            // UpdateUploadedStatement sets it to 1 for one project and site.
            int _tmp_3 = _cursor.getInt(_cursorIndexOfCrbMeasurementsUploaded);
            _tmpBoolean_0 = _tmp_3 != 0;
            String _tmpBtgApiCode;
            if (_cursor.isNull(_cursorIndexOfBtgApiCode)) {
               _tmpBtgApiCode = null;
            } else {
               _tmpBtgApiCode = _cursor.getString(_cursorIndexOfBtgApiCode);
            }

            String _tmpBtgHabitatCode;
            if (_cursor.isNull(_cursorIndexOfBtgHabitatCode)) {
               _tmpBtgHabitatCode = null;
            } else {
               _tmpBtgHabitatCode = _cursor.getString(_cursorIndexOfBtgHabitatCode);
            }

            // nestId is the one column read with getLong, so values beyond the int range are kept
            // whole; meadowId next to it is an int.
            long _tmpNestId = _cursor.getLong(_cursorIndexOfNestId);
            int _tmpMeadowId = _cursor.getInt(_cursorIndexOfMeadowId);
            // The raw sample text is kept only long enough to be parsed; the Observation receives
            // the parsed Sample, not the string.
            if (_cursor.isNull(_cursorIndexOfSample)) {
               _tmpRawSample = null;
            } else {
               _tmpRawSample = _cursor.getString(_cursorIndexOfSample);
            }

            // parseSample is called even when the column was NULL, so what a missing sample turns
            // into is decided by that function, not here.
            Sample _tmpSample = BirdJsonKt.parseSample(_tmpRawSample);
            Integer _tmp_6;
            // lookDots is the only three-state flag here: an SQL NULL gives a null Integer, so the
            // Boolean can be null, FALSE or TRUE. For example, a stored 0 gives FALSE and a stored
            // 5 gives TRUE.
            if (_cursor.isNull(_cursorIndexOfLookDots)) {
               _tmp_6 = null;
            } else {
               _tmp_6 = _cursor.getInt(_cursorIndexOfLookDots);
            }

            // Keeping the null check apart from the int-to-boolean step is what lets a NULL stay
            // null instead of collapsing to false.
            if (_tmp_6 == null) {
               _tmpNullableBoolean = null;
            } else {
               _tmpBoolean_1 = _tmp_6.intValue() != 0;
               _tmpNullableBoolean = _tmpBoolean_1;
            }

            String _tmpSexBehaviour;
            if (_cursor.isNull(_cursorIndexOfSexBehaviour)) {
               _tmpSexBehaviour = null;
            } else {
               _tmpSexBehaviour = _cursor.getString(_cursorIndexOfSexBehaviour);
            }

            String _tmpStatusFullGrown;
            if (_cursor.isNull(_cursorIndexOfStatusFullGrown)) {
               _tmpStatusFullGrown = null;
            } else {
               _tmpStatusFullGrown = _cursor.getString(_cursorIndexOfStatusFullGrown);
            }

            String _tmpLastChangedDateTime;
            if (_cursor.isNull(_cursorIndexOfLastChangedDateTime)) {
               _tmpLastChangedDateTime = null;
            } else {
               _tmpLastChangedDateTime = _cursor.getString(_cursorIndexOfLastChangedDateTime);
            }

            String _tmpPartnerUuid;
            if (_cursor.isNull(_cursorIndexOfPartnerUuid)) {
               _tmpPartnerUuid = null;
            } else {
               _tmpPartnerUuid = _cursor.getString(_cursorIndexOfPartnerUuid);
            }

            String _tmpInscription;
            if (_cursor.isNull(_cursorIndexOfInscription)) {
               _tmpInscription = null;
            } else {
               _tmpInscription = _cursor.getString(_cursorIndexOfInscription);
            }

            // reported is a non-null flag decoded with the same non-zero test.
            int _tmp_9 = _cursor.getInt(_cursorIndexOfReported);
            _tmpBoolean_2 = _tmp_9 != 0;
            String _tmpUploadDateTime;
            if (_cursor.isNull(_cursorIndexOfUploadDateTime)) {
               _tmpUploadDateTime = null;
            } else {
               _tmpUploadDateTime = _cursor.getString(_cursorIndexOfUploadDateTime);
            }

            // The five geese columns are all nullable text, read like the other strings;
            // geeseOasUuid is the same column name that GeeseOasQuery reads from its own result.
            String _tmpGeeseOasUuid;
            if (_cursor.isNull(_cursorIndexOfGeeseOasUuid)) {
               _tmpGeeseOasUuid = null;
            } else {
               _tmpGeeseOasUuid = _cursor.getString(_cursorIndexOfGeeseOasUuid);
            }

            String _tmpGeeseAbdominalProfileCode;
            if (_cursor.isNull(_cursorIndexOfGeeseAbdominalProfileCode)) {
               _tmpGeeseAbdominalProfileCode = null;
            } else {
               _tmpGeeseAbdominalProfileCode = _cursor.getString(_cursorIndexOfGeeseAbdominalProfileCode);
            }

            String _tmpGeeseAliveOrDeadCode;
            if (_cursor.isNull(_cursorIndexOfGeeseAliveOrDeadCode)) {
               _tmpGeeseAliveOrDeadCode = null;
            } else {
               _tmpGeeseAliveOrDeadCode = _cursor.getString(_cursorIndexOfGeeseAliveOrDeadCode);
            }

            String _tmpGeeseFamilyUuid;
            if (_cursor.isNull(_cursorIndexOfGeeseFamilyUuid)) {
               _tmpGeeseFamilyUuid = null;
            } else {
               _tmpGeeseFamilyUuid = _cursor.getString(_cursorIndexOfGeeseFamilyUuid);
            }

            String _tmpGeeseGroupUuid;
            if (_cursor.isNull(_cursorIndexOfGeeseGroupUuid)) {
               _tmpGeeseGroupUuid = null;
            } else {
               _tmpGeeseGroupUuid = _cursor.getString(_cursorIndexOfGeeseGroupUuid);
            }

            // The constructor is positional, so each argument must stay in the order of the
            // Observation constructor's parameters. Swapping two values of the same type, such as
            // two String codes, compiles and stores them in the wrong fields. Each new column
            // therefore needs its index lookup, its read and its slot here kept in step.
            _tmpSpotFinderUploaded = new Observation(_tmpId, _tmpUuid, _tmpSpeciesCode, _tmpRingColor, _tmpRingCode, _tmpRingCodeLong, _tmpRingType, _tmpProject, _tmpLatitude, _tmpLongitude, _tmpLocationDescription, _tmpLocalDateTime, _tmpRemarks, _tmpBehaviourCode, _tmpBtgBehaviourCode, _tmpUploadedToSite, _tmpSiteId, _tmpModuleCode, _tmpRingingCentreCode, _tmpConditionCode, _tmpSexCode, _tmpAgeCode, _tmpStatusCode, _tmpDirectionCode, _tmpRingPositionCode, _tmpPlaceCode, _tmpBoolean, _tmpReadabilityCode, _tmpLocationTypeCode, _tmpPartnerCode, _tmpBreedingCertaintyCode, _tmpWinterCollarCode, _tmpEggs, _tmpChicks, _tmpMetalInscription, _tmpAgeChickOycCode, _tmpAgeShortCode, _tmpCopulationPositionCode, _tmpFlockSize, _tmpFlockSizeEstimate, _tmpCapBlackness, _tmpProjectId, _tmpBoolean_0, _tmpBtgApiCode, _tmpBtgHabitatCode, _tmpNestId, _tmpMeadowId, _tmpSample, _tmpNullableBoolean, _tmpSexBehaviour, _tmpStatusFullGrown, _tmpLastChangedDateTime, _tmpPartnerUuid, _tmpInscription, _tmpBoolean_2, _tmpUploadDateTime, _tmpGeeseOasUuid, _tmpGeeseAbdominalProfileCode, _tmpGeeseAliveOrDeadCode, _tmpGeeseFamilyUuid, _tmpGeeseGroupUuid);
         } else {
            // No row matched, so the caller gets null back.
            _tmpSpotFinderUploaded = null;
         }

         // The result is copied out before the finally block, so it is returned only after the
         // cursor has been closed and the query released.
         observation = _tmpSpotFinderUploaded;
      } finally {
         // The cursor is closed and query.release() runs on every path, including when a parse or
         // a column lookup throws.
         _cursor.close();
         this.query.release();
      }

      // If reading threw, execution never reaches this return; the exception leaves call() after
      // the cleanup above.
      return observation;
   }
}
