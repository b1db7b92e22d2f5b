// Stand-in for the host app's service registry: services looked up by name; analytics ("ubc") is a no-op service.
package runtime.service.router.core;

import com.baidu.ubc.DefaultConfig;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Services are looked up by name in a concurrent map, with a preset UBC analytics service that
 * drops every event and config, unlike the host's UBC, which records them.
 */
public final class ActionRouter {
    private static final ConcurrentHashMap<String, Object> SERVICES = new ConcurrentHashMap<>();

    static {
        SERVICES.put(UBCManager.SERVICE_REFERENCE, new UBCManager() {
            @Override
            public void onEvent(String eventId, String content) {
            }

            @Override
            public void onEvent(String eventId, java.util.Map<String, String> content) {
            }

            @Override
            public Flow beginFlow(String flowId) {
                return new Flow(flowId);
            }

            @Override
            public Flow beginFlow(String flowId, int option) {
                return new Flow(flowId);
            }

            @Override
            public void flowEnd(Flow flow) {
                if (flow != null) {
                    flow.end();
                }
            }

            @Override
            public void setDefaultConfig(DefaultConfig config) {
            }
        });
    }

    private ActionRouter() {
    }

    /** The service registered under this name, or null. */
    public static Object getService(String name) {
        return name == null ? null : SERVICES.get(name);
    }

    public static void register(String name, Object service) {
        SERVICES.put(name, service);
    }
}
