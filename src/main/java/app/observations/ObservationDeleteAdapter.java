package app.observations;

import b4.f_2;
import nl.bravavia.models.Observation;
import x3.h_2;
import x3.s_2;

/**
 * Deletes one observation by its id. No other field of the entity is read.
 */
public final class ObservationDeleteAdapter extends h_2 {
public ObservationDeleteAdapter(s_2 db) { super(db, 0); }
@Override
public String b() { return "DELETE FROM `observation` WHERE `id` = ?"; }
@Override
public void d(f_2 statement, Object entity) {
    statement.K(((Observation) entity).id,1);
}
}
