package bindings;

/**
 * A generated view binding of a layout with one view that is looked up: the root and that view.
 * variant names the layout (9 font_selection_fragment_layout, 10 item_text_v2, 14 item_view_more,
 * which has no such view).
 */
public final class SingleViewBinding {
    public final int variant;
    public final Object root;
    public final Object content;

    public SingleViewBinding(int variant, Object root, Object content) {
        this.variant = variant;
        this.root = root;
        this.content = content;
    }
}
