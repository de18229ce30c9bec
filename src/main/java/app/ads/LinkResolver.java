package app.ads;

import java.io.IOException;

import org.json.JSONException;
import okhttp3.OkHttpClient;

/**
 * Base resolver: treats the link as already direct and returns it unchanged.
 */
public class LinkResolver {
    public final OkHttpClient client;

    public LinkResolver(OkHttpClient client) {
        this.client = client;
    }

    public String resolve(String url) throws JSONException, IOException {
        return url;
    }

    /**
     * A share service's base URL, such as "https://api.box.com". The setting (system property)
     * "paint.host." plus its host name points it elsewhere, as tests do at a server on this machine.
     */
    public static String host(String base) {
        return System.getProperty("paint.host." + base.substring(base.indexOf("//") + 2), base);
    }
}
