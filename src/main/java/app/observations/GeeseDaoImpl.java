package app.observations;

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

/**
 * Persistence for GeeseFamily, GeeseGroup and GeeseOas in the geesefamily, geesegroup and geeseoas
 * tables. List fields are each stored as one string column through the encoders in BirdJsonKt, and
 * they are decoded again on read. Each public method only builds a Callable; the SQL runs when
 * that Callable is invoked.
 */
public final class GeeseDaoImpl implements GeeseDao {
    public final BirdJsonKt converters = new BirdJsonKt();
    public final x3.s_2 database;
    public final FamilyDeleteAdapter familyDeleteAdapter;
    public final FamilyInsertionAdapter familyInsertionAdapter;
    public final GroupDeleteAdapter groupDeleteAdapter;
    public final GroupInsertionAdapter groupInsertionAdapter;
    public final OasDeleteAdapter oasDeleteAdapter;
    public final OasInsertionAdapter oasInsertionAdapter;

    /**
     * Binds one GeeseFamily to the ten placeholders of an INSERT OR REPLACE. A family that
     * conflicts with an existing row's key replaces that row instead of failing the insert.
     */
    public class FamilyInsertionAdapter extends x3.h_2 {
        FamilyInsertionAdapter(x3.s_2 database, int kind) {
            super(database, kind);
        }

        @Override // x3.h_2
        public final String b() {
            // The column order here fixes the bind indices in d(), from geeseFamilyUuid at 1 to
            // young at 10. Adding or moving a column means renumbering every bind below. SQLite
            // matches table names regardless of case, so this is the same table that the SELECTs
            // call geeseFamily.
            return "INSERT OR REPLACE INTO `geesefamily` (`geeseFamilyUuid`,`geeseOasUuid`,`adultUuid`,`adultStatusCode`,`adultSexCode`,`partnerUuid`,`partnerStatusCode`,`partnerSexCode`,`chicks`,`young`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override // x3.h_2
        public final void d(b4.f_2 statement, Object obj) {
            // Only GeeseFamily instances may reach this adapter. Anything else fails this cast
            // with ClassCastException.
            GeeseFamily geeseFamily = (GeeseFamily) obj;
            String str = geeseFamily.familyUuid;
            // Each nullable string field takes a separate branch when null, so null is never
            // passed to j0.
            if (str == null) {
                statement.G(1);
            } else {
                statement.j0(str, 1);
            }
            String str2 = geeseFamily.oasUuid;
            if (str2 == null) {
                statement.G(2);
            } else {
                statement.j0(str2, 2);
            }
            String str3 = geeseFamily.adultUuid;
            if (str3 == null) {
                statement.G(3);
            } else {
                statement.j0(str3, 3);
            }
            String str4 = geeseFamily.adultStatusCode;
            if (str4 == null) {
                statement.G(4);
            } else {
                statement.j0(str4, 4);
            }
            String str5 = geeseFamily.adultSexCode;
            if (str5 == null) {
                statement.G(5);
            } else {
                statement.j0(str5, 5);
            }
            String str6 = geeseFamily.partnerUuid;
            if (str6 == null) {
                statement.G(6);
            } else {
                statement.j0(str6, 6);
            }
            String str7 = geeseFamily.partnerStatusCode;
            if (str7 == null) {
                statement.G(7);
            } else {
                statement.j0(str7, 7);
            }
            String str8 = geeseFamily.partnerSexCode;
            if (str8 == null) {
                statement.G(8);
            } else {
                statement.j0(str8, 8);
            }
            // chicks is unboxed only after the null check, so a family without a chick count does
            // not throw NullPointerException.
            Integer num = geeseFamily.chicks;
            if (num == null) {
                statement.G(9);
            } else {
                statement.K(num.intValue(), 9);
            }
            // young is the only family field with no null check, so its encoded form always goes
            // to placeholder 10.
            statement.j0(BirdJsonKt.encodeStringList(geeseFamily.young), 10);
        }
    }

    /**
     * Same replace-on-conflict insert for GeeseGroup. members is its only list field and is stored
     * encoded in the third column.
     */
    public class GroupInsertionAdapter extends x3.h_2 {
        GroupInsertionAdapter(x3.s_2 database, int kind) {
            super(database, kind);
        }

        @Override // x3.h_2
        public final String b() {
            // Bind order: geeseGroupUuid at 1, geeseOasUuid at 2, members at 3, matching the
            // indices used in d().
            return "INSERT OR REPLACE INTO `geesegroup` (`geeseGroupUuid`,`geeseOasUuid`,`members`) VALUES (?,?,?)";
        }

        @Override // x3.h_2
        public final void d(b4.f_2 statement, Object obj) {
            GeeseGroup geeseGroup = (GeeseGroup) obj;
            String str = geeseGroup.groupUuid;
            if (str == null) {
                statement.G(1);
            } else {
                statement.j0(str, 1);
            }
            String str2 = geeseGroup.oasUuid;
            if (str2 == null) {
                statement.G(2);
            } else {
                statement.j0(str2, 2);
            }
            // members is written without a null check, so its encoded value always fills
            // placeholder 3.
            statement.j0(BirdJsonKt.encodeStringList(geeseGroup.members), 3);
        }
    }

    /**
     * Replace-on-conflict insert for GeeseOas. It stores two list fields as strings: species
     * counts through a serializer built for List<SpeciesCount>, and observers through the shared
     * string-list encoder.
     */
    public class OasInsertionAdapter extends x3.h_2 {
        OasInsertionAdapter(x3.s_2 database, int kind) {
            super(database, kind);
        }

        @Override // x3.h_2
        public final String b() {
            // Bind order: geeseOasUuid 1, geeseHabitatCode 2, speciesCountList 3, observerList 4,
            // uploadDateTime 5.
            return "INSERT OR REPLACE INTO `geeseoas` (`geeseOasUuid`,`geeseHabitatCode`,`speciesCountList`,`observerList`,`uploadDateTime`) VALUES (?,?,?,?,?)";
        }

        @Override // x3.h_2
        public final void d(b4.f_2 statement, Object obj) {
            GeeseOas geeseOas = (GeeseOas) obj;
            String str = geeseOas.geeseOasUuid;
            if (str == null) {
                statement.G(1);
            } else {
                statement.j0(str, 1);
            }
            String str2 = geeseOas.geeseHabitatCode;
            if (str2 == null) {
                statement.G(2);
            } else {
                statement.j0(str2, 2);
            }
            List<SpeciesCount> list = geeseOas.speciesCountList;
            // The species counts are stored as a serialized string
            ob.a_2 json = ob.a_2.d;
            ab.a_2 module = json.b;
            z8.m_2 typeProjection = z8.m_2.c;
            // The serializer is derived from SpeciesCount.class as the list element type. Its
            // output must stay readable by BirdJsonKt.parseSpeciesCounts, which readAllOas and
            // readNotUploadedOas apply to this same column.
            statement.j0(json.b(f1.c_2.O(module, s8.z_2.e(z8.m_2.a_2.a(s8.z_2.d(SpeciesCount.class)))), list), 3);
            List<String> list2 = geeseOas.observerList;
            statement.j0(BirdJsonKt.encodeStringList(list2), 4);
            // getNotUploadedOas returns only rows whose uploadDateTime is exactly the empty
            // string. A value that ends up NULL is therefore never listed as not uploaded, because
            // NULL = '' is not true in SQL.
            String str3 = geeseOas.uploadDateTime;
            if (str3 == null) {
                statement.G(5);
            } else {
                statement.j0(str3, 5);
            }
        }
    }

    /**
     * All six adapters share the one database handle passed in here.
     */
    public GeeseDaoImpl(x3.s_2 database) {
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
     * Deletes inside a transaction opened by c(). o() is reached only when e() returns without
     * throwing, and l() in finally runs on every path. The returned count is the value from e().
     */
    private static Integer deleteFamilyInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseFamily geeseFamily) {
        geeseDaoImpl.database.c();
        try {
            Integer count = Integer.valueOf(geeseDaoImpl.familyDeleteAdapter.e(geeseFamily) + 0);
            // Placed after the delete and before the return, so an exception from the adapter
            // skips it.
            geeseDaoImpl.database.o();
            return count;
        } finally {
            geeseDaoImpl.database.l();
        }
    }

    /**
     * Same transaction shape as deleteFamilyInTransaction, for one GeeseGroup.
     */
    private static Integer deleteGroupInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseGroup geeseGroup) {
        geeseDaoImpl.database.c();
        try {
            Integer count = Integer.valueOf(geeseDaoImpl.groupDeleteAdapter.e(geeseGroup) + 0);
            geeseDaoImpl.database.o();
            return count;
        } finally {
            geeseDaoImpl.database.l();
        }
    }

    /**
     * Same transaction shape as deleteFamilyInTransaction, for one GeeseOas.
     */
    private static Integer deleteOasInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseOas geeseOas) {
        geeseDaoImpl.database.c();
        try {
            Integer count = Integer.valueOf(geeseDaoImpl.oasDeleteAdapter.e(geeseOas) + 0);
            geeseDaoImpl.database.o();
            return count;
        } finally {
            geeseDaoImpl.database.l();
        }
    }

    /**
     * Maps every row of the query to a GeeseFamily. Column indices are looked up by name once,
     * before the loop, so the column order in the result set does not matter. A result with no
     * rows gives an empty list, never null.
     */
    private static List readAllFamilies(GeeseDaoImpl geeseDaoImpl, x3.u_2 query) {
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
        Cursor cursor = x4.a_2.Q(geeseDaoImpl.database, query);
        try {
            int columnIndexOrThrow = c1.b_2.Q(cursor, "geeseFamilyUuid");
            int columnIndexOrThrow2 = c1.b_2.Q(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = c1.b_2.Q(cursor, "adultUuid");
            int columnIndexOrThrow4 = c1.b_2.Q(cursor, "adultStatusCode");
            int columnIndexOrThrow5 = c1.b_2.Q(cursor, "adultSexCode");
            int columnIndexOrThrow6 = c1.b_2.Q(cursor, "partnerUuid");
            int columnIndexOrThrow7 = c1.b_2.Q(cursor, "partnerStatusCode");
            int columnIndexOrThrow8 = c1.b_2.Q(cursor, "partnerSexCode");
            int columnIndexOrThrow9 = c1.b_2.Q(cursor, "chicks");
            int columnIndexOrThrow10 = c1.b_2.Q(cursor, "young");
            // getCount() sizes the list up front. moveToNext() starts before the first row, so
            // zero rows leaves the list empty.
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
                // chicks is read only when the column is not NULL, so a missing count stays null
                // instead of reading as 0.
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
                // young is decoded from its stored string. This must stay the inverse of
                // encodeStringList in FamilyInsertionAdapter.
                arrayList.add(new GeeseFamily(string, string2, string3, string4, string5, string6, string7, string8, numValueOf, BirdJsonKt.parseStringList(string9)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.k();
        }
    }

    /**
     * Returns the family from the first row, or null when the query matches nothing. Any further
     * rows are ignored.
     */
    private static GeeseFamily readFamilyById(GeeseDaoImpl geeseDaoImpl, x3.u_2 query) {
        String string;
        GeeseFamily geeseFamily;
        String str;
        Integer numValueOf;
        String string2;
        String str2;
        String string3;
        Cursor cursor = x4.a_2.Q(geeseDaoImpl.database, query);
        try {
            int columnIndexOrThrow = c1.b_2.Q(cursor, "geeseFamilyUuid");
            int columnIndexOrThrow2 = c1.b_2.Q(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = c1.b_2.Q(cursor, "adultUuid");
            int columnIndexOrThrow4 = c1.b_2.Q(cursor, "adultStatusCode");
            int columnIndexOrThrow5 = c1.b_2.Q(cursor, "adultSexCode");
            int columnIndexOrThrow6 = c1.b_2.Q(cursor, "partnerUuid");
            int columnIndexOrThrow7 = c1.b_2.Q(cursor, "partnerStatusCode");
            int columnIndexOrThrow8 = c1.b_2.Q(cursor, "partnerSexCode");
            int columnIndexOrThrow9 = c1.b_2.Q(cursor, "chicks");
            int columnIndexOrThrow10 = c1.b_2.Q(cursor, "young");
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
            query.k();
        }
        return geeseFamily;
    }

    /**
     * Group counterpart of readAllFamilies: three columns looked up by name, members decoded per
     * row, and an empty list when no rows match.
     */
    private static List readAllGroups(GeeseDaoImpl geeseDaoImpl, x3.u_2 query) {
        String string;
        String string2;
        String string3;
        Cursor cursor = x4.a_2.Q(geeseDaoImpl.database, query);
        try {
            int columnIndexOrThrow = c1.b_2.Q(cursor, "geeseGroupUuid");
            int columnIndexOrThrow2 = c1.b_2.Q(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = c1.b_2.Q(cursor, "members");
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
            query.k();
        }
    }

    /**
     * Returns the first matching row as a GeeseGroup, or null when no row matches.
     */
    private static GeeseGroup readGroupById(GeeseDaoImpl geeseDaoImpl, x3.u_2 query) {
        String string;
        GeeseGroup geeseGroup;
        String str;
        String string2;
        Cursor cursor = x4.a_2.Q(geeseDaoImpl.database, query);
        try {
            int columnIndexOrThrow = c1.b_2.Q(cursor, "geeseGroupUuid");
            int columnIndexOrThrow2 = c1.b_2.Q(cursor, "geeseOasUuid");
            int columnIndexOrThrow3 = c1.b_2.Q(cursor, "members");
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
            query.k();
        }
        return geeseGroup;
    }

    /**
     * Maps every row to a GeeseOas. speciesCountList and observerList are decoded per row before
     * the object is built.
     */
    private static List readAllOas(GeeseDaoImpl geeseDaoImpl, x3.u_2 query) {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        Cursor cursor = x4.a_2.Q(geeseDaoImpl.database, query);
        try {
            int columnIndexOrThrow = c1.b_2.Q(cursor, "geeseOasUuid");
            int columnIndexOrThrow2 = c1.b_2.Q(cursor, "geeseHabitatCode");
            int columnIndexOrThrow3 = c1.b_2.Q(cursor, "speciesCountList");
            int columnIndexOrThrow4 = c1.b_2.Q(cursor, "observerList");
            int columnIndexOrThrow5 = c1.b_2.Q(cursor, "uploadDateTime");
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
                // parseSpeciesCounts is called even when the column is NULL, in which case it
                // receives null.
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
                // The constructor order differs from the column order: uploadDateTime is the third
                // argument, ahead of the two lists.
                arrayList.add(new GeeseOas(string, string2, string5, listParseSpeciesCounts, listParseStringList));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.k();
        }
    }

    /**
     * Row mapping is identical to readAllOas; only the query behind the cursor differs.
     */
    private static List readNotUploadedOas(GeeseDaoImpl geeseDaoImpl, x3.u_2 query) {
        String string;
        String string2;
        String string3;
        String string4;
        String string5;
        Cursor cursor = x4.a_2.Q(geeseDaoImpl.database, query);
        try {
            int columnIndexOrThrow = c1.b_2.Q(cursor, "geeseOasUuid");
            int columnIndexOrThrow2 = c1.b_2.Q(cursor, "geeseHabitatCode");
            int columnIndexOrThrow3 = c1.b_2.Q(cursor, "speciesCountList");
            int columnIndexOrThrow4 = c1.b_2.Q(cursor, "observerList");
            int columnIndexOrThrow5 = c1.b_2.Q(cursor, "uploadDateTime");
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
                arrayList.add(new GeeseOas(string, string2, string5, listParseSpeciesCounts, listParseStringList));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.k();
        }
    }

    /**
     * Inserts or replaces one family inside a transaction and returns f()'s result as a Long. o()
     * runs only after f() returns, and l() always runs.
     */
    private static Long insertFamilyInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseFamily geeseFamily) {
        geeseDaoImpl.database.c();
        try {
            Long id = Long.valueOf(geeseDaoImpl.familyInsertionAdapter.f(geeseFamily));
            geeseDaoImpl.database.o();
            return id;
        } finally {
            geeseDaoImpl.database.l();
        }
    }

    /**
     * Same transaction shape as insertFamilyInTransaction, for one GeeseGroup.
     */
    private static Long insertGroupInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseGroup geeseGroup) {
        geeseDaoImpl.database.c();
        try {
            Long id = Long.valueOf(geeseDaoImpl.groupInsertionAdapter.f(geeseGroup));
            geeseDaoImpl.database.o();
            return id;
        } finally {
            geeseDaoImpl.database.l();
        }
    }

    /**
     * Same transaction shape as insertFamilyInTransaction, for one GeeseOas.
     */
    private static Long insertOasInTransaction(GeeseDaoImpl geeseDaoImpl, GeeseOas geeseOas) {
        geeseDaoImpl.database.c();
        try {
            Long id = Long.valueOf(geeseDaoImpl.oasInsertionAdapter.f(geeseOas));
            geeseDaoImpl.database.o();
            return id;
        } finally {
            geeseDaoImpl.database.l();
        }
    }

    @Override // app.observations.GeeseDao
    public Object deleteFamily(final GeeseFamily geeseFamily, k8.d_2<? super Integer> continuation) {
        return a2.b_2.v(this.database, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.deleteFamilyInTransaction(GeeseDaoImpl.this, geeseFamily);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object deleteGroup(final GeeseGroup geeseGroup, k8.d_2<? super Integer> continuation) {
        return a2.b_2.v(this.database, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.deleteGroupInTransaction(GeeseDaoImpl.this, geeseGroup);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object deleteOas(final GeeseOas geeseOas, k8.d_2<? super Integer> continuation) {
        return a2.b_2.v(this.database, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.deleteOasInTransaction(GeeseDaoImpl.this, geeseOas);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getAllFamilies(k8.d_2<? super List<GeeseFamily>> continuation) {
        // The query is built on the calling thread and captured by the Callable. Its 0 matches the
        // absence of ? placeholders.
        final x3.u_2 query = x3.u_2.e("SELECT * FROM geeseFamily", 0);
        // A new CancellationSignal per call keeps cancelling one read from reaching another.
        return a2.b_2.u(this.database, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readAllFamilies(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getAllGroups(k8.d_2<? super List<GeeseGroup>> continuation) {
        final x3.u_2 query = x3.u_2.e("SELECT * FROM geeseGroup", 0);
        return a2.b_2.u(this.database, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readAllGroups(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getAllOas(k8.d_2<? super List<GeeseOas>> continuation) {
        final x3.u_2 query = x3.u_2.e("SELECT * FROM geeseOas", 0);
        return a2.b_2.u(this.database, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readAllOas(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getFamilyById(String str, k8.d_2<? super GeeseFamily> continuation) {
        // The 1 matches the single ? placeholder. The id is bound before the Callable is created,
        // so the captured query already carries it.
        final x3.u_2 query = x3.u_2.e("SELECT * FROM geeseFamily WHERE geeseFamilyUuid = ?", 1);
        if (str == null) {
            query.G(1);
        } else {
            query.j0(str, 1);
        }
        return a2.b_2.u(this.database, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readFamilyById(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getGroupById(String str, k8.d_2<? super GeeseGroup> continuation) {
        final x3.u_2 query = x3.u_2.e("SELECT * FROM geeseGroup WHERE geeseGroupUuid = ?", 1);
        if (str == null) {
            query.G(1);
        } else {
            query.j0(str, 1);
        }
        return a2.b_2.u(this.database, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readGroupById(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getNotUploadedOas(k8.d_2<? super List<GeeseOas>> continuation) {
        // "Not uploaded" means uploadDateTime equals ''. Rows holding NULL there do not match.
        final x3.u_2 query = x3.u_2.e("SELECT * FROM geeseOas WHERE uploadDateTime = ''", 0);
        return a2.b_2.u(this.database, new CancellationSignal(), new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.readNotUploadedOas(GeeseDaoImpl.this, query);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object getOasById(String str, k8.d_2<? super GeeseOas> continuation) {
        // Same binding as getFamilyById, but the rows are mapped by OasByIdCallable.
        x3.u_2 query = x3.u_2.e("SELECT * FROM geeseOas WHERE geeseOasUuid = ?", 1);
        if (str == null) {
            query.G(1);
        } else {
            query.j0(str, 1);
        }
        return a2.b_2.u(this.database, new CancellationSignal(), new OasByIdCallable(this, query), continuation);
    }

    @Override // app.observations.GeeseDao
    public Object insertFamily(final GeeseFamily geeseFamily, k8.d_2<? super Long> continuation) {
        return a2.b_2.v(this.database, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.insertFamilyInTransaction(GeeseDaoImpl.this, geeseFamily);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object insertGroup(final GeeseGroup geeseGroup, k8.d_2<? super Long> continuation) {
        return a2.b_2.v(this.database, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.insertGroupInTransaction(GeeseDaoImpl.this, geeseGroup);
            }
        }, continuation);
    }

    @Override // app.observations.GeeseDao
    public Object insertOas(final GeeseOas geeseOas, k8.d_2<? super Long> continuation) {
        return a2.b_2.v(this.database, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() {
                return GeeseDaoImpl.insertOasInTransaction(GeeseDaoImpl.this, geeseOas);
            }
        }, continuation);
    }
}
