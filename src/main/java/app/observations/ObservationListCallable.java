/*
 * Executes the held query through the DAO's database and builds a list with one Observation per
 * returned row, copying every column into the Observation constructor. Column names are turned
 * into cursor positions a single time, and each iteration then reads that row by position. The dao
 * provides the database for the read and the sampleConverter for the sample column. Nullable text
 * columns map SQL NULL to Java null, and integer flags become booleans. A finally block closes the
 * cursor and then calls query.k() on both success and failure.
 */
package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import observation.rules.b_2;
import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;
import x3.u_2;
import app.support.a_2;

/**
 * Implements Callable so the read runs wherever the caller submits it. call() narrows the declared
 * wildcard list type to List<Observation>, which is a legal covariant return.
 */
public final class ObservationListCallable implements Callable<List<? extends Observation>> {
    /**
     * Passed together with the database to a_2.Q to obtain the cursor, and touched again in the
     * finally block, where k() is called after the cursor is closed.
     */
    public final u_2 query;
    /**
     * Source of the database handle and of the sampleConverter used for each row's sample column.
     * Both are read through this reference during call().
     */
    public final ObservationDaoImpl dao;

    /**
     * Stores the references without checking them. A null dao fails later, at the first read of
     * dao.database inside call().
     */
    public ObservationListCallable(ObservationDaoImpl dao, u_2 query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<Observation> call() {
        // Declared before the try block and overwritten for every row before use, so each
        // Observation gets values from its own row only.
        Boolean _tmpLookDots;
        boolean _tmpSpotFinderUploaded;
        boolean _tmpReported;
        // Opened outside the try block: if a_2.Q throws, no cursor exists, the finally block is
        // not entered, and close is not called.
        Cursor _cursor = a_2.Q(this.dao.database, this.query);
        try {
            // Column positions are looked up by name once per call, not per row, so a select list
            // in any column order still maps correctly. The ints returned here are what every
            // getter in the loop receives.
            int _cursorIndexOfId = b_2.Q(_cursor, "id");
            int _cursorIndexOfUuid = b_2.Q(_cursor, "uuid");
            int _cursorIndexOfSpeciesCode = b_2.Q(_cursor, "speciesCode");
            int _cursorIndexOfRingColor = b_2.Q(_cursor, "ringColor");
            int _cursorIndexOfRingCode = b_2.Q(_cursor, "ringCode");
            int _cursorIndexOfRingCodeLong = b_2.Q(_cursor, "ringCodeLong");
            int _cursorIndexOfRingType = b_2.Q(_cursor, "ringType");
            int _cursorIndexOfProject = b_2.Q(_cursor, "project");
            int _cursorIndexOfLatitude = b_2.Q(_cursor, "latitude");
            int _cursorIndexOfLongitude = b_2.Q(_cursor, "longitude");
            int _cursorIndexOfLocationDescription = b_2.Q(_cursor, "locationDescription");
            int _cursorIndexOfLocalDateTime = b_2.Q(_cursor, "localDateTime");
            int _cursorIndexOfRemarks = b_2.Q(_cursor, "remarks");
            int _cursorIndexOfBehaviourCode = b_2.Q(_cursor, "behaviourCode");
            int _cursorIndexOfBtgBehaviourCode = b_2.Q(_cursor, "btgBehaviourCode");
            int _cursorIndexOfUploadedToSite = b_2.Q(_cursor, "uploadedToSite");
            int _cursorIndexOfSiteId = b_2.Q(_cursor, "siteId");
            int _cursorIndexOfModuleCode = b_2.Q(_cursor, "moduleCode");
            int _cursorIndexOfRingingCentreCode = b_2.Q(_cursor, "ringingCentreCode");
            int _cursorIndexOfConditionCode = b_2.Q(_cursor, "conditionCode");
            int _cursorIndexOfSexCode = b_2.Q(_cursor, "sexCode");
            int _cursorIndexOfAgeCode = b_2.Q(_cursor, "ageCode");
            int _cursorIndexOfStatusCode = b_2.Q(_cursor, "statusCode");
            int _cursorIndexOfDirectionCode = b_2.Q(_cursor, "directionCode");
            int _cursorIndexOfRingPositionCode = b_2.Q(_cursor, "ringPositionCode");
            int _cursorIndexOfPlaceCode = b_2.Q(_cursor, "placeCode");
            int _cursorIndexOfSpotFinderUploaded = b_2.Q(_cursor, "spotFinderUploaded");
            int _cursorIndexOfReadabilityCode = b_2.Q(_cursor, "readabilityCode");
            int _cursorIndexOfLocationTypeCode = b_2.Q(_cursor, "locationTypeCode");
            int _cursorIndexOfPartnerCode = b_2.Q(_cursor, "partnerCode");
            int _cursorIndexOfBreedingCertaintyCode = b_2.Q(_cursor, "breedingCertaintyCode");
            int _cursorIndexOfWinterCollarCode = b_2.Q(_cursor, "winterCollarCode");
            int _cursorIndexOfEggs = b_2.Q(_cursor, "eggs");
            int _cursorIndexOfChicks = b_2.Q(_cursor, "chicks");
            int _cursorIndexOfMetalInscription = b_2.Q(_cursor, "metalInscription");
            int _cursorIndexOfAgeChickOycCode = b_2.Q(_cursor, "ageChickOycCode");
            int _cursorIndexOfAgeShortCode = b_2.Q(_cursor, "ageShortCode");
            int _cursorIndexOfCopulationPositionCode = b_2.Q(_cursor, "copulationPositionCode");
            int _cursorIndexOfFlockSize = b_2.Q(_cursor, "flockSize");
            int _cursorIndexOfFlockSizeEstimate = b_2.Q(_cursor, "flockSizeEstimate");
            int _cursorIndexOfCapBlackness = b_2.Q(_cursor, "capBlackness");
            int _cursorIndexOfProjectId = b_2.Q(_cursor, "projectId");
            int _cursorIndexOfCrbMeasurementsUploaded = b_2.Q(_cursor, "crbMeasurementsUploaded");
            int _cursorIndexOfBtgApiCode = b_2.Q(_cursor, "btgApiCode");
            int _cursorIndexOfBtgHabitatCode = b_2.Q(_cursor, "btgHabitatCode");
            int _cursorIndexOfNestId = b_2.Q(_cursor, "nestId");
            int _cursorIndexOfMeadowId = b_2.Q(_cursor, "meadowId");
            int _cursorIndexOfSample = b_2.Q(_cursor, "sample");
            int _cursorIndexOfLookDots = b_2.Q(_cursor, "lookDots");
            int _cursorIndexOfSexBehaviour = b_2.Q(_cursor, "sexBehaviour");
            int _cursorIndexOfStatusFullGrown = b_2.Q(_cursor, "statusFullGrown");
            int _cursorIndexOfLastChangedDateTime = b_2.Q(_cursor, "lastChangedDateTime");
            int _cursorIndexOfPartnerUuid = b_2.Q(_cursor, "partnerUuid");
            int _cursorIndexOfInscription = b_2.Q(_cursor, "inscription");
            int _cursorIndexOfReported = b_2.Q(_cursor, "reported");
            int _cursorIndexOfUploadDateTime = b_2.Q(_cursor, "uploadDateTime");
            int _cursorIndexOfGeeseOasUuid = b_2.Q(_cursor, "geeseOasUuid");
            int _cursorIndexOfGeeseAbdominalProfileCode = b_2.Q(_cursor, "geeseAbdominalProfileCode");
            int _cursorIndexOfGeeseAliveOrDeadCode = b_2.Q(_cursor, "geeseAliveOrDeadCode");
            int _cursorIndexOfGeeseFamilyUuid = b_2.Q(_cursor, "geeseFamilyUuid");
            int _cursorIndexOfGeeseGroupUuid = b_2.Q(_cursor, "geeseGroupUuid");
            // Initial capacity equals the cursor's row count, so adding every row needs no
            // resizing. With zero rows an empty list is returned.
            final List _result = new ArrayList(_cursor.getCount());
            // Iteration starts before the first row. Each moveToNext moves one row forward and
            // returns false after the last, which ends the loop. An empty result skips the body
            // entirely.
            while (_cursor.moveToNext()) {
                // Primitive columns such as id, speciesCode, siteId, eggs, chicks, projectId and
                // meadowId are read straight into ints, because the constructor takes primitives
                // and has no null to receive.
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Nullable strings are read only after isNull says the column holds a value, so a
                // SQL NULL is passed on as a Java null.
                final String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                int _tmpSpeciesCode = _cursor.getInt(_cursorIndexOfSpeciesCode);
                String _tmpRingColor = _cursor.isNull(_cursorIndexOfRingColor) ? null : _cursor.getString(_cursorIndexOfRingColor);
                String _tmpRingCode = _cursor.isNull(_cursorIndexOfRingCode) ? null : _cursor.getString(_cursorIndexOfRingCode);
                String _tmpRingCodeLong = _cursor.isNull(_cursorIndexOfRingCodeLong) ? null : _cursor.getString(_cursorIndexOfRingCodeLong);
                String _tmpRingType = _cursor.isNull(_cursorIndexOfRingType) ? null : _cursor.getString(_cursorIndexOfRingType);
                String _tmpProject = _cursor.isNull(_cursorIndexOfProject) ? null : _cursor.getString(_cursorIndexOfProject);
                // Coordinates are read as doubles with no null check, matching the constructor's
                // primitive double parameters.
                double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                String _tmpLocationDescription = _cursor.isNull(_cursorIndexOfLocationDescription) ? null : _cursor.getString(_cursorIndexOfLocationDescription);
                String _tmpLocalDateTime = _cursor.isNull(_cursorIndexOfLocalDateTime) ? null : _cursor.getString(_cursorIndexOfLocalDateTime);
                String _tmpRemarks = _cursor.isNull(_cursorIndexOfRemarks) ? null : _cursor.getString(_cursorIndexOfRemarks);
                String _tmpBehaviourCode = _cursor.isNull(_cursorIndexOfBehaviourCode) ? null : _cursor.getString(_cursorIndexOfBehaviourCode);
                String _tmpBtgBehaviourCode = _cursor.isNull(_cursorIndexOfBtgBehaviourCode) ? null : _cursor.getString(_cursorIndexOfBtgBehaviourCode);
                String _tmpUploadedToSite = _cursor.isNull(_cursorIndexOfUploadedToSite) ? null : _cursor.getString(_cursorIndexOfUploadedToSite);
                int _tmpSiteId = _cursor.getInt(_cursorIndexOfSiteId);
                String _tmpModuleCode = _cursor.isNull(_cursorIndexOfModuleCode) ? null : _cursor.getString(_cursorIndexOfModuleCode);
                String _tmpRingingCentreCode = _cursor.isNull(_cursorIndexOfRingingCentreCode) ? null : _cursor.getString(_cursorIndexOfRingingCentreCode);
                String _tmpConditionCode = _cursor.isNull(_cursorIndexOfConditionCode) ? null : _cursor.getString(_cursorIndexOfConditionCode);
                String _tmpSexCode = _cursor.isNull(_cursorIndexOfSexCode) ? null : _cursor.getString(_cursorIndexOfSexCode);
                String _tmpAgeCode = _cursor.isNull(_cursorIndexOfAgeCode) ? null : _cursor.getString(_cursorIndexOfAgeCode);
                String _tmpStatusCode = _cursor.isNull(_cursorIndexOfStatusCode) ? null : _cursor.getString(_cursorIndexOfStatusCode);
                String _tmpDirectionCode = _cursor.isNull(_cursorIndexOfDirectionCode) ? null : _cursor.getString(_cursorIndexOfDirectionCode);
                String _tmpRingPositionCode = _cursor.isNull(_cursorIndexOfRingPositionCode) ? null : _cursor.getString(_cursorIndexOfRingPositionCode);
                String _tmpPlaceCode = _cursor.isNull(_cursorIndexOfPlaceCode) ? null : _cursor.getString(_cursorIndexOfPlaceCode);
                // A stored integer becomes a boolean by testing it against zero. For example,
                // stored 0 gives false, and stored 1 or -1 gives true.
                _tmpSpotFinderUploaded = _cursor.getInt(_cursorIndexOfSpotFinderUploaded) != 0 ? true : false;
                String _tmpReadabilityCode = _cursor.isNull(_cursorIndexOfReadabilityCode) ? null : _cursor.getString(_cursorIndexOfReadabilityCode);
                String _tmpLocationTypeCode = _cursor.isNull(_cursorIndexOfLocationTypeCode) ? null : _cursor.getString(_cursorIndexOfLocationTypeCode);
                String _tmpPartnerCode = _cursor.isNull(_cursorIndexOfPartnerCode) ? null : _cursor.getString(_cursorIndexOfPartnerCode);
                String _tmpBreedingCertaintyCode = _cursor.isNull(_cursorIndexOfBreedingCertaintyCode) ? null : _cursor.getString(_cursorIndexOfBreedingCertaintyCode);
                String _tmpWinterCollarCode = _cursor.isNull(_cursorIndexOfWinterCollarCode) ? null : _cursor.getString(_cursorIndexOfWinterCollarCode);
                int _tmpEggs = _cursor.getInt(_cursorIndexOfEggs);
                int _tmpChicks = _cursor.getInt(_cursorIndexOfChicks);
                String _tmpMetalInscription = _cursor.isNull(_cursorIndexOfMetalInscription) ? null : _cursor.getString(_cursorIndexOfMetalInscription);
                String _tmpAgeChickOycCode = _cursor.isNull(_cursorIndexOfAgeChickOycCode) ? null : _cursor.getString(_cursorIndexOfAgeChickOycCode);
                String _tmpAgeShortCode = _cursor.isNull(_cursorIndexOfAgeShortCode) ? null : _cursor.getString(_cursorIndexOfAgeShortCode);
                String _tmpCopulationPositionCode = _cursor.isNull(_cursorIndexOfCopulationPositionCode) ? null : _cursor.getString(_cursorIndexOfCopulationPositionCode);
                int _tmpFlockSize = _cursor.getInt(_cursorIndexOfFlockSize);
                int _tmpFlockSizeEstimate = _cursor.getInt(_cursorIndexOfFlockSizeEstimate);
                int _tmpCapBlackness = _cursor.getInt(_cursorIndexOfCapBlackness);
                int _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                // Same zero test as the other flags, but held in a final local scoped to this
                // iteration.
                final boolean _tmpCrbMeasurementsUploaded = _cursor.getInt(_cursorIndexOfCrbMeasurementsUploaded) != 0 ? true : false;
                String _tmpBtgApiCode = _cursor.isNull(_cursorIndexOfBtgApiCode) ? null : _cursor.getString(_cursorIndexOfBtgApiCode);
                String _tmpBtgHabitatCode = _cursor.isNull(_cursorIndexOfBtgHabitatCode) ? null : _cursor.getString(_cursorIndexOfBtgHabitatCode);
                // nestId is read with getLong, so an id beyond the int range, for example
                // 5000000000, survives intact.
                long _tmpNestId = _cursor.getLong(_cursorIndexOfNestId);
                int _tmpMeadowId = _cursor.getInt(_cursorIndexOfMeadowId);
                // The sample column's text, or null when the column is NULL, is read only so the
                // converter can parse it.
                final String _tmpSample = _cursor.isNull(_cursorIndexOfSample) ? null : _cursor.getString(_cursorIndexOfSample);
                // Parsed per row inside the try block. An exception from parseSample ends call(),
                // and the finally block still closes the cursor and calls query.k().
                final Sample _tmpSample2 = this.dao.sampleConverter.parseSample(_tmpSample);
                // The value is boxed so that a NULL column can be told apart from a stored zero.
                Integer object = !_cursor.isNull(_cursorIndexOfLookDots) ? Integer.valueOf(_cursor.getInt(_cursorIndexOfLookDots)) : null;
                // Three possible outcomes: NULL gives a null Boolean, 0 gives false, and any other
                // stored number, such as 7, gives true.
                if (object == null) {
                    _tmpLookDots = null;
                } else {
                    boolean z = true;
                    if (object.intValue() == 0) {
                        z = false;
                    }
                    _tmpLookDots = Boolean.valueOf(z);
                }

                String _tmpSexBehaviour = _cursor.isNull(_cursorIndexOfSexBehaviour)
                        ? null : _cursor.getString(_cursorIndexOfSexBehaviour);
                String _tmpStatusFullGrown = _cursor.isNull(_cursorIndexOfStatusFullGrown)
                        ? null : _cursor.getString(_cursorIndexOfStatusFullGrown);
                String _tmpLastChangedDateTime = _cursor.isNull(_cursorIndexOfLastChangedDateTime)
                        ? null : _cursor.getString(_cursorIndexOfLastChangedDateTime);
                String _tmpPartnerUuid = _cursor.isNull(_cursorIndexOfPartnerUuid)
                        ? null : _cursor.getString(_cursorIndexOfPartnerUuid);
                String _tmpInscription = _cursor.isNull(_cursorIndexOfInscription)
                        ? null : _cursor.getString(_cursorIndexOfInscription);
                // Unlike lookDots, this flag has no null state: the zero test yields a primitive
                // boolean for every row.
                _tmpReported = _cursor.getInt(_cursorIndexOfReported) != 0 ? true : false;
                String _tmpUploadDateTime = _cursor.isNull(_cursorIndexOfUploadDateTime)
                        ? null : _cursor.getString(_cursorIndexOfUploadDateTime);
                String _tmpGeeseOasUuid = _cursor.isNull(_cursorIndexOfGeeseOasUuid)
                        ? null : _cursor.getString(_cursorIndexOfGeeseOasUuid);
                String _tmpGeeseAbdominalProfileCode = _cursor.isNull(_cursorIndexOfGeeseAbdominalProfileCode)
                        ? null : _cursor.getString(_cursorIndexOfGeeseAbdominalProfileCode);
                String _tmpGeeseAliveOrDeadCode = _cursor.isNull(_cursorIndexOfGeeseAliveOrDeadCode)
                        ? null : _cursor.getString(_cursorIndexOfGeeseAliveOrDeadCode);
                String _tmpGeeseFamilyUuid = _cursor.isNull(_cursorIndexOfGeeseFamilyUuid)
                        ? null : _cursor.getString(_cursorIndexOfGeeseFamilyUuid);
                String _tmpGeeseGroupUuid = _cursor.isNull(_cursorIndexOfGeeseGroupUuid)
                        ? null : _cursor.getString(_cursorIndexOfGeeseGroupUuid);
                // Arguments go in by position, so their order must track the Observation
                // constructor. Several adjacent Strings and ints share types, so a misordering
                // would compile and go unnoticed. Adding a column means a name lookup, a per-row
                // read and a correctly placed argument.
                Observation obj2 = new Observation(
                        _tmpId,
                        _tmpUuid,
                        _tmpSpeciesCode,
                        _tmpRingColor,
                        _tmpRingCode,
                        _tmpRingCodeLong,
                        _tmpRingType,
                        _tmpProject,
                        _tmpLatitude,
                        _tmpLongitude,
                        _tmpLocationDescription,
                        _tmpLocalDateTime,
                        _tmpRemarks,
                        _tmpBehaviourCode,
                        _tmpBtgBehaviourCode,
                        _tmpUploadedToSite,
                        _tmpSiteId,
                        _tmpModuleCode,
                        _tmpRingingCentreCode,
                        _tmpConditionCode,
                        _tmpSexCode,
                        _tmpAgeCode,
                        _tmpStatusCode,
                        _tmpDirectionCode,
                        _tmpRingPositionCode,
                        _tmpPlaceCode,
                        _tmpSpotFinderUploaded,
                        _tmpReadabilityCode,
                        _tmpLocationTypeCode,
                        _tmpPartnerCode,
                        _tmpBreedingCertaintyCode,
                        _tmpWinterCollarCode,
                        _tmpEggs,
                        _tmpChicks,
                        _tmpMetalInscription,
                        _tmpAgeChickOycCode,
                        _tmpAgeShortCode,
                        _tmpCopulationPositionCode,
                        _tmpFlockSize,
                        _tmpFlockSizeEstimate,
                        _tmpCapBlackness,
                        _tmpProjectId,
                        _tmpCrbMeasurementsUploaded,
                        _tmpBtgApiCode,
                        _tmpBtgHabitatCode,
                        _tmpNestId,
                        _tmpMeadowId,
                        _tmpSample2,
                        _tmpLookDots,
                        _tmpSexBehaviour,
                        _tmpStatusFullGrown,
                        _tmpLastChangedDateTime,
                        _tmpPartnerUuid,
                        _tmpInscription,
                        _tmpReported,
                        _tmpUploadDateTime,
                        _tmpGeeseOasUuid,
                        _tmpGeeseAbdominalProfileCode,
                        _tmpGeeseAliveOrDeadCode,
                        _tmpGeeseFamilyUuid,
                        _tmpGeeseGroupUuid
                );
                ((List) _result).add(obj2);
            }
            // The return value is fixed here, but the finally block runs before the caller sees
            // it. The cursor is therefore closed by the time the list is used.
            return _result;
        } finally {
            // Runs on every exit from the try block, including exceptions thrown while reading
            // columns or constructing an Observation.
            _cursor.close();
            // query.k() always follows the close, on both the normal and the exceptional path.
            this.query.k();
        }
    }
}
