package com.bytedance.sdk.dp.proguard.thread;

/**
 * A unit of background work run by TaskExecutor.
 */
public abstract class Task implements Runnable {
}
