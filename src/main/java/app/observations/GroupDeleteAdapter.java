package app.observations;

import nl.bravavia.models.geese.GeeseGroup;

/**
 * Matches on geeseGroupUuid only; members and geeseOasUuid of the passed group do not affect which
 * row goes.
 */
public final class GroupDeleteAdapter extends x3.h_2 {
    public GroupDeleteAdapter(x3.s_2 database) {
        super(database, 0);
    }

    @Override // x3.h_2
    public final String b() {
        return "DELETE FROM `geesegroup` WHERE `geeseGroupUuid` = ?";
    }

    @Override // x3.h_2
    public final void d(b4.f_2 statement, Object obj) {
        String str = ((GeeseGroup) obj).groupUuid;
        if (str == null) {
            statement.G(1);
        } else {
            statement.j0(str, 1);
        }
    }
}
