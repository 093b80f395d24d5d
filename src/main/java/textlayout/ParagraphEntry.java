/*
 * Abstract holder of a Paragraph with its start and end index, start and end line index, and top
 * and bottom floats; toLocalIndex maps an index.
 */
package textlayout;

/** One paragraph with its ranges (compose ParagraphInfo). */
public abstract class ParagraphEntry {
    public Paragraph paragraph;
    public int startIndex;
    public int endIndex;
    public int startLineIndex;
    public int endLineIndex;
    public float top;
    public float bottom;

    public abstract int toLocalIndex(int index);

    /** compose Paragraph. */
    public interface Paragraph {
        float horizontalPosition(int offset, boolean usePrimaryDirection);
    }
}
