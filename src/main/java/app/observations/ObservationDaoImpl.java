package app.observations;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.SampleConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;

import repository.CrbUploadContinuation;
import repository.ObservationsOnDateContinuation;
import repository.SpotFinderUploadContinuation;

import sync.PlaceCodeContinuation;

/**
 * Room DAO implementation for the {@code observation} table.
 */
public final class ObservationDaoImpl implements ObservationDao {
    /**
     * The readers use this field only for a null check. Decoding goes through the static
     * SampleConverter.toSample, and encoding goes through the JSON setup in d().
     */
    public final SampleConverter sampleConverter = new SampleConverter();
    public final x3.s_2 __db;
    public final x3.h_2 __insertAdapterOfObservation;
    public final ObservationDaoImpl$DeleteAdapter __deleteAdapterOfObservation;
    public final ObservationDaoImpl$DeleteAllStatement __preparedStmtOfDeleteAll;
    public final ObservationDaoImpl$UpdateUploadedStatement __preparedStmtOfUpdateUploaded;
    public final ObservationDaoImpl$ResetSpotFinderStatement __preparedStmtOfResetSpotFinder;
    public final ObservationDaoImpl$ResetSiteIdsStatement __preparedStmtOfResetSiteIds;
    public final ObservationDaoImpl$UpdateSiteUploadStatement __preparedStmtOfUpdateSiteUpload;

    /**
     * Every statement holder is created once here, stored in a final field and shared by all calls
     * on this DAO. Methods that use a holder pair a() with c() around their work, as deleteAll
     * does.
     */
    public ObservationDaoImpl(x3.s_2 __db) {
        this.__db = __db;
        this.__insertAdapterOfObservation = new x3.h_2(__db, 1) {
            // Returns the same SQL text every time; the bind indexes in d() are tied to its column
            // order.
            @Override
            public final String b() {
                // The first placeholder is wrapped in nullif(?, 0). An observation whose id is 0
                // therefore reaches the database with a NULL key, not the value 0. Any non-zero id
                // is written unchanged. Because of OR REPLACE, writing an observation whose key or
                // other unique value already exists replaces that row instead of failing. The list
                // names 61 columns, and the bind indexes in d() must follow it exactly: column n
                // of this list is placeholder n.
                return "INSERT OR REPLACE INTO `observation` (`id`,`uuid`,`speciesCode`,`ringColor`,`ringCode`,`ringCodeLong`,`ringType`,`project`,`latitude`,`longitude`,`locationDescription`,`localDateTime`,`remarks`,`behaviourCode`,`btgBehaviourCode`,`uploadedToSite`,`siteId`,`moduleCode`,`ringingCentreCode`,`conditionCode`,`sexCode`,`ageCode`,`statusCode`,`directionCode`,`ringPositionCode`,`placeCode`,`spotFinderUploaded`,`readabilityCode`,`locationTypeCode`,`partnerCode`,`breedingCertaintyCode`,`winterCollarCode`,`eggs`,`chicks`,`metalInscription`,`ageChickOycCode`,`ageShortCode`,`copulationPositionCode`,`flockSize`,`flockSizeEstimate`,`capBlackness`,`projectId`,`crbMeasurementsUploaded`,`btgApiCode`,`btgHabitatCode`,`nestId`,`meadowId`,`sample`,`lookDots`,`sexBehaviour`,`statusFullGrown`,`lastChangedDateTime`,`partnerUuid`,`inscription`,`reported`,`uploadDateTime`,`geeseOasUuid`,`geeseAbdominalProfileCode`,`geeseAliveOrDeadCode`,`geeseFamilyUuid`,`geeseGroupUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one parameter per column, index n going to the n-th column of the statement
            // above. String fields bind NULL when they are null. Primitive and boolean fields are
            // always bound, so those columns are never NULL for rows written here. The queries
            // below that test flags with "= 0" depend on that.
            @Override
            public final void d(b4.f_2 statement, Object entity) {
                // The cast fails with ClassCastException if anything other than an Observation is
                // passed in.
                Observation observation = (Observation) entity;
                // The id is bound as it is. The nullif in the SQL, not this line, turns 0 into
                // NULL.
                statement.K(observation.id, 1);
                String uuid = observation.uuid;
                if (uuid == null) {
                    statement.G(2);
                } else {
                    statement.j0(uuid, 2);
                }
                statement.K(observation.speciesCode, 3);
                String ringColor = observation.ringColor;
                if (ringColor == null) {
                    statement.G(4);
                } else {
                    statement.j0(ringColor, 4);
                }
                String ringCode = observation.ringCode;
                if (ringCode == null) {
                    statement.G(5);
                } else {
                    statement.j0(ringCode, 5);
                }
                String ringCodeLong = observation.ringCodeLong;
                if (ringCodeLong == null) {
                    statement.G(6);
                } else {
                    statement.j0(ringCodeLong, 6);
                }
                String ringType = observation.ringType;
                if (ringType == null) {
                    statement.G(7);
                } else {
                    statement.j0(ringType, 7);
                }
                String project = observation.project;
                if (project == null) {
                    statement.G(8);
                } else {
                    statement.j0(project, 8);
                }
                statement.u(observation.latitude, 9);
                statement.u(observation.longitude, 10);
                String locationDescription = observation.locationDescription;
                if (locationDescription == null) {
                    statement.G(11);
                } else {
                    statement.j0(locationDescription, 11);
                }
                String localDateTime = observation.localDateTime;
                if (localDateTime == null) {
                    statement.G(12);
                } else {
                    statement.j0(localDateTime, 12);
                }
                String remarks = observation.remarks;
                if (remarks == null) {
                    statement.G(13);
                } else {
                    statement.j0(remarks, 13);
                }
                String behaviourCode = observation.behaviourCode;
                if (behaviourCode == null) {
                    statement.G(14);
                } else {
                    statement.j0(behaviourCode, 14);
                }
                String btgBehaviourCode = observation.btgBehaviourCode;
                if (btgBehaviourCode == null) {
                    statement.G(15);
                } else {
                    statement.j0(btgBehaviourCode, 15);
                }
                String uploadedToSite = observation.uploadedToSite;
                if (uploadedToSite == null) {
                    statement.G(16);
                } else {
                    statement.j0(uploadedToSite, 16);
                }
                statement.K(observation.siteId, 17);
                String moduleCode = observation.moduleCode;
                if (moduleCode == null) {
                    statement.G(18);
                } else {
                    statement.j0(moduleCode, 18);
                }
                String ringingCentreCode = observation.ringingCentreCode;
                if (ringingCentreCode == null) {
                    statement.G(19);
                } else {
                    statement.j0(ringingCentreCode, 19);
                }
                String conditionCode = observation.conditionCode;
                if (conditionCode == null) {
                    statement.G(20);
                } else {
                    statement.j0(conditionCode, 20);
                }
                String sexCode = observation.sexCode;
                if (sexCode == null) {
                    statement.G(21);
                } else {
                    statement.j0(sexCode, 21);
                }
                String ageCode = observation.ageCode;
                if (ageCode == null) {
                    statement.G(22);
                } else {
                    statement.j0(ageCode, 22);
                }
                String statusCode = observation.statusCode;
                if (statusCode == null) {
                    statement.G(23);
                } else {
                    statement.j0(statusCode, 23);
                }
                String directionCode = observation.directionCode;
                if (directionCode == null) {
                    statement.G(24);
                } else {
                    statement.j0(directionCode, 24);
                }
                String ringPositionCode = observation.ringPositionCode;
                if (ringPositionCode == null) {
                    statement.G(25);
                } else {
                    statement.j0(ringPositionCode, 25);
                }
                String placeCode = observation.placeCode;
                if (placeCode == null) {
                    statement.G(26);
                } else {
                    statement.j0(placeCode, 26);
                }
                // Booleans go in as 1 or 0. Every reader treats any non-zero integer as true, so a
                // stored 2 reads as true and is written back as 1.
                statement.K((long) (observation.spotFinderUploaded ? 1 : 0), 27);
                String readabilityCode = observation.readabilityCode;
                if (readabilityCode == null) {
                    statement.G(28);
                } else {
                    statement.j0(readabilityCode, 28);
                }
                String locationTypeCode = observation.locationTypeCode;
                if (locationTypeCode == null) {
                    statement.G(29);
                } else {
                    statement.j0(locationTypeCode, 29);
                }
                String partnerCode = observation.partnerCode;
                if (partnerCode == null) {
                    statement.G(30);
                } else {
                    statement.j0(partnerCode, 30);
                }
                String breedingCertaintyCode = observation.breedingCertaintyCode;
                if (breedingCertaintyCode == null) {
                    statement.G(31);
                } else {
                    statement.j0(breedingCertaintyCode, 31);
                }
                String winterCollarCode = observation.winterCollarCode;
                if (winterCollarCode == null) {
                    statement.G(32);
                } else {
                    statement.j0(winterCollarCode, 32);
                }
                // eggs and chicks are primitives and are always bound, so a count of 0 is stored
                // as 0, never as NULL. getUnuploadedGeese compares chicks numerically, and a NULL
                // there would not satisfy the comparison.
                statement.K(observation.eggs, 33);
                statement.K(observation.chicks, 34);
                String metalInscription = observation.metalInscription;
                if (metalInscription == null) {
                    statement.G(35);
                } else {
                    statement.j0(metalInscription, 35);
                }
                String ageChickOycCode = observation.ageChickOycCode;
                if (ageChickOycCode == null) {
                    statement.G(36);
                } else {
                    statement.j0(ageChickOycCode, 36);
                }
                String ageShortCode = observation.ageShortCode;
                if (ageShortCode == null) {
                    statement.G(37);
                } else {
                    statement.j0(ageShortCode, 37);
                }
                // The field is sexCopulationCode, but position 38 is the copulationPositionCode
                // column. Only the index links the two, so moving this block or renumbering it
                // breaks the mapping without any compile error.
                String sexCopulationCode = observation.sexCopulationCode;
                if (sexCopulationCode == null) {
                    statement.G(38);
                } else {
                    statement.j0(sexCopulationCode, 38);
                }
                statement.K(observation.flockSize, 39);
                statement.K(observation.flockSizeEstimate, 40);
                statement.K(observation.capBlackness, 41);
                statement.K(observation.projectId, 42);
                // crbMeasurementsUploaded is written as 0 or 1, matching the "= 0" test in
                // getCrbSiteObservations. A NULL in this column would keep the row out of that
                // query.
                statement.K((long) (observation.crbMeasurementsUploaded ? 1 : 0), 43);
                String btgApiCode = observation.btgApiCode;
                if (btgApiCode == null) {
                    statement.G(44);
                } else {
                    statement.j0(btgApiCode, 44);
                }
                String btgHabitatCode = observation.btgHabitatCode;
                if (btgHabitatCode == null) {
                    statement.G(45);
                } else {
                    statement.j0(btgHabitatCode, 45);
                }
                // nestId stays a long on the writing side as well, so the full range that the
                // readers accept with getLong also goes in.
                statement.K(observation.nestId, 46);
                statement.K(observation.meadowId, 47);
                // The sample is stored as JSON text.
                SampleConverter converter = ObservationDaoImpl.this.sampleConverter;
                Sample sample = observation.sample;
                converter.getClass();
                ob.a_2 json = ob.a_2.d;
                ab.a_2 module = json.b;
                z8.b_2 sampleClass = s8.z_2.a(Sample.class);
                List list = Collections.emptyList();
                // Unlike the String fields, column 48 has no null branch. The sample, null or not,
                // is always handed to the encoding built from the Sample class above, and its
                // output is bound as text. Every reader decodes this column with
                // SampleConverter.toSample, so the writing and reading sides must agree on the
                // same format.
                statement.j0(json.b(f1.c_2.O(module, s8.z_2.a.i(sampleClass, list, true)), sample), 48);
                // lookDots is the one nullable Boolean. null is bound as NULL at position 49, true
                // as 1 and false as 0, which keeps all three states apart for the readers.
                Boolean lookDots = observation.lookDots;
                Integer lookDotsValue;
                if (lookDots == null) {
                    lookDotsValue = null;
                } else {
                    lookDotsValue = lookDots.booleanValue() ? 1 : 0;
                }
                if (lookDotsValue == null) {
                    statement.G(49);
                } else {
                    statement.K(lookDotsValue.intValue(), 49);
                }
                // The field sexBehaviourCode is written to the column named sexBehaviour at
                // position 50. The readers pass that column back through the matching constructor
                // slot. The names differ, so position alone keeps them paired.
                String sexBehaviourCode = observation.sexBehaviourCode;
                if (sexBehaviourCode == null) {
                    statement.G(50);
                } else {
                    statement.j0(sexBehaviourCode, 50);
                }
                // In the same way, statusFullGrownCode is written to the statusFullGrown column at
                // position 51.
                String statusFullGrownCode = observation.statusFullGrownCode;
                if (statusFullGrownCode == null) {
                    statement.G(51);
                } else {
                    statement.j0(statusFullGrownCode, 51);
                }
                String lastChangedDateTime = observation.lastChangedDateTime;
                if (lastChangedDateTime == null) {
                    statement.G(52);
                } else {
                    statement.j0(lastChangedDateTime, 52);
                }
                String partnerUuid = observation.partnerUuid;
                if (partnerUuid == null) {
                    statement.G(53);
                } else {
                    statement.j0(partnerUuid, 53);
                }
                String inscription = observation.inscription;
                if (inscription == null) {
                    statement.G(54);
                } else {
                    statement.j0(inscription, 54);
                }
                // reported follows the same 0/1 rule as the other boolean flags.
                statement.K((long) (observation.reported ? 1 : 0), 55);
                String uploadDateTime = observation.uploadDateTime;
                if (uploadDateTime == null) {
                    statement.G(56);
                } else {
                    statement.j0(uploadDateTime, 56);
                }
                String geeseOasUuid = observation.geeseOasUuid;
                if (geeseOasUuid == null) {
                    statement.G(57);
                } else {
                    statement.j0(geeseOasUuid, 57);
                }
                String geeseAbdominalProfileCode = observation.geeseAbdominalProfileCode;
                if (geeseAbdominalProfileCode == null) {
                    statement.G(58);
                } else {
                    statement.j0(geeseAbdominalProfileCode, 58);
                }
                String geeseAliveOrDeadCode = observation.geeseAliveOrDeadCode;
                if (geeseAliveOrDeadCode == null) {
                    statement.G(59);
                } else {
                    statement.j0(geeseAliveOrDeadCode, 59);
                }
                String geeseFamilyUuid = observation.geeseFamilyUuid;
                if (geeseFamilyUuid == null) {
                    statement.G(60);
                } else {
                    statement.j0(geeseFamilyUuid, 60);
                }
                // Position 61 is the last placeholder. A new column has to be added in four
                // places: appended to the INSERT list, bound here at the next index, looked up in
                // every reader, and passed in the constructor call.
                String geeseGroupUuid = observation.geeseGroupUuid;
                if (geeseGroupUuid == null) {
                    statement.G(61);
                } else {
                    statement.j0(geeseGroupUuid, 61);
                }
            }
        };
        // Each holder takes only the database. Their names give the only hint of which rows each
        // one changes.
        this.__deleteAdapterOfObservation = new ObservationDaoImpl$DeleteAdapter(__db);
        this.__preparedStmtOfDeleteAll = new ObservationDaoImpl$DeleteAllStatement(__db);
        this.__preparedStmtOfUpdateUploaded = new ObservationDaoImpl$UpdateUploadedStatement(__db);
        this.__preparedStmtOfResetSpotFinder = new ObservationDaoImpl$ResetSpotFinderStatement(__db);
        this.__preparedStmtOfResetSiteIds = new ObservationDaoImpl$ResetSiteIdsStatement(__db);
        this.__preparedStmtOfUpdateSiteUpload = new ObservationDaoImpl$UpdateSiteUploadStatement(__db);
    }

    /**
     * Builds an observation from the current cursor row; missing columns get default values.
     */
    public static Observation access$__entityCursorConverter_nlBravaviaModelsObservation(ObservationDaoImpl dao, Cursor cursor) {
        // Throws NullPointerException at once if dao is null, before any column is looked up.
        dao.getClass();
        // Any index in this method may be -1 when the cursor lacks that column. Each read below
        // tests for -1 before touching the cursor, so a cursor with only some of the columns still
        // yields a full Observation.
        int idIndex = c1.b_2.P(cursor, "id");
        int uuidIndex = c1.b_2.P(cursor, "uuid");
        int speciesCodeIndex = c1.b_2.P(cursor, "speciesCode");
        int ringColorIndex = c1.b_2.P(cursor, "ringColor");
        int ringCodeIndex = c1.b_2.P(cursor, "ringCode");
        int ringCodeLongIndex = c1.b_2.P(cursor, "ringCodeLong");
        int ringTypeIndex = c1.b_2.P(cursor, "ringType");
        int projectIndex = c1.b_2.P(cursor, "project");
        int latitudeIndex = c1.b_2.P(cursor, "latitude");
        int longitudeIndex = c1.b_2.P(cursor, "longitude");
        int locationDescriptionIndex = c1.b_2.P(cursor, "locationDescription");
        int localDateTimeIndex = c1.b_2.P(cursor, "localDateTime");
        int remarksIndex = c1.b_2.P(cursor, "remarks");
        int behaviourCodeIndex = c1.b_2.P(cursor, "behaviourCode");
        int btgBehaviourCodeIndex = c1.b_2.P(cursor, "btgBehaviourCode");
        int uploadedToSiteIndex = c1.b_2.P(cursor, "uploadedToSite");
        int siteIdIndex = c1.b_2.P(cursor, "siteId");
        int moduleCodeIndex = c1.b_2.P(cursor, "moduleCode");
        int ringingCentreCodeIndex = c1.b_2.P(cursor, "ringingCentreCode");
        int conditionCodeIndex = c1.b_2.P(cursor, "conditionCode");
        int sexCodeIndex = c1.b_2.P(cursor, "sexCode");
        int ageCodeIndex = c1.b_2.P(cursor, "ageCode");
        int statusCodeIndex = c1.b_2.P(cursor, "statusCode");
        int directionCodeIndex = c1.b_2.P(cursor, "directionCode");
        int ringPositionCodeIndex = c1.b_2.P(cursor, "ringPositionCode");
        int placeCodeIndex = c1.b_2.P(cursor, "placeCode");
        int spotFinderUploadedIndex = c1.b_2.P(cursor, "spotFinderUploaded");
        int readabilityCodeIndex = c1.b_2.P(cursor, "readabilityCode");
        int locationTypeCodeIndex = c1.b_2.P(cursor, "locationTypeCode");
        int partnerCodeIndex = c1.b_2.P(cursor, "partnerCode");
        int breedingCertaintyCodeIndex = c1.b_2.P(cursor, "breedingCertaintyCode");
        int winterCollarCodeIndex = c1.b_2.P(cursor, "winterCollarCode");
        int eggsIndex = c1.b_2.P(cursor, "eggs");
        int chicksIndex = c1.b_2.P(cursor, "chicks");
        int metalInscriptionIndex = c1.b_2.P(cursor, "metalInscription");
        int ageChickOycCodeIndex = c1.b_2.P(cursor, "ageChickOycCode");
        int ageShortCodeIndex = c1.b_2.P(cursor, "ageShortCode");
        int copulationPositionCodeIndex = c1.b_2.P(cursor, "copulationPositionCode");
        int flockSizeIndex = c1.b_2.P(cursor, "flockSize");
        int flockSizeEstimateIndex = c1.b_2.P(cursor, "flockSizeEstimate");
        int capBlacknessIndex = c1.b_2.P(cursor, "capBlackness");
        int projectIdIndex = c1.b_2.P(cursor, "projectId");
        int crbMeasurementsUploadedIndex = c1.b_2.P(cursor, "crbMeasurementsUploaded");
        int btgApiCodeIndex = c1.b_2.P(cursor, "btgApiCode");
        int btgHabitatCodeIndex = c1.b_2.P(cursor, "btgHabitatCode");
        int nestIdIndex = c1.b_2.P(cursor, "nestId");
        int meadowIdIndex = c1.b_2.P(cursor, "meadowId");
        int sampleIndex = c1.b_2.P(cursor, "sample");
        int lookDotsIndex = c1.b_2.P(cursor, "lookDots");
        int sexBehaviourIndex = c1.b_2.P(cursor, "sexBehaviour");
        int statusFullGrownIndex = c1.b_2.P(cursor, "statusFullGrown");
        int lastChangedDateTimeIndex = c1.b_2.P(cursor, "lastChangedDateTime");
        int partnerUuidIndex = c1.b_2.P(cursor, "partnerUuid");
        int inscriptionIndex = c1.b_2.P(cursor, "inscription");
        int reportedIndex = c1.b_2.P(cursor, "reported");
        int uploadDateTimeIndex = c1.b_2.P(cursor, "uploadDateTime");
        int geeseOasUuidIndex = c1.b_2.P(cursor, "geeseOasUuid");
        int geeseAbdominalProfileCodeIndex = c1.b_2.P(cursor, "geeseAbdominalProfileCode");
        int geeseAliveOrDeadCodeIndex = c1.b_2.P(cursor, "geeseAliveOrDeadCode");
        int geeseFamilyUuidIndex = c1.b_2.P(cursor, "geeseFamilyUuid");
        int geeseGroupUuidIndex = c1.b_2.P(cursor, "geeseGroupUuid");
        // Absent integer columns default to 0 and absent doubles to 0.0. A missing id and a stored
        // id of 0 therefore look the same to callers.
        int id = idIndex == -1 ? 0 : cursor.getInt(idIndex);
        // String columns become null both when the column is absent and when its value is NULL.
        // The two cases cannot be told apart afterwards.
        String uuid = uuidIndex == -1 || cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
        int speciesCode = speciesCodeIndex == -1 ? 0 : cursor.getInt(speciesCodeIndex);
        String ringColor = ringColorIndex == -1 || cursor.isNull(ringColorIndex) ? null : cursor.getString(ringColorIndex);
        String ringCode = ringCodeIndex == -1 || cursor.isNull(ringCodeIndex) ? null : cursor.getString(ringCodeIndex);
        String ringCodeLong = ringCodeLongIndex == -1 || cursor.isNull(ringCodeLongIndex) ? null : cursor.getString(ringCodeLongIndex);
        String ringType = ringTypeIndex == -1 || cursor.isNull(ringTypeIndex) ? null : cursor.getString(ringTypeIndex);
        String project = projectIndex == -1 || cursor.isNull(projectIndex) ? null : cursor.getString(projectIndex);
        double latitude = latitudeIndex == -1 ? 0.0 : cursor.getDouble(latitudeIndex);
        double longitude = longitudeIndex != -1 ? cursor.getDouble(longitudeIndex) : 0.0;
        String locationDescription = locationDescriptionIndex == -1 || cursor.isNull(locationDescriptionIndex) ? null : cursor.getString(locationDescriptionIndex);
        String localDateTime = localDateTimeIndex == -1 || cursor.isNull(localDateTimeIndex) ? null : cursor.getString(localDateTimeIndex);
        String remarks = remarksIndex == -1 || cursor.isNull(remarksIndex) ? null : cursor.getString(remarksIndex);
        String behaviourCode = behaviourCodeIndex == -1 || cursor.isNull(behaviourCodeIndex) ? null : cursor.getString(behaviourCodeIndex);
        String btgBehaviourCode = btgBehaviourCodeIndex == -1 || cursor.isNull(btgBehaviourCodeIndex) ? null : cursor.getString(btgBehaviourCodeIndex);
        String uploadedToSite = uploadedToSiteIndex == -1 || cursor.isNull(uploadedToSiteIndex) ? null : cursor.getString(uploadedToSiteIndex);
        int siteId = siteIdIndex == -1 ? 0 : cursor.getInt(siteIdIndex);
        String moduleCode = moduleCodeIndex == -1 || cursor.isNull(moduleCodeIndex) ? null : cursor.getString(moduleCodeIndex);
        String ringingCentreCode = ringingCentreCodeIndex == -1 || cursor.isNull(ringingCentreCodeIndex) ? null : cursor.getString(ringingCentreCodeIndex);
        String conditionCode = conditionCodeIndex == -1 || cursor.isNull(conditionCodeIndex) ? null : cursor.getString(conditionCodeIndex);
        String sexCode = sexCodeIndex == -1 || cursor.isNull(sexCodeIndex) ? null : cursor.getString(sexCodeIndex);
        String ageCode = ageCodeIndex == -1 || cursor.isNull(ageCodeIndex) ? null : cursor.getString(ageCodeIndex);
        String statusCode = statusCodeIndex == -1 || cursor.isNull(statusCodeIndex) ? null : cursor.getString(statusCodeIndex);
        String directionCode = directionCodeIndex == -1 || cursor.isNull(directionCodeIndex) ? null : cursor.getString(directionCodeIndex);
        String ringPositionCode = ringPositionCodeIndex == -1 || cursor.isNull(ringPositionCodeIndex) ? null : cursor.getString(ringPositionCodeIndex);
        String placeCode = placeCodeIndex == -1 || cursor.isNull(placeCodeIndex) ? null : cursor.getString(placeCodeIndex);
        // An absent boolean column reads as false, not null. Only lookDots, the one nullable
        // Boolean, can come back null from this method.
        boolean spotFinderUploaded = spotFinderUploadedIndex != -1 && cursor.getInt(spotFinderUploadedIndex) != 0;
        String readabilityCode = readabilityCodeIndex == -1 || cursor.isNull(readabilityCodeIndex) ? null : cursor.getString(readabilityCodeIndex);
        String locationTypeCode = locationTypeCodeIndex == -1 || cursor.isNull(locationTypeCodeIndex) ? null : cursor.getString(locationTypeCodeIndex);
        String partnerCode = partnerCodeIndex == -1 || cursor.isNull(partnerCodeIndex) ? null : cursor.getString(partnerCodeIndex);
        String breedingCertaintyCode = breedingCertaintyCodeIndex == -1 || cursor.isNull(breedingCertaintyCodeIndex) ? null : cursor.getString(breedingCertaintyCodeIndex);
        String winterCollarCode = winterCollarCodeIndex == -1 || cursor.isNull(winterCollarCodeIndex) ? null : cursor.getString(winterCollarCodeIndex);
        int eggs = eggsIndex == -1 ? 0 : cursor.getInt(eggsIndex);
        int chicks = chicksIndex == -1 ? 0 : cursor.getInt(chicksIndex);
        String metalInscription = metalInscriptionIndex == -1 || cursor.isNull(metalInscriptionIndex) ? null : cursor.getString(metalInscriptionIndex);
        String ageChickOycCode = ageChickOycCodeIndex == -1 || cursor.isNull(ageChickOycCodeIndex) ? null : cursor.getString(ageChickOycCodeIndex);
        String ageShortCode = ageShortCodeIndex == -1 || cursor.isNull(ageShortCodeIndex) ? null : cursor.getString(ageShortCodeIndex);
        String copulationPositionCode = copulationPositionCodeIndex == -1 || cursor.isNull(copulationPositionCodeIndex) ? null : cursor.getString(copulationPositionCodeIndex);
        int flockSize = flockSizeIndex == -1 ? 0 : cursor.getInt(flockSizeIndex);
        int flockSizeEstimate = flockSizeEstimateIndex == -1 ? 0 : cursor.getInt(flockSizeEstimateIndex);
        int capBlackness = capBlacknessIndex == -1 ? 0 : cursor.getInt(capBlacknessIndex);
        int projectId = projectIdIndex == -1 ? 0 : cursor.getInt(projectIdIndex);
        boolean crbMeasurementsUploaded = crbMeasurementsUploadedIndex != -1 && cursor.getInt(crbMeasurementsUploadedIndex) != 0;
        String btgApiCode = btgApiCodeIndex == -1 || cursor.isNull(btgApiCodeIndex) ? null : cursor.getString(btgApiCodeIndex);
        String btgHabitatCode = btgHabitatCodeIndex == -1 || cursor.isNull(btgHabitatCodeIndex) ? null : cursor.getString(btgHabitatCodeIndex);
        // nestId is the one integer column read with getLong and passed to the constructor as a
        // long. Reading it with getInt would not keep values outside the int range.
        long nestId = nestIdIndex == -1 ? 0L : cursor.getLong(nestIdIndex);
        int meadowId = meadowIdIndex == -1 ? 0 : cursor.getInt(meadowIdIndex);
        Sample sample;
        // An absent sample column gives null without calling the converter. A present column
        // holding NULL still goes through SampleConverter.toSample, with a null argument.
        if (sampleIndex == -1) {
            sample = null;
        } else {
            String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
            dao.sampleConverter.getClass();
            sample = SampleConverter.toSample(sampleJson);
        }
        Boolean lookDots;
        // lookDots has three states. An absent column or a NULL value gives null, 0 gives false,
        // and any other integer gives true. The insert stores null as NULL and the two booleans as
        // 0 and 1, so a value written by this class reads back unchanged.
        if (lookDotsIndex == -1) {
            lookDots = null;
        } else {
            Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
            lookDots = lookDotsValue == null ? null : Boolean.valueOf(lookDotsValue.intValue() != 0);
        }
        String sexBehaviour = sexBehaviourIndex == -1 || cursor.isNull(sexBehaviourIndex) ? null : cursor.getString(sexBehaviourIndex);
        String statusFullGrown = statusFullGrownIndex == -1 || cursor.isNull(statusFullGrownIndex) ? null : cursor.getString(statusFullGrownIndex);
        String lastChangedDateTime = lastChangedDateTimeIndex == -1 || cursor.isNull(lastChangedDateTimeIndex) ? null : cursor.getString(lastChangedDateTimeIndex);
        String partnerUuid = partnerUuidIndex == -1 || cursor.isNull(partnerUuidIndex) ? null : cursor.getString(partnerUuidIndex);
        String inscription = inscriptionIndex == -1 || cursor.isNull(inscriptionIndex) ? null : cursor.getString(inscriptionIndex);
        boolean reported = reportedIndex != -1 && cursor.getInt(reportedIndex) != 0;
        String uploadDateTime = uploadDateTimeIndex == -1 || cursor.isNull(uploadDateTimeIndex) ? null : cursor.getString(uploadDateTimeIndex);
        String geeseOasUuid = geeseOasUuidIndex == -1 || cursor.isNull(geeseOasUuidIndex) ? null : cursor.getString(geeseOasUuidIndex);
        String geeseAbdominalProfileCode = geeseAbdominalProfileCodeIndex == -1 || cursor.isNull(geeseAbdominalProfileCodeIndex) ? null : cursor.getString(geeseAbdominalProfileCodeIndex);
        String geeseAliveOrDeadCode = geeseAliveOrDeadCodeIndex == -1 || cursor.isNull(geeseAliveOrDeadCodeIndex) ? null : cursor.getString(geeseAliveOrDeadCodeIndex);
        String geeseFamilyUuid = geeseFamilyUuidIndex == -1 || cursor.isNull(geeseFamilyUuidIndex) ? null : cursor.getString(geeseFamilyUuidIndex);
        String geeseGroupUuid = geeseGroupUuidIndex == -1 || cursor.isNull(geeseGroupUuidIndex) ? null : cursor.getString(geeseGroupUuidIndex);
        // The Observation constructor is positional, taking 61 arguments in column order.
        // Neighbouring arguments often share a type, in long runs of Strings and ints. Swapping
        // two of them still compiles and silently moves data between fields. Keep this order in
        // step with the INSERT column list and with every full-row reader in this class.
        return new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType, project, latitude,
                longitude, locationDescription, localDateTime, remarks, behaviourCode, btgBehaviourCode, uploadedToSite,
                siteId, moduleCode, ringingCentreCode, conditionCode, sexCode, ageCode, statusCode, directionCode,
                ringPositionCode, placeCode, spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription, ageChickOycCode, ageShortCode,
                copulationPositionCode, flockSize, flockSizeEstimate, capBlackness, projectId, crbMeasurementsUploaded,
                btgApiCode, btgHabitatCode, nestId, meadowId, sample, lookDots, sexBehaviour, statusFullGrown,
                lastChangedDateTime, partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid);
    }

    /**
     * Deletes through the shared delete-all statement and returns the Integer produced by w().
     * That Integer comes back only when w() returns; an exception from w() propagates out of
     * call().
     */
    @Override
    public final Object deleteAll(k8.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.w_2 sharedStatement = dao.__preparedStmtOfDeleteAll;
                // The statement comes from the shared holder and goes back through c() in the
                // finally block. Each call therefore pairs a() with c(), whether w() returns or
                // throws.
                b4.f_2 statement = sharedStatement.a();
                x3.s_2 db = dao.__db;
                // c() is called before the try. If it throws, neither o() nor l() runs and the
                // statement is not passed back.
                db.c();
                Integer count;
                try {
                    count = statement.w();
                    // o() is reached only after w() returns. An exception from w() skips it and
                    // goes straight to the finally block.
                    db.o();
                } finally {
                    // l() runs on every path once c() has succeeded, and it runs before the
                    // statement is passed back to the holder.
                    db.l();
                    sharedStatement.c(statement);
                }
                return count;
            }
        };
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Reads go through u() with a new CancellationSignal made for this call alone; the prepared
     * query is handed to the callable.
     */
    @Override
    public final Object getCrbSiteObservations(CrbSiteObservationsContinuation continuation) {
        // Only rows with project exactly 'CRB', a siteId above 0 and crbMeasurementsUploaded equal
        // to 0 qualify. The insert in this class always binds that flag as 0 or 1 and siteId as an
        // int, so rows written by it are never dropped by a NULL in either. A row whose project is
        // NULL is excluded.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE project = 'CRB' AND siteId > 0 AND crbMeasurementsUploaded = 0",
                0);
        CancellationSignal signal = new CancellationSignal();
        CrbSiteObservationsCallable callable = new CrbSiteObservationsCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * The list is passed on unchanged. An empty list is still sent through v() rather than being
     * skipped here.
     */
    @Override
    public final Object updateCrbMeasurementsUploaded(ArrayList list, SiteUploadContinuation continuation) {
        UpdateCrbMeasurementsUploadedCallable callable = new UpdateCrbMeasurementsUploadedCallable(this, list);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Builds a query with no arguments; all its filters are fixed in the SQL text.
     */
    @Override
    public final Object getUnuploadedCrbObservations(CrbUploadContinuation continuation) {
        // Every filter is strict about NULL. Rows whose project, uploadedToSite, readabilityCode,
        // ringCodeLong or localDateTime is NULL never match, because comparing NULL with '' or any
        // literal is never true. readabilityCode is compared with the text '8', so only that exact
        // text is excluded. The localDateTime cutoff is a comparison against a fixed quoted
        // literal. With text values it orders correctly only while stored values start with year,
        // month and day in fixed width, as the literal does.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE project = 'CRB' AND projectId > 0 AND uploadedToSite = '' AND readabilityCode != '8' AND ringCodeLong != '' AND localDateTime > '2017-03-21'",
                0);
        CancellationSignal signal = new CancellationSignal();
        UnuploadedCrbObservationsCallable callable = new UnuploadedCrbObservationsCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * The id is bound as an int at position 1, the only placeholder.
     */
    @Override
    public final Object getPreviousUnuploadedObservation(int id, PreviousObservationContinuation continuation) {
        // Returns at most one row: the one with the highest rowid among rows with projectId 1001
        // and an empty uploadedToSite, skipping the row with the given id. An id that matches no
        // row skips nothing. "Previous" here means highest rowid, not the latest localDateTime.
        // Rows whose uploadedToSite is NULL are never returned.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE projectId = 1001 AND uploadedToSite = '' AND id != ? ORDER BY rowid DESC LIMIT 1",
                1);
        query.K(id, 1);
        CancellationSignal signal = new CancellationSignal();
        PreviousUnuploadedObservationCallable callable = new PreviousUnuploadedObservationCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * Three placeholders, in order: speciesCode, uuid and date. The date has no null branch,
     * unlike uuid.
     */
    @Override
    public final Object getObservationsOnDate(int speciesCode, String uuid, String date,
            ObservationsOnDateContinuation continuation) {
        // Binding a null uuid makes "uuid != NULL" evaluate to NULL for every row. A null uuid
        // therefore returns no rows rather than all of them. The date is matched as a substring
        // with LIKE: a date of "03-2" matches any localDateTime that contains it. An empty date
        // matches every non-NULL localDateTime, and any % or _ inside the date acts as a wildcard.
        // Rows come in descending text order of localDateTime, with the higher rowid first when
        // two texts are equal.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE speciesCode = ? AND uuid != ? AND localDateTime LIKE '%'||?||'%' ORDER BY localDateTime DESC, rowid DESC",
                3);
        query.K(speciesCode, 1);
        if (uuid == null) {
            query.G(2);
        } else {
            query.j0(uuid, 2);
        }
        query.j0(date, 3);
        CancellationSignal signal = new CancellationSignal();
        ObservationsOnDateCallable callable = new ObservationsOnDateCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * Same shape as getObservationsOnDate, with ringCodeLong in place of uuid and no ORDER BY.
     */
    @Override
    public final Object getObservationsByRing(int speciesCode, String ringCodeLong, String date,
            RingObservationsContinuation continuation) {
        // A null ringCodeLong binds NULL, and "= NULL" never holds, so it yields no rows. The date
        // is a LIKE substring with the same wildcard rules as getObservationsOnDate. With no ORDER
        // BY, the row order is whatever SQLite returns.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE speciesCode = ? AND ringCodeLong = ? AND localDateTime LIKE '%'||?||'%'",
                3);
        query.K(speciesCode, 1);
        if (ringCodeLong == null) {
            query.G(2);
        } else {
            query.j0(ringCodeLong, 2);
        }
        query.j0(date, 3);
        CancellationSignal signal = new CancellationSignal();
        ObservationsByRingCallable callable = new ObservationsByRingCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    @Override
    public final Object updateObservations(List list, ObservationListContinuation continuation) {
        UpdateObservationsCallable callable = new UpdateObservationsCallable(this, list);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * The callable takes the list before siteId, the reverse of this method's parameters. Keep
     * that in mind when adding parameters to either.
     */
    @Override
    public final Object updateSiteIds(int siteId, List list, k8.d_2 continuation) {
        // A List and an int cannot be swapped without a compile error, so this reordering is
        // checked by the compiler, unlike the one in updateUploadStatus.
        UpdateSiteIdsCallable callable = new UpdateSiteIdsCallable(this, list, siteId);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Returns every row whose SpotFinder flag is 0. An empty table gives an empty list, never
     * null.
     */
    @Override
    public final Object getSpotFinderPendingObservations(k8.d_2<? super List<Observation>> continuation) {
        // Only an exact 0 matches. Rows written by this class hold 0 or 1, and a row holding NULL
        // would never match.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE spotFinderUploaded = 0", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                // The cursor is opened outside the try; if opening fails, there is no cursor to
                // close and query.k() is not reached either.
                Cursor cursor = x4.a_2.Q(db, query);
                ArrayList list;
                try {
                    // Column indexes are looked up once per cursor, before the loop, not once per
                    // row. Unlike the static converter, nothing here tests for -1.
                    int idIndex = c1.b_2.Q(cursor, "id");
                    int uuidIndex = c1.b_2.Q(cursor, "uuid");
                    int speciesCodeIndex = c1.b_2.Q(cursor, "speciesCode");
                    int ringColorIndex = c1.b_2.Q(cursor, "ringColor");
                    int ringCodeIndex = c1.b_2.Q(cursor, "ringCode");
                    int ringCodeLongIndex = c1.b_2.Q(cursor, "ringCodeLong");
                    int ringTypeIndex = c1.b_2.Q(cursor, "ringType");
                    int projectIndex = c1.b_2.Q(cursor, "project");
                    int latitudeIndex = c1.b_2.Q(cursor, "latitude");
                    int longitudeIndex = c1.b_2.Q(cursor, "longitude");
                    int locationDescriptionIndex = c1.b_2.Q(cursor, "locationDescription");
                    int localDateTimeIndex = c1.b_2.Q(cursor, "localDateTime");
                    int remarksIndex = c1.b_2.Q(cursor, "remarks");
                    int behaviourCodeIndex = c1.b_2.Q(cursor, "behaviourCode");
                    int btgBehaviourCodeIndex = c1.b_2.Q(cursor, "btgBehaviourCode");
                    int uploadedToSiteIndex = c1.b_2.Q(cursor, "uploadedToSite");
                    int siteIdIndex = c1.b_2.Q(cursor, "siteId");
                    int moduleCodeIndex = c1.b_2.Q(cursor, "moduleCode");
                    int ringingCentreCodeIndex = c1.b_2.Q(cursor, "ringingCentreCode");
                    int conditionCodeIndex = c1.b_2.Q(cursor, "conditionCode");
                    int sexCodeIndex = c1.b_2.Q(cursor, "sexCode");
                    int ageCodeIndex = c1.b_2.Q(cursor, "ageCode");
                    int statusCodeIndex = c1.b_2.Q(cursor, "statusCode");
                    int directionCodeIndex = c1.b_2.Q(cursor, "directionCode");
                    int ringPositionCodeIndex = c1.b_2.Q(cursor, "ringPositionCode");
                    int placeCodeIndex = c1.b_2.Q(cursor, "placeCode");
                    int spotFinderUploadedIndex = c1.b_2.Q(cursor, "spotFinderUploaded");
                    int readabilityCodeIndex = c1.b_2.Q(cursor, "readabilityCode");
                    int locationTypeCodeIndex = c1.b_2.Q(cursor, "locationTypeCode");
                    int partnerCodeIndex = c1.b_2.Q(cursor, "partnerCode");
                    int breedingCertaintyCodeIndex = c1.b_2.Q(cursor, "breedingCertaintyCode");
                    int winterCollarCodeIndex = c1.b_2.Q(cursor, "winterCollarCode");
                    int eggsIndex = c1.b_2.Q(cursor, "eggs");
                    int chicksIndex = c1.b_2.Q(cursor, "chicks");
                    int metalInscriptionIndex = c1.b_2.Q(cursor, "metalInscription");
                    int ageChickOycCodeIndex = c1.b_2.Q(cursor, "ageChickOycCode");
                    int ageShortCodeIndex = c1.b_2.Q(cursor, "ageShortCode");
                    int copulationPositionCodeIndex = c1.b_2.Q(cursor, "copulationPositionCode");
                    int flockSizeIndex = c1.b_2.Q(cursor, "flockSize");
                    int flockSizeEstimateIndex = c1.b_2.Q(cursor, "flockSizeEstimate");
                    int capBlacknessIndex = c1.b_2.Q(cursor, "capBlackness");
                    int projectIdIndex = c1.b_2.Q(cursor, "projectId");
                    int crbMeasurementsUploadedIndex = c1.b_2.Q(cursor, "crbMeasurementsUploaded");
                    int btgApiCodeIndex = c1.b_2.Q(cursor, "btgApiCode");
                    int btgHabitatCodeIndex = c1.b_2.Q(cursor, "btgHabitatCode");
                    int nestIdIndex = c1.b_2.Q(cursor, "nestId");
                    int meadowIdIndex = c1.b_2.Q(cursor, "meadowId");
                    int sampleIndex = c1.b_2.Q(cursor, "sample");
                    int lookDotsIndex = c1.b_2.Q(cursor, "lookDots");
                    int sexBehaviourIndex = c1.b_2.Q(cursor, "sexBehaviour");
                    int statusFullGrownIndex = c1.b_2.Q(cursor, "statusFullGrown");
                    int lastChangedDateTimeIndex = c1.b_2.Q(cursor, "lastChangedDateTime");
                    int partnerUuidIndex = c1.b_2.Q(cursor, "partnerUuid");
                    int inscriptionIndex = c1.b_2.Q(cursor, "inscription");
                    int reportedIndex = c1.b_2.Q(cursor, "reported");
                    int uploadDateTimeIndex = c1.b_2.Q(cursor, "uploadDateTime");
                    int geeseOasUuidIndex = c1.b_2.Q(cursor, "geeseOasUuid");
                    int geeseAbdominalProfileCodeIndex = c1.b_2.Q(cursor, "geeseAbdominalProfileCode");
                    int geeseAliveOrDeadCodeIndex = c1.b_2.Q(cursor, "geeseAliveOrDeadCode");
                    int geeseFamilyUuidIndex = c1.b_2.Q(cursor, "geeseFamilyUuid");
                    int geeseGroupUuidIndex = c1.b_2.Q(cursor, "geeseGroupUuid");
                    // The list is sized from the cursor's row count. A query with no matches
                    // returns an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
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
                        // Any non-zero value reads as true, matching the 1 that the insert writes.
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
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        // A NULL sample column reaches SampleConverter.toSample as null.
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        Sample sample = SampleConverter.toSample(sampleJson);
                        // lookDots keeps its three states here: NULL gives null, 0 gives false,
                        // anything else gives true.
                        Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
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
                        list.add(new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
                                project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode,
                                btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode,
                                sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode,
                                spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription,
                                ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate,
                                capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId,
                                meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime,
                                partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid));
                    }
                } finally {
                    // cursor.close() and query.k() run even when building a row throws. The query
                    // object was made for this call only and is not used again.
                    cursor.close();
                    query.k();
                }
                return list;
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }

    /**
     * The uuid is the only argument; the callable gets the query with it already bound.
     */
    @Override
    public final Object getGeeseByOasUuid(String geeseOasUuid, m8.c_2 continuation) {
        // A null geeseOasUuid binds NULL, and "= NULL" matches no row.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE geeseOasUuid = ?", 1);
        if (geeseOasUuid == null) {
            query.G(1);
        } else {
            query.j0(geeseOasUuid, 1);
        }
        CancellationSignal signal = new CancellationSignal();
        GeeseByOasUuidCallable callable = new GeeseByOasUuidCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * Deletes one observation through the delete adapter and returns the Integer from e().
     */
    @Override
    public final Object deleteObservation(Observation observation, k8.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                // As in deleteAll, c() comes before the try, so a failure there skips both o() and
                // l().
                db.c();
                try {
                    // The count is returned only after o() has run. If e() throws, l() still runs
                    // and the exception leaves call().
                    int count = dao.__deleteAdapterOfObservation.e(observation) + 0;
                    db.o();
                    return count;
                } finally {
                    db.l();
                }
            }
        };
        return a2.b_2.v(this.__db, callable, continuation);
    }

    /**
     * Only the site id and this DAO are passed on; nothing is bound here.
     */
    @Override
    public final Object clearSiteId(int siteId, m8.c_2 continuation) {
        ClearSiteIdCallable callable = new ClearSiteIdCallable(this, siteId);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * The list and site are passed on unchanged; an empty list still goes through v().
     */
    @Override
    public final Object updateUploadedUuids(ArrayList list, String site, UuidUploadContinuation continuation) {
        UpdateUploadedUuidsCallable callable = new UpdateUploadedUuidsCallable(this, list, site);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Builds the flow once. The query is not bound to any value, so every emission covers the
     * whole table.
     */
    @Override
    public final kotlinx.coroutines.flow.x_2 getObservationsFlow() {
        // Descending text order of localDateTime, with the higher rowid first when texts are
        // equal. This matches the order of getObservationsOnDate.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation ORDER BY localDateTime DESC, rowid DESC", 0);
        String[] tableNames = {"observation"};
        ObservationsFlowCallable callable = new ObservationsFlowCallable(this, query);
        x3.s_2 db = __db;
        s8.j_2.f("db", db);
        x3.b_2 flowBlock = new x3.b_2(false, db, tableNames, (Callable) callable, null);
        return new kotlinx.coroutines.flow.x_2<>(flowBlock);
    }

    /**
     * The id is bound at position 1. An id of 0 only finds a row if some row holds key 0, which
     * the nullif in the insert never writes.
     */
    @Override
    public final Object getObservationById(int observationId, k8.d_2<? super Observation> continuation) {
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE id = ?", 1);
        query.K(observationId, 1);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                // Opened outside the try, like the other readers, so a failure in opening skips
                // the finally block.
                Cursor cursor = x4.a_2.Q(db, query);
                Observation result;
                try {
                    int idIndex = c1.b_2.Q(cursor, "id");
                    int uuidIndex = c1.b_2.Q(cursor, "uuid");
                    int speciesCodeIndex = c1.b_2.Q(cursor, "speciesCode");
                    int ringColorIndex = c1.b_2.Q(cursor, "ringColor");
                    int ringCodeIndex = c1.b_2.Q(cursor, "ringCode");
                    int ringCodeLongIndex = c1.b_2.Q(cursor, "ringCodeLong");
                    int ringTypeIndex = c1.b_2.Q(cursor, "ringType");
                    int projectIndex = c1.b_2.Q(cursor, "project");
                    int latitudeIndex = c1.b_2.Q(cursor, "latitude");
                    int longitudeIndex = c1.b_2.Q(cursor, "longitude");
                    int locationDescriptionIndex = c1.b_2.Q(cursor, "locationDescription");
                    int localDateTimeIndex = c1.b_2.Q(cursor, "localDateTime");
                    int remarksIndex = c1.b_2.Q(cursor, "remarks");
                    int behaviourCodeIndex = c1.b_2.Q(cursor, "behaviourCode");
                    int btgBehaviourCodeIndex = c1.b_2.Q(cursor, "btgBehaviourCode");
                    int uploadedToSiteIndex = c1.b_2.Q(cursor, "uploadedToSite");
                    int siteIdIndex = c1.b_2.Q(cursor, "siteId");
                    int moduleCodeIndex = c1.b_2.Q(cursor, "moduleCode");
                    int ringingCentreCodeIndex = c1.b_2.Q(cursor, "ringingCentreCode");
                    int conditionCodeIndex = c1.b_2.Q(cursor, "conditionCode");
                    int sexCodeIndex = c1.b_2.Q(cursor, "sexCode");
                    int ageCodeIndex = c1.b_2.Q(cursor, "ageCode");
                    int statusCodeIndex = c1.b_2.Q(cursor, "statusCode");
                    int directionCodeIndex = c1.b_2.Q(cursor, "directionCode");
                    int ringPositionCodeIndex = c1.b_2.Q(cursor, "ringPositionCode");
                    int placeCodeIndex = c1.b_2.Q(cursor, "placeCode");
                    int spotFinderUploadedIndex = c1.b_2.Q(cursor, "spotFinderUploaded");
                    int readabilityCodeIndex = c1.b_2.Q(cursor, "readabilityCode");
                    int locationTypeCodeIndex = c1.b_2.Q(cursor, "locationTypeCode");
                    int partnerCodeIndex = c1.b_2.Q(cursor, "partnerCode");
                    int breedingCertaintyCodeIndex = c1.b_2.Q(cursor, "breedingCertaintyCode");
                    int winterCollarCodeIndex = c1.b_2.Q(cursor, "winterCollarCode");
                    int eggsIndex = c1.b_2.Q(cursor, "eggs");
                    int chicksIndex = c1.b_2.Q(cursor, "chicks");
                    int metalInscriptionIndex = c1.b_2.Q(cursor, "metalInscription");
                    int ageChickOycCodeIndex = c1.b_2.Q(cursor, "ageChickOycCode");
                    int ageShortCodeIndex = c1.b_2.Q(cursor, "ageShortCode");
                    int copulationPositionCodeIndex = c1.b_2.Q(cursor, "copulationPositionCode");
                    int flockSizeIndex = c1.b_2.Q(cursor, "flockSize");
                    int flockSizeEstimateIndex = c1.b_2.Q(cursor, "flockSizeEstimate");
                    int capBlacknessIndex = c1.b_2.Q(cursor, "capBlackness");
                    int projectIdIndex = c1.b_2.Q(cursor, "projectId");
                    int crbMeasurementsUploadedIndex = c1.b_2.Q(cursor, "crbMeasurementsUploaded");
                    int btgApiCodeIndex = c1.b_2.Q(cursor, "btgApiCode");
                    int btgHabitatCodeIndex = c1.b_2.Q(cursor, "btgHabitatCode");
                    int nestIdIndex = c1.b_2.Q(cursor, "nestId");
                    int meadowIdIndex = c1.b_2.Q(cursor, "meadowId");
                    int sampleIndex = c1.b_2.Q(cursor, "sample");
                    int lookDotsIndex = c1.b_2.Q(cursor, "lookDots");
                    int sexBehaviourIndex = c1.b_2.Q(cursor, "sexBehaviour");
                    int statusFullGrownIndex = c1.b_2.Q(cursor, "statusFullGrown");
                    int lastChangedDateTimeIndex = c1.b_2.Q(cursor, "lastChangedDateTime");
                    int partnerUuidIndex = c1.b_2.Q(cursor, "partnerUuid");
                    int inscriptionIndex = c1.b_2.Q(cursor, "inscription");
                    int reportedIndex = c1.b_2.Q(cursor, "reported");
                    int uploadDateTimeIndex = c1.b_2.Q(cursor, "uploadDateTime");
                    int geeseOasUuidIndex = c1.b_2.Q(cursor, "geeseOasUuid");
                    int geeseAbdominalProfileCodeIndex = c1.b_2.Q(cursor, "geeseAbdominalProfileCode");
                    int geeseAliveOrDeadCodeIndex = c1.b_2.Q(cursor, "geeseAliveOrDeadCode");
                    int geeseFamilyUuidIndex = c1.b_2.Q(cursor, "geeseFamilyUuid");
                    int geeseGroupUuidIndex = c1.b_2.Q(cursor, "geeseGroupUuid");
                    // result starts as null, so an empty cursor returns null instead of an
                    // Observation.
                    result = null;
                    // Only the first row is read, even if more than one row matches.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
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
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        Sample sample = SampleConverter.toSample(sampleJson);
                        Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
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
                        result = new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
                                project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode,
                                btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode,
                                sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode,
                                spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription,
                                ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate,
                                capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId,
                                meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime,
                                partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid);
                    }
                } finally {
                    // Runs whether or not building the Observation threw, so the cursor is closed
                    // on every path after it was opened.
                    cursor.close();
                    query.k();
                }
                return result;
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }

    /**
     * The four values are passed on without checks; none of them is bound here.
     */
    @Override
    public final Object updateUploadStatus(int id, String site, int siteId, m8.c_2 continuation) {
        // The callable receives site, siteId, id in that order, with id moved from first to last.
        // id and siteId are both int, so swapping them still compiles and silently passes each
        // value into the other's slot. Keep this order in step with the callable's constructor.
        UpdateUploadStatusCallable callable = new UpdateUploadStatusCallable(this, site, siteId, id);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Returns pending rows for the geese project as a list; no matches gives an empty list.
     */
    @Override
    public final Object getPendingGeeseObservations(k8.d_2<? super List<Observation>> continuation) {
        // The newlines and spaces around the SQL are whitespace and do not change the query. A row
        // needs project exactly 'GEESE' and both uploadedToSite and geeseOasUuid equal to ''; NULL
        // in either column excludes it. There is no ORDER BY, so row order is not fixed.
        x3.u_2 query = x3.u_2.e("\n        SELECT * FROM observation \n        WHERE project = 'GEESE' \n        AND uploadedToSite = ''\n        AND geeseOasUuid = ''\n        ",
                0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                Cursor cursor = x4.a_2.Q(db, query);
                ArrayList list;
                try {
                    // Indexes are looked up once for the whole cursor, not once per row.
                    int idIndex = c1.b_2.Q(cursor, "id");
                    int uuidIndex = c1.b_2.Q(cursor, "uuid");
                    int speciesCodeIndex = c1.b_2.Q(cursor, "speciesCode");
                    int ringColorIndex = c1.b_2.Q(cursor, "ringColor");
                    int ringCodeIndex = c1.b_2.Q(cursor, "ringCode");
                    int ringCodeLongIndex = c1.b_2.Q(cursor, "ringCodeLong");
                    int ringTypeIndex = c1.b_2.Q(cursor, "ringType");
                    int projectIndex = c1.b_2.Q(cursor, "project");
                    int latitudeIndex = c1.b_2.Q(cursor, "latitude");
                    int longitudeIndex = c1.b_2.Q(cursor, "longitude");
                    int locationDescriptionIndex = c1.b_2.Q(cursor, "locationDescription");
                    int localDateTimeIndex = c1.b_2.Q(cursor, "localDateTime");
                    int remarksIndex = c1.b_2.Q(cursor, "remarks");
                    int behaviourCodeIndex = c1.b_2.Q(cursor, "behaviourCode");
                    int btgBehaviourCodeIndex = c1.b_2.Q(cursor, "btgBehaviourCode");
                    int uploadedToSiteIndex = c1.b_2.Q(cursor, "uploadedToSite");
                    int siteIdIndex = c1.b_2.Q(cursor, "siteId");
                    int moduleCodeIndex = c1.b_2.Q(cursor, "moduleCode");
                    int ringingCentreCodeIndex = c1.b_2.Q(cursor, "ringingCentreCode");
                    int conditionCodeIndex = c1.b_2.Q(cursor, "conditionCode");
                    int sexCodeIndex = c1.b_2.Q(cursor, "sexCode");
                    int ageCodeIndex = c1.b_2.Q(cursor, "ageCode");
                    int statusCodeIndex = c1.b_2.Q(cursor, "statusCode");
                    int directionCodeIndex = c1.b_2.Q(cursor, "directionCode");
                    int ringPositionCodeIndex = c1.b_2.Q(cursor, "ringPositionCode");
                    int placeCodeIndex = c1.b_2.Q(cursor, "placeCode");
                    int spotFinderUploadedIndex = c1.b_2.Q(cursor, "spotFinderUploaded");
                    int readabilityCodeIndex = c1.b_2.Q(cursor, "readabilityCode");
                    int locationTypeCodeIndex = c1.b_2.Q(cursor, "locationTypeCode");
                    int partnerCodeIndex = c1.b_2.Q(cursor, "partnerCode");
                    int breedingCertaintyCodeIndex = c1.b_2.Q(cursor, "breedingCertaintyCode");
                    int winterCollarCodeIndex = c1.b_2.Q(cursor, "winterCollarCode");
                    int eggsIndex = c1.b_2.Q(cursor, "eggs");
                    int chicksIndex = c1.b_2.Q(cursor, "chicks");
                    int metalInscriptionIndex = c1.b_2.Q(cursor, "metalInscription");
                    int ageChickOycCodeIndex = c1.b_2.Q(cursor, "ageChickOycCode");
                    int ageShortCodeIndex = c1.b_2.Q(cursor, "ageShortCode");
                    int copulationPositionCodeIndex = c1.b_2.Q(cursor, "copulationPositionCode");
                    int flockSizeIndex = c1.b_2.Q(cursor, "flockSize");
                    int flockSizeEstimateIndex = c1.b_2.Q(cursor, "flockSizeEstimate");
                    int capBlacknessIndex = c1.b_2.Q(cursor, "capBlackness");
                    int projectIdIndex = c1.b_2.Q(cursor, "projectId");
                    int crbMeasurementsUploadedIndex = c1.b_2.Q(cursor, "crbMeasurementsUploaded");
                    int btgApiCodeIndex = c1.b_2.Q(cursor, "btgApiCode");
                    int btgHabitatCodeIndex = c1.b_2.Q(cursor, "btgHabitatCode");
                    int nestIdIndex = c1.b_2.Q(cursor, "nestId");
                    int meadowIdIndex = c1.b_2.Q(cursor, "meadowId");
                    int sampleIndex = c1.b_2.Q(cursor, "sample");
                    int lookDotsIndex = c1.b_2.Q(cursor, "lookDots");
                    int sexBehaviourIndex = c1.b_2.Q(cursor, "sexBehaviour");
                    int statusFullGrownIndex = c1.b_2.Q(cursor, "statusFullGrown");
                    int lastChangedDateTimeIndex = c1.b_2.Q(cursor, "lastChangedDateTime");
                    int partnerUuidIndex = c1.b_2.Q(cursor, "partnerUuid");
                    int inscriptionIndex = c1.b_2.Q(cursor, "inscription");
                    int reportedIndex = c1.b_2.Q(cursor, "reported");
                    int uploadDateTimeIndex = c1.b_2.Q(cursor, "uploadDateTime");
                    int geeseOasUuidIndex = c1.b_2.Q(cursor, "geeseOasUuid");
                    int geeseAbdominalProfileCodeIndex = c1.b_2.Q(cursor, "geeseAbdominalProfileCode");
                    int geeseAliveOrDeadCodeIndex = c1.b_2.Q(cursor, "geeseAliveOrDeadCode");
                    int geeseFamilyUuidIndex = c1.b_2.Q(cursor, "geeseFamilyUuid");
                    int geeseGroupUuidIndex = c1.b_2.Q(cursor, "geeseGroupUuid");
                    // The list is sized from the row count, so an empty result gives an empty
                    // list.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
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
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        Sample sample = SampleConverter.toSample(sampleJson);
                        Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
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
                        list.add(new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
                                project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode,
                                btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode,
                                sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode,
                                spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription,
                                ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate,
                                capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId,
                                meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime,
                                partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid));
                    }
                } finally {
                    // Closes the cursor and calls query.k() on every path, including a failure
                    // while reading a row.
                    cursor.close();
                    query.k();
                }
                return list;
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }

    /**
     * The list is passed on unchanged; an empty list still goes through v().
     */
    @Override
    public final Object updateSpotFinderUploaded(List list, SpotFinderUploadContinuation continuation) {
        UpdateSpotFinderUploadedCallable callable = new UpdateSpotFinderUploadedCallable(this, list);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Selects rows that still lack a place code and have one of two ring types.
     */
    @Override
    public final Object getObservationsWithoutPlaceCode(PlaceCodeContinuation continuation) {
        // placeCode must be '' rather than NULL, and ringType must equal 'M' or 'ELSA' as a whole
        // value; 'ELSA ' with a trailing space does not match. NULL in either column excludes the
        // row.
        x3.u_2 query = x3.u_2.e("\n        SELECT * FROM observation \n        WHERE placeCode = '' \n        AND ringType in ('M', 'ELSA') \n        ",
                0);
        CancellationSignal signal = new CancellationSignal();
        ObservationsWithoutPlaceCodeCallable callable = new ObservationsWithoutPlaceCodeCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * Builds a query with no arguments. Every filter, including the literal question mark, is
     * fixed in the SQL text.
     */
    @Override
    public final Object getUnuploadedGriel(GrielUploadContinuation continuation) {
        // The question mark inside '%?%' is part of a string literal, not a parameter. That is why
        // this query is built with 0 arguments and why the last clause drops every ring code that
        // contains a literal question mark. Every comparison here is false for NULL. Rows whose
        // project, uploadedToSite, readabilityCode, ringingCentreCode or ringCode is NULL never
        // match, and neither do rows with a NULL speciesCode. readabilityCode is compared with a
        // quoted value, while speciesCode is compared with a number.
        x3.u_2 query = x3.u_2.e("\n        SELECT * FROM observation \n        WHERE project = 'GRIEL' \n        AND uploadedToSite = '' \n        AND speciesCode < 100000 \n        AND readabilityCode < '2' \n        AND ringingCentreCode != '' \n        AND ringCode NOT LIKE '%?%'\n        ",
                0);
        CancellationSignal signal = new CancellationSignal();
        UnuploadedGrielCallable callable = new UnuploadedGrielCallable(this, query);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    @Override
    public final Object getUnuploadedGeese(k8.d_2<? super List<Observation>> continuation) {
        // Rows come oldest first by the text of localDateTime, the reverse of the flow query. Ties
        // fall back to ascending rowid; SQLite treats rowId and rowid as the same name.
        // geeseOasUuid must be the empty string, not NULL, and uploadedToSite must equal the
        // quoted site exactly.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE geeseOasUuid = '' AND uploadedToSite = 'www.geese.org' AND (partnerCode <> '' OR chicks >= 0 OR sexCode <> '') ORDER BY localDateTime, rowId ",
                0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                Cursor cursor = x4.a_2.Q(db, query);
                ArrayList list;
                try {
                    // As in the other list readers, the indexes are resolved before the loop and
                    // are not tested for -1.
                    int idIndex = c1.b_2.Q(cursor, "id");
                    int uuidIndex = c1.b_2.Q(cursor, "uuid");
                    int speciesCodeIndex = c1.b_2.Q(cursor, "speciesCode");
                    int ringColorIndex = c1.b_2.Q(cursor, "ringColor");
                    int ringCodeIndex = c1.b_2.Q(cursor, "ringCode");
                    int ringCodeLongIndex = c1.b_2.Q(cursor, "ringCodeLong");
                    int ringTypeIndex = c1.b_2.Q(cursor, "ringType");
                    int projectIndex = c1.b_2.Q(cursor, "project");
                    int latitudeIndex = c1.b_2.Q(cursor, "latitude");
                    int longitudeIndex = c1.b_2.Q(cursor, "longitude");
                    int locationDescriptionIndex = c1.b_2.Q(cursor, "locationDescription");
                    int localDateTimeIndex = c1.b_2.Q(cursor, "localDateTime");
                    int remarksIndex = c1.b_2.Q(cursor, "remarks");
                    int behaviourCodeIndex = c1.b_2.Q(cursor, "behaviourCode");
                    int btgBehaviourCodeIndex = c1.b_2.Q(cursor, "btgBehaviourCode");
                    int uploadedToSiteIndex = c1.b_2.Q(cursor, "uploadedToSite");
                    int siteIdIndex = c1.b_2.Q(cursor, "siteId");
                    int moduleCodeIndex = c1.b_2.Q(cursor, "moduleCode");
                    int ringingCentreCodeIndex = c1.b_2.Q(cursor, "ringingCentreCode");
                    int conditionCodeIndex = c1.b_2.Q(cursor, "conditionCode");
                    int sexCodeIndex = c1.b_2.Q(cursor, "sexCode");
                    int ageCodeIndex = c1.b_2.Q(cursor, "ageCode");
                    int statusCodeIndex = c1.b_2.Q(cursor, "statusCode");
                    int directionCodeIndex = c1.b_2.Q(cursor, "directionCode");
                    int ringPositionCodeIndex = c1.b_2.Q(cursor, "ringPositionCode");
                    int placeCodeIndex = c1.b_2.Q(cursor, "placeCode");
                    int spotFinderUploadedIndex = c1.b_2.Q(cursor, "spotFinderUploaded");
                    int readabilityCodeIndex = c1.b_2.Q(cursor, "readabilityCode");
                    int locationTypeCodeIndex = c1.b_2.Q(cursor, "locationTypeCode");
                    int partnerCodeIndex = c1.b_2.Q(cursor, "partnerCode");
                    int breedingCertaintyCodeIndex = c1.b_2.Q(cursor, "breedingCertaintyCode");
                    int winterCollarCodeIndex = c1.b_2.Q(cursor, "winterCollarCode");
                    int eggsIndex = c1.b_2.Q(cursor, "eggs");
                    int chicksIndex = c1.b_2.Q(cursor, "chicks");
                    int metalInscriptionIndex = c1.b_2.Q(cursor, "metalInscription");
                    int ageChickOycCodeIndex = c1.b_2.Q(cursor, "ageChickOycCode");
                    int ageShortCodeIndex = c1.b_2.Q(cursor, "ageShortCode");
                    int copulationPositionCodeIndex = c1.b_2.Q(cursor, "copulationPositionCode");
                    int flockSizeIndex = c1.b_2.Q(cursor, "flockSize");
                    int flockSizeEstimateIndex = c1.b_2.Q(cursor, "flockSizeEstimate");
                    int capBlacknessIndex = c1.b_2.Q(cursor, "capBlackness");
                    int projectIdIndex = c1.b_2.Q(cursor, "projectId");
                    int crbMeasurementsUploadedIndex = c1.b_2.Q(cursor, "crbMeasurementsUploaded");
                    int btgApiCodeIndex = c1.b_2.Q(cursor, "btgApiCode");
                    int btgHabitatCodeIndex = c1.b_2.Q(cursor, "btgHabitatCode");
                    int nestIdIndex = c1.b_2.Q(cursor, "nestId");
                    int meadowIdIndex = c1.b_2.Q(cursor, "meadowId");
                    int sampleIndex = c1.b_2.Q(cursor, "sample");
                    int lookDotsIndex = c1.b_2.Q(cursor, "lookDots");
                    int sexBehaviourIndex = c1.b_2.Q(cursor, "sexBehaviour");
                    int statusFullGrownIndex = c1.b_2.Q(cursor, "statusFullGrown");
                    int lastChangedDateTimeIndex = c1.b_2.Q(cursor, "lastChangedDateTime");
                    int partnerUuidIndex = c1.b_2.Q(cursor, "partnerUuid");
                    int inscriptionIndex = c1.b_2.Q(cursor, "inscription");
                    int reportedIndex = c1.b_2.Q(cursor, "reported");
                    int uploadDateTimeIndex = c1.b_2.Q(cursor, "uploadDateTime");
                    int geeseOasUuidIndex = c1.b_2.Q(cursor, "geeseOasUuid");
                    int geeseAbdominalProfileCodeIndex = c1.b_2.Q(cursor, "geeseAbdominalProfileCode");
                    int geeseAliveOrDeadCodeIndex = c1.b_2.Q(cursor, "geeseAliveOrDeadCode");
                    int geeseFamilyUuidIndex = c1.b_2.Q(cursor, "geeseFamilyUuid");
                    int geeseGroupUuidIndex = c1.b_2.Q(cursor, "geeseGroupUuid");
                    // The list starts at the cursor's row count; the order follows the ORDER BY
                    // above.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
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
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        Sample sample = SampleConverter.toSample(sampleJson);
                        Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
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
                        list.add(new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
                                project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode,
                                btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode,
                                sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode,
                                spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription,
                                ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate,
                                capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId,
                                meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime,
                                partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid));
                    }
                } finally {
                    // Closes the cursor and calls query.k() even when a row fails to build.
                    cursor.close();
                    query.k();
                }
                return list;
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }

    /**
     * Runs a query built by the caller, with its own SQL and arguments, on the same database.
     */
    @Override
    public final Object runRawQuery(b4.a_2 rawQuery, k8.d_2 continuation) {
        CancellationSignal signal = new CancellationSignal();
        // A new CancellationSignal is made for each call. The caller's query object is passed on
        // as is.
        RawQueryCallable callable = new RawQueryCallable(this, rawQuery);
        return a2.b_2.u(__db, signal, callable, continuation);
    }

    /**
     * Same pattern as deleteAll, using the shared reset-site-ids statement; returns the Integer
     * from w().
     */
    @Override
    public final Object resetSiteIds(k8.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.w_2 sharedStatement = dao.__preparedStmtOfResetSiteIds;
                // a() here is paired with c() in the finally block, so the shared holder gets its
                // statement back even when w() throws.
                b4.f_2 statement = sharedStatement.a();
                x3.s_2 db = dao.__db;
                db.c();
                Integer count;
                try {
                    count = statement.w();
                    // Reached only after w() returns; an exception skips o() but not l().
                    db.o();
                } finally {
                    db.l();
                    sharedStatement.c(statement);
                }
                return count;
            }
        };
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Same pattern as resetSiteIds, using the shared SpotFinder reset statement.
     */
    @Override
    public final Object resetSpotFinderUploaded(k8.d_2<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.w_2 sharedStatement = dao.__preparedStmtOfResetSpotFinder;
                // Paired with c() in the finally block, on every path.
                b4.f_2 statement = sharedStatement.a();
                x3.s_2 db = dao.__db;
                db.c();
                Integer count;
                try {
                    count = statement.w();
                    // Skipped when w() throws; l() below still runs.
                    db.o();
                } finally {
                    db.l();
                    sharedStatement.c(statement);
                }
                return count;
            }
        };
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * A null observationUuid binds NULL, so no row matches and the result is null.
     */
    @Override
    public final Object getObservationByUuid(String observationUuid, k8.d_2<? super Observation> continuation) {
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation WHERE uuid = ?", 1);
        if (observationUuid == null) {
            query.G(1);
        } else {
            query.j0(observationUuid, 1);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                // Opened before the try; the finally block covers only the reading that follows.
                Cursor cursor = x4.a_2.Q(db, query);
                Observation result;
                try {
                    int idIndex = c1.b_2.Q(cursor, "id");
                    int uuidIndex = c1.b_2.Q(cursor, "uuid");
                    int speciesCodeIndex = c1.b_2.Q(cursor, "speciesCode");
                    int ringColorIndex = c1.b_2.Q(cursor, "ringColor");
                    int ringCodeIndex = c1.b_2.Q(cursor, "ringCode");
                    int ringCodeLongIndex = c1.b_2.Q(cursor, "ringCodeLong");
                    int ringTypeIndex = c1.b_2.Q(cursor, "ringType");
                    int projectIndex = c1.b_2.Q(cursor, "project");
                    int latitudeIndex = c1.b_2.Q(cursor, "latitude");
                    int longitudeIndex = c1.b_2.Q(cursor, "longitude");
                    int locationDescriptionIndex = c1.b_2.Q(cursor, "locationDescription");
                    int localDateTimeIndex = c1.b_2.Q(cursor, "localDateTime");
                    int remarksIndex = c1.b_2.Q(cursor, "remarks");
                    int behaviourCodeIndex = c1.b_2.Q(cursor, "behaviourCode");
                    int btgBehaviourCodeIndex = c1.b_2.Q(cursor, "btgBehaviourCode");
                    int uploadedToSiteIndex = c1.b_2.Q(cursor, "uploadedToSite");
                    int siteIdIndex = c1.b_2.Q(cursor, "siteId");
                    int moduleCodeIndex = c1.b_2.Q(cursor, "moduleCode");
                    int ringingCentreCodeIndex = c1.b_2.Q(cursor, "ringingCentreCode");
                    int conditionCodeIndex = c1.b_2.Q(cursor, "conditionCode");
                    int sexCodeIndex = c1.b_2.Q(cursor, "sexCode");
                    int ageCodeIndex = c1.b_2.Q(cursor, "ageCode");
                    int statusCodeIndex = c1.b_2.Q(cursor, "statusCode");
                    int directionCodeIndex = c1.b_2.Q(cursor, "directionCode");
                    int ringPositionCodeIndex = c1.b_2.Q(cursor, "ringPositionCode");
                    int placeCodeIndex = c1.b_2.Q(cursor, "placeCode");
                    int spotFinderUploadedIndex = c1.b_2.Q(cursor, "spotFinderUploaded");
                    int readabilityCodeIndex = c1.b_2.Q(cursor, "readabilityCode");
                    int locationTypeCodeIndex = c1.b_2.Q(cursor, "locationTypeCode");
                    int partnerCodeIndex = c1.b_2.Q(cursor, "partnerCode");
                    int breedingCertaintyCodeIndex = c1.b_2.Q(cursor, "breedingCertaintyCode");
                    int winterCollarCodeIndex = c1.b_2.Q(cursor, "winterCollarCode");
                    int eggsIndex = c1.b_2.Q(cursor, "eggs");
                    int chicksIndex = c1.b_2.Q(cursor, "chicks");
                    int metalInscriptionIndex = c1.b_2.Q(cursor, "metalInscription");
                    int ageChickOycCodeIndex = c1.b_2.Q(cursor, "ageChickOycCode");
                    int ageShortCodeIndex = c1.b_2.Q(cursor, "ageShortCode");
                    int copulationPositionCodeIndex = c1.b_2.Q(cursor, "copulationPositionCode");
                    int flockSizeIndex = c1.b_2.Q(cursor, "flockSize");
                    int flockSizeEstimateIndex = c1.b_2.Q(cursor, "flockSizeEstimate");
                    int capBlacknessIndex = c1.b_2.Q(cursor, "capBlackness");
                    int projectIdIndex = c1.b_2.Q(cursor, "projectId");
                    int crbMeasurementsUploadedIndex = c1.b_2.Q(cursor, "crbMeasurementsUploaded");
                    int btgApiCodeIndex = c1.b_2.Q(cursor, "btgApiCode");
                    int btgHabitatCodeIndex = c1.b_2.Q(cursor, "btgHabitatCode");
                    int nestIdIndex = c1.b_2.Q(cursor, "nestId");
                    int meadowIdIndex = c1.b_2.Q(cursor, "meadowId");
                    int sampleIndex = c1.b_2.Q(cursor, "sample");
                    int lookDotsIndex = c1.b_2.Q(cursor, "lookDots");
                    int sexBehaviourIndex = c1.b_2.Q(cursor, "sexBehaviour");
                    int statusFullGrownIndex = c1.b_2.Q(cursor, "statusFullGrown");
                    int lastChangedDateTimeIndex = c1.b_2.Q(cursor, "lastChangedDateTime");
                    int partnerUuidIndex = c1.b_2.Q(cursor, "partnerUuid");
                    int inscriptionIndex = c1.b_2.Q(cursor, "inscription");
                    int reportedIndex = c1.b_2.Q(cursor, "reported");
                    int uploadDateTimeIndex = c1.b_2.Q(cursor, "uploadDateTime");
                    int geeseOasUuidIndex = c1.b_2.Q(cursor, "geeseOasUuid");
                    int geeseAbdominalProfileCodeIndex = c1.b_2.Q(cursor, "geeseAbdominalProfileCode");
                    int geeseAliveOrDeadCodeIndex = c1.b_2.Q(cursor, "geeseAliveOrDeadCode");
                    int geeseFamilyUuidIndex = c1.b_2.Q(cursor, "geeseFamilyUuid");
                    int geeseGroupUuidIndex = c1.b_2.Q(cursor, "geeseGroupUuid");
                    // result stays null when the cursor has no rows.
                    result = null;
                    // Only the first matching row becomes an Observation. If several rows share a
                    // uuid, the rest are ignored.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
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
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        Sample sample = SampleConverter.toSample(sampleJson);
                        Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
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
                        result = new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
                                project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode,
                                btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode,
                                sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode,
                                spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription,
                                ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate,
                                capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId,
                                meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime,
                                partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid);
                    }
                } finally {
                    // Runs whether or not the row was built, after the cursor has been opened.
                    cursor.close();
                    query.k();
                }
                return result;
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }

    /**
     * The list and site go to the callable unchanged; an empty list is not skipped here.
     */
    @Override
    public final Object updateSiteUploads(ArrayList list, String site, SiteUploadContinuation continuation) {
        UpdateSiteUploadsCallable callable = new UpdateSiteUploadsCallable(this, list, site);
        return a2.b_2.v(__db, callable, continuation);
    }

    /**
     * Saves one observation and returns the long from f(). Because of OR REPLACE, an observation
     * whose key already exists replaces that row, and an id of 0 is stored with a NULL key.
     */
    @Override
    public final Object insertObservation(Observation observation, k8.d_2<? super Long> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                // c() comes before the try, so if it fails, neither o() nor l() runs.
                db.c();
                try {
                    long rowId = dao.__insertAdapterOfObservation.f(observation);
                    // Reached only when f() returns; an exception from f() skips it, l() still
                    // runs, and the exception leaves call().
                    db.o();
                    return rowId;
                } finally {
                    db.l();
                }
            }
        };
        return a2.b_2.v(this.__db, callable, continuation);
    }

    /**
     * Looks up the id stored in the row with the given rowid.
     */
    @Override
    public final Object getIdByRowId(long rowId, k8.d_2<? super Integer> continuation) {
        // Selects only id, which is why the result is read from column 0.
        x3.u_2 query = x3.u_2.e("SELECT id FROM observation WHERE rowid = ?", 1);
        query.K(rowId, 1);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                x3.s_2 db = ObservationDaoImpl.this.__db;
                Cursor cursor = x4.a_2.Q(db, query);
                try {
                    // Column 0 is id, the only column selected. A NULL id comes back as null, and
                    // so does a rowid that matches no row. The full-row readers, by contrast, read
                    // id with getInt and never produce null for it.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // Runs even when reading column 0 throws; query.k() follows the close.
                    cursor.close();
                    query.k();
                }
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }

    /**
     * Returns the row with the highest rowid, which need not be the latest localDateTime. An empty
     * table gives null.
     */
    @Override
    public final Object getLatestObservation(k8.d_2<? super Observation> continuation) {
        // LIMIT 1 means at most one row reaches the cursor.
        x3.u_2 query = x3.u_2.e("SELECT * FROM observation ORDER BY rowid DESC LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                x3.s_2 db = dao.__db;
                Cursor cursor = x4.a_2.Q(db, query);
                Observation result;
                try {
                    int idIndex = c1.b_2.Q(cursor, "id");
                    int uuidIndex = c1.b_2.Q(cursor, "uuid");
                    int speciesCodeIndex = c1.b_2.Q(cursor, "speciesCode");
                    int ringColorIndex = c1.b_2.Q(cursor, "ringColor");
                    int ringCodeIndex = c1.b_2.Q(cursor, "ringCode");
                    int ringCodeLongIndex = c1.b_2.Q(cursor, "ringCodeLong");
                    int ringTypeIndex = c1.b_2.Q(cursor, "ringType");
                    int projectIndex = c1.b_2.Q(cursor, "project");
                    int latitudeIndex = c1.b_2.Q(cursor, "latitude");
                    int longitudeIndex = c1.b_2.Q(cursor, "longitude");
                    int locationDescriptionIndex = c1.b_2.Q(cursor, "locationDescription");
                    int localDateTimeIndex = c1.b_2.Q(cursor, "localDateTime");
                    int remarksIndex = c1.b_2.Q(cursor, "remarks");
                    int behaviourCodeIndex = c1.b_2.Q(cursor, "behaviourCode");
                    int btgBehaviourCodeIndex = c1.b_2.Q(cursor, "btgBehaviourCode");
                    int uploadedToSiteIndex = c1.b_2.Q(cursor, "uploadedToSite");
                    int siteIdIndex = c1.b_2.Q(cursor, "siteId");
                    int moduleCodeIndex = c1.b_2.Q(cursor, "moduleCode");
                    int ringingCentreCodeIndex = c1.b_2.Q(cursor, "ringingCentreCode");
                    int conditionCodeIndex = c1.b_2.Q(cursor, "conditionCode");
                    int sexCodeIndex = c1.b_2.Q(cursor, "sexCode");
                    int ageCodeIndex = c1.b_2.Q(cursor, "ageCode");
                    int statusCodeIndex = c1.b_2.Q(cursor, "statusCode");
                    int directionCodeIndex = c1.b_2.Q(cursor, "directionCode");
                    int ringPositionCodeIndex = c1.b_2.Q(cursor, "ringPositionCode");
                    int placeCodeIndex = c1.b_2.Q(cursor, "placeCode");
                    int spotFinderUploadedIndex = c1.b_2.Q(cursor, "spotFinderUploaded");
                    int readabilityCodeIndex = c1.b_2.Q(cursor, "readabilityCode");
                    int locationTypeCodeIndex = c1.b_2.Q(cursor, "locationTypeCode");
                    int partnerCodeIndex = c1.b_2.Q(cursor, "partnerCode");
                    int breedingCertaintyCodeIndex = c1.b_2.Q(cursor, "breedingCertaintyCode");
                    int winterCollarCodeIndex = c1.b_2.Q(cursor, "winterCollarCode");
                    int eggsIndex = c1.b_2.Q(cursor, "eggs");
                    int chicksIndex = c1.b_2.Q(cursor, "chicks");
                    int metalInscriptionIndex = c1.b_2.Q(cursor, "metalInscription");
                    int ageChickOycCodeIndex = c1.b_2.Q(cursor, "ageChickOycCode");
                    int ageShortCodeIndex = c1.b_2.Q(cursor, "ageShortCode");
                    int copulationPositionCodeIndex = c1.b_2.Q(cursor, "copulationPositionCode");
                    int flockSizeIndex = c1.b_2.Q(cursor, "flockSize");
                    int flockSizeEstimateIndex = c1.b_2.Q(cursor, "flockSizeEstimate");
                    int capBlacknessIndex = c1.b_2.Q(cursor, "capBlackness");
                    int projectIdIndex = c1.b_2.Q(cursor, "projectId");
                    int crbMeasurementsUploadedIndex = c1.b_2.Q(cursor, "crbMeasurementsUploaded");
                    int btgApiCodeIndex = c1.b_2.Q(cursor, "btgApiCode");
                    int btgHabitatCodeIndex = c1.b_2.Q(cursor, "btgHabitatCode");
                    int nestIdIndex = c1.b_2.Q(cursor, "nestId");
                    int meadowIdIndex = c1.b_2.Q(cursor, "meadowId");
                    int sampleIndex = c1.b_2.Q(cursor, "sample");
                    int lookDotsIndex = c1.b_2.Q(cursor, "lookDots");
                    int sexBehaviourIndex = c1.b_2.Q(cursor, "sexBehaviour");
                    int statusFullGrownIndex = c1.b_2.Q(cursor, "statusFullGrown");
                    int lastChangedDateTimeIndex = c1.b_2.Q(cursor, "lastChangedDateTime");
                    int partnerUuidIndex = c1.b_2.Q(cursor, "partnerUuid");
                    int inscriptionIndex = c1.b_2.Q(cursor, "inscription");
                    int reportedIndex = c1.b_2.Q(cursor, "reported");
                    int uploadDateTimeIndex = c1.b_2.Q(cursor, "uploadDateTime");
                    int geeseOasUuidIndex = c1.b_2.Q(cursor, "geeseOasUuid");
                    int geeseAbdominalProfileCodeIndex = c1.b_2.Q(cursor, "geeseAbdominalProfileCode");
                    int geeseAliveOrDeadCodeIndex = c1.b_2.Q(cursor, "geeseAliveOrDeadCode");
                    int geeseFamilyUuidIndex = c1.b_2.Q(cursor, "geeseFamilyUuid");
                    int geeseGroupUuidIndex = c1.b_2.Q(cursor, "geeseGroupUuid");
                    // result starts as null so an empty table returns null.
                    result = null;
                    // Only one row can be present because of LIMIT 1.
                    if (cursor.moveToFirst()) {
                        int id = cursor.getInt(idIndex);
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
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        Sample sample = SampleConverter.toSample(sampleJson);
                        Integer lookDotsValue = cursor.isNull(lookDotsIndex) ? null : cursor.getInt(lookDotsIndex);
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
                        result = new Observation(id, uuid, speciesCode, ringColor, ringCode, ringCodeLong, ringType,
                                project, latitude, longitude, locationDescription, localDateTime, remarks, behaviourCode,
                                btgBehaviourCode, uploadedToSite, siteId, moduleCode, ringingCentreCode, conditionCode,
                                sexCode, ageCode, statusCode, directionCode, ringPositionCode, placeCode,
                                spotFinderUploaded, readabilityCode, locationTypeCode, partnerCode,
                                breedingCertaintyCode, winterCollarCode, eggs, chicks, metalInscription,
                                ageChickOycCode, ageShortCode, copulationPositionCode, flockSize, flockSizeEstimate,
                                capBlackness, projectId, crbMeasurementsUploaded, btgApiCode, btgHabitatCode, nestId,
                                meadowId, sample, lookDots, sexBehaviour, statusFullGrown, lastChangedDateTime,
                                partnerUuid, inscription, reported, uploadDateTime, geeseOasUuid,
                                geeseAbdominalProfileCode, geeseAliveOrDeadCode, geeseFamilyUuid, geeseGroupUuid);
                    }
                } finally {
                    // Closes the cursor and calls query.k() on every path once the cursor was
                    // opened.
                    cursor.close();
                    query.k();
                }
                return result;
            }
        };
        return a2.b_2.u(this.__db, signal, callable, continuation);
    }
}
