package typemarkers;

import java.util.ArrayList;

/** Type arguments collected in a list (kotlin-reflect ArgumentList). */
public class ArgumentTagList extends ArrayList<Object> implements ArgumentsTag {
    public ArgumentTagList(int initialCapacity) {
        super(initialCapacity);
    }
}
