/*
 * Implements GeeseDao on a Room database for GeeseFamily, GeeseGroup and GeeseOas. Each type has
 * insert, delete, get-all and get-by-id operations, and there is one extra query for GeeseOas rows
 * whose uploadDateTime is empty. Every public method hands a Callable to CoroutinesRoom.execute so
 * that Kotlin callers can suspend. Writes pass true for the transaction flag and also open their
 * own transaction in a static helper that drives one of the shared adapters. Reads acquire a
 * RoomSQLiteQuery and bind any id, and for all but getOasById a static reader maps cursor rows
 * into model objects and then releases the query. List fields are stored as strings that
 * BirdJsonKt encodes on write and parses on read.
 */
package app.observations;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.bravavia.db.BirdJsonKt;
import nl.bravavia.models.geese.GeeseFamily;
import nl.bravavia.models.geese.GeeseGroup;
import nl.bravavia.models.geese.GeeseOas;
import nl.bravavia.models.geese.SpeciesCount;

public final class GeeseDaoImpl implements GeeseDao {
    /**
     * All adapters and queries run against this one database. Each adapter below is built once in
     * the constructor and reused on every call, which lets Room keep its compiled statement
     * instead of preparing the SQL again each time.
     */
    public final RoomDatabase database;
    public final FamilyDeleteAdapter familyDeleteAdapter;
    public final FamilyInsertionAdapter familyInsertionAdapter;
    public final GroupDeleteAdapter groupDeleteAdapter;
    public final GroupInsertionAdapter groupInsertionAdapter;
    public final OasDeleteAdapter oasDeleteAdapter;
    public final OasInsertionAdapter oasInsertionAdapter;

    /**
     * Writes a whole GeeseFamily as one geesefamily row. The young list becomes a single string
     * column through BirdJsonKt.encodeStringList, and readAllFamilies and readFamilyById turn it
     * back with parseStringList, so those two functions must stay compatible with each other.
     */
    public class FamilyInsertionAdapter extends EntityInsertionAdapter {
        FamilyInsertionAdapter(RoomDatabase database, int kind) {
            super(database);
        }

        @Override // EntityInsertionAdapter
        public final String createQuery() {
            // The column order here fixes the bind indices in bind(), from geeseFamilyUuid at 1 to
            // young at 10. Adding or moving a column means renumbering every bind below. SQLite
            // matches table names regardless of case, so this is the same table that the SELECTs
            // call geeseFamily.
            return "INSERT OR REPLACE INTO `geesefamily` (`geeseFamilyUuid`,`geeseOasUuid`,`adultUuid`,`adultStatusCode`,`adultSexCode`,`partnerUuid`,`partnerStatusCode`,`partnerSexCode`,`chicks`,`young`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override // EntityInsertionAdapter
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            GeeseFamily geeseFamily = (GeeseFamily) obj;
            String str = geeseFamily.geeseFamilyUuid;
            // Each nullable string field takes a separate branch when null, so null is never
            // passed to bindString.
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            String str2 = geeseFamily.geeseOasUuid;
            if (str2 == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, str2);
            }
            String str3 = geeseFamily.adultUuid;
            if (str3 == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, str3);
            }
            String str4 = geeseFamily.adultStatusCode;
            if (str4 == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, str4);
            }
            String str5 = geeseFamily.adultSexCode;
            if (str5 == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, str5);
            }
            String str6 = geeseFamily.partnerUuid;
            if (str6 == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, str6);
            }
            String str7 = geeseFamily.partnerStatusCode;
            if (str7 == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, str7);
            }
            String str8 = geeseFamily.partnerSexCode;
            if (str8 == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, str8);
            }
            // chicks is a nullable Integer. Null stays NULL in the column; otherwise it is widened
            // to long for binding, so 3 is stored as the integer 3 and read back with getInt.
            Integer num = geeseFamily.chicks;
            if (num == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, num.intValue());
            }
            statement.bindString(10, BirdJsonKt.encodeStringList(geeseFamily.young));
        }
    }

    /**
     * Writes a GeeseGroup as one geesegroup row. members is stored as one string from
     * encodeStringList and decoded with parseStringList in readAllGroups and readGroupById.
     */
    public class GroupInsertionAdapter extends EntityInsertionAdapter {
        GroupInsertionAdapter(RoomDatabase database, int kind) {
            super(database);
        }

        @Override // EntityInsertionAdapter
        public final String createQuery() {
            // Bind order: geeseGroupUuid at 1, geeseOasUuid at 2, members at 3, matching the
            // indices used in bind().
            return "INSERT OR REPLACE INTO `geesegroup` (`geeseGroupUuid`,`geeseOasUuid`,`members`) VALUES (?,?,?)";
        }

        @Override // EntityInsertionAdapter
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            GeeseGroup geeseGroup = (GeeseGroup) obj;
            String str = geeseGroup.geeseGroupUuid;
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            String str2 = geeseGroup.geeseOasUuid;
            if (str2 == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, str2);
            }
            statement.bindString(3, BirdJsonKt.encodeStringList(geeseGroup.members));
        }
    }

    /**
     * Writes a GeeseOas as one geeseoas row. The column list in createQuery fixes the bind
     * indices: geeseOasUuid 1, geeseHabitatCode 2, speciesCountList 3, observerList 4,
     * uploadDateTime 5. Moving a column there means renumbering bind to match.
     */
    public class OasInsertionAdapter extends EntityInsertionAdapter {
        OasInsertionAdapter(RoomDatabase database, int kind) {
            super(database);
        }

        @Override // EntityInsertionAdapter
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `geeseoas` (`geeseOasUuid`,`geeseHabitatCode`,`speciesCountList`,`observerList`,`uploadDateTime`) VALUES (?,?,?,?,?)";
        }

        @Override // EntityInsertionAdapter
        public final void bind(SupportSQLiteStatement statement, Object obj) {
            GeeseOas geeseOas = (GeeseOas) obj;
            String str = geeseOas.geeseOasUuid;
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            String str2 = geeseOas.geeseHabitatCode;
            if (str2 == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, str2);
            }
            List<SpeciesCount> list = geeseOas.speciesCountList;
            // The species counts are stored as a serialized string
            // The serializer is that of a list of SpeciesCount. Its output must stay readable by
            // BirdJsonKt.parseSpeciesCounts, which readAllOas and readNotUploadedOas apply to
            // this same column.
            statement.bindString(3, BirdJsonKt.encodeSpeciesCounts(list));
            List<String> list2 = geeseOas.observerList;
            // The observers are encoded the same way as the family and group string lists, and
            // readAllOas and readNotUploadedOas decode them with parseStringList.
            statement.bindString(4, BirdJsonKt.encodeStringList(list2));
            String str3 = geeseOas.uploadDateTime;
            // A null uploadDateTime is stored as NULL. NULL never equals '' in SQL, so such a row
            // is not returned by getNotUploadedOas.
            if (str3 == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, str3);
            }
        }
    }

    /**
     * Builds the three insertion adapters and the three delete adapters once per DAO instance. The
     * insert and delete helpers below reach them through the instance passed in.
     */
    public GeeseDaoImpl(RoomDatabase database) {
        this.database = database;
        this.familyInsertionAdapter = new FamilyInsertionAdapter(database, 1);
        this.groupInsertionAdapter = new GroupInsertionAdapter(database, 1);
        this.oasInsertionAdapter = new OasInsertionAdapter(database, 1);
        this.familyDeleteAdapter = new FamilyDeleteAdapter(database);
        this.groupDeleteAdapter = new GroupDeleteAdapter(database);
        this.oasDeleteAdapter = new OasDeleteAdapter(database);
        new UploadDateResetStatement(database);
    }

    /**
     * Deletes inside a transaction opened by beginTransaction(). setTransactionSuccessful() is
     * reached only when handle() returns without throwing, and endTransaction() in finally runs on
     * every path. The returned count is the value from handle().
     */
    private static Integer deleteFamilyInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseFamily geeseFamily) {
        geeseDaoImpl.database.beginTransaction();
        try {
            // handle() runs FamilyDeleteAdapter.bind on the family and executes its DELETE,
            // returning the number of rows removed. The count is 0 when no row has that uuid or
            // when the uuid is null.
            Integer count = Integer.valueOf(geeseDaoImpl.familyDeleteAdapter.handle(geeseFamily) + 0);
            geeseDaoImpl.database.setTransactionSuccessful();
            return count;
        } finally {
            geeseDaoImpl.database.endTransaction();
        }
    }

    /**
     * Uses the same transaction pattern as deleteFamilyInTransaction with groupDeleteAdapter. Only
     * the geesegroup row with the group's uuid is targeted, and the count is 0 when there is none.
     */
    private static Integer deleteGroupInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseGroup geeseGroup) {
        geeseDaoImpl.database.beginTransaction();
        try {
            Integer count = Integer.valueOf(geeseDaoImpl.groupDeleteAdapter.handle(geeseGroup) + 0);
            geeseDaoImpl.database.setTransactionSuccessful();
            return count;
        } finally {
            geeseDaoImpl.database.endTransaction();
        }
    }

    /**
     * Uses the same transaction pattern with oasDeleteAdapter. The DELETE names only the geeseoas
     * table, so it issues no statement against families or groups that carry the same
     * geeseOasUuid.
     */
    private static Integer deleteOasInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseOas geeseOas) {
        geeseDaoImpl.database.beginTransaction();
        try {
            Integer count = Integer.valueOf(geeseDaoImpl.oasDeleteAdapter.handle(geeseOas) + 0);
            geeseDaoImpl.database.setTransactionSuccessful();
            return count;
        } finally {
            geeseDaoImpl.database.endTransaction();
        }
    }

    /**
     * Runs the query on the thread that calls it and maps every row to a GeeseFamily. Column
     * indices are looked up by name once before the loop, so the table's column order does not
     * matter. A missing column makes getColumnIndexOrThrow throw before any row is read. An empty
     * table gives an empty list, not null.
     */
    private static List readAllFamilies(GeeseDaoImpl geeseDaoImpl, RoomSQLiteQuery query) {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        String string6;
        String string7;
        String string8;
        String string9;
        Integer numValueOf;
        Cursor cursor = DBUtil.query(geeseDaoImpl.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "geeseFamilyUuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "adultUuid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "adultStatusCode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "adultSexCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "partnerUuid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "partnerStatusCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "partnerSexCode");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "chicks");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "young");
            // getCount() only presizes the list; rows are still added one at a time as moveToNext
            // walks the cursor from before the first row.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    string3 = null;
                } else {
                    string3 = cursor.getString(columnIndexOrThrow3);
                }
                if (cursor.isNull(columnIndexOrThrow4)) {
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow4);
                }
                if (cursor.isNull(columnIndexOrThrow5)) {
                    string5 = null;
                } else {
                    string5 = cursor.getString(columnIndexOrThrow5);
                }
                if (cursor.isNull(columnIndexOrThrow6)) {
                    string6 = null;
                } else {
                    string6 = cursor.getString(columnIndexOrThrow6);
                }
                if (cursor.isNull(columnIndexOrThrow7)) {
                    string7 = null;
                } else {
                    string7 = cursor.getString(columnIndexOrThrow7);
                }
                if (cursor.isNull(columnIndexOrThrow8)) {
                    string8 = null;
                } else {
                    string8 = cursor.getString(columnIndexOrThrow8);
                }
                // getInt returns a primitive int, so this isNull check is what lets a NULL chicks
                // column come back as null rather than as a number.
                if (cursor.isNull(columnIndexOrThrow9)) {
                    numValueOf = null;
                } else {
                    numValueOf = Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                }
                if (cursor.isNull(columnIndexOrThrow10)) {
                    string9 = null;
                } else {
                    string9 = cursor.getString(columnIndexOrThrow10);
                }
                // The constructor arguments follow the column order of the INSERT, and young is
                // decoded here. A NULL young column passes null to parseStringList.
                arrayList.add(new GeeseFamily(string, string2, string3, string4, string5, string6, string7, string8, numValueOf, BirdJsonKt.parseStringList(string9)));
            }
            return arrayList;
        } finally {
            // On every path, including an exception thrown while mapping, the cursor is closed and
            // the query is released back to Room's pool, so the query must not be used after this.
            cursor.close();
            query.release();
        }
    }

    /**
     * Maps at most one row. moveToFirst reads only the first match and returns false on an empty
     * cursor, which gives null, for example for an unknown id or a null id bound as NULL. The
     * field mapping duplicates readAllFamilies, so a column change must be made in both.
     */
    private static GeeseFamily readFamilyById(GeeseDaoImpl geeseDaoImpl, RoomSQLiteQuery query) {
        String string;
        GeeseFamily geeseFamily;
        String str;
        Integer numValueOf;
        String string2;
        String str2;
        String string3;
        Cursor cursor = DBUtil.query(geeseDaoImpl.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "geeseFamilyUuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "adultUuid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "adultStatusCode");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "adultSexCode");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "partnerUuid");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "partnerStatusCode");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "partnerSexCode");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "chicks");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "young");
            if (cursor.moveToFirst()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                String string4 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                String string5 = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                String string6 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                String string7 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                String string8 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                String string9 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                if (cursor.isNull(columnIndexOrThrow8)) {
                    str = null;
                } else {
                    str = cursor.getString(columnIndexOrThrow8);
                }
                // string2 is null on both branches, so further down a NULL young column makes str2
                // null and parseStringList receives null, the same as in readAllFamilies.
                if (cursor.isNull(columnIndexOrThrow9)) {
                    string2 = null;
                    numValueOf = null;
                } else {
                    numValueOf = Integer.valueOf(cursor.getInt(columnIndexOrThrow9));
                    string2 = null;
                }
                if (cursor.isNull(columnIndexOrThrow10)) {
                    str2 = string2;
                } else {
                    str2 = cursor.getString(columnIndexOrThrow10);
                }
                List<String> listParseStringList = BirdJsonKt.parseStringList(str2);
                string3 = str;
                geeseFamily = new GeeseFamily(string, string4, string5, string6, string7, string8, string9, string3, numValueOf, listParseStringList);
            } else {
                geeseFamily = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return geeseFamily;
    }

    /**
     * Follows the readAllFamilies pattern for geesegroup rows. Indices are found once by name,
     * each column is checked with isNull, members is decoded with parseStringList, and the cursor
     * is closed and the query released in finally.
     */
    private static List readAllGroups(GeeseDaoImpl geeseDaoImpl, RoomSQLiteQuery query) {
        String string;
        String string2;
        String string3;
        Cursor cursor = DBUtil.query(geeseDaoImpl.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "geeseGroupUuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "members");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    string3 = null;
                } else {
                    string3 = cursor.getString(columnIndexOrThrow3);
                }
                arrayList.add(new GeeseGroup(string, string2, BirdJsonKt.parseStringList(string3)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the first matching GeeseGroup, or null when no row matches. Only moveToFirst is
     * called, so any further rows with the same id are ignored.
     */
    private static GeeseGroup readGroupById(GeeseDaoImpl geeseDaoImpl, RoomSQLiteQuery query) {
        String string;
        GeeseGroup geeseGroup;
        String str;
        String string2;
        Cursor cursor = DBUtil.query(geeseDaoImpl.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "geeseGroupUuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "members");
            if (cursor.moveToFirst()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    str = null;
                } else {
                    str = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow3);
                }
                geeseGroup = new GeeseGroup(string, str, BirdJsonKt.parseStringList(string2));
            } else {
                geeseGroup = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return geeseGroup;
    }

    /**
     * Maps geeseOas rows, decoding speciesCountList with parseSpeciesCounts and observerList with
     * parseStringList for each row while the cursor sits on it. uploadDateTime is passed through
     * as stored, with NULL becoming null.
     */
    private static List readAllOas(GeeseDaoImpl geeseDaoImpl, RoomSQLiteQuery query) {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        Cursor cursor = DBUtil.query(geeseDaoImpl.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "geeseHabitatCode");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "speciesCountList");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "observerList");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uploadDateTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    string3 = null;
                } else {
                    string3 = cursor.getString(columnIndexOrThrow3);
                }
                List<SpeciesCount> listParseSpeciesCounts = BirdJsonKt.parseSpeciesCounts(string3);
                if (cursor.isNull(columnIndexOrThrow4)) {
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow4);
                }
                List<String> listParseStringList = BirdJsonKt.parseStringList(string4);
                if (cursor.isNull(columnIndexOrThrow5)) {
                    string5 = null;
                } else {
                    string5 = cursor.getString(columnIndexOrThrow5);
                }
                arrayList.add(new GeeseOas(string, string2, listParseSpeciesCounts, listParseStringList, string5));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Uses the same mapping as readAllOas; only the query passed in differs, so the WHERE clause
     * in getNotUploadedOas decides which rows come back. Any change to how GeeseOas columns are
     * read must be repeated in both methods.
     */
    private static List readNotUploadedOas(GeeseDaoImpl geeseDaoImpl, RoomSQLiteQuery query) {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        Cursor cursor = DBUtil.query(geeseDaoImpl.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "geeseHabitatCode");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "speciesCountList");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "observerList");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "uploadDateTime");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                if (cursor.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = cursor.getString(columnIndexOrThrow);
                }
                if (cursor.isNull(columnIndexOrThrow2)) {
                    string2 = null;
                } else {
                    string2 = cursor.getString(columnIndexOrThrow2);
                }
                if (cursor.isNull(columnIndexOrThrow3)) {
                    string3 = null;
                } else {
                    string3 = cursor.getString(columnIndexOrThrow3);
                }
                List<SpeciesCount> listParseSpeciesCounts = BirdJsonKt.parseSpeciesCounts(string3);
                if (cursor.isNull(columnIndexOrThrow4)) {
                    string4 = null;
                } else {
                    string4 = cursor.getString(columnIndexOrThrow4);
                }
                List<String> listParseStringList = BirdJsonKt.parseStringList(string4);
                if (cursor.isNull(columnIndexOrThrow5)) {
                    string5 = null;
                } else {
                    string5 = cursor.getString(columnIndexOrThrow5);
                }
                arrayList.add(new GeeseOas(string, string2, listParseSpeciesCounts, listParseStringList, string5));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts or replaces one family inside a transaction and returns insertAndReturnId()'s result
     * as a Long. setTransactionSuccessful() runs only after insertAndReturnId() returns, and
     * endTransaction() always runs.
     */
    private static Long insertFamilyInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseFamily geeseFamily) {
        geeseDaoImpl.database.beginTransaction();
        try {
            // insertAndReturnId runs FamilyInsertionAdapter.bind and executes the INSERT OR
            // REPLACE. With OR REPLACE, a row that breaks a UNIQUE or PRIMARY KEY constraint is
            // deleted and replaced instead of the insert failing.
            Long id = Long.valueOf(geeseDaoImpl.familyInsertionAdapter.insertAndReturnId(geeseFamily));
            geeseDaoImpl.database.setTransactionSuccessful();
            return id;
        } finally {
            geeseDaoImpl.database.endTransaction();
        }
    }

    /**
     * Uses the same pattern as insertFamilyInTransaction with groupInsertionAdapter, returning the
     * id that insertAndReturnId reports for the written geesegroup row.
     */
    private static Long insertGroupInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseGroup geeseGroup) {
        geeseDaoImpl.database.beginTransaction();
        try {
            Long id = Long.valueOf(geeseDaoImpl.groupInsertionAdapter.insertAndReturnId(geeseGroup));
            geeseDaoImpl.database.setTransactionSuccessful();
            return id;
        } finally {
            geeseDaoImpl.database.endTransaction();
        }
    }

    /**
     * The Long is SQLite's rowid for the written row, not geeseOasUuid. A caller that needs the
     * uuid has to take it from the GeeseOas it passed.
     */
    private static Long insertOasInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseOas geeseOas) {
        geeseDaoImpl.database.beginTransaction();
        try {
            Long id = Long.valueOf(geeseDaoImpl.oasInsertionAdapter.insertAndReturnId(geeseOas));
            geeseDaoImpl.database.setTransactionSuccessful();
            return id;
        } finally {
            geeseDaoImpl.database.endTransaction();
        }
    }

    /**
     * CoroutinesRoom.execute runs the Callable with the transaction flag true. From Java, the
     * Object returned is either the Integer row count or the coroutine suspension marker, as with
     * any Kotlin suspend function.
     */
    @Override // app.observations.GeeseDao
    public Object deleteFamily(final GeeseFamily geeseFamily, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.deleteFamilyInTransaction(GeeseDaoImpl.this, geeseFamily);
            }
        }, continuation);
    }

    /**
     * Works like deleteFamily for groups; the Integer comes from deleteGroupInTransaction.
     */
    @Override // app.observations.GeeseDao
    public Object deleteGroup(final GeeseGroup geeseGroup, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.deleteGroupInTransaction(GeeseDaoImpl.this, geeseGroup);
            }
        }, continuation);
    }

    /**
     * Works like deleteFamily for GeeseOas rows; the Integer comes from deleteOasInTransaction.
     */
    @Override // app.observations.GeeseDao
    public Object deleteOas(final GeeseOas geeseOas, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.deleteOasInTransaction(GeeseDaoImpl.this, geeseOas);
            }
        }, continuation);
    }

    /**
     * The query is acquired with 0 bind slots because the SQL has no placeholders, and
     * readAllFamilies releases it after running. The transaction flag is false, so this read opens
     * no transaction.
     */
    @Override // app.observations.GeeseDao
    public Object getAllFamilies(Continuation<? super List<GeeseFamily>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseFamily", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readAllFamilies(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    /**
     * Works like getAllFamilies for geeseGroup; readAllGroups does the mapping and releases the
     * query.
     */
    @Override // app.observations.GeeseDao
    public Object getAllGroups(Continuation<? super List<GeeseGroup>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseGroup", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readAllGroups(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    /**
     * Works like getAllFamilies for geeseOas; readAllOas does the mapping and releases the query.
     */
    @Override // app.observations.GeeseDao
    public Object getAllOas(Continuation<? super List<GeeseOas>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseOas", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readAllOas(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    /**
     * The id is bound before the Callable exists, so the query is complete when readFamilyById
     * runs. A null id binds NULL, and `geeseFamilyUuid = NULL` is never true in SQL, so the result
     * is null, not a family whose id is null.
     */
    @Override // app.observations.GeeseDao
    public Object getFamilyById(String str, Continuation<? super GeeseFamily> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseFamily WHERE geeseFamilyUuid = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readFamilyById(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    /**
     * Binds the id the same way as getFamilyById. A null id likewise matches no row, and
     * readGroupById then returns null.
     */
    @Override // app.observations.GeeseDao
    public Object getGroupById(String str, Continuation<? super GeeseGroup> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseGroup WHERE geeseGroupUuid = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readGroupById(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    /**
     * Returns only rows whose uploadDateTime equals ''. A NULL uploadDateTime does not compare
     * equal to '' in SQL, so those rows are left out. After the UPDATE in UploadDateResetStatement
     * runs, every row matches here.
     */
    @Override // app.observations.GeeseDao
    public Object getNotUploadedOas(Continuation<? super List<GeeseOas>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseOas WHERE uploadDateTime = ''", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readNotUploadedOas(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getOasById(String str, Continuation<? super GeeseOas> continuation) {
        // Same binding as getFamilyById, but the rows are mapped by GeeseOasQuery.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM geeseOas WHERE geeseOasUuid = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The query and this DAO are handed to GeeseOasQuery, which serves as the Callable, with
        // the transaction flag false as in the other reads.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new GeeseOasQuery(this, query), continuation);
    }

    /**
     * The Long passed to the continuation comes from insertFamilyInTransaction. execute is called
     * with the transaction flag true, and that helper also opens its own transaction.
     */
    @Override // app.observations.GeeseDao
    public Object insertFamily(final GeeseFamily geeseFamily, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.insertFamilyInTransaction(GeeseDaoImpl.this, geeseFamily);
            }
        }, continuation);
    }

    /**
     * Works like insertFamily for groups, returning the Long from insertGroupInTransaction.
     */
    @Override // app.observations.GeeseDao
    public Object insertGroup(final GeeseGroup geeseGroup, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.insertGroupInTransaction(GeeseDaoImpl.this, geeseGroup);
            }
        }, continuation);
    }

    /**
     * Works like insertFamily for GeeseOas, returning the rowid from insertOasInTransaction.
     */
    @Override // app.observations.GeeseDao
    public Object insertOas(final GeeseOas geeseOas, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.insertOasInTransaction(GeeseDaoImpl.this, geeseOas);
            }
        }, continuation);
    }
}
