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

import app.observations.FavAreaDao;
import observations.FavAreaDaoImpl;
import app.observations.FavSpeciesDao;
import app.observations.FavoriteSpeciesDao;
import app.observations.GeeseDao;
import app.observations.GeeseDaoImpl;
import app.observations.ObservationDao;
import app.observations.ObservationDaoImpl;
import observations.PreferredModuleDao;
import observations.PreferredModuleDaoImpl;
import observations.ProjectVariableDao;
import app.observations.ProjectVariableQueries;

import x3.k_2;
import x3.t_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class BravaViaDatabase_Impl extends BravaViaDatabase {
  // Each DAO field starts null and is assigned at most once, inside synchronized(this) in its
  // accessor. volatile lets the unlocked fast-path read in the accessor see the finished reference
  // instead of a stale null.
  public volatile ObservationDaoImpl _observationDao;

  public volatile FavAreaDaoImpl _favAreaDao;

  public volatile FavoriteSpeciesDao _favSpeciesDao;

  public volatile PreferredModuleDaoImpl _preferredModuleDao;

  public volatile ProjectVariableDao _projectVariableQueries;

  public volatile GeeseDaoImpl _geeseDao;

  @Override
  public final b4.c_2 f(final x3.f_2 configuration) {
    final t_2 _openCallback = new t_2(configuration, new t_2.a_2() {
      // Creates all tables and the index of the schema.
      @Override
      public final void a(final c4.c_2 db) {
        db.n("CREATE TABLE IF NOT EXISTS `fav_area` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
        // speciesCode is both the primary key and AUTOINCREMENT, so a row inserted without a
        // speciesCode gets a new value above any used before. Inserting an existing speciesCode
        // violates the primary key.
        db.n("CREATE TABLE IF NOT EXISTS `fav_species` (`speciesCode` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // speciesCode alone is the key, so there is at most one moduleCode per species. A second
        // row for the same speciesCode violates the primary key.
        db.n("CREATE TABLE IF NOT EXISTS `preferred_module` (`speciesCode` INTEGER NOT NULL, `moduleCode` TEXT NOT NULL, PRIMARY KEY(`speciesCode`))");
        // The pair (projectId, variableId) is the key. One project may list many variables, but
        // the same pair may appear only once.
        db.n("CREATE TABLE IF NOT EXISTS `project_variable` (`projectId` INTEGER NOT NULL, `variableId` INTEGER NOT NULL, PRIMARY KEY(`projectId`, `variableId`))");
        // CREATE TABLE IF NOT EXISTS alters nothing when the table is already there, so a changed
        // column list here reaches only freshly created tables. An older table with other columns
        // is then reported by b() instead.
        db.n("CREATE TABLE IF NOT EXISTS `observation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `speciesCode` INTEGER NOT NULL, `ringColor` TEXT NOT NULL, `ringCode` TEXT NOT NULL, `ringCodeLong` TEXT NOT NULL, `ringType` TEXT NOT NULL, `project` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `locationDescription` TEXT NOT NULL, `localDateTime` TEXT NOT NULL, `remarks` TEXT NOT NULL, `behaviourCode` TEXT NOT NULL, `btgBehaviourCode` TEXT NOT NULL, `uploadedToSite` TEXT NOT NULL, `siteId` INTEGER NOT NULL, `moduleCode` TEXT NOT NULL, `ringingCentreCode` TEXT NOT NULL, `conditionCode` TEXT NOT NULL, `sexCode` TEXT NOT NULL, `ageCode` TEXT NOT NULL, `statusCode` TEXT NOT NULL, `directionCode` TEXT NOT NULL, `ringPositionCode` TEXT NOT NULL, `placeCode` TEXT NOT NULL, `spotFinderUploaded` INTEGER NOT NULL, `readabilityCode` TEXT NOT NULL, `locationTypeCode` TEXT NOT NULL, `partnerCode` TEXT NOT NULL, `breedingCertaintyCode` TEXT NOT NULL, `winterCollarCode` TEXT NOT NULL, `eggs` INTEGER NOT NULL, `chicks` INTEGER NOT NULL, `metalInscription` TEXT NOT NULL, `ageChickOycCode` TEXT NOT NULL, `ageShortCode` TEXT NOT NULL, `copulationPositionCode` TEXT NOT NULL, `flockSize` INTEGER NOT NULL, `flockSizeEstimate` INTEGER NOT NULL, `capBlackness` INTEGER NOT NULL, `projectId` INTEGER NOT NULL, `crbMeasurementsUploaded` INTEGER NOT NULL, `btgApiCode` TEXT NOT NULL, `btgHabitatCode` TEXT NOT NULL, `nestId` INTEGER NOT NULL, `meadowId` INTEGER NOT NULL, `sample` TEXT, `lookDots` INTEGER, `sexBehaviour` TEXT NOT NULL, `statusFullGrown` TEXT NOT NULL, `lastChangedDateTime` TEXT NOT NULL, `partnerUuid` TEXT NOT NULL, `inscription` TEXT NOT NULL, `reported` INTEGER NOT NULL, `uploadDateTime` TEXT NOT NULL DEFAULT '', `geeseOasUuid` TEXT NOT NULL DEFAULT '', `geeseAbdominalProfileCode` TEXT NOT NULL DEFAULT '', `geeseAliveOrDeadCode` TEXT NOT NULL DEFAULT '', `geeseFamilyUuid` TEXT NOT NULL DEFAULT '', `geeseGroupUuid` TEXT NOT NULL DEFAULT '')");
        // The unique index means a second observation with an already stored uuid is rejected by
        // SQLite, not stored as a duplicate.
        db.n("CREATE UNIQUE INDEX IF NOT EXISTS `observation_uuid_index` ON `observation` (`uuid`)");
        db.n("CREATE TABLE IF NOT EXISTS `geeseoas` (`geeseOasUuid` TEXT NOT NULL, `geeseHabitatCode` TEXT NOT NULL, `speciesCountList` TEXT NOT NULL, `observerList` TEXT NOT NULL, `uploadDateTime` TEXT NOT NULL, PRIMARY KEY(`geeseOasUuid`))");
        db.n("CREATE TABLE IF NOT EXISTS `geesefamily` (`geeseFamilyUuid` TEXT NOT NULL, `geeseOasUuid` TEXT NOT NULL, `adultUuid` TEXT NOT NULL, `adultStatusCode` TEXT NOT NULL, `adultSexCode` TEXT NOT NULL, `partnerUuid` TEXT NOT NULL, `partnerStatusCode` TEXT NOT NULL, `partnerSexCode` TEXT NOT NULL, `chicks` INTEGER, `young` TEXT NOT NULL, PRIMARY KEY(`geeseFamilyUuid`))");
        db.n("CREATE TABLE IF NOT EXISTS `geesegroup` (`geeseGroupUuid` TEXT NOT NULL, `geeseOasUuid` TEXT NOT NULL, `members` TEXT NOT NULL, PRIMARY KEY(`geeseGroupUuid`))");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row with id 42 in room_master_table. This holds even
        // when the statement runs against a file that already has that row.
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63a291cd394c8043b0b2a776a8c60895')");
      }

      // Compares each table found in the database with the expected schema.
      @Override
      public final t_2.b_2 b(final c4.c_2 db) {
        final HashMap<String, z3.a_2.a_3> _columnsFavArea = new HashMap<String, z3.a_2.a_3>(4);
        _columnsFavArea.put("id", new z3.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsFavArea.put("name", new z3.a_2.a_3("name", "TEXT", true, 0, null, 1));
        _columnsFavArea.put("latitude", new z3.a_2.a_3("latitude", "REAL", true, 0, null, 1));
        _columnsFavArea.put("longitude", new z3.a_2.a_3("longitude", "REAL", true, 0, null, 1));
        final HashSet _foreignKeysFavArea = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesFavArea = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoFavArea = new z3.a_2("fav_area", _columnsFavArea, _foreignKeysFavArea, _indicesFavArea);
        final z3.a_2 _existingFavArea = z3.a_2.a(db, "fav_area");
        // b() stops at the first table whose expected description differs from the one built from
        // db, and later tables are not looked at. The message names only this table and its model
        // class, with the expected and found descriptions.
        if (!_infoFavArea.equals(_existingFavArea)) {
          return new t_2.b_2(false, "fav_area(nl.bravavia.models.FavArea).\n"
                  + " Expected:\n" + _infoFavArea + "\n"
                  + " Found:\n" + _existingFavArea);
        }
        final HashMap<String, z3.a_2.a_3> _columnsFavSpecies = new HashMap<String, z3.a_2.a_3>(1);
        _columnsFavSpecies.put("speciesCode", new z3.a_2.a_3("speciesCode", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysFavSpecies = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesFavSpecies = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoFavSpecies = new z3.a_2("fav_species", _columnsFavSpecies, _foreignKeysFavSpecies, _indicesFavSpecies);
        final z3.a_2 _existingFavSpecies = z3.a_2.a(db, "fav_species");
        if (!_infoFavSpecies.equals(_existingFavSpecies)) {
          return new t_2.b_2(false, "fav_species(nl.bravavia.models.FavSpecies).\n"
                  + " Expected:\n" + _infoFavSpecies + "\n"
                  + " Found:\n" + _existingFavSpecies);
        }
        final HashMap<String, z3.a_2.a_3> _columnsPreferredModule = new HashMap<String, z3.a_2.a_3>(2);
        _columnsPreferredModule.put("speciesCode", new z3.a_2.a_3("speciesCode", "INTEGER", true, 1, null, 1));
        _columnsPreferredModule.put("moduleCode", new z3.a_2.a_3("moduleCode", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPreferredModule = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesPreferredModule = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoPreferredModule = new z3.a_2("preferred_module", _columnsPreferredModule, _foreignKeysPreferredModule, _indicesPreferredModule);
        final z3.a_2 _existingPreferredModule = z3.a_2.a(db, "preferred_module");
        if (!_infoPreferredModule.equals(_existingPreferredModule)) {
          return new t_2.b_2(false, "preferred_module(nl.bravavia.models.PreferredModule).\n"
                  + " Expected:\n" + _infoPreferredModule + "\n"
                  + " Found:\n" + _existingPreferredModule);
        }
        final HashMap<String, z3.a_2.a_3> _columnsProjectVariable = new HashMap<String, z3.a_2.a_3>(2);
        _columnsProjectVariable.put("projectId", new z3.a_2.a_3("projectId", "INTEGER", true, 1, null, 1));
        // The 2 here and the 1 on projectId follow the column order in PRIMARY KEY(`projectId`,
        // `variableId`). Swapping the order in only one place breaks the match.
        _columnsProjectVariable.put("variableId", new z3.a_2.a_3("variableId", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysProjectVariable = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesProjectVariable = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoProjectVariable = new z3.a_2("project_variable", _columnsProjectVariable, _foreignKeysProjectVariable, _indicesProjectVariable);
        final z3.a_2 _existingProjectVariable = z3.a_2.a(db, "project_variable");
        if (!_infoProjectVariable.equals(_existingProjectVariable)) {
          return new t_2.b_2(false, "project_variable(nl.bravavia.models.ProjectVariable).\n"
                  + " Expected:\n" + _infoProjectVariable + "\n"
                  + " Found:\n" + _existingProjectVariable);
        }
        // Capacity 61 equals the number of observation columns put below and the number created in
        // a().
        final HashMap<String, z3.a_2.a_3> _columnsObservation = new HashMap<String, z3.a_2.a_3>(61);
        _columnsObservation.put("id", new z3.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsObservation.put("uuid", new z3.a_2.a_3("uuid", "TEXT", true, 0, null, 1));
        _columnsObservation.put("speciesCode", new z3.a_2.a_3("speciesCode", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("ringColor", new z3.a_2.a_3("ringColor", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringCode", new z3.a_2.a_3("ringCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringCodeLong", new z3.a_2.a_3("ringCodeLong", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringType", new z3.a_2.a_3("ringType", "TEXT", true, 0, null, 1));
        _columnsObservation.put("project", new z3.a_2.a_3("project", "TEXT", true, 0, null, 1));
        _columnsObservation.put("latitude", new z3.a_2.a_3("latitude", "REAL", true, 0, null, 1));
        _columnsObservation.put("longitude", new z3.a_2.a_3("longitude", "REAL", true, 0, null, 1));
        _columnsObservation.put("locationDescription", new z3.a_2.a_3("locationDescription", "TEXT", true, 0, null, 1));
        _columnsObservation.put("localDateTime", new z3.a_2.a_3("localDateTime", "TEXT", true, 0, null, 1));
        _columnsObservation.put("remarks", new z3.a_2.a_3("remarks", "TEXT", true, 0, null, 1));
        _columnsObservation.put("behaviourCode", new z3.a_2.a_3("behaviourCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("btgBehaviourCode", new z3.a_2.a_3("btgBehaviourCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("uploadedToSite", new z3.a_2.a_3("uploadedToSite", "TEXT", true, 0, null, 1));
        _columnsObservation.put("siteId", new z3.a_2.a_3("siteId", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("moduleCode", new z3.a_2.a_3("moduleCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringingCentreCode", new z3.a_2.a_3("ringingCentreCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("conditionCode", new z3.a_2.a_3("conditionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("sexCode", new z3.a_2.a_3("sexCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ageCode", new z3.a_2.a_3("ageCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("statusCode", new z3.a_2.a_3("statusCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("directionCode", new z3.a_2.a_3("directionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ringPositionCode", new z3.a_2.a_3("ringPositionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("placeCode", new z3.a_2.a_3("placeCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("spotFinderUploaded", new z3.a_2.a_3("spotFinderUploaded", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("readabilityCode", new z3.a_2.a_3("readabilityCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("locationTypeCode", new z3.a_2.a_3("locationTypeCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("partnerCode", new z3.a_2.a_3("partnerCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("breedingCertaintyCode", new z3.a_2.a_3("breedingCertaintyCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("winterCollarCode", new z3.a_2.a_3("winterCollarCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("eggs", new z3.a_2.a_3("eggs", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("chicks", new z3.a_2.a_3("chicks", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("metalInscription", new z3.a_2.a_3("metalInscription", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ageChickOycCode", new z3.a_2.a_3("ageChickOycCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("ageShortCode", new z3.a_2.a_3("ageShortCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("copulationPositionCode", new z3.a_2.a_3("copulationPositionCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("flockSize", new z3.a_2.a_3("flockSize", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("flockSizeEstimate", new z3.a_2.a_3("flockSizeEstimate", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("capBlackness", new z3.a_2.a_3("capBlackness", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("projectId", new z3.a_2.a_3("projectId", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("crbMeasurementsUploaded", new z3.a_2.a_3("crbMeasurementsUploaded", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("btgApiCode", new z3.a_2.a_3("btgApiCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("btgHabitatCode", new z3.a_2.a_3("btgHabitatCode", "TEXT", true, 0, null, 1));
        _columnsObservation.put("nestId", new z3.a_2.a_3("nestId", "INTEGER", true, 0, null, 1));
        _columnsObservation.put("meadowId", new z3.a_2.a_3("meadowId", "INTEGER", true, 0, null, 1));
        // sample and lookDots pass false because they are the only two observation columns created
        // without NOT NULL.
        _columnsObservation.put("sample", new z3.a_2.a_3("sample", "TEXT", false, 0, null, 1));
        _columnsObservation.put("lookDots", new z3.a_2.a_3("lookDots", "INTEGER", false, 0, null, 1));
        _columnsObservation.put("sexBehaviour", new z3.a_2.a_3("sexBehaviour", "TEXT", true, 0, null, 1));
        _columnsObservation.put("statusFullGrown", new z3.a_2.a_3("statusFullGrown", "TEXT", true, 0, null, 1));
        _columnsObservation.put("lastChangedDateTime", new z3.a_2.a_3("lastChangedDateTime", "TEXT", true, 0, null, 1));
        _columnsObservation.put("partnerUuid", new z3.a_2.a_3("partnerUuid", "TEXT", true, 0, null, 1));
        _columnsObservation.put("inscription", new z3.a_2.a_3("inscription", "TEXT", true, 0, null, 1));
        _columnsObservation.put("reported", new z3.a_2.a_3("reported", "INTEGER", true, 0, null, 1));
        // The six columns from uploadDateTime to geeseGroupUuid carry "''" to mirror DEFAULT '' in
        // the CREATE statement. The other NOT NULL observation columns have no default, so every
        // insert must supply them.
        _columnsObservation.put("uploadDateTime", new z3.a_2.a_3("uploadDateTime", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseOasUuid", new z3.a_2.a_3("geeseOasUuid", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseAbdominalProfileCode", new z3.a_2.a_3("geeseAbdominalProfileCode", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseAliveOrDeadCode", new z3.a_2.a_3("geeseAliveOrDeadCode", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseFamilyUuid", new z3.a_2.a_3("geeseFamilyUuid", "TEXT", true, 0, "''", 1));
        _columnsObservation.put("geeseGroupUuid", new z3.a_2.a_3("geeseGroupUuid", "TEXT", true, 0, "''", 1));
        final HashSet _foreignKeysObservation = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesObservation = new HashSet<z3.a_2.d_2>(1);
        // This must agree with the CREATE UNIQUE INDEX in a(): the same name, unique, on uuid
        // alone, ascending. Renaming or widening the index in only one place makes the observation
        // check fail.
        _indicesObservation.add(new z3.a_2.d_2("observation_uuid_index", true, Arrays.asList("uuid"), Arrays.asList("ASC")));
        final z3.a_2 _infoObservation = new z3.a_2("observation", _columnsObservation, _foreignKeysObservation, _indicesObservation);
        final z3.a_2 _existingObservation = z3.a_2.a(db, "observation");
        if (!_infoObservation.equals(_existingObservation)) {
          return new t_2.b_2(false, "observation(nl.bravavia.models.Observation).\n"
                  + " Expected:\n" + _infoObservation + "\n"
                  + " Found:\n" + _existingObservation);
        }
        final HashMap<String, z3.a_2.a_3> _columnsGeeseoas = new HashMap<String, z3.a_2.a_3>(5);
        _columnsGeeseoas.put("geeseOasUuid", new z3.a_2.a_3("geeseOasUuid", "TEXT", true, 1, null, 1));
        _columnsGeeseoas.put("geeseHabitatCode", new z3.a_2.a_3("geeseHabitatCode", "TEXT", true, 0, null, 1));
        _columnsGeeseoas.put("speciesCountList", new z3.a_2.a_3("speciesCountList", "TEXT", true, 0, null, 1));
        _columnsGeeseoas.put("observerList", new z3.a_2.a_3("observerList", "TEXT", true, 0, null, 1));
        _columnsGeeseoas.put("uploadDateTime", new z3.a_2.a_3("uploadDateTime", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGeeseoas = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesGeeseoas = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoGeeseoas = new z3.a_2("geeseoas", _columnsGeeseoas, _foreignKeysGeeseoas, _indicesGeeseoas);
        final z3.a_2 _existingGeeseoas = z3.a_2.a(db, "geeseoas");
        if (!_infoGeeseoas.equals(_existingGeeseoas)) {
          return new t_2.b_2(false, "geeseoas(nl.bravavia.models.geese.GeeseOas).\n"
                  + " Expected:\n" + _infoGeeseoas + "\n"
                  + " Found:\n" + _existingGeeseoas);
        }
        final HashMap<String, z3.a_2.a_3> _columnsGeesefamily = new HashMap<String, z3.a_2.a_3>(10);
        _columnsGeesefamily.put("geeseFamilyUuid", new z3.a_2.a_3("geeseFamilyUuid", "TEXT", true, 1, null, 1));
        _columnsGeesefamily.put("geeseOasUuid", new z3.a_2.a_3("geeseOasUuid", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("adultUuid", new z3.a_2.a_3("adultUuid", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("adultStatusCode", new z3.a_2.a_3("adultStatusCode", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("adultSexCode", new z3.a_2.a_3("adultSexCode", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("partnerUuid", new z3.a_2.a_3("partnerUuid", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("partnerStatusCode", new z3.a_2.a_3("partnerStatusCode", "TEXT", true, 0, null, 1));
        _columnsGeesefamily.put("partnerSexCode", new z3.a_2.a_3("partnerSexCode", "TEXT", true, 0, null, 1));
        // chicks is the only nullable geesefamily column. The column of the same name in
        // observation is NOT NULL.
        _columnsGeesefamily.put("chicks", new z3.a_2.a_3("chicks", "INTEGER", false, 0, null, 1));
        _columnsGeesefamily.put("young", new z3.a_2.a_3("young", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGeesefamily = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesGeesefamily = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoGeesefamily = new z3.a_2("geesefamily", _columnsGeesefamily, _foreignKeysGeesefamily, _indicesGeesefamily);
        final z3.a_2 _existingGeesefamily = z3.a_2.a(db, "geesefamily");
        if (!_infoGeesefamily.equals(_existingGeesefamily)) {
          return new t_2.b_2(false, "geesefamily(nl.bravavia.models.geese.GeeseFamily).\n"
                  + " Expected:\n" + _infoGeesefamily + "\n"
                  + " Found:\n" + _existingGeesefamily);
        }
        final HashMap<String, z3.a_2.a_3> _columnsGeesegroup = new HashMap<String, z3.a_2.a_3>(3);
        _columnsGeesegroup.put("geeseGroupUuid", new z3.a_2.a_3("geeseGroupUuid", "TEXT", true, 1, null, 1));
        _columnsGeesegroup.put("geeseOasUuid", new z3.a_2.a_3("geeseOasUuid", "TEXT", true, 0, null, 1));
        _columnsGeesegroup.put("members", new z3.a_2.a_3("members", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGeesegroup = new HashSet(0);
        final HashSet<z3.a_2.d_2> _indicesGeesegroup = new HashSet<z3.a_2.d_2>(0);
        final z3.a_2 _infoGeesegroup = new z3.a_2("geesegroup", _columnsGeesegroup, _foreignKeysGeesegroup, _indicesGeesegroup);
        final z3.a_2 _existingGeesegroup = z3.a_2.a(db, "geesegroup");
        if (!_infoGeesegroup.equals(_existingGeesegroup)) {
          return new t_2.b_2(false, "geesegroup(nl.bravavia.models.geese.GeeseGroup).\n"
                  + " Expected:\n" + _infoGeesegroup + "\n"
                  + " Found:\n" + _existingGeesegroup);
        }
        // Success is reported only after all eight tables have matched.
        return new t_2.b_2(true, null);
      }
    });
    final Context context = configuration.a;
    // The callback built above travels inside this object together with the context and
    // configuration.b. The helper returned by configuration.c is therefore built with a() and b().
    final b4.c_2.b_2 _sqliteConfig = new b4.c_2.b_2(context, configuration.b, _openCallback);
    final b4.c_2 _helper = configuration.c.c(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k_2 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name the same tables that a() creates and b() checks. A table added in a()
    // but left out here is missing from this list.
    return new k_2(this, _shadowTablesMap, _viewTables, "fav_area","fav_species","preferred_module","project_variable","observation","geeseoas","geesefamily","geesegroup");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> j() {
    // The keys are the declared return types of the six accessors below. Each maps to an empty
    // list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ObservationDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavAreaDao.class, Collections.emptyList());
    _typeConvertersMap.put(FavSpeciesDao.class, Collections.emptyList());
    _typeConvertersMap.put(PreferredModuleDao.class, Collections.emptyList());
    _typeConvertersMap.put(ProjectVariableQueries.class, Collections.emptyList());
    _typeConvertersMap.put(GeeseDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<Object>> i() {
    // A new empty set is returned on every call, and nothing is ever added to it.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List g(final LinkedHashMap autoMigrationSpecs) {
    // This always returns an empty list, whatever autoMigrationSpecs holds, including null.
    return Arrays.asList(new y3.a_2[0]);
  }

  // Returns the single FavAreaDaoImpl for this database, creating it on first use.
  @Override
  public final FavAreaDao observationDao() {
    if (_favAreaDao != null) {
      return _favAreaDao;
    } else {
      synchronized(this) {
        // The second null check under the lock is needed because two threads can both see null in
        // the unlocked check above. Without it, each would build its own FavAreaDaoImpl and
        // callers could end up holding different instances.
        if(_favAreaDao == null) {
          _favAreaDao = new FavAreaDaoImpl(this);
        }
        return _favAreaDao;
      }
    }
  }

  // Returns the single FavoriteSpeciesDao kept in _favSpeciesDao, creating it on first use with
  // the same double-checked locking as observationDao.
  @Override
  public final FavSpeciesDao geeseDao() {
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

  // Returns the single GeeseDaoImpl kept in _geeseDao, created on first use under the lock on
  // this.
  @Override
  public final GeeseDao familyDao() {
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

  // Returns the single ObservationDaoImpl kept in _observationDao, created on first use under the
  // lock on this.
  @Override
  public final ObservationDao groupDao() {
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

  // Returns the single PreferredModuleDaoImpl kept in _preferredModuleDao, created on first use
  // under the lock on this.
  @Override
  public final PreferredModuleDao settingsDao() {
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

  // Returns the single ProjectVariableDao kept in _projectVariableQueries, created on first use
  // under the lock on this.
  @Override
  public final ProjectVariableQueries backupDao() {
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
