package protobuf.lite;

import java.util.List;

/** A list of strings that can also hold and hand out their bytes. */
public interface LazyStringList extends List<String> {
    ByteString getByteString(int index);

    void add(LazyStringElement element);

    LazyStringList asUnmodifiable();

    List<?> getUnderlyingList();
}
