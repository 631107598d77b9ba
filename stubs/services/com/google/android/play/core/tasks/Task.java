package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play in-app review 1.x (not served): a task that has completed successfully; its listeners are told on the main thread. */
public class Task<ResultT> {
    private final ResultT m_Result;

    public Task(ResultT result) {
        m_Result = result;
    }

    public boolean isSuccessful() { return true; }
    public ResultT getResult() { return m_Result; }

    public Task<ResultT> addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    @Override
    public String toString() { return "Task{successful=" + isSuccessful() + ", result=" + m_Result + "}"; }
}
