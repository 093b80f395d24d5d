/*
 * Contract for an image surface that can be cleared, flushed, sized and given alpha, and written
 * to a file stream that may throw IOException.
 */
package render.style;

import java.io.FileOutputStream;
import java.io.IOException;

public interface ImageSurface {
    void clear();

    void flush();

    boolean isEmpty();

    void setAlpha(int alpha);

    int getWidth();

    int getHeight();

    void writeTo(FileOutputStream fileOutputStream) throws IOException;
}
