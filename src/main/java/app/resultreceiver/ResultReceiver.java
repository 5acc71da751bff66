/*
 * Parcelable holder for a binder through which a result code and Bundle can be delivered. Writing
 * it to a parcel creates its own LocalReceiver binder on first use, and reading it back resolves
 * that binder to the local stub when in the same process, or else wraps it in a Proxy. Incoming
 * calls on the local stub end in onReceiveResult, which subclasses override.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    /**
     * Parcels are turned back into receivers through the Parcel constructor below.
     */
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new Parcelable.Creator<ResultReceiver>() {

        @Override // android.os.Parcelable.Creator
        public ResultReceiver createFromParcel(Parcel in) {
            return new ResultReceiver(in);
        }

        @Override // android.os.Parcelable.Creator
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    /**
     * Null until the first writeToParcel on a locally built instance, or when the parcel held no
     * binder.
     */
    public IResultReceiver receiver;

    /**
     * Empty by default; override it to handle results, since LocalReceiver.onTransact calls it on
     * the binder thread that received the call.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    /**
     * Inner, non-static class, so each instance is bound to the ResultReceiver that created it.
     */
    public class LocalReceiver extends IResultReceiver.Stub {
        // the receiver that incoming results are delivered to
        final ResultReceiver outer = ResultReceiver.this;

        LocalReceiver() {
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 because only a binder is written, no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps two threads from each creating a LocalReceiver, so every parcel of this
        // object carries the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalReceiver();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    public ResultReceiver(Parcel in) {
        // A null binder gives a receiver with a null field rather than an error.
        IBinder binder = in.readStrongBinder();
        IResultReceiver receiver;
        if (binder == null) {
            receiver = null;
        } else {
            // Returns the Stub itself when the binder lives in this process; otherwise the call is
            // null and a Proxy around the remote binder is used.
            IInterface local = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            receiver = local != null && local instanceof IResultReceiver
                    ? (IResultReceiver) local : new IResultReceiver.Stub.Proxy(binder);
        }
        this.receiver = receiver;
    }
}
