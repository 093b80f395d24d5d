package basics;

/** A complex number (compose animation-core ComplexDouble). */
public class ComplexNumber {
    public final double real;
    public final double imaginary;

    public ComplexNumber(double real, double imaginary) {
        this.real = real;
        this.imaginary = imaginary;
    }
}
