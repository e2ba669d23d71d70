/*
 * Checks a BinderStub for descriptor test.Adder through transact: a Parcel whose interface token
 * matches reaches handleTransaction, one with another token gets a SecurityException in its reply,
 * and INTERFACE_TRANSACTION replies with the descriptor string.
 */
package app.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderStubTest {
    private final BinderStub stub = new BinderStub("test.Adder") {
        @Override
        public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Reads the int straight after the token, so transact must have consumed the token
            // first; 41 becomes 42.
            reply.writeInt(data.readInt() + 1);
            return true;
        }
    };

    @Test
    public void servesCallersWithItsDescriptorOnly() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("test.Adder");
        data.writeInt(41);
        data.setDataPosition(0);
        assertTrue(stub.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        assertEquals(42, reply.readInt());

        Parcel stranger = Parcel.obtain();
        stranger.writeInterfaceToken("test.Other");
        stranger.writeInt(41);
        stranger.setDataPosition(0);
        Parcel refused = Parcel.obtain();
        stub.transact(1, stranger, refused, 0);
        refused.setDataPosition(0);
        // readException throws what transact wrote into the reply, so this passes only if the
        // stranger was refused with SecurityException.
        assertThrows(SecurityException.class, refused::readException);

        Parcel descriptor = Parcel.obtain();
        assertTrue(stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), descriptor, 0));
        descriptor.setDataPosition(0);
        assertEquals("test.Adder", descriptor.readString());
    }
}
