/*
 * Connects a client channel to a loopback server, runs SocketReader over the client end on its own
 * thread, and writes two frames from the server's peer end, the first cut after 10 bytes. It then
 * idles the main looper again and again, collecting SOCKET_MESSAGE broadcasts until two arrive.
 * After that it stops the reader and checks each frame's type and body in the order sent. The
 * socket config is installed before the reader is created.
 */
package com.quaronia.socketv2.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quaronia.socketv2.constants.SocketConstants;
import com.quaronia.socketv2.core.status.ReadStatusManager;
import com.quaronia.socketv2.util.GeneratorSendMsgUtil;
import com.quaronia.socketv2.util.SocketConfigDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The live room's message socket: frames cut across reads reach the app as broadcasts, in order. */
@RunWith(RobolectricTestRunner.class)
public class SocketReaderTest {

    @Test
    public void framesSplitAcrossReadsAreJoinedAndDispatched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SocketConfigDelegate.setConfig(config(app));
        try (ServerSocketChannel server = ServerSocketChannel.open()) {
            // Port 0 lets the system pick a free port, which getLocalAddress then hands to the
            // client.
            server.bind(new InetSocketAddress("127.0.0.1", 0));
            SocketChannel client = SocketChannel.open(server.getLocalAddress());
            SocketChannel peer = server.accept();
            SocketReader reader = new SocketReader(client, ReadStatusManager.getInstance());
            Thread thread = new Thread(reader);
            thread.start();

            // The types 100 and 101 and the bodies are what the assertions check; the other
            // arguments go into the frames unchecked.
            byte[] first = GeneratorSendMsgUtil.getSendMsg("comment".getBytes(StandardCharsets.UTF_8), 100, 7L, 3);
            byte[] second = GeneratorSendMsgUtil.getSendMsg("gift".getBytes(StandardCharsets.UTF_8), 101, 8L, 4);
            // Only the first 10 bytes go out, and the pause lets the reader take them as a read of
            // their own, holding an incomplete frame.
            peer.write(ByteBuffer.wrap(first, 0, 10));
            Thread.sleep(200);
            ByteBuffer rest = ByteBuffer.allocate(first.length - 10 + second.length);
            // The rest buffer carries the tail of the first frame and the whole second one,
            // flipped so that write sends from position 0; for a 40-byte first frame it holds 30
            // bytes plus the second frame.
            rest.put(first, 10, first.length - 10).put(second).flip();
            peer.write(rest);

            List<Bundle> got = new ArrayList<>();
            // Polls up to 100 times at 50 ms, about five seconds in all, stopping once two
            // messages are seen.
            for (int i = 0; i < 100 && got.size() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                // getBroadcastIntents returns every broadcast sent so far, so the list is rebuilt
                // each round instead of appended to.
                got.clear();
                for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                    if (HandleMessageCenter.SOCKET_MESSAGE.equals(intent.getAction())) {
                        got.add(intent.getBundleExtra(SocketConstants.MESSAGE_EXTRA));
                    }
                }
            }
            // Stops the reader before asserting so its thread does not keep reading after the
            // test.
            reader.quit();
            thread.interrupt();
            peer.close();

            assertEquals(2, got.size());
            assertEquals(100, got.get(0).getInt(SocketConstants.MESSAGE_TYPE));
            assertArrayEquals("comment".getBytes(StandardCharsets.UTF_8), got.get(0).getByteArray(SocketConstants.MESSAGE_BODY));
            assertEquals(101, got.get(1).getInt(SocketConstants.MESSAGE_TYPE));
            assertArrayEquals("gift".getBytes(StandardCharsets.UTF_8), got.get(1).getByteArray(SocketConstants.MESSAGE_BODY));
        }
    }

    private static SocketConfigDelegate.Config config(Application app) {
        return new SocketConfigDelegate.Config() {
            public long getUid() { return 1; }
            public String getToken() { return "token"; }
            public String getDeviceId() { return "device"; }
            public String getDistributeChannel() { return "test"; }
            public String getProduct() { return "app"; }
            public String getPackageName() { return app.getPackageName(); }
            public String getExInfo() { return ""; }
            public Context getContext() { return app; }
        };
    }
}
