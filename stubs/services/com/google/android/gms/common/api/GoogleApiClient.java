package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play Games services (not served; sign-in is not rebuilt): a client whose connect() signs in through its callbacks on the main thread; a client
 * built with no API fails to connect.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final ConnectionCallbacks m_Callbacks;
        private final OnConnectionFailedListener m_FailedListener;
        private final List<Api> m_Apis = new ArrayList<>();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            m_Callbacks = callbacks;
            m_FailedListener = failedListener;
        }

        public Builder addApi(Api api) {
            m_Apis.add(api);
            return this;
        }

        /**
         * build() accepts a builder with no API here, unlike the Play services library, which
         * throws IllegalArgumentException; this stub instead fails later, in connect().
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder m_Builder;
    private boolean m_bConnected;

    private GoogleApiClient(Builder builder) {
        m_Builder = builder;
    }

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (m_Builder.m_Apis.isEmpty()) {
                m_Builder.m_FailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.API_UNAVAILABLE));
                return;
            }
            m_bConnected = true;
            m_Builder.m_Callbacks.onConnected(null);
        });
    }

    public void disconnect() {
        m_bConnected = false;
    }

    public boolean isConnected() {
        return m_bConnected;
    }
}
