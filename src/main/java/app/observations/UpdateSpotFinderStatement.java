package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * Flags every observation with spotFinderUploaded = 0. Rows already set are untouched.
 */
public final class UpdateSpotFinderStatement extends w_2 {
public UpdateSpotFinderStatement(s_2 db) { super(db); }
@Override
public String b() { return "UPDATE `observation` SET spotFinderUploaded = 1 WHERE spotFinderUploaded = 0"; }
}
