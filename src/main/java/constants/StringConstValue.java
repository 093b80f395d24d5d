package constants;

/** A string constant (kotlin-reflect StringValue). */
public abstract class StringConstValue extends ConstValue {
}
