package com.google.android.gms.maps.model.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelegateBinderTest {

    /** A tile provider that records its arguments and answers with a fixed tile. */
    static class Provider extends b_2 {
        int[] asked;
        final Tile tile = new Tile(256, 128, new byte[] {1, 2, 3});

        @Override
        public Tile a(int x, int y, int zoom) {
            asked = new int[] {x, y, zoom};
            return tile;
        }
    }

    /** A remote binder that records each call's code and the binder or int sent, then answers. */
    static class Answering extends Binder {
        final List<Integer> codes = new ArrayList<>();
        final IBinder token = new Binder();
        IBinder sentBinder;
        int sentInt;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            codes.add(code);
            reply.writeNoException();
            if (code == 1) {
                sentInt = data.readInt();
                reply.writeStrongBinder(token);
            } else if (code == 16) {
                sentBinder = data.readStrongBinder();
                reply.writeInt(1);
            } else if (code == 17) {
                reply.writeInt(42);
            }
            return true;
        }
    }

    @Test
    public void lookupGivesLocalDelegateProxyOrNull() {
        Provider provider = new Provider();
        assertSame(provider, b_2.a(provider));
        assertTrue(b_2.a(new Binder()) instanceof c);
        assertNull(b_2.a(null));
    }

    @Test
    public void tileRequestThroughProxyReachesProviderAndComesBackWhole() {
        Provider provider = new Provider();
        Tile tile = new c(provider).a(3, 4, 5);
        assertArrayEquals(new int[] {3, 4, 5}, provider.asked);
        assertEquals(256, tile.width);
        assertEquals(128, tile.height);
        assertArrayEquals(provider.tile.data, tile.data);
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        Provider provider = new Provider();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        assertFalse(provider.transact(2, data, reply, 0));
        assertNull(provider.asked);
    }

    @Test
    public void descriptorFactoryProxySendsCodeAndResource() {
        Answering remote = new Answering();
        com.google.android.gms.a.a_2 descriptor = d.a(remote).a(77);
        assertEquals(List.of(1), remote.codes);
        assertEquals(77, remote.sentInt);
        assertSame(remote.token, descriptor.asBinder());
    }

    @Test
    public void markerProxySendsCodesAndReadsReplies() {
        Answering remote = new Answering();
        f marker = g.a(remote);
        Answering otherRemote = new Answering();
        assertEquals(42, marker.b());
        assertTrue(marker.a(g.a(otherRemote)));
        marker.a();
        assertEquals(List.of(17, 16, 12), remote.codes);
        assertSame(otherRemote, remote.sentBinder);
    }
}
