/*
 * Sorted map built for few entries. Keys sit in ascending order in an array list of at most
 * maxArraySize entries, and larger keys spill into a TreeMap. Every list key stays smaller than
 * every overflow key: put moves the largest list entry into overflow when the list is full, and
 * removal pulls the smallest overflow entry back into the list. Lookups binary-search the list
 * first, then check the overflow map, and iteration walks the list and then the overflow, so
 * entries come out in ascending key order. While immutable is true, mutators throw
 * UnsupportedOperationException.
 */
package protobuf.lite;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Map that keeps up to {@code maxArraySize} entries in a sorted list and puts the rest into a sorted overflow map.
 */
public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
   /**
    * Capacity of the list part; put never lets the list grow past this size.
    */
   public final int maxArraySize;
   /**
    * Starts as an immutable empty list and is replaced by an ArrayList on the first insert.
    */
   public List<SmallSortedMap<K, V>.ArrayEntry> entryList;
   /**
    * Holds only keys larger than every list key; it is an immutable empty map until the first
    * spill, then a TreeMap.
    */
   public Map<K, V> overflowMap;
   public boolean immutable;
   public volatile SmallSortedMap<K, V>.EntrySet entrySetCache;
   public static final int ZERO = 0;

   public SmallSortedMap(int maxArraySize) {
      this.maxArraySize = maxArraySize;
      this.entryList = Collections.emptyList();
      this.overflowMap = Collections.emptyMap();
   }

   // Returns the index of the key in the entry list, or -(insertion point + 1) if it is not there
   public final int findIndex(K key) {
      // Checks the last key first, so adding keys in ascending order costs one comparison each.
      // With keys [2,5,9], key 12 returns -(2+2) = -4, meaning insertion point 3, and key 9
      // returns 2.
      int high = this.entryList.size() - 1;
      if (high >= 0) {
         int cmp = key.compareTo(this.entryList.get(high).key);
         if (cmp > 0) {
            return -(high + 2);
         }

         if (cmp == 0) {
            return high;
         }
      }

      int low = 0;

      // Binary search over the remaining range. With keys [2,5,9] and key 6: mid 1 sets low to 2,
      // mid 2 sets high to 1, and the result is -(2+1) = -3.
      while(low <= high) {
         int mid = (low + high) / 2;
         int cmp = key.compareTo(this.entryList.get(mid).key);
         if (cmp < 0) {
            high = mid - 1;
         } else {
            // cmp is 0 here, since negative results are handled above.
            if (cmp <= 0) {
               return mid;
            }

            low = mid + 1;
         }
      }

      return -(low + 1);
   }

   public final void checkMutable() {
      if (this.immutable) {
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void clear() {
      this.checkMutable();
      if (!this.entryList.isEmpty()) {
         this.entryList.clear();
      }

      if (!this.overflowMap.isEmpty()) {
         this.overflowMap.clear();
      }

   }

   @Override
   public final boolean containsKey(Object key) {
      Comparable comparable = (Comparable) key;
      // A key missing from the list may still be in overflow; a key that is not Comparable throws
      // ClassCastException.
      return this.findIndex((K) comparable) >= 0 || this.overflowMap.containsKey(comparable);
   }

   /**
    * Returns only the overflow entries, or a shared empty iterable when overflow is empty.
    */
   public final Iterable<Entry<K, V>> iterableEntries() {
      Iterable<Entry<K, V>> entries;
      if (this.overflowMap.isEmpty()) {
         entries = (Iterable<Entry<K, V>>) (Iterable) EmptyIterables.EMPTY_ITERABLE;
      } else {
         entries = this.overflowMap.entrySet();
      }

      return entries;
   }

   public final SortedMap<K, V> getSortedOverflowMap() {
      this.checkMutable();
      // Replaces the initial empty map with a TreeMap when it is first needed; an existing TreeMap
      // is kept even when empty. This check also runs on the read path callers use, so it throws
      // when immutable.
      if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
         this.overflowMap = new TreeMap();
      }

      return (SortedMap)this.overflowMap;
   }

   @Override
   public final Set<Entry<K, V>> entrySet() {
      if (this.entrySetCache == null) {
         this.entrySetCache = new EntrySet();
      }

      return this.entrySetCache;
   }

   @Override
   public final V put(K key, V value) {
      this.checkMutable();
      int index = this.findIndex(key);
      // The key is already in the list, so its value is replaced in place and the old value is
      // returned.
      if (index >= 0) {
         return this.entryList.get(index).setValue(value);
      }

      this.checkMutable();
      // The first insertion replaces the initial empty list with an ArrayList sized to
      // maxArraySize.
      if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
         this.entryList = new ArrayList<>(this.maxArraySize);
      }

      // Example with maxArraySize 3 and keys [2,5,9]: key 12 gets insertion point 3 and goes
      // straight to overflow; key 6 gets point 2, so 9 moves to overflow and 6 is inserted at
      // index 2. A key already in overflow always gets point 3, so it is updated there and its old
      // value is returned.
      int insertionPoint = -(index + 1);
      if (insertionPoint >= this.maxArraySize) {
         return this.getSortedOverflowMap().put(key, value);
      }

      if (this.entryList.size() == this.maxArraySize) {
         // Move the last list entry into the overflow map to make room
         ArrayEntry last = this.entryList.remove(this.maxArraySize - 1);
         this.getSortedOverflowMap().put(last.key, last.value);
      }

      this.entryList.add(insertionPoint, new ArrayEntry(key, value));
      return null;
   }

   /**
    * Removes the list entry at index. If overflow has entries, it appends the smallest of them to
    * the end of the list, which keeps the list full and in order because every overflow key is
    * larger than every list key.
    */
   public final V removeArrayEntry(int index) {
      this.checkMutable();
      V removed = this.entryList.remove(index).value;
      if (!this.overflowMap.isEmpty()) {
         // Pull the smallest overflow entry into the list
         Iterator<Entry<K, V>> iterator = this.getSortedOverflowMap().entrySet().iterator();
         Entry<K, V> first = iterator.next();
         this.entryList.add(new ArrayEntry(first.getKey(), first.getValue()));
         iterator.remove();
      }

      return removed;
   }

   @Override
   public final V get(Object key) {
      Comparable comparable = (Comparable) key;
      int index;
      // A key not found in the list falls back to the overflow map, which stays empty until the
      // list first fills up.
      return (index = this.findIndex((K) comparable)) >= 0 ? this.entryList.get(index).value : this.overflowMap.get(comparable);
   }

   @Override
   public final V remove(Object key) {
      this.checkMutable();
      Comparable comparable = (Comparable) key;
      int index;
      // List hits go through removeArrayEntry so the freed slot is refilled from overflow.
      return (index = this.findIndex((K) comparable)) >= 0 ? this.removeArrayEntry(index) : (this.overflowMap.isEmpty() ? null : this.overflowMap.remove(comparable));
   }

   @Override
   public final int size() {
      return this.entryList.size() + this.overflowMap.size();
   }

   /**
    * Entry stored in the list. It compares by key, and its equals and hashCode follow the
    * Map.Entry contract, so it matches any entry with an equal key and value.
    */
   public final class ArrayEntry implements Comparable, Entry<K, V> {
      public final K key;
      public V value;

      public ArrayEntry(K key, V value) {
         this.key = key;
         this.value = value;
      }

      // Not meant to be called
      public ArrayEntry() {
         throw null;
      }

      @Override
      public final int compareTo(Object other) {
         return this.key.compareTo(((ArrayEntry)other).key);
      }

      @Override
      public final boolean equals(Object other) {
         if (other == this) {
            return true;
         }

         if (!(other instanceof Entry)) {
            return false;
         }

         Entry entry = (Entry)other;
         Object otherKey = entry.getKey();
         if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
            Object otherValue = entry.getValue();
            if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
               return true;
            }
         }

         return false;
      }

      @Override
      public final K getKey() {
         return this.key;
      }

      @Override
      public final V getValue() {
         return this.value;
      }

      @Override
      public final int hashCode() {
         int keyHash = this.key == null ? 0 : this.key.hashCode();
         int valueHash;
         if (this.value == null) {
            valueHash = 0;
         } else {
            valueHash = this.value.hashCode();
         }

         return keyHash ^ valueHash;
      }

      @Override
      public final V setValue(V value) {
         int unused = SmallSortedMap.ZERO;
         // Checks immutability even when the value is changed through an entry obtained by
         // iteration.
         SmallSortedMap.this.checkMutable();
         V previous = this.value;
         this.value = value;
         return previous;
      }

      @Override
      public final String toString() {
         String keyString = String.valueOf(this.key);
         String valueString = String.valueOf(this.value);
         StringBuilder builder = new StringBuilder(keyString.length() + 1 + valueString.length());
         builder.append(keyString);
         builder.append("=");
         builder.append(valueString);
         return builder.toString();
      }
   }

   /**
    * Shared empty iterable and iterator; the iterator has no elements and refuses remove.
    */
   public static final class EmptyIterables {
      public static final Iterable<Object> EMPTY_ITERABLE = new Iterable<Object>() {
         @Override
         public final Iterator<Object> iterator() {
            return EMPTY_ITERATOR;
         }
      };
      public static final Iterator<Object> EMPTY_ITERATOR = new Iterator<Object>() {
         @Override
         public final boolean hasNext() {
            return false;
         }

         @Override
         public final Object next() {
            throw new NoSuchElementException();
         }

         @Override
         public final void remove() {
            throw new UnsupportedOperationException();
         }
      };
   }

   /**
    * Walks the list by position, then moves on to the overflow map's iterator, which it creates
    * only when first needed.
    */
   public final class EntryIterator implements Iterator<Entry<K, V>> {
      /**
       * Index of the last list entry returned; -1 before the first call to next.
       */
      public int position = -1;
      public boolean nextCalled;
      public Iterator<Entry<K, V>> overflowIterator;

      public final Iterator<Entry<K, V>> getOverflowIterator() {
         if (this.overflowIterator == null) {
            this.overflowIterator = SmallSortedMap.this.overflowMap.entrySet().iterator();
         }

         return this.overflowIterator;
      }

      @Override
      public final boolean hasNext() {
         return this.position + 1 < SmallSortedMap.this.entryList.size() || this.getOverflowIterator().hasNext();
      }

      @Override
      public final Entry<K, V> next() {
         this.nextCalled = true;
         int index = ++this.position;
         Entry<K, V> entry;
         if (index < SmallSortedMap.this.entryList.size()) {
            entry = SmallSortedMap.this.entryList.get(this.position);
         } else {
            entry = this.getOverflowIterator().next();
         }

         return entry;
      }

      @Override
      public final void remove() {
         // Allows only one remove per call to next.
         if (this.nextCalled) {
            this.nextCalled = false;
            int unused = SmallSortedMap.ZERO;
            SmallSortedMap.this.checkMutable();
            if (this.position < SmallSortedMap.this.entryList.size()) {
               // Removing at position shifts later entries left, so position is decremented. For
               // example, with [2,5,9] after 5 is returned, removal leaves [2,9,...] at position
               // 0, and the next call returns 9.
               SmallSortedMap.this.removeArrayEntry(this.position--);
            } else {
               this.getOverflowIterator().remove();
            }

         } else {
            throw new IllegalStateException("remove() was called before next()");
         }
      }
   }

   public final class EntrySet extends AbstractSet {
      @Override
      public final boolean add(Object object) {
         Entry entry = (Entry)object;
         boolean added;
         // Adds only when the map does not already hold this key with an equal value; a key mapped
         // to a different value is overwritten and still counts as added.
         if (!this.contains(entry)) {
            Comparable key = (Comparable)entry.getKey();
            Object value = entry.getValue();
            SmallSortedMap.this.put((K) key, (V) value);
            added = true;
         } else {
            added = false;
         }

         return added;
      }

      @Override
      public final void clear() {
         SmallSortedMap.this.clear();
      }

      @Override
      public final boolean contains(Object object) {
         Entry entry = (Entry)object;
         Object key = entry.getKey();
         V existing = SmallSortedMap.this.get(key);
         Object value = entry.getValue();
         // get returns null for absent keys, so an entry (k, null) counts as contained whether or
         // not k is in the map.
         return existing == value || existing != null && existing.equals(value);
      }

      @Override
      public final Iterator<Entry<K, V>> iterator() {
         return new EntryIterator();
      }

      @Override
      public final boolean remove(Object object) {
         Entry entry = (Entry)object;
         if (this.contains(entry)) {
            SmallSortedMap.this.remove(entry.getKey());
            return true;
         } else {
            return false;
         }
      }

      @Override
      public final int size() {
         return SmallSortedMap.this.size();
      }
   }
}
