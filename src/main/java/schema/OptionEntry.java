package schema;

/** A protobuf message of the bundled metadata schema; only its default instances are used. */
public final class OptionEntry {
    public static final OptionEntry DEFAULT_INSTANCE = new OptionEntry();

    private OptionEntry() {
    }

    public static final class Rule {
        private Rule() {
        }

        public static final class Config {
            public static final Config DEFAULT_INSTANCE = new Config();

            private Config() {
            }
        }
    }
}
