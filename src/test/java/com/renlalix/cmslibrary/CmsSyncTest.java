/*
 * Checks that each sync run sends exactly one update broadcast and leaves the database holding the
 * server's current detail rows. The first run fills the rows, and a later run replaces them after
 * the server's data changes. With the server stopped, a run keeps the last rows. Each test starts
 * the server, points CMSApi at its base URL before opening the database helper, and stops the
 * server afterwards.
 */
package com.renlalix.cmslibrary;

import com.renlalix.cmslibrary.lib.CMSApi;
import com.renlalix.cmslibrary.model.ContentDetails;

import cmsserver.CmsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** CMS sync through OmniKonnectService against the CMS stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CmsSyncTest {
    private OmniKonnectDbHelper db;

    @Before
    public void setUp() throws Exception {
        CmsServer.start(0);
        // The static base URL is shared by every later call, so it is re-pointed at the freshly
        // started server before each test.
        CMSApi.BASE_URL = CmsServer.getBaseUrl();
        db = new OmniKonnectDbHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        CmsServer.stop();
    }

    @Test
    public void syncFillsThenReplacesAndKeepsRowsWhenTheServerIsDown() {
        assertEquals(1, CmsSync.run());
        assertEquals(Arrays.asList("1001", "1002", "1003"), ids());

        // Removing one detail and adding another must show up as a replaced set after the next
        // sync, not as an added row.
        CmsServer.removeDetail("1002");
        CmsServer.putDetail("17", "Contacts", "Collector Office", "1004", "Fax", "0866-2574455");
        assertEquals(1, CmsSync.run());
        assertEquals(Arrays.asList("1001", "1003", "1004"), ids());

        // With the server stopped, the run still broadcasts once, and the rows from the previous
        // sync stay as they were instead of being cleared.
        CmsServer.stop();
        assertEquals(1, CmsSync.run());
        assertEquals(Arrays.asList("1001", "1003", "1004"), ids());
    }

    /** The handler tells a category's, a content's and a detail's same-named elements apart. */
    @Test
    public void rowsCarryTheirOwnCategoryContentAndDetailFields() {
        CmsSync.run();
        // Looked up by category name and content description; in the reset data only the Helpline
        // detail belongs to About/ICRRS, while Contacts/Collector Office holds two.
        List<ContentDetails> about = db.getContentDetailsContentName("About", "ICRRS");
        assertEquals(1, about.size());
        ContentDetails helpline = about.get(0);
        assertEquals("About", helpline.getCategoryName());
        assertEquals("ICRRS", helpline.getContentDescription());
        assertEquals("Helpline", helpline.getPropertyName());
        assertEquals("1100", helpline.getPropertyValue());
        assertEquals("Toll-free number & hours: 8-20", helpline.getPropertyDescription());
        assertEquals("2019-04-01T09:00:00", helpline.getLastDateOfUpdation());
        assertEquals(2, db.getContentDetailsContentName("Contacts", "Collector Office").size());
    }

    /**
     * Sorted so the comparison does not depend on the order in which the database returns ids.
     */
    private List<String> ids() {
        List<String> ids = new ArrayList<>(db.getAllContentDetailsIds());
        Collections.sort(ids);
        return ids;
    }
}
