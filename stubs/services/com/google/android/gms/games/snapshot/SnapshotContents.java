package com.google.android.gms.games.snapshot;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): the bytes of an open snapshot. */
public class SnapshotContents {
    byte[] m_Bytes;

    SnapshotContents(byte[] bytes) {
        m_Bytes = bytes;
    }

    public byte[] readFully() { return m_Bytes.clone(); }

    public boolean writeBytes(byte[] content) {
        m_Bytes = content.clone();
        return true;
    }
}
