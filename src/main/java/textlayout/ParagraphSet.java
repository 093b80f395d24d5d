package textlayout;

import java.util.ArrayList;

/** The paragraphs of a text (compose MultiParagraph). */
public abstract class ParagraphSet {
    public Intrinsics intrinsics;
    public ArrayList paragraphInfoList;

    public abstract void requireOffsetInRange(int offset);

    /** The measured text (compose MultiParagraphIntrinsics). */
    public abstract static class Intrinsics {
        public StyledString annotatedString;
    }
}
