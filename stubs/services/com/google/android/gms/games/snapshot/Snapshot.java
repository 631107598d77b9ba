package com.google.android.gms.games.snapshot;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): an open saved game. */
public class Snapshot {
    final String m_Name;
    private final SnapshotContents m_Contents;

    Snapshot(String name, byte[] bytes) {
        m_Name = name;
        m_Contents = new SnapshotContents(bytes);
    }

    public SnapshotContents getSnapshotContents() { return m_Contents; }
}
