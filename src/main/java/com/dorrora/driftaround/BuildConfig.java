package com.dorrora.driftaround;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
