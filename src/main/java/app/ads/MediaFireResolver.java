/*
 * Scrapes a MediaFire file page for its direct download link with one blocking GET. It returns an
 * empty string when the page has no such link. HTTP errors or an empty body are thrown through
 * sneakyThrow.
 */
package app.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import java.util.List;
import kotlin.text.StringsKt;

public final class MediaFireResolver extends LinkResolver {
    public MediaFireResolver(OkHttpClient client) {
        super(client);
    }

    @Override
    public final String resolve(String url) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Response response = this.client.newCall(requestBuilder.build()).execute();
            if (!response.isSuccessful()) {
                throw new Exception("mediafire response error");
            }
            ResponseBody body = response.body();
            String string = null;
            if (body != null) {
                string = body.string();
            }
            if (string == null || string.length() == 0) {
                throw new Exception("mediafire data response empty");
            }
            Pattern patternCompile = Pattern.compile("(https://download)([a-zA-Z\\d]+)(.mediafire.com)(.*)(\")");
            String url2 = "";
            if (patternCompile.matcher(string).find()) {
                Matcher matcher = patternCompile.matcher(string);
                // The first find only confirms that a match exists. The Kotlin Regex find repeats
                // it from index 0 to get the group values, and group 0 is the entire match.
                MatchResult matchResult = !matcher.find(0) ? null : new Regex(patternCompile).find(string, 0);
                String found = null;
                if (matchResult != null) {
                    List groups = matchResult.getGroupValues();
                    found = StringsKt.replace((String) groups.get(0), "\"", "", false);
                }
                if (found != null) {
                    url2 = found;
                }
            }
            return url2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
