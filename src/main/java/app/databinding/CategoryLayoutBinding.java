package app.databinding;

/**
 * The views of category_layout that CategoryFragment uses: root, emptyView the included
 * noDataLayoutId, progressView progressbarId, listView recycleViewId.
 */
public final class CategoryLayoutBinding {
    public final Object root;
    public final Object emptyView;
    public final Object progressView;
    public final Object listView;

    public CategoryLayoutBinding(Object root, Object emptyView, Object progressView, Object listView) {
        this.root = root;
        this.emptyView = emptyView;
        this.progressView = progressView;
        this.listView = listView;
    }
}
