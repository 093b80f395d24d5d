package runtime;

/** The composer (compose Composer). */
public interface GroupComposer {
    void startGroup(int key);

    Object rememberedValue();

    void updateRememberedValue(Object value);

    void endGroup();

    abstract class Slots {
        private Slots() {
        }

        /** The value of a slot that holds nothing yet. */
        public static final Object EMPTY = new Object();
    }
}
