/*
 * Drives ComplaintDetailsActivity under Robolectric against a server that is reset before each
 * test, signed in through a saved profile. Each test fetches a complaint bean from the API by id
 * and opens the details screen with it as the "data" extra. It then checks the shown fields,
 * remarks and enclosures, or submits a status update or buzz through the form. Changes are
 * confirmed both on screen and by asking the API again.
 */
package com.renlalix.collectoricrrs;

import android.app.Activity;
import android.content.*;
import android.widget.*;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.renlalix.collectoricrrs.activities.*;
import com.renlalix.collectoricrrs.api.ApiService;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.model.*;
import java.text.SimpleDateFormat;
import java.util.*;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ComplaintDetailsTest {
    ScreenDriver d = new ScreenDriver();
    ApiService api;

    @Before
    public void signIn() throws Exception {
        ScreenDriver.resetServer();
        api = RestApi.getInstance().getService();
        ScreenDriver.saveProfile("kumar", "kumar123");
    }

    ComplaintsListBean bean(String id) throws Exception {
        // Takes the first element of the list returned by the by-id call; the bean is fetched anew
        // on every call, so later calls see updates made through the screen.
        return api.getComplaintByID(id).execute().body().get(0);
    }

    Activity open(String id) throws Exception {
        return d.start(ComplaintDetailsActivity.class, new Intent().putExtra("data", bean(id)).putExtra("title", "Total"));
    }

    /**
     * Shifts a millisecond timestamp string by whole days and formats it as dd-MMM-yyyy in the
     * default time zone; one day adds 86,400,000 ms, and the long literal makes the product long,
     * so it cannot overflow int.
     */
    static String plusDays(String millis, int days) {
        return new SimpleDateFormat("dd-MMM-yyyy").format(new Date(Long.parseLong(millis) + days * 86_400_000L));
    }

    /**
     * Chooses the action by spinner position, types remarks and presses submit; the items depend
     * on the complaint's status, so position 0 is Pending on an open complaint but ReOpen on a
     * closed one.
     */
    void submit(int action, String remarks) {
        ((Spinner) d.view("sp_action_type")).setSelection(action);
        d.type("et_remarks", remarks);
        d.click("btn_submit");
    }

    @Test
    public void detailsShowFieldsMatrixRemarksAndEnclosures() throws Exception {
        open("1003");
        List<String> t = d.texts();
        // The matrix rows are expected two and five days after the complaint's creation time,
        // which the bean holds as a millisecond string.
        String created = bean("1003").getComplaintDateTime();
        for (String s : new String[]{"Garbage Not Cleared", "Closed", "Lakshmi Devi\nWard", "Veerappan Chatram", "9876500003",
                "Dr. A. Meena", "CM Cell", "Garbage heap near the school for three days.", "01",
                "Dr. A. Meena (City Health Officer) - 9443000301", plusDays(created, 2),
                "Dr. K. Rajamani (District Collector) - 9443000100", plusDays(created, 5),
                "Garbage cleared and the area disinfected."})
            assertTrue(s, t.contains(s));
        // The second remark row's attachments link opens AttachmentActivity with that remark's
        // files, whose paths are prefixed with RestApi.BASE_ROOT_URL.
        d.<android.view.ViewGroup>view("ll_remarks").getChildAt(1).findViewById(R.id.txt_attachments).performClick();
        d.settle();
        assertTrue(d.current() instanceof AttachmentActivity);
        List<LstAttachments> a = d.current().getIntent().getParcelableArrayListExtra("data");
        assertEquals(1, a.size());
        assertEquals(RestApi.BASE_ROOT_URL + "files/attachments/5001/after-cleaning.png", a.get(0).getAttachmentPath());
        open("1001");
        // Complaint 1001 shows at least one field as "---", and its enclosures open a screen
        // listing two files.
        assertTrue(d.texts().contains("---"));
        d.click("txt_enclosures");
        assertEquals(2, d.current().getIntent().getParcelableArrayListExtra("data").size());
        open("1004");
        d.click("txt_enclosures");
        // A complaint without enclosures shows a toast instead of opening a screen.
        assertEquals("No enclosures available for this complaint.", ScreenDriver.latestToast());
    }

    @Test
    public void updateStatusClosesTheComplaintEverywhere() throws Exception {
        boolean[] refreshed = {false};
        // Records whether the screen sends the local refresh broadcast after a successful update.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { refreshed[0] = true; }
        }, new IntentFilter("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
        open("1001");
        d.click("txt_update_status");
        Spinner actions = d.view("sp_action_type"), officers = d.view("sp_responding_officer");
        assertEquals(Arrays.asList("Pending", "Closed"), Arrays.asList(actions.getAdapter().getItem(0), actions.getAdapter().getItem(1)));
        // The responding officer spinner starts on the signed-in officer; the test then picks
        // position 0 before the valid submit.
        assertEquals("Executive Engineer (S. Kumaravel)", officers.getSelectedItem().toString());
        // Remarks of spaces only are refused with a toast.
        submit(0, "  ");
        assertEquals("Enter Remarks", ScreenDriver.latestToast());
        officers.setSelection(0);
        submit(1, "Pothole filled");
        assertEquals("Status updated successfully", ScreenDriver.latestToast());
        // After closing, the officer spinner moves to position 1 and position 0 is disabled in its
        // adapter, so the first entry can no longer be chosen.
        assertEquals(1, officers.getSelectedItemPosition());
        assertFalse(((ArrayAdapter<?>) officers.getAdapter()).isEnabled(0));
        assertEquals("Closed", d.<TextView>view("txt_status").getText().toString());
        assertEquals("S. Kumaravel", d.<TextView>view("txt_closed_by").getText().toString());
        assertTrue(d.texts().contains("Pothole filled"));
        assertTrue(refreshed[0]);
        assertEquals("Closed", bean("1001").getComplaintStatus());
        // A new list filtered by Closed loads again, so it holds only the complaint just closed.
        Activity closed = d.start(ComplaintsListActivity.class, new Intent().putExtra("filter", "Closed"));
        assertEquals(Arrays.asList("CBE2024001"), ComplaintsListTest.refs(closed));
    }

    @Test
    public void closedComplaintCanBeReopened() throws Exception {
        open("1003");
        d.click("txt_update_status");
        Spinner actions = d.view("sp_action_type");
        assertEquals("ReOpen", actions.getAdapter().getItem(0));
        ((Spinner) d.view("sp_responding_officer")).setSelection(1);
        submit(0, "Heap is back");
        // The server stores the status as Reopen, while the screen shows ReOpen and clears the
        // closed-by field.
        assertEquals("Reopen", bean("1003").getComplaintStatus());
        assertEquals("OF100", bean("1003").getRespondingOfficer());
        assertEquals("ReOpen", d.<TextView>view("txt_status").getText().toString());
        assertEquals("---", d.<TextView>view("txt_closed_by").getText().toString());
    }

    @Test
    public void buzzRefusesBlankRemarksAndIsRecordedAsARemark() throws Exception {
        open("1002");
        d.click("txt_buzz");
        d.click("btn_submit");
        assertEquals("Enter Remarks", ScreenDriver.latestToast());
        d.type("et_remarks", "Lights still off");
        d.click("btn_submit");
        assertEquals("Sent Buzz.", ScreenDriver.latestToast());
        List<RemarksResponse> r = api.getRemarksByComplaintID("1002").execute().body();
        // The buzz is stored as the newest remark with a BUZZ: prefix, and the complaint's status
        // is left unchanged.
        assertEquals("BUZZ: Lights still off", r.get(r.size() - 1).getRemarks());
        assertEquals("Pending", bean("1002").getComplaintStatus());
    }
}
