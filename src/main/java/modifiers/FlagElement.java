package modifiers;

/** A modifier element with one flag. */
public class FlagElement {
    public final boolean flag;

    public FlagElement(boolean flag) {
        this.flag = flag;
    }
}
