package schema;

/** A protobuf message of the bundled metadata schema; only its default instance is used. */
public final class FragmentComponent {
    public static final FragmentComponent DEFAULT_INSTANCE = new FragmentComponent();

    private FragmentComponent() {
    }
}
