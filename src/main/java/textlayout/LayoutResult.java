package textlayout;

/** A laid-out text (compose TextLayoutResult). */
public abstract class LayoutResult {
    public ParagraphSet multiParagraph;

    public abstract Object bidiRunDirection(int offset);

    public abstract Object paragraphDirection(int offset);
}
