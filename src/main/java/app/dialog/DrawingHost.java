package app.dialog;

/**
 * The drawing screen as host of the text and sticker dialogs, which keep it while attached.
 */
public interface DrawingHost {
}
