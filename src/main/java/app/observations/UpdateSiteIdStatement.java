package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * Binds uploadedToSite, then siteId, then the observation id, in that order.
 */
public final class UpdateSiteIdStatement extends w_2 {
public UpdateSiteIdStatement(s_2 db) { super(db); }
@Override
public String b() { return "UPDATE `observation` SET uploadedToSite = ?, siteId = ? WHERE id = ?"; }
}
