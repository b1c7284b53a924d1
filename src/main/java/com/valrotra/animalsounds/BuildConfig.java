package com.valrotra.animalsounds;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
