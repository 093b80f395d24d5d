package app.observations;

import nl.bravavia.models.geese.GeeseFamily;

/**
 * Deletes by geeseFamilyUuid alone, so a stale copy of a family still removes the stored row.
 */
public final class FamilyDeleteAdapter extends x3.h_2 {
    public FamilyDeleteAdapter(x3.s_2 database) {
        super(database, 0);
    }

    @Override // x3.h_2
    public final String b() {
        return "DELETE FROM `geesefamily` WHERE `geeseFamilyUuid` = ?";
    }

    @Override // x3.h_2
    public final void d(b4.f_2 statement, Object obj) {
        String str = ((GeeseFamily) obj).familyUuid;
        if (str == null) {
            statement.G(1);
        } else {
            statement.j0(str, 1);
        }
    }
}
