/*
 * Builds the concrete Room database for eight tables: fav_area, fav_species, preferred_module,
 * project_variable, observation, geeseoas, geesefamily and geesegroup. createOpenHelper() wraps a
 * delegate in a RoomOpenHelper and hands it to the configuration's open-helper factory. That
 * delegate creates the schema on a fresh file, checks every table against an expected description
 * on open, drops the tables on a destructive migration, and passes lifecycle events on to the
 * registered callbacks. The same table names are repeated in createAllTables(),
 * onValidateSchema(), dropAllTables(), createInvalidationTracker() and clearAllTables(), so a
 * schema change has to be made in each of them. The DAO getters create one instance each on first
 * use, guarded by this object's monitor.
 */
package nl.bravavia.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.observations.FavAreaDao;
import app.observations.FavAreaDaoImpl;
import app.observations.FavSpeciesDao;
import app.observations.FavoriteSpeciesDao;
import app.observations.GeeseDao;
import app.observations.GeeseDaoImpl;
import app.observations.ObservationDao;
import app.observations.ObservationDaoImpl;
import app.observations.PreferredModuleDao;
import app.observations.PreferredModuleDaoImpl;
import app.observations.ProjectVariableDao;
import app.observations.ProjectVariableQueries;

/**
 * The unchecked and rawtypes warnings come from the raw HashSet values built for the foreign-key
 * sets in onValidateSchema().
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class BravaViaDatabase_Impl extends BravaViaDatabase {
  // Each DAO field stays null until its getter first runs, and from then on it holds the one
  // instance that getter returns. volatile lets the unlocked null check in the getter see a fully
  // built object that another thread published.
  public volatile ObservationDaoImpl _observationDao;

  public volatile FavAreaDaoImpl _favAreaDao;

  public volatile FavoriteSpeciesDao _favSpeciesDao;

  public volatile PreferredModuleDaoImpl _preferredModuleDao;

  public volatile ProjectVariableDao _projectVariableQueries;

  public volatile GeeseDaoImpl _geeseDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 58 passed to Delegate is the schema version this helper reports. The final argument is
    // the same literal that createAllTables() writes into room_master_table, so a database created
    // here passes the identity comparison RoomOpenHelper makes when it opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(58) {
      // Creates all tables and the index of the schema.
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // Each statement is a separate execSQL call, and no column here has a foreign key, so the
        // tables can be created in any order. The only index is created after the observation
        // table because it depends on that table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fav_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `fav_species` (`speciesCode` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `preferred_module` (`speciesCode` INTEGER NOT NULL, `moduleCode` TEXT NOT NULL, PRIMARY KEY(`speciesCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `project_variable` (`projectId` INTEGER NOT NULL, `variableId` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `variableId`))");
        // CREATE TABLE IF NOT EXISTS alters nothing when the table is already there, so a changed
        // column list here reaches only freshly created tables. An older table with other columns
        // is then reported by onValidateSchema() instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS `observation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `speciesCode` INTEGER NOT NULL, `ringColor` TEXT NOT NULL, `ringCode` TEXT NOT NULL, `ringCodeLong` TEXT NOT NULL, `ringType` TEXT NOT NULL, `project` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `locationDescription` TEXT NOT NULL, `localDateTime` TEXT NOT NULL, `remarks` TEXT NOT NULL, `behaviourCode` TEXT NOT NULL, `btgBehaviourCode` TEXT NOT NULL, `uploadedToSite` TEXT NOT NULL, `siteId` INTEGER NOT NULL, `moduleCode` TEXT NOT NULL, `ringingCentreCode` TEXT NOT NULL, `conditionCode` TEXT NOT NULL, `sexCode` TEXT NOT NULL, `ageCode` TEXT NOT NULL, `statusCode` TEXT NOT NULL, `directionCode` TEXT NOT NULL, `ringPositionCode` TEXT NOT NULL, `placeCode` TEXT NOT NULL, `spotFinderUploaded` INTEGER NOT NULL, `readabilityCode` TEXT NOT NULL, `locationTypeCode` TEXT NOT NULL, `partnerCode` TEXT NOT NULL, `breedingCertaintyCode` TEXT NOT NULL, `winterCollarCode` TEXT NOT NULL, `eggs` INTEGER NOT NULL, `chicks` INTEGER NOT NULL, `metalInscription` TEXT NOT NULL, `ageChickOycCode` TEXT NOT NULL, `ageShortCode` TEXT NOT NULL, `copulationPositionCode` TEXT NOT NULL, `flockSize` INTEGER NOT NULL, `flockSizeEstimate` INTEGER NOT NULL, `capBlackness` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `crbMeasurementsUploaded` INTEGER NOT NULL, `btgApiCode` TEXT NOT NULL, `btgHabitatCode` TEXT NOT NULL, `nestId` INTEGER NOT NULL, `meadowId` INTEGER NOT NULL, `sample` TEXT, `lookDots` INTEGER, `sexBehaviour` TEXT NOT NULL, `statusFullGrown` TEXT NOT NULL, `lastChangedDateTime` TEXT NOT NULL, `partnerUuid` TEXT NOT NULL, `inscription` TEXT NOT NULL, `reported` INTEGER NOT NULL, `uploadDateTime` TEXT NOT NULL DEFAULT '', `geeseOasUuid` TEXT NOT NULL DEFAULT '', `geeseAbdominalProfileCode` TEXT NOT NULL DEFAULT '', `geeseAliveOrDeadCode` TEXT NOT NULL DEFAULT '', `geeseFamilyUuid` TEXT NOT NULL DEFAULT '', `geeseGroupUuid` TEXT NOT NULL DEFAULT '')");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `observation_uuid_index` ON `observation` (`uuid`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `geeseoas` (`geeseOasUuid` TEXT NOT NULL, `geeseHabitatCode` TEXT NOT NULL, `speciesCountList` TEXT NOT NULL, `observerList` TEXT NOT NULL, `uploadDateTime` TEXT NOT NULL, PRIMARY KEY(`geeseOasUuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `geesefamily` (`geeseFamilyUuid` TEXT NOT NULL, `geeseOasUuid` TEXT NOT NULL, `adultUuid` TEXT NOT NULL, `adultStatusCode` TEXT NOT NULL, `adultSexCode` TEXT NOT NULL, `partnerUuid` TEXT NOT NULL, `partnerStatusCode` TEXT NOT NULL, `partnerSexCode` TEXT NOT NULL, `chicks` INTEGER, `young` TEXT NOT NULL, PRIMARY KEY(`geeseFamilyUuid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `geesegroup` (`geeseGroupUuid` TEXT NOT NULL, `geeseOasUuid` TEXT NOT NULL, `members` TEXT NOT NULL, PRIMARY KEY(`geeseGroupUuid`))");
        // room_master_table is created and filled last, so it holds the identity only once all the
        // tables above exist. It is not dropped by dropAllTables() and not emptied by
        // clearAllTables().
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps this at exactly one row, even if
        // createAllTables() runs on a file that already has the row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63a291cd394c8043b0b2a776a8c60895')");
      }

      // Compares each table found in the database with the expected schema.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The capacity given to each HashMap is the number of columns put into it, here four, so
        // no map needs to resize while it is filled.
        final HashMap<String, TableInfo.Column> _columnsFavArea = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, declared type, notNull, primary-key position (0 when the
        // column is not part of the key), default value and createdFrom. Each one has to match
        // what TableInfo.read() finds in the actual table for equals() to succeed.
        _columnsFavArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavArea.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavArea.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsFavArea.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        // No table here declares a foreign key or, apart from observation, an index. Both expected
        // sets are therefore empty, and an extra index or foreign key on a stored table makes it
        // differ.
        final HashSet _foreignKeysFavArea = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesFavArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavArea = new TableInfo("fav_area", _columnsFavArea, _foreignKeysFavArea, _indicesFavArea);
        final TableInfo _existingFavArea = TableInfo.read(db, "fav_area");
        // onValidateSchema() stops at the first table whose expected description differs from the
        // one built from db, and later tables are not looked at. The message names only this table
        // and its model class, with the expected and found descriptions.
        if (!_infoFavArea.equals(_existingFavArea)) {
          // The text in parentheses is the model class the message reports for this table. A false
          // result means the stored file does not match this schema, and the open does not go
          // ahead normally.
          return new RoomOpenHelper.ValidationResult(false, "fav_area(nl.bravavia.models.FavArea).\n"
                  + " Expected:\n" + _infoFavArea + "\n"
                  + " Found:\n" + _existingFavArea);
        }
        final HashMap<String, TableInfo.Column> _columnsFavSpecies = new HashMap<String, TableInfo.Column>(1);
        // The expected description records only type, notNull and key position. The AUTOINCREMENT
        // in the CREATE statement is not part of what is compared.
        _columnsFavSpecies.put("speciesCode", new TableInfo.Column("speciesCode", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysFavSpecies = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesFavSpecies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavSpecies = new TableInfo("fav_species", _columnsFavSpecies, _foreignKeysFavSpecies, _indicesFavSpecies);
        final TableInfo _existingFavSpecies = TableInfo.read(db, "fav_species");
        if (!_infoFavSpecies.equals(_existingFavSpecies)) {
          return new RoomOpenHelper.ValidationResult(false, "fav_species(nl.bravavia.models.FavSpecies).\n"
                  + " Expected:\n" + _infoFavSpecies + "\n"
                  + " Found:\n" + _existingFavSpecies);
        }
        final HashMap<String, TableInfo.Column> _columnsPreferredModule = new HashMap<String, TableInfo.Column>(2);
        _columnsPreferredModule.put("speciesCode", new TableInfo.Column("speciesCode", "INTEGER", true, 1, null, 1));
        _columnsPreferredModule.put("moduleCode", new TableInfo.Column("moduleCode", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPreferredModule = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesPreferredModule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferredModule = new TableInfo("preferred_module", _columnsPreferredModule, _foreignKeysPreferredModule, _indicesPreferredModule);
        final TableInfo _existingPreferredModule = TableInfo.read(db, "preferred_module");
        if (!_infoPreferredModule.equals(_existingPreferredModule)) {
          return new RoomOpenHelper.ValidationResult(false, "preferred_module(nl.bravavia.models.PreferredModule).\n"
                  + " Expected:\n" + _infoPreferredModule + "\n"
                  + " Found:\n" + _existingPreferredModule);
        }
        final HashMap<String, TableInfo.Column> _columnsProjectVariable = new HashMap<String, TableInfo.Column>(2);
        // The primary-key positions 1 and 2 mirror PRIMARY KEY(`projectId`, `variableId`).
        // Swapping the order in the CREATE statement, for example to (variableId, projectId),
        // would give positions 2 and 1 and fail this check.
        _columnsProjectVariable.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 1, null, 1));
        _columnsProjectVariable.put("variableId", new TableInfo.Column("variableId", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysProjectVariable = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesProjectVariable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectVariable = new TableInfo("project_variable", _columnsProjectVariable, _foreignKeysProjectVariable, _indicesProjectVariable);
        final TableInfo _existingProjectVariable = TableInfo.read(db, "project_variable");
        if (!_infoProjectVariable.equals(_existingProjectVariable)) {
          return new RoomOpenHelper.ValidationResult(false, "project_variable(nl.bravavia.models.ProjectVariable).\n"
                  + " Expected:\n" + _infoProjectVariable + "\n"
                  + " Found:\n" + _existingProjectVariable);
        }
        // Capacity 61 equals the number of observation columns put below and the number created in
        // createAllTables().
        final HashMap<String, TableInfo.Column> _columnsObservation = new HashMap<String, TableInfo.Column>(61);
        // id and uuid are the only special columns: id is the primary key at position 1, and uuid
        // carries the unique index added below. Every other observation column has position 0.
        _columnsObservation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsObservation.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsObservation.put("speciesCode", new TableInfo.Column("speciesCode", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("ringColor", new TableInfo.Column("ringColor", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringCode", new TableInfo.Column("ringCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringCodeLong", new TableInfo.Column("ringCodeLong", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringType", new TableInfo.Column("ringType", "TEXT", true, 0, null, 1));
        _columnsObservation.put("project", new TableInfo.Column("project", "TEXT", true, 0, null, 1));
        _columnsObservation.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsObservation.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsObservation.put("locationDescription", new TableInfo.Column("locationDescription", "TEXT", true, 0, null, 1));
        _columnsObservation.put("localDateTime", new TableInfo.Column("localDateTime", "TEXT", true, 0, null, 1));
        _columnsObservation.put("remarks", new TableInfo.Column("remarks", "TEXT", true, 0, null, 1));
        _columnsObservation.put("behaviourCode", new TableInfo.Column("behaviourCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("btgBehaviourCode", new TableInfo.Column("btgBehaviourCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("uploadedToSite", new TableInfo.Column("uploadedToSite", "TEXT", true, 0, null, 1));
        _columnsObservation.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("moduleCode", new TableInfo.Column("moduleCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringingCentreCode", new TableInfo.Column("ringingCentreCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("conditionCode", new TableInfo.Column("conditionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("sexCode", new TableInfo.Column("sexCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ageCode", new TableInfo.Column("ageCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("statusCode", new TableInfo.Column("statusCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("directionCode", new TableInfo.Column("directionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringPositionCode", new TableInfo.Column("ringPositionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("placeCode", new TableInfo.Column("placeCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("spotFinderUploaded", new TableInfo.Column("spotFinderUploaded", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("readabilityCode", new TableInfo.Column("readabilityCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("locationTypeCode", new TableInfo.Column("locationTypeCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("partnerCode", new TableInfo.Column("partnerCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("breedingCertaintyCode", new TableInfo.Column("breedingCertaintyCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("winterCollarCode", new TableInfo.Column("winterCollarCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("eggs", new TableInfo.Column("eggs", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("chicks", new TableInfo.Column("chicks", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("metalInscription", new TableInfo.Column("metalInscription", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ageChickOycCode", new TableInfo.Column("ageChickOycCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ageShortCode", new TableInfo.Column("ageShortCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("copulationPositionCode", new TableInfo.Column("copulationPositionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("flockSize", new TableInfo.Column("flockSize", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("flockSizeEstimate", new TableInfo.Column("flockSizeEstimate", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("capBlackness", new TableInfo.Column("capBlackness", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("crbMeasurementsUploaded", new TableInfo.Column("crbMeasurementsUploaded", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("btgApiCode", new TableInfo.Column("btgApiCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("btgHabitatCode", new TableInfo.Column("btgHabitatCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("nestId", new TableInfo.Column("nestId", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("meadowId", new TableInfo.Column("meadowId", "INTEGER", true, 0, null, 1));
        // sample and lookDots are the only observation columns expected with notNull false. This
        // matches the two columns declared without NOT NULL in createAllTables(), so adding NOT
        // NULL to either one in only one place makes the check fail.
        _columnsObservation.put("sample", new TableInfo.Column("sample", "TEXT", false, 0, null, 1));
        _columnsObservation.put("lookDots", new TableInfo.Column("lookDots", "INTEGER", false, 0, null, 1));
        _columnsObservation.put("sexBehaviour", new TableInfo.Column("sexBehaviour", "TEXT", true, 0, null, 1));
        _columnsObservation.put("statusFullGrown", new TableInfo.Column("statusFullGrown", "TEXT", true, 0, null, 1));
        _columnsObservation.put("lastChangedDateTime", new TableInfo.Column("lastChangedDateTime", "TEXT", true, 0, null, 1));
        _columnsObservation.put("partnerUuid", new TableInfo.Column("partnerUuid", "TEXT", true, 0, null, 1));
        _columnsObservation.put("inscription", new TableInfo.Column("inscription", "TEXT", true, 0, null, 1));
        _columnsObservation.put("reported", new TableInfo.Column("reported", "INTEGER", true, 0, null, 1));
        // The expected default "''" must match DEFAULT '' in the CREATE statement, including the
        // quotes. These six columns are the only ones in the whole schema given a default.
        _columnsObservation.put("uploadDateTime", new TableInfo.Column("uploadDateTime", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseOasUuid", new TableInfo.Column("geeseOasUuid", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseAbdominalProfileCode", new TableInfo.Column("geeseAbdominalProfileCode", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseAliveOrDeadCode", new TableInfo.Column("geeseAliveOrDeadCode", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseFamilyUuid", new TableInfo.Column("geeseFamilyUuid", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseGroupUuid", new TableInfo.Column("geeseGroupUuid", "TEXT", true, 0, "''", 1));
        final HashSet _foreignKeysObservation = new HashSet(0);
        // A capacity of 1 matches the single index added next.
        final HashSet<TableInfo.Index> _indicesObservation = new HashSet<TableInfo.Index>(1);
        // This must agree with the CREATE UNIQUE INDEX in createAllTables(): the same name, unique,
        // on uuid alone, ascending. Renaming or widening the index in only one place makes the
        // observation check fail.
        _indicesObservation.add(new TableInfo.Index("observation_uuid_index", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final TableInfo _infoObservation = new TableInfo("observation", _columnsObservation, _foreignKeysObservation, _indicesObservation);
        final TableInfo _existingObservation = TableInfo.read(db, "observation");
        if (!_infoObservation.equals(_existingObservation)) {
          return new RoomOpenHelper.ValidationResult(false, "observation(nl.bravavia.models.Observation).\n"
                  + " Expected:\n" + _infoObservation + "\n"
                  + " Found:\n" + _existingObservation);
        }
        // geeseoas has its own uploadDateTime column, expected without a default. It differs from
        // the observation column of the same name, which has DEFAULT ''.
        final HashMap<String, TableInfo.Column> _columnsGeeseoas = new HashMap<String, TableInfo.Column>(5);
        // Every geese table uses a TEXT uuid column as its single primary key at position 1, not
        // an INTEGER id.
        _columnsGeeseoas.put("geeseOasUuid", new TableInfo.Column("geeseOasUuid", "TEXT", true, 1, null, 1));
        _columnsGeeseoas.put("geeseHabitatCode", new TableInfo.Column("geeseHabitatCode", "TEXT", true, 0, null, 1));
        _columnsGeeseoas.put("speciesCountList", new TableInfo.Column("speciesCountList", "TEXT", true, 0, null, 1));
        _columnsGeeseoas.put("observerList", new TableInfo.Column("observerList", "TEXT", true, 0, null, 1));
        _columnsGeeseoas.put("uploadDateTime", new TableInfo.Column("uploadDateTime", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGeeseoas = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGeeseoas = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeeseoas = new TableInfo("geeseoas", _columnsGeeseoas, _foreignKeysGeeseoas, _indicesGeeseoas);
        final TableInfo _existingGeeseoas = TableInfo.read(db, "geeseoas");
        if (!_infoGeeseoas.equals(_existingGeeseoas)) {
          return new RoomOpenHelper.ValidationResult(false, "geeseoas(nl.bravavia.models.geese.GeeseOas).\n"
                  + " Expected:\n" + _infoGeeseoas + "\n"
                  + " Found:\n" + _existingGeeseoas);
        }
        final HashMap<String, TableInfo.Column> _columnsGeesefamily = new HashMap<String, TableInfo.Column>(10);
        _columnsGeesefamily.put("geeseFamilyUuid", new TableInfo.Column("geeseFamilyUuid", "TEXT", true, 1, null, 1));
        _columnsGeesefamily.put("geeseOasUuid", new TableInfo.Column("geeseOasUuid", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("adultUuid", new TableInfo.Column("adultUuid", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("adultStatusCode", new TableInfo.Column("adultStatusCode", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("adultSexCode", new TableInfo.Column("adultSexCode", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("partnerUuid", new TableInfo.Column("partnerUuid", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("partnerStatusCode", new TableInfo.Column("partnerStatusCode", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("partnerSexCode", new TableInfo.Column("partnerSexCode", "TEXT", true, 0, null, 1));
        // chicks is nullable here but NOT NULL in observation. Each expectation follows its own
        // table's CREATE statement.
        _columnsGeesefamily.put("chicks", new TableInfo.Column("chicks", "INTEGER", false, 0, null, 1));
        _columnsGeesefamily.put("young", new TableInfo.Column("young", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGeesefamily = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGeesefamily = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeesefamily = new TableInfo("geesefamily", _columnsGeesefamily, _foreignKeysGeesefamily, _indicesGeesefamily);
        final TableInfo _existingGeesefamily = TableInfo.read(db, "geesefamily");
        if (!_infoGeesefamily.equals(_existingGeesefamily)) {
          return new RoomOpenHelper.ValidationResult(false, "geesefamily(nl.bravavia.models.geese.GeeseFamily).\n"
                  + " Expected:\n" + _infoGeesefamily + "\n"
                  + " Found:\n" + _existingGeesefamily);
        }
        // geeseOasUuid appears in geesefamily, geesegroup and observation, but with no foreign key
        // declared anywhere. Nothing in this schema makes the database enforce the links between
        // those rows.
        final HashMap<String, TableInfo.Column> _columnsGeesegroup = new HashMap<String, TableInfo.Column>(3);
        _columnsGeesegroup.put("geeseGroupUuid", new TableInfo.Column("geeseGroupUuid", "TEXT", true, 1, null, 1));
        _columnsGeesegroup.put("geeseOasUuid", new TableInfo.Column("geeseOasUuid", "TEXT", true, 0, null, 1));
        _columnsGeesegroup.put("members", new TableInfo.Column("members", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGeesegroup = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesGeesegroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeesegroup = new TableInfo("geesegroup", _columnsGeesegroup, _foreignKeysGeesegroup, _indicesGeesegroup);
        final TableInfo _existingGeesegroup = TableInfo.read(db, "geesegroup");
        if (!_infoGeesegroup.equals(_existingGeesegroup)) {
          return new RoomOpenHelper.ValidationResult(false, "geesegroup(nl.bravavia.models.geese.GeeseGroup).\n"
                  + " Expected:\n" + _infoGeesegroup + "\n"
                  + " Found:\n" + _existingGeesegroup);
        }
        // A true result with no message is returned only after all eight tables have matched in
        // turn.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Drops the eight tables but keeps room_master_table, then tells each registered callback
      // through onDestructiveMigration. Using IF EXISTS means that a table which is already gone
      // does not stop the remaining drops.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `fav_area`");
        db.execSQL("DROP TABLE IF EXISTS `fav_species`");
        db.execSQL("DROP TABLE IF EXISTS `preferred_module`");
        db.execSQL("DROP TABLE IF EXISTS `project_variable`");
        db.execSQL("DROP TABLE IF EXISTS `observation`");
        db.execSQL("DROP TABLE IF EXISTS `geeseoas`");
        db.execSQL("DROP TABLE IF EXISTS `geesefamily`");
        db.execSQL("DROP TABLE IF EXISTS `geesegroup`");
        // mCallbacks is copied into a local once, so the null check and the loop both look at the
        // same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Reports the creation of a new database to each registered callback. The tables are made by
      // createAllTables(), not here.
      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Keeps the opened database and starts the invalidation tracker, so that flows on the
      // tables emit again after each write.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // code in a callback's onOpen can already use the database through this object.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any FTS content-sync triggers before a migration runs. None of the tables created
      // here is an FTS table.
      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after a migration, because the schema check happens in
      // onValidateSchema().
      @Override
      public final void onPostMigrate(final SupportSQLiteDatabase db) {
      }
    }, "63a291cd394c8043b0b2a776a8c60895");
    // The context and configuration.name pass straight into the SQLite configuration, and the name
    // picks the database file the factory's helper opens.
    final Context context = configuration.context;
    // The callback built above travels inside this object together with the context and
    // configuration.name. The helper returned by configuration.sqliteOpenHelperFactory is
    // therefore built with createAllTables() and onValidateSchema().
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(_openCallback).build();
    // The helper is returned unopened. createAllTables() and onValidateSchema() run when a
    // database is first requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The shadow-table map and the view map are empty because the schema has no FTS tables and no
  // views. Only the eight table names listed below are tracked.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name the same tables that createAllTables() creates and onValidateSchema()
    // checks. A table added in createAllTables() but left out here is missing from this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fav_area","fav_species","preferred_module","project_variable","observation","geeseoas","geesefamily","geesegroup");
  }

  // Every DAO class is mapped to an empty list, so none of them needs a type converter supplied
  // from outside.
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ObservationDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavAreaDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavSpeciesDao.class, Collections.emptyList());
    _typeConvertersMap.put(PreferredModuleDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProjectVariableQueries.class, Collections.emptyList());
    _typeConvertersMap.put(GeeseDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Returns a new, empty set on every call, so no auto-migration spec class has to be provided.
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list whatever specs are passed in. Auto-migrations add nothing to the
  // migrations in the configuration.
  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Empties every table in one transaction, then checkpoints the WAL and, outside a transaction,
  // reclaims the space.
  @Override
  public void clearAllTables() {
    // Checked first, before the writable database is opened and before any DELETE runs.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETE statements share this transaction, so a failure in any of them means
      // setTransactionSuccessful() is never reached. endTransaction() then rolls back every
      // delete.
      super.beginTransaction();
      // Only the rows are removed; the tables, the uuid index and room_master_table stay in place.
      // No foreign keys link the tables, so the delete order does not matter.
      _db.execSQL("DELETE FROM `fav_area`");
      _db.execSQL("DELETE FROM `fav_species`");
      _db.execSQL("DELETE FROM `preferred_module`");
      _db.execSQL("DELETE FROM `project_variable`");
      _db.execSQL("DELETE FROM `observation`");
      _db.execSQL("DELETE FROM `geeseoas`");
      _db.execSQL("DELETE FROM `geesefamily`");
      _db.execSQL("DELETE FROM `geesegroup`");
      super.setTransactionSuccessful();
    } finally {
      // This finally block runs on success and on failure alike, so the checkpoint and the vacuum
      // attempt follow even after a rolled-back clear.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // endTransaction() above leaves it open and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the first check skips the lock once the DAO exists, and the second
  // check inside the lock stops two threads from both building one. Every getter locks on this
  // same object, so a getter creating one DAO briefly holds up a first call to any other getter.
  @Override
  public final FavAreaDao favAreaDao() {
    if (_favAreaDao != null) {
      return _favAreaDao;
    } else {
      synchronized(this) {
        if(_favAreaDao == null) {
          _favAreaDao = new FavAreaDaoImpl(this);
        }
        return _favAreaDao;
      }
    }
  }

  // Returns the single FavoriteSpeciesDao kept in _favSpeciesDao, creating it on first use with
  // the same double-checked locking as favAreaDao.
  @Override
  public final FavSpeciesDao favSpeciesDao() {
    if (_favSpeciesDao != null) {
      return _favSpeciesDao;
    } else {
      synchronized(this) {
        if(_favSpeciesDao == null) {
          _favSpeciesDao = new FavoriteSpeciesDao(this);
        }
        return _favSpeciesDao;
      }
    }
  }

  // Same pattern as favAreaDao(): _geeseDao holds the one GeeseDaoImpl, created on the first call
  // and then returned on every call after it.
  @Override
  public final GeeseDao geeseDao() {
    if (_geeseDao != null) {
      return _geeseDao;
    } else {
      synchronized(this) {
        if(_geeseDao == null) {
          _geeseDao = new GeeseDaoImpl(this);
        }
        return _geeseDao;
      }
    }
  }

  // Same pattern: _observationDao is filled once under the lock and then returned without locking.
  @Override
  public final ObservationDao observationDao() {
    if (_observationDao != null) {
      return _observationDao;
    } else {
      synchronized(this) {
        if(_observationDao == null) {
          _observationDao = new ObservationDaoImpl(this);
        }
        return _observationDao;
      }
    }
  }

  // Same pattern: _preferredModuleDao is created once under this object's monitor and then reused.
  @Override
  public final PreferredModuleDao preferredModuleDao() {
    if (_preferredModuleDao != null) {
      return _preferredModuleDao;
    } else {
      synchronized(this) {
        if(_preferredModuleDao == null) {
          _preferredModuleDao = new PreferredModuleDaoImpl(this);
        }
        return _preferredModuleDao;
      }
    }
  }

  // Same pattern: the value stored in and returned from _projectVariableQueries is the one
  // ProjectVariableDao built on the first call.
  @Override
  public final ProjectVariableQueries projectVariableQueries() {
    if (_projectVariableQueries != null) {
      return _projectVariableQueries;
    } else {
      synchronized(this) {
        if(_projectVariableQueries == null) {
          _projectVariableQueries = new ProjectVariableDao(this);
        }
        return _projectVariableQueries;
      }
    }
  }
}
