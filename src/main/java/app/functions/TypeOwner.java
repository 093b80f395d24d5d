package app.functions;

/** A class descriptor whose default type is computed on demand. */
public abstract class TypeOwner {
    public ValueSource valueSource;

    public interface ValueSource {
        Object compute();
    }

    /** The holder a nested lambda keeps of its outer owner. */
    public abstract static class Provider {
        public TypeOwner this$0;
    }
}
