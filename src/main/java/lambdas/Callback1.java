package lambdas;

/** A function of one argument. */
public interface Callback1 {
    Object invoke(Object argument);
}
