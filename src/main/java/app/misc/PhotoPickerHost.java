package app.misc;

import app.model.BackgroundItem;

/**
 * Told which photo of the photo library was tapped.
 */
public interface PhotoPickerHost {
    void onPhotoPicked(BackgroundItem item);
}
