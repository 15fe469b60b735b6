/*
 * Checks OmniKonnectDbHelper's storage and look-ups on the Robolectric application's database. It
 * covers content details after a CmsSync run against a local server, news stored from a served
 * answer, and the key/value "others" table. It also checks the rules the look-ups rest on:
 * replacement by id, name trimming and newest-first ordering.
 */
package com.renlalix.cmslibrary;

import android.os.Parcel;

import com.renlalix.cmslibrary.lib.CMSApi;
import com.renlalix.cmslibrary.model.ContentDetails;
import com.renlalix.cmslibrary.model.News;

import cmsserver.CmsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Content look-ups, news and key/value store of OmniKonnectDbHelper. */
@RunWith(RobolectricTestRunner.class)
public class CmsStoreTest {
    private OmniKonnectDbHelper db;

    @Before
    public void setUp() {
        db = new OmniKonnectDbHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void lookUpsAfterASync() throws Exception {
        // The server is stopped in finally, so a failing sync does not leave it running.
        CmsServer.start(0);
        try {
            CMSApi.BASE_URL = CmsServer.getBaseUrl();
            CmsSync.run();
        } finally {
            CmsServer.stop();
        }
        // The look-up by category and content name lists Phone before Email, while the look-up by
        // content name alone lists Email first, so the two queries order rows differently.
        assertEquals(Arrays.asList("Phone", "Email"), names(db.getContentDetailsContentName("Contacts", "Collector Office")));
        assertEquals(Arrays.asList("Email", "Phone"), names(db.getContentDetailsContentName("Collector Office")));
        assertEquals(3, db.getAllContentDetailsIds().size());
        Parcel parcel = Parcel.obtain(); // as a row is handed to another screen
        db.getContentDetailsContentName("Collector Office").get(0).writeToParcel(parcel, 0);
        // Rewinding to 0 is needed because reading starts at the current position, which the write
        // left at the end.
        parcel.setDataPosition(0);
        ContentDetails handed = ContentDetails.CREATOR.createFromParcel(parcel);
        // The copy read back still carries its category and content description.
        assertEquals("Contacts / Collector Office", handed.getCategoryName() + " / " + handed.getContentDescription());
    }

    @Test
    public void newsNewestFirstAndOthersRoundTrip() throws Exception {
        CmsServer.start(0);
        List<News> served;
        try {
            CMSApi.BASE_URL = CmsServer.getBaseUrl();
            served = new CMSApi().getCMSService().getAllNews(OmniKonnectService.APP_ID, "01/01/2019").getNews();
        } finally {
            CmsServer.stop();
        }
        // Inserting from the end of the served list stores its last item first. getNewsContentName
        // is then expected to list the titles below, newest first.
        for (int i = served.size() - 1; i >= 0; i--) { // stored oldest first
            News n = served.get(i);
            db.insertOrUpdateNews(n.getNewsID(), n.getTitle(), n.getDescription(), n.getFullNewsImage(),
                    n.getIConNewsImage(), n.getCreatedOn(), n.getNewsImage());
        }
        List<News> stored = db.getNewsContentName();
        List<String> titles = new ArrayList<>();
        for (News n : stored) titles.add(n.getTitle());
        assertEquals(Arrays.asList("App update", "Grievance day", "Helpline extended"), titles);
        assertEquals("/news/73-icon.png", stored.get(0).getIConNewsImage());

        db.insertOrUpdateOthers("last_sync", "2019-06-12T12:00:00");
        assertEquals("2019-06-12T12:00:00", db.getOthersByKey("last_sync"));
    }

    // ---- rules the look-ups rest on ----

    @Test
    public void sameDetailsIdReplacesTheRowAndNamesAreTrimmed() {
        // Both rows share details id 9, so the second replaces the first. The padded " Office " is
        // stored trimmed, which is why the look-up by "Office" finds it.
        db.insertOrUpdate("Contacts", "1", " Office ", "9", "a", "Phone", "", "2019-01-01T00:00:00");
        db.insertOrUpdate("Contacts", "1", "Office", "9", "b", "Phone", "", "2019-01-02T00:00:00");
        List<ContentDetails> rows = db.getContentDetailsContentName("Contacts", "Office");
        assertEquals(1, rows.size());
        assertEquals("b", rows.get(0).getPropertyValue());
        assertTrue(db.getContentDetailsContentName("Other", "Office").isEmpty());
        // A row with a null content name is found by looking up the empty string.
        db.insertOrUpdate("About", "2", null, "10", "c", "Note", "", "2019-01-03T00:00:00");
        assertEquals(Arrays.asList("Note"), names(db.getContentDetailsContentName("")));
    }

    @Test
    public void nullDescriptionListsEveryRowNewestFirst() {
        db.insertOrUpdate("A", "1", "X", "1", "v", "old", "", "2018-01-01T00:00:00");
        db.insertOrUpdate("B", "2", "Y", "2", "v", "new", "", "2019-01-01T00:00:00");
        db.insertOrUpdate("A", "1", "X", "3", "v", "mid", "", "2018-06-01T00:00:00");
        // The look-up by null returns every row whatever its name, ordered by the last argument
        // newest first: new, then mid, then old.
        assertEquals(Arrays.asList("new", "mid", "old"), names(db.getContentDetailsContentName((String) null)));
        assertTrue(db.getContentDetailsContentName("Z").isEmpty());
    }

    @Test
    public void othersKeepOneValuePerKeyAndNewsOneRowPerId() {
        // A key never written reads back as null. Writing the same key again keeps only the latest
        // value, and news does the same per id.
        assertNull(db.getOthersByKey("missing"));
        db.insertOrUpdateOthers("k", "1");
        db.insertOrUpdateOthers("k", "2");
        assertEquals("2", db.getOthersByKey("k"));
        db.insertOrUpdateNews("5", "first", "", "", "", "2019-01-01T00:00:00", "");
        db.insertOrUpdateNews("5", "second", "", "", "", "2019-01-02T00:00:00", "");
        assertEquals(1, db.getNewsContentName().size());
        assertEquals("second", db.getNewsContentName().get(0).getTitle());
        db.deleteAllNewsRows();
        assertTrue(db.getNewsContentName().isEmpty());
    }

    private static List<String> names(List<ContentDetails> rows) {
        List<String> names = new ArrayList<>();
        for (ContentDetails d : rows) names.add(d.getPropertyName());
        return names;
    }
}
