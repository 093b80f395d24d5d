package app.observations;

import nl.bravavia.models.geese.GeeseOas;

/**
 * Keyed on geeseOasUuid only; the other fields of the passed GeeseOas do not affect which row is
 * deleted.
 */
public final class OasDeleteAdapter extends x3.h_2 {
    public OasDeleteAdapter(x3.s_2 database) {
        super(database, 0);
    }

    @Override // x3.h_2
    public final String b() {
        return "DELETE FROM `geeseoas` WHERE `geeseOasUuid` = ?";
    }

    @Override // x3.h_2
    public final void d(b4.f_2 statement, Object obj) {
        String str = ((GeeseOas) obj).geeseOasUuid;
        if (str == null) {
            statement.G(1);
        } else {
            statement.j0(str, 1);
        }
    }
}
