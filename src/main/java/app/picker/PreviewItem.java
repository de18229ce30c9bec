package app.picker;

/**
 * One tile of the brush dialog's lists: a pen (shapeType), a bitmap brush (24) or a pattern (25)
 * with the asset it draws with, or an effect (effect). url is the preview image, position the
 * tile's index in its list.
 */
public final class PreviewItem {
    public final String title;
    public final String assetPath;
    public final String url;
    public final int shapeType;
    public final int effect;
    public final int position;

    public PreviewItem(String title, String assetPath, String url, int shapeType, int effect, int position) {
        this.title = title;
        this.assetPath = assetPath;
        this.url = url;
        this.shapeType = shapeType;
        this.effect = effect;
        this.position = position;
    }
}
