package app.ads;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaFireResolver extends LinkResolver {
    protected MediaFireResolver() {
        super(null);
    }

    /**
     * Returns "" when the page has no download link rather than throwing.
     */
    @Override
    public final String resolve(String url) {
        try {
            u6.y_2 requestBuilder = new u6.y_2();
            requestBuilder.e(url);
            u6.b0_2 response = new y6.i_2(this.client, requestBuilder.b(), false).c();
            if (!response.d()) {
                throw new Exception("mediafire response error");
            }
            u6.d0_2 body = response.o;
            String string = null;
            if (body != null) {
                string = body.d();
            }
            if (string == null || string.length() == 0) {
                throw new Exception("mediafire data response empty");
            }
            Pattern patternCompile = Pattern.compile("(https://download)([a-zA-Z\\d]+)(.mediafire.com)(.*)(\")");
            String url2 = "";
            if (patternCompile.matcher(string).find()) {
                Matcher matcher = patternCompile.matcher(string);
                e6.e_2 matchResult = !matcher.find(0) ? null : new e6.e_2(matcher, string);
                String found = null;
                if (matchResult != null) {
                    e6.d_2 groups = (e6.d_2) matchResult.a();
                    found = e6.l_2.N0((String) groups.get(0), "\"", "", false);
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
