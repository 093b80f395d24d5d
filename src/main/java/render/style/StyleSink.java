/*
 * Paint-settings contract whose setters take this package's style enums plus a shader, dash array
 * and image. Two further methods turn color and size strings into ints.
 */
package render.style;

import shading.Shader;

public interface StyleSink {
    void setFont(FontFamily family, FontStyle style);

    int getColor();

    boolean isStroking();

    void setColor(int color);

    void setDashArray(float[] dashes);

    void setImage(ImageSurface img);

    void setLineCap(LineCap cap);

    void setLineJoin(LineJoin join);

    void setShader(Shader shader);

    void setStrokeWidth(float width);

    void setTextAlign(TextAlignment textAlign);

    int parseHexColor(String text);

    int parseSize(String size);
}
