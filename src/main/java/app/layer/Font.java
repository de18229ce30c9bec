package app.layer;

/**
 * How a text entity is painted: colour (or a gradient when gradientColors holds two or more) and
 * size in pixels.
 */
public final class Font {
    public int color;
    public float size;
    public int[] gradientColors;
}
