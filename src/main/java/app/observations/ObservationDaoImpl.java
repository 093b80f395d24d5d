/*
 * Maps Observation objects to rows of the observation table and back, offering each query or write
 * as a suspending call and the whole ordered table as a Flow. Writes bind all 61 fields through
 * the insertion adapter, pass a row to the update or delete adapter, run a shared statement, or
 * hand an SQL prefix and a list to a list-update callable. The inline write callables commit only
 * after their statement returns. Reads acquire a RoomSQLiteQuery, bind its arguments in
 * placeholder order and run a callable that turns cursor rows into Observation objects. Adapters
 * and statement holders are built once in the constructor and shared by all calls.
 */
package app.observations;

import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.SampleConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;
import kotlinx.coroutines.flow.Flow;



/**
 * Room DAO implementation for the {@code observation} table.
 */
public final class ObservationDaoImpl implements ObservationDao {
    /**
     * The readers use this field only for a null check. Decoding goes through the static
     * SampleConverter.toSample, and encoding goes through SampleConverter.fromSample in bind().
     */
    public final SampleConverter sampleConverter = new SampleConverter();
    /**
     * The one RoomDatabase behind every adapter, statement holder and callable in this class. The
     * readers reach it as dao.__db, and the constructor also stores the same object in database,
     * so both names lead to one connection pool and one transaction state.
     */
    public final RoomDatabase __db;
    /** The database under the name the reader callables use. */
    public final RoomDatabase database;
    /**
     * A raw EntityInsertionAdapter subclass built in the constructor. insertObservation is the one
     * method here that uses it, through insertAndReturnId(), so the INSERT OR REPLACE text and the
     * 61-position bind() below control every insert this DAO performs.
     */
    public final EntityInsertionAdapter __insertAdapterOfObservation;
    /**
     * Used only by updateObservation. Its handle() call returns the number of rows the update
     * touched, and that method passes the count back unchanged as its Integer result.
     */
    public final ObservationUpdateAdapter __updateAdapterOfObservation;
    /**
     * Used only by deleteObservation. handle() receives the whole Observation, and the count it
     * returns becomes that method's result.
     */
    public final ObservationDeleteAdapter __deleteAdapterOfObservation;
    /**
     * Holder for the statement that deleteAll runs. deleteAll acquires the statement, executes it
     * inside a transaction and releases it in the same finally block that ends the transaction.
     */
    public final DeleteAllStatement __preparedStmtOfDeleteAll;
    /**
     * The constructor also stores this holder in updateUploadedStatement, so code that uses either
     * name acquires from one holder and shares its cached statement.
     */
    public final UpdateUploadedStatement __preparedStmtOfUpdateUploaded;
    /**
     * Holder run by resetSpotFinderUploaded, which uses the same acquire, transaction and release
     * pattern as deleteAll.
     */
    public final UpdateSpotFinderStatement __preparedStmtOfResetSpotFinder;
    /**
     * Holder run by resetSiteIds, which uses the same acquire, transaction and release pattern as
     * deleteAll. The constructor fills it with an UpdateSiteUploadStatement.
     */
    public final UpdateSiteUploadStatement __preparedStmtOfResetSiteIds;
    /**
     * Filled with an UpdateSiteIdStatement and also stored in updateSiteIdStatement, so both
     * fields point to one holder object.
     */
    public final UpdateSiteIdStatement __preparedStmtOfUpdateSiteUpload;
    /** The shared statements under the names the update tasks use. */
    public final UpdateUploadedStatement updateUploadedStatement;
    public final UpdateSiteIdStatement updateSiteIdStatement;

    /**
     * Every statement holder is created once here, stored in a final field and shared by all calls
     * on this DAO. Methods that use a holder pair acquire() with release() around their work, as
     * deleteAll does.
     */
    public ObservationDaoImpl(RoomDatabase __db) {
        // __db and database receive the same argument. A callable that reads either field
        // therefore works against one database, and a transaction begun through one name is the
        // transaction seen through the other.
        this.__db = __db;
        this.database = __db;
        // The anonymous adapter keeps a reference to the enclosing DAO. bind() goes through that
        // reference (ObservationDaoImpl.this) to reach sampleConverter for column 48, so the
        // adapter cannot be created before the DAO's field initialisers have run.
        this.__insertAdapterOfObservation = new EntityInsertionAdapter(__db) {
            // Returns the same SQL text every time; the bind indexes in bind() are tied to its column
            // order.
            @Override
            public final String createQuery() {
                // The first placeholder is wrapped in nullif(?, 0). An observation whose id is 0
                // therefore reaches the database with a NULL key, not the value 0. Any non-zero id
                // is written unchanged. Because of OR REPLACE, writing an observation whose key or
                // other unique value already exists replaces that row instead of failing. The list
                // names 61 columns, and the bind indexes in bind() must follow it exactly: column n
                // of this list is placeholder n.
                return "INSERT OR REPLACE INTO `observation` (`id`,`uuid`,`speciesCode`,`ringColor`,`ringCode`,`ringCodeLong`,`ringType`,`project`,`latitude`,`longitude`,`locationDescription`,`localDateTime`,`remarks`,`behaviourCode`,`btgBehaviourCode`,`uploadedToSite`,`siteId`,`moduleCode`,`ringingCentreCode`,`conditionCode`,`sexCode`,`ageCode`,`statusCode`,`directionCode`,`ringPositionCode`,`placeCode`,`spotFinderUploaded`,`readabilityCode`,`locationTypeCode`,`partnerCode`,`breedingCertaintyCode`,`winterCollarCode`,`eggs`,`chicks`,`metalInscription`,`ageChickOycCode`,`ageShortCode`,`copulationPositionCode`,`flockSize`,`flockSizeEstimate`,`capBlackness`,`projectId`,`crbMeasurementsUploaded`,`btgApiCode`,`btgHabitatCode`,`nestId`,`meadowId`,`sample`,`lookDots`,`sexBehaviour`,`statusFullGrown`,`lastChangedDateTime`,`partnerUuid`,`inscription`,`reported`,`uploadDateTime`,`geeseOasUuid`,`geeseAbdominalProfileCode`,`geeseAliveOrDeadCode`,`geeseFamilyUuid`,`geeseGroupUuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // bind() sets all 61 positions on every call, each to a value or to NULL. A statement
            // reused for a second observation therefore keeps none of the first observation's
            // values.
            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // The adapter is declared without a type argument, so the entity arrives as
                // Object. Passing anything other than an Observation fails here with a
                // ClassCastException, before any position is bound.
                Observation observation = (Observation) entity;
                // id, speciesCode, latitude, longitude, siteId and the counters are primitive
                // fields, bound with no null test, so their columns always receive a number. Each
                // String field below takes a bindNull branch instead.
                statement.bindLong(1, observation.id);
                // uuid is the key that getObservationByUuid and the IN-list updates match on, and
                // getObservationsOnDate uses it as an exclusion. A null uuid is stored as SQL
                // NULL, and uuid = ? never matches NULL, so a row stored that way cannot be found
                // by uuid.
                String uuid = observation.uuid;
                if (uuid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, uuid);
                }
                // speciesCode is the first filter in getObservationsOnDate and
                // getObservationsByRing. getUnuploadedGriel compares it as a number against the
                // literal 100000, so that test does not depend on text ordering.
                statement.bindLong(3, observation.speciesCode);
                String ringColor = observation.ringColor;
                if (ringColor == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ringColor);
                }
                // getUnuploadedGriel keeps only rows whose ringCode does not contain a literal
                // question mark. A NULL ringCode makes NOT LIKE evaluate to NULL, so such a row is
                // left out of that query as well.
                String ringCode = observation.ringCode;
                if (ringCode == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, ringCode);
                }
                // getObservationsByRing matches ringCodeLong exactly, and
                // getUnuploadedCrbObservations requires it to differ from the empty string. A null
                // here is stored as NULL, which fails both the = test and the != test, so the row
                // drops out of both queries.
                String ringCodeLong = observation.ringCodeLong;
                if (ringCodeLong == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, ringCodeLong);
                }
                // getObservationsWithoutPlaceCode keeps only rows whose ringType is one of two
                // fixed literals. A NULL ringType matches neither, so such a row is not returned.
                String ringType = observation.ringType;
                if (ringType == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, ringType);
                }
                // project is the column that the CRB, GEESE and GRIEL queries compare against
                // fixed literals. Each comparison is an exact text match, and a NULL project fails
                // all of them.
                String project = observation.project;
                if (project == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, project);
                }
                // Latitude and longitude are stored as REAL values through bindDouble. A double
                // field has no null form, so an observation without a position is written as
                // whatever number the field holds.
                statement.bindDouble(9, observation.latitude);
                statement.bindDouble(10, observation.longitude);
                String locationDescription = observation.locationDescription;
                if (locationDescription == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, locationDescription);
                }
                // localDateTime is stored as text. ORDER BY localDateTime, the > test in
                // getUnuploadedCrbObservations and the LIKE tests all compare characters, not the
                // times the text stands for, so the stored layout decides the order.
                String localDateTime = observation.localDateTime;
                if (localDateTime == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, localDateTime);
                }
                String remarks = observation.remarks;
                if (remarks == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, remarks);
                }
                String behaviourCode = observation.behaviourCode;
                if (behaviourCode == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, behaviourCode);
                }
                String btgBehaviourCode = observation.btgBehaviourCode;
                if (btgBehaviourCode == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, btgBehaviourCode);
                }
                // Several queries select rows whose uploadedToSite equals the empty string, and
                // getUnuploadedGeese matches one fixed site value. A null field is stored as NULL,
                // which neither test matches, so such a row is outside all of those queries.
                String uploadedToSite = observation.uploadedToSite;
                if (uploadedToSite == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, uploadedToSite);
                }
                // getCrbSiteObservations selects siteId > 0, so rows written with the default 0
                // are excluded from it.
                statement.bindLong(17, observation.siteId);
                String moduleCode = observation.moduleCode;
                if (moduleCode == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, moduleCode);
                }
                // getUnuploadedGriel requires ringingCentreCode != ''. A NULL stored here fails
                // that comparison just as an empty string does.
                String ringingCentreCode = observation.ringingCentreCode;
                if (ringingCentreCode == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, ringingCentreCode);
                }
                String conditionCode = observation.conditionCode;
                if (conditionCode == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, conditionCode);
                }
                // getUnuploadedGeese tests sexCode <> '' as one of its three OR-ed conditions. A
                // NULL sexCode makes that one condition unknown, but the row can still pass
                // through one of the others.
                String sexCode = observation.sexCode;
                if (sexCode == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, sexCode);
                }
                String ageCode = observation.ageCode;
                if (ageCode == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, ageCode);
                }
                String statusCode = observation.statusCode;
                if (statusCode == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, statusCode);
                }
                String directionCode = observation.directionCode;
                if (directionCode == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, directionCode);
                }
                String ringPositionCode = observation.ringPositionCode;
                if (ringPositionCode == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, ringPositionCode);
                }
                // getObservationsWithoutPlaceCode looks for placeCode = ''. A null placeCode is
                // stored as NULL, so that query does not return the row even though no code is
                // set.
                String placeCode = observation.placeCode;
                if (placeCode == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, placeCode);
                }
                // Booleans are stored as 1 for true and 0 for false.
                // getSpotFinderPendingObservations and getCrbSiteObservations compare these
                // columns with 0, and the readers turn any non-zero value back into true, so a
                // stored 2 would also read as true.
                statement.bindLong(27, (long) (observation.spotFinderUploaded ? 1 : 0));
                // readabilityCode appears in two text comparisons: != '8' in
                // getUnuploadedCrbObservations and < '2' in getUnuploadedGriel. Both compare
                // strings, not numbers, and a NULL value fails both.
                String readabilityCode = observation.readabilityCode;
                if (readabilityCode == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, readabilityCode);
                }
                String locationTypeCode = observation.locationTypeCode;
                if (locationTypeCode == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, locationTypeCode);
                }
                // getUnuploadedGeese checks partnerCode <> '' as one of its OR-ed conditions, so a
                // stored empty string and a NULL both fail that single test.
                String partnerCode = observation.partnerCode;
                if (partnerCode == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, partnerCode);
                }
                String breedingCertaintyCode = observation.breedingCertaintyCode;
                if (breedingCertaintyCode == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, breedingCertaintyCode);
                }
                String winterCollarCode = observation.winterCollarCode;
                if (winterCollarCode == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, winterCollarCode);
                }
                // The counters are stored as integers with no null form. getUnuploadedGeese tests
                // chicks >= 0, which a default of 0 satisfies.
                statement.bindLong(33, observation.eggs);
                statement.bindLong(34, observation.chicks);
                String metalInscription = observation.metalInscription;
                if (metalInscription == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, metalInscription);
                }
                String ageChickOycCode = observation.ageChickOycCode;
                if (ageChickOycCode == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, ageChickOycCode);
                }
                String ageShortCode = observation.ageShortCode;
                if (ageShortCode == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, ageShortCode);
                }
                // Position 38 is the copulationPositionCode column. Only the index links the two,
                // so moving this block or renumbering it breaks the mapping without any compile
                // error.
                String sexCopulationCode = observation.copulationPositionCode;
                if (sexCopulationCode == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, sexCopulationCode);
                }
                statement.bindLong(39, observation.flockSize);
                statement.bindLong(40, observation.flockSizeEstimate);
                statement.bindLong(41, observation.capBlackness);
                // projectId is tested by getUnuploadedCrbObservations (projectId > 0) and by
                // getPreviousUnuploadedObservation (projectId = 1001), both as numbers.
                statement.bindLong(42, observation.projectId);
                // Stored as 1 or 0 like the other booleans. getCrbSiteObservations selects only
                // rows where this column is 0, so writing true here removes the row from that
                // query.
                statement.bindLong(43, (long) (observation.crbMeasurementsUploaded ? 1 : 0));
                String btgApiCode = observation.btgApiCode;
                if (btgApiCode == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, btgApiCode);
                }
                String btgHabitatCode = observation.btgHabitatCode;
                if (btgHabitatCode == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, btgHabitatCode);
                }
                // nestId is the only field bound from a long. The readers read it back with
                // getLong, while meadowId and the other counters use getInt.
                statement.bindLong(46, observation.nestId);
                statement.bindLong(47, observation.meadowId);
                // The sample is stored as JSON text.
                SampleConverter converter = ObservationDaoImpl.this.sampleConverter;
                Sample sample = observation.sample;
                // getClass() on the converter throws NullPointerException if the reference is
                // null, before fromSample is reached. It has no other effect on the statement.
                converter.getClass();
                // Unlike the String fields, column 48 has no null branch. The sample, null or not,
                // is always handed to the JSON encoding of Sample?, and its output is bound as
                // text. Every reader decodes this column with SampleConverter.toSample, so the
                // writing and reading sides must agree on the same format.
                statement.bindString(48, converter.fromSample(sample));
                // lookDots is the one nullable Boolean. Null is stored as NULL, true as 1 and
                // false as 0, so the column keeps three states, and every reader rebuilds the same
                // three.
                Boolean lookDots = observation.lookDots;
                Integer lookDotsValue;
                if (lookDots == null) {
                    lookDotsValue = null;
                } else {
                    lookDotsValue = lookDots.booleanValue() ? 1 : 0;
                }
                // This second null test is on the converted Integer, which is null exactly when
                // lookDots was null. For example, Boolean.FALSE becomes 0 and is bound as the long
                // 0, not as NULL.
                if (lookDotsValue == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindLong(49, lookDotsValue.intValue());
                }
                // The field sexBehaviour is written to the column of that name at position 50. The
                // readers pass that column back through the matching constructor slot.
                String sexBehaviourCode = observation.sexBehaviour;
                if (sexBehaviourCode == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, sexBehaviourCode);
                }
                // In the same way, statusFullGrown is written to the statusFullGrown column at
                // position 51.
                String statusFullGrownCode = observation.statusFullGrown;
                if (statusFullGrownCode == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindString(51, statusFullGrownCode);
                }
                String lastChangedDateTime = observation.lastChangedDateTime;
                if (lastChangedDateTime == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindString(52, lastChangedDateTime);
                }
                String partnerUuid = observation.partnerUuid;
                if (partnerUuid == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindString(53, partnerUuid);
                }
                String inscription = observation.inscription;
                if (inscription == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindString(54, inscription);
                }
                // reported is bound from the primitive boolean as 1 or 0. setReported later
                // rewrites this column for a chosen set of ids without touching any other column.
                statement.bindLong(55, (long) (observation.reported ? 1 : 0));
                String uploadDateTime = observation.uploadDateTime;
                if (uploadDateTime == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, uploadDateTime);
                }
                // getPendingGeeseObservations and getUnuploadedGeese both require geeseOasUuid =
                // '', and getGeeseByOasUuid matches it exactly. A null here is stored as NULL and
                // matches none of the three.
                String geeseOasUuid = observation.geeseOasUuid;
                if (geeseOasUuid == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindString(57, geeseOasUuid);
                }
                String geeseAbdominalProfileCode = observation.geeseAbdominalProfileCode;
                if (geeseAbdominalProfileCode == null) {
                    statement.bindNull(58);
                } else {
                    statement.bindString(58, geeseAbdominalProfileCode);
                }
                String geeseAliveOrDeadCode = observation.geeseAliveOrDeadCode;
                if (geeseAliveOrDeadCode == null) {
                    statement.bindNull(59);
                } else {
                    statement.bindString(59, geeseAliveOrDeadCode);
                }
                // addFamilyLinks and removeFamilyLinks rewrite this column for rows matched by
                // uuid. removeFamilyLinks passes the empty string as the value for this column, so
                // an unlinked row holds '' rather than NULL.
                String geeseFamilyUuid = observation.geeseFamilyUuid;
                if (geeseFamilyUuid == null) {
                    statement.bindNull(60);
                } else {
                    statement.bindString(60, geeseFamilyUuid);
                }
                // This is the last of the 61 placeholders. A new column needs an entry in the
                // createQuery() list, a bind at index 62 here, and a read in the cursor converter
                // and in every inline reader below.
                String geeseGroupUuid = observation.geeseGroupUuid;
                if (geeseGroupUuid == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, geeseGroupUuid);
                }
            }
        };
        // Every adapter and holder receives the same __db. Creating them once here is what lets
        // all calls on this DAO share them and reuse their compiled statements.
        this.__updateAdapterOfObservation = new ObservationUpdateAdapter(__db);
        this.__deleteAdapterOfObservation = new ObservationDeleteAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllStatement(__db);
        this.__preparedStmtOfUpdateUploaded = new UpdateUploadedStatement(__db);
        this.__preparedStmtOfResetSpotFinder = new UpdateSpotFinderStatement(__db);
        this.__preparedStmtOfResetSiteIds = new UpdateSiteUploadStatement(__db);
        this.__preparedStmtOfUpdateSiteUpload = new UpdateSiteIdStatement(__db);
        // After these two lines, each alias field and its counterpart name one holder object.
        // Changing one assignment without the other would split them into separate holders.
        this.updateUploadedStatement = this.__preparedStmtOfUpdateUploaded;
        this.updateSiteIdStatement = this.__preparedStmtOfUpdateSiteUpload;
    }

    /**
     * Writes all columns of an existing observation (found by id) and returns the number of rows
     * changed: 0 when no observation has that id.
     */
    @Override
    public final Object updateObservation(Observation observation, Continuation<? super Integer> continuation) {
        // The second argument is true for every write in this class and false for every read. No
        // CancellationSignal is passed here, so the write is not tied to a signal.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The transaction is begun inside call(), on whatever thread CoroutinesRoom runs
                // the callable. beginTransaction, the update and endTransaction therefore all
                // happen on that one thread.
                __db.beginTransaction();
                try {
                    // handle() runs the adapter's update for this one entity. The count is kept in
                    // a local so it can be returned after the success mark, once the try block has
                    // completed.
                    int count = __updateAdapterOfObservation.handle(observation);
                    // Marking success only after handle() returns means an exception from the
                    // update leaves the transaction unmarked, and endTransaction then rolls it
                    // back.
                    __db.setTransactionSuccessful();
                    return count;
                } finally {
                    // endTransaction() commits only when setTransactionSuccessful() ran after
                    // beginTransaction(). Otherwise it rolls back, so a failed update leaves the
                    // table unchanged.
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Builds an observation from the current cursor row; missing columns get default values.
     */
    public static Observation access$__entityCursorConverter_nlBravaviaModelsObservation(ObservationDaoImpl dao, Cursor cursor) {
        // getClass() on dao throws NullPointerException at once for a null DAO, before any column
        // is looked up.
        dao.getClass();
        // getColumnIndex returns -1 for a column the cursor lacks instead of throwing. That lets
        // runRawQuery accept SELECTs that name only some columns of the table.
        int idIndex = CursorUtil.getColumnIndex(cursor, "id");
        int uuidIndex = CursorUtil.getColumnIndex(cursor, "uuid");
        int speciesCodeIndex = CursorUtil.getColumnIndex(cursor, "speciesCode");
        int ringColorIndex = CursorUtil.getColumnIndex(cursor, "ringColor");
        int ringCodeIndex = CursorUtil.getColumnIndex(cursor, "ringCode");
        int ringCodeLongIndex = CursorUtil.getColumnIndex(cursor, "ringCodeLong");
        int ringTypeIndex = CursorUtil.getColumnIndex(cursor, "ringType");
        int projectIndex = CursorUtil.getColumnIndex(cursor, "project");
        int latitudeIndex = CursorUtil.getColumnIndex(cursor, "latitude");
        int longitudeIndex = CursorUtil.getColumnIndex(cursor, "longitude");
        int locationDescriptionIndex = CursorUtil.getColumnIndex(cursor, "locationDescription");
        int localDateTimeIndex = CursorUtil.getColumnIndex(cursor, "localDateTime");
        int remarksIndex = CursorUtil.getColumnIndex(cursor, "remarks");
        int behaviourCodeIndex = CursorUtil.getColumnIndex(cursor, "behaviourCode");
        int btgBehaviourCodeIndex = CursorUtil.getColumnIndex(cursor, "btgBehaviourCode");
        int uploadedToSiteIndex = CursorUtil.getColumnIndex(cursor, "uploadedToSite");
        int siteIdIndex = CursorUtil.getColumnIndex(cursor, "siteId");
        int moduleCodeIndex = CursorUtil.getColumnIndex(cursor, "moduleCode");
        int ringingCentreCodeIndex = CursorUtil.getColumnIndex(cursor, "ringingCentreCode");
        int conditionCodeIndex = CursorUtil.getColumnIndex(cursor, "conditionCode");
        int sexCodeIndex = CursorUtil.getColumnIndex(cursor, "sexCode");
        int ageCodeIndex = CursorUtil.getColumnIndex(cursor, "ageCode");
        int statusCodeIndex = CursorUtil.getColumnIndex(cursor, "statusCode");
        int directionCodeIndex = CursorUtil.getColumnIndex(cursor, "directionCode");
        int ringPositionCodeIndex = CursorUtil.getColumnIndex(cursor, "ringPositionCode");
        int placeCodeIndex = CursorUtil.getColumnIndex(cursor, "placeCode");
        int spotFinderUploadedIndex = CursorUtil.getColumnIndex(cursor, "spotFinderUploaded");
        int readabilityCodeIndex = CursorUtil.getColumnIndex(cursor, "readabilityCode");
        int locationTypeCodeIndex = CursorUtil.getColumnIndex(cursor, "locationTypeCode");
        int partnerCodeIndex = CursorUtil.getColumnIndex(cursor, "partnerCode");
        int breedingCertaintyCodeIndex = CursorUtil.getColumnIndex(cursor, "breedingCertaintyCode");
        int winterCollarCodeIndex = CursorUtil.getColumnIndex(cursor, "winterCollarCode");
        int eggsIndex = CursorUtil.getColumnIndex(cursor, "eggs");
        int chicksIndex = CursorUtil.getColumnIndex(cursor, "chicks");
        int metalInscriptionIndex = CursorUtil.getColumnIndex(cursor, "metalInscription");
        int ageChickOycCodeIndex = CursorUtil.getColumnIndex(cursor, "ageChickOycCode");
        int ageShortCodeIndex = CursorUtil.getColumnIndex(cursor, "ageShortCode");
        int copulationPositionCodeIndex = CursorUtil.getColumnIndex(cursor, "copulationPositionCode");
        int flockSizeIndex = CursorUtil.getColumnIndex(cursor, "flockSize");
        int flockSizeEstimateIndex = CursorUtil.getColumnIndex(cursor, "flockSizeEstimate");
        int capBlacknessIndex = CursorUtil.getColumnIndex(cursor, "capBlackness");
        int projectIdIndex = CursorUtil.getColumnIndex(cursor, "projectId");
        int crbMeasurementsUploadedIndex = CursorUtil.getColumnIndex(cursor, "crbMeasurementsUploaded");
        int btgApiCodeIndex = CursorUtil.getColumnIndex(cursor, "btgApiCode");
        int btgHabitatCodeIndex = CursorUtil.getColumnIndex(cursor, "btgHabitatCode");
        int nestIdIndex = CursorUtil.getColumnIndex(cursor, "nestId");
        int meadowIdIndex = CursorUtil.getColumnIndex(cursor, "meadowId");
        int sampleIndex = CursorUtil.getColumnIndex(cursor, "sample");
        int lookDotsIndex = CursorUtil.getColumnIndex(cursor, "lookDots");
        int sexBehaviourIndex = CursorUtil.getColumnIndex(cursor, "sexBehaviour");
        int statusFullGrownIndex = CursorUtil.getColumnIndex(cursor, "statusFullGrown");
        int lastChangedDateTimeIndex = CursorUtil.getColumnIndex(cursor, "lastChangedDateTime");
        int partnerUuidIndex = CursorUtil.getColumnIndex(cursor, "partnerUuid");
        int inscriptionIndex = CursorUtil.getColumnIndex(cursor, "inscription");
        int reportedIndex = CursorUtil.getColumnIndex(cursor, "reported");
        int uploadDateTimeIndex = CursorUtil.getColumnIndex(cursor, "uploadDateTime");
        int geeseOasUuidIndex = CursorUtil.getColumnIndex(cursor, "geeseOasUuid");
        int geeseAbdominalProfileCodeIndex = CursorUtil.getColumnIndex(cursor, "geeseAbdominalProfileCode");
        int geeseAliveOrDeadCodeIndex = CursorUtil.getColumnIndex(cursor, "geeseAliveOrDeadCode");
        int geeseFamilyUuidIndex = CursorUtil.getColumnIndex(cursor, "geeseFamilyUuid");
        int geeseGroupUuidIndex = CursorUtil.getColumnIndex(cursor, "geeseGroupUuid");
        // Each absent column falls back to a default: 0 for numbers, null for text, false for
        // booleans. For example, a raw query selecting only id and uuid gives an Observation whose
        // latitude is 0.0, whose ringCode is null and whose reported is false.
        int id = idIndex == -1 ? 0 : cursor.getInt(idIndex);
        String uuid = uuidIndex == -1 || cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
        int speciesCode = speciesCodeIndex == -1 ? 0 : cursor.getInt(speciesCodeIndex);
        String ringColor = ringColorIndex == -1 || cursor.isNull(ringColorIndex) ? null : cursor.getString(ringColorIndex);
        String ringCode = ringCodeIndex == -1 || cursor.isNull(ringCodeIndex) ? null : cursor.getString(ringCodeIndex);
        String ringCodeLong = ringCodeLongIndex == -1 || cursor.isNull(ringCodeLongIndex) ? null : cursor.getString(ringCodeLongIndex);
        String ringType = ringTypeIndex == -1 || cursor.isNull(ringTypeIndex) ? null : cursor.getString(ringTypeIndex);
        String project = projectIndex == -1 || cursor.isNull(projectIndex) ? null : cursor.getString(projectIndex);
        double latitude = latitudeIndex == -1 ? 0.0 : cursor.getDouble(latitudeIndex);
        // The test is written the other way round from latitude's, but the result matches: a
        // present column is read with getDouble, and an absent one yields 0.0.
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
        // An absent column gives false. A present one gives true for any non-zero integer, so the
        // values 1 and 5 both read as true.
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
        // nestId is the one value read with getLong, matching the bindLong of a long field in
        // bind(). Its absent-column default is 0L.
        long nestId = nestIdIndex == -1 ? 0L : cursor.getLong(nestIdIndex);
        int meadowId = meadowIdIndex == -1 ? 0 : cursor.getInt(meadowIdIndex);
        Sample sample;
        // An absent sample column yields null without calling toSample. A present column holding
        // NULL is passed to toSample as null, and SampleConverter decides what that produces.
        if (sampleIndex == -1) {
            sample = null;
        } else {
            String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
            dao.sampleConverter.getClass();
            sample = SampleConverter.toSample(sampleJson);
        }
        Boolean lookDots;
        // An absent lookDots column gives null, a stored NULL also gives null, a stored 0 gives
        // false and any other integer gives true, which mirrors the three states bind() writes.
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
        // Arguments are positional and follow the Observation constructor's parameter order. Every
        // inline reader below repeats the same 61-value order, so a change to the constructor must
        // be made in all of them.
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
     * Deletes through the shared delete-all statement and returns the Integer produced by
     * executeUpdateDelete(). That Integer comes back only when executeUpdateDelete() returns; an
     * exception from executeUpdateDelete() propagates out of call().
     */
    @Override
    public final Object deleteAll(Continuation<? super Integer> continuation) {
        // The callable is untyped, so the Integer it builds travels through CoroutinesRoom as
        // Object and is cast back on the coroutine side.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                // The holder stays the owner of the compiled statement. This callable only borrows
                // it between acquire() and release().
                SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfDeleteAll;
                // The statement comes from the shared holder and goes back through release() in
                // the finally block. Each call therefore pairs acquire() with release(), whether
                // executeUpdateDelete() returns or throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                RoomDatabase db = dao.__db;
                // beginTransaction() is called before the try. If it throws, neither
                // setTransactionSuccessful() nor endTransaction() runs and the statement is not
                // passed back.
                db.beginTransaction();
                Integer count;
                try {
                    // executeUpdateDelete() returns the number of rows the statement removed, and
                    // the int is boxed into the Integer declared above.
                    count = statement.executeUpdateDelete();
                    // setTransactionSuccessful() is reached only after executeUpdateDelete()
                    // returns. An exception from executeUpdateDelete() skips it and goes straight
                    // to the finally block.
                    db.setTransactionSuccessful();
                } finally {
                    // endTransaction() runs on every path once beginTransaction() has succeeded,
                    // and it runs before the statement is passed back to the holder.
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                // count is returned only after the finally block has ended the transaction and
                // released the statement. A thrown exception bypasses this line entirely.
                return count;
            }
        };
        // Writes pass no CancellationSignal, unlike every read in this class, which creates one
        // per call.
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Reads go through CoroutinesRoom.execute() with a new CancellationSignal made for this call
     * alone; the prepared query is handed to the callable.
     */
    @Override
    public final Object getCrbSiteObservations(Continuation continuation) {
        // The second argument to acquire() is the number of ? placeholders to bind. It is 0 here
        // because every filter value is a literal in the SQL text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE project = 'CRB' AND siteId > 0 AND crbMeasurementsUploaded = 0",
                0);
        CancellationSignal signal = new CancellationSignal();
        // The loader receives this DAO and the bound query. This method does not release the query
        // itself, so it must not be reused after the hand-over.
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * The list is passed on unchanged. An empty list is still sent through
     * CoroutinesRoom.execute() rather than being skipped here.
     */
    @Override
    public final Object removeFamilyLinks(List<String> list, Continuation<? super Integer> continuation) {
        // The empty string fills the SET placeholder, so rows with a listed uuid get an empty
        // geeseFamilyUuid, not NULL. The SQL text stops after IN, and the list supplies the rest
        // of the statement.
        ObservationListUpdateCallable callable = new ObservationListUpdateCallable(__db, "UPDATE observation SET geeseFamilyUuid = ? WHERE uuid IN ", "", list);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Selects CRB observations that have a project id, no upload target, a readabilityCode other
     * than '8', a non-empty ringCodeLong and a localDateTime later than a fixed literal. The
     * loader builds the list from the matching rows.
     */
    @Override
    public final Object getUnuploadedCrbObservations(Continuation continuation) {
        // localDateTime > literal is a text comparison, so it orders correctly only while stored
        // values share the literal's character layout. Rows with NULL in any tested column fail
        // their test and are excluded.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE project = 'CRB' AND projectId > 0 AND uploadedToSite = '' AND readabilityCode != '8' AND ringCodeLong != '' AND localDateTime > '2017-03-21'",
                0);
        CancellationSignal signal = new CancellationSignal();
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Finds the latest row, by rowid, that matches projectId = 1001 and uploadedToSite = '' and is
     * not the observation with the given id.
     */
    @Override
    public final Object getPreviousUnuploadedObservation(int id, Continuation continuation) {
        // For example, if rows with rowid 5, 6 and 7 all match and row 7 has the given id, row 6
        // is chosen. With no other match, the query yields no row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE projectId = 1001 AND uploadedToSite = '' AND id != ? ORDER BY rowid DESC LIMIT 1",
                1);
        // The int id is widened to long for bindLong. Placeholder 1 is the id != ? test, the only
        // placeholder in this query.
        query.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        ObservationQuery callable = new ObservationQuery(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Returns observations of one species whose localDateTime contains the given text, excluding
     * the one with the given uuid, newest text first with ties broken by the latest rowid.
     */
    @Override
    public final Object getObservationsOnDate(int speciesCode, String uuid, String date,
            Continuation continuation) {
        // Three placeholders, bound below in SQL order: speciesCode, uuid, then the text that LIKE
        // embeds between two % signs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE speciesCode = ? AND uuid != ? AND localDateTime LIKE '%'||?||'%' ORDER BY localDateTime DESC, rowid DESC",
                3);
        query.bindLong(1, speciesCode);
        // A null uuid is bound as NULL. uuid != NULL is never true in SQL, so that call returns an
        // empty list rather than every row of the species.
        if (uuid == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, uuid);
        }
        // date has no null branch. Its text is matched as a substring of localDateTime, and any %
        // or _ inside it acts as a LIKE wildcard.
        query.bindString(3, date);
        CancellationSignal signal = new CancellationSignal();
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Returns observations of one species with an exact ringCodeLong whose localDateTime contains
     * the given text. The SQL has no ORDER BY, so the list follows whatever order SQLite produces.
     */
    @Override
    public final Object getObservationsByRing(int speciesCode, String ringCodeLong, String date,
            Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE speciesCode = ? AND ringCodeLong = ? AND localDateTime LIKE '%'||?||'%'",
                3);
        query.bindLong(1, speciesCode);
        // A null ringCodeLong is bound as NULL, and ringCodeLong = NULL matches no row, so the
        // result is an empty list.
        if (ringCodeLong == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, ringCodeLong);
        }
        query.bindString(3, date);
        CancellationSignal signal = new CancellationSignal();
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Deletes every observation whose id is in the list and resolves with the count from the
     * list-update callable.
     */
    @Override
    public final Object deleteByIds(List<Integer> list, Continuation<? super Integer> continuation) {
        // null is passed where the UPDATE callers pass a SET value, because this DELETE text has
        // no placeholder before IN.
        ObservationListUpdateCallable callable = new ObservationListUpdateCallable(__db, "DELETE FROM observation WHERE id IN ", null, list);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Sets reported (0 or 1) on the observations of the ids; the value is bound before the list.
     */
    @Override
    public final Object setReported(int siteId, List<Integer> list, Continuation<? super Integer> continuation) {
        ObservationListUpdateCallable callable = new ObservationListUpdateCallable(__db, "UPDATE observation SET reported = ? WHERE id IN ", siteId, list);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Loads every observation whose spotFinderUploaded column is 0, which bind() writes for false.
     */
    @Override
    public final Object getSpotFinderPendingObservations(Continuation<? super List<Observation>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE spotFinderUploaded = 0", 0);
        CancellationSignal signal = new CancellationSignal();
        // The callable is created per call and captures this call's query, so two concurrent calls
        // never share a query object.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // The cursor is opened outside the try; if opening fails, there is no cursor to
                // close and query.release() is not reached either.
                Cursor cursor = DBUtil.query(db, query, false, null);
                // list is assigned inside the try. It is only read after the finally block when no
                // exception occurred, so the return below always sees it assigned.
                ArrayList list;
                try {
                    // getColumnIndexOrThrow fails for an absent column, unlike the cursor
                    // converter's -1 default. Because the query is SELECT *, every table column is
                    // present.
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
                    // The list is sized to the cursor's row count up front. An empty result gives
                    // an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    // moveToNext() starts before the first row, so the loop visits each row once
                    // and ends when it returns false.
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
                        // Column indexes were computed once before the loop, so each row only
                        // reads values. A non-zero stored integer reads as true.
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
                        // Read with getLong to match the long nestId field. The other counters
                        // around it are read with getInt.
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        String sampleJson = cursor.isNull(sampleIndex) ? null : cursor.getString(sampleIndex);
                        dao.sampleConverter.getClass();
                        // SampleConverter decodes the JSON text. A NULL column passes null into
                        // toSample, matching the cursor converter's handling of a present but
                        // empty column.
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
                        // Rows are appended in cursor order. The query has no ORDER BY, so that
                        // order is whatever SQLite yields.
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
                    // cursor.close() and query.release() run even when building a row throws. The
                    // query object was made for this call only and is not used again.
                    cursor.close();
                    query.release();
                }
                // The list is returned only after the finally block has closed the cursor and
                // released the query.
                return list;
            }
        };
        // The signal belongs to this call alone. It goes to CoroutinesRoom.execute, while
        // DBUtil.query above receives null for its own signal argument.
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Returns all observations whose geeseOasUuid equals the given text exactly.
     */
    @Override
    public final Object getGeeseByOasUuid(String geeseOasUuid, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE geeseOasUuid = ?", 1);
        // A null argument binds NULL, and geeseOasUuid = NULL matches no row, so the loader
        // returns nothing for it.
        if (geeseOasUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, geeseOasUuid);
        }
        CancellationSignal signal = new CancellationSignal();
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Deletes one observation through the delete adapter and returns the Integer from handle().
     */
    @Override
    public final Object deleteObservation(Observation observation, Continuation<? super Integer> continuation) {
        // The callable captures the observation passed in. handle() runs against it only when
        // CoroutinesRoom invokes call().
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // As in deleteAll, beginTransaction() comes before the try, so a failure there
                // skips both setTransactionSuccessful() and endTransaction().
                db.beginTransaction();
                try {
                    // The count is returned only after setTransactionSuccessful() has run. If
                    // handle() throws, endTransaction() still runs and the exception leaves call().
                    int count = dao.__deleteAdapterOfObservation.handle(observation) + 0;
                    // Reached only after handle() has returned, so the delete commits only when
                    // the adapter finished without an exception.
                    db.setTransactionSuccessful();
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // Runs as a write, with no CancellationSignal, like every other write here.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    /**
     * Hands this DAO and the site id to ObservationCrbUpdateTask and runs it as a write. The task
     * reaches the shared statement holders through the DAO.
     */
    @Override
    public final Object markCrbUploaded(int siteId, Continuation continuation) {
        ObservationCrbUpdateTask callable = new ObservationCrbUpdateTask(this, siteId);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * The list and site are passed on unchanged; an empty list still goes through execute().
     */
    @Override
    public final Object addFamilyLinks(List<String> list, String site, Continuation<? super Integer> continuation) {
        // site fills the SET placeholder, so every row whose uuid is in the list gets that text as
        // its geeseFamilyUuid. An empty list still runs the callable.
        ObservationListUpdateCallable callable = new ObservationListUpdateCallable(__db, "UPDATE observation SET geeseFamilyUuid = ? WHERE uuid IN ", site, list);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Returns a Flow of the whole table, newest localDateTime text first, with ties broken by the
     * latest rowid.
     */
    @Override
    public final Flow<List<Observation>> getObservationsFlow() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation ORDER BY localDateTime DESC, rowid DESC", 0);
        // Room re-runs the query each time it reports a change to one of these tables. Only
        // observation is listed, so changes to other tables do not make the Flow emit.
        String[] tableNames = {"observation"};
        // The bound query and this DAO go to ObservationLoader2. The Flow calls it on each run.
        ObservationLoader2 callable = new ObservationLoader2(this, query);
        return CoroutinesRoom.createFlow(__db, false, tableNames, callable);
    }

    /**
     * Loads the observation with the given id, or null when none exists.
     */
    @Override
    public final Object getObservationById(int observationId, Continuation<? super Observation> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE id = ?", 1);
        // The id is the only placeholder. An id with no row leads to the null result built below.
        query.bindLong(1, observationId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // The cursor is opened with no cancellation signal. If opening fails, the query is
                // never released here, because the try block has not been entered.
                Cursor cursor = DBUtil.query(db, query, false, null);
                Observation result;
                try {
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
                    // result starts as null and stays null when the cursor is empty. That null is
                    // what the caller receives for an unknown id.
                    result = null;
                    // moveToFirst() reads at most one row. If several rows matched, only the first
                    // is turned into an Observation.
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
                        // The sample JSON column is decoded through the same static toSample that
                        // the list readers use.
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
                    cursor.close();
                    query.release();
                }
                // Returns null when no row matched, otherwise the one Observation built from the
                // first row.
                return result;
            }
        };
        // Runs as a read with a signal that belongs only to this call.
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Builds an update task from this DAO and the three values and runs it as a write.
     */
    @Override
    public final Object updateUploadStatus(int id, String site, int siteId, Continuation continuation) {
        // The task takes its arguments in the order site, siteId, id, which differs from this
        // method's parameter order (id, site, siteId). Keep them aligned by name when editing.
        ObservationSiteUpdateTask callable = new ObservationSiteUpdateTask(this, site, siteId, id);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Loads GEESE-project observations with an empty uploadedToSite and an empty geeseOasUuid, in
     * cursor order.
     */
    @Override
    public final Object getPendingGeeseObservations(Continuation<? super List<Observation>> continuation) {
        // The line breaks and spaces in the SQL text are ignored by SQLite. The query has no
        // placeholders, so the count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM observation \n        WHERE project = 'GEESE' \n        AND uploadedToSite = ''\n        AND geeseOasUuid = ''\n        ",
                0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // Opened outside the try. A failure here leaves nothing to close and skips
                // query.release().
                Cursor cursor = DBUtil.query(db, query, false, null);
                ArrayList list;
                try {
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
                    // Presized from getCount(). No matching row yields an empty list.
                    list = new ArrayList<>(cursor.getCount());
                    // The loop reads each row once, in the order the query returns them, which is
                    // unspecified since there is no ORDER BY.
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
                        // Stored as 1 or 0. Any non-zero value reads back as true.
                        boolean crbMeasurementsUploaded = cursor.getInt(crbMeasurementsUploadedIndex) != 0;
                        String btgApiCode = cursor.isNull(btgApiCodeIndex) ? null : cursor.getString(btgApiCodeIndex);
                        String btgHabitatCode = cursor.isNull(btgHabitatCodeIndex) ? null : cursor.getString(btgHabitatCodeIndex);
                        long nestId = cursor.getLong(nestIdIndex);
                        int meadowId = cursor.getInt(meadowIdIndex);
                        // Read as nullable text. A NULL column reaches toSample as null.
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
                        // Each row becomes a new Observation appended to the list. A failure while
                        // building a row leaves the method through the finally block without
                        // returning a partial list.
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
                    // Closes the cursor and calls query.release() on every path, including a
                    // failure while reading a row.
                    cursor.close();
                    query.release();
                }
                // Returned after the cursor is closed and the query released, so the caller gets
                // fully built objects with no live cursor behind them.
                return list;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * The list is passed on unchanged; an empty list still goes through CoroutinesRoom.execute().
     */
    @Override
    public final Object removeLinkToGeeseGroup(List<String> list, Continuation<? super Integer> continuation) {
        // Passes the empty string as the new geeseGroupUuid for rows with a listed uuid, so
        // unlinked rows hold '' rather than NULL.
        ObservationListUpdateCallable callable = new ObservationListUpdateCallable(__db, "UPDATE observation SET geeseGroupUuid = ? WHERE uuid IN ", "", list);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Loads observations with an empty placeCode whose ringType is one of two fixed literals.
     */
    @Override
    public final Object getObservationsWithoutPlaceCode(Continuation continuation) {
        // IN ('M', 'ELSA') is an exact text match. A NULL ringType or NULL placeCode keeps the row
        // out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM observation \n        WHERE placeCode = '' \n        AND ringType in ('M', 'ELSA') \n        ",
                0);
        CancellationSignal signal = new CancellationSignal();
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Loads GRIEL observations with an empty upload target, a speciesCode below 100000, a
     * readabilityCode below '2' as text, a non-empty ringingCentreCode and no question mark in
     * ringCode.
     */
    @Override
    public final Object getUnuploadedGriel(Continuation continuation) {
        // The ? sits inside the quoted pattern '%?%', so it is a literal character, not a
        // placeholder, and the count is 0. readabilityCode < '2' compares text: '0', '1' and '10'
        // pass, '2' and '3' fail.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM observation \n        WHERE project = 'GRIEL' \n        AND uploadedToSite = '' \n        AND speciesCode < 100000 \n        AND readabilityCode < '2' \n        AND ringingCentreCode != '' \n        AND ringCode NOT LIKE '%?%'\n        ",
                0);
        CancellationSignal signal = new CancellationSignal();
        ObservationListLoader callable = new ObservationListLoader(this, query);
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Loads observations bound for one fixed site with no geeseOasUuid, oldest localDateTime text
     * first and then by rowid.
     */
    @Override
    public final Object getUnuploadedGeese(Continuation<? super List<Observation>> continuation) {
        // The three bracketed tests are joined by OR. A row with chicks 0 passes even when
        // partnerCode and sexCode are both empty, and ORDER BY without DESC sorts ascending.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE geeseOasUuid = '' AND uploadedToSite = 'www.geese.org' AND (partnerCode <> '' OR chicks >= 0 OR sexCode <> '') ORDER BY localDateTime, rowId ",
                0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // Opened outside the try. If opening fails, neither close() nor release() is
                // reached.
                Cursor cursor = DBUtil.query(db, query, false, null);
                ArrayList list;
                try {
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
                    // The capacity equals the cursor's row count. An empty result gives an empty
                    // list.
                    list = new ArrayList<>(cursor.getCount());
                    // The cursor follows the query's ascending localDateTime, rowid order, so the
                    // list keeps that order.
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
                        // The stored 1 or 0 becomes a primitive boolean. Any non-zero value reads
                        // as true.
                        boolean reported = cursor.getInt(reportedIndex) != 0;
                        String uploadDateTime = cursor.isNull(uploadDateTimeIndex) ? null : cursor.getString(uploadDateTimeIndex);
                        String geeseOasUuid = cursor.isNull(geeseOasUuidIndex) ? null : cursor.getString(geeseOasUuidIndex);
                        String geeseAbdominalProfileCode = cursor.isNull(geeseAbdominalProfileCodeIndex) ? null : cursor.getString(geeseAbdominalProfileCodeIndex);
                        String geeseAliveOrDeadCode = cursor.isNull(geeseAliveOrDeadCodeIndex) ? null : cursor.getString(geeseAliveOrDeadCodeIndex);
                        String geeseFamilyUuid = cursor.isNull(geeseFamilyUuidIndex) ? null : cursor.getString(geeseFamilyUuidIndex);
                        String geeseGroupUuid = cursor.isNull(geeseGroupUuidIndex) ? null : cursor.getString(geeseGroupUuidIndex);
                        // Appended in sorted order, so list index 0 holds the row with the
                        // smallest localDateTime text.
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
                    // Closes the cursor and calls query.release() even when a row fails to build.
                    cursor.close();
                    query.release();
                }
                // Returned after cleanup, never null.
                return list;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Runs a caller-built query and converts every row through the tolerant cursor converter, so
     * the query may select any subset of the table's columns.
     */
    @Override
    public final Object runRawQuery(SupportSQLiteQuery rawQuery, Continuation continuation) {
        CancellationSignal signal = new CancellationSignal();
        // A typed Callable whose result is the list of converted rows.
        Callable<List<Observation>> callable = new Callable<List<Observation>>() {
            @Override
            public List<Observation> call() {
                // The caller's SupportSQLiteQuery is run as given. Room learns nothing here about
                // which tables it reads.
                Cursor cursor = DBUtil.query(__db, rawQuery, false, null);
                try {
                    // Sized from getCount(). No rows gives an empty list.
                    List<Observation> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each row goes through the converter, which defaults absent columns
                        // instead of throwing. A row from a partial SELECT still becomes a full
                        // Observation.
                        result.add(access$__entityCursorConverter_nlBravaviaModelsObservation(ObservationDaoImpl.this, cursor));
                    }
                    return result;
                } finally {
                    // Only the cursor is closed. The query belongs to the caller, who created it,
                    // and is not released here.
                    cursor.close();
                }
            }
        };
        // Runs as a read with a signal made for this call only.
        return CoroutinesRoom.execute(__db, false, signal, callable, continuation);
    }

    /**
     * Same pattern as deleteAll, using the shared reset-site-ids statement; returns the Integer
     * from executeUpdateDelete().
     */
    @Override
    public final Object resetSiteIds(Continuation<? super Integer> continuation) {
        // The callable is built fresh per call. The holder it uses is the shared one created in
        // the constructor.
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfResetSiteIds;
                // acquire() here is paired with release() in the finally block, so the shared
                // holder gets its statement back even when executeUpdateDelete() throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                RoomDatabase db = dao.__db;
                // beginTransaction() runs after acquire() and before the try. If it throws, the
                // acquired statement is not handed back through release().
                db.beginTransaction();
                Integer count;
                try {
                    // executeUpdateDelete() returns the number of rows the statement changed, and
                    // that count is boxed into the Integer.
                    count = statement.executeUpdateDelete();
                    // Reached only after executeUpdateDelete() returns; an exception skips
                    // setTransactionSuccessful() but not endTransaction().
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // Released after endTransaction(), so the statement is handed back only once
                    // the transaction is closed.
                    sharedStatement.release(statement);
                }
                // Returned after the finally block. An exception skips this line.
                return count;
            }
        };
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Runs the shared reset-spot-finder statement in a transaction and returns how many rows it
     * changed.
     */
    @Override
    public final Object resetSpotFinderUploaded(Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                // The holder is shared with any other call of this method. acquire() below borrows
                // its statement for this call.
                SharedSQLiteStatement sharedStatement = dao.__preparedStmtOfResetSpotFinder;
                // Paired with release() in the finally block, on every path.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                RoomDatabase db = dao.__db;
                // Begun outside the try, so a failure here skips endTransaction() as well as
                // release().
                db.beginTransaction();
                Integer count;
                try {
                    // The changed-row count is boxed into the Integer that the callable returns.
                    count = statement.executeUpdateDelete();
                    // Skipped when executeUpdateDelete() throws; endTransaction() below still runs.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    sharedStatement.release(statement);
                }
                // Returned only after the transaction has ended and the statement has been
                // released.
                return count;
            }
        };
        // A write, so no CancellationSignal is passed.
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Loads the observation with the given uuid, or null when none matches.
     */
    @Override
    public final Object getObservationByUuid(String observationUuid, Continuation<? super Observation> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation WHERE uuid = ?", 1);
        // A null uuid binds NULL, and uuid = NULL matches no row, so the result is null.
        if (observationUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, observationUuid);
        }
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // Opened with no signal of its own. If opening throws, the query is not released
                // here.
                Cursor cursor = DBUtil.query(db, query, false, null);
                Observation result;
                try {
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
                    // Stays null when the cursor is empty, which becomes the method's null result.
                    result = null;
                    // Only the first row is read. If several rows share the uuid, the rest are
                    // ignored.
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
                        // The sample JSON goes through the same static decoder as in every other
                        // reader.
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
                    cursor.close();
                    query.release();
                }
                // Null when nothing matched, otherwise the first matching Observation.
                return result;
            }
        };
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Sets geeseGroupUuid to site for each row whose uuid is in the list, and returns the count
     * from the list-update callable.
     */
    @Override
    public final Object updateGeeseGroupAssignment(List<String> list, String site, Continuation<? super Integer> continuation) {
        // site fills the SET placeholder, bound before the list. An empty list still goes through
        // execute().
        ObservationListUpdateCallable callable = new ObservationListUpdateCallable(__db, "UPDATE observation SET geeseGroupUuid = ? WHERE uuid IN ", site, list);
        return CoroutinesRoom.execute(__db, true, callable, continuation);
    }

    /**
     * Saves one observation and returns the long from insertAndReturnId(). Because of OR REPLACE,
     * an observation whose key already exists replaces that row, and an id of 0 is stored with a
     * NULL key.
     */
    @Override
    public final Object insertObservation(Observation observation, Continuation<? super Long> continuation) {
        // The callable captures the observation. Binding and insert happen only when
        // CoroutinesRoom invokes call().
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // beginTransaction() comes before the try, so if it fails, neither
                // setTransactionSuccessful() nor endTransaction() runs.
                db.beginTransaction();
                try {
                    // insertAndReturnId() binds through bind() above and returns the SQLite rowid
                    // of the written row. getIdByRowId can turn that rowid back into the id
                    // column.
                    long rowId = dao.__insertAdapterOfObservation.insertAndReturnId(observation);
                    // Reached only when insertAndReturnId() returns; an exception from
                    // insertAndReturnId() skips it, endTransaction() still runs, and the exception
                    // leaves call().
                    db.setTransactionSuccessful();
                    // The long is boxed into a Long because call() returns Object.
                    return rowId;
                } finally {
                    db.endTransaction();
                }
            }
        };
        // Runs as a write, with no CancellationSignal.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    /**
     * Maps a rowid, for example one returned by insertObservation, to the id stored in that row.
     */
    @Override
    public final Object getIdByRowId(long rowId, Continuation<? super Integer> continuation) {
        // Only id is selected, so column 0 of the cursor is id. That is why the read below uses
        // index 0 with no name lookup.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM observation WHERE rowid = ?", 1);
        query.bindLong(1, rowId);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                RoomDatabase db = ObservationDaoImpl.this.__db;
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // Returns null when no row has that rowid or when the stored id is NULL. For
                    // example, a rowid that was never used gives null, not 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // Runs even when reading column 0 throws; query.release() follows the close.
                    cursor.close();
                    query.release();
                }
            }
        };
        // Runs as a read with its own CancellationSignal.
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }

    /**
     * Returns the observation with the highest rowid, or null when the table is empty.
     */
    @Override
    public final Object getLatestObservation(Continuation<? super Observation> continuation) {
        // ORDER BY rowid DESC LIMIT 1 keeps a single row, so the cursor holds zero or one row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM observation ORDER BY rowid DESC LIMIT 1", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() {
                ObservationDaoImpl dao = ObservationDaoImpl.this;
                RoomDatabase db = dao.__db;
                // Opened before the try. A failure here skips close() and release().
                Cursor cursor = DBUtil.query(db, query, false, null);
                Observation result;
                try {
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
                    // Null until a row is found, so an empty table gives a null result.
                    result = null;
                    // With LIMIT 1 there is at most one row. moveToFirst() returns false only for
                    // an empty table.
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
                        // Decoded by the same static toSample as in the other readers, so a stored
                        // NULL reaches it as null.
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
                    // Closes the cursor and calls query.release() on every path once the cursor
                    // was opened.
                    cursor.close();
                    query.release();
                }
                // Returns the single Observation, or null when the table had no rows.
                return result;
            }
        };
        // Runs as a read with a signal made only for this call.
        return CoroutinesRoom.execute(this.__db, false, signal, callable, continuation);
    }
}
