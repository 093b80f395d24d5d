package storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import java.io.File
import java.io.IOException

/**
 * Base of the read-only reference database (species, ring schemes, code tables, offline maps).
 *
 * The database file is built in the app's database folder from the SQL text in the asset
 * [ASSET_NAME]: the first time it is needed, and again whenever the version stored in the file
 * (PRAGMA user_version) differs from [dbVersion]. The subclass sets [dbVersion] before it first
 * reads [readableDatabase], and raises it whenever the asset changes.
 */
open class DatabaseHelper(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    /** Version of the reference data. Set it before the first [readableDatabase]. */
    var dbVersion: Int = 1

    private var database: SQLiteDatabase? = null

    /** The reference database, opened read-only; built from the asset first when needed. */
    val readableDatabase: SQLiteDatabase
        @Synchronized get() {
            database?.let { if (it.isOpen) return it }
            val file = appContext.getDatabasePath(DATABASE_NAME)
            if (storedVersion(file) != dbVersion) {
                build(file)
            }
            val opened = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
            database = opened
            return opened
        }

    /** The user_version of an existing database file, or -1 when there is none or it can't be read. */
    private fun storedVersion(file: File): Int {
        if (!file.exists()) return -1
        return try {
            val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
            try {
                db.version
            } finally {
                db.close()
            }
        } catch (e: SQLiteException) {
            -1
        }
    }

    /**
     * Runs the asset's statements into a temporary file in one transaction, stamps it with
     * [dbVersion] and then puts it in place of the old file, so a half-built file is never used.
     */
    private fun build(file: File) {
        val sql = appContext.assets.open(ASSET_NAME).bufferedReader(Charsets.UTF_8).use { it.readText() }
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        SQLiteDatabase.deleteDatabase(temp)
        val db = SQLiteDatabase.openOrCreateDatabase(temp, null)
        try {
            db.beginTransaction()
            try {
                for (statement in splitStatements(sql)) {
                    db.execSQL(statement)
                }
                db.version = dbVersion
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            db.close()
        }
        SQLiteDatabase.deleteDatabase(file)
        if (!temp.renameTo(file)) {
            throw IOException("Cannot rename $temp to $file")
        }
        // Removes a journal file that may be left beside the temporary name.
        SQLiteDatabase.deleteDatabase(temp)
    }

    /**
     * Splits SQL text into single statements at the semicolons outside quoted text, and drops
     * "--" comments. execSQL runs only one statement at a time.
     */
    private fun splitStatements(sql: String): List<String> {
        val statements = ArrayList<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var i = 0
        while (i < sql.length) {
            val c = sql[i]
            if (quote != null) {
                // Inside quotes: a doubled quote closes and reopens, which keeps it whole.
                current.append(c)
                if (c == quote) quote = null
            } else if (c == '\'' || c == '"') {
                current.append(c)
                quote = c
            } else if (c == '-' && i + 1 < sql.length && sql[i + 1] == '-') {
                // Comment: skip to the end of the line; the line break itself is kept.
                while (i < sql.length && sql[i] != '\n') i++
                continue
            } else if (c == ';') {
                val statement = current.toString().trim()
                if (statement.isNotEmpty()) statements.add(statement)
                current.setLength(0)
            } else {
                current.append(c)
            }
            i++
        }
        val rest = current.toString().trim()
        if (rest.isNotEmpty()) statements.add(rest)
        return statements
    }

    companion object {
        /** SQL text of the reference data, in src/main/assets. */
        private const val ASSET_NAME = "reference.sql"

        /** File name of the built database in the app's database folder. */
        private const val DATABASE_NAME = "reference.db"
    }
}
