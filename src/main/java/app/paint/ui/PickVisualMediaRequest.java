package app.paint.ui;

/** The photo picker's request (androidx PickVisualMediaRequest, activity 1.6+): the media type asked for. */
public final class PickVisualMediaRequest {
    public Object mediaType;
}
