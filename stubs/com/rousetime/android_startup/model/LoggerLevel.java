// Stands for android-startup's LoggerLevel (library not served).
package com.rousetime.android_startup.model;

public enum LoggerLevel {
    NONE, ERROR, DEBUG
}
