package app.observations;

import x3.s_2;
import x3.w_2;

/**
 * Empties the observation table. It has no WHERE clause and no parameters.
 */
public final class DeleteAllStatement extends w_2 {
public DeleteAllStatement(s_2 db) { super(db); }
@Override
public String b() { return "DELETE FROM observation"; }
}
