package com.renlalix.collectoricrrs.service;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file upload body that reports how much of the file has been written. The file is sent in
 * chunks; after each chunk the callbacks hear the percentage so far, on the main thread, and once
 * the whole file is written they hear onFinish. A failure to read the file reports onError and
 * fails the request. Callbacks may be null, then the body only uploads.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private final File mFile;

    private final UploadCallbacks mListener;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(final File file, final UploadCallbacks listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        // The same type FileUploadService uses for uploads without progress.
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long uploaded = 0;
        int lastPercentage = -1;

        try (FileInputStream in = new FileInputStream(mFile)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                int percentage = fileLength > 0 ? (int) (100 * uploaded / fileLength) : 100;
                // Only a new whole percentage is posted, so a large file does not flood the main
                // thread.
                if (percentage != lastPercentage) {
                    lastPercentage = percentage;
                    postProgress(percentage);
                }
            }
        } catch (IOException e) {
            postError();
            throw e;
        }
        postFinish();
    }

    private void postProgress(final int percentage) {
        if (mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onProgressUpdate(percentage);
            }
        });
    }

    private void postError() {
        if (mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onError();
            }
        });
    }

    private void postFinish() {
        if (mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onFinish();
            }
        });
    }

    /**
     * Told about one upload's progress, always on the main thread.
     */
    public interface UploadCallbacks {
        /**
         * The share of the file written so far, 0 to 100.
         */
        void onProgressUpdate(int percentage);

        void onError();

        void onFinish();
    }
}
