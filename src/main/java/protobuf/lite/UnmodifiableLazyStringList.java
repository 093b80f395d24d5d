/*
 * Read-only view over a LazyStringList. Reads, size and byte-string lookups go to the wrapped
 * list, while add of a LazyStringElement, the iterators' remove, set and add, and the AbstractList
 * mutators throw UnsupportedOperationException. The iterators wrap the wrapped list's iterators,
 * passing moves and reads through. The wrapped list is held by reference, not copied, so changes
 * made to it elsewhere show up through this view.
 */
package protobuf.lite;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList<String> implements RandomAccess, LazyStringList {
   public final LazyStringList list;

   public UnmodifiableLazyStringList(LazyStringList list) {
      this.list = list;
   }

   @Override
   public final void add(LazyStringElement element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final ByteString getByteString(int index) {
      return this.list.getByteString(index);
   }

   @Override
   public final String get(int index) {
      // Casts each element to String, so the wrapped list's get has to return a String here.
      return (String)this.list.get(index);
   }

   @Override
   public final Iterator<String> iterator() {
      return new Iterator<String>() {
         public final Iterator<String> delegate;

         {
            // The delegate is taken from the wrapped list when iterator() is called.
            this.delegate = UnmodifiableLazyStringList.this.list.iterator();
         }

         @Override
         public final boolean hasNext() {
            return this.delegate.hasNext();
         }

         @Override
         public final String next() {
            return (String)this.delegate.next();
         }

         @Override
         public final void remove() {
            throw new UnsupportedOperationException();
         }
      };
   }

   @Override
   public final ListIterator<String> listIterator(final int index) {
      return new ListIterator<String>() {
         public final ListIterator<String> delegate;

         {
            // Starts the delegate at the requested index, so nextIndex and previousIndex report
            // the wrapped list's positions.
            this.delegate = UnmodifiableLazyStringList.this.list.listIterator(index);
         }

         @Override
         public final void add(String element) {
            throw new UnsupportedOperationException();
         }

         @Override
         public final boolean hasNext() {
            return this.delegate.hasNext();
         }

         @Override
         public final boolean hasPrevious() {
            return this.delegate.hasPrevious();
         }

         @Override
         public final String next() {
            return (String)this.delegate.next();
         }

         @Override
         public final int nextIndex() {
            return this.delegate.nextIndex();
         }

         @Override
         public final String previous() {
            return (String)this.delegate.previous();
         }

         @Override
         public final int previousIndex() {
            return this.delegate.previousIndex();
         }

         @Override
         public final void remove() {
            throw new UnsupportedOperationException();
         }

         @Override
         public final void set(String element) {
            throw new UnsupportedOperationException();
         }
      };
   }

   @Override
   public final UnmodifiableLazyStringList asUnmodifiable() {
      // Already read-only, so it returns itself rather than wrapping again.
      return this;
   }

   @Override
   public final List<?> getUnderlyingList() {
      // Returns the wrapped list's underlying list rather than this view, so the read-only checks
      // of this class do not apply to the returned list.
      return this.list.getUnderlyingList();
   }

   @Override
   public final int size() {
      return this.list.size();
   }
}
