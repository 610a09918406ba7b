package com.aldalor.activity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
