/*
 * Reads a query result row by row, building one Observation per row, and returns the collected
 * list from call. call gets a Cursor from a_2.Q using the DAO's database handle and the stored
 * query. It fetches every column index by name up front, then reads each row's columns into typed
 * locals that go positionally into the Observation constructor. The DAO also provides the
 * sampleConverter applied to the sample column. Cleanup in finally closes the cursor and then
 * calls k() on the query, on success and on failure alike.
 */
package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import observation.rules.b_2;
import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;
import x3.u_2;
import app.support.a_2;

/**
 * A raw Callable, so call returns Object. The actual value is an ArrayList of Observation that
 * callers need to cast.
 */
public final class ObservationListLoader implements Callable {
    /**
     * Provides the database handle given to a_2.Q and the sampleConverter used per row. Both are
     * dereferenced in call, so a null DAO fails there with a NullPointerException.
     */
    public final ObservationDaoImpl database;
    /**
     * Used in each call to open the cursor, and again in finally, where k() is invoked on it.
     */
    public final u_2 query;

    /**
     * Just keeps both references; no query runs until call is invoked.
     */
    public ObservationListLoader(ObservationDaoImpl dao, u_2 query) {
        this.database = dao;
        this.query = query;
    }

    /**
     * Produces the whole list in a single pass. With no rows the result is an empty list, not
     * null. A failing column read propagates out once the finally block has finished.
     */
    @Override
    public final Object call() {
        // Sits outside the try: if a_2.Q throws, no cursor exists, and the close and k() calls in
        // finally are never reached.
        Cursor cursor = a_2.Q(this.database.database, this.query);
        // Everything that uses the open cursor is inside this try, so the finally cleanup applies
        // to all of it.
        try {
            // The number b_2.Q returns for each name serves as the column index for the reads in
            // the loop. Looking these up once before iterating keeps the per-row cost to direct
            // index reads, however many rows there are.
            int idIndex = b_2.Q(cursor, "id");
            int uuidIndex = b_2.Q(cursor, "uuid");
            int speciesCodeIndex = b_2.Q(cursor, "speciesCode");
            int ringColorIndex = b_2.Q(cursor, "ringColor");
            int ringCodeIndex = b_2.Q(cursor, "ringCode");
            int ringCodeLongIndex = b_2.Q(cursor, "ringCodeLong");
            int ringTypeIndex = b_2.Q(cursor, "ringType");
            int projectIndex = b_2.Q(cursor, "project");
            int latitudeIndex = b_2.Q(cursor, "latitude");
            int longitudeIndex = b_2.Q(cursor, "longitude");
            int locationDescriptionIndex = b_2.Q(cursor, "locationDescription");
            int localDateTimeIndex = b_2.Q(cursor, "localDateTime");
            int remarksIndex = b_2.Q(cursor, "remarks");
            int behaviourCodeIndex = b_2.Q(cursor, "behaviourCode");
            int btgBehaviourCodeIndex = b_2.Q(cursor, "btgBehaviourCode");
            int uploadedToSiteIndex = b_2.Q(cursor, "uploadedToSite");
            int siteIdIndex = b_2.Q(cursor, "siteId");
            int moduleCodeIndex = b_2.Q(cursor, "moduleCode");
            int ringingCentreCodeIndex = b_2.Q(cursor, "ringingCentreCode");
            int conditionCodeIndex = b_2.Q(cursor, "conditionCode");
            int sexCodeIndex = b_2.Q(cursor, "sexCode");
            int ageCodeIndex = b_2.Q(cursor, "ageCode");
            int statusCodeIndex = b_2.Q(cursor, "statusCode");
            int directionCodeIndex = b_2.Q(cursor, "directionCode");
            int ringPositionCodeIndex = b_2.Q(cursor, "ringPositionCode");
            int placeCodeIndex = b_2.Q(cursor, "placeCode");
            int spotFinderUploadedIndex = b_2.Q(cursor, "spotFinderUploaded");
            int readabilityCodeIndex = b_2.Q(cursor, "readabilityCode");
            int locationTypeCodeIndex = b_2.Q(cursor, "locationTypeCode");
            int partnerCodeIndex = b_2.Q(cursor, "partnerCode");
            int breedingCertaintyCodeIndex = b_2.Q(cursor, "breedingCertaintyCode");
            int winterCollarCodeIndex = b_2.Q(cursor, "winterCollarCode");
            int eggsIndex = b_2.Q(cursor, "eggs");
            int chicksIndex = b_2.Q(cursor, "chicks");
            int metalInscriptionIndex = b_2.Q(cursor, "metalInscription");
            int ageChickOycCodeIndex = b_2.Q(cursor, "ageChickOycCode");
            int ageShortCodeIndex = b_2.Q(cursor, "ageShortCode");
            int copulationPositionCodeIndex = b_2.Q(cursor, "copulationPositionCode");
            int flockSizeIndex = b_2.Q(cursor, "flockSize");
            int flockSizeEstimateIndex = b_2.Q(cursor, "flockSizeEstimate");
            int capBlacknessIndex = b_2.Q(cursor, "capBlackness");
            int projectIdIndex = b_2.Q(cursor, "projectId");
            int crbMeasurementsUploadedIndex = b_2.Q(cursor, "crbMeasurementsUploaded");
            int btgApiCodeIndex = b_2.Q(cursor, "btgApiCode");
            int btgHabitatCodeIndex = b_2.Q(cursor, "btgHabitatCode");
            int nestIdIndex = b_2.Q(cursor, "nestId");
            int meadowIdIndex = b_2.Q(cursor, "meadowId");
            int sampleIndex = b_2.Q(cursor, "sample");
            int lookDotsIndex = b_2.Q(cursor, "lookDots");
            int sexBehaviourIndex = b_2.Q(cursor, "sexBehaviour");
            int statusFullGrownIndex = b_2.Q(cursor, "statusFullGrown");
            int lastChangedDateTimeIndex = b_2.Q(cursor, "lastChangedDateTime");
            int partnerUuidIndex = b_2.Q(cursor, "partnerUuid");
            int inscriptionIndex = b_2.Q(cursor, "inscription");
            int reportedIndex = b_2.Q(cursor, "reported");
            int uploadDateTimeIndex = b_2.Q(cursor, "uploadDateTime");
            int geeseOasUuidIndex = b_2.Q(cursor, "geeseOasUuid");
            int geeseAbdominalProfileCodeIndex = b_2.Q(cursor, "geeseAbdominalProfileCode");
            int geeseAliveOrDeadCodeIndex = b_2.Q(cursor, "geeseAliveOrDeadCode");
            int geeseFamilyUuidIndex = b_2.Q(cursor, "geeseFamilyUuid");
            int geeseGroupUuidIndex = b_2.Q(cursor, "geeseGroupUuid");
            // Capacity is set from getCount, so a 40-row result allocates room for 40 up front and
            // the list never resizes while rows are added.
            ArrayList observations = new ArrayList(cursor.getCount());
            // The cursor begins before the first row; moveToNext returns false after the last one,
            // or immediately when there are no rows.
            while (cursor.moveToNext()) {
                // Integer and other numeric columns skip the isNull check and always give a
                // primitive, so no null reaches the Observation for these fields.
                int id = cursor.getInt(idIndex);
                // Each text column is read this way: SQL NULL maps to Java null, otherwise
                // getString supplies the value, keeping absent and present text distinct.
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                int speciesCode = cursor.getInt(speciesCodeIndex);
                String ringColor = cursor.isNull(ringColorIndex) ? null : cursor.getString(ringColorIndex);
                String ringCode = cursor.isNull(ringCodeIndex) ? null : cursor.getString(ringCodeIndex);
                String ringCodeLong = cursor.isNull(ringCodeLongIndex) ? null : cursor.getString(ringCodeLongIndex);
                String ringType = cursor.isNull(ringTypeIndex) ? null : cursor.getString(ringTypeIndex);
                String project = cursor.isNull(projectIndex) ? null : cursor.getString(projectIndex);
                // Coordinates come back as double values and go into the Observation as read.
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
                // Integer-encoded flag: 0 means false and every other value means true, so both 1
                // and 3 yield true.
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
                // The sole getLong read in the loop, so nestId can hold values larger than an int
                // allows.
                long nestId = cursor.getLong(nestIdIndex);
                int meadowId = cursor.getInt(meadowIdIndex);
                // The stored text, or null when the column is NULL, is held only to feed the
                // converter on the next line.
                String sampleText = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                // parseSample receives the text even when it is null, leaving the meaning of a
                // missing sample to the DAO's converter.
                Sample sample = this.database.sampleConverter.parseSample(sampleText);
                // lookDots is stored as a nullable integer flag
                Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : Integer.valueOf(cursor.getInt(lookDotsIndex));
                // Yields one of three states: null when the column was NULL, FALSE for 0, and TRUE
                // for any other number such as 1 or 9. The non-nullable flags never produce null.
                Boolean lookDots = lookDotsValue == null ? null : Boolean.valueOf(lookDotsValue.intValue() != 0);
                String sexBehaviour = cursor.isNull(sexBehaviourIndex) ? null : cursor.getString(sexBehaviourIndex);
                String statusFullGrown = cursor.isNull(statusFullGrownIndex) ? null : cursor.getString(statusFullGrownIndex);
                String lastChangedDateTime = cursor.isNull(lastChangedDateTimeIndex) ? null : cursor.getString(lastChangedDateTimeIndex);
                String partnerUuid = cursor.isNull(partnerUuidIndex) ? null : cursor.getString(partnerUuidIndex);
                String inscription = cursor.isNull(inscriptionIndex) ? null : cursor.getString(inscriptionIndex);
                // Follows the same rule as the other integer flags, where only 0 reads as false.
                boolean reported = cursor.getInt(reportedIndex) != 0;
                String uploadDateTime = cursor.isNull(uploadDateTimeIndex) ? null : cursor.getString(uploadDateTimeIndex);
                String geeseOasUuid = cursor.isNull(geeseOasUuidIndex) ? null : cursor.getString(geeseOasUuidIndex);
                String geeseAbdominalProfileCode = cursor.isNull(geeseAbdominalProfileCodeIndex) ? null : cursor.getString(geeseAbdominalProfileCodeIndex);
                String geeseAliveOrDeadCode = cursor.isNull(geeseAliveOrDeadCodeIndex) ? null : cursor.getString(geeseAliveOrDeadCodeIndex);
                String geeseFamilyUuid = cursor.isNull(geeseFamilyUuidIndex) ? null : cursor.getString(geeseFamilyUuidIndex);
                String geeseGroupUuid = cursor.isNull(geeseGroupUuidIndex) ? null : cursor.getString(geeseGroupUuidIndex);
                // Every argument is matched by position to the Observation constructor. A new
                // column needs its index lookup, its read in this loop, and its argument placed in
                // the corresponding slot here, or fields receive the wrong values.
                observations.add(new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType, project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode, btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode, sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode, spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode, breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription, ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate, capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId, meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime, partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid, geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid));
            }
            // The return happens inside the try, so the cursor is closed and k() is called before
            // the caller gets the list.
            return observations;
        } finally {
            // Runs on a normal return and on any exception from the reads, so an opened cursor is
            // released on every path out of the try.
            cursor.close();
            // Invoked after the cursor close, and skipped if that close throws.
            this.query.k();
        }
    }
}
