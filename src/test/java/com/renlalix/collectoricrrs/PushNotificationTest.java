/*
 * Robolectric tests of push handling. A data map delivered as FCM would becomes a notification
 * whose title, layout and tap target depend on cType. It also becomes a row in the notification
 * table behind NotificationDao, and a local REFRESH_ACTION broadcast. NotificationActivity then
 * lists the stored rows newest first. setUp registers a receiver that counts those broadcasts in
 * refreshes, and push finds the new notification by comparing the manager's list before and after
 * delivery.
 */
package com.renlalix.collectoricrrs;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.activities.*;
import com.renlalix.collectoricrrs.db.AppDatabase;
import com.renlalix.collectoricrrs.db.notifications.NotificationDao;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;


import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final ScreenDriver d = new ScreenDriver();
    /**
     * Counts REFRESH_ACTION broadcasts; JUnit builds a new test instance per test, so it starts at
     * zero each time.
     */
    private int refreshes;
    private Application app;
    private NotificationManager nm;
    private NotificationDao dao;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        dao = AppDatabase.getDatabase(app).notificationDao();
        ScreenDriver.saveProfile("kumar", "kumar123");
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                refreshes++;
            }
        }, new IntentFilter("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
    }

    /** Delivers a data message as FCM does; the notification it posted. */
    private Notification push(String... kv) throws Exception {
        Map<String, String> data = new LinkedHashMap<>();
        // Arguments come in key/value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < kv.length; i += 2) data.put(kv[i], kv[i + 1]);
        List<Notification> before = new ArrayList<>(shadowOf(nm).getAllNotifications());
        d.push(data);
        // Returns the first notification that was not in the list before delivery; if there is
        // none, the message posted nothing.
        for (Notification n : shadowOf(nm).getAllNotifications()) if (!before.contains(n)) return n;
        throw new AssertionError("nothing posted");
    }

    private Notification closed1001() throws Exception {
        return push("title", "S. Kumaravel", "desc", "Pothole filled", "cType", "Closed", "cid", "1001", "refno", "CMP-1001", "age", "3");
    }

    private Notification buzz1002() throws Exception {
        return push("title", "M. Priya", "desc", "Please look", "cType", "Buzz", "cid", "1002", "refno", "CMP-1002", "BuzzProfile", "files/profiles/priya.png");
    }

    private static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static Intent opens(Notification n) {
        // The PendingIntent's saved intent shows which activity a tap opens and with what extras.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String cid(Intent i) {
        ComplaintsListBean b = i.getParcelableExtra("data");
        // Null when the intent carries no bean, as when the tap opens the dashboard.
        return b == null ? null : b.getComplaintID();
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void closedAndBuzzMessagesShowNotificationsOpeningTheComplaint() throws Exception {
        Notification n = closed1001();
        assertEquals("S. Kumaravel Closed a complaint. (Age :3)", title(n));
        assertEquals("1001", cid(opens(n)));
        n = buzz1002();
        // A Buzz uses a custom content view; applying it into a FrameLayout lets the test read its
        // TextViews.
        View v = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("M. Priya Buzzed on Complaint #CMP-1002", text(v, R.id.txt_buzz_title));
        assertEquals("Please look", text(v, R.id.txt_title));
        assertEquals("1002", cid(opens(n)));
        // One refresh broadcast is sent per message.
        assertEquals(2, refreshes);
        List<com.renlalix.collectoricrrs.db.notifications.Notification> stored = dao.getAllNotifications();
        assertEquals(2, stored.size());
        // Both stored rows are unread, since the read flags sum to 0.
        assertEquals(0, stored.get(0).getRead() + stored.get(1).getRead());
        // The newest row, the Buzz for 1002, comes first, and its extras keep the message data as
        // JSON.
        assertEquals("1002", new JSONObject(stored.get(0).getExtras()).getString("cid"));
    }

    @Test
    public void eachMessageTypeHasItsTitleAndTarget() throws Exception {
        String[][] cases = {  // cType, age, title (null: opens the dashboard, not the complaint)
                {"Update", "-1", "A has updated complaint.(#R7)"}, {"Pending", "", "A"}, {"Re-Open", "", "A Re-Open a complaint. (#R7)"},
                {"ReOpen", "5", "A Re-Open a complaint. (Age :5)"}, {"New", "2", "A Raised a Complaint. (#R7)"}, {null, "2", "A"}};
        // Update and New show the refno ("#R7") whatever the age. ReOpen with age 5 shows "(Age
        // :5)", while Re-Open with an empty age shows "(#R7)". Pending and a null cType show the
        // bare title.
        for (String[] c : cases) {
            Notification n = push("title", "A", "desc", "d", "cType", c[0], "cid", "1003", "refno", "R7", "age", c[1], "mobile", "98765");
            assertEquals(c[2], title(n));
            // Only a null cType opens the dashboard; every other case opens the complaint details
            // for 1003.
            assertEquals(c[0] == null ? DashboardActivity.class.getName() : ComplaintDetailsActivity.class.getName(), opens(n).getComponent().getClassName());
            assertEquals(c[0] == null ? null : "1003", cid(opens(n)));
            // Only New gets a Call action, titled with the mobile number and dialling it through a
            // tel: URI.
            assertEquals("New".equals(c[0]) ? "Call (98765) tel:98765" : null, n.actions == null ? null
                    : n.actions[0].title + " " + shadowOf(n.actions[0].actionIntent).getSavedIntent().getData());
        }
    }

    private List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Reads only the children the RecyclerView has laid out, which is enough for the two or
        // three rows used here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(text(row, R.id.title) + " | " + text(row, R.id.txt_desc) + " | " + text(row, R.id.txt_time));
        }
        return out;
    }

    @Test
    public void notificationsListShowsNewestFirstAndOpensTheComplaint() throws Exception {
        closed1001();
        buzz1002();
        List<String> rows = rows(d.start(NotificationActivity.class, new Intent()));
        assertEquals(2, rows.size());
        // Passes the row as the failure message, so a mismatch shows what was actually listed.
        assertTrue(rows.get(0), rows.get(0).startsWith("M. Priya | Please look | "));
        assertTrue(rows.get(1), rows.get(1).startsWith("S. Kumaravel | Pothole filled | "));
        ((RecyclerView) d.current().findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        d.settle();
        assertEquals("1001", cid(d.current().getIntent()));
        assertTrue(d.current().getIntent().getBooleanExtra("is_notification", false));
        assertTrue(d.texts().toString().contains("large pothole"));
    }

    @Test
    public void notificationsAreOrderedByTheirTime() throws Exception {
        long now = System.currentTimeMillis();
        // Each pair is a title and how many minutes ago; "same time, later" shares its timestamp
        // with "newer" but is inserted after it.
        for (Object[] s : new Object[][]{{"newer", 5}, {"older", 120}, {"same time, later", 5}}) { // minutes ago
            com.renlalix.collectoricrrs.db.notifications.Notification n = new com.renlalix.collectoricrrs.db.notifications.Notification();
            n.setTitle((String) s[0]);
            n.setDesc("d");
            n.setTimestamp(now - (int) s[1] * 60_000L);
            dao.insertNotification(n);
        }
        // Titles are capitalised for display. With equal timestamps the row inserted later comes
        // first, and 120 minutes shows as "2 hours ago".
        assertEquals(asList("Same time, later | d | 5 minutes ago", "Newer | d | 5 minutes ago", "Older | d | 2 hours ago"),
                rows(d.start(NotificationActivity.class, new Intent())));
    }
}
