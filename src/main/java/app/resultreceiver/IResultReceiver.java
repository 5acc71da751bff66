/*
 * Binder stub for a one-call result interface. The stub registers itself under a fixed descriptor,
 * unmarshals an incoming result and hands it to the ResultReceiver that owns it, while Proxy only
 * wraps a binder from another process.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    public static abstract class Stub extends Binder implements IResultReceiver {
        /**
         * Must equal the string ResultReceiver passes to queryLocalInterface, or a same-process
         * lookup will not find this stub.
         */
        private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
        public static final int DEFAULT_VALUE = 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only FIRST_CALL_TRANSACTION carries a result; INTERFACE_TRANSACTION answers with the
            // descriptor, and every other code goes to Binder's default handling.
            if (code != IBinder.FIRST_CALL_TRANSACTION) {
                if (code != IBinder.INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // enforceInterface checks that the caller wrote the same descriptor token before any
            // payload is read.
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            Bundle resultData = null;
            // The sender writes an int flag before the optional Bundle: 0 means no Bundle follows,
            // any other value means one does.
            if (data.readInt() != 0) {
                resultData = Bundle.CREATOR.createFromParcel(data);
            }
            // the only local stub is a ResultReceiver's own binder
            ((ResultReceiver.LocalReceiver) this).outer.onReceiveResult(resultCode, resultData);
            // The cast above holds only for LocalReceiver; any other Stub subclass that receives
            // this call fails with ClassCastException.
            return true;
        }

        public static class Proxy implements IResultReceiver {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
