package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;

import app.support.CommonUtils;
import androidx.room.RoomSQLiteQuery;
import observation.rules.ObservationRules;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

/**
 * Callable that maps every row of query, run against dao.database, to one Observation in row
 * order. It releases the query when its call ends.
 */
@SuppressWarnings("unchecked")
public final class ObservationListLoader implements Callable<List<Observation>> {
    public final ObservationDaoImpl dao;

    public final RoomSQLiteQuery query;

    /**
     * Only stores the references; nothing touches the database until call().
     */
    public ObservationListLoader(ObservationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<Observation> call() {
        // A new cursor starts before the first row, so the moveToNext loop below visits each row
        // exactly once.
        Cursor cursor = CommonUtils.queryDatabase(dao.database, query);
        try {
            // Indexes are looked up by name once, before any row is read. The order of columns in
            // the query therefore does not matter. If a lookup throws, no list is built, and the
            // finally block still closes the cursor and releases the query.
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
            int spotFinderUploaded = ObservationRules.getColumnIndexOrThrow(cursor, "spotFinderUploaded");
            int readabilityCode = ObservationRules.getColumnIndexOrThrow(cursor, "readabilityCode");
            int locationTypeCode = ObservationRules.getColumnIndexOrThrow(cursor, "locationTypeCode");
            int partnerCode = ObservationRules.getColumnIndexOrThrow(cursor, "partnerCode");
            int breedingCertaintyCode = ObservationRules.getColumnIndexOrThrow(cursor, "breedingCertaintyCode");
            int winterCollarCode = ObservationRules.getColumnIndexOrThrow(cursor, "winterCollarCode");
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
            int nestId = ObservationRules.getColumnIndexOrThrow(cursor, "nestId");
            int meadowId = ObservationRules.getColumnIndexOrThrow(cursor, "meadowId");
            int sample = ObservationRules.getColumnIndexOrThrow(cursor, "sample");
            int lookDots = ObservationRules.getColumnIndexOrThrow(cursor, "lookDots");
            int sexBehaviour = ObservationRules.getColumnIndexOrThrow(cursor, "sexBehaviour");
            int statusFullGrown = ObservationRules.getColumnIndexOrThrow(cursor, "statusFullGrown");
            int lastChangedDateTime = ObservationRules.getColumnIndexOrThrow(cursor, "lastChangedDateTime");
            int partnerUuid = ObservationRules.getColumnIndexOrThrow(cursor, "partnerUuid");
            int inscription = ObservationRules.getColumnIndexOrThrow(cursor, "inscription");
            int reported = ObservationRules.getColumnIndexOrThrow(cursor, "reported");
            int uploadDateTime = ObservationRules.getColumnIndexOrThrow(cursor, "uploadDateTime");

            int geeseOasUuid = ObservationRules.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int geeseAbdominalProfileCode = ObservationRules.getColumnIndexOrThrow(cursor, "geeseAbdominalProfileCode");
            int geeseAliveOrDeadCode = ObservationRules.getColumnIndexOrThrow(cursor, "geeseAliveOrDeadCode");
            int geeseFamilyUuid = ObservationRules.getColumnIndexOrThrow(cursor, "geeseFamilyUuid");
            int geeseGroupUuid = ObservationRules.getColumnIndexOrThrow(cursor, "geeseGroupUuid");

            // Sized from the row count so the list does not regrow while filling. With no rows,
            // moveToNext returns false at once and an empty list is returned, not null.
            List<Observation> result = new ArrayList<>(cursor.getCount());
            // Text columns go through isNull, so SQL NULL becomes Java null. Int, long and double
            // columns skip that check, so a NULL there yields whatever the Cursor returns for
            // NULL. spotFinderUploaded, crbMeasurementsUploaded and reported are true for any
            // nonzero value: 1 or 2 both give true, and only 0 gives false. lookDots keeps three
            // states: NULL gives null, 0 gives false, anything else gives true. sample reaches
            // parseSample even when NULL, as null. nestId is the only column read as a long.
            while (cursor.moveToNext()) {
                // Arguments are positional and must follow the Observation constructor's parameter
                // order exactly. The lookups above only decide which column feeds each slot.
                // Adding or moving a column means changing both this argument list and its lookup,
                // and the same in ObservationLoader2.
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
                result.add(observation);
            }
            return result;
        } finally {
            // Runs on every exit from the try block, including a throw from a lookup, from
            // parseSample or anywhere in the loop, so this method does not leave the cursor open.
            cursor.close();
            // Runs after the cursor is closed, on both the normal return and a throw. The query is
            // therefore given up at the end of the first call, and this loader is meant to be
            // called once.
            query.release();
        }
    }
}

/**
 * Turns each row of the query result into one Observation and returns them as an ArrayList, in
 * cursor order. A new query runs and a new list is built on every call, so the returned list
 * belongs to the caller.
 */
final class ObservationListReader implements Callable {
    /**
     * Serves both as the source for the query and as the holder of sampleConverter, so both uses
     * see the same object during a call.
     */
    public final ObservationDaoImpl database;
    public final RoomSQLiteQuery query;

    public ObservationListReader(ObservationDaoImpl dao, RoomSQLiteQuery query) {
        this.database = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        // The cursor is opened outside the try block. If this line throws, the finally block is
        // not entered, so neither close() nor query.k() runs.
        Cursor cursor = DBUtil.query(this.database.database, this.query, false, null);
        try {
            // All indices are looked up once, before any row is read, and the same values serve
            // every row. Repeating the lookup per row would only add work.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int speciesCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speciesCode");
            int ringColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringColor");
            int ringCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringCode");
            int ringCodeLongIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringCodeLong");
            int ringTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringType");
            int projectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int locationDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationDescription");
            int localDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localDateTime");
            int remarksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remarks");
            int behaviourCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "behaviourCode");
            int btgBehaviourCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btgBehaviourCode");
            int uploadedToSiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadedToSite");
            int siteIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "siteId");
            int moduleCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moduleCode");
            int ringingCentreCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringingCentreCode");
            int conditionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conditionCode");
            int sexCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sexCode");
            int ageCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageCode");
            int statusCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusCode");
            int directionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "directionCode");
            int ringPositionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ringPositionCode");
            int placeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeCode");
            int spotFinderUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "spotFinderUploaded");
            int readabilityCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "readabilityCode");
            int locationTypeCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationTypeCode");
            int partnerCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partnerCode");
            int breedingCertaintyCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "breedingCertaintyCode");
            int winterCollarCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "winterCollarCode");
            int eggsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eggs");
            int chicksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chicks");
            int metalInscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "metalInscription");
            int ageChickOycCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageChickOycCode");
            int ageShortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ageShortCode");
            int copulationPositionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copulationPositionCode");
            int flockSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flockSize");
            int flockSizeEstimateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flockSizeEstimate");
            int capBlacknessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "capBlackness");
            int projectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "projectId");
            int crbMeasurementsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crbMeasurementsUploaded");
            int btgApiCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btgApiCode");
            int btgHabitatCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "btgHabitatCode");
            int nestIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nestId");
            int meadowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meadowId");
            int sampleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sample");
            int lookDotsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lookDots");
            int sexBehaviourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sexBehaviour");
            int statusFullGrownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusFullGrown");
            int lastChangedDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedDateTime");
            int partnerUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "partnerUuid");
            int inscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "inscription");
            int reportedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reported");
            int uploadDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadDateTime");
            int geeseOasUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int geeseAbdominalProfileCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geeseAbdominalProfileCode");
            int geeseAliveOrDeadCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geeseAliveOrDeadCode");
            int geeseFamilyUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geeseFamilyUuid");
            int geeseGroupUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "geeseGroupUuid");
            // Capacity comes from the row count. An empty result yields an empty list, not null.
            ArrayList observations = new ArrayList(cursor.getCount());
            // moveToNext() moves off the before-first position and returns false once no row is
            // left. An empty cursor skips the body entirely.
            while (cursor.moveToNext()) {
                // Primitive columns are taken directly, without isNull, so a NULL there reaches
                // the Observation as an ordinary number.
                int id = cursor.getInt(idIndex);
                // Text columns go through isNull first, so a SQL NULL is always handed on as Java
                // null.
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                int speciesCode = cursor.getInt(speciesCodeIndex);
                String ringColor = cursor.isNull(ringColorIndex) ? null : cursor.getString(ringColorIndex);
                String ringCode = cursor.isNull(ringCodeIndex) ? null : cursor.getString(ringCodeIndex);
                String ringCodeLong = cursor.isNull(ringCodeLongIndex) ? null : cursor.getString(ringCodeLongIndex);
                String ringType = cursor.isNull(ringTypeIndex) ? null : cursor.getString(ringTypeIndex);
                String project = cursor.isNull(projectIndex) ? null : cursor.getString(projectIndex);
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                String locationDescription = cursor.isNull(locationDescriptionIndex) ? null : cursor.getString(locationDescriptionIndex);
                String localDateTime = cursor.isNull(localDateTimeIndex) ? null : cursor.getString(localDateTimeIndex);
                String remarks = cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
                String behaviourCode = cursor.isNull(behaviourCodeIndex) ? null : cursor.getString(behaviourCodeIndex);
                String btgBehaviourCode = cursor.isNull(btgBehaviourCodeIndex) ? null : cursor.getString(btgBehaviourCodeIndex);
                String uploadedToSite = cursor.isNull(uploadedToSiteIndex) ? null : cursor.getString(uploadedToSiteIndex);
                int siteId = cursor.getInt(siteIdIndex);
                String moduleCode = cursor.isNull(moduleCodeIndex) ? null : cursor.getString(moduleCodeIndex);
                String ringingCentreCode = cursor.isNull(ringingCentreCodeIndex) ? null : cursor.getString(ringingCentreCodeIndex);
                String conditionCode = cursor.isNull(conditionCodeIndex) ? null : cursor.getString(conditionCodeIndex);
                String sexCode = cursor.isNull(sexCodeIndex) ? null : cursor.getString(sexCodeIndex);
                String ageCode = cursor.isNull(ageCodeIndex) ? null : cursor.getString(ageCodeIndex);
                String statusCode = cursor.isNull(statusCodeIndex) ? null : cursor.getString(statusCodeIndex);
                String directionCode = cursor.isNull(directionCodeIndex) ? null : cursor.getString(directionCodeIndex);
                String ringPositionCode = cursor.isNull(ringPositionCodeIndex) ? null : cursor.getString(ringPositionCodeIndex);
                String placeCode = cursor.isNull(placeCodeIndex) ? null : cursor.getString(placeCodeIndex);
                // Non-zero means true. For example, 1 and 7 both give true, and only 0 gives
                // false.
                boolean spotFinderUploaded = cursor.getInt(spotFinderUploadedIndex) != 0;
                String readabilityCode = cursor.isNull(readabilityCodeIndex) ? null : cursor.getString(readabilityCodeIndex);
                String locationTypeCode = cursor.isNull(locationTypeCodeIndex) ? null : cursor.getString(locationTypeCodeIndex);
                String partnerCode = cursor.isNull(partnerCodeIndex) ? null : cursor.getString(partnerCodeIndex);
                String breedingCertaintyCode = cursor.isNull(breedingCertaintyCodeIndex) ? null : cursor.getString(breedingCertaintyCodeIndex);
                String winterCollarCode = cursor.isNull(winterCollarCodeIndex) ? null : cursor.getString(winterCollarCodeIndex);
                int eggs = cursor.getInt(eggsIndex);
                int chicks = cursor.getInt(chicksIndex);
                String metalInscription = cursor.isNull(metalInscriptionIndex) ? null : cursor.getString(metalInscriptionIndex);
                String ageChickOycCode = cursor.isNull(ageChickOycCodeIndex) ? null : cursor.getString(ageChickOycCodeIndex);
                String ageShortCode = cursor.isNull(ageShortCodeIndex) ? null : cursor.getString(ageShortCodeIndex);
                String copulationPositionCode = cursor.isNull(copulationPositionCodeIndex) ? null : cursor.getString(copulationPositionCodeIndex);
                int flockSize = cursor.getInt(flockSizeIndex);
                int flockSizeEstimate = cursor.getInt(flockSizeEstimateIndex);
                int capBlackness = cursor.getInt(capBlacknessIndex);
                int projectId = cursor.getInt(projectIdIndex);
                boolean crbMeasurementsUploaded = cursor.getInt(crbMeasurementsUploadedIndex) != 0;
                String btgApiCode = cursor.isNull(btgApiCodeIndex) ? null : cursor.getString(btgApiCodeIndex);
                String btgHabitatCode = cursor.isNull(btgHabitatCodeIndex) ? null : cursor.getString(btgHabitatCodeIndex);
                // Read with getLong, unlike the other ids. getInt would not hold values past
                // 2147483647.
                long nestId = cursor.getLong(nestIdIndex);
                int meadowId = cursor.getInt(meadowIdIndex);
                String sampleText = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                // A NULL sample column reaches parseSample as null, and the converter decides what
                // the Observation then receives.
                Sample sample = this.database.sampleConverter.parseSample(sampleText);
                // lookDots is stored as a nullable integer flag
                Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : Integer.valueOf(cursor.getInt(lookDotsIndex));
                // Three-valued result: NULL gives null, 0 gives FALSE, and any other integer gives
                // TRUE, so -1 gives TRUE.
                Boolean lookDots = lookDotsValue == null ? null : Boolean.valueOf(lookDotsValue.intValue() != 0);
                String sexBehaviour = cursor.isNull(sexBehaviourIndex) ? null : cursor.getString(sexBehaviourIndex);
                String statusFullGrown = cursor.isNull(statusFullGrownIndex) ? null : cursor.getString(statusFullGrownIndex);
                String lastChangedDateTime = cursor.isNull(lastChangedDateTimeIndex) ? null : cursor.getString(lastChangedDateTimeIndex);
                String partnerUuid = cursor.isNull(partnerUuidIndex) ? null : cursor.getString(partnerUuidIndex);
                String inscription = cursor.isNull(inscriptionIndex) ? null : cursor.getString(inscriptionIndex);
                boolean reported = cursor.getInt(reportedIndex) != 0;
                String uploadDateTime = cursor.isNull(uploadDateTimeIndex) ? null : cursor.getString(uploadDateTimeIndex);
                String geeseOasUuid = cursor.isNull(geeseOasUuidIndex) ? null : cursor.getString(geeseOasUuidIndex);
                String geeseAbdominalProfileCode = cursor.isNull(geeseAbdominalProfileCodeIndex) ? null : cursor.getString(geeseAbdominalProfileCodeIndex);
                String geeseAliveOrDeadCode = cursor.isNull(geeseAliveOrDeadCodeIndex) ? null : cursor.getString(geeseAliveOrDeadCodeIndex);
                String geeseFamilyUuid = cursor.isNull(geeseFamilyUuidIndex) ? null : cursor.getString(geeseFamilyUuidIndex);
                String geeseGroupUuid = cursor.isNull(geeseGroupUuidIndex) ? null : cursor.getString(geeseGroupUuidIndex);
                // Positional arguments, with long runs of String parameters side by side. A
                // swapped pair compiles silently and puts data in the wrong fields, so this order
                // must track the Observation constructor.
                observations.add(new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType, project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode, btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode, sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode, spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode, breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription, ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate, capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId, meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime, partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid, geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid));
            }
            return observations;
        } finally {
            // Reached both after the last row and when a read throws, so the cursor is closed
            // either way.
            cursor.close();
            // Always follows the cursor close on any path into the finally block.
            this.query.release();
        }
    }
}
