package com.google.android.play.core.tasks;

/** Stand-in for Play in-app review 1.x (not served): told when a task completes. */
public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
