package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * Parameter 1 is the project code. Parameter 2 is the site id.
 */
public final class UpdateUploadedStatement extends w_2 {
public UpdateUploadedStatement(s_2 db) { super(db); }
@Override
public String b() { return "UPDATE `observation` SET crbMeasurementsUploaded = 1 WHERE project = ? AND siteId = ?"; }
}
