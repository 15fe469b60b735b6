/*
 * Robolectric tests of signing in: each test starts LoginActivity through a ScreenDriver, types
 * into the fields by their view ids, taps the button, and then checks three things. These are the
 * current activity, the latest toast, and the profile that saved() reads back from
 * SettingsPreferences under the key "profile".
 */
package com.renlalix.collectoricrrs;

import android.content.Intent;

import com.renlalix.collectoricrrs.activities.DashboardActivity;
import com.renlalix.collectoricrrs.activities.LoginActivity;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    final ScreenDriver d = new ScreenDriver();

    /**
     * Runs before each test; the refusal test expects no profile to be saved, and that check
     * depends on the state left by this reset.
     */
    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
    }

    /**
     * A null result means no profile was stored; the refusal test asserts exactly that.
     */
    ProfileDetails saved() {
        return SettingsPreferences.getObject(RuntimeEnvironment.getApplication(), "profile", ProfileDetails.class);
    }

    /**
     * Types both fields before every tap, so the refusal test can make three attempts on one
     * screen, each with its own pair of values.
     */
    void signIn(String user, String password) {
        d.type("et_user_name", user);
        d.type("et_password", password);
        d.click("btn_login");
    }

    @Test
    public void rightPasswordSavesProfileAndOpensDashboard() {
        d.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("User Name", "Password", "Sign In")));
        signIn("kumar", "kumar123");
        assertTrue(d.current() instanceof DashboardActivity);
        assertEquals("OF201", saved().getOfficerID());
        assertTrue(d.texts().contains("S. Kumaravel / Executive Engineer / Coimbatore Corporation"));
    }

    @Test
    public void blankFieldsAndWrongPasswordAreRefusedWithAMessage() {
        LoginActivity login = d.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        // A user name of a single space is refused as blank even though the password is filled.
        signIn(" ", "kumar123");
        assertEquals("Enter User Name", ScreenDriver.latestToast());
        signIn("kumar", "");
        assertEquals("Enter Password", ScreenDriver.latestToast());
        signIn("kumar", "wrong");
        assertEquals("Invalid user name or password", ScreenDriver.latestToast());
        // After three refused attempts, the same LoginActivity is still current and is not
        // finishing.
        assertSame(login, d.current());
        assertFalse(login.isFinishing());
        assertNull(saved());
    }

    @Test
    public void savedProfileSkipsStraightToDashboard() throws Exception {
        // Because a profile is saved before start, LoginActivity finishes during start and the
        // dashboard opens without any typing.
        ScreenDriver.saveProfile("priya", "priya123");
        LoginActivity login = d.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(login.isFinishing());
        assertTrue(d.current() instanceof DashboardActivity);
        assertTrue(d.texts().contains("M. Priya / Assistant Engineer / Ward 12"));
    }
}
