package lambdas;

/** A function without arguments. */
public interface Callback0 {
    Object invoke();
}
