/*
 * Covers what the logged-in home screen's user entry leads to: the personal centre, redeem codes,
 * the message centre and logout. setUp builds HomeActivity logged out, opens the login dialog,
 * waits for a ticket and confirms it on StandInServer. It keeps the returned token so tests can
 * give coins or cards to that user and read the balance back. next() takes the intent an activity
 * recorded and builds the target activity from it, and shown() finds a fragment of a given type on
 * an activity. openPersonalCentre waits until the coin figure has loaded before any test reads the
 * centre.
 */
package com.fenvitia.tv.ui.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvitia.tv.ui.dialog.ExchangeDialog;
import com.fenvitia.tv.ui.dialog.HintDialog;
import com.fenvitia.tv.ui.dialog.PushInfoDialog;
import com.fenvitia.tv.ui.exchange.ExchangeCodeActivity;
import com.fenvitia.tv.ui.home.HomeActivity;
import com.fenvitia.tv.ui.login.LoginDialog;
import com.fenvitia.tv.ui.msgcenter.MsgCenterActivity;
import com.fenvitia.tv.ui.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import app.cloud.net.WebSocketManager;
import app.common.KvStorage;
import app.common.UserSession;
import cn.lingwoyun.tv.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;

/**
 * The jobs behind the home screen's user entry once logged in (through the login dialog and the stand-in's
 * confirm): the personal centre's figures and cards, redeem code, messages, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterActivityTest {
    private StandInServer server;
    private ActivityController<HomeActivity> home;
    /**
     * Token of the user confirmed in setUp; the server's giveCoins, giveCard and coins calls are
     * keyed on it.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        KvStorage.INSTANCE.remove("token");
        KvStorage.INSTANCE.remove("user_info");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().mDataBinding.fllLogin.performClick();
        // Confirming needs a ticket issued by the dialog's request, so the wait comes first.
        waitUntil(() -> !server.ticketIds().isEmpty());
        token = server.confirm(null);
        // Both conditions are awaited: the session must hold the login and the dialog must be gone
        // before the tests click the user entry.
        waitUntil(() -> UserSession.INSTANCE.isLoggedIn() && shown(home.get(), LoginDialog.class) == null);
    }

    @After
    public void tearDown() {
        WebSocketManager.INSTANCE.release();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        return null;
    }

    /** Follows the activity the given one started (it must be of that class). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the newest recorded intent, so repeated calls move on to the next one. A wrong
        // class fails the assert before anything is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private PersonalCenterActivity openPersonalCentre() throws Exception {
        home.get().mDataBinding.fllUesr.performClick();
        PersonalCenterActivity centre = next(home.get(), PersonalCenterActivity.class);
        // A non-null coin value marks that the centre's data has arrived; tests read the views
        // only after that.
        waitUntil(() -> centre.getViewModel().getCoinLiveData().getValue() != null);
        return centre;
    }

    private static String toast() {
        // Null before any toast is shown, so waits compare it through equals called on the
        // expected string.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void thePersonalCentreShowsTheUserAndTheServersFiguresAndCards() throws Exception {
        // The coins and the card are given before the centre opens, so its first load already
        // includes them.
        server.giveCoins(token, 24);
        server.giveCard(token, "Week card", 600, 7);
        PersonalCenterActivity centre = openPersonalCentre();
        assertEquals("Player 10001", centre.mDataBinding.tvNickname.getText().toString());
        assertTrue(centre.mDataBinding.tvUserId.getText().toString().endsWith("10001"));
        assertEquals("24", centre.mDataBinding.tvCoin.getText().toString());
        assertEquals("720", centre.mDataBinding.tvTime.getText().toString());
        RecyclerView cards = centre.mDataBinding.recyclerView;
        // Idled so the adapter's rows are laid out before the first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("Week card", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aGoodCodeShowsTheResultAndTheCoinsGoUp() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        // A newly confirmed user starts with no coins.
        assertEquals("0", centre.mDataBinding.tvCoin.getText().toString());
        centre.mDataBinding.fllExchangeCode.performClick();
        ExchangeCodeActivity redeem = next(centre, ExchangeCodeActivity.class);
        redeem.mDataBinding.etCode.setText("COIN100");
        redeem.mDataBinding.btnExchange.performClick();
        waitUntil(() -> shown(redeem, ExchangeDialog.class) != null);
        ExchangeDialog dialog = shown(redeem, ExchangeDialog.class);
        assertEquals(View.VISIBLE, dialog.mDataBinding.ivCoin.getVisibility());
        assertTrue(dialog.mDataBinding.tvDesc.getText().toString().contains("100"));

        dialog.mDataBinding.btnSure.performClick();
        // Confirming the result starts the home screen, the server's balance then holds 100 coins,
        // and a newly opened centre reads that figure back.
        assertEquals(HomeActivity.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, server.coins(token));
        assertEquals("100", openPersonalCentre().mDataBinding.tvCoin.getText().toString());
    }

    @Test
    public void anEmptyOrUnknownCodeShowsTheErrorAndNoResult() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.mDataBinding.fllExchangeCode.performClick();
        ExchangeCodeActivity redeem = next(centre, ExchangeCodeActivity.class);
        // With an empty field the click shows the hint text as a toast and sends no redeem
        // request.
        redeem.mDataBinding.btnExchange.performClick();
        assertEquals(redeem.mDataBinding.tvHint.getText().toString(), toast());
        assertTrue(server.requests("user/v1/card/redeem").isEmpty());

        redeem.mDataBinding.etCode.setText("NOSUCHCODE");
        Thread.sleep(150); // clicks on one view count once per 100 ms
        redeem.mDataBinding.btnExchange.performClick();
        // An unknown code does reach the server; its error comes back as the toast and no result
        // dialog is shown.
        waitUntil(() -> "Invalid redeem code".equals(toast()));
        assertNull(shown(redeem, ExchangeDialog.class));
    }

    /** A cash voucher's result shows the voucher section, and confirming it also opens recharge. */
    @Test
    public void aCashVoucherShowsItsSectionAndOpensRecharge() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.mDataBinding.fllExchangeCode.performClick();
        ExchangeCodeActivity redeem = next(centre, ExchangeCodeActivity.class);
        redeem.mDataBinding.etCode.setText("CASH10");
        redeem.mDataBinding.btnExchange.performClick();
        waitUntil(() -> shown(redeem, ExchangeDialog.class) != null);
        ExchangeDialog dialog = shown(redeem, ExchangeDialog.class);
        // A cash voucher uses the cash section and hides the coin image that a coin code shows.
        assertEquals(View.VISIBLE, dialog.mDataBinding.rlCashCard.getVisibility());
        assertEquals(View.GONE, dialog.mDataBinding.ivCoin.getVisibility());
        assertEquals("10元", dialog.mDataBinding.tvCash.getText().toString());

        dialog.mDataBinding.btnSure.performClick();
        // started in this order, home first (Robolectric hands back the newest first)
        assertEquals(PayActivity.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), shadowOf(redeem).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesListPageAndAGiftMessageOpensRedeemWithItsCode() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.mDataBinding.fllMsg.performClick();
        MsgCenterActivity messages = next(centre, MsgCenterActivity.class);
        RecyclerView list = messages.mDataBinding.recyclerView;
        // 21 rows are the first page's 20 messages plus the footer at index 20.
        waitUntil(() -> list.getAdapter().getItemCount() == 21);

        // scrolling to the footer loads the next page; the footer then says there is no more
        list.scrollToPosition(20);
        // 26 rows are 25 messages plus the footer at index 25, after exactly one more list
        // request.
        waitUntil(() -> list.getAdapter().getItemCount() == 26);
        assertEquals(2, server.requests("user/v1/msg/list").size());
        list.scrollToPosition(25);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多了", ((TextView) list.findViewHolderForAdapterPosition(25).itemView.findViewById(R.id.tv_name)).getText().toString());

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The message at row 1 is the gift one, and its dialog shows a text block with the code.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> shown(messages, PushInfoDialog.class) != null);
        PushInfoDialog dialog = shown(messages, PushInfoDialog.class);
        assertEquals(View.VISIBLE, dialog.mDataBinding.llText.getVisibility());
        assertEquals("A gift for you", dialog.mDataBinding.tvTitle.getText().toString());
        assertEquals("GIFT50", dialog.mDataBinding.tvCode.getText().toString());
        // btnSure1 opens redeem with the code filled in and focus on the exchange button, so one
        // press redeems it.
        dialog.mDataBinding.btnSure1.performClick();
        ExchangeCodeActivity redeem = next(messages, ExchangeCodeActivity.class);
        assertEquals("GIFT50", redeem.mDataBinding.etCode.getText().toString());
        assertTrue(redeem.mDataBinding.btnExchange.isFocused());
    }

    @Test
    public void logoutAsksThenLeavesTheHomeScreenLoggedOut() throws Exception {
        PersonalCenterActivity centre = openPersonalCentre();
        centre.mDataBinding.fllExitLogin.performClick();
        // Idled so the confirmation dialog is added; until its button is pressed the user stays
        // logged in.
        shadowOf(Looper.getMainLooper()).idle();
        HintDialog ask = shown(centre, HintDialog.class);
        assertTrue(UserSession.INSTANCE.isLoggedIn());

        // Confirming logs out at once: the session ends, the stored token is cleared and the
        // centre finishes.
        ask.mDataBinding.btn1.performClick();
        assertFalse(UserSession.INSTANCE.isLoggedIn());
        assertEquals("", KvStorage.INSTANCE.getString("token"));
        assertTrue(centre.isFinishing());
        // Pausing and resuming the home screen makes it show the login entry again instead of the
        // user entry.
        home.pause().resume();
        assertEquals(View.VISIBLE, home.get().mDataBinding.fllLogin.getVisibility());
        assertEquals(View.GONE, home.get().mDataBinding.fllUesr.getVisibility());
        // The web socket closes asynchronously, so the test waits on the server's open count.
        waitUntil(() -> server.openWebSockets() == 0);
    }
}
