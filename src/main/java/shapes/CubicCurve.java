package shapes;

/**
 * A generated view binding under the name its caller uses: variant 6 is category_layout (root,
 * emptyView the included noDataLayoutId, progressView progressbarId, listView recycleViewId).
 */
public final class CubicCurve {
    public final Object root;
    public final Object emptyView;
    public final Object progressView;
    public final Object listView;
    public final int variant;

    public CubicCurve(Object root, Object emptyView, Object progressView, Object listView, int variant) {
        this.root = root;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.listView = listView;
        this.variant = variant;
    }
}
