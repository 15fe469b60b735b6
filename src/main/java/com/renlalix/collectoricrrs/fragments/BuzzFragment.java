/*
 * Dialog that sends a "BUZZ" status update for one complaint with typed remarks. It needs two
 * arguments: "data", whose complaint lifecycle list fills the responding-officer spinner, and
 * "complaint_item", which supplies the complaint id. On submit it checks the remarks, shows a
 * progress dialog and posts the update asynchronously through RestApi. The request carries the
 * stored profile's account id and name and the whole lifecycle list as Gson JSON. The dialog
 * closes only on an HTTP success, and every outcome hides the progress dialog and shows a toast.
 */
package com.renlalix.collectoricrrs.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ComplaintDetailsResponse;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuzzFragment extends DialogFragment implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.sp_action_type)
    Spinner sp_action_type;
    @BindView(R.id.sp_responding_officer)
    Spinner sp_responding_officer;

    @BindView(R.id.et_remarks)
    EditText et_remarks;
    ComplaintsListBean complaint_item;
    ComplaintDetailsResponse data;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_buzz, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action spinner always offers exactly two fixed entries.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new String[]{
                "Pending", "Closed"
        });
        sp_action_type.setAdapter(spinnerArrayAdapter);
        sp_action_type.setOnItemSelectedListener(this);

        // Without arguments the dialog closes itself and data stays null.
        if (getArguments() == null) {
            dismiss();
        } else {
            data = getArguments().getParcelable("data");
            complaint_item = getArguments().getParcelable("complaint_item");
            // ArrayAdapter shows each lifecycle entry using its toString().
            ArrayAdapter selectSpinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, data.getLst_Complaint_LifeCyle());
            sp_responding_officer.setAdapter(selectSpinnerArrayAdapter);
            sp_responding_officer.setOnItemSelectedListener(this);

        }
    }

    @OnClick(R.id.btn_submit)
    public void onBtnClick() {
        // Remarks that are empty after trimming block the submission. The text actually sent is
        // the untrimmed input.
        if (TextUtils.isEmpty(et_remarks.getText().toString().trim())) {
            Helper.showShortToast(getActivity(), "Enter Remarks");
            return;
        }
        showProgress();
        // Reads the logged-in profile stored under the "profile" preference key. Its account id
        // and user name go into the request.
        ProfileDetails profile_details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
        String json = new Gson().toJson(data.getLst_Complaint_LifeCyle());
        // Retrofit's enqueue runs the request in the background and, on Android, delivers the
        // callbacks on the main thread. The arguments are complaint id, the fixed action "BUZZ",
        // user id, user name, remarks and the lifecycle JSON.
        RestApi.getInstance().getService().updateStatus(complaint_item.getComplaintID(), "BUZZ", profile_details.getUserAccountID(), profile_details.getUserName(), et_remarks.getText().toString(), json)
                .enqueue(new Callback<ComplaintDetailsResponse>() {
                    @Override
                    public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                        // The progress dialog is hidden before any toast, on both success and
                        // error.
                        dismissDialog();
                        if (response.isSuccessful()) {
                            Helper.showShortToast(getActivity(), "Sent Buzz.");
                            // Only a successful response closes the dialog. Error codes leave it
                            // open with the remarks intact so the user can resend.
                            dismiss();
                        } else {
                            Helper.showShortToast(getActivity(), "Buzz failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                        dismissDialog();
                        Helper.showShortToast(getActivity(), "Buzz failed");
                    }
                });
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void showProgress() {
        showProgress("Please wait..");
    }

    /**
     * Creates the ProgressDialog once and reuses it for later calls. Touching outside it does not
     * dismiss it.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Does nothing if no progress dialog was ever created.
     */
    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
