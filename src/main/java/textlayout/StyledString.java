package textlayout;

/** A text with styles (compose AnnotatedString). */
public abstract class StyledString {
    public String text;

    public abstract int length();
}
