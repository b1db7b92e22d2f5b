package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The multi-process service manager: finds and adds named binder services.
 */
public interface ServiceManagerInterface extends IInterface {
    IBinder getService(String name) throws RemoteException;

    void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException;
}
