package app.layer;

/**
 * Where an entity sits on the sticker layer: its top-left as a fraction of the view size, its
 * scale on top of the entity's fit scale, and its rotation in degrees.
 */
public class Layer {
    public float x;
    public float y;
    public float scale = 1f;
    public float rotation;

    public float getMinScale() {
        return 0.2f;
    }

    public float getMaxScale() {
        return 5f;
    }
}
