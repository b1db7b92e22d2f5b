package app.runtime;

import app.ipc.ServiceManagerInterface;

/**
 * The service manager of this process that {@link app.ipc.ServiceManagerProxy} falls back to when
 * the remote side does not handle a call; null while none is installed.
 */
public final class IpcFallback {
    public static ServiceManagerInterface local;

    private IpcFallback() {
    }

    public static ServiceManagerInterface get() {
        return local;
    }
}
