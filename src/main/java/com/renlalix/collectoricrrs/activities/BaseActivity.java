/*
 * Supplies the shared setup for the app's screens. onCreate opens the app database before any
 * subclass code runs. setContentView wires the layout's toolbar right after inflating, so
 * subclasses can call getSupportActionBar once their layout is set. One progress dialog is reused
 * across showProgress calls and closed by dismissDialog. openCamera writes the capture to a fresh
 * cache file kept in photoFile, and onActivityResult hands the camera's result to every attached
 * fragment.
 */
package com.renlalix.collectoricrrs.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.db.AppDatabase;
import com.renlalix.collectoricrrs.helper.Helper;

import java.io.File;

/**
 * Base of the app's screens: the local database, a progress dialog, the layout's toolbar as action
 * bar, and the camera capture whose result (request code 300) is handed on to the fragments.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int REQUEST_CAMERA = 300;

    protected AppDatabase mDb;
    public Toolbar toolbar;
    public TextView nav_title;
    public ImageView nav_logo;
    /**
     * The file the last camera capture writes to.
     */
    public File photoFile;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is passed, so the database is not tied to this activity's
        // lifetime.
        mDb = AppDatabase.getDatabase(getApplicationContext());
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is inflated, because the toolbar lookup needs the views to exist.
        enableToolBar();
    }

    public AppDatabase getDataBase() {
        return mDb;
    }

    /**
     * Puts the layout's toolbar in as action bar when the layout has one and no action bar is set.
     */
    public void enableToolBar() {
        // The null check keeps the first toolbar if setContentView is called again; layouts
        // without R.id.toolbar leave the default action bar untouched.
        if (toolbar == null && findViewById(R.id.toolbar) != null) {
            toolbar = findViewById(R.id.toolbar);
            nav_title = findViewById(R.id.nav_title);
            nav_logo = findViewById(R.id.nav_logo);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public DrawerLayout getDrawer() {
        return findViewById(R.id.drawer_layout);
    }

    public void showProgress() {
        showProgress("Please wait..");
    }

    public void showProgress(String message) {
        // Created once and reused, so a second showProgress only changes the message of the same
        // dialog instead of opening another.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissDialog() {
        // The isShowing guard lets dismissDialog be called twice, or before any showProgress,
        // without error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Starts the camera with photoFile as its output.
     */
    public void openCamera() {
        File dir = new File(getCacheDir(), "camera");
        dir.mkdirs();
        // The millisecond time in the name gives each capture a distinct file.
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera app cannot write into this app's private cache by path, so it gets a content
        // URI from the FileProvider registered as package name plus ".provider", together with the
        // write grant added below.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Helper.showShortToast(this, "No camera available");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // The capture was started by the activity, so the fragment that wants the photo would
            // not get this callback unless it is forwarded here.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
