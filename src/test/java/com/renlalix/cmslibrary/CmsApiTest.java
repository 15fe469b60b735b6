/*
 * Exercises CMSApi's service against a local CMS server started for each test. It covers release
 * lists fetched blocking and by callback, device registrations, content delivery compared with
 * what CmsSync stores, and the failures for a refused registration and a stopped server. Callback
 * results go through Result, which pumps the Robolectric main looper until one arrives.
 */
package com.renlalix.cmslibrary;

import android.os.Looper;

import com.renlalix.cmslibrary.lib.CMSApi;
import com.renlalix.cmslibrary.model.Applications;
import com.renlalix.cmslibrary.model.ArrayOfMobileAppReleases;
import com.renlalix.cmslibrary.model.Content;
import com.renlalix.cmslibrary.model.ContentCategories;
import com.renlalix.cmslibrary.model.ContentDetails;
import com.renlalix.cmslibrary.model.MobileAppReleases;

import cmsserver.CmsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** CMSApi's calls against the CMS stand-in, answers read by Simple XML. */
@RunWith(RobolectricTestRunner.class)
public class CmsApiTest {
    private CMSApi.CMSService cms;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh server, and BASE_URL points at it before the service is obtained;
        // tearDown stops the server again.
        CmsServer.start(0);
        CMSApi.BASE_URL = CmsServer.getBaseUrl();
        cms = new CMSApi().getCMSService();
    }

    @After
    public void tearDown() {
        CmsServer.stop();
    }

    @Test
    public void releasesAndRegistrationsReachTheServer() throws Exception {
        // The blocking call returns the parsed list directly: application 17 has two releases, and
        // the first one is checked field by field.
        List<MobileAppReleases> sync = cms.getMobileReleases("17").getMobileAppReleases();
        assertEquals(2, sync.size());
        assertEquals("1.0.37", sync.get(0).getVersion());
        assertEquals("Mandatory", sync.get(0).getUpdateType());
        assertEquals("17", sync.get(0).getMobileApplicationID());

        // The callback form of the same request is read through Result, this time checking the
        // second release.
        Result<ArrayOfMobileAppReleases> async = new Result<>();
        cms.getMobileReleasesAsync("17", async);
        assertEquals("1.0.36", async.await().getMobileAppReleases().get(1).getVersion());

        Result<Response> plain = new Result<>();
        // The two registration overloads differ only in the extra device type argument, and each
        // is expected to answer HTTP 200.
        cms.pushDeviceIdToOmniConnectASync(CMSApi.APP_NAME, "push-1", "356938035643809", plain);
        assertEquals(200, plain.await().getStatus());
        Result<Response> typed = new Result<>();
        cms.pushDeviceIdToOmniConnectASync(CMSApi.APP_NAME, "push-2", "490154203237518", "Android", typed);
        assertEquals(200, typed.await().getStatus());

        // The test expects the server's registrations in call order, so index 1 is the one sent
        // with "Android".
        List<CmsServer.Registration> registrations = CmsServer.registrations();
        assertEquals(2, registrations.size());
        assertEquals("push-1", registrations.get(0).pushId);
        assertEquals("356938035643809", registrations.get(0).imei);
        assertEquals("Android", registrations.get(1).deviceType);
    }

    /** The async content call delivers the categories, contents and details that the sync stores. */
    @Test
    public void contentArrivesAsTheApplicationTheSyncStores() throws Exception {
        Result<Applications> async = new Result<>();
        cms.getCMSContent("17", "11/20/2010", async);
        // Each delivered detail is flattened to category/content/name=value (description), so
        // delivered and stored rows can be compared as plain strings.
        List<String> delivered = new ArrayList<>();
        for (ContentCategories category : async.await().getContentCategories()) {
            for (Content content : category.getContent()) {
                for (ContentDetails detail : content.getContentDetails()) {
                    delivered.add(category.getCategoryName() + "/" + content.getContentName() + "/" + detail.getPropertyName()
                            + "=" + detail.getPropertyValue() + " (" + detail.getPropertyDescription() + ")");
                }
            }
        }
        // CmsSync.run fills the database that OmniKonnectDbHelper reads. Reading back the two
        // category and content pairs must give the same three strings in the same order.
        CmsSync.run();
        OmniKonnectDbHelper db = new OmniKonnectDbHelper(RuntimeEnvironment.getApplication());
        List<String> stored = new ArrayList<>();
        for (String[] at : new String[][]{{"Contacts", "Collector Office"}, {"About", "ICRRS"}}) {
            for (ContentDetails detail : db.getContentDetailsContentName(at[0], at[1])) {
                stored.add(at[0] + "/" + at[1] + "/" + detail.getPropertyName()
                        + "=" + detail.getPropertyValue() + " (" + detail.getPropertyDescription() + ")");
            }
        }
        assertEquals(3, delivered.size());
        assertEquals(stored, delivered);
    }

    // ---- error paths ----

    @Test
    public void refusedRegistrationReachesTheFailureCallback() throws Exception {
        Result<Response> result = new Result<>();
        // An unknown application name makes the server answer 500. Retrofit reports that through
        // failure(), and the server records nothing.
        cms.pushDeviceIdToOmniConnectASync("NO_SUCH_APP", "push", "1", result);
        assertEquals(500, result.awaitFailure().getResponse().getStatus());
        assertEquals(0, CmsServer.registrations().size());
    }

    @Test
    public void unreachableServerFailsSyncAndAsyncCalls() throws Exception {
        // With the server stopped, nothing listens at BASE_URL, so both call styles fail with a
        // NETWORK kind error rather than an HTTP status.
        CmsServer.stop();
        try {
            cms.getMobileReleases("17");
            fail("no server, no releases");
        } catch (RetrofitError e) {
            assertEquals(RetrofitError.Kind.NETWORK, e.getKind());
        }
        Result<ArrayOfMobileAppReleases> async = new Result<>();
        cms.getMobileReleasesAsync("17", async);
        assertEquals(RetrofitError.Kind.NETWORK, async.awaitFailure().getKind());
    }

    /** Retrofit 1 delivers callbacks on the main looper: run it until the call ends. */
    static final class Result<T> implements Callback<T> {
        /**
         * Written by whichever callback runs; done marks that one of them did.
         */
        private T value;
        private RetrofitError error;
        private boolean done;

        @Override
        public void success(T t, Response response) {
            value = t;
            done = true;
        }

        @Override
        public void failure(RetrofitError e) {
            error = e;
            done = true;
        }

        T await() throws InterruptedException {
            waitDone();
            // A failed call is rethrown, so the test fails with Retrofit's own error rather than a
            // null value.
            if (error != null) throw error;
            assertNotNull(value);
            return value;
        }

        RetrofitError awaitFailure() throws InterruptedException {
            waitDone();
            assertNotNull("the call should have failed", error);
            return error;
        }

        /**
         * Polls for up to 10 000 ms. Each pass runs whatever is queued on the main looper, sleeps
         * 10 ms, then checks done again, since the response is posted there only after it arrives.
         */
        private void waitDone() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (!done) fail("no callback within 10 s");
        }
    }
}
