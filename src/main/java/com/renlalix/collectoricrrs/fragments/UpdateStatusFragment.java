/*
 * Lets the user record a new status for a complaint, with remarks, a responding officer and up to
 * three attachments, shown as a dialog. The "data" and "complaint_item" arguments must be set
 * before onActivityCreated runs, because they fill the officer and action spinners. Attachments
 * live in the shared SelectionHelper singleton. The camera path, the media picker and the delete
 * buttons change it, setData draws it, and onDestroy clears it. On submit, the status is posted
 * through RestApi. If attachments are present, UploadAsyncTask then sends each file against the
 * lifecycle ID the server returned. The listener is notified only after those uploads finish.
 */
package com.renlalix.collectoricrrs.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.BaseActivity;
import com.renlalix.collectoricrrs.activities.MediaActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.Item;
import com.renlalix.collectoricrrs.helper.SelectionHelper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ComplaintDetailsResponse;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.model.Lst_Complaint_LifeCyle;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.service.FileUploadService;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own spinner listener and also the click listener for the attachment icon.
 * onItemSelected acts only for the action-type spinner.
 */
public class UpdateStatusFragment extends DialogFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /*Captured Items*/
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ArrayList<String> docPaths = new ArrayList<>();
    /**
     * Compared with the SelectionHelper item count in onClick. Camera photos and picked files
     * therefore share this one limit.
     */
    private int MAX_ATTACHMENT_COUNT = 3;
    /**
     * Profile loaded in onCreate. Its user account ID picks the default officer row and is sent as
     * the updating user.
     */
    ProfileDetails details;
    @BindView(R.id.et_remarks)
    EditText et_remarks;

    @BindView(R.id.sp_action_type)
    Spinner sp_action_type;

    @BindView(R.id.sp_responding_officer)
    Spinner sp_responding_officer;

    @BindView(R.id.iv_attachments)
    View iv_attachments;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Created on first use and reused for every later showProgress call. It is visible while the
     * status request is in flight.
     */
    ProgressDialog progressDialog;

    /**
     * Complaint details from the arguments. Its lifecycle list feeds the officer spinner and is
     * also sent as JSON with the update.
     */
    ComplaintDetailsResponse data;
    ComplaintsListBean complaint_item;

    /**
     * Kept as a field so onItemSelected can limit the officer drop-down to a single enabled row.
     */
    private MyAdapter<Lst_Complaint_LifeCyle> respondingOfficerAdapter;

    /**
     * Gets the chosen action text after a successful update. With attachments, this happens only
     * once the upload task has finished.
     */
    private UpdateListener listener;

    public void setUpdateListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view itself.
        return inflater.inflate(R.layout.dialog_update_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields and wires the submit button through
        // UpdateStatusFragment_ViewBinding. onActivityCreated relies on these views being set.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Stops a stray tap outside the dialog from throwing away the remarks and attachments.
            getDialog().setCanceledOnTouchOutside(false);
        }

        if (getArguments() != null) {
            data = getArguments().getParcelable("data");
            complaint_item = getArguments().getParcelable("complaint_item");
            respondingOfficerAdapter = new MyAdapter<Lst_Complaint_LifeCyle>(getActivity(), R.layout.spinner_text, data.getLst_Complaint_LifeCyle());
            sp_responding_officer.setAdapter(respondingOfficerAdapter);
            sp_responding_officer.setOnItemSelectedListener(this);
            // Preselects the row whose UserAccounID matches the current user, ignoring case. For
            // example, user "U7" and rows "u3", "u7" give count 1. With no match, the spinner
            // stays on row 0.
            int count = 0;
            for (Lst_Complaint_LifeCyle item : data.getLst_Complaint_LifeCyle()) {
                if (details.getUserAccountID().equalsIgnoreCase(item.getUserAccounID())) {
                    sp_responding_officer.setSelection(count);
                    break;
                }
                count++;
            }

        } else {
            // Without arguments there is no complaint to update, and the code below needs
            // complaint_item, so the dialog closes at once.
            dismiss();
            return;
        }

        ArrayAdapter<String> adapter;
        // A closed complaint can only be reopened or left closed. Any other status can go to
        // Pending or Closed. The first entry is the default choice.
        if ("Closed".equalsIgnoreCase(complaint_item.getComplaintStatus())) {
            adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1,
                    new String[]{"ReOpen", "Closed"});
        } else {
            adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_list_item_1,
                    new String[]{"Pending", "Closed"});
        }

        sp_action_type.setAdapter(adapter);
        sp_action_type.setOnItemSelectedListener(this);

        //Attachments listener
        iv_attachments.setOnClickListener(this);
    }

    @OnClick(R.id.btn_submit)
    public void onBtnClick() {

        // Checks run in order: remarks, then officer. Each failure shows a toast and sends no
        // request. The trim applies only to this check, and the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(et_remarks.getText().toString().trim())) {
            Helper.showShortToast(getActivity(), "Enter Remarks");
            return;
        }

        if (sp_responding_officer.getSelectedItem() == null) {
            Helper.showShortToast(getActivity(), "Please Select Respond Officer");
            return;
        }
        // Shown before the request and dismissed in both callbacks, so it never outlives the call.
        showProgress();
        Lst_Complaint_LifeCyle cycle = (Lst_Complaint_LifeCyle) sp_responding_officer.getSelectedItem();
        String responding_officer = cycle.getOfficerID();
        String designationId = cycle.getDesignationID();
        Gson gson = new Gson();
        // The whole lifecycle list is serialized and sent with the update.
        String runningJson = gson.toJson(data.getLst_Complaint_LifeCyle());
        // The arguments are sent in this order: complaint ID, chosen action text, current user's
        // account ID, selected officer's ID, remarks and lifecycle JSON. The call is queued
        // asynchronously, so the UI stays responsive.
        RestApi.getInstance()
                .getService()
                .updateStatus(
                        complaint_item.getComplaintID(),
                        sp_action_type.getSelectedItem().toString(),
                        details.getUserAccountID(),
                        responding_officer,
                        et_remarks.getText().toString(),
                        runningJson).enqueue(new Callback<ComplaintDetailsResponse>() {
            @Override
            public void onResponse(Call<ComplaintDetailsResponse> call, Response<ComplaintDetailsResponse> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    Helper.showShortToast(getActivity(), "Status updated successfully");
                    // The selection is read when the response arrives, so any change made while
                    // the request was in flight is included.
                    Map<String, Item> items = SelectionHelper.getInstace().getAllItems();
                    if (items.isEmpty()) {
                        if (listener != null) {
                            listener.onUpdated(sp_action_type.getSelectedItem().toString());
                        }
                        dismiss();
                    } else {
                        // The upload task gets its own list. Clearing SelectionHelper in onDestroy
                        // therefore does not empty the list mid-upload.
                        List<Item> itemList = new ArrayList<>();
                        for (Map.Entry<String, Item> entry : items.entrySet()) {
                            itemList.add(entry.getValue());
                        }
                        // The lifecycle ID from the response ties each file to the newly created
                        // lifecycle entry. The dialog stays open until the task's onPostExecute
                        // dismisses it.
                        UploadAsyncTask uploadAsyncTask = new UploadAsyncTask(getActivity(), itemList, complaint_item.getComplaintID(), String.valueOf(response.body().getLifecycleID()));
                        // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it
                        // behind other AsyncTasks on the default serial executor.
                        uploadAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    // On a non-2xx reply the dialog stays open with its inputs intact, so the user
                    // can submit again.
                    Helper.showShortToast(getActivity(), "Status update failed");
                }

            }

            @Override
            public void onFailure(Call<ComplaintDetailsResponse> call, Throwable t) {
                dismissDialog();
                Helper.showShortToast(getActivity(), "Status updated failed");
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.equals(sp_action_type)) {
            String status = sp_action_type.getSelectedItem().toString();
            // Choosing "Closed" locks the officer to the current user. Only that row stays enabled
            // in the drop-down, and it is selected. If no row matches the user, nothing changes.
            // Any other status passes -1, which re-enables every row.
            if ("Closed".equalsIgnoreCase(status)) {
                int count = 0;
                for (Lst_Complaint_LifeCyle item : data.getLst_Complaint_LifeCyle()) {
                    if (details.getUserAccountID().equalsIgnoreCase(item.getUserAccounID())) {
                        respondingOfficerAdapter.setEnabledPos(count);
                        sp_responding_officer.setSelection(count);
                        break;
                    }
                    count++;
                }
            } else {
                respondingOfficerAdapter.setEnabledPos(-1);
            }

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public void showProgress() {
        showProgress("Please wait..");
    }

    /**
     * The message is reset on every call, because the dialog instance is shared.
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
     * Does nothing if progress was never shown.
     */
    public void dismissDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int count = SelectionHelper.getInstace().getAllItems().size();
        // At the limit the picker does not open.
        if (count == MAX_ATTACHMENT_COUNT) {
            Helper.showShortToast(getActivity(), "Maximum " + MAX_ATTACHMENT_COUNT + " files are allowed");
        } else {
            showMediaDialog();
        }
    }

    public void showMediaDialog() {

        // Index 0 goes to the host's openCamera. This cast requires the fragment to be hosted in a
        // BaseActivity. Index 1 opens MediaActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Select");
        builder.setItems(new CharSequence[]
                        {"Camera", "Gallery/Files"},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            ((BaseActivity) getActivity()).openCamera();
                        } else {
                            // Only REQUEST_CAMERA is handled specially in onActivityResult. This
                            // one redraws the list from SelectionHelper whatever its result, as the
                            // picker changes the selection as files are ticked.
                            startActivityForResult(new Intent(getActivity(), MediaActivity.class), 100);
                        }
                    }
                });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the shared selection so the next dialog starts with no attachments.
        SelectionHelper.getInstace().clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For REQUEST_CAMERA the activity's photoFile is added on a worker thread, then the list
        // is redrawn on the UI thread, unless the fragment detached in between.
        if (requestCode == BaseActivity.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // File metadata is read off the UI thread. setData must still run on the
                        // UI thread because it touches views.
                        addCameraPhoto();
                        Activity activity = getActivity();
                        if (activity != null) activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setData();
                            }
                        });

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (requestCode == 100 || resultCode == Activity.RESULT_OK) {
            setData();
        }
    }

    /**
     * Builds an Item from the host activity's photoFile (name, path, modified time and size) and
     * hands it to SelectionHelper. It does nothing if the fragment is detached or no photo file is
     * set.
     */
    private void addCameraPhoto() throws IOException {
        if (getActivity() != null) {
            if (((BaseActivity) getActivity()).photoFile != null) {
                String filepath = ((BaseActivity) getActivity()).photoFile.getAbsolutePath();
                File image = new File(filepath);
                Item item = new Item();
                item.setName(image.getName());
                item.setPath(image.getAbsolutePath());
                item.setLastModifiedDate(image.lastModified());
                item.setSizeInBytes(image.length());
                Log.i("UpdateStatus", "Camera Capture: " + image.getAbsolutePath());
                SelectionHelper.getInstace().addOrRemoveItem(item);
            }
        }
    }

    private void setData() {
        // Rebuilds every row from the selection, so the list always mirrors SelectionHelper. The
        // delete button updates both the selection and its own row, with no full redraw.
        container.removeAllViews();
        Map<String, Item> map = SelectionHelper.getInstace().getAllItems();
        for (Map.Entry<String, Item> entry : map.entrySet()) {
            final View row = LayoutInflater.from(getActivity()).inflate(R.layout.attachment_row, null);
            ImageView iv = row.findViewById(R.id.iv_icon);
            final Item item = entry.getValue();
            row.setTag(item);
            row.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectionHelper.getInstace().addOrRemoveItem(item);
                    container.removeView(row);
                }
            });
            // Files ending in .pdf, .doc, .docx or .txt, in any case, get a bundled icon. Anything
            // else is loaded from its path as an image. For example, "Report.PDF" shows doc_pdf_1,
            // while "a.jpg" shows its own thumbnail at 200x200.
            Object model = item.getPath();
            int id = -1;
            if (item.getPath().toLowerCase().endsWith(".pdf")) {
                id = R.drawable.doc_pdf_1;
            } else if (item.getPath().toLowerCase().endsWith(".doc") || item.getPath().toLowerCase().endsWith(".docx")) {
                id = R.drawable.doc_doc_1;
            } else if (item.getPath().toLowerCase().endsWith(".txt")) {
                id = R.drawable.doc_txt_1;
            }

            Glide.with(getActivity())
                    .load(id != -1 ? id : model)
                    .override(200, 200)
                    .fitCenter()
                    .placeholder(R.drawable.thumbnail_loading)
                    .error(R.drawable.thumbnail_loading)
                    .into(iv);
            container.addView(row);
        }
    }

    private void uploadEnclosures(String complaint_ID, String lifeCycleID) {
        Map<String, Item> items = SelectionHelper.getInstace().getAllItems();
        final Context context = getActivity().getApplicationContext();
        for (Map.Entry<String, Item> entry : items.entrySet()) {
            final Map<String, Object> data = convertBase64(complaint_ID, lifeCycleID, entry);
            Log.e("UpdateStatus", "uploadEnclosures:" + entry.getValue().getPath());
            RestApi.getInstance()
                    .getService()
                    .saveAttachments(data).enqueue(new Callback<Map<String, String>>() {
                @Override
                public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                    if (!response.isSuccessful()) {
                        try {
                            Helper.showShortToast(context, getString(R.string.upload_error));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Map<String, String>> call, Throwable t) {
                    try {
                        Helper.showShortToast(context, getString(R.string.upload_error));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    private Map<String, Object> convertBase64(String complaint_ID, String lifeCycleID, Map.Entry<String, Item> entry) {
        Item item = entry.getValue();
        Map<String, Object> data = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            InputStream inputStream = new FileInputStream(item.getPath());
            byte[] buffer = new byte[8192];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Base64OutputStream output64 = new Base64OutputStream(output, Base64.DEFAULT);
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output64.write(buffer, 0, bytesRead);
                }
            } finally {
                inputStream.close();
            }
            output64.close();
            object.put("ImageContent", output.toString());
            object.put("ImageName", new File(item.getPath()).getName());
            object.put("ComplaintID", complaint_ID);
            object.put("LifecycleID", lifeCycleID);
            String extension = "";
            int i = item.getPath().lastIndexOf('.');
            if (i > 0) {
                extension = item.getPath().substring(i + 1);
            }
            object.put("Extension", extension);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        data.put("attachedJson", object.toString());
        return data;
    }

    /**
     * Uploads the copied attachment list one file at a time on a background thread. Each file is
     * first compressed, then sent as a multipart request. The constructor shows the dialog, so the
     * task must be created on the UI thread. The result is true only if every file succeeded.
     */
    private class UploadAsyncTask extends AsyncTask<Void, Integer, Boolean> {
        private Context mContext;
        private List<Item> mItemList;
        private String complaintId;
        private String complaintCycleId;
        private ProgressDialog dialog;
        /**
         * Counts both non-2xx replies and exceptions. Any non-zero value makes the task's result
         * false.
         */
        private int errorCount;

        UploadAsyncTask(Context context, List<Item> itemList, String complaintId, String complaintCycleId) {
            this.mContext = context;
            this.mItemList = itemList;
            this.complaintId = complaintId;
            this.complaintCycleId = complaintCycleId;
            this.dialog = new ProgressDialog(mContext);
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("Uploading attachments");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            int size = mItemList.size();
            // An empty list counts as failure, which ends in the error toast.
            if (size == 0)
                return false;
            int progress = 0;
            int current = 1;
            for (Item item : mItemList) {
                try {
                    // Published before each send, so the title shows the file about to go, such as
                    // "(2/3)".
                    publishProgress(progress, current, size);
                    String imageURI = item.getPath();
                    Compressor compressor = new Compressor(mContext.getApplicationContext());
                    File image = new File(imageURI);
                    try {
                        // If compression throws, the original file is sent unchanged.
                        image = compressor.compressToFile(new File(imageURI));
                    } catch (Exception ex) {

                    }
                    // The path is replaced with the compressed file's path, so the name and
                    // extension below describe the file actually sent.
                    item.setPath(image.getAbsolutePath());
                    Log.i("UploadAsyncTask", "onHandleIntent: " + image.getAbsolutePath() + " >>" + Helper.readableFileSize(image.length()));
                    Map<String, String> map = new HashMap<>();
                    map.put("ImageName", new File(item.getPath()).getName());
                    map.put("c_ID", complaintId);
                    map.put("LifecycleID", complaintCycleId);

                    String extension = "";
                    // The extension is the text after the last dot, or empty when there is no dot
                    // or the dot is the first character. For example, "/x/IMG_1.jpg" gives "jpg".
                    int i = item.getPath().lastIndexOf('.');
                    if (i > 0) {
                        extension = item.getPath().substring(i + 1);
                    }
                    map.put("Extension", extension);
                    Call<Map<String, String>> call = RestApi.getInstance()
                            .getService()
                            .saveAttachmentsPost(FileUploadService.prepareFilePart("file", item.getPath(), null),
                                    FileUploadService.prepareBuzzPart(map));
                    // A blocking call, which is allowed here because doInBackground runs off the
                    // UI thread.
                    Response<Map<String, String>> res = call.execute();
                    if (!res.isSuccessful()) {
                        errorCount++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCount++;
                }
                // The percentage of files done after each one. With 3 files: 1/3 gives 33, 2/3
                // gives 66 and 3/3 gives 100.
                progress = (int) ((float) current / size * 100f);
                publishProgress(progress, current, size);
                current++;
            }
            return errorCount == 0;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int progress = values[0];
            int current = values[1];
            int max = values[2];
            // The first update switches the bar from indeterminate to a 0–100 scale.
            dialog.setMax(100);
            dialog.setIndeterminate(false);
            dialog.setProgress(progress);
            dialog.setTitle("Uploading files..(" + current + "/" + max + ")");
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // The dialog closes either way, and the listener is notified either way, as the status
            // was already updated before the files were sent.
            if (listener != null) {
                listener.onUpdated(sp_action_type.getSelectedItem().toString());
            }
            // Both branches close the dialog. Only the toast differs.
            if (!result) {
                Helper.showShortToast(mContext, mContext.getString(R.string.upload_error));
                dismiss();
            } else {
                Helper.showShortToast(mContext, "Files Uploaded Successfully.");
                dismiss();
            }
        }
    }

    public interface UpdateListener {
        void onUpdated(String status);
    }

    /**
     * Drop-down adapter that can enable a single row. With enabledPos -1 it behaves like a plain
     * ArrayAdapter. With enabledPos 2, only row 2 is enabled, and rows 0, 1 and 3 are disabled and
     * greyed out in the drop-down.
     */
    public class MyAdapter<T> extends ArrayAdapter<T> {

        private int enabledPos = -1;

        MyAdapter(Context context, int resource, List<T> objects) {
            super(context, resource, objects);
        }

        void setEnabledPos(int pos) {
            enabledPos = pos;
            notifyDataSetChanged();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view = super.getDropDownView(position, convertView, parent);
            view.setEnabled(isEnabled(position));
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            if (enabledPos == position) {
                return true;
            } else if (enabledPos != -1) {
                return false;
            } else {
                return super.isEnabled(position);
            }
        }
    }

}
