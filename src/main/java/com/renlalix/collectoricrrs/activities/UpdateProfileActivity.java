/*
 * Shows the stored profile of the signed-in user and lets them replace or remove its photo.
 * onCreate reads the profile stored under "profile" and fills the views. Tapping the button opens
 * a 16:9 cropper, or first offers a change-or-remove dialog when an image URL exists. A successful
 * crop sets resultUri and enableEdit, and that makes the done menu item appear. Done runs
 * convertBase64 on a background thread, then continueUpload on the UI thread, then updateProfile.
 * After a successful upload or removal, details is changed and saved back under the same key, so
 * the stored profile matches the shown photo.
 */
package com.renlalix.collectoricrrs.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate; these views are null before that call.
     */
    @BindView(R.id.floating)
    FloatingActionButton fab;
    @BindView(R.id.txt_user_name)
    TextView txt_user_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.txt_mobile)
    TextView txt_mobile;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.txt_zone)
    TextView txt_zone;
    @BindView(R.id.txt_designation)
    TextView txt_designation;

    /**
     * Cached profile loaded in onCreate; the network callbacks change it and save it back under
     * "profile".
     */
    private ProfileDetails details;
    /**
     * Local cropped image. Null means nothing has been picked, so the done item only shows a
     * toast.
     */
    private Uri resultUri;
    /**
     * Drives the done item's visibility in onPrepareOptionsMenu. It is set after a crop and
     * cleared after a crop error or a successful upload.
     */
    private boolean enableEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Must follow setContentView so the IDs resolve; the fab listener below depends on this
        // binding.
        ButterKnife.bind(this);

        fab.setOnClickListener(this);
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The lines below dereference details directly, so a profile object must already be stored
        // under this key.
        details = SettingsPreferences.getObject(this, "profile", ProfileDetails.class);
        txt_user_name.setText(details.getOfficerName());
        txt_email.setText("-");
        txt_mobile.setText(details.getMobileNo());
        txt_designation.setText(details.getDesignation());
        // A null zone shows as "Zone: -".
        txt_zone.setText("Zone: ".concat(details.getZoneName() != null ? details.getZoneName() : "-"));

        // SIZE_ORIGINAL loads the image at source size. The error drawable shows when the URL is
        // empty or the load fails.
        Glide.with(this)
                .load(details.getImageUrl())
                .placeholder(new ColorDrawable(Color.parseColor("#f4f4f4")))
                .error(R.drawable.placeholder_bg)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_icon);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after each invalidateOptionsMenu, so the done item is visible only between a
        // successful crop and a successful upload.
        menu.findItem(R.id.menu_done).setVisible(enableEdit);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.menu_done) {

            // Pressing done before any crop only shows a toast.
            if (resultUri == null) {
                Helper.showShortToast(this, "Please Select Image");
            } else {
                convertBase64();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // With no stored image the cropper opens directly. The result comes back in
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (TextUtils.isEmpty(details.getImageUrl())) {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setFixAspectRatio(true)
                    .setAspectRatio(16, 9)
                    .start(UpdateProfileActivity.this);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setItems(new CharSequence[]{"Change Photo", "Remove Photo"}, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The 'which' argument contains the index position
                    // of the selected item
                    if (which == 0) {
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setFixAspectRatio(true)
                                .setAspectRatio(16, 9)
                                .start(UpdateProfileActivity.this);
                    } else {
                        // Index 1 is "Remove Photo".
                        removeProfilePic();
                    }
                }
            });
            // Create the AlertDialog object and show it
            builder.create();
            builder.show();
        }
    }

    private void removeProfilePic() {
        // Both callbacks dismiss this progress dialog.
        showProgress();
        RestApi.getInstance()
                .getService()
                .removePhoto(details.getUserAccountID())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        dismissDialog();

                        // Clears the local pick and the stored URL, then persists the profile. As
                        // a result, the next button tap goes straight to the cropper instead of
                        // the dialog.
                        if (response.isSuccessful()) {
                            resultUri = null;
                            details.setImageUrl(null);
                            Glide.with(UpdateProfileActivity.this).load(R.drawable.placeholder_bg).placeholder(new ColorDrawable(Color.parseColor("#f4f4f4"))).error(R.drawable.placeholder_bg)
                                    .fitCenter()
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(iv_icon);

                            SettingsPreferences.saveObject(UpdateProfileActivity.this, "profile", details);
                        } else {
                            Helper.showShortToast(UpdateProfileActivity.this, "Removing profile pic failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        dismissDialog();
                        Helper.showShortToast(UpdateProfileActivity.this, "Removing profile pic failed");
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results are handled. A cancelled crop, which is neither OK nor the error code,
        // leaves resultUri and enableEdit as they were.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                resultUri = result.getUri();
                // The preview shows the local crop before anything is uploaded.
                Glide.with(this).load(resultUri).into(iv_icon);

                enableEdit = true;
                // Re-runs onPrepareOptionsMenu so the done item appears.
                invalidateOptionsMenu();
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Helper.showShortToast(this, "Cropping failed: " + result.getError().getMessage());
                enableEdit = false;
                resultUri = null;
                invalidateOptionsMenu();
            }
        }
    }

    private void convertBase64() {
        showProgress();

        // FutureTarget.get blocks until the bitmap is decoded, so it runs on a new thread instead
        // of the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // fitCenter scales to fit within 760x400 and keeps the aspect. For example, a
                    // 1600x900 crop scales by min(0.475, 0.444), giving about 711x400.
                    FutureTarget<Bitmap> futureTarget = Glide.with(UpdateProfileActivity.this)
                            .load(resultUri)
                            .asBitmap()
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(760, 400);

                    Bitmap bitmap = futureTarget.get();
                    String base64String = Helper.getBase64String(bitmap);

                    // Any exception during decoding or encoding is passed on as null.
                    continueUpload(base64String);
                } catch (Exception e) {
                    e.printStackTrace();
                    continueUpload(null);
                }

            }
        }).start();


    }

    private void continueUpload(final String base64String) {
        // Control returns to the UI thread because the dialog and the request callbacks touch
        // views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Null means the conversion failed. The dialog closes and nothing is sent.
                if (base64String == null) {
                    dismissDialog();
                    return;
                }

                updateProfile(base64String);
            }
        });
    }

    private void updateProfile(String content) {

        showProgress("Uploading image....");

        Map<String, Object> body = new HashMap<>();
        // The request map holds one entry, "objUserProfile", whose value is this JSON as a string
        // with the base64 image and the account ID.
        JSONObject objUser = new JSONObject();
        try {
            objUser.put("ImageContent", content);
            objUser.put("UserAccountID", details.getUserAccountID());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        body.put("objUserProfile", objUser.toString());

        RestApi.getInstance()
                .getService()
                .updateProfile(body)
                .enqueue(new Callback<Map<String, String>>() {
                    @Override
                    public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                        dismissDialog();

                        if (response.isSuccessful()) {
                            enableEdit = false;
                            // The response map's "d" entry holds the new image URL.
                            String imageUrl = response.body().get("d");

                            details.setImageUrl(imageUrl);
                            SettingsPreferences.saveObject(UpdateProfileActivity.this, "profile", details);
                            // The local crop loads as a thumbnail, so the picture stays visible
                            // while the remote URL downloads.
                            Glide.with(UpdateProfileActivity.this).load(details.getImageUrl())
                                    .thumbnail(Glide.with(UpdateProfileActivity.this).load(resultUri).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .error(R.drawable.placeholder_bg)
                                    .fitCenter()
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(iv_icon);

                            // enableEdit is already false, so this hides the done item again.
                            invalidateOptionsMenu();
                        } else {
                            // resultUri and enableEdit are kept, so done can be pressed again to
                            // retry.
                            Helper.showShortToast(UpdateProfileActivity.this, "Uploading profile pic failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, String>> call, Throwable t) {
                        dismissDialog();
                        Helper.showShortToast(UpdateProfileActivity.this, "Uploading profile pic failed");
                    }
                });
    }
}
