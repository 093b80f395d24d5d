package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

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
