package e;

/** The photo picker's request (androidx PickVisualMediaRequest, activity 1.6+): a = the media type asked for. */
public final class l_2 {
    public Object a;
}
