package com.Android.stopbulimia;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
