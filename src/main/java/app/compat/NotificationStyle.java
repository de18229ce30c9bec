/*
 * Base for notification styles: subclasses supply a template name and apply their layout through
 * the builder accessor.
 */
package app.compat;

import android.os.Bundle;

/**
 * Lớp cơ sở cho các style.
 */
public abstract class NotificationStyle {
    public androidx.core.app.NotificationCompat.Builder builder;

    /**
     * A null template name leaves the bundle untouched; otherwise the name is stored under the
     * compat template key.
     */
    public void addToBundle(Bundle bundle) {
        String templateName = this.getTemplateName();
        if (templateName != null) {
            bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateName);
        }
    }

    public abstract void apply(androidx.core.app.NotificationBuilderWithBuilderAccessor accessor);

    public abstract String getTemplateName();
}
