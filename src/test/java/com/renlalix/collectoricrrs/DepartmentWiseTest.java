/*
 * Signs in as admin through the login screen, opens Department Wise from the drawer and checks its
 * department rows. Each row is read from the list's laid-out children as name, total, pending and
 * closed counts. The tests cover narrowing by search and opening a department's complaints list.
 * They also check that the rows last saved to Room are shown when the server refuses the call,
 * until those rows are deleted.
 */
package com.renlalix.collectoricrrs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlalix.collectoricrrs.activities.ComplaintsListActivity;
import com.renlalix.collectoricrrs.activities.DashboardActivity;
import com.renlalix.collectoricrrs.activities.LoginActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DepartmentWiseTest {
    final ScreenDriver d = new ScreenDriver();
    DashboardActivity dash;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
        d.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        d.type("et_user_name", "admin");
        d.type("et_password", "admin123");
        d.click("btn_login");
        dash = (DashboardActivity) d.current();
        drawer("Department Wise");
    }

    /** Opens the drawer with the toolbar's menu button and taps the item. */
    void drawer(String item) {
        d.pressMenuButton(dash);
        d.tapDrawerItem(dash, item);
    }

    /** Each shown row as "name total pending closed". */
    List<String> rows() {
        // Only rows currently laid out as children are read; a row missing one of the views
        // contributes the text "null" through string concatenation.
        ViewGroup list = dash.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.title) + " " + text(row, R.id.txt_all) + " " + text(row, R.id.txt_pending) + " " + text(row, R.id.txt_closed));
        }
        return rows;
    }

    static String text(View row, int id) {
        TextView t = row.findViewById(id);
        return t == null ? null : t.getText().toString();
    }

    @Test
    public void departmentRowsFilterBySearchAndOpenTheirList() {
        // Picking the drawer item also sets the toolbar title.
        assertEquals("Department Wise", dash.nav_title.getText().toString());
        assertEquals(List.of("Health 2 1 1", "Public Works 3 3 0", "Revenue 1 1 0"), rows());
        // Search ignores case, so REV matches Revenue.
        d.type("et_search", "REV");
        assertEquals(List.of("Revenue 1 1 0"), rows());
        d.clickText("Revenue");
        assertEquals(ComplaintsListActivity.class, d.current().getClass());
        // The department id is passed as a string extra; Revenue's id in the reset data is 3.
        assertEquals("3", d.current().getIntent().getStringExtra("deptId"));
        assertTrue(d.texts().toString(), d.texts().contains("1 Record(s) found."));
    }

    @Test
    public void latestRowsAreKeptInRoomAndShownWhenTheServerFails() throws Exception {
        // Closing complaint 1006 moves one Health complaint from pending to closed once the list
        // reloads, turning "Health 2 1 1" into "Health 2 0 2".
        assertTrue(RestApi.getInstance().getService().updateStatus("1006", "Closed", "100", null, "cleared", null).execute().isSuccessful());
        drawer("Department Wise");
        List<String> fresh = List.of("Health 2 0 2", "Public Works 3 3 0", "Revenue 1 1 0");
        assertEquals(fresh, rows());
        // One row per department is saved to Room after a successful load.
        assertEquals(3, dash.getDataBase().complaintsGroupDao().findComplaintsGroupSync().size());
        // A profile without an officer id makes the server refuse the call (HTTP 400).
        ProfileDetails p = SettingsPreferences.getObject(dash, "profile", ProfileDetails.class);
        p.setOfficerID(null);
        SettingsPreferences.saveObject(dash, "profile", p);
        drawer("Department Wise");
        // The refused call leaves the screen showing the rows saved by the previous load.
        assertEquals(fresh, rows());
        // With the saved rows deleted and the server still refusing, the screen shows an empty
        // list and the No departments message.
        dash.getDataBase().complaintsGroupDao().deleteAll();
        drawer("Department Wise");
        assertEquals(List.of(), rows());
        assertTrue(d.texts().contains("No departments"));
    }
}
