package constants;

/** A constant value (kotlin-reflect ConstantValue). */
public abstract class ConstValue {
    public Object value;
}
