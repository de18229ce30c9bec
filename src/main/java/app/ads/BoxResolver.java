package app.ads;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public final class BoxResolver extends LinkResolver {
    protected BoxResolver() {
        super(null);
    }

    @Override
    public final String resolve(String url) throws JSONException {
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

    public final String resolveDownloadUrl(String accessToken, XBoxFileInfo boxFileInfo) throws JSONException {
        // The read token comes from fetchReadToken; the cookie comes from the page fetched in
        // fetchFileInfo.
        String url = androidx.activity.h_2.m(new StringBuilder("https://api.box.com/2.0/files/"), boxFileInfo.fileId, "?fields=download_url");
        u6.y_2 request = new u6.y_2();
        request.e(url);
        request.a("Cookie", boxFileInfo.cookie);
        request.a("Authorization", "Bearer ".concat(accessToken));
        u6.b0_2 response = new y6.i_2(this.client, request.b(), false).c();
        String string = null;
        u6.d0_2 body = response.o;
        if (body != null) {
            string = body.d();
        }
        // A non-success status or an empty body gives "" rather than an exception. A body without
        // download_url throws JSONException.
        if (response.d()) {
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
            // Body is {"fileIDs":["file_<fileId>"]}; fileId 123 gives "file_123", the same key
            // read back from the reply.
            StringBuilder json = new StringBuilder("{\n  \"fileIDs\": [\n    \"file_");
            String id = boxFileInfo.fileId;
            String string = androidx.activity.h_2.m(json, id, "\"\n  ]\n}");

            u6.y_2 requestBuilder = new u6.y_2();
            requestBuilder.e("https://app.box.com/app-api/enduserapp/elements/tokens");
            requestBuilder.a("Cookie", boxFileInfo.cookie);
            requestBuilder.a("x-request-token", boxFileInfo.token);
            requestBuilder.a("x-box-enduser-api", "sharedName=" + boxFileInfo.publicFileId);
            int contentType = u6.z_2.e;
            requestBuilder.d("POST", u6.q_2.f(string));

            u6.b0_2 response = new y6.i_2(this.client, requestBuilder.b(), false).c();
            String string2 = null;
            u6.d0_2 body = response.o;
            if (body != null) {
                string2 = body.d();
            }
            // Only a missing body is checked here; a reply without the key or "read" field throws
            // JSONException.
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
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment == null) {
                lastPathSegment = "";
            }
            u6.y_2 requestBuilder = new u6.y_2();
            requestBuilder.e(url);
            u6.b0_2 response = new y6.i_2(this.client, requestBuilder.b(), false).c();
            if (response.d()) {
                String string = null;
                u6.d0_2 body = response.o;
                if (body != null) {
                    string = body.d();
                }
                if (string == null || string.length() == 0) {
                    throw new Exception("data not found");
                }
                // Each pattern's third group is the alphanumeric value between the label and the
                // closing quote or comma.
                String requestToken = t2.g_2.w(string, "(requestToken)(\":\")([a-zA-Z0-9]+)(\")");
                String itemId = t2.g_2.w(string, "(itemID)(\":)([a-zA-Z0-9]+)(,)");
                // Pages lacking itemID fall back to a plain "id" field.
                if (itemId == null) {
                    itemId = t2.g_2.w(string, "(id)(\":)([a-zA-Z0-9]+)(,)");
                }
                if (requestToken == null || itemId == null) {
                    throw new Exception("token or id file not found");
                }

                // The cookies and request token from this page must be sent with the token and
                // download requests.
                String cookieHeader = m5.l_2.S((Iterable) response.j.e(), ";", null, null, null, 62);
                return new XBoxFileInfo(requestToken, lastPathSegment, itemId, cookieHeader);
            }

            throw new Exception("api response error: " + response.g);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
