// Stand-in for the analytics SDK's timed flow (UBC): an id and its start time, reported nowhere.
package com.baidu.ubc;

import java.util.Map;

public class Flow {
    public final String id;
    public final long startTime = System.currentTimeMillis();
    /** The last value set; kept only in memory. */
    public Object value;
    public long endTime;

    public Flow(String id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue(Map<String, String> value) {
        this.value = value;
    }

    public void setValueWithDuration(String value) {
        this.value = value;
    }

    public void end() {
        endTime = System.currentTimeMillis();
    }
}
