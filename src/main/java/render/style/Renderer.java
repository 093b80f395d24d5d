/*
 * Factory contract for the graphics objects the style code draws with: paint prototypes, canvases,
 * paths, text layouts, frames and decoded images. Paths can be seeded from a StyleSink, and a
 * paint prototype takes two sinks plus a shader, display mode and placement. The stream decoders
 * declare IOException and the asset lookup declares FileNotFoundException, so callers must handle
 * both.
 */
package render.style;

import graphics.DrawBuffer;
import graphics.DrawTarget;
import graphics.FontCache;
import graphics.Frame;
import graphics.ImageStream;
import graphics.PaintPrototype;
import graphics.ScaledImage;
import graphics.Shape;
import graphics.TextLayout;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import shading.Shader;

public interface Renderer {
    PaintPrototype createPaintPrototype(Shader shader, DisplayMode displayMode, int firstValue, String text, StyleSink primarySink, StyleSink secondarySink, Placement placement, int secondValue);

    int computeSampleSize(int width, int height, int requestedWidth, int requestedHeight);

    DrawTarget createCanvas();

    TextLayout createTextLayout(int width, int height, boolean option);

    Shape createPath();

    Shape createPathFrom(StyleSink styleSink);

    DrawBuffer createNewCanvas();

    ScaledImage decodeFloatStream(float factor, int left, int top, int right, int bottom, InputStream inputStream) throws IOException;

    Frame createFrame(int size, boolean option);

    int getFrameCount();

    FontCache getFontCache();

    ImageStream createImageStream(float factor, int left, int top, int right, int bottom, InputStream inputStream) throws IOException;

    InputStream openAsset(String base, String path) throws FileNotFoundException;

    Frame decodeStream(FileInputStream fileInputStream, int sampleSize, boolean preserveAspectRatio);
}
