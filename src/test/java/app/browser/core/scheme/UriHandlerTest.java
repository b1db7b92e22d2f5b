/*
 * Checks how UriHandler routes URIs. A Scheme registered under a module name receives matching
 * requests with the action and query parameters parsed out. An unknown module yields false, and a
 * verify-only request reports true without running the Scheme.
 */
package app.browser.core.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriHandlerTest {

    @Test
    public void requestGoesToTheSchemeOfItsModuleWithItsParams() {
        // The one-element array lets the anonymous Scheme hand the request back to the test
        // method.
        final RequestInfo[] seen = new RequestInfo[1];
        UriHandler.register("novel", new Scheme() {
            @Override
            public boolean handle(Context context, RequestInfo request, UriCallback callback) {
                seen[0] = request;
                return true;
            }
        });
        // Here the host is v1 and the module name sits in the first path segment, while the second
        // case puts the module in the host itself.
        RequestInfo request = new RequestInfo(Uri.parse("baiduboxapp://v1/novel/openReader?gid=42"), "inside");

        assertTrue(new UriHandler().handle(null, request, null));
        assertTrue(request.handled);
        // getAction(false) keeps the case from the URI, while getAction(true) gives it
        // lower-cased.
        assertEquals("openReader", seen[0].getAction(false));
        assertEquals("openreader", seen[0].getAction(true));
        assertEquals("42", seen[0].params.get("gid"));
    }

    @Test
    public void unknownModuleIsNotHandledAndVerifyOnlyDoesNotRunTheScheme() {
        assertFalse(new UriHandler().handle(null, new RequestInfo(Uri.parse("baiduboxapp://nothere/open"), "inside"), null));

        final int[] runs = new int[1];
        UriHandler.register("shelf", new Scheme() {
            @Override
            public boolean handle(Context context, RequestInfo request, UriCallback callback) {
                runs[0]++;
                return true;
            }
        });
        RequestInfo verify = new RequestInfo(Uri.parse("baiduboxapp://shelf/open"), "inside");
        verify.setOnlyVerify(true);
        assertTrue(new UriHandler().handle(null, verify, null));
        assertEquals(0, runs[0]);
    }
}
