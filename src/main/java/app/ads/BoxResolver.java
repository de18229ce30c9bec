/*
 * Turns a Box shared-file link into a direct download URL through three blocking HTTP calls, made
 * in order because each needs the previous result. fetchFileInfo loads the shared page and scrapes
 * a request token, an item id and cookies into an XBoxFileInfo. fetchReadToken exchanges these at
 * the tokens endpoint for a read token. resolveDownloadUrl sends that token as a bearer credential
 * to the files API and returns its download_url.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;
import kotlin.collections.CollectionsKt;

public final class BoxResolver extends LinkResolver {
    public BoxResolver(OkHttpClient client) {
        super(client);
    }

    @Override
    public final String resolve(String url) throws JSONException, IOException {
        String str;
        try {
            XBoxFileInfo boxFileInfo = fetchFileInfo(url);
            String readToken = fetchReadToken(boxFileInfo);
            str = resolveDownloadUrl(readToken, boxFileInfo);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return str;
    }

    public final String resolveDownloadUrl(String accessToken, XBoxFileInfo boxFileInfo) throws JSONException, IOException {
        // host lets a system property redirect the API base. For example, file id 123 gives the
        // path /2.0/files/123?fields=download_url.
        String url = host("https://api.box.com") + "/2.0/files/" + boxFileInfo.fileId + "?fields=download_url";
        Request.Builder request = new Request.Builder();
        request.url(url);
        request.addHeader("Cookie", boxFileInfo.cookie);
        request.addHeader("Authorization", "Bearer ".concat(accessToken));
        Response response = this.client.newCall(request.build()).execute();
        String string = null;
        ResponseBody body = response.body();
        if (body != null) {
            string = body.string();
        }
        // A non-2xx status or an empty body returns an empty string rather than throwing. A body
        // without download_url makes getString throw JSONException.
        if (response.isSuccessful()) {
            if (string == null || string.length() == 0) {
                return "";
            }
            String download_url = new JSONObject(string).getString("download_url");
            return download_url;
        }
        return "";
    }

    public final String fetchReadToken(XBoxFileInfo boxFileInfo) throws JSONException {
        try {
            // The JSON body is built by hand; for example, id 123 gives {"fileIDs": ["file_123"]}.
            // The scraping regex lets only letters and digits into the id, so it is inserted
            // without escaping.
            StringBuilder json = new StringBuilder("{\n  \"fileIDs\": [\n    \"file_");
            String id = boxFileInfo.fileId;
            String string = json.append(id).append("\"\n  ]\n}").toString();

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(host("https://app.box.com") + "/app-api/enduserapp/elements/tokens");
            requestBuilder.addHeader("Cookie", boxFileInfo.cookie);
            requestBuilder.addHeader("x-request-token", boxFileInfo.token);
            requestBuilder.addHeader("x-box-enduser-api", "sharedName=" + boxFileInfo.publicFileId);
            requestBuilder.method("POST", RequestBody.Companion.create(string, null));

            Response response = this.client.newCall(requestBuilder.build()).execute();
            String string2 = null;
            ResponseBody body = response.body();
            if (body != null) {
                string2 = body.string();
            }
            // Only a missing body is rejected here. An error status that has a body still reaches
            // JSON parsing, where a missing file_<id> key or read field throws JSONException.
            if (string2 == null) {
                throw new Exception("can't get token");
            }
            JSONObject jSONObject = new JSONObject(string2).getJSONObject("file_" + id);
            String string3 = jSONObject.getString("read");
            return string3;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final XBoxFileInfo fetchFileInfo(String url) {
        try {
            // The last path segment of the link, for example abc for .../x/abc, goes into
            // XBoxFileInfo. A URL with no path gives an empty string.
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Response response = this.client.newCall(requestBuilder.build()).execute();
            if (response.isSuccessful()) {
                String string = null;
                ResponseBody body = response.body();
                if (body != null) {
                    string = body.string();
                }
                if (string == null || string.length() == 0) {
                    throw new Exception("data not found");
                }
                // Each pattern takes capture group 3, the alphanumeric value: requestToken":"abc"
                // yields abc, and itemID":42, yields 42. The plain id key is used only when itemID
                // is absent.
                String requestToken = group3(string, "(requestToken)(\":\")([a-zA-Z0-9]+)(\")");
                String itemId = group3(string, "(itemID)(\":)([a-zA-Z0-9]+)(,)");
                if (itemId == null) {
                    itemId = group3(string, "(id)(\":)([a-zA-Z0-9]+)(,)");
                }
                if (requestToken == null || itemId == null) {
                    throw new Exception("token or id file not found");
                }

                // All Set-Cookie values are joined with semicolons into one Cookie value, which
                // both later requests reuse. With no such headers the result is an empty string.
                String cookieHeader = CollectionsKt.joinToString((Iterable) response.headers("Set-Cookie"), ";", "", "", -1, "...", null);
                return new XBoxFileInfo(requestToken, lastPathSegment, itemId, cookieHeader);
            }

            throw new Exception("api response error: " + response.message());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Capture group 3 of the first match of regex in html, or null. */
    private static String group3(String html, String regex) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(regex).matcher(html);
        return matcher.find() ? matcher.group(3) : null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
