/*
 * Tests for a parcelable ResultReceiver. When written to a Parcel and read back in the same
 * process, it yields the very same IResultReceiver, so transactions sent to that binder reach the
 * original's onReceiveResult. A binder from elsewhere is wrapped in IResultReceiver.Stub.Proxy,
 * and a null binder yields no receiver. throughParcel does the round trip and send builds by hand
 * the transaction a sender writes; the tests read the package-visible receiver field directly.
 */
package app.resultreceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {

    /**
     * The interface token written at the front of each sent transaction; the receiver's binder
     * also returns it for INTERFACE_TRANSACTION.
     */
    private static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    /**
     * The method takes either a ResultReceiver, which writes itself, or a raw IBinder, including
     * null, which is written as a strong binder. Both forms are then read back through the same
     * CREATOR.
     */
    private static ResultReceiver throughParcel(Object binderOrReceiver) {
        Parcel parcel = Parcel.obtain();
        if (binderOrReceiver instanceof ResultReceiver) ((ResultReceiver) binderOrReceiver).writeToParcel(parcel, 0);
        else parcel.writeStrongBinder((IBinder) binderOrReceiver);
        // The position is rewound to the start; without this the read would begin after the
        // written data.
        parcel.setDataPosition(0);
        ResultReceiver read = ResultReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    /** What a sender's send(code, bundle) writes to the receiver's binder. */
    private static void send(IBinder binder, int code, Bundle data) throws Exception {
        Parcel in = Parcel.obtain();
        // The layout is the interface token, the result code, then 1 with the bundle or 0 with
        // nothing.
        in.writeInterfaceToken(DESCRIPTOR);
        in.writeInt(code);
        in.writeInt(data != null ? 1 : 0);
        if (data != null) data.writeToParcel(in, 0);
        // The call uses transaction code 1 and one-way mode with no reply parcel. For an
        // in-process Binder, transact calls onTransact directly, so the result is recorded before
        // send returns.
        binder.transact(1, in, null, IBinder.FLAG_ONEWAY);
        in.recycle();
    }

    @Test
    public void aReceiverReadBackInTheSameProcessGetsTheResultsSentToItsBinder() throws Exception {
        List<String> results = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(Parcel.obtain()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // Each result is recorded as "code:otp"; a null bundle gives "code:null".
                results.add(resultCode + ":" + (resultData == null ? null : resultData.getString("otp")));
            }
        };
        ResultReceiver copy = throughParcel(receiver);
        // The same object, not a proxy, comes back from the parcel in the same process.
        assertSame(receiver.receiver, copy.receiver);

        Bundle bundle = new Bundle();
        bundle.putString("otp", "1234");
        send(copy.receiver.asBinder(), 7, bundle);
        // With a null bundle the flag is 0 and no bundle follows, which gives "-1:null".
        send(copy.receiver.asBinder(), -1, null);
        assertEquals("[7:1234, -1:null]", results.toString());

        Parcel reply = Parcel.obtain();
        // The reply to the interface query carries the descriptor string.
        assertTrue(copy.receiver.asBinder().transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
    }

    @Test
    public void aForeignBinderIsWrappedInTheProxyAndNoBinderLeavesNoReceiver() {
        Binder foreign = new Binder();
        ResultReceiver read = throughParcel(foreign);
        assertTrue(read.receiver instanceof IResultReceiver.Stub.Proxy);
        assertSame(foreign, read.receiver.asBinder());
        // throughParcel(null) writes a null binder, and the receiver read back is null.
        assertNull(throughParcel(null).receiver);
    }
}
