/*
 * Uploads a batch of image attachments for one complaint, one file at a time, on the IntentService
 * worker thread. Each file is compressed when possible and then sent in a blocking multipart
 * request, together with the complaint and lifecycle IDs, the file name and the extension. A
 * FileUploadNotification shows the current file, its position in the batch and the percent done. A
 * failure is counted instead of stopping the batch, and the final notification reports success
 * only if every file uploaded.
 */
package com.renlalix.collectoricrrs.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;

import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.Item;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadService extends IntentService {

    public static final String DATA = "data";
    public static final String RECEIVER = "receiver";

    public static final String COMPLAINT_ID = "complaint_id";
    public static final String COMPLAINT_LIFECYCLE_ID = "complaint_lifecycle_id";

    public FileUploadService() {
        super("FileUploadService");
    }


    /**
     * Runs on the IntentService's background thread, so the blocking execute() call below stays
     * off the main thread.
     */
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        if (intent == null)
            return;

        String complaintId = intent.getStringExtra(COMPLAINT_ID);
        String complaintLifecycleId = intent.getStringExtra(COMPLAINT_LIFECYCLE_ID);

        ArrayList<Item> items = intent.getParcelableArrayListExtra(DATA);
        int total = items.size();

        // An empty batch returns before any notification is posted.
        if (total == 0)
            return;

        FileUploadNotification uploadNotification = new FileUploadNotification(FileUploadService.this);
        int failedCount = 0;
        // Position in the batch, counted from 1 and shown as "index/total".
        int index = 1;
        int progress = 0;
        for (Item item : items) {
            try {

                String path = item.getPath();
                Compressor compressor = new Compressor(getApplicationContext());
                File file = new File(path);
                try {
                    // If compression throws, file still points at the original path, and the
                    // uncompressed image is uploaded.
                    file = compressor.compressToFile(new File(path));
                }catch (Exception e){}
                // The item's path is replaced with the compressed file's path, so every later step
                // reads the compressed file.
                item.setPath(file.getAbsolutePath());
                Log.i("FileUploadService", "onHandleIntent: " + file.getAbsolutePath() + " >>" +
                        Helper.readableFileSize(file.length()));

                // Before sending, the bar shows the previous file's percentage in indeterminate
                // mode.
                uploadNotification.updateNotification(String.valueOf(progress), new File(item.getPath()).getName(),
                        index + "/" + total, true);

                Map<String, String> data = new HashMap<>();
                data.put("ImageName", new File(item.getPath()).getName());
                data.put("c_ID", complaintId);
                data.put("ComplaintID", complaintId);
                data.put("LifecycleID", complaintLifecycleId);
                String ext = "";
                // The extension is the text after the last dot, so "/a/b.jpg" gives "jpg". A path
                // with no dot, or whose only dot is at position 0, gives "".
                int i = item.getPath().lastIndexOf('.');
                if (i > 0)
                    ext = item.getPath().substring(i + 1);
                data.put("Extension", ext);

                boolean response = RestApi.getInstance().getService().saveAttachmentsPost(
                        prepareFilePart("file", item.getPath(), null),
                        prepareBuzzPart(data)
                ).execute().isSuccessful();

                // A non-2xx HTTP response counts as a failure, the same as a thrown exception.
                if (!response)
                    failedCount++;
            } catch (Exception ex) {
                ex.printStackTrace();
                failedCount++;
            }
            // The float division avoids integer truncation to 0: after file 2 of 5, progress is
            // 40.
            progress = (int) ((index / (float) total) * 100);
            // The post-increment shows the current position and then moves index on for the next
            // file.
            uploadNotification.updateNotification(progress + "", new File(item.getPath()).getName(),
                    index++ + "/" + total, false);
        }

        if (failedCount == 0)
            uploadNotification.successUploadNotification();
        else
            uploadNotification.failUploadNotification();

    }


    public static MultipartBody.Part prepareFilePart(String partName, String filePath,
                                                     ProgressRequestBody.UploadCallbacks callbacks) {


        try {
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(new File(filePath), callbacks);

            File file = new File(filePath);
            if (!file.exists())
                return null;

            if (callbacks == null) {
                RequestBody requestFile =
                        RequestBody.create(
                                MediaType.parse("image/*"),
                                file
                        );

                return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
            } else
                return MultipartBody.Part.createFormData(partName, file.getName(), progressRequestBody);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Turns each value into a text/plain request body under the same key, for use as a multipart
     * part map.
     */
    public static Map<String, RequestBody> prepareBuzzPart(Map<String, String> data) {
        Map<String, RequestBody> map = new HashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            map.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue()));
        }
        return map;
    }
}
