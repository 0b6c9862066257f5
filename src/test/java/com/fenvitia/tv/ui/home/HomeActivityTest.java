/*
 * Drives HomeActivity with remote-control keys against a StandInServer that serves categories,
 * games, login and sessions. setUp turns touch mode off so views take focus as on a TV, and
 * tearDown waits for the static HTTP client to go idle before closing the server. press sends a
 * key through the decor view; when no view handles an arrow, it moves focus with focusSearch, then
 * advances the looper 300 ms. Other helpers read the focused view, the tab titles and the visible
 * tab fragment, and check whether one view lies inside another.
 */
package com.fenvitia.tv.ui.home;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fenvitia.tv.bean.GameBean;
import com.fenvitia.tv.ui.connect.ConnectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cloud.net.WebSocketManager;
import app.common.UserSession;
import cn.lingwoyun.tv.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;
import static testutil.Waits.waitUntilNoCallRuns;

/** The home screen against the stand-in server, driven with the remote's keys. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StandInServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        // Out of touch mode, requestFocus and D-pad focus moves work as on a TV; in touch mode
        // most views would not take focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() throws Exception {
        // the client is static: a call still open here would answer into the next test
        waitUntilNoCallRuns();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    /** A remote key to the window; an arrow no view takes moves the focus, as the window's input stage does. */
    private void press(int code) {
        View root = home.getWindow().getDecorView();
        boolean handled = root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // Only the four arrows map to a focus direction; every other key gives 0 and never moves
        // focus here.
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        // Focus moves only when no view consumed the key, an arrow was pressed and some view
        // already has focus.
        View next = handled || direction == 0 || focused() == null ? null : focused().focusSearch(direction);
        if (next != null) next.requestFocus(direction);
        // 300 ms of looper time lets scrolling, focus changes and anything the key posted run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private View focused() {
        return home.getWindow().getDecorView().findFocus();
    }

    private String focusedText() {
        // Returns null when focus sits on a non-text view, such as a game tile container.
        return focused() instanceof TextView ? ((TextView) focused()).getText().toString() : null;
    }

    private List<String> tabs() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < home.mDataBinding.llTitle.getChildCount(); i++) {
            out.add(((TextView) home.mDataBinding.llTitle.getChildAt(i)).getText().toString());
        }
        return out;
    }

    private <T extends Fragment> T shownTab(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments stay in the manager, so only the non-hidden one is the current
            // tab.
            if (type.isInstance(f) && !f.isHidden()) return type.cast(f);
        }
        return null;
    }

    private static boolean inside(View view, View parent) {
        // Walks up the parent chain and stops at the first parent that is not a View, such as the
        // view root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) return true;
        }
        return false;
    }

    @Test
    public void homeShowsTheCategoriesAsTabsAndTheHotTabsGamesAdAndSections() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> focused() != null && focused().getId() == R.id.ll_game1);
        assertEquals(Arrays.asList("Hot", "Action", "Racing", "Casual", "All games"), tabs());

        HotFragment hot = shownTab(HotFragment.class);
        assertEquals("Star Racer", hot.getMDataBinding().llGame1.tvName.getText().toString());
        assertEquals("Sky Pilot", hot.getMDataBinding().llGame4.tvName.getText().toString());
        // the rest of the eight hot games, the ad, then the "more games" section of region 5's kind (Action)
        List<GameBean> rows = ((HomeAdapter) hot.getMDataBinding().recyclerView.getAdapter()).getData();
        // Worked count: 4 hot games after the four tiles, 1 ad and 1 section header, then 9 Action
        // games, for 15 rows.
        assertEquals(4 + 1 + 1 + 9, rows.size());
        assertEquals("Road Rally", rows.get(0).getTop_title());
        // Row 4 is the ad, with type 102, and row 5 is the section header.
        assertEquals(Integer.valueOf(102), rows.get(4).getType());
        assertEquals("coin", rows.get(4).getAdvBean().getLink());
        assertEquals("更多游戏", rows.get(5).getDesc());
        assertEquals("Dragon Quest Arena", rows.get(6).getTop_title());
        assertTrue(hot.getMDataBinding().recyclerView.findViewById(R.id.ll_adv) != null);
    }

    @Test
    public void aCategoryTabsGridLoadsItsNextPageAtTheEnd() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> focused() != null && focused().getId() == R.id.ll_game1);
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("Hot", focusedText());
        for (int i = 0; i < 5; i++) press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("All games", focusedText());

        HomeFragment all = shownTab(HomeFragment.class);
        // The first page of the All games grid holds 20 games.
        waitUntil(() -> all.mAdapter.getData().size() == 20);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(inside(focused(), all.getMDataBinding().recyclerView));
        // Down is pressed at most 8 times, stopping once a page=2 request appears; after each
        // press, focus must still be inside the grid.
        for (int i = 0; i < 8 && server.requests("user/v1/game/list").stream()
                .noneMatch(r -> "2".equals(r.url.queryParameter("page"))); i++) {
            press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertTrue(inside(focused(), all.getMDataBinding().recyclerView));
        }
        // Page 2 adds 10 games for 30 in total, and hasMore false shows the list has ended.
        waitUntil(() -> all.mAdapter.getData().size() == 30);
        assertEquals("Word Quest", all.mAdapter.getData().get(29).getTop_title());
        assertEquals(Boolean.FALSE, all.getMViewModel().getHasMore().getValue());
    }

    @Test
    public void afterAFailedLoadTheRetryEntryLoadsTheCategoriesOnceTheServerIsBack() throws Exception {
        // Keeping the port lets a new server come up later at the same cloudgame.server address.
        int port = server.port();
        server.close();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.mDataBinding.fllRefresh.getVisibility() == View.VISIBLE);
        // With no tabs, the retry entry holds focus, so the CENTER press below activates it.
        assertEquals(R.id.fll_refresh, focused().getId());
        assertEquals(0, tabs().size());

        server = new StandInServer(port).start();
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        waitUntil(() -> tabs().size() == 5);
        assertEquals(View.GONE, home.mDataBinding.fllRefresh.getVisibility());
        waitUntil(() -> focused() != null && focused().getId() == R.id.ll_game1);
    }

    @Test
    public void disconnectEndsTheRunningSessionAndAGameTileStartsAGameAgain() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mDataBinding.fllLogin.performClick();
        waitUntil(() -> !server.ticketIds().isEmpty());
        String token = server.confirm(server.ticketIds().get(0));
        waitUntil(() -> UserSession.INSTANCE.isLoggedIn() && server.openWebSockets() == 1);
        // the phone starts a cloud PC for the user; the app is started again
        server.push(token, "{\"type\":18,\"data\":{\"from\":2,\"to\":6,\"action\":4,\"value\":\"1\"}}");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.mDataBinding.llPlayGame.getVisibility() == View.VISIBLE && home.findViewById(R.id.ll_game1) != null);
        assertTrue(home.mDataBinding.tvDeviceId.getText().toString().matches("Device: CPC-\\d+"));
        assertTrue(home.mDataBinding.tvConnectTime.getText().toString().matches("Connected: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        home.mDataBinding.btnDisconnect.performClick();
        waitUntil(() -> home.mDataBinding.llPlayGame.getVisibility() == View.GONE);
        assertEquals("none", server.sessionState(token));
        home.findViewById(R.id.ll_game1).performClick();
        assertEquals(ConnectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The login opened the push channel and tearDown does not release it, so it is released
        // here.
        WebSocketManager.INSTANCE.release();
    }
}
