/*
 * Checks the Box, MediaFire and iCloud share-link resolvers against a local MockWebServer that
 * queues the answers each service would give. Before each test the server starts, and its base URL
 * is stored in system properties named after the Box and CloudKit hosts, where the resolvers are
 * expected to find it. Answers are served in enqueue order. takeRequest returns the requests in
 * the order they arrived, so each test can check the paths, headers and bodies of particular
 * calls.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share-link resolvers against a server on this machine that answers as each service does. */
@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {
    private final MockWebServer server = new MockWebServer();
    private final OkHttpClient client = new OkHttpClient();
    private String base;

    @Before
    public void start() throws Exception {
        server.start();
        // The server URL ends in a slash; cutting it off lets base + "/s/..." produce a single
        // slash.
        base = server.url("/").toString().replaceAll("/$", "");
        System.setProperty("paint.host.app.box.com", base);
        System.setProperty("paint.host.api.box.com", base);
        System.setProperty("paint.host.ckdatabasews.icloud.com", base);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse answer(String body) {
        return new MockResponse().setBody(body);
    }

    @Test
    public void boxLinkResolvesThroughTheTokenAndFileApis() throws Exception {
        // The shared page holds the request token and item id inside a script tag, plus two
        // cookies. The resolver must send the cookies back, joined as "a=1;b=2".
        server.enqueue(answer("<script>{\"requestToken\":\"tok42\",\"itemID\":987,\"name\":\"pack\"}</script>")
                .addHeader("Set-Cookie", "a=1").addHeader("Set-Cookie", "b=2"));
        // The second answer maps file_<itemID> to a read token. The third is the file API's
        // download URL, which becomes the result.
        server.enqueue(answer("{\"file_987\":{\"read\":\"readToken\"}}"));
        server.enqueue(answer("{\"download_url\":\"https://dl.example/pack.dat\"}"));

        assertEquals("https://dl.example/pack.dat", new BoxResolver(client).resolve(base + "/s/shared1"));

        // The first, page request is read and dropped; only the token and file calls are checked.
        server.takeRequest();
        RecordedRequest tokens = server.takeRequest();
        assertEquals("/app-api/enduserapp/elements/tokens", tokens.getPath());
        assertEquals("tok42", tokens.getHeader("x-request-token"));
        // The shared name is the link's last path segment, shared1 here.
        assertEquals("sharedName=shared1", tokens.getHeader("x-box-enduser-api"));
        assertEquals("a=1;b=2", tokens.getHeader("Cookie"));
        RecordedRequest file = server.takeRequest();
        // Item id 987 from the page selects the file, and the read token from the second answer
        // becomes the Bearer credential.
        assertEquals("/2.0/files/987?fields=download_url", file.getPath());
        assertEquals("Bearer readToken", file.getHeader("Authorization"));
    }

    @Test
    public void mediaFirePageGivesItsDownloadLink() throws Exception {
        // The result is the href of the link on the page, returned unchanged.
        server.enqueue(answer("<a class=\"btn\" href=\"https://download1234.mediafire.com/x1/pack.dat\">Download</a>"));
        assertEquals("https://download1234.mediafire.com/x1/pack.dat", new MediaFireResolver(client).resolve(base + "/file/x1/pack.dat"));
    }

    @Test
    public void iCloudLinkResolvesThroughCloudKit() throws Exception {
        server.enqueue(answer("<html data-cw-private-build-number=\"2412B\" data-cw-private-mastering-number=\"2412M\">"));
        // ${f} is replaced with the name after # in the link, so pack.dat ends up in the URL.
        server.enqueue(answer("{\"results\":[{\"downloadURL\":\"https://cvws.example/d/${f}?o=1\"}]}"));

        assertEquals("https://cvws.example/d/pack.dat?o=1", new ICloudResolver(client).resolve(base + "/iclouddrive/0abcGUID#pack.dat"));

        server.takeRequest();
        RecordedRequest resolve = server.takeRequest();
        // The build and mastering numbers taken from the first page's data attributes come back as
        // query parameters.
        assertEquals("/database/1/com.apple.cloudkit/production/public/records/resolve?clientBuildNumber=2412B&clientMasteringNumber=2412M", resolve.getPath());
        // The resolve body names the share by the part of the link path between /iclouddrive/ and
        // the #.
        assertEquals("0abcGUID", new org.json.JSONObject(resolve.getBody().readUtf8()).getJSONArray("shortGUIDs").getJSONObject(0).getString("value"));
    }

    @Test
    public void answersWithoutTheExpectedPartsGiveTheCodesResult() throws Exception {
        server.enqueue(answer("<p>The file was removed</p>"));
        // A page without a download link gives an empty string, not an exception.
        assertEquals("", new MediaFireResolver(client).resolve(base + "/file/gone"));

        // Unwrapped, truncated JSON as the page, and a 404 from the file API, still end in "" for
        // Box.
        server.enqueue(answer("{\"requestToken\":\"tok42\",\"itemID\":987,"));
        server.enqueue(answer("{\"file_987\":{\"read\":\"readToken\"}}"));
        server.enqueue(new MockResponse().setResponseCode(404));
        assertEquals("", new BoxResolver(client).resolve(base + "/s/shared1"));

        server.enqueue(answer("<html>no build numbers</html>"));
        // iCloud differs: a page without build numbers makes resolve throw.
        assertThrows(Exception.class, () -> new ICloudResolver(client).resolve(base + "/iclouddrive/0abc"));
    }
}
