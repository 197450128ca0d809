/*
 * Binder interface for a remote service that accepts callbacks and URL hints, with a Stub that
 * turns an IBinder into a CustomTabsService. asInterface returns the local object when the binder
 * lives in this process, and otherwise wraps the binder in Proxy. Each Proxy method marshals its
 * arguments into a Parcel, sends one transaction and reads back a boolean reply. When a
 * transaction is not handled and Proxy has a default implementation, the call goes to that
 * implementation instead, and each method recycles both of its Parcels in a finally block.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface CustomTabsService
    extends IInterface
{
    /**
     * Each method returns the boolean that the remote side writes as an int, and throws
     * RemoteException when the binder call fails.
     */
    public boolean mayLaunchUrl(final CustomTabsCallback customTabsCallback, final Uri uri, final Bundle bundle, final List<Bundle> list) throws RemoteException;
    
    public boolean newSession(final CustomTabsCallback customTabsCallback) throws RemoteException;
    
    public boolean updateVisuals(final CustomTabsCallback customTabsCallback, final Bundle bundle) throws RemoteException;
    
    public boolean warmup(final long n) throws RemoteException;
    
    public abstract static class Stub extends Binder implements CustomTabsService
    {
        /**
         * A null binder yields null. When queryLocalInterface finds an object of this type under
         * the descriptor, calls go to it directly with no Parcel marshalling.
         */
        public static CustomTabsService asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (queryLocalInterface != null && queryLocalInterface instanceof CustomTabsService) {
                return (CustomTabsService)queryLocalInterface;
            }
            return new Proxy(binder);
        }
        
        /**
         * Returns the static fallback held in Proxy. It stays null until something assigns
         * Proxy.defaultImpl, and while it is null the fallback branch in each Proxy method is
         * skipped.
         */
        public static CustomTabsService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
        
        private static class Proxy implements CustomTabsService
        {
            public static CustomTabsService defaultImpl;
            /**
             * The binder that every transaction is sent through. asBinder returns it so the proxy
             * can be passed back across Binder.
             */
            private IBinder remote;
            
            Proxy(final IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public boolean mayLaunchUrl(final CustomTabsCallback customTabsCallback, final Uri uri, final Bundle bundle, final List<Bundle> list) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    // The write order is the wire format: token, callback binder, a 1/0 presence
                    // flag before each nullable Parcelable, then the typed list. The receiving
                    // side reads in the same order, so inserting or reordering a write shifts
                    // every field after it.
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder asBinder;
                    if (customTabsCallback != null) {
                        asBinder = customTabsCallback.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    // A null callback is written as a null binder rather than skipped, which keeps
                    // the following fields at their expected positions.
                    obtain.writeStrongBinder(asBinder);
                    if (uri != null) {
                        obtain.writeInt(1);
                        uri.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    obtain.writeTypedList((List)list);
                    // The transaction code selects the method on the receiving side and must stay
                    // in step with it. If transact returns false and a default implementation is
                    // set, the same arguments go to that implementation. Otherwise the reply is
                    // read, including when transact returned false.
                    if (!this.remote.transact(4, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().mayLaunchUrl(customTabsCallback, uri, bundle, list);
                    }
                    // readException rethrows any exception the remote side recorded in the reply
                    // before the boolean is read. Any nonzero int counts as true, so both 1 and 2
                    // give true.
                    obtain2.readException();
                    final int int1 = obtain2.readInt();
                    boolean b = false;
                    if (int1 != 0) {
                        b = true;
                    }
                    return b;
                }
                finally {
                    // Both Parcels go back to the pool on every path, including the early return
                    // through the default implementation and thrown exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean newSession(final CustomTabsCallback customTabsCallback) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder asBinder;
                    if (customTabsCallback != null) {
                        asBinder = customTabsCallback.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    obtain.writeStrongBinder(asBinder);
                    final IBinder remote = this.remote;
                    boolean b = false;
                    if (!remote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().newSession(customTabsCallback);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        b = true;
                    }
                    return b;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean updateVisuals(final CustomTabsCallback customTabsCallback, final Bundle bundle) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder asBinder;
                    if (customTabsCallback != null) {
                        asBinder = customTabsCallback.asBinder();
                    }
                    else {
                        asBinder = null;
                    }
                    obtain.writeStrongBinder(asBinder);
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    }
                    else {
                        obtain.writeInt(0);
                    }
                    // Uses the same presence-flag scheme as mayLaunchUrl, without the list. The
                    // result test below is written the other way round but has the same effect:
                    // zero gives false and anything else gives true.
                    if (!this.remote.transact(10, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().updateVisuals(customTabsCallback, bundle);
                    }
                    obtain2.readException();
                    final int int1 = obtain2.readInt();
                    boolean b = true;
                    if (int1 == 0) {
                        b = false;
                    }
                    return b;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            
            @Override
            public boolean warmup(final long n) throws RemoteException {
                final Parcel obtain = Parcel.obtain();
                final Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The long is the only payload after the token and can never be null, so it
                    // needs no presence flag.
                    obtain.writeLong(n);
                    final IBinder remote = this.remote;
                    boolean b = false;
                    if (!remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().warmup(n);
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        b = true;
                    }
                    return b;
                }
                finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
