/*
 * Signs the user in through the REST login call. onCreate first looks for a saved profile and, if
 * there is one, skips the form and hands over to the dashboard. Otherwise a button tap checks both
 * fields, shows the progress dialog and sends the request. The callback saves the returned profile
 * only when the server's own response code equals RestApi.RESPONSE_SUCCESS.
 */
package com.renlalix.collectoricrrs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: signs the officer in and saves the profile under "profile", which every other screen
 * reads. With a saved profile it goes straight to the dashboard.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_user_name;
    private EditText et_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a signed-in user never sees the login layout.
        if (SettingsPreferences.getObject(this, "profile", ProfileDetails.class) != null) {
            openDashboard();
            return;
        }
        setContentView(R.layout.activity_login);
        et_user_name = findViewById(R.id.et_user_name);
        et_password = findViewById(R.id.et_password);
        Button btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        String userName = et_user_name.getText().toString().trim();
        String password = et_password.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Helper.showShortToast(this, R.string.enter_user_name);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Helper.showShortToast(this, R.string.enter_password);
            return;
        }
        showProgress();
        RestApi.getInstance().getService().login(userName, password).enqueue(new Callback<ProfileDetails>() {
            @Override
            public void onResponse(Call<ProfileDetails> call, Response<ProfileDetails> response) {
                // Both callbacks dismiss the dialog first, so no outcome leaves it on screen.
                dismissDialog();
                ProfileDetails profile = response.body();
                // An HTTP success is not enough: the body's response code must also match.
                // Otherwise the server's message is shown if it has one, and a generic failure
                // text if not.
                if (response.isSuccessful() && profile != null && RestApi.RESPONSE_SUCCESS.equals(profile.getResponseCode())) {
                    SettingsPreferences.saveObject(LoginActivity.this, "profile", profile);
                    openDashboard();
                } else if (profile != null && !TextUtils.isEmpty(profile.getResponseMessage())) {
                    Helper.showShortToast(LoginActivity.this, profile.getResponseMessage());
                } else {
                    Helper.showShortToast(LoginActivity.this, R.string.login_failed);
                }
            }

            @Override
            public void onFailure(Call<ProfileDetails> call, Throwable t) {
                dismissDialog();
                Helper.showShortToast(LoginActivity.this, R.string.network_alert);
            }
        });
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        // finish removes the login screen from the back stack, so back from the dashboard does not
        // return here.
        finish();
    }
}
