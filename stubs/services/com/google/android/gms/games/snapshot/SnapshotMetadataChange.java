package com.google.android.gms.games.snapshot;

/** Stand-in for Google Play Games services (not served; sign-in is not rebuilt): a change to a snapshot's description; the stand-in keeps none. */
public class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();
}
