/*
 * Resolves an iCloud shared link to a direct download URL with two blocking HTTP calls. resolve
 * fetches the share page and scrapes two client build values from its HTML. It then posts the
 * link's short GUID to the CloudKit records resolve endpoint, with those values as query
 * parameters, and scrapes downloadURL from the reply. The ${f} placeholder in that URL is filled
 * from the text after # in the original link, or with data when there is none.
 */
package app.ads;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.util.List;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.text.StringsKt;
import okhttp3.RequestBody;

public final class ICloudResolver extends LinkResolver {
    public ICloudResolver(OkHttpClient client) {
        super(client);
    }

    /**
     * Returns capture group 2 of the first match, or null when nothing matches. The match is
     * repeated through Kotlin's Regex, which finds the same first match. For example,
     * data-cw-private-build-number="abc12" yields abc12.
     */
    public static String extractGroup(String input, String regex) {
        Pattern patternCompile = Pattern.compile(regex);
        String result = null;
        if (patternCompile.matcher(input).find()) {
            Matcher matcher = patternCompile.matcher(input);
            MatchResult matchResult = !matcher.find(0) ? null : new Regex(patternCompile).find(input, 0);
            if (matchResult != null) {
                List groups = matchResult.getGroupValues();
                String group = (String) groups.get(2);
                result = group;
            }
        }

        return result;
    }

    @Override
    public final String resolve(String url) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Response response = this.client.newCall(requestBuilder.build()).execute();
            if (!response.isSuccessful()) {
                throw new Exception("icloud response error");
            }
            ResponseBody body = response.body();
            String string = null;
            if (body != null) {
                string = body.string();
            }
            if (string == null || string.length() == 0) {
                throw new Exception("icloud response empty");
            }
            String buildNumber = extractGroup(string, "(data-cw-private-build-number=\")([a-zA-Z\\d]+)(\")");
            String masteringNumber = extractGroup(string, "(data-cw-private-mastering-number=\")([a-zA-Z\\d]+)(\")");
            if (buildNumber == null || masteringNumber == null) {
                throw new Exception("not found build number or mastering number");
            }

            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            String shortGuid = lastPathSegment != null ? lastPathSegment : "";

            String fileNameName;
            // Splitting on # and taking index 1 keeps the piece between the first and second #.
            // For example, .../xyz#photo.jpg gives photo.jpg, and any text after a second # is
            // dropped.
            if (StringsKt.contains(url, "#", false)) {
                String substring = (String) StringsKt.split(url, new String[]{"#"}, false, 0).get(1);
                fileNameName = substring;
            } else {
                fileNameName = "data";
            }

            // The GUID is the last path segment, and the fragment is not part of the path, so
            // xyz#photo.jpg gives xyz. It is inserted into the hand-built JSON without escaping.
            String payload = "{\n  \"shortGUIDs\": [\n    {\n      \"value\": \"" + shortGuid + "\"\n    }\n  ]\n}";
            String url2 = host("https://ckdatabasews.icloud.com") + "/database/1/com.apple.cloudkit/production/public/records/resolve?clientBuildNumber=" + buildNumber + "&clientMasteringNumber=" + masteringNumber;

            Request.Builder requestBuilder2 = new Request.Builder();
            requestBuilder2.url(url2);
            requestBuilder2.method("POST", RequestBody.Companion.create(payload, null));
            Response response2 = this.client.newCall(requestBuilder2.build()).execute();

            if (!response2.isSuccessful()) {
                throw new Exception("icloud response error");
            }

            ResponseBody body2 = response2.body();
            String string2 = null;
            if (body2 != null) {
                string2 = body2.string();
            }
            if (string2 == null || string2.length() == 0) {
                throw new Exception("icloud response empty");
            }

            String match = "(downloadURL\")([^\"]*)(\")([^\"]*)(\")";
            Pattern patternCompile2 = Pattern.compile(match);

            String found = null;
            if (patternCompile2.matcher(string2).find()) {
                Matcher matcher = patternCompile2.matcher(string2);
                MatchResult matchResult = !matcher.find(0) ? null : new Regex(patternCompile2).find(string2, 0);
                if (matchResult != null) {
                    List groups = matchResult.getGroupValues();
                    String group = (String) groups.get(4);
                    found = group;
                }
            }

            String finalUrl = found;
            if (finalUrl == null) {
                throw new Exception("error find download icloud url");
            }

            // Plain text replacement, not a regex; every ${f} occurrence is replaced.
            return StringsKt.replace(finalUrl, "${f}", fileNameName, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
