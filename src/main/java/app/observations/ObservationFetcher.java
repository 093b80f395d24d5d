/*
 * Runs one SqlQuery against the database held by an ObservationDaoImpl and turns the rows of the
 * resulting cursor into a list of Observation objects. The database and the sample converter come
 * from the shared DAO, while the query is fixed for each instance. call first looks up the index
 * of each of 61 named columns, then walks the cursor row by row. It reads text with a null check,
 * reads numbers and flags directly, and passes the sample column through BirdJsonKt.parseSample.
 * The cursor is closed and the query released in a finally block, whether the mapping finishes or
 * throws.
 */
package app.observations;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import database.SqlQuery;
import database.SupportDatabase;
import app.bravavia.db.BirdJsonKt;
import nl.bravavia.models.Observation;
import nl.bravavia.models.Sample;
import observation.rules.ObservationRules;
import app.support.CommonUtils;

/**
 * Runs the query and maps every row of the result to an {@link Observation}.
 */
public final class ObservationFetcher implements Callable {
    /**
     * Shared DAO that supplies both the database to query and the sampleConverter checked before
     * each sample is parsed; call reads it and never reassigns it.
     */
    public final ObservationDaoImpl dao;
    /**
     * Prepared query run by call; it is released in call's finally block, after the cursor
     * obtained from it has been closed.
     */
    public final SqlQuery query;

    /**
     * Only stores the two references and checks neither, so a null dao first shows up as a
     * NullPointerException when call reads dao.database.
     */
    public ObservationFetcher(ObservationDaoImpl dao, SqlQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * Builds the result in three phases: resolve column indexes by name, convert each row into an
     * Observation, then clean up. The declared return type is Object because the class implements
     * the raw Callable, but the value returned is an ArrayList of Observation.
     */
    @Override
    public final Object call() {
        // Local copies of the fields; the row loop still reaches sampleConverter through this.dao,
        // which is the same object as this local.
        ObservationDaoImpl dao = this.dao;
        SupportDatabase database = dao.database;
        SqlQuery query = this.query;

        // The cursor is obtained before the try, so the finally block has a cursor to close only
        // once this call has returned one.
        Cursor cursor = CommonUtils.queryDatabase(database, query);
        try {
            // Indexes are looked up by column name once, before any row is read, so the loop below
            // works with plain int positions and does not depend on the order of columns in the
            // query's select list. Renaming a column in the schema means changing the matching
            // string here.
            int columnIndexOrThrow = ObservationRules.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = ObservationRules.getColumnIndexOrThrow(cursor, "uuid");
            int columnIndexOrThrow3 = ObservationRules.getColumnIndexOrThrow(cursor, "speciesCode");
            int columnIndexOrThrow4 = ObservationRules.getColumnIndexOrThrow(cursor, "ringColor");
            int columnIndexOrThrow5 = ObservationRules.getColumnIndexOrThrow(cursor, "ringCode");
            int columnIndexOrThrow6 = ObservationRules.getColumnIndexOrThrow(cursor, "ringCodeLong");
            int columnIndexOrThrow7 = ObservationRules.getColumnIndexOrThrow(cursor, "ringType");
            int columnIndexOrThrow8 = ObservationRules.getColumnIndexOrThrow(cursor, "project");
            int columnIndexOrThrow9 = ObservationRules.getColumnIndexOrThrow(cursor, "latitude");
            int columnIndexOrThrow10 = ObservationRules.getColumnIndexOrThrow(cursor, "longitude");
            int columnIndexOrThrow11 = ObservationRules.getColumnIndexOrThrow(cursor, "locationDescription");
            int columnIndexOrThrow12 = ObservationRules.getColumnIndexOrThrow(cursor, "localDateTime");
            int columnIndexOrThrow13 = ObservationRules.getColumnIndexOrThrow(cursor, "remarks");
            int columnIndexOrThrow14 = ObservationRules.getColumnIndexOrThrow(cursor, "behaviourCode");
            int columnIndexOrThrow15 = ObservationRules.getColumnIndexOrThrow(cursor, "btgBehaviourCode");
            int columnIndexOrThrow16 = ObservationRules.getColumnIndexOrThrow(cursor, "uploadedToSite");
            int columnIndexOrThrow17 = ObservationRules.getColumnIndexOrThrow(cursor, "siteId");
            int columnIndexOrThrow18 = ObservationRules.getColumnIndexOrThrow(cursor, "moduleCode");
            int columnIndexOrThrow19 = ObservationRules.getColumnIndexOrThrow(cursor, "ringingCentreCode");
            int columnIndexOrThrow20 = ObservationRules.getColumnIndexOrThrow(cursor, "conditionCode");
            int columnIndexOrThrow21 = ObservationRules.getColumnIndexOrThrow(cursor, "sexCode");
            int columnIndexOrThrow22 = ObservationRules.getColumnIndexOrThrow(cursor, "ageCode");
            int columnIndexOrThrow23 = ObservationRules.getColumnIndexOrThrow(cursor, "statusCode");
            int columnIndexOrThrow24 = ObservationRules.getColumnIndexOrThrow(cursor, "directionCode");
            int columnIndexOrThrow25 = ObservationRules.getColumnIndexOrThrow(cursor, "ringPositionCode");
            int columnIndexOrThrow26 = ObservationRules.getColumnIndexOrThrow(cursor, "placeCode");
            int columnIndexOrThrow27 = ObservationRules.getColumnIndexOrThrow(cursor, "spotFinderUploaded");
            int columnIndexOrThrow28 = ObservationRules.getColumnIndexOrThrow(cursor, "readabilityCode");
            int columnIndexOrThrow29 = ObservationRules.getColumnIndexOrThrow(cursor, "locationTypeCode");
            int columnIndexOrThrow30 = ObservationRules.getColumnIndexOrThrow(cursor, "partnerCode");
            int columnIndexOrThrow31 = ObservationRules.getColumnIndexOrThrow(cursor, "breedingCertaintyCode");
            int columnIndexOrThrow32 = ObservationRules.getColumnIndexOrThrow(cursor, "winterCollarCode");
            int columnIndexOrThrow33 = ObservationRules.getColumnIndexOrThrow(cursor, "eggs");
            int columnIndexOrThrow34 = ObservationRules.getColumnIndexOrThrow(cursor, "chicks");
            int columnIndexOrThrow35 = ObservationRules.getColumnIndexOrThrow(cursor, "metalInscription");
            int columnIndexOrThrow36 = ObservationRules.getColumnIndexOrThrow(cursor, "ageChickOycCode");
            int columnIndexOrThrow37 = ObservationRules.getColumnIndexOrThrow(cursor, "ageShortCode");
            int columnIndexOrThrow38 = ObservationRules.getColumnIndexOrThrow(cursor, "copulationPositionCode");
            int columnIndexOrThrow39 = ObservationRules.getColumnIndexOrThrow(cursor, "flockSize");
            int columnIndexOrThrow40 = ObservationRules.getColumnIndexOrThrow(cursor, "flockSizeEstimate");
            int columnIndexOrThrow41 = ObservationRules.getColumnIndexOrThrow(cursor, "capBlackness");
            int columnIndexOrThrow42 = ObservationRules.getColumnIndexOrThrow(cursor, "projectId");
            int columnIndexOrThrow43 = ObservationRules.getColumnIndexOrThrow(cursor, "crbMeasurementsUploaded");
            int columnIndexOrThrow44 = ObservationRules.getColumnIndexOrThrow(cursor, "btgApiCode");
            int columnIndexOrThrow45 = ObservationRules.getColumnIndexOrThrow(cursor, "btgHabitatCode");
            int columnIndexOrThrow46 = ObservationRules.getColumnIndexOrThrow(cursor, "nestId");
            int columnIndexOrThrow47 = ObservationRules.getColumnIndexOrThrow(cursor, "meadowId");
            int columnIndexOrThrow48 = ObservationRules.getColumnIndexOrThrow(cursor, "sample");
            int columnIndexOrThrow49 = ObservationRules.getColumnIndexOrThrow(cursor, "lookDots");
            int columnIndexOrThrow50 = ObservationRules.getColumnIndexOrThrow(cursor, "sexBehaviour");
            int columnIndexOrThrow51 = ObservationRules.getColumnIndexOrThrow(cursor, "statusFullGrown");
            int columnIndexOrThrow52 = ObservationRules.getColumnIndexOrThrow(cursor, "lastChangedDateTime");
            int columnIndexOrThrow53 = ObservationRules.getColumnIndexOrThrow(cursor, "partnerUuid");
            int columnIndexOrThrow54 = ObservationRules.getColumnIndexOrThrow(cursor, "inscription");
            int columnIndexOrThrow55 = ObservationRules.getColumnIndexOrThrow(cursor, "reported");
            int columnIndexOrThrow56 = ObservationRules.getColumnIndexOrThrow(cursor, "uploadDateTime");
            int columnIndexOrThrow57 = ObservationRules.getColumnIndexOrThrow(cursor, "geeseOasUuid");
            int columnIndexOrThrow58 = ObservationRules.getColumnIndexOrThrow(cursor, "geeseAbdominalProfileCode");
            int columnIndexOrThrow59 = ObservationRules.getColumnIndexOrThrow(cursor, "geeseAliveOrDeadCode");
            int columnIndexOrThrow60 = ObservationRules.getColumnIndexOrThrow(cursor, "geeseFamilyUuid");
            int columnIndexOrThrow61 = ObservationRules.getColumnIndexOrThrow(cursor, "geeseGroupUuid");
            // Sized from the row count so adding rows does not grow the list; with zero rows the
            // loop body never runs and an empty, non-null list is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext advances from before the first row and returns false after the last, so
            // each row is visited once, in cursor order.
            while (cursor.moveToNext()) {
                // Primitive columns such as this one are read with no isNull check, so the
                // Observation receives a plain value and has no way to hold a null for them.
                int i = cursor.getInt(columnIndexOrThrow);


                // Holds the raw sample text. It is declared inside the loop so it starts as null
                // for each row, and a sample from the previous row cannot carry over when this
                // row's sample column is NULL.
                String string = null;

                // Nullable text columns map a NULL to a Java null instead of calling getString on
                // it; for example, a row with no uuid yields null here and an Observation whose
                // uuid argument is null.
                String string2 = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                int i2 = cursor.getInt(columnIndexOrThrow3);


                String string3 = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);


                String string4 = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);


                String string5 = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);


                String string6 = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);


                String string7 = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                // Latitude and longitude are read as doubles, again without a null check.
                double d = cursor.getDouble(columnIndexOrThrow9);
                double d2 = cursor.getDouble(columnIndexOrThrow10);


                String string8 = cursor.isNull(columnIndexOrThrow11) ? null : cursor.getString(columnIndexOrThrow11);


                String string9 = cursor.isNull(columnIndexOrThrow12) ? null : cursor.getString(columnIndexOrThrow12);


                String string10 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);


                String string11 = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);


                String string12 = cursor.isNull(columnIndexOrThrow15) ? null : cursor.getString(columnIndexOrThrow15);


                String string13 = cursor.isNull(columnIndexOrThrow16) ? null : cursor.getString(columnIndexOrThrow16);
                String string16;

                // siteId is read as an int; in the constructor call it sits between the
                // uploadedToSite and moduleCode strings.
                int i3 = cursor.getInt(columnIndexOrThrow17);


                // Same NULL-to-null rule as the ternaries above, written as an if/else; the two
                // forms behave the same.
                if (cursor.isNull(columnIndexOrThrow18)) {
                    string16 = null;
                } else {
                    string16 = cursor.getString(columnIndexOrThrow18);
                }
                String string17;

                if (cursor.isNull(columnIndexOrThrow19)) {
                    string17 = null;
                } else {
                    string17 = cursor.getString(columnIndexOrThrow19);
                }
                String string18;

                if (cursor.isNull(columnIndexOrThrow20)) {
                    string18 = null;
                } else {
                    string18 = cursor.getString(columnIndexOrThrow20);
                }
                String string19;

                if (cursor.isNull(columnIndexOrThrow21)) {
                    string19 = null;
                } else {
                    string19 = cursor.getString(columnIndexOrThrow21);
                }
                String string20;

                if (cursor.isNull(columnIndexOrThrow22)) {
                    string20 = null;
                } else {
                    string20 = cursor.getString(columnIndexOrThrow22);
                }
                String string21;

                if (cursor.isNull(columnIndexOrThrow23)) {
                    string21 = null;
                } else {
                    string21 = cursor.getString(columnIndexOrThrow23);
                }
                String string22;

                if (cursor.isNull(columnIndexOrThrow24)) {
                    string22 = null;
                } else {
                    string22 = cursor.getString(columnIndexOrThrow24);
                }
                String string23;

                if (cursor.isNull(columnIndexOrThrow25)) {
                    string23 = null;
                } else {
                    string23 = cursor.getString(columnIndexOrThrow25);
                }
                String string24;

                if (cursor.isNull(columnIndexOrThrow26)) {
                    string24 = null;
                } else {
                    string24 = cursor.getString(columnIndexOrThrow26);
                }

                // Integer flag stored as a number: any non-zero value becomes true, so 1 and 2
                // both give true and 0 gives false.
                boolean z = cursor.getInt(columnIndexOrThrow27) != 0;
                String string25 = cursor.isNull(columnIndexOrThrow28) ? null : cursor.getString(columnIndexOrThrow28);
                String string26 = cursor.isNull(columnIndexOrThrow29) ? null : cursor.getString(columnIndexOrThrow29);
                String string27 = cursor.isNull(columnIndexOrThrow30) ? null : cursor.getString(columnIndexOrThrow30);
                String string28 = cursor.isNull(columnIndexOrThrow31) ? null : cursor.getString(columnIndexOrThrow31);
                String string29 = cursor.isNull(columnIndexOrThrow32) ? null : cursor.getString(columnIndexOrThrow32);
                // Egg and chick counts are plain ints read without a null check.
                int i4 = cursor.getInt(columnIndexOrThrow33);
                int i5 = cursor.getInt(columnIndexOrThrow34);
                String string30;

                if (cursor.isNull(columnIndexOrThrow35)) {
                    string30 = null;
                } else {
                    string30 = cursor.getString(columnIndexOrThrow35);
                }
                String string31;

                if (cursor.isNull(columnIndexOrThrow36)) {
                    string31 = null;
                } else {
                    string31 = cursor.getString(columnIndexOrThrow36);
                }
                String string32;

                if (cursor.isNull(columnIndexOrThrow37)) {
                    string32 = null;
                } else {
                    string32 = cursor.getString(columnIndexOrThrow37);
                }
                String string33;

                if (cursor.isNull(columnIndexOrThrow38)) {
                    string33 = null;
                } else {
                    string33 = cursor.getString(columnIndexOrThrow38);
                }
                // flockSize, flockSizeEstimate, capBlackness and projectId are plain ints, read
                // the same way as the other primitive columns.
                int i6 = cursor.getInt(columnIndexOrThrow39);
                int i7 = cursor.getInt(columnIndexOrThrow40);
                int i8 = cursor.getInt(columnIndexOrThrow41);
                int i9 = cursor.getInt(columnIndexOrThrow42);
                // Same non-zero-is-true conversion as spotFinderUploaded.
                boolean z2 = cursor.getInt(columnIndexOrThrow43) != 0;
                String string34;

                if (cursor.isNull(columnIndexOrThrow44)) {
                    string34 = null;
                } else {
                    string34 = cursor.getString(columnIndexOrThrow44);
                }
                String string35;

                if (cursor.isNull(columnIndexOrThrow45)) {
                    string35 = null;
                } else {
                    string35 = cursor.getString(columnIndexOrThrow45);
                }
                // nestId is the only column read with getLong, giving a 64-bit value; meadowId
                // next to it is an int.
                long j = cursor.getLong(columnIndexOrThrow46);
                int i10 = cursor.getInt(columnIndexOrThrow47);
                // Only a non-NULL sample column replaces the null set at the top of the row.
                if (!cursor.isNull(columnIndexOrThrow48)) {
                    string = cursor.getString(columnIndexOrThrow48);
                }
                // Dereferences the DAO's sampleConverter. If it is null, this throws
                // NullPointerException before any parsing, which ends the loop and runs the
                // finally block.
                this.dao.sampleConverter.getClass();
                // The raw text, possibly null, goes to the static parser, and the Sample it
                // returns is passed on to the Observation unchanged.
                Sample parseSample = BirdJsonKt.parseSample(string);
                // lookDots is the one flag that keeps NULL: it is first read into a boxed Integer
                // that stays null when the column is NULL.
                Integer num = cursor.isNull(columnIndexOrThrow49) ? null : cursor.getInt(columnIndexOrThrow49);
                // Turns the Integer into a three-state Boolean: null stays null, 0 becomes false,
                // and any other value, for example 3, becomes true.
                Boolean valueOf = num == null ? null : Boolean.valueOf(num.intValue() != 0);
                String string36;

                if (cursor.isNull(columnIndexOrThrow50)) {
                    string36 = null;
                } else {
                    string36 = cursor.getString(columnIndexOrThrow50);
                }
                String string37;

                if (cursor.isNull(columnIndexOrThrow51)) {
                    string37 = null;
                } else {
                    string37 = cursor.getString(columnIndexOrThrow51);
                }
                String string38;

                if (cursor.isNull(columnIndexOrThrow52)) {
                    string38 = null;
                } else {
                    string38 = cursor.getString(columnIndexOrThrow52);
                }
                String string39;

                if (cursor.isNull(columnIndexOrThrow53)) {
                    string39 = null;
                } else {
                    string39 = cursor.getString(columnIndexOrThrow53);
                }
                String string40;

                if (cursor.isNull(columnIndexOrThrow54)) {
                    string40 = null;
                } else {
                    string40 = cursor.getString(columnIndexOrThrow54);
                }

                // reported uses the two-state non-zero test, unlike lookDots just above.
                boolean z3 = cursor.getInt(columnIndexOrThrow55) != 0;

                String string41 = cursor.isNull(columnIndexOrThrow56) ? null : cursor.getString(columnIndexOrThrow56);
                String string42;

                if (cursor.isNull(columnIndexOrThrow57)) {
                    string42 = null;
                } else {
                    string42 = cursor.getString(columnIndexOrThrow57);
                }
                String string43;

                if (cursor.isNull(columnIndexOrThrow58)) {
                    string43 = null;
                } else {
                    string43 = cursor.getString(columnIndexOrThrow58);
                }
                String string44;

                if (cursor.isNull(columnIndexOrThrow59)) {
                    string44 = null;
                } else {
                    string44 = cursor.getString(columnIndexOrThrow59);
                }
                String string45;

                if (cursor.isNull(columnIndexOrThrow60)) {
                    string45 = null;
                } else {
                    string45 = cursor.getString(columnIndexOrThrow60);
                }
                String string46;

                if (cursor.isNull(columnIndexOrThrow61)) {
                    string46 = null;
                } else {
                    string46 = cursor.getString(columnIndexOrThrow61);
                }
                // Arguments are positional and follow the order in which the columns were resolved
                // above, with the parsed Sample and the lookDots Boolean in their slots. A column
                // added to or moved in the query needs its value placed at the matching
                // constructor position, or values land in the wrong fields.
                arrayList.add(new Observation(i, string2, i2, string3, string4, string5, string6, string7, d, d2, string8, string9, string10, string11, string12, string13, i3, string16, string17, string18, string19, string20, string21, string22, string23, string24, z, string25, string26, string27, string28, string29, i4, i5, string30, string31, string32, string33, i6, i7, i8, i9, z2, string34, string35, j, i10, parseSample, valueOf, string36, string37, string38, string39, string40, z3, string41, string42, string43, string44, string45, string46));
            }
            // The finally block still runs after this return, so the list reaches the caller only
            // after the cursor is closed and the query released.
            return arrayList;
        } finally {
            // Runs on success and on any exception thrown after the cursor was obtained, including
            // one from column lookup, row reading or sample parsing.
            cursor.close();
            // The query is released after the cursor is closed, the reverse of the order in which
            // they were acquired.
            query.release();
        }
    }
}
