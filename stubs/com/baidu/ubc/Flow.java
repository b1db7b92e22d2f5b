// Stand-in for the analytics SDK's timed flow (UBC): an id and its start time, reported nowhere.
package com.baidu.ubc;

public class Flow {
    public final String id;
    public final long startTime = System.currentTimeMillis();

    public Flow(String id) {
        this.id = id;
    }
}
