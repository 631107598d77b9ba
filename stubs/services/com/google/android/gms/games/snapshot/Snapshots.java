package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): saved games kept in memory for the run, by name; a commit stores what was written. */
public class Snapshots {

    public static class OpenSnapshotResult implements Result {
        private final Status m_Status;
        private final Snapshot m_Snapshot;

        OpenSnapshotResult(int statusCode, Snapshot snapshot) {
            m_Status = new Status(statusCode);
            m_Snapshot = snapshot;
        }

        @Override
        public Status getStatus() { return m_Status; }
        public Snapshot getSnapshot() { return m_Snapshot; }
    }

    private final Map<String, byte[]> m_Saved = new HashMap<>();

    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfNotFound) {
        byte[] bytes = m_Saved.get(name);
        if (bytes == null && !createIfNotFound)
            return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND, null));
        return new PendingResult<>(new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, new Snapshot(name, bytes == null ? new byte[0] : bytes)));
    }

    /**
     * This returns nothing and ignores the metadata change, whereas the library returns a
     * PendingResult carrying the commit's outcome.
     */
    public void commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        m_Saved.put(snapshot.m_Name, snapshot.getSnapshotContents().readFully());
    }
}
