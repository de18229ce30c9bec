package android.support.v4.media;

/**
 * The view binding of layout tool_activity as ToolActivity holds it: a root, b GPUImageView,
 * d ProgressBar, h AppCompatTextView (the filter's name).
 */
public final class b_2 {
    public final Object a, b, d, h;

    public b_2(Object root, Object gpuImageView, Object progress, Object name) {
        this.a = root;
        this.b = gpuImageView;
        this.d = progress;
        this.h = name;
    }
}
