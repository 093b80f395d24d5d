/*
 * Runs one prepared Room query against the database held by ObservationDaoImpl and turns every
 * result row into an Observation, returned as a list from call(). The method first resolves every
 * column index by name, then walks the cursor once. Each column is read with a getter that matches
 * the constructor's parameter type, and SQL NULL in nullable text columns becomes Java null. The
 * sample column is the only one decoded through the DAO's sampleConverter. A finally block closes
 * the cursor and releases the query, so the query is given up after the first call, whether it
 * returns or throws.
 */
package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nl.bravavia.models.Observation;

import app.support.CommonUtils;
import androidx.room.RoomSQLiteQuery;
import observation.rules.ObservationRules;

/**
 * A Callable whose result is the fully mapped list. Holding the DAO and the query lets the caller
 * defer all database work to whichever thread invokes call().
 */
@SuppressWarnings("unchecked")
public final class ObservationListLoader implements Callable<List<Observation>> {
    /**
     * Supplies both the database handle used to run the query and the sampleConverter used to
     * decode the sample column.
     */
    public final ObservationDaoImpl dao;

    /**
     * The prepared statement with its bound arguments. It is released at the end of call(), so
     * nothing should use it after the loader has run.
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores both references. No database access happens until call(), so building a loader
     * is cheap.
     */
    public ObservationListLoader(ObservationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Returns an empty list, not null, when the query matches no rows. If a column lookup or the
     * mapping throws, the finally block still closes the cursor and releases the query before the
     * exception propagates.
     */
    @Override
    public final List<Observation> call() {
        // The cursor comes from dao.database and the prepared query. Everything after this line
        // sits inside the try, so the cursor is closed on every path.
        Cursor cursor = CommonUtils.queryDatabase(dao.database, query);
        try {
            // Column indices are resolved once, before the loop, so each row reads by position
            // instead of searching by name. The names here must match the columns the query
            // selects.
            int id = ObservationRules.getColumnIndexOrThrow(cursor, "id");
            int uuid = ObservationRules.getColumnIndexOrThrow(cursor, "uuid");
            int speciesCode = ObservationRules.getColumnIndexOrThrow(cursor, "speciesCode");
            int ringColor = ObservationRules.getColumnIndexOrThrow(cursor, "ringColor");
            int ringCode = ObservationRules.getColumnIndexOrThrow(cursor, "ringCode");
            int ringCodeLong = ObservationRules.getColumnIndexOrThrow(cursor, "ringCodeLong");
            int ringType = ObservationRules.getColumnIndexOrThrow(cursor, "ringType");
            int project = ObservationRules.getColumnIndexOrThrow(cursor, "project");
            int latitude = ObservationRules.getColumnIndexOrThrow(cursor, "latitude");
            int longitude = ObservationRules.getColumnIndexOrThrow(cursor, "longitude");
            int locationDescription = ObservationRules.getColumnIndexOrThrow(cursor, "locationDescription");
            int localDateTime = ObservationRules.getColumnIndexOrThrow(cursor, "localDateTime");
            int remarks = ObservationRules.getColumnIndexOrThrow(cursor, "remarks");
            int behaviourCode = ObservationRules.getColumnIndexOrThrow(cursor, "behaviourCode");
            int btgBehaviourCode = ObservationRules.getColumnIndexOrThrow(cursor, "btgBehaviourCode");
            int uploadedToSite = ObservationRules.getColumnIndexOrThrow(cursor, "uploadedToSite");
            // siteId, like speciesCode and the other whole-number columns, is read with getInt and
            // no isNull check, so the constructor always receives a primitive value for it.
            int siteId = ObservationRules.getColumnIndexOrThrow(cursor, "siteId");
            int moduleCode = ObservationRules.getColumnIndexOrThrow(cursor, "moduleCode");
            int ringingCentreCode = ObservationRules.getColumnIndexOrThrow(cursor, "ringingCentreCode");
            int conditionCode = ObservationRules.getColumnIndexOrThrow(cursor, "conditionCode");
            int sexCode = ObservationRules.getColumnIndexOrThrow(cursor, "sexCode");
            int ageCode = ObservationRules.getColumnIndexOrThrow(cursor, "ageCode");
            int statusCode = ObservationRules.getColumnIndexOrThrow(cursor, "statusCode");
            int directionCode = ObservationRules.getColumnIndexOrThrow(cursor, "directionCode");
            int ringPositionCode = ObservationRules.getColumnIndexOrThrow(cursor, "ringPositionCode");
            int placeCode = ObservationRules.getColumnIndexOrThrow(cursor, "placeCode");
            // Flags such as spotFinderUploaded are stored as integers and become booleans later,
            // by comparing the stored value with zero.
            int spotFinderUploaded = ObservationRules.getColumnIndexOrThrow(cursor, "spotFinderUploaded");
            int readabilityCode = ObservationRules.getColumnIndexOrThrow(cursor, "readabilityCode");
            int locationTypeCode = ObservationRules.getColumnIndexOrThrow(cursor, "locationTypeCode");
            int partnerCode = ObservationRules.getColumnIndexOrThrow(cursor, "partnerCode");
            int breedingCertaintyCode = ObservationRules.getColumnIndexOrThrow(cursor, "breedingCertaintyCode");
            int winterCollarCode = ObservationRules.getColumnIndexOrThrow(cursor, "winterCollarCode");
            // eggs and chicks are counts read as plain ints, with no null handling.
            int eggs = ObservationRules.getColumnIndexOrThrow(cursor, "eggs");
            int chicks = ObservationRules.getColumnIndexOrThrow(cursor, "chicks");
            int metalInscription = ObservationRules.getColumnIndexOrThrow(cursor, "metalInscription");
            int ageChickOycCode = ObservationRules.getColumnIndexOrThrow(cursor, "ageChickOycCode");
            int ageShortCode = ObservationRules.getColumnIndexOrThrow(cursor, "ageShortCode");
            int copulationPositionCode = ObservationRules.getColumnIndexOrThrow(cursor, "copulationPositionCode");
            int flockSize = ObservationRules.getColumnIndexOrThrow(cursor, "flockSize");
            int flockSizeEstimate = ObservationRules.getColumnIndexOrThrow(cursor, "flockSizeEstimate");
            int capBlackness = ObservationRules.getColumnIndexOrThrow(cursor, "capBlackness");
            int projectId = ObservationRules.getColumnIndexOrThrow(cursor, "projectId");
            int crbMeasurementsUploaded = ObservationRules.getColumnIndexOrThrow(cursor, "crbMeasurementsUploaded");
            int btgApiCode = ObservationRules.getColumnIndexOrThrow(cursor, "btgApiCode");
            int btgHabitatCode = ObservationRules.getColumnIndexOrThrow(cursor, "btgHabitatCode");
            // nestId is the only column read with getLong; every other whole-number column goes
            // through getInt.
            int nestId = ObservationRules.getColumnIndexOrThrow(cursor, "nestId");
            int meadowId = ObservationRules.getColumnIndexOrThrow(cursor, "meadowId");
            // The sample column is read as text and handed to the converter rather than passed
            // straight to the constructor.
            int sample = ObservationRules.getColumnIndexOrThrow(cursor, "sample");
            // lookDots is the one flag that keeps a null state instead of collapsing to false.
            int lookDots = ObservationRules.getColumnIndexOrThrow(cursor, "lookDots");
            int sexBehaviour = ObservationRules.getColumnIndexOrThrow(cursor, "sexBehaviour");
            int statusFullGrown = ObservationRules.getColumnIndexOrThrow(cursor, "statusFullGrown");
            int lastChangedDateTime = ObservationRules.getColumnIndexOrThrow(cursor, "lastChangedDateTime");
            int partnerUuid = ObservationRules.getColumnIndexOrThrow(cursor, "partnerUuid");
            int inscription = ObservationRules.getColumnIndexOrThrow(cursor, "inscription");
            int reported = ObservationRules.getColumnIndexOrThrow(cursor, "reported");
            int uploadDateTime = ObservationRules.getColumnIndexOrThrow(cursor, "uploadDateTime");

            // The geese columns are resolved the same way and feed the last five constructor
            // arguments.
            int geeseOasUuid = ObservationRules.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int geeseAbdominalProfileCode = ObservationRules.getColumnIndexOrThrow(cursor, "geeseAbdominalProfileCode");
            int geeseAliveOrDeadCode = ObservationRules.getColumnIndexOrThrow(cursor, "geeseAliveOrDeadCode");
            int geeseFamilyUuid = ObservationRules.getColumnIndexOrThrow(cursor, "geeseFamilyUuid");
            int geeseGroupUuid = ObservationRules.getColumnIndexOrThrow(cursor, "geeseGroupUuid");

            // The list is presized to the row count, so appending every row never grows the
            // backing array. With zero rows it simply starts empty.
            List<Observation> result = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row and moveToNext returns false once it passes
            // the last, so the loop visits each row exactly once.
            while (cursor.moveToNext()) {
                // Arguments are positional and must follow the exact order of Observation's
                // constructor; swapping two String columns would still compile but store the
                // values in the wrong fields. Boolean flags use getInt != 0, so a stored 1 gives
                // true and 0 gives false. lookDots gives null for NULL and otherwise applies the
                // same non-zero test. The sample string, which may be null, is decoded by
                // dao.sampleConverter.parseSample.
                Observation observation = new Observation(
                        cursor.getInt(id),
                        cursor.isNull(uuid) ? null : cursor.getString(uuid),
                        cursor.getInt(speciesCode),
                        cursor.isNull(ringColor) ? null : cursor.getString(ringColor),
                        cursor.isNull(ringCode) ? null : cursor.getString(ringCode),
                        cursor.isNull(ringCodeLong) ? null : cursor.getString(ringCodeLong),
                        cursor.isNull(ringType) ? null : cursor.getString(ringType),
                        cursor.isNull(project) ? null : cursor.getString(project),
                        cursor.getDouble(latitude),
                        cursor.getDouble(longitude),
                        cursor.isNull(locationDescription) ? null : cursor.getString(locationDescription),
                        cursor.isNull(localDateTime) ? null : cursor.getString(localDateTime),
                        cursor.isNull(remarks) ? null : cursor.getString(remarks),
                        cursor.isNull(behaviourCode) ? null : cursor.getString(behaviourCode),
                        cursor.isNull(btgBehaviourCode) ? null : cursor.getString(btgBehaviourCode),
                        cursor.isNull(uploadedToSite) ? null : cursor.getString(uploadedToSite),
                        cursor.getInt(siteId),
                        cursor.isNull(moduleCode) ? null : cursor.getString(moduleCode),
                        cursor.isNull(ringingCentreCode) ? null : cursor.getString(ringingCentreCode),
                        cursor.isNull(conditionCode) ? null : cursor.getString(conditionCode),
                        cursor.isNull(sexCode) ? null : cursor.getString(sexCode),
                        cursor.isNull(ageCode) ? null : cursor.getString(ageCode),
                        cursor.isNull(statusCode) ? null : cursor.getString(statusCode),
                        cursor.isNull(directionCode) ? null : cursor.getString(directionCode),
                        cursor.isNull(ringPositionCode) ? null : cursor.getString(ringPositionCode),
                        cursor.isNull(placeCode) ? null : cursor.getString(placeCode),
                        cursor.getInt(spotFinderUploaded) != 0,
                        cursor.isNull(readabilityCode) ? null : cursor.getString(readabilityCode),
                        cursor.isNull(locationTypeCode) ? null : cursor.getString(locationTypeCode),
                        cursor.isNull(partnerCode) ? null : cursor.getString(partnerCode),
                        cursor.isNull(breedingCertaintyCode) ? null : cursor.getString(breedingCertaintyCode),
                        cursor.isNull(winterCollarCode) ? null : cursor.getString(winterCollarCode),
                        cursor.getInt(eggs),
                        cursor.getInt(chicks),
                        cursor.isNull(metalInscription) ? null : cursor.getString(metalInscription),
                        cursor.isNull(ageChickOycCode) ? null : cursor.getString(ageChickOycCode),
                        cursor.isNull(ageShortCode) ? null : cursor.getString(ageShortCode),
                        cursor.isNull(copulationPositionCode) ? null : cursor.getString(copulationPositionCode),
                        cursor.getInt(flockSize),
                        cursor.getInt(flockSizeEstimate),
                        cursor.getInt(capBlackness),
                        cursor.getInt(projectId),
                        cursor.getInt(crbMeasurementsUploaded) != 0,
                        cursor.isNull(btgApiCode) ? null : cursor.getString(btgApiCode),
                        cursor.isNull(btgHabitatCode) ? null : cursor.getString(btgHabitatCode),
                        cursor.getLong(nestId),
                        cursor.getInt(meadowId),
                        dao.sampleConverter.parseSample(cursor.isNull(sample) ? null : cursor.getString(sample)),
                        cursor.isNull(lookDots) ? null : cursor.getInt(lookDots) != 0,
                        cursor.isNull(sexBehaviour) ? null : cursor.getString(sexBehaviour),
                        cursor.isNull(statusFullGrown) ? null : cursor.getString(statusFullGrown),
                        cursor.isNull(lastChangedDateTime) ? null : cursor.getString(lastChangedDateTime),
                        cursor.isNull(partnerUuid) ? null : cursor.getString(partnerUuid),
                        cursor.isNull(inscription) ? null : cursor.getString(inscription),
                        cursor.getInt(reported) != 0,
                        cursor.isNull(uploadDateTime) ? null : cursor.getString(uploadDateTime),

                        cursor.isNull(geeseOasUuid) ? null : cursor.getString(geeseOasUuid),
                        cursor.isNull(geeseAbdominalProfileCode) ? null : cursor.getString(geeseAbdominalProfileCode),
                        cursor.isNull(geeseAliveOrDeadCode) ? null : cursor.getString(geeseAliveOrDeadCode),
                        cursor.isNull(geeseFamilyUuid) ? null : cursor.getString(geeseFamilyUuid),
                        cursor.isNull(geeseGroupUuid) ? null : cursor.getString(geeseGroupUuid));
                // Rows are appended in cursor order, so the list keeps whatever ordering the query
                // defines.
                result.add(observation);
            }
            // Returning from inside the try still runs the finally block before the caller
            // receives the list.
            return result;
        } finally {
            // Closing the cursor frees its result window, and this happens even when a column
            // lookup or a constructor call throws.
            cursor.close();
            // release hands the query back to Room's shared pool, so this loader's query field
            // must not be run again after this point.
            query.release();
        }
    }
}
