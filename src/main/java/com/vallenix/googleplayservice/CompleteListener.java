/*
 * Single no-argument callback for signalling that some work has finished.
 */
package com.vallenix.googleplayservice;

public interface CompleteListener {
    void onComplete();
}
