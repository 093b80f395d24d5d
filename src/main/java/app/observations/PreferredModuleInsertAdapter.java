package app.observations;

import app.zalbeto.model.PreferredModule;
import b4.f_2;
import x3.h_2;
import x3.s_2;

public final class PreferredModuleInsertAdapter extends h_2<PreferredModule> {
    public PreferredModuleInsertAdapter(s_2 db) {
        super(db, 1);
    }

    @Override
    public String b() {
       // OR REPLACE makes a conflicting insert replace the existing row rather than fail.
       return "INSERT OR REPLACE INTO `preferred_module` (`speciesCode`,`moduleCode`) VALUES (?,?)";
    }

    @Override
    public void d(f_2 statement, PreferredModule entity) {
        statement.K(entity.speciesCode, 1);
        // A null moduleCode takes its own branch, so a null string is never passed to j0.
        if (entity.moduleCode == null) {
            statement.G(2);
        } else {
            statement.j0(entity.moduleCode, 2);
        }
    }
}
