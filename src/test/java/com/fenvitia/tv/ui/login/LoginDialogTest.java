/*
 * Drives QR login from the home screen against StandInServer. Each test clicks the login entry and
 * waits until the LoginDialog shows a real code image for a ticket the server issued. It then
 * either confirms that ticket on the server or lets it expire. showsCodeOf ties the dialog's image
 * to a qr/login request carrying that ticket, so neither the placeholder nor an older code counts.
 * The stored token and user info are removed before each HomeActivity is built, so every test
 * starts logged out, and the web socket is released afterwards.
 */
package com.fenvitia.tv.ui.login;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvitia.tv.ui.home.HomeActivity;
import com.fenvitia.tv.ui.personalcenter.PersonalCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.cloud.net.WebSocketManager;
import app.common.KvStorage;
import app.common.UserSession;
import cn.lingwoyun.tv.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;
import static testutil.Waits.waitUntilNoCallRuns;

/**
 * QR login from the home screen's login entry: the dialog shows the ticket's code, polls until the phone confirms it
 * (the stand-in's control call), then closes and the home screen is logged in; an unconfirmed code expires.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    private StandInServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        // Removed before the activity is built, so each test starts logged out whatever an earlier
        // test stored.
        KvStorage.INSTANCE.remove("token");
        KvStorage.INSTANCE.remove("user_info");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Released before the server closes, because a logged-in session opens a web socket to it,
        // as webSocketTokens shows.
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    /**
     * Looked up on every call; it returns null once the dialog has been dismissed, which the tests
     * wait on.
     */
    private LoginDialog dialog() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginDialog) return (LoginDialog) f;
        }
        return null;
    }

    /** True once the dialog shows the code image of the newest ticket (not the placeholder). */
    private boolean showsCodeOf(int ticket) {
        // ticket is an index into the server's issued tickets: 0 for the first and 1 for the one a
        // retry asks for. It stays null until that many tickets exist.
        String tid = server.ticketIds().size() > ticket ? server.ticketIds().get(ticket) : null;
        Drawable d = dialog() == null ? null : dialog().mDataBinding.ivLoginCode.getDrawable();
        // An ic_avatar image does not count as a code, and the qr/login check makes sure the image
        // request carried this very ticket.
        return tid != null && d != null && shadowOf(d).getCreatedFromResId() != R.drawable.ic_avatar
                && server.requests("qr/login").stream().anyMatch(r -> tid.equals(r.param("ticket", null)));
    }

    @Test
    public void aConfirmedCodeLogsInAndTheHomeScreenUsesTheToken() throws Exception {
        home.mDataBinding.fllLogin.performClick();
        waitUntil(() -> showsCodeOf(0));
        // Counted before confirming, so the wait below sees a new web socket connection and not
        // one made earlier.
        int wsBefore = server.webSocketTokens().size();

        String token = server.confirm(server.ticketIds().get(0));
        // The toast alone is not enough: the dialog must also be gone.
        waitUntil(() -> dialog() == null && ShadowToast.getLatestToast() != null);
        assertEquals("登陆成功", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(token, UserSession.INSTANCE.getUserInfo().getToken());
        assertEquals(View.GONE, home.mDataBinding.fllLogin.getVisibility());
        assertEquals(View.VISIBLE, home.mDataBinding.fllUesr.getVisibility());
        home.mDataBinding.fllUesr.performClick();
        assertEquals(PersonalCenterActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The user info request and the web socket happen off the main thread after login, so both
        // are waited for before checking that they carry the new token.
        waitUntil(() -> !server.requests("user/v1/user/info").isEmpty() && server.webSocketTokens().size() > wsBefore);
        assertEquals(token, server.requests("user/v1/user/info").get(0).token());
        assertEquals(token, server.webSocketTokens().get(server.webSocketTokens().size() - 1));
    }

    @Test
    public void anUnconfirmedCodeExpiresAndRetryShowsANewOne() throws Exception {
        // Two seconds, so the five minutes of looper time below are far past the expiry.
        server.setQrExpirySeconds(2);
        home.mDataBinding.fllLogin.performClick();
        waitUntil(() -> showsCodeOf(0));
        LoginDialog dialog = dialog();
        assertEquals(View.GONE, dialog.mDataBinding.rlExpire.getVisibility());

        // Advancing looper time runs the dialog's timers: the expiry overlay appears and focus
        // moves to its retry button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, dialog.mDataBinding.rlExpire.getVisibility());
        assertTrue(dialog.mDataBinding.btnExpire.isFocused());
        // a poll sent before the expiry may still be on its way: count once it has landed
        waitUntilNoCallRuns();
        int polls = server.requests("user/v1/login/messages").size();
        // Once the code has expired, ten more seconds of looper time must send no further poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(polls, server.requests("user/v1/login/messages").size());

        dialog.mDataBinding.btnExpire.performClick();
        waitUntil(() -> showsCodeOf(1));
        assertEquals(View.GONE, dialog.mDataBinding.rlExpire.getVisibility());
        // A fresh code alone logs nobody in.
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    /** The first poll tick comes 3 s after the code is asked for; a code that arrives later must still be polled. */
    @Test
    public void aCodeArrivingAfterTheFirstPollTickIsStillPolled() throws Exception {
        // The code's answer is held back 1 s in real time while 4 s of looper time pass, so the 3
        // s poll tick fires before any code exists.
        server.setDelay("user/v1/login/qrcode", 1000);
        home.mDataBinding.fllLogin.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitUntil(() -> showsCodeOf(0));
        server.confirm(server.ticketIds().get(0));
        waitUntil(() -> dialog() == null);
        assertTrue(UserSession.INSTANCE.isLoggedIn());
    }
}
