package app.observations;

/**
 * There is no WHERE clause, so every row gets '' and then matches getNotUploadedOas.
 */
public final class UploadDateResetStatement extends x3.w_2 {
    public UploadDateResetStatement(x3.s_2 database) {
        super(database);
    }

    @Override // x3.w_2
    public final String b() {
        return "UPDATE geeseOas SET uploadDateTime = ''";
    }
}
