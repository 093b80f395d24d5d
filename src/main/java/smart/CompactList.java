package smart;

import java.util.ArrayList;

/** A list for mostly zero or one elements (kotlin-reflect SmartList). */
public class CompactList<E> extends ArrayList<E> {
}
