/*
 * Unchecked exception thrown when a message is missing required fields; it does not say which
 * fields are missing.
 */
package protobuf.lite;

public final class UninitializedMessageException extends RuntimeException {
   public UninitializedMessageException() {
      super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
   }
}
