// Stand-in for the analytics SDK's event manager (UBC): a plain "no analytics" service that keeps nothing.
package com.baidu.ubc;

public interface UBCManager {
    /** Name the service is looked up by. */
    String SERVICE_REFERENCE = "ubc";

    void onEvent(String eventId, String content);

    void onEvent(String eventId, java.util.Map<String, String> content);

    Flow beginFlow(String flowId);

    Flow beginFlow(String flowId, int option);

    void flowEnd(Flow flow);

    void setDefaultConfig(DefaultConfig config);
}
