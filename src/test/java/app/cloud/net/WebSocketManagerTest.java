/*
 * Robolectric test of the push channel. setUp opens the screen-scan activity and waits for it to
 * request a login ticket. It confirms the ticket on the StandInServer to obtain a token and waits
 * until exactly one WebSocket is open. Each test pushes JSON messages for that token and waits for
 * the matching dialog, toast or started activity, and some steps advance the main looper to check
 * timing. tearDown tears down every screen, waits for open calls and releases the static manager,
 * so no state reaches the next test.
 */
package app.cloud.net;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvitia.tv.ui.dialog.JoinQrCodeDialog;
import com.fenvitia.tv.ui.dialog.PushInfoDialog;
import com.fenvitia.tv.ui.dialog.TimeHintDialog;
import com.fenvitia.tv.ui.game.TvGamePlayActivity;
import com.fenvitia.tv.ui.screenscan.ScreenScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.SocketException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.KvStorage;
import app.keepalive.KeepAliveActivity;
import cn.lingwoyun.tv.R;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;
import static testutil.Waits.waitUntilNoCallRuns;

/**
 * The dialogs the push channel opens, on a TV logged in through the screen-scan screen (which joins the channel).
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketManagerTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;
    private ScreenScanActivity scan;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        KvStorage.INSTANCE.remove("token");
        KvStorage.INSTANCE.remove("user_info");
        // The scan screen starts the login, so a ticket shows up on the server only once this
        // activity is set up.
        scan = open(ScreenScanActivity.class, null);
        waitUntil(() -> !server.ticketIds().isEmpty());
        // Confirming the ticket logs the TV in; the screen then joins the push channel with the
        // returned token.
        token = server.confirm(null);
        waitUntil(() -> server.openWebSockets() == 1);
    }

    @After
    public void tearDown() throws Exception {
        // the push channel's LiveData is static: no screen of this test may stay subscribed
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // the client is static: a call still open here would answer into the next test
        waitUntilNoCallRuns();
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // New controllers go to the front, so tearDown destroys the most recently opened screen
        // first.
        opened.add(0, controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static boolean latestToastSays(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // A toast without a view counts as not matching instead of throwing.
        return toast != null && toast.getView() != null
                && ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString().equals(text);
    }

    @Test
    public void aTimeHintWaitsForTheTvPlayScreenAndShowsThereForFiveSeconds() throws Exception {
        server.push(token, "{\"type\":8,\"data\":30,\"can_switch_cost\":false,\"switch_cost_type\":0}");
        // Waiting for the server to report one message sent confirms the push left before the
        // one-second check.
        waitUntil(() -> server.webSocketSent().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On the scan screen the time hint stays unshown; it waits for the play screen.
        assertNull(shown(scan, TimeHintDialog.class));

        // the phone asks for the cloud PC: the TV fetches it and opens the TV play screen
        server.push(token, "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":8,\"value\":\"1\"}}");
        // The screen-scan activity starts the play screen itself, so the test reads its intent and
        // opens it with the same extras.
        waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scan).getNextStartedActivity();
        assertEquals(TvGamePlayActivity.class.getName(), intent.getComponent().getClassName());
        TvGamePlayActivity play = open(TvGamePlayActivity.class, intent);

        waitUntil(() -> shown(play, TimeHintDialog.class) != null);
        TimeHintDialog hint = shown(play, TimeHintDialog.class);
        assertTrue(hint.getDialog().isShowing());
        // The pushed data 30 fills the recharge hint text.
        assertEquals(play.getString(R.string.remain_time_tip_recharge, 30), hint.mDataBinding.tvContent.getText().toString());
        // Visible at 4.9 s and gone by 5.1 s, which pins the automatic dismissal to about five
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(hint.getDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shown(play, TimeHintDialog.class));
    }

    @Test
    public void aJoinQrMessageShowsTheQrDialogAndTheNextHidesIt() throws Exception {
        server.push(token, "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":2,\"value\":\"1\"}}");
        // Waits for the QR image too, since the dialog appears before the code is fetched and
        // drawn.
        waitUntil(() -> shown(scan, JoinQrCodeDialog.class) != null
                && shown(scan, JoinQrCodeDialog.class).mDataBinding.icQrCode.getDrawable() != null);
        JoinQrCodeDialog dialog = shown(scan, JoinQrCodeDialog.class);
        assertTrue(dialog.getDialog().isShowing());
        // Exactly one request to the QR endpoint: showing the dialog fetched the code once.
        assertEquals(1, server.requests("user/v1/system/auth_qrcode").size());

        // The same action with value 0 closes the dialog opened by value 1.
        server.push(token, "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":2,\"value\":\"0\"}}");
        waitUntil(() -> shown(scan, JoinQrCodeDialog.class) == null);
    }

    @Test
    public void aPushMessageShowsTheMessageDialog() throws Exception {
        server.push(token, "{\"type\":11,\"data\":{\"button_text\":\"\",\"button_type\":0,\"content\":\"Maintenance tonight\","
                + "\"href\":\"\",\"href_type\":0,\"id\":1,\"pic_url\":\"\",\"seq\":\"\",\"title\":\"Notice\",\"type\":1}}");
        waitUntil(() -> shown(scan, PushInfoDialog.class) != null);
        PushInfoDialog dialog = shown(scan, PushInfoDialog.class);
        assertTrue(dialog.getDialog().isShowing());
        // A message with no picture shows the text layout with its title and content.
        assertEquals(View.VISIBLE, dialog.mDataBinding.llText.getVisibility());
        assertEquals("Notice", dialog.mDataBinding.tvTitle.getText().toString());
        assertEquals("Maintenance tonight", dialog.mDataBinding.tvContent.getText().toString());
    }

    /** A login again releases the channel and opens it anew at once; the released socket's end may come after that. */
    @Test
    public void theEndOfAReleasedChannelLeavesTheNewOneInPlace() throws Exception {
        // Reflection reads the static socket and listener fields, so the test can send an old
        // socket's failure to the current listener.
        Field socket = WebSocketManager.class.getDeclaredField("webSocket");
        Field listener = WebSocketManager.class.getDeclaredField("webSocketListener");
        socket.setAccessible(true);
        listener.setAccessible(true);
        WebSocket released = (WebSocket) socket.get(null);
        WebSocketManager.INSTANCE.release();
        KvStorage.INSTANCE.put("token", token);
        WebSocketManager.INSTANCE.connect(false);
        // Two tokens seen in all but one socket open means the old socket closed and the new one
        // stands alone.
        waitUntil(() -> server.webSocketTokens().size() == 2 && server.openWebSockets() == 1);
        ((WebSocketListener) listener.get(null)).onFailure(released, new SocketException("Socket closed"), null);
        // the home screen joins the channel on its return: the open one serves, no second one opens
        WebSocketManager.INSTANCE.connect(false);
        // The pause gives a wrongful reconnect time to reach the server before the count is
        // checked.
        Thread.sleep(500);
        // Still two: neither the late failure nor the second connect opened a third socket.
        assertEquals(2, server.webSocketTokens().size());
    }

    /** While the screen is off (the keep-alive activity on top), a message for a dialog is dropped and the next one is handled. */
    @Test
    public void aPushMessageWhileTheScreenIsOffIsDropped() throws Exception {
        // The keep-alive activity on top stands for the screen being off.
        open(KeepAliveActivity.class, null);
        server.push(token, "{\"type\":11,\"data\":{\"content\":\"Maintenance tonight\",\"title\":\"Notice\",\"type\":1}}");
        server.push(token, "{\"type\":12,\"data\":\"Hello\"}");
        // The toast for the later message proves the earlier one was handled before it, so the
        // missing dialog means it was dropped, not delayed.
        waitUntil(() -> latestToastSays("Hello"));
        assertNull(shown(scan, PushInfoDialog.class));
    }

    @Test
    public void aToastMessageToasts() throws Exception {
        server.push(token, "{\"type\":12,\"data\":\"Hello\"}");
        waitUntil(() -> latestToastSays("Hello"));
        Toast toast = ShadowToast.getLatestToast();
        // The text is read again from the latest toast to confirm the message text reached the
        // toast unchanged.
        assertEquals("Hello", ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString());
    }
}
