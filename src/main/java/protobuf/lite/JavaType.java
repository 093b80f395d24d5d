/*
 * Lists the value kinds a field can hold, each with its default value; ENUM and MESSAGE default to
 * null.
 */
package protobuf.lite;

public enum JavaType {
   INT(0),
   LONG(0L),
   FLOAT(0.0F),
   DOUBLE(0.0D),
   BOOLEAN(false),
   STRING(""),
   BYTE_STRING(ByteString.EMPTY),
   ENUM((Object)null),
   MESSAGE((Object)null);

   public final Object defaultValue;

   private JavaType(Object defaultValue) {
      this.defaultValue = defaultValue;
   }
}
