package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * Like the spot finder update, but limited to rows whose localDateTime sorts before SQLite's UTC
 * date.
 */
public final class UpdateSiteUploadStatement extends w_2 {
public UpdateSiteUploadStatement(s_2 db) { super(db); }
@Override
public String b() { return "UPDATE `observation` SET spotFinderUploaded = 1 WHERE spotFinderUploaded = 0 AND localDateTime < DATE('now')"; }
}
