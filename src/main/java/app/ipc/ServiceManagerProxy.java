/*
 * Client-side proxy that looks up and registers named binder services over a remote binder, using
 * transaction 1 for lookup and 3 for registration. Each call writes the interface token and its
 * arguments into a request parcel and transacts. It then reads the reply or, when transact returns
 * false and an IpcFallback exists, asks that fallback instead. Both parcels are recycled in
 * finally blocks on every path.
 */
package app.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.runtime.IpcFallback;

public class ServiceManagerProxy  implements ServiceManagerInterface
{
    public static ServiceManagerInterface instance;
    public IBinder remote;
    
    public ServiceManagerProxy(IBinder iBinder)
    {
        remote = iBinder;
    }

    @Override
    public IBinder getService(String s)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        IBinder iBinder;
        try{
            parcel.writeInterfaceToken("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
            parcel.writeString(s);
            // An unhandled transaction is served by the local fallback when one exists
            if(!remote.transact(1, parcel, parcel1, 0) && IpcFallback.get()!=null){
            	iBinder = IpcFallback.get().getService(s);
            }else{
                // Also reached when transact returns false and no fallback exists; readException
                // rethrows any exception the remote wrote before the binder is read.
                parcel1.readException();
                iBinder = parcel1.readStrongBinder();
            }
        }finally{
            parcel1.recycle();
            parcel.recycle();
        }
        return iBinder;
    }

    @Override
    public void addService(String name, IBinder service, boolean allowIsolated) throws RemoteException {
    
       
        Parcel parcel = Parcel.obtain();
        Parcel parcel2 = Parcel.obtain();
        try{
            parcel.writeInterfaceToken("com.baidu.pyramid.runtime.multiprocess.internal.IPCServiceManagerAidl");
            parcel.writeString(name);
            parcel.writeStrongBinder(service);
            // The flag travels as an int, 1 for true and 0 for false.
            parcel.writeInt(allowIsolated?1:0);
            if(!remote.transact(3, parcel, parcel2, 0) && IpcFallback.get()!=null){
            	IpcFallback.get().addService(name, service, allowIsolated);
            }else{
            	parcel2.readException();
            }
        }finally{
            parcel2.recycle();
            parcel.recycle();
        }
        
    }
    
    @Override
    public IBinder asBinder() {
        // Returns the wrapped remote binder, not a new object.
        return remote;
    }
}
