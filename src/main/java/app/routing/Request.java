package app.routing;

/** What a substitution is asked for: a type whose constructor names a descriptor. */
public interface Request {
    Source source();

    interface Source {
        Object descriptor();
    }
}
