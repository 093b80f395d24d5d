/*
 * Reads lookup tables from one SQLite database through a single shared instance, turning stored
 * codes into display names in the language the user picked. The init block resolves the name
 * column from preferences, then opens one readable connection that every query reuses. Most table
 * readers go through queryMap, which returns an ordered code-to-name map. Single-value lookups
 * build their own query and return "" or 0 when no row matches. The last region only forwards to
 * these methods under other names or as properties.
 */
package app.bravavia.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQueryBuilder
import android.util.SparseArray
import app.zalbeto.model.DownloadableFile
import nl.bravavia.R
import prefs.PreferencesProvider
import storage.DatabaseHelper
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

class BravaViaDatabase2(val context: Context) : DatabaseHelper(context) {

    companion object {
        /**
         * Volatile together with the second null check inside synchronized keeps racing threads
         * from building two instances; the application context is stored so no Activity is held by
         * the singleton.
         */
        @Volatile
        private var instance: BravaViaDatabase2? = null

        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: BravaViaDatabase2(context.applicationContext).also { instance = it }
        }

        // Falls back to the "LEG" module when the code has no name
        @JvmStatic
        fun getModuleName(database: BravaViaDatabase2, code: String): String {
            // findName is left false, so this reads the language-dependent column chosen by
            // loadLanguageColumn from the module row whose code matches.
            val name = database.queryColumn("module","code",code)
            val moduleName =  if(name.isEmpty()) "LEG" else name
            return moduleName
        }

        /**
         * Same result as getModuleName, including its fallback.
         */
        @JvmStatic
        fun lookupModuleName(database: BravaViaDatabase2, code: String): String = getModuleName(database, code)
    }

    @JvmField val db: SQLiteDatabase
    /**
     * Both lateinit fields are set only by loadLanguageColumn; calling it again later switches the
     * column used by every following query.
     */
    lateinit var language: String
    lateinit var COLUMN_NAME: String

    init {
        // Assigned before the connection is opened at the end of this block.
        dbVersion = 108
        // Must run before any query: COLUMN_NAME is lateinit, and reading it first would throw
        // UninitializedPropertyAccessException.
        loadLanguageColumn()
        db = readableDatabase
    }

    /**
     * A null orderBy leaves the row order, and so the map order, to SQLite.
     */
    fun getAgeShortNames() = queryMap(arrayOf("code", COLUMN_NAME), "age_short", null)

    /**
     * Returns the first matching row's value or "" when nothing matches; findName reads the fixed
     * "name" column instead of the language column, and whereValue is bound as an argument while
     * whereColumn is placed into the SQL text.
     */
    fun queryColumn(tablename: String?, whereColumn: String, whereValue: String, findName: Boolean = false): String {
        val builder = SQLiteQueryBuilder()
        builder.tables = tablename
        val columns = if (findName) arrayOf("name") else arrayOf(COLUMN_NAME)
        val selection = "$whereColumn=?"
        val selectionArgs = arrayOf(whereValue)
        val cursor = builder.query(db, columns, selection, selectionArgs, null, null, null, null)
        val value = if (cursor.moveToFirst()) cursor.getString(0) else ""
        cursor.close()
        return value
    }

    fun getPartnerRingedNames() = queryMap(arrayOf("code", COLUMN_NAME), "partner_ringed", "code")

    fun getBehaviourNames() = queryMap(arrayOf("code", COLUMN_NAME), "behaviour", "sort_order ASC")

    fun getReadabilityNames() = queryMap(arrayOf("code", COLUMN_NAME), "readability", "code")

    fun getBreedingNames() = queryMap(arrayOf("code", COLUMN_NAME), "breeding", "code")

    fun getRingPositionNames() = queryMap(arrayOf("code", COLUMN_NAME), "ringpositions", null)

    /**
     * The value is built in SQL, so code "X" with scheme "Y" maps to "X Y"; a NULL scheme makes
     * the whole expression NULL, which queryMap stores as "".
     */
    fun getRingingCentreNames() = queryMap(arrayOf("code", "(code || ' ' || scheme)"), "ringingcentre", "code")

    fun getSexNames() = queryMap(arrayOf("code", COLUMN_NAME), "sex", null)

    /**
     * Keys are the integer codes; ordering by code feeds append ascending keys, the case
     * SparseArray handles without shifting.
     */
    fun getSpeciesNames(optionScientificName: Boolean): SparseArray<String> {
        val column = if (optionScientificName) "scientific_name" else COLUMN_NAME
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("code", column)
        builder.tables = "species"
        val cursor = builder.query(db, columns, null, null, null, null, "code", null)
        val result = SparseArray<String>()
        while (cursor.moveToNext()) {
            result.append(cursor.getInt(0), cursor.getString(1))
        }
        cursor.close()
        return result
    }

    fun getSpeciesCodeByName(speciesName: String): Int {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("code")
        val selection = "$COLUMN_NAME=?"
        val selectionArgs = arrayOf(speciesName)

        builder.tables = "species"
        val pref = PreferencesProvider.getSharedPreferences(context)
        // A failing read, such as a non-boolean stored under this key, is treated as the
        // common-name setting.
        val optionScientificName = try {
            pref.getBoolean("__SCIENTIFIC_NAME__", false)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // The same name is matched against scientific_name or the language column depending on the
        // preference, so the caller must pass the kind of name currently shown.
        val cursor = if (optionScientificName)
            builder.query(db, columns, "scientific_name=?", selectionArgs, null, null, null, null)
        else
            builder.query(db, columns, selection, selectionArgs, null, null, null, null)

        // 0 when nothing matches; toInt throws NumberFormatException if the stored code is not a
        // whole number.
        val code = if (cursor.moveToFirst()) cursor.getString(0).toInt() else 0
        cursor.close()
        return code
    }

    fun getCommonNameByCode(code: Int): String {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf(COLUMN_NAME)
        // The Int is written straight into the SQL text, so only digits and a minus sign can
        // appear.
        val selection = "code=$code"

        builder.tables = "species"
        val cursor = builder.query(db, columns, selection, null, null, null, null, null)

        val name = if (cursor.moveToFirst()) cursor.getString(0) else ""
        cursor.close()
        return name
    }

    fun getScientificNameByCode(code: Int): String {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("scientific_name")
        val selection = "code=$code"

        builder.tables = "species"
        val cursor = builder.query(db, columns, selection, null, null, null, null, null)

        val name = if (cursor.moveToFirst()) cursor.getString(0) else ""
        cursor.close()
        return name
    }

    fun getStatusNames() = queryMap(arrayOf("code", COLUMN_NAME), "status", null)

    fun getWhiteThroatNames() = queryMap(arrayOf("code", COLUMN_NAME), "white_throat", "code")

    fun getBtgBehaviourNames() = queryMap(arrayOf("code", COLUMN_NAME), "btg_behaviour", "code ASC")

    /**
     * Picks the name column: no stored language uses the column from string resources, "en" in any
     * case uses "name", and anything else is appended as stored, so "nl" gives "name_nl" and "NL"
     * gives "name_NL". A failing read counts as no language.
     */
    fun loadLanguageColumn() {
        val preferences = PreferencesProvider.getSharedPreferences(context)
        language = try {
            preferences.getString("__LANGUAGE__", "") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        COLUMN_NAME = if (language.isEmpty()) {
            context.resources.getString(R.string.column_name)
        } else if (language.lowercase(Locale.ROOT) == "en") {
            "name"
        } else {
            "name_$language"
        }
    }

    /**
     * Keyed by tag rather than code, unlike most readers here.
     */
    fun getColorNames() = queryMap(arrayOf("tag", COLUMN_NAME), "color", null)

    fun getConditionNames() = queryMap(arrayOf("code", COLUMN_NAME), "condition", "code")

    /**
     * These three readers return crb_code as the value instead of a translated name.
     */
    fun getCrbPatternNames() = queryMap(arrayOf("pattern", "crb_code"), "crb_pattern", null)
    fun getCrbColorNames() = queryMap(arrayOf("tag", "crb_code"), "color", null)
    fun getCrbRingTypeNames() = queryMap(arrayOf("code", "crb_code"), "ringtype", null)

    fun getDirectionNames() = queryMap(arrayOf("code", COLUMN_NAME), "direction", null)

    fun findMap(name: String): DownloadableFile? {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("folder", "name", "url", "size")
        // Only rows with a NULL url match, so a found map's url is null and rows carrying a url
        // are never returned here.
        val selection = "name=? AND url IS NULL"
        val selectionArgs = arrayOf(name)

        builder.tables = "maps"
        val cursor = builder.query(db, columns, selection, selectionArgs, null, null, null, null, null)

        // Only the first matching row is used; null when there is none.
        val selectedMap = if (cursor.moveToFirst()) {
            val folder = cursor.getString(0)
            val mapName = cursor.getString(1)
            val mapUrl = cursor.getString(2)
            val mapSize = cursor.getString(3)
            DownloadableFile(folder, mapName, mapUrl, mapSize)
        } else {
            null
        }
        cursor.close()
        return selectedMap
    }

    /**
     * Reads every row with no filter; the LinkedHashMap keeps the orderBy order. A repeated key
     * keeps its first position but takes the later row's value, so rows ("1","a"),("1","b") give
     * {1=b}. A NULL value becomes "".
     */
    fun queryMap(columns: Array<String>, tableName: String?, orderBy: String?): LinkedHashMap<String, String> {
        val builder = SQLiteQueryBuilder()
        builder.tables = tableName
        val cursor = builder.query(db, columns, null, null, null, null, orderBy, null)
        val result = LinkedHashMap<String, String>()
        while (cursor.moveToNext()) {
            val key = cursor.getString(0)
            val value = cursor.getString(1) ?: ""
            result[key] = value
        }
        cursor.close()
        return result
    }

    fun getLocationTypeNames() = queryMap(arrayOf("code", COLUMN_NAME), "location_type", "code")

    /**
     * Unlike findMap, rows with and without a url are both returned, sorted by name.
     */
    fun listMaps(folderName: String): ArrayList<DownloadableFile> {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("folder", "name", "url", "size")
        val selection = "folder=?"
        val selectionArgs = arrayOf(folderName)

        builder.tables = "maps"
        val cursor = builder.query(db, columns, selection, selectionArgs, null, null, "name", null, null)

        val selectedMaps = ArrayList<DownloadableFile>()
        while (cursor.moveToNext()) {
            val folder1 = cursor.getString(0)
            val mapName = cursor.getString(1)
            val mapUrl = cursor.getString(2)
            val mapSize = cursor.getString(3)
            val map = DownloadableFile(folder1, mapName, mapUrl, mapSize)
            selectedMaps.add(map)
        }
        cursor.close()
        return selectedMaps
    }

    fun findModuleCode(name: String?): String {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("code")
        val selection = "$COLUMN_NAME=?"
        val selectionArgs = arrayOf(name)

        builder.tables = "module"
        val cursor = builder.query(db, columns, selection, selectionArgs, null, null, null, null)

        // "" both when no module has this name and when name does not match any row.
        val value = if (cursor.moveToFirst()) cursor.getString(0) else ""
        cursor.close()
        return value
    }

    fun getAgeChickOycNames() = queryMap(arrayOf("code", COLUMN_NAME), "age_chick_oyc", null)

    fun getAgeNames() = queryMap(arrayOf("code", COLUMN_NAME), "age", null)
    fun getMonthNumber(monthName: String): Int {
        val builder = SQLiteQueryBuilder()
        val columns = arrayOf("code")
        val selection = "$COLUMN_NAME=?"
        val selectionArgs = arrayOf(monthName)

        builder.tables = "month"
        val cursor = builder.query(db, columns, selection, selectionArgs, null, null, null, null)
        // 0 when the name is not found in the current language column.
        val code = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return code
    }

    //region Other names callers use
    val database: SQLiteDatabase get() = db
    fun getCompleteSpeciesList(): List<app.zalbeto.model.Species> = loadCompleteSpeciesList()
    fun selectedSpeciesList(speciesCodes: List<Int>): List<app.zalbeto.model.Species> = loadSelectedSpeciesList(speciesCodes)
    fun getSpeciesName(code: Int): String = getCommonNameByCode(code)
    fun getRingColorNames() = getColorNames()
    /**
     * Goes through the companion, so it gets the same fallback when the code has no name.
     */
    fun lookupModuleName(code: String): String = getModuleName(this, code)
    fun getModuleName(code: String): String = getModuleName(this, code)
    fun getModuleCode(name: String?): String = findModuleCode(name)
    fun getMaps(folderName: String): ArrayList<DownloadableFile> = listMaps(folderName)
    fun getColumnForColumnValue(tablename: String?, whereColumn: String, whereValue: String, findName: Boolean = false): String =
        queryColumn(tablename, whereColumn, whereValue, findName)
    fun getRingingCentreMap() = getRingingCentreNames()
    fun getTableMap(columns: Array<String>, tableName: String?, orderBy: String?) = queryMap(columns, tableName, orderBy)

    // The code-to-name tables read as properties (the CSV writer).
    val ringColorNames @JvmName("ringColorNamesMap") get() = getColorNames()
    val ringPositionNames @JvmName("ringPositionNamesMap") get() = getRingPositionNames()
    val directionNames @JvmName("directionNamesMap") get() = getDirectionNames()
    val sexNames @JvmName("sexNamesMap") get() = getSexNames()
    val ageNames @JvmName("ageNamesMap") get() = getAgeNames()
    val ageShortNames @JvmName("ageShortNamesMap") get() = getAgeShortNames()
    val statusNames @JvmName("statusNamesMap") get() = getStatusNames()
    val crbRingTypeNames @JvmName("crbRingTypeNamesMap") get() = getCrbRingTypeNames()
    val crbColorNames @JvmName("crbColorNamesMap") get() = getCrbColorNames()
    val crbPatternNames @JvmName("crbPatternNamesMap") get() = getCrbPatternNames()
    val behaviourNames @JvmName("behaviourNamesMap") get() = getBehaviourNames()
    val btgBehaviourNames @JvmName("btgBehaviourNamesMap") get() = getBtgBehaviourNames()
    val conditionNames @JvmName("conditionNamesMap") get() = getConditionNames()
    val readabilityNames @JvmName("readabilityNamesMap") get() = getReadabilityNames()
    val locationTypeNames @JvmName("locationTypeNamesMap") get() = getLocationTypeNames()
    val partnerRingedNames @JvmName("partnerRingedNamesMap") get() = getPartnerRingedNames()
    val breedingNames @JvmName("breedingNamesMap") get() = getBreedingNames()
    val whiteThroatNames @JvmName("whiteThroatNamesMap") get() = getWhiteThroatNames()
    val ageChickOycNames @JvmName("ageChickOycNamesMap") get() = getAgeChickOycNames()
    val ringingCentreNames @JvmName("ringingCentreNamesMap") get() = getRingingCentreNames()
    //endregion
}
