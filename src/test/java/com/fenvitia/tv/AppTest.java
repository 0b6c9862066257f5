/*
 * Checks that the application opens its push channel with the saved login token once the network
 * comes back, using a StandInServer over HTTP and simulated connectivity broadcasts. setUp starts
 * the server, points the app at it through the cloudgame.server property, and resets NetworkUtils'
 * static listener set so that only this application's networkListener hears broadcasts. The
 * network helper sets the shadow ConnectivityManager's active network, broadcasts the change and
 * advances the main looper so the listener can act. tearDown releases the WebSocketManager
 * singleton before closing the server.
 */
package com.fenvitia.tv;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import app.cloud.net.WebSocketManager;
import com.blankj.utilcode.util.NetworkUtils;
import app.common.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;

/** The push channel the application keeps open for a logged-in TV. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port, and url() carries that port, so the property
        // can only be set after start.
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        // NetworkUtils keeps its receiver's listeners in a static, so earlier tests' applications hold it: drop
        // theirs and add this one's again, as onCreate does in a fresh process
        Method instance = Class.forName("com.blankj.utilcode.util.NetworkUtils$NetworkChangedReceiver").getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        Field listeners = instance.getReturnType().getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((Set<?>) listeners.get(instance.invoke(null))).clear();
        Field own = App.class.getDeclaredField("networkListener");
        own.setAccessible(true);
        NetworkUtils.registerNetworkStatusChangedListener((NetworkUtils.OnNetworkStatusChangedListener) own.get(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    /** The network changes to the given one (null: none) and the system says so; the listener looks a second later. */
    private static void network(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // 1500 ms of looper time covers the second the listener waits before it looks; with less,
        // its check would not run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    @Test
    public void whenTheNetworkReturnsTheChannelOpensWithTheStoredToken() throws Exception {
        // a TV logged in on an earlier day (the phone confirmed its login QR code)
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/user/v1/login/qrcode").build()).execute().close();
        String token = server.confirm(null);
        UserSession.INSTANCE.saveToken(token);

        // Starting with no network shows that a saved token alone opens nothing; only the
        // CONNECTED Wi-Fi change below should open the single socket.
        network(null);
        assertEquals(0, server.openWebSockets());
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        waitUntil(() -> server.openWebSockets() == 1);
        // The server records the token each socket opened with, so a one-element list proves there
        // was exactly one connection and that it used the saved token.
        assertEquals(Collections.singletonList(token), server.webSocketTokens());
    }
}
