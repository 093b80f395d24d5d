package app.observations;

import app.zalbeto.model.PreferredModule;
import b4.f_2;
import x3.h_2;
import x3.s_2;

public final class PreferredModuleDeleteAdapter extends h_2<PreferredModule> {
    public PreferredModuleDeleteAdapter(s_2 db) {

        super(db, 0);
    }

    @Override
    public String b() {
        // Matches on speciesCode alone, so the row goes whatever its moduleCode.
        return "DELETE FROM `preferred_module` WHERE `speciesCode` = ?";
    }

    @Override
    public void d(f_2 statement, PreferredModule entity) {
        statement.K(entity.speciesCode, 1);
    }
}
