package app.compat;

import android.os.Bundle;

/**
 * Lớp cơ sở cho các style.
 */
public abstract class NotificationStyle {
    public AdHost builder;

    public void addToBundle(Bundle bundle) {
        String templateName = this.getTemplateName();
        // Styles that return null add nothing to the bundle.
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }

    public abstract void apply(BuilderAccessor accessor);

    public abstract String getTemplateName();
}
