/*
 * Runs one Task at a time on an AsyncTask worker thread, cancelling any earlier task before
 * starting a new one.
 */
package com.dalrilio.framework;

import android.os.AsyncTask;

public class ThreadTask {

    public static abstract class Task {
        public abstract void run();
    }

    private AsyncTask<Void, Void, Void> m_AsyncTask;

    public void Start(final Task task) {
        // Cancelling with false lets a running doInBackground finish, but AsyncTask then skips
        // onPostExecute, so the old task cannot null out the newer task.
        Destroy();

        m_AsyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                task.run();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Clears the field once the task completes normally, so a later Destroy has
                // nothing to cancel.
                m_AsyncTask = null;
            }
        };

        m_AsyncTask.execute();
    }

    public void Destroy() {
        if (m_AsyncTask != null)
            m_AsyncTask.cancel(false);

        m_AsyncTask = null;
    }
}
