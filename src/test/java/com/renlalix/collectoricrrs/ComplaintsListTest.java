/*
 * Drives ComplaintsListActivity under Robolectric after resetting the server and saving a
 * signed-in profile. Intent extras choose which complaints load: a department, a complaint type,
 * one officer's team list, escalated ones, a status filter, or the pinned view. Each result is
 * read as the reference numbers held by the RecyclerView adapter. The tests also exercise the
 * filter dialog, the search view, navigation to details and notifications, and pinning from the
 * details screen into the Room database.
 */
package com.renlalix.collectoricrrs;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.renlalix.collectoricrrs.activities.*;
import com.renlalix.collectoricrrs.adapters.ComplaintsListAdapter;
import com.renlalix.collectoricrrs.db.AppDatabase;
import com.renlalix.collectoricrrs.db.PinnedComplaintsDao;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsListTest {
    ScreenDriver d = new ScreenDriver();

    @Before
    public void signIn() throws Exception {
        ScreenDriver.resetServer();
        ScreenDriver.saveProfile("kumar", "kumar123");
    }

    /**
     * Puts value as a boolean or a string extra under key, with a fixed title; a value of any
     * other type fails the String cast.
     */
    Activity list(String key, Object value) {
        Intent i = new Intent().putExtra("title", "Public Works");
        if (value instanceof Boolean) i.putExtra(key, (Boolean) value); else i.putExtra(key, (String) value);
        return d.start(ComplaintsListActivity.class, i);
    }

    /**
     * Reads reference numbers in adapter order from getAllItems, which the tests show reflects the
     * current filter and search.
     */
    static List<String> refs(Activity a) {
        List<String> r = new ArrayList<>();
        RecyclerView v = a.findViewById(R.id.recyclerView);
        for (ComplaintsListBean b : ((ComplaintsListAdapter) v.getAdapter()).getAllItems()) r.add(b.getReferenceNo());
        return r;
    }

    /**
     * Opens the filter menu and picks an option by its position in the dialog. It then advances
     * the main looper clock 200 ms before settling, so anything the choice posted with a delay up
     * to that long has run.
     */
    void filter(Activity a, int option) {
        shadowOf(a).clickMenuItem(R.id.menu_filter);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        d.settle();
    }

    @Test
    public void listShowsNewestFirstAndOpensDetailsAndNotifications() {
        Activity a = list("deptId", "2");
        assertEquals("Public Works", ((AppCompatActivity) a).getSupportActionBar().getTitle());
        // Newest first; these three complaints belong to department 2 in the reset data.
        assertEquals(Arrays.asList("CBE2024001", "CBE2024002", "SLM2024004"), refs(a));
        assertTrue(d.texts().contains("3 Record(s) found."));
        d.clickText("#CBE2024002");
        assertTrue(d.current() instanceof ComplaintDetailsActivity);
        assertTrue(d.texts().contains("Street Light Not Working"));
        shadowOf(a).clickMenuItem(R.id.menu_notification);
        d.settle();
        assertTrue(d.current() instanceof NotificationActivity);
    }

    @Test
    public void argumentsChooseTheTeamMemberEscalatedOrFilteredList() {
        // With myteam set, only the given officer's complaints are listed.
        Intent i = new Intent().putExtra("ctype", "my_complaints").putExtra("myteam", true).putExtra("officerId", "OF203");
        assertEquals(Arrays.asList("CBE2024002"), refs(d.start(ComplaintsListActivity.class, i)));
        assertEquals(Arrays.asList("CBE2024002", "SLM2024004"), refs(list("escalated", true)));
        assertEquals(Arrays.asList("CBE2024001", "CBE2024002"), refs(list("filter", "Pending")));
        assertTrue(d.texts().contains("2 Record(s) found."));
    }

    @Test
    public void filterDialogNarrowsFromTheWholeList() {
        Activity a = list("ctype", "AllTotal");
        // Options are dialog positions: 3 leaves one complaint, 1 leaves the same two as the
        // Pending filter, 2 leaves none, and 0 restores all three.
        filter(a, 3);
        assertEquals(Arrays.asList("SLM2024004"), refs(a));
        assertTrue(d.texts().contains("1 Record(s) found."));
        // Each choice filters the whole list again rather than the previous result, so option 1
        // after option 3 still gives two rows.
        filter(a, 1);
        assertEquals(Arrays.asList("CBE2024001", "CBE2024002"), refs(a));
        RecyclerView v = a.findViewById(R.id.recyclerView);
        v.setAdapter(v.getAdapter()); // the list keeps working with its adapter set again
        filter(a, 2);
        assertEquals(0, refs(a).size());
        assertTrue(d.texts().contains("No complaints found"));
        filter(a, 0);
        assertEquals(3, refs(a).size());
    }

    @Test
    public void searchMatchesCallerTextReferenceAndMobile() {
        Activity a = list("ctype", "AllTotal");
        MenuItem item = shadowOf(a).getOptionsMenu().findItem(R.id.menu_search);
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        // Each pair is a query and the single expected reference; matching ignores case and covers
        // caller text, the reference number and the mobile number.
        String[][] cases = {{"RAMESH", "CBE2024001"}, {"cross cut", "CBE2024002"}, {"slm2024", "SLM2024004"}, {"9876500002", "CBE2024002"}};
        for (String[] c : cases) {
            search.setQuery(c[0], false);
            assertEquals(c[0], Arrays.asList(c[1]), refs(a));
        }
        // Search applies on top of the chosen filter; collapsing the search view drops the query
        // and returns to the two filtered rows.
        filter(a, 1);
        search.setQuery("slm", false);
        assertEquals(0, refs(a).size());
        item.collapseActionView();
        assertEquals(2, refs(a).size());
    }

    @Test
    public void pinnedViewShowsPinsNewestFirstAndUnpinRemovesThem() {
        // Pins CBE2024002 first and CBE2024001 second, so the newest-first pinned view lists
        // CBE2024001 first.
        for (String ref : new String[]{"#CBE2024002", "#CBE2024001"}) {
            list("ctype", "AllTotal");
            d.clickText(ref);
            d.click("txt_pinned");
            assertTrue(d.texts().contains("Pinned Successfully."));
        }
        Activity pinned = list("pinned_view", true);
        assertEquals(Arrays.asList("CBE2024001", "CBE2024002"), refs(pinned));
        d.click("txt_attachments"); // the stored row has the count of enclosures, not their list
        assertSame(pinned, d.current());
        d.clickText("#CBE2024001");
        d.click("txt_enclosures");
        // Unpinning from details and going back updates the already open pinned list without the
        // test restarting it.
        d.click("txt_pinned");
        assertTrue(d.texts().contains("UnPinned Successfully."));
        d.back();
        assertSame(pinned, d.current());
        assertEquals(Arrays.asList("CBE2024002"), refs(pinned));
        // Writing a changed bean back through insert-or-replace updates the stored copy, so a
        // lookup by complaint id sees the new status.
        PinnedComplaintsDao dao = AppDatabase.getDatabase(pinned).pinnedComplaintsDao();
        ComplaintsListBean fresh = dao.findComplaintsGroupSync().get(0);
        fresh.setComplaintStatus("ReOpen");
        dao.insertOrReplaceComplaintsGroup(Arrays.asList(fresh));
        assertEquals("ReOpen", dao.findComplaint(fresh.getComplaintID()).getComplaintStatus());
    }
}
