package peony.hanoitravel.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
