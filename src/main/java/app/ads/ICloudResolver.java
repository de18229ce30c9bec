package app.ads;

import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ICloudResolver extends LinkResolver {
    protected ICloudResolver() {
        super(null);
    }

    /**
     * Returns capture group 2 of the first match, or null when regex does not match input.
     */
    public static String extractGroup(String input, String regex) {
        Pattern patternCompile = Pattern.compile(regex);
        String result = null;
        if (patternCompile.matcher(input).find()) {
            Matcher matcher = patternCompile.matcher(input);
            e6.e_2 matchResult = !matcher.find(0) ? null : new e6.e_2(matcher, input);
            if (matchResult != null) {
                e6.d_2 groups = (e6.d_2) matchResult.a();
                String group = (String) groups.get(2);
                result = group;
            }
        }

        return result;
    }

    @Override
    public final String resolve(String url) {
        try {
            u6.y_2 requestBuilder = new u6.y_2();
            requestBuilder.e(url);
            u6.b0_2 response = new y6.i_2(this.client, requestBuilder.b(), false).c();
            if (!response.d()) {
                throw new Exception("icloud response error");
            }
            u6.d0_2 body = response.o;
            String string = null;
            if (body != null) {
                string = body.d();
            }
            if (string == null || string.length() == 0) {
                throw new Exception("icloud response empty");
            }
            // Both values are scraped from the shared page and must be sent as query parameters of
            // the resolve call.
            String buildNumber = extractGroup(string, "(data-cw-private-build-number=\")([a-zA-Z\\d]+)(\")");
            String masteringNumber = extractGroup(string, "(data-cw-private-mastering-number=\")([a-zA-Z\\d]+)(\")");
            if (buildNumber == null || masteringNumber == null) {
                throw new Exception("not found build number or mastering number");
            }

            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            // With no path segment the short GUID sent is "".
            String shortGuid = lastPathSegment != null ? lastPathSegment : "";

            String fileNameName;
            // Without a '#' in the link, "data" is the name passed along with ${f} for the
            // returned URL.
            if (e6.l_2.w0(url, "#")) {
                String substring = (String) e6.l_2.R0(url, new String[]{"#"}).get(1);
                fileNameName = substring;
            } else {
                fileNameName = "data";
            }

            // Body is {"shortGUIDs":[{"value":"<shortGuid>"}]}.
            String payload = com.google.android.material.motion.b_2.k("{\n  \"shortGUIDs\": [\n    {\n      \"value\": \"", shortGuid, "\"\n    }\n  ]\n}");
            String url2 = "https://ckdatabasews.icloud.com/database/1/com.apple.cloudkit/production/public/records/resolve?clientBuildNumber=" + buildNumber + "&clientMasteringNumber=" + masteringNumber;

            u6.y_2 requestBuilder2 = new u6.y_2();
            requestBuilder2.e(url2);
            int mediaType = u6.z_2.e;
            requestBuilder2.d("POST", u6.q_2.f(payload));
            u6.b0_2 response2 = new y6.i_2(this.client, requestBuilder2.b(), false).c();

            if (!response2.d()) {
                throw new Exception("icloud response error");
            }

            u6.d0_2 body2 = response2.o;
            String string2 = null;
            if (body2 != null) {
                string2 = body2.d();
            }
            if (string2 == null || string2.length() == 0) {
                throw new Exception("icloud response empty");
            }

            String match = "(downloadURL\")([^\"]*)(\")([^\"]*)(\")";
            Pattern patternCompile2 = Pattern.compile(match);

            String found = null;
            if (patternCompile2.matcher(string2).find()) {
                Matcher matcher = patternCompile2.matcher(string2);
                e6.e_2 matchResult = !matcher.find(0) ? null : new e6.e_2(matcher, string2);
                if (matchResult != null) {
                    e6.d_2 groups = (e6.d_2) matchResult.a();
                    String group = (String) groups.get(4);
                    found = group;
                }
            }

            String finalUrl = found;
            if (finalUrl == null) {
                throw new Exception("error find download icloud url");
            }

            return e6.l_2.N0(finalUrl, "${f}", fileNameName, false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
