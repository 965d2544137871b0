package com.pelleria.tipsforab;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
