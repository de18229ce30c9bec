package app.ads;

import org.json.JSONException;

/**
 * Base resolver: treats the link as already direct and returns it unchanged.
 */
public class LinkResolver {
    public final u6.w_2 client;

    public LinkResolver(u6.w_2 client) {
        this.client = client;
    }

    public String resolve(String url) throws JSONException {
        return url;
    }
}
