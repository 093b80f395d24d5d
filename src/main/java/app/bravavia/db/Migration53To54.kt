/*
 * Turns the snake_case observation table into a camelCase one whose columns are almost all NOT
 * NULL. It first rewrites values and replaces NULLs in place, while the old column names still
 * exist. It then renames the table aside, creates the new table and copies every row by column
 * position. Last, it drops the old table and adds a unique index on uuid. The in-place updates
 * must finish before the copy, because any NULL left in a column that becomes NOT NULL makes the
 * INSERT throw and stops the upgrade.
 */
package app.bravavia.db

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room applies this single step when a database at version 53 is opened by code expecting 54.
 * Migration54To55 then works on the camelCase table it leaves behind.
 */
class Migration53To54 : Migration(53, 54) {
    /**
     * The statements name the table only as `observation`, so the order matters. Until the rename,
     * that name means the old snake_case table; after the rename and create, it means the new one.
     * The UPDATEs therefore have to sit above the rename.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        // The START and FINISHED entries bracket the work, so a START with no FINISHED in the log
        // shows that one of the statements threw.
        Log.d("Migration53to54", "START")


        // normalize old observation values before copying
        database.execSQL("UPDATE `observation` SET spot_finder_uploaded = CASE WHEN spot_finder_uploaded = 'Y' THEN 1 ELSE 0 END ")
        // Runs before the NULL fill below; rows from before version 29 hold NULL here, so those
        // marked "not sure" are first given '' and then get '7' like the others. An empty
        // code with sure other than 'N' stays ''. The spot_finder_uploaded update above turns
        // every value but 'Y', NULL included, into 0.
        database.execSQL("UPDATE `observation` SET readability_code = ? WHERE readability_code IS NULL AND sure = ?", arrayOf<Any?>("", "N"))
        // Traced per row: sure 'N' with code NULL becomes '' and then '7'; sure 'Y' with code NULL
        // matches neither statement and gets 0 from the readability fill further down; sure 'N'
        // with code '3' keeps '3'.
        database.execSQL("UPDATE `observation` SET readability_code = '7' WHERE readability_code = '' AND sure = 'N' ")

        // NOT NULL columns without DEFAULT values --> set null to some value
        database.execSQL("UPDATE `observation` SET species_code = 0 WHERE species_code IS NULL ")
        // A missing position becomes 0.0, which the new REAL NOT NULL latitude and longitude
        // columns accept as an ordinary number.
        database.execSQL("UPDATE `observation` SET latitude = 0.0 WHERE latitude IS NULL ")
        // Filled for the same reason as latitude, so rows with only one coordinate missing also
        // get through the copy.
        database.execSQL("UPDATE `observation` SET longitude = 0.0 WHERE longitude IS NULL ")
        // This one fill feeds two target columns, because the copy reads behaviour_code for both
        // behaviourCode and btgBehaviourCode. Stored in those TEXT columns the 0 becomes '0',
        // which Migration54To55 then clears to '' in both.
        database.execSQL("UPDATE `observation` SET behaviour_code = 0 WHERE behaviour_code IS NULL ")
        // siteId is INTEGER NOT NULL in the new table, so 0 stays a number there.
        database.execSQL("UPDATE `observation` SET site_id = 0 WHERE site_id IS NULL ")
        // Missing condition gets 9, not 0. Migration54To55 also maps a stored '0' to '9', so both
        // routes end at '9'.
        database.execSQL("UPDATE `observation` SET condition_code = 9 WHERE condition_code IS NULL ")
        // The only NULLs left here are rows whose sure value is not 'N', since those with 'N' were
        // already given '7' above. The 0 lands in the TEXT readabilityCode as '0', and
        // Migration54To55 does not touch it.
        database.execSQL("UPDATE `observation` SET readability_code = 0 WHERE readability_code IS NULL ")
        // Like behaviour_code, this lands as '0' in a TEXT column and is turned into '' by
        // Migration54To55.
        database.execSQL("UPDATE `observation` SET location_type_code = 0 WHERE location_type_code IS NULL ")
        // Copied into ageChickOycCode as '0'; Migration54To55 later clears '0' and '-1' there to
        // ''.
        database.execSQL("UPDATE `observation` SET age_chick_code = 0 WHERE age_chick_code IS NULL ")
        // -1 stays an integer in the INTEGER NOT NULL capBlackness column.
        database.execSQL("UPDATE `observation` SET cap_blackness = -1 WHERE cap_blackness IS NULL ")
        // Migration54To55 reassigns rows still at -1 to 1001 when project is 'GEESE' and to 1002
        // when it is 'GRIEL'. Every other -1 stays.
        database.execSQL("UPDATE `observation` SET project_id = -1 WHERE project_id IS NULL ")
        // crbMeasurementsUploaded is INTEGER NOT NULL in the new table, so NULL is replaced by 0
        // here.
        database.execSQL("UPDATE `observation` SET crb_measurements_uploaded = 0 WHERE crb_measurements_uploaded IS NULL ")
        // Each row takes its own local_date_time. If that is also NULL the value stays NULL, and
        // the copy into lastChangedDateTime NOT NULL throws.
        database.execSQL("UPDATE `observation` SET last_changed_date_time = local_date_time WHERE last_changed_date_time IS NULL ")

        // create temp observation table
        database.execSQL("ALTER TABLE `observation` RENAME TO `temp_observation`")

        // create new observation table
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `observation` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`uuid` TEXT NOT NULL, " +
                    "`speciesCode` INTEGER NOT NULL, " +
                    "`ringColor` TEXT NOT NULL, " +
                    "`ringCode` TEXT NOT NULL, " +
                    "`ringCodeLong` TEXT NOT NULL, " +
                    "`ringType` TEXT NOT NULL, " +
                    "`project` TEXT NOT NULL, " +
                    "`latitude` REAL NOT NULL, " +
                    "`longitude` REAL NOT NULL, " +
                    "`locationDescription` TEXT NOT NULL, " +
                    "`localDateTime` TEXT NOT NULL, " +
                    "`remarks` TEXT NOT NULL, " +
                    "`behaviourCode` TEXT NOT NULL, " +
                    "`btgBehaviourCode` TEXT NOT NULL, " +
                    "`uploadedToSite` TEXT NOT NULL, " +
                    "`siteId` INTEGER NOT NULL, " +
                    "`moduleCode` TEXT NOT NULL, " +
                    "`ringingCentreCode` TEXT NOT NULL, " +
                    "`conditionCode` TEXT NOT NULL, " +
                    "`sexCode` TEXT NOT NULL, " +
                    "`ageCode` TEXT NOT NULL, " +
                    "`statusCode` TEXT NOT NULL, " +
                    "`directionCode` TEXT NOT NULL, " +
                    "`ringPositionCode` TEXT NOT NULL, " +
                    "`placeCode` TEXT NOT NULL, " +
                    "`spotFinderUploaded` INTEGER NOT NULL, " +
                    "`readabilityCode` TEXT NOT NULL, " +
                    "`locationTypeCode` TEXT NOT NULL, " +
                    "`partnerCode` TEXT NOT NULL, " +
                    "`breedingCertaintyCode` TEXT NOT NULL, " +
                    "`winterCollarCode` TEXT NOT NULL, " +
                    "`eggs` INTEGER NOT NULL, " +
                    "`chicks` INTEGER NOT NULL, " +
                    "`metalInscription` TEXT NOT NULL, " +
                    "`ageChickOycCode` TEXT NOT NULL, " +
                    "`ageShortCode` TEXT NOT NULL, " +
                    "`copulationPositionCode` TEXT NOT NULL, " +
                    "`flockSize` INTEGER NOT NULL, " +
                    "`flockSizeEstimate` INTEGER NOT NULL, " +
                    "`capBlackness` INTEGER NOT NULL, " +
                    "`projectId` INTEGER NOT NULL, " +
                    "`crbMeasurementsUploaded` INTEGER NOT NULL, " +
                    "`btgApiCode` TEXT NOT NULL, " +
                    "`btgHabitatCode` TEXT NOT NULL, " +
                    "`nestId` INTEGER NOT NULL, " +
                    "`meadowId` INTEGER NOT NULL, " +
                    "`sample` TEXT, " +
                    "`lookDots` INTEGER, " +
                    "`sexBehaviour` TEXT NOT NULL, " +
                    "`statusFullGrown` TEXT NOT NULL, " +
                    "`lastChangedDateTime` TEXT NOT NULL, " +
                    "`partnerUuid` TEXT NOT NULL, " +
                    "`inscription` TEXT NOT NULL)"
        )

        // copy temp observation table values into new observation table
        database.execSQL(
            "INSERT INTO `observation` (" +
                    "`id`, " +
                    "`uuid`, " +
                    "`speciesCode`, " +
                    "`ringColor`, " +
                    "`ringCode`, " +
                    "`ringCodeLong`, " +
                    "`ringType`, " +
                    "`project`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`locationDescription`, " +
                    "`localDateTime`, " +
                    "`remarks`, " +
                    "`behaviourCode`, " +
                    "`btgBehaviourCode`, " +
                    "`uploadedToSite`, " +
                    "`siteId`, " +
                    "`moduleCode`, " +
                    "`ringingCentreCode`, " +
                    "`conditionCode`, " +
                    "`sexCode`, " +
                    "`ageCode`, " +
                    "`statusCode`, " +
                    "`directionCode`, " +
                    "`ringPositionCode`, " +
                    "`placeCode`, " +
                    "`spotFinderUploaded`, " +
                    "`readabilityCode`, " +
                    "`locationTypeCode`, " +
                    "`partnerCode`, " +
                    "`breedingCertaintyCode`, " +
                    "`winterCollarCode`, " +
                    "`eggs`, " +
                    "`chicks`, " +
                    "`metalInscription`, " +
                    "`ageChickOycCode`, " +
                    "`ageShortCode`, " +
                    "`copulationPositionCode`, " +
                    "`flockSize`, " +
                    "`flockSizeEstimate`, " +
                    "`capBlackness`, " +
                    "`projectId`, " +
                    "`crbMeasurementsUploaded`, " +
                    "`btgApiCode`, " +
                    "`btgHabitatCode`, " +
                    "`nestId`, " +
                    "`meadowId`, " +
                    "`sample`, " +
                    "`lookDots`, " +
                    "`sexBehaviour`, " +
                    "`statusFullGrown`, " +
                    "`lastChangedDateTime`, " +
                    "`partnerUuid`, " +
                    "`inscription`) " +
                    "SELECT " +
                    "`id`, " +
                    "`uuid`, " +
                    "`species_code`, " +
                    "`ring_color`, " +
                    "`ring_code`, " +
                    "`ring_code_long`, " +
                    "`ring_type`, " +
                    "`project`, " +
                    "`latitude`, " +
                    "`longitude`, " +
                    "`area_name`, " +
                    "`local_date_time`, " +
                    "`remarks`, " +
                    "`behaviour_code`, " +
                    "`behaviour_code`, " +   // btgBehaviourCode is filled from behaviour_code
                    "`upload_site`, " +
                    "`site_id`, " +
                    "`module_code`, " +
                    "`ringing_centre`, " +
                    "`condition_code`, " +
                    "`sex_code`, " +
                    "`age_code`, " +
                    "`status_code`, " +
                    "`direction_code`, " +
                    "`ring_position_code`, " +
                    "`place_code`, " +
                    "`spot_finder_uploaded`, " +
                    "`readability_code`, " +
                    "`location_type_code`, " +
                    "`partner_ringed_code`, " +
                    "`breeding_code`, " +
                    "`white_throat_code`, " +
                    "`eggs`, " +
                    "`chicks`, " +
                    "`metal_inscription`, " +
                    "`age_chick_code`, " +
                    "`age_short_code`, " +
                    "`copulation_position`, " +
                    "`flock_size`, " +
                    "`flock_size_estimate`, " +
                    "`cap_blackness`, " +
                    "`project_id`, " +
                    "`crb_measurements_uploaded`, " +
                    "`btg_api`, " +
                    "`btg_habitat`, " +
                    "`btg_nest_id`, " +
                    "`btg_meadow_id`, " +
                    "`btg_sample`, " +
                    "`look_dots`, " +
                    "`sex_behaviour`, " +
                    "`status_full_grown`, " +
                    "`last_changed_date_time`, " +
                    "`partner_uuid`, " +
                    "`inscription` " +
                    "FROM `temp_observation`"
        )

        // delete temp observation table
        database.execSQL("DROP TABLE `temp_observation`")

        // create unique index on uuid
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS observation_uuid_index ON observation(uuid) ")




        // The copy pairs INSERT and SELECT columns by position only, so both lists must keep the
        // same order and length. Some columns get new names on the way: area_name goes to
        // locationDescription, ringing_centre to ringingCentreCode, white_throat_code to
        // winterCollarCode, breeding_code to breedingCertaintyCode, and btg_nest_id and
        // btg_meadow_id to nestId and meadowId. Only sample and lookDots may hold NULL afterwards.
        // Every other unfilled column must already be non-NULL in all old rows. Duplicate uuids
        // among old rows make the unique index creation fail.
        Log.d("Migration53to54", "FINISHED")
    }
}
