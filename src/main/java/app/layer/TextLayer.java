package app.layer;

/**
 * The layer of a text entity: the text and its font, with the position of any entity.
 */
public final class TextLayer extends Layer {
    public String text;
    public final Font font = new Font();

    public TextLayer(String text, int color, int[] gradientColors, float size) {
        this.text = text;
        font.color = color;
        font.gradientColors = gradientColors;
        font.size = size;
    }
}
