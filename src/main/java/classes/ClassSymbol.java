package classes;

/** A class (kotlin-reflect ClassDescriptor). */
public interface ClassSymbol {
    Object getName();
}
