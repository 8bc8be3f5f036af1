package com.ixdalia.hoardingframe;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
