package com.dalrilio.framework;

import android.app.Activity;

import com.dalrilio.assist.U;

/**
 * Downloads a URL's text off the main thread and hands it to the listener on the activity's main
 * thread. A failed download hands on an empty string.
 */
public class WebTask {

    public interface StringListener {
        void onComplete(String strMessage);
    }

    Activity m_Activity;
    /**
     * Each Get starts its work through this task runner.
     */
    ThreadTask m_ThreadTask = new ThreadTask();

    public WebTask(Activity activity) {
        m_Activity = activity;
    }

    public void Get(final String url, final StringListener listener) {
        m_ThreadTask.Start(new ThreadTask.Task() {
            @Override
            public void run() {
                // Runs on the worker thread, because the blocking download must stay off the main
                // thread.
                final String strMessage = U.GetInstance().DownloadHtml(url);
                // The listener always runs on the UI thread, even for a failed download, so it may
                // touch views.
                m_Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(strMessage);
                    }
                });
            }
        });
    }
}
