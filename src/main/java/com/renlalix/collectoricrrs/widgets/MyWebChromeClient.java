/*
 * Passes WebView page-load progress, from 0 to 100, to a ProgressListener supplied at
 * construction.
 */
package com.renlalix.collectoricrrs.widgets;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MyWebChromeClient extends WebChromeClient {

    public interface ProgressListener {
        void onUpdateProgress(int progress);
    }

    /**
     * Called without a null check, so a listener must be supplied.
     */
    private ProgressListener mListener;

    public MyWebChromeClient(ProgressListener listener) {
        mListener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // update ProgressBar whenever there is a progress change
        mListener.onUpdateProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
