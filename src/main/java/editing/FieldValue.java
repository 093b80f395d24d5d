package editing;

import textlayout.StyledString;

/** The text and selection of a text field (compose TextFieldValue). */
public abstract class FieldValue {
    public StyledString annotatedString;
    public long selection;
}
