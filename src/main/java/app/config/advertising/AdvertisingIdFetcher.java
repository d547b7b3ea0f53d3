package app.config.advertising;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the device's advertising ID from Google Play services: binds to its advertising ID service and
 * asks it over the service's binder interface, waiting at most the given time for the service. Blocks,
 * so it must not run on the main thread.
 */
public final class AdvertisingIdFetcher {
    private static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    private static final String SERVICE_PACKAGE = "com.google.android.gms";
    private static final String SERVICE_INTERFACE = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    private final Context context;
    private final long timeout;
    private final TimeUnit unit;

    public AdvertisingIdFetcher(Context context, long timeout, TimeUnit unit) {
        this.context = context.getApplicationContext();
        this.timeout = timeout;
        this.unit = unit;
    }

    /**
     * @return the advertising ID and whether the user limited ad tracking, or null where Play
     * services is missing or does not answer in time
     */
    public AdvertisingIdResult fetch() throws InterruptedException, RemoteException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("AdvertisingIdFetcher must not be called on the main thread");
        }
        final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }
        try {
            IBinder binder = binders.poll(timeout, unit);
            if (binder == null) {
                return null;
            }
            Parcel idReply = transact(binder, 1);
            Parcel limitReply = transact(binder, 2);
            try {
                return new AdvertisingIdResult(idReply.readString(), limitReply.readInt() != 0);
            } finally {
                idReply.recycle();
                limitReply.recycle();
            }
        } finally {
            context.unbindService(connection);
        }
    }

    /** Calls a method of the service's interface that takes no argument but the tracking flag. */
    private static Parcel transact(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE_INTERFACE);
            if (code == 2) {
                data.writeInt(1);
            }
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    public static final class AdvertisingIdResult {
        public final String advertisingId;
        public final boolean limitAdTracking;

        public AdvertisingIdResult(String advertisingId, boolean limitAdTracking) {
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
