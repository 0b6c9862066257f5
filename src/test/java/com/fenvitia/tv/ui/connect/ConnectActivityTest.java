/*
 * Drives the path from a home-screen game tile through ConnectActivity against a StandInServer
 * whose queue, coins, sessions and pushes each test controls. openGame builds HomeActivity, waits
 * until the first tile has a name, clicks it, and builds ConnectActivity from the intent that
 * click started. openGameAndLogIn also confirms the QR ticket the connect screen requested and
 * credits coins. Every controller goes into opened so tearDown can destroy it before releasing the
 * WebSocketManager singleton. setUp resets that singleton's LiveData to not playing, no queue and
 * not disconnected, so no earlier test's push state leaks in.
 */
package com.fenvitia.tv.ui.connect;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvitia.tv.ui.game.TvGamePlayActivity;
import com.fenvitia.tv.ui.home.HomeActivity;
import com.fenvitia.tv.ui.pay.PayFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cloud.net.WebSocketManager;
import app.common.KvStorage;
import cn.lingwoyun.tv.R;
import standin.StandInServer;
import testutil.Waits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Connect and start a game: a game tile on the home screen opens the connect screen, which logs in (its embedded QR
 * login), checks the balance (a sub-card or at least 12 coins, else the recharge step), refuses a second session,
 * dispatches, shows the queue position pushed over the WebSocket and opens the play screen once a cloud PC is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectActivityTest {
    private StandInServer server;
    /**
     * These are the controllers tearDown destroys; closeConnect removes its entry so a screen is
     * never destroyed twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<ConnectActivity> controller;
    private ConnectActivity connect;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        // This is the default queue for every test; tests that need to stay queued longer call
        // setQueue again before opening a game.
        server.setQueue(2, 300);
        System.setProperty("cloudgame.server", server.url());
        // Removing token and user_info makes the connect screen start logged out, so it requests a
        // QR ticket of its own.
        KvStorage.INSTANCE.remove("token");
        KvStorage.INSTANCE.remove("user_info");
        WebSocketManager.INSTANCE.getPlayingLiveData().setValue(false);
        WebSocketManager.INSTANCE.getQueueStatusLiveData().setValue(0);
        WebSocketManager.INSTANCE.getDisconnectedLiveData().setValue(false);
    }

    @After
    public void tearDown() {
        // the screens observe the push channel's static state: none may outlive its test
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        Waits.waitUntil(15000, 500, condition);
    }

    /** OK on the first game tile of the home screen's recommended tab; the connect screen it opens. */
    private void openGame() throws Exception {
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(homeController);
        HomeActivity home = homeController.get();
        // Waiting for a non-empty name ensures the game list has reached the tile before it is
        // clicked.
        waitUntil(() -> home.findViewById(R.id.ll_game1) != null
                && ((TextView) home.findViewById(R.id.ll_game1).findViewById(R.id.tv_name)).length() > 0);
        home.findViewById(R.id.ll_game1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ConnectActivity.class, intent).setup();
        opened.add(controller);
        connect = controller.get();
    }

    /** Opens a game while logged out and logs in on the connect screen; the stand-in user gets {@code coins}. */
    private String openGameAndLogIn(int coins) throws Exception {
        openGame();
        waitUntil(() -> !server.ticketIds().isEmpty());
        // Index 0 is the connect screen's own ticket, because setUp cleared the token and nothing
        // else has asked for a QR code.
        String token = server.confirm(server.ticketIds().get(0));
        // the app polls only when the main looper runs, so the coins are there before its balance check
        server.giveCoins(token, coins);
        return token;
    }

    private String hint() {
        return connect.mDataBinding.tvHint.getText().toString();
    }

    private boolean showsRecharge() {
        Fragment f = connect.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // Both conditions must hold: a PayFragment in fl_content and the recharge hint text in
        // tvHint.
        return f instanceof PayFragment && hint().contains("充值后继续");
    }

    /** The connect screen goes away, as on a device once it has finished. */
    private void closeConnect() {
        opened.remove(controller);
        controller.pause().stop().destroy();
    }

    private void back() {
        // Both DOWN and UP are sent, as a remote's key press produces them.
        connect.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        connect.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void withoutBalanceTheGameShowsTheRechargeStep() throws Exception {
        openGameAndLogIn(0);
        waitUntil(this::showsRecharge);
        waitUntil(() -> !server.requests("user/v1/pay/order").isEmpty());
        // The order request shows the recharge step started a purchase, and the empty dispatch
        // list proves zero coins never reached a cloud PC.
        assertTrue(server.dispatches().isEmpty());
    }

    @Test
    public void withBalanceTheGameQueuesThenOpensThePlayScreen() throws Exception {
        String token = openGameAndLogIn(100);
        waitUntil(() -> hint().contains("排队第"));
        waitUntil(() -> {
            Intent next = shadowOf(connect).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(TvGamePlayActivity.class.getName());
        });
        assertEquals("ready", server.sessionState(token));
        assertEquals(1, server.dispatches().size());
        // cost_type 1 is the type the coin-only tests see, unlike the 3 a bought card produces.
        assertEquals(1, server.dispatches().get(0).get("cost_type").getAsInt());
    }

    @Test
    public void backDuringTheQueueDisconnects() throws Exception {
        server.setQueue(5, 1000);
        String token = openGameAndLogIn(100);
        waitUntil(() -> hint().contains("排队第"));
        back();
        assertTrue(connect.isFinishing());
        // Destroying the connect screen now frees its observers before the next openGame and keeps
        // tearDown from destroying it again.
        closeConnect();
        // the push channel's type 3 ends the app's queue state
        waitUntil(() -> server.disconnectCount() == 1 && "none".equals(server.sessionState(token))
                && WebSocketManager.INSTANCE.getQueueStatusLiveData().getValue() == 0);

        // no longer queued: the game can be opened again, and the new screen stays
        openGame();
        // A second dispatch, two in total, shows the game could be queued again after the
        // disconnect.
        waitUntil(() -> server.dispatches().size() == 2);
        assertFalse(connect.isFinishing());
    }

    /** A login kept from an earlier launch: the home screen joins the push channel, so the queue still shows. */
    @Test
    public void aLoginFromAnEarlierLaunchStillSeesTheQueue() throws Exception {
        String token = openGameAndLogIn(0);
        waitUntil(this::showsRecharge);
        // Destroying every screen and releasing the push channel reproduces a fresh launch while
        // the login stays stored.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        WebSocketManager.INSTANCE.release(); // a new launch has no push channel yet

        server.giveCoins(token, 100);
        openGame();
        waitUntil(() -> hint().contains("排队第"));
    }

    /** The coin rule: 11 coins are not enough, 12 are. */
    @Test
    public void aGameNeedsTwelveCoins() throws Exception {
        String token = openGameAndLogIn(11);
        waitUntil(this::showsRecharge);
        assertTrue(server.dispatches().isEmpty());
        closeConnect();

        // 11 + 1 = 12 coins, exactly the threshold, so this open dispatches where the first one
        // did not.
        server.giveCoins(token, 1);
        openGame();
        waitUntil(() -> server.dispatches().size() == 1);
        assertEquals(1, server.dispatches().get(0).get("cost_type").getAsInt());
    }

    /** Paying on the recharge step (the stand-in's markPaid) connects again, and the bought card pays (cost type 3). */
    @Test
    public void aCardPaidOnTheRechargeStepConnectsAgain() throws Exception {
        openGameAndLogIn(0);
        // The order number is awaited too, because markPaid needs the order the recharge step
        // created.
        waitUntil(() -> showsRecharge() && server.lastOrderNo() != null);
        assertTrue(server.markPaid(server.lastOrderNo()));
        waitUntil(() -> server.dispatches().size() == 1);
        assertEquals(3, server.dispatches().get(0).get("cost_type").getAsInt());
        // An empty fl_content shows the recharge step was removed once the payment led to a
        // connection.
        assertNull(connect.getSupportFragmentManager().findFragmentById(R.id.fl_content));
    }

    /** A cloud PC already running for the user (started from the phone app) is not dispatched a second time. */
    @Test
    public void aSecondSessionIsRefused() throws Exception {
        String token = openGameAndLogIn(100);
        // This type 18 push tells the app the user's cloud PC is already in use from the phone
        // app, so the screen must show the refusal hint and stay open without dispatching.
        server.push(token, "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":8,\"value\":\"\"}}");
        waitUntil(() -> hint().contains("已在APP连接云电脑"));
        assertTrue(server.dispatches().isEmpty());
        assertFalse(connect.isFinishing());
    }
}
