package wrapping;

/** play-services-dynamic IObjectWrapper. */
public interface ObjectWrapperRef {
}
