/*
 * Binds one Observation onto Room's UPDATE statement for the observation table. There is one
 * placeholder per column in SET order, and the id is bound again at the end for the WHERE clause.
 * Room's update adapter takes the SQL from createQuery and calls bind for each entity it writes,
 * so the positions used in bind must follow the column order of that SQL exactly. Nullable text
 * binds NULL or the string, numbers bind as long or double, booleans bind as 1 or 0, and the
 * sample is stored as the text SampleConverter makes of it.
 */
package app.observations;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.SampleConverter;
import nl.bravavia.models.Observation;

/**
 * Writes all 61 columns of an existing observation, found by its id (placeholder 62). The
 * values are bound as the insert of ObservationDaoImpl binds them.
 */
public final class ObservationUpdateAdapter extends EntityDeletionOrUpdateAdapter<Observation> {
    /**
     * One converter per adapter instance turns the sample into the text stored in the sample
     * column.
     */
    private final SampleConverter sampleConverter = new SampleConverter();

    public ObservationUpdateAdapter(RoomDatabase db) {
        // The database goes to Room's base adapter, which prepares the statement from createQuery.
        super(db);
    }

    @Override
    protected String createQuery() {
        // The id column is set from placeholder 1 and matched from placeholder 62, both taken from
        // the same field, so the row keeps its id. An id with no matching row changes nothing.
        // Under OR ABORT, a constraint violation aborts this statement and undoes its changes.
        return "UPDATE OR ABORT `observation` SET `id` = ?,`uuid` = ?,`speciesCode` = ?,`ringColor` = ?,`ringCode` = ?,`ringCodeLong` = ?,`ringType` = ?,`project` = ?,`latitude` = ?,`longitude` = ?,`locationDescription` = ?,`localDateTime` = ?,`remarks` = ?,`behaviourCode` = ?,`btgBehaviourCode` = ?,`uploadedToSite` = ?,`siteId` = ?,`moduleCode` = ?,`ringingCentreCode` = ?,`conditionCode` = ?,`sexCode` = ?,`ageCode` = ?,`statusCode` = ?,`directionCode` = ?,`ringPositionCode` = ?,`placeCode` = ?,`spotFinderUploaded` = ?,`readabilityCode` = ?,`locationTypeCode` = ?,`partnerCode` = ?,`breedingCertaintyCode` = ?,`winterCollarCode` = ?,`eggs` = ?,`chicks` = ?,`metalInscription` = ?,`ageChickOycCode` = ?,`ageShortCode` = ?,`copulationPositionCode` = ?,`flockSize` = ?,`flockSizeEstimate` = ?,`capBlackness` = ?,`projectId` = ?,`crbMeasurementsUploaded` = ?,`btgApiCode` = ?,`btgHabitatCode` = ?,`nestId` = ?,`meadowId` = ?,`sample` = ?,`lookDots` = ?,`sexBehaviour` = ?,`statusFullGrown` = ?,`lastChangedDateTime` = ?,`partnerUuid` = ?,`inscription` = ?,`reported` = ?,`uploadDateTime` = ?,`geeseOasUuid` = ?,`geeseAbdominalProfileCode` = ?,`geeseAliveOrDeadCode` = ?,`geeseFamilyUuid` = ?,`geeseGroupUuid` = ? WHERE `id` = ?";
    }

    /**
     * Placeholders count from 1 and follow the SET list, so field n of the SQL is bound at index
     * n.
     */
    @Override
    protected void bind(SupportSQLiteStatement statement, Observation entity) {
        // The id sits at the first position of the SET list; the WHERE clause takes the same value
        // again at 62.
        statement.bindLong(1, entity.id);
        // Every nullable text field follows this pattern: a null field binds SQL NULL, and any
        // other value binds its string.
        if (entity.uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.uuid);
        }
        // speciesCode binds as a long with no null branch.
        statement.bindLong(3, entity.speciesCode);
        if (entity.ringColor == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.ringColor);
        }
        if (entity.ringCode == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.ringCode);
        }
        if (entity.ringCodeLong == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.ringCodeLong);
        }
        if (entity.ringType == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.ringType);
        }
        if (entity.project == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.project);
        }
        // The coordinates bind as doubles, so a position of 0.0 is stored as 0.0, not NULL.
        statement.bindDouble(9, entity.latitude);
        statement.bindDouble(10, entity.longitude);
        if (entity.locationDescription == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.locationDescription);
        }
        if (entity.localDateTime == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.localDateTime);
        }
        if (entity.remarks == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.remarks);
        }
        if (entity.behaviourCode == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, entity.behaviourCode);
        }
        if (entity.btgBehaviourCode == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.btgBehaviourCode);
        }
        if (entity.uploadedToSite == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.uploadedToSite);
        }
        // siteId binds as a long and never as NULL.
        statement.bindLong(17, entity.siteId);
        if (entity.moduleCode == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, entity.moduleCode);
        }
        if (entity.ringingCentreCode == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.ringingCentreCode);
        }
        if (entity.conditionCode == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.conditionCode);
        }
        if (entity.sexCode == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.sexCode);
        }
        if (entity.ageCode == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.ageCode);
        }
        if (entity.statusCode == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.statusCode);
        }
        if (entity.directionCode == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, entity.directionCode);
        }
        if (entity.ringPositionCode == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, entity.ringPositionCode);
        }
        if (entity.placeCode == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, entity.placeCode);
        }
        // Booleans are stored as numbers: true writes 1 and false writes 0.
        statement.bindLong(27, entity.spotFinderUploaded ? 1 : 0);
        if (entity.readabilityCode == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, entity.readabilityCode);
        }
        if (entity.locationTypeCode == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, entity.locationTypeCode);
        }
        if (entity.partnerCode == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, entity.partnerCode);
        }
        if (entity.breedingCertaintyCode == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, entity.breedingCertaintyCode);
        }
        if (entity.winterCollarCode == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, entity.winterCollarCode);
        }
        // eggs and chicks bind as longs, so a count of 0 is stored as 0, not NULL.
        statement.bindLong(33, entity.eggs);
        statement.bindLong(34, entity.chicks);
        if (entity.metalInscription == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, entity.metalInscription);
        }
        if (entity.ageChickOycCode == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, entity.ageChickOycCode);
        }
        if (entity.ageShortCode == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, entity.ageShortCode);
        }
        if (entity.copulationPositionCode == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, entity.copulationPositionCode);
        }
        // flockSize through projectId are plain numbers and never bind NULL.
        statement.bindLong(39, entity.flockSize);
        statement.bindLong(40, entity.flockSizeEstimate);
        statement.bindLong(41, entity.capBlackness);
        statement.bindLong(42, entity.projectId);
        // The 1/0 encoding again, for whether the CRB measurements were uploaded.
        statement.bindLong(43, entity.crbMeasurementsUploaded ? 1 : 0);
        if (entity.btgApiCode == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, entity.btgApiCode);
        }
        if (entity.btgHabitatCode == null) {
            statement.bindNull(45);
        } else {
            statement.bindString(45, entity.btgHabitatCode);
        }
        statement.bindLong(46, entity.nestId);
        statement.bindLong(47, entity.meadowId);
        // The sample is stored as the text fromSample produces, passed to bindString with no null
        // branch.
        statement.bindString(48, sampleConverter.fromSample(entity.sample));
        // lookDots is a nullable boolean: null writes NULL, true writes 1 and false writes 0, so
        // all three states are stored.
        if (entity.lookDots == null) {
            statement.bindNull(49);
        } else {
            statement.bindLong(49, entity.lookDots ? 1 : 0);
        }
        if (entity.sexBehaviour == null) {
            statement.bindNull(50);
        } else {
            statement.bindString(50, entity.sexBehaviour);
        }
        if (entity.statusFullGrown == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, entity.statusFullGrown);
        }
        // lastChangedDateTime and uploadDateTime are stored as the text the entity holds; no
        // formatting happens here.
        if (entity.lastChangedDateTime == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, entity.lastChangedDateTime);
        }
        if (entity.partnerUuid == null) {
            statement.bindNull(53);
        } else {
            statement.bindString(53, entity.partnerUuid);
        }
        if (entity.inscription == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, entity.inscription);
        }
        // reported is a plain boolean, so it always writes 1 or 0.
        statement.bindLong(55, entity.reported ? 1 : 0);
        if (entity.uploadDateTime == null) {
            statement.bindNull(56);
        } else {
            statement.bindString(56, entity.uploadDateTime);
        }
        // The geese links (OAS, family and group uuids) are nullable text, so an observation
        // linked to none of them writes NULL to those columns.
        if (entity.geeseOasUuid == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, entity.geeseOasUuid);
        }
        if (entity.geeseAbdominalProfileCode == null) {
            statement.bindNull(58);
        } else {
            statement.bindString(58, entity.geeseAbdominalProfileCode);
        }
        if (entity.geeseAliveOrDeadCode == null) {
            statement.bindNull(59);
        } else {
            statement.bindString(59, entity.geeseAliveOrDeadCode);
        }
        if (entity.geeseFamilyUuid == null) {
            statement.bindNull(60);
        } else {
            statement.bindString(60, entity.geeseFamilyUuid);
        }
        if (entity.geeseGroupUuid == null) {
            statement.bindNull(61);
        } else {
            statement.bindString(61, entity.geeseGroupUuid);
        }
        // This is the value for WHERE `id` = ? at the end of createQuery. Adding or removing a
        // column means moving this index and every index after the changed column.
        statement.bindLong(62, entity.id);
    }
}
