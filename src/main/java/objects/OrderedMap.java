package objects;

import java.util.LinkedHashMap;

/** A map that keeps insertion order (gson LinkedTreeMap). */
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
