/*
 * Opens and maintains the SQLite file ringDB.db at schema version 49 through SQLiteOpenHelper.
 * onCreate builds the whole version-49 schema for a new file. onUpgrade brings an older file
 * forward by running, in ascending order, every block whose threshold is at or above the stored
 * version, so both paths must end with the same tables. The constructor opens the writable
 * database at once, so creation or upgrade happens during construction, and the helper is then
 * kept in a volatile companion slot. One upgrade step reads species names from BravaViaDatabase2
 * through the constructor's context.
 */
package app.bravavia.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.sqlite.SQLiteQueryBuilder
import android.util.Log
import java.util.UUID

/**
 ** Helper class for Database. This class handles setting up a SQLiteDb and handles creating/upgrading
 ** the db as the application develops
 */
class RingDatabaseHelper(val context: Context) :
    SQLiteOpenHelper(context, "ringDB.db", null, 49) {

    /**
     * The local db is never used. Reading writableDatabase is what makes SQLiteOpenHelper run
     * onCreate or onUpgrade now, on the constructing thread, and keep the opened connection cached
     * inside the helper.
     */
    init {
        // Open the database right away so that it is created or upgraded
        val db = writableDatabase
    }

    companion object {
        /**
         * Volatile makes a helper stored by one thread visible to other threads at once. The
         * setter takes no lock, so when two assignments happen, the later one stays in place.
         */
        @Volatile
        private var INSTANCE: RingDatabaseHelper? = null

        /** The one helper, made by MainActivity when an old version's database must be upgraded. */
        var instance: RingDatabaseHelper?
            get() = INSTANCE
            set(value) { INSTANCE = value }
    }

    /**
     ** Creates the observation table in the db.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // SQLiteOpenHelper calls this only when the file has no schema yet, and it runs inside a
        // transaction, so a failing statement leaves nothing behind. The schema built here has to
        // match what onUpgrade produces from any older version.
        Log.d("DBHandler", "createTableObservation")

        // createTablePerson is reused for every CREATE in this method; here it holds the
        // version-49 observation table. Text columns are NOT NULL with an '' default, so rows
        // always carry strings. Many integer codes default to -1 instead of NULL. gmt gets the UTC
        // insert time and local_date_time the device-local one.
        var createTablePerson = ("CREATE TABLE IF NOT EXISTS " + "observation" + "("
                + "id"                       + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "species_code"             + " INTEGER, "
                + "species"                  + " TEXT NOT NULL DEFAULT '', "
                + "ring_type"                + " TEXT NOT NULL DEFAULT '', "
                + "ring_color"               + " TEXT NOT NULL DEFAULT '', "
                + "ring_code"                + " TEXT NOT NULL DEFAULT '', "
                + "ring_code_long"           + " TEXT NOT NULL DEFAULT '', "
                + "project"                  + " TEXT NOT NULL DEFAULT '', "
                + "latitude"                 + " REAL, "
                + "longitude"                + " REAL, "
                + "area_owner"               + " TEXT NOT NULL DEFAULT '', "
                + "area_code"                + " TEXT NOT NULL DEFAULT '', "
                + "area_name"                + " TEXT NOT NULL DEFAULT '', "
                + "gmt"                      + " DATETIME DEFAULT CURRENT_TIMESTAMP, "
                + "local_date_time"          + " DATETIME DEFAULT (DATETIME(CURRENT_TIMESTAMP, 'LOCALTIME')), "
                + "remarks"                  + " TEXT NOT NULL DEFAULT '', "
                + "sure"                     + " TEXT NOT NULL DEFAULT '', "
                + "behaviour"                + " TEXT NOT NULL DEFAULT '', "
                + "photo"                    + " TEXT NOT NULL DEFAULT '', "
                + "upload_site"              + " TEXT NOT NULL DEFAULT '', "
                + "site_id"                  + " INTEGER, "
                + "module_code"              + " TEXT NOT NULL DEFAULT '', "
                + "ringing_centre"           + " TEXT NOT NULL DEFAULT '', "
                + "accuracy"                 + " INTEGER, "
                + "behaviour_code"           + " INTEGER, "
                + "condition_code"           + " INTEGER, "
                + "age_code"                 + " TEXT NOT NULL DEFAULT '', "
                + "sex_code"                 + " TEXT NOT NULL DEFAULT '', "
                + "status_code"              + " TEXT NOT NULL DEFAULT '', "
                + "ring_position_code"       + " TEXT NOT NULL DEFAULT '', "
                + "direction_code"           + " TEXT NOT NULL DEFAULT '', "
                + "species_name_scientific"  + " TEXT NOT NULL DEFAULT '', "
                + "place_code"               + " TEXT NOT NULL DEFAULT '', "
                + "spot_finder_uploaded"     + " TEXT NOT NULL DEFAULT '', "
                + "readability_code"         + " INTEGER, "
                + "location_type_code"       + " INTEGER, "
                + "partner_ringed_code"      + " INTEGER DEFAULT -1, "
                + "breeding_code"            + " INTEGER DEFAULT -1, "
                + "white_throat_code"        + " INTEGER DEFAULT -1, "
                + "eggs"                     + " INTEGER DEFAULT -1, "
                + "chicks"                   + " INTEGER DEFAULT -1, "
                + "metal_inscription"        + " TEXT NOT NULL DEFAULT '', "
                + "partner_obs_id"           + " INTEGER DEFAULT -1, " // v30: Replaced by partner_uuid from version 47
                + "age_chick_code"           + " INTEGER, "
                + "age_short_code"           + " TEXT NOT NULL DEFAULT '', "
                + "copulation_position"      + " TEXT NOT NULL DEFAULT '', "
                + "flock_size"               + " INTEGER DEFAULT -1, "
                + "cap_blackness"            + " INTEGER, "
                + "project_id"               + " INTEGER, "
                + "crb_measurements_uploaded"+ " BOOLEAN DEFAULT 0, "
                + "btg_api"                  + " INTEGER DEFAULT -1, "
                + "btg_habitat"              + " INTEGER DEFAULT -1, "
                + "btg_nest_id"              + " INTEGER DEFAULT -1, "
                + "btg_meadow_id"            + " INTEGER DEFAULT -1, "
                + "btg_sample"               + " TEXT NOT NULL DEFAULT '', "
                + "uuid"                     + " TEXT NOT NULL DEFAULT '', "
                + "look_dots"                + " BOOLEAN DEFAULT NULL, "
                + "sex_behaviour"            + " TEXT NOT NULL DEFAULT '', "
                + "status_full_grown"        + " TEXT NOT NULL DEFAULT '', "
                + "last_changed_date_time"   + " DATETIME DEFAULT (DATETIME(CURRENT_TIMESTAMP, 'LOCALTIME')), "
                + "partner_uuid"             + " TEXT NOT NULL DEFAULT '', "
                + "inscription"              + " TEXT NOT NULL DEFAULT '', "
                + "flock_size_estimate"      + " INTEGER DEFAULT -1"
                + " );")
        db.execSQL(createTablePerson)

        // With this unique index, inserting a row with a uuid already present, or updating a row
        // to one, fails with a constraint error. The version-47 upgrade block ends by creating the
        // same index.
        var indexUuid = "CREATE UNIQUE INDEX IF NOT EXISTS " + "observation" + "_uuid_index" +
                " ON " + "observation" + "(uuid) ";

        db.execSQL(indexUuid);


        // favorite_species keeps each species code once, as its integer primary key.
        // Migration50to51 later copies these codes into fav_species and drops this table.
        createTablePerson = ("CREATE TABLE IF NOT EXISTS " + "favorite_species" + "("
                + "species_code"             + " INTEGER PRIMARY KEY"
                + " );")
        db.execSQL(createTablePerson)

        Log.d("DBHandler", "createTableFavArea")
        // fav_area stores named points. Only id is constrained, so name and coordinates may be
        // NULL.
        createTablePerson = ("CREATE TABLE IF NOT EXISTS " + "fav_area" + "("
                + "id"                       + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name"                     + " TEXT, "
                + "latitude"                 + " REAL, "
                + "longitude"                + " REAL"
                + ");")
        db.execSQL(createTablePerson)

        // The primary key on species_code allows at most one module_code per species. The
        // version-35 upgrade block creates the identical table, and Migration51to52 later rebuilds
        // it with new column names.
        createTablePerson = ("CREATE TABLE IF NOT EXISTS " + "preferred_module" + "("
                + "species_code"             + " INTEGER PRIMARY KEY, "
                + "module_code"              + " TEXT"
                + " );")
        db.execSQL(createTablePerson)

        // UNIQUE(project_id, variable_id) forbids repeating a pair, so a plain INSERT of an
        // existing pair throws. The seed rows below only go into this freshly created table.
        createTablePerson = ("CREATE TABLE IF NOT EXISTS " + "project_variable" + "("
                + "project_id"             + " INTEGER, "
                + "variable_id"            + " INTEGER, "
                + "UNIQUE(" + "project_id" + ","
                + "variable_id" + ")"
                + ");")
        db.execSQL(createTablePerson)

        // Default variables of project 1002
        db.execSQL("INSERT INTO project_variable(project_id, variable_id) VALUES (1002, 1004);")
        db.execSQL("INSERT INTO project_variable(project_id, variable_id) VALUES (1002, 12);")
        db.execSQL("INSERT INTO project_variable(project_id, variable_id) VALUES (1002, 2);")
    }

    /**
     * Each block tests oldVersion <= N and upgrades N to N+1. The blocks are therefore cumulative
     * and must stay in ascending order: a file at version 40 runs the blocks for 40 through 48,
     * each relying on columns added by the ones before. newVersion is never read. SQLiteOpenHelper
     * wraps the call in one transaction, so a failure anywhere rolls every block back and the
     * stored version stays unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // The column is added without a default, so existing rows hold NULL in accuracy.
        if (oldVersion <= 17) {
            val accuracyMigration     = "ALTER TABLE observation ADD COLUMN accuracy INTEGER "
            db.execSQL(accuracyMigration)
        }

        // Both new columns start as NULL in existing rows.
        if (oldVersion <= 18) {
            val behaviourMigration     = "ALTER TABLE observation ADD COLUMN behaviour_code INTEGER "
            db.execSQL(behaviourMigration)

            val conditionMigration     = "ALTER TABLE observation ADD COLUMN condition_code INTEGER "
            db.execSQL(conditionMigration)
        }

        // SQLite only allows ADD COLUMN with NOT NULL when a non-null default is given. The ''
        // default is what fills every existing row.
        if (oldVersion <= 20) {
            val ageCodeMigration1         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "age_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(ageCodeMigration1)

            val sexCodeMigration         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "sex_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(sexCodeMigration)

            val statusCodeMigration         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "status_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(statusCodeMigration)

            val ringPositionCodeMigration         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "ring_position_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(ringPositionCodeMigration)

            val directionCodeMigration         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "direction_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(directionCodeMigration)
        }

        if (oldVersion <= 21) {
            val speciesNameScientificMigration         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "species_name_scientific" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(speciesNameScientificMigration)

            // A DISTINCT query yields each species_code once. The update for that code then
            // rewrites every row sharing it, so lookups run once per species rather than once per
            // row.
            val distinctSpeciesCols = arrayOf("species_code")
            val mDSBuilder = SQLiteQueryBuilder()
            mDSBuilder.tables = "observation"
            mDSBuilder.isDistinct = true
            // The null arguments mean no selection, grouping, ordering or limit, so the whole
            // table is read.
            val mCursor = mDSBuilder.query(db, distinctSpeciesCols, null, null, null, null, null, null)

            // On an empty table the cursor has no rows, so BravaViaDatabase2.getInstance is never
            // called.
            if (mCursor.moveToFirst()) {
                // The names come from BravaViaDatabase2, opened with the constructor's context.
                // Both the common and the scientific name overwrite whatever the rows held before.
                val allSpecies = BravaViaDatabase2.getInstance(context)
                do {
                    val updateValues = ContentValues()
                    updateValues.put("species", allSpecies.getCommonNameByCode(mCursor.getInt(0)))
                    updateValues.put("species_name_scientific", allSpecies.getScientificNameByCode(mCursor.getInt(0)))
                    // The code is concatenated into the WHERE clause; it comes from getInt, so
                    // only a number is inserted there.
                    db.update("observation", updateValues, "species_code = " + mCursor.getInt(0), null)
                } while (mCursor.moveToNext())
            }
            // The cursor is closed on both the empty and the non-empty path.
            mCursor.close()
        }

        // Set project to GEESE for species 1600 with a four character ring code that has a space as third character
        if (oldVersion <= 22) {
            val observationColumns = arrayOf("id", "ring_code")
            val observationBuilder = SQLiteQueryBuilder()
            observationBuilder.tables = "observation"
            val observationCursor = observationBuilder.query(db, observationColumns,
                                                        "species_code = 1600",
                                             null, null, null, null, null)

            if (observationCursor.moveToFirst()) {
                do {

                    // The length check comes first, so substring(2,3), the third character, is
                    // never out of range. Example: 'AB C' has a space at index 2 and becomes
                    // GEESE, while 'ABC ' does not.
                    if (observationCursor.getString(1).length == 4 &&
                            observationCursor.getString(1).substring(2,3) == " ") {
                        val updateValues = ContentValues()
                        updateValues.put("project", "GEESE")
                        // Each match is updated by its id while the cursor stays open. The update
                        // changes only project, which the query neither selects nor filters on.
                        db.update("observation",
                            updateValues,
                            "id = " + observationCursor.getInt(0),
                            null)

                    }
                } while (observationCursor.moveToNext())
            }
            observationCursor.close()

        }

        // Store upper case ring_color 'A' as lower case 'a'
        if (oldVersion <= 23) {
            val updateValues = ContentValues()
            updateValues.put("ring_color", "a")
            // Only exact 'A' values change, because the colour is bound through the ? argument.
            // The version-41 block later maps 'a' to 'M', so a file upgraded from 23 or below ends
            // with 'M' for these rows.
            db.update("observation", updateValues, "ring_color =? ", arrayOf("A"))
        }

        if (oldVersion <= 24) {
            val placeCode = ("ALTER TABLE " + "observation"    + " ADD COLUMN "
                    + "place_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(placeCode)
        }

        // Turns NULLs into '' in three text columns, the same value the schema uses as their
        // default.
        if (oldVersion <= 25) {
            val updateValues = ContentValues()
            // Replace existing null values with empty string ('')
            updateValues.put("upload_site", "")
            db.update("observation", updateValues, "upload_site IS NULL ", null)

            val updateValues1 = ContentValues()
            updateValues1.put("ringing_centre", "")
            db.update("observation", updateValues1, "ringing_centre IS NULL ", null)

            val updateValues2 = ContentValues()
            updateValues2.put("ring_code_long", "")
            db.update("observation", updateValues2, "ring_code_long IS NULL ", null)
        }

        // Only rows of species 1340 whose ring_color is exactly 'N' get ring_type ELSA. The
        // species code is concatenated into the clause and the colour is bound.
        if (oldVersion <= 26) {
            val updateValues2 = ContentValues()
            updateValues2.put("ring_type", "ELSA")
            db.update("observation", updateValues2,
                "species_code =" + 1340 + " AND ring_color =? ",
                arrayOf("N"))
        }
        // Replace null site_id with 0
        if (oldVersion <= 27) {
            // The version-47 block later turns site_id 0 into -1, so these rows end at -1 unless
            // their upload_site gives them -2 there first.
            val updateValues2 = ContentValues()
            updateValues2.put("site_id", 0)
            db.update("observation", updateValues2,"site_id IS NULL " , null)
        }

        // Existing rows receive 'N' from the default given here.
        if (oldVersion <= 28) {
            val addSpotFinderUpload         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "spot_finder_uploaded" + " TEXT NOT NULL DEFAULT 'N'")
            db.execSQL(addSpotFinderUpload)
        }

        if (oldVersion <= 29) {
            val addReadabilityCode         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "readability_code" + " INTEGER ")
            db.execSQL(addReadabilityCode)
        }

        // Existing rows get -1 in the six integer columns declared DEFAULT -1, '' in
        // metal_inscription and NULL in location_type_code. The version-47 block converts the
        // partner_obs_id links into partner_uuid.
        if (oldVersion <= 30) {
            val addLocationTypeCode        = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "location_type_code" + " INTEGER ")
            db.execSQL(addLocationTypeCode)

            val addPartnerRingedCode       = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "partner_ringed_code" + " INTEGER DEFAULT -1")
            db.execSQL(addPartnerRingedCode)

            val addBreedingCode            = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "breeding_code" + " INTEGER DEFAULT -1")
            db.execSQL(addBreedingCode)

            val addWhiteThroatCode         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "white_throat_code" + " INTEGER DEFAULT -1")
            db.execSQL(addWhiteThroatCode)

            val addEggs         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "eggs" + " INTEGER DEFAULT -1")
            db.execSQL(addEggs)

            val addChicks         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "chicks" + " INTEGER DEFAULT -1")
            db.execSQL(addChicks)

            val addMetalInscription         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "metal_inscription" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(addMetalInscription)

            val addPartnerObsId        = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "partner_obs_id" + " INTEGER DEFAULT -1 ")
            db.execSQL(addPartnerObsId)
        }

        if (oldVersion <= 31) {
            val addAgeChickCode         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                    + "age_chick_code"    + " INTEGER ")
            db.execSQL(addAgeChickCode)
        }

        if (oldVersion <= 32) {
            // Move observations from old species codes to new ones
            val updateValuesWater = ContentValues()
            // Rows at 11520 move to 11510, and rows at 15810 move to 15820. The species and
            // species_name_scientific text filled by the version-21 block is left as it was.
            updateValuesWater.put("species_code", 11510)
            db.update("observation", updateValuesWater, "species_code =" + 11520 + " ", null)

            val updateValuesMarsh = ContentValues()
            updateValuesMarsh.put("species_code", 15820)
            db.update("observation", updateValuesMarsh, "species_code =" + 15810 + " ", null)
        }

        // Set project to GEESE for species 1540 with ring colour B and a four character code whose second character is C, E, H or U
        if (oldVersion <= 33) {
            val observationColumns = arrayOf("id", "ring_color", "ring_code")
            val observationBuilder = SQLiteQueryBuilder()
            observationBuilder.tables = "observation"
            val observationCursor = observationBuilder.query(db, observationColumns,
                "species_code = 1540",
                null, null, null, null, null)

            if (observationCursor.moveToFirst()) {
                do {

                    // ring_color must equal 'B' and ring_code must be exactly four characters
                    // before substring(1,2), the second character, is read. Example: 'XC12' has
                    // 'C' and becomes GEESE; 'XA12' is left unchanged.
                    if (observationCursor.getString(1) == "B" &&
                        observationCursor.getString(2).length == 4) {

                        if ("CEHU".contains(observationCursor.getString(2).substring(1,2))) {
                            val updateValues = ContentValues()
                            updateValues.put("project", "GEESE")
                            db.update("observation",
                                updateValues,
                                "id = " + observationCursor.getInt(0),
                                null)
                        }
                    }
                } while (observationCursor.moveToNext())
            }

            observationCursor.close()
        }

        // Set project to CRB for species 5900 with white rings coded 'EZ' followed by two capital letters
        if (oldVersion <= 34) {
            // count only feeds the debug log below and does not affect the update.
            var count = 0
            val observationColumns = arrayOf("id", "ring_code")
            val observationBuilder = SQLiteQueryBuilder()
            observationBuilder.tables = "observation"
            val observationCursor = observationBuilder.query(db, observationColumns,
                "species_code = 5900 AND ring_color =?",
                arrayOf("W"),
                null, null, null, null)

            if (observationCursor.moveToFirst()) {
                do {
                    val ringcode = observationCursor.getString(1)
                    // Only rows of species 5900 with ring_color bound to 'W' reach this test. The
                    // length check guards all three substrings, and positions 2 and 3 must each be
                    // one of the 26 upper-case ASCII letters. Example: 'EZAB' matches and becomes
                    // CRB, while 'EZa1' and 'EZA' do not.
                    if (ringcode.length == 4
                        && ringcode.substring(0,2) == "EZ"
                        && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(ringcode.substring(2,3))
                        && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(ringcode.substring(3,4))
                    ) {
                        val updateValues = ContentValues()
                        updateValues.put("project", "CRB")
                        db.update("observation",
                            updateValues,
                            "id = " + observationCursor.getInt(0),
                            null)
                        count++
                    }
                } while (observationCursor.moveToNext())
            }

            // The count goes only to the debug log.
            Log.d("DBHandler", "Update Piet Verhoeven: $count")
            observationCursor.close()

        }

        // IF NOT EXISTS makes this harmless when the table is already present. The definition
        // matches the one in onCreate.
        if (oldVersion <= 35) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + "preferred_module" + "("
                + "species_code"             + " INTEGER PRIMARY KEY, "
                + "module_code"              + " TEXT"
                + " );")
        }

        // Existing rows receive '' in age_short_code and -1 in the three integer columns.
        if (oldVersion <= 36) {
            val addAgeShortCode         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                + "age_short_code" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(addAgeShortCode)

            val addFlockSize        = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                + "flock_size" + " INTEGER DEFAULT -1")
            db.execSQL(addFlockSize)

            val addCapBlackness        = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                + "cap_blackness" + " INTEGER DEFAULT -1")
            db.execSQL(addCapBlackness)

            val addProjectId        = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                + "project_id" + " INTEGER DEFAULT -1")
            db.execSQL(addProjectId)
        }

        // Adds copulation_position and creates project_variable. It then seeds the same three
        // project 1002 pairs as onCreate, so upgraded and new files start with identical rows.
        if (oldVersion <= 37) {
            val addCopulationPosition         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                + "copulation_position" + " TEXT NOT NULL DEFAULT ''")
            db.execSQL(addCopulationPosition)

            val createProjectVariable         = ("CREATE TABLE IF NOT EXISTS " + "project_variable" + "("
                + "project_id"             + " INTEGER, "
                + "variable_id"            + " INTEGER, "
                + "UNIQUE(" + "project_id" + ","
                + "variable_id" + ")"
                + ");")
            db.execSQL(createProjectVariable)

            // Default variables of project 1002
            db.execSQL("INSERT INTO project_variable(project_id, variable_id) VALUES (1002, 1004);")
            db.execSQL("INSERT INTO project_variable(project_id, variable_id) VALUES (1002, 12);")
            db.execSQL("INSERT INTO project_variable(project_id, variable_id) VALUES (1002, 2);")
        }

        // NOT NULL with default 0 gives every existing row 0.
        if (oldVersion <= 38) {
            db.execSQL("ALTER TABLE observation ADD COLUMN crb_measurements_uploaded BOOLEAN NOT NULL DEFAULT 0")
        }

        if (oldVersion <= 39) {
            db.execSQL("ALTER TABLE observation ADD COLUMN btg_api INTEGER DEFAULT -1")
            db.execSQL("ALTER TABLE observation ADD COLUMN btg_habitat INTEGER DEFAULT -1")
            db.execSQL("ALTER TABLE observation ADD COLUMN btg_nest_id INTEGER DEFAULT -1")
            db.execSQL("ALTER TABLE observation ADD COLUMN btg_meadow_id INTEGER DEFAULT -1")
        }

        if (oldVersion <= 40) {
            db.execSQL("ALTER TABLE observation ADD COLUMN btg_sample TEXT NOT NULL DEFAULT ''")
        }

        // Both cases of the letter end as 'M'. Together with the version-23 block, this removes
        // 'A' and 'a' from ring_color.
        if (oldVersion <= 41) {
            db.execSQL("UPDATE observation SET ring_color = 'M' WHERE ring_color = 'a' ")
            db.execSQL("UPDATE observation SET ring_color = 'M' WHERE ring_color = 'A' ")
        }

        // Sets crb_measurements_uploaded back to 0 for every row of project_id 33. The version-44
        // block repeats this and extends it to projects 34 and 38.
        if (oldVersion <= 42) {
            db.execSQL("UPDATE observation SET crb_measurements_uploaded = 0 WHERE project_id = 33 ")
        }

        // The column is added with '' as its value. Every existing row then gets its own random
        // UUID, one update per id, before any uniqueness is enforced.
        if (oldVersion <= 43) {
            db.execSQL("ALTER TABLE observation ADD COLUMN uuid TEXT NOT NULL DEFAULT ''")
            val observationColumns = arrayOf("id")
            val observationBuilder = SQLiteQueryBuilder()
            observationBuilder.tables = "observation"
            val observationCursor = observationBuilder.query(db, observationColumns,
                null,
                null, null, null, null, null)

            if (observationCursor.moveToFirst()) {
                do {
                    // A new ContentValues per row gives each row a separate randomUUID string in
                    // its 36-character text form.
                    val updateValues = ContentValues()
                    updateValues.put("uuid", UUID.randomUUID().toString())
                    db.update("observation", updateValues, "id = " + observationCursor.getInt(0), null)
                } while (observationCursor.moveToNext())
            }
            observationCursor.close()
        }

        // look_dots starts as NULL in existing rows, and the two text columns start as ''.
        if (oldVersion <= 44) {
            db.execSQL("ALTER TABLE observation ADD COLUMN look_dots BOOLEAN DEFAULT NULL")
            db.execSQL("ALTER TABLE observation ADD COLUMN sex_behaviour TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE observation ADD COLUMN status_full_grown TEXT NOT NULL DEFAULT ''")
            db.execSQL("UPDATE observation SET crb_measurements_uploaded = 0 WHERE project_id = 33 ")
            db.execSQL("UPDATE observation SET crb_measurements_uploaded = 0 WHERE project_id = 34 ")
            db.execSQL("UPDATE observation SET crb_measurements_uploaded = 0 WHERE project_id = 38 ")
        }

        // Clears ring_color for every row using module LEG2. The version-47 block later moves F1C
        // rows from LEG2 to LEG8.
        if (oldVersion <= 45) {
            db.execSQL("UPDATE observation SET ring_color = '' WHERE module_code = 'LEG2' ")
        }

        // Rows of project_id 1003 keep their project only when species_code is 5320. All other
        // such rows get project_id -1 and an empty project.
        if (oldVersion <= 46) {
            db.execSQL("UPDATE observation SET project_id = -1, project = '' WHERE project_id = 1003 AND species_code <> 5320 ")
        }

        // The steps in this block depend on their order. Duplicate uuids are replaced before
        // partner_uuid is derived, partner_obs_id is read before it is set to NULL, and the unique
        // index is created last. For site_id, rows of the one upload site mapped to -2 get that
        // value first, and only then does any remaining 0 become -1, so a 0 row of that site ends
        // at -2.
        if (oldVersion <= 47) {
            Log.d("DBHandler", "upgradeFromV47")
            // Add the last_changed_date_time
            db.execSQL("ALTER TABLE observation ADD COLUMN last_changed_date_time TEXT NOT NULL DEFAULT ''")
            // Initialise with the local date-time of the observation
            db.execSQL("UPDATE observation SET last_changed_date_time = local_date_time ")

            // Partner now identified by uuid rather than id
            // Add the partner_uuid
            db.execSQL("ALTER TABLE observation ADD COLUMN partner_uuid TEXT NOT NULL DEFAULT ''")

            // Unique uuid's needed; give duplicate uuid's a new random one
            val sqlUuid =  "UPDATE observation SET uuid = " +
                           "LOWER((select hex( randomblob((0*id) + 4)) || '-' || hex( randomblob(2)) || '-' || '4' || " +
                           "substr( hex( randomblob(2)), 2) || '-' || substr('AB89', 1 + (abs(random()) % 4) , 1)  || " +
                           "substr(hex(randomblob(2)), 2) || '-' || hex(randomblob(6))) ) " +
                           "WHERE EXISTS (SELECT 1 FROM observation AS obs2 WHERE observation.uuid = obs2.uuid AND  " +
                           "observation.id > obs2.id ) "
            // The WHERE keeps the uuid of the lowest id in each group and rewrites the later rows
            // that share it. For example, ids 3, 7 and 9 with one uuid keep 3's value, while 7 and
            // 9 get new values. The (0*id) term ties the subquery to the current row, so SQLite
            // evaluates it per row rather than once. The result is lower-case hex in the
            // 8-4-4-4-12 layout with '4' as the version digit.
            db.execSQL(sqlUuid)

            // The EXISTS guard leaves partner_uuid at '' when partner_obs_id matches no id, for
            // example the -1 default. Because this runs after the duplicate fix, each row copies
            // its partner's final uuid.
            db.execSQL("UPDATE observation SET partner_uuid = (SELECT uuid FROM observation AS partner WHERE " +
                       "partner.id = observation.partner_obs_id) WHERE EXISTS (SELECT uuid FROM observation AS partner " +
                       "WHERE partner.id = observation.partner_obs_id) ")

            //partner_obs_id no longer used
            db.execSQL("UPDATE observation SET partner_obs_id = NULL ")

            // Only the first three letters are kept for ringing_centre
            db.execSQL("UPDATE observation SET ringing_centre = SUBSTR(ringing_centre,1,3) WHERE LENGTH(ringing_centre) > 3 ")

            // New column for the ring inscription
            db.execSQL("ALTER TABLE observation ADD COLUMN inscription TEXT NOT NULL DEFAULT ''")

            // Fill the inscription column for neck rings
            db.execSQL("UPDATE observation set inscription = ring_code where ring_type = 'N' AND module_code IN ('NECK','NECK3') ")

            // Fill the inscription column for leg and nasal rings outside the geese project
            db.execSQL("UPDATE observation set inscription = ring_code where ring_type in ('L1C', 'F1C' ,'M','ELSA', 'NS') " +
                       "AND module_code IN ('LEG', 'NASAL') AND project <> 'GEESE' ")

            // Upper case ring_code_long values that contain a lower case 'a'
            db.execSQL("UPDATE observation SET ring_code_long = UPPER(ring_code_long) WHERE INSTR(ring_code_long,'a') > 0 ")

            // If ring_type = F1C, use the LEG8 module instead of LEG2
            db.execSQL("UPDATE observation SET module_code = 'LEG8' WHERE module_code = 'LEG2' AND ring_type = 'F1C' ")

            // Observations uploaded to www.griel.nl get site_id -2
            db.execSQL("UPDATE observation SET site_id = -2 WHERE upload_site = 'www.griel.nl' ")

            // site_id 0 becomes -1
            db.execSQL("UPDATE observation SET site_id = -1 WHERE site_id = 0 ")

            // Unlike the index in onCreate, this one has no IF NOT EXISTS. Any duplicate uuid
            // still present would make this statement fail and roll back the whole upgrade.
            val sqlIndex = "CREATE UNIQUE INDEX observation_uuid_index ON observation(uuid) "
            db.execSQL(sqlIndex)
        }

        // This is the last block: with the helper declared at version 49, oldVersion can be at
        // most 48 here. A further schema change needs a new block here, a higher version in the
        // constructor and the same column in onCreate.
        if (oldVersion <= 48) {
            Log.d("DBHandler", "upgradeFromV48")
            val addFlockSizeEstimate         = ("ALTER TABLE " + "observation" + " ADD COLUMN "
                + "flock_size_estimate"    + " INTEGER DEFAULT -1")
            db.execSQL(addFlockSizeEstimate)
        }


    }

}
