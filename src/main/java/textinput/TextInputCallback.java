package textinput;

/** Told when text input ends. */
public interface TextInputCallback {
    void onInputEnded();
}
