/*
 * Robolectric tests for the search screen, which is reached the way a user reaches it: from the
 * home screen's search entry, with the server URL set through cloudgame.server. setUp waits until
 * the hot list has rows. Each test then types through the on-screen keyboard (type and find), the
 * system keyboard, or Back key events, advances the main looper's clock with idleFor to pass or
 * approach the search delay, and counts the server's search requests. Results are read back as the
 * visible texts under the recycler view, collected by texts.
 */
package com.fenvitia.tv.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenvitia.tv.bean.GameBean;
import com.fenvitia.tv.databinding.FragmentSearchBinding;
import com.fenvitia.tv.ui.connect.ConnectActivity;
import com.fenvitia.tv.ui.home.HomeActivity;
import com.fenvitia.tv.ui.home.HomeAdapter;
import com.fenvitia.tv.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cloud.net.WebSocketManager;
import cn.lingwoyun.tv.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search, opened from the home screen's search entry: the on-screen keys (and the system keyboard) type, the hot list
 * shows before typing, a search runs 2 s after the last key, and a result opens the connect screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StandInServer server;
    /**
     * Opened in setUp for each test from the intent the home screen started.
     */
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        // no game connecting or queued, or the connect screen is refused
        WebSocketManager.INSTANCE.getPlayingLiveData().setValue(false);
        WebSocketManager.INSTANCE.getQueueStatusLiveData().setValue(0);
        // Only the home activity's click is needed; its started intent is checked to name
        // SearchActivity before the search screen is built with it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.mDataBinding.fllSearch.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Each test starts with the hot list already loaded, so later assertions don't race its
        // request.
        waitUntil(() -> !texts(fragment().recyclerView).isEmpty());
    }

    @After
    public void tearDown() {
        System.clearProperty("cloudgame.server");
        server.close();
    }

    private FragmentSearchBinding fragment() {
        // The search fragment sits in the container R.id.fl; its binding gives the lists, panels
        // and loading view.
        return ((SearchFragment) search.getSupportFragmentManager().findFragmentById(R.id.fl)).getMDataBinding();
    }

    private void waitUntil(BooleanSupplier condition) throws Exception {
        // A wall-clock limit of 5 s, because the condition waits on network responses that arrive
        // on other threads in real time.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each round first runs what is due on the main looper, so posted results reach the
            // views before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The short real sleep gives the network threads time to deliver before the next
            // round.
            Thread.sleep(20);
        }
    }

    /** The texts shown under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible view is skipped with all its children, so a GONE list contributes no texts.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Presses the on-screen keys with the given labels (the keyboard's buttons, or Clear / Delete). */
    private void type(String... labels) {
        for (String label : labels) {
            // A label that no view under the keyboard shows gives null here, and performClick then
            // throws NullPointerException.
            View key = find(search.mDataBinding.tvKeyboardView, label);
            key.performClick();
        }
        // One idle after all presses lets posted text updates land; it does not move the clock, so
        // no delayed search fires.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            // When the matched text view is not clickable, its parent is taken as the key that
            // receives the click.
            return view.isClickable() ? view : (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void back() {
        // Both down and up are sent because a key press is only complete once the up event
        // arrives.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int searches() {
        // Counts only requests to the search path, so the hot list request never shows up in it.
        return server.requests("user/v1/game/search").size();
    }

    @Test
    public void hotListShowsTheFirstKindOfRegionSixBeforeTyping() {
        FragmentSearchBinding f = fragment();
        // Before typing, the list uses the home screen's adapter and the hot panel shows instead
        // of the results panel.
        assertTrue(f.recyclerView.getAdapter() instanceof HomeAdapter);
        assertEquals(View.VISIBLE, f.llHotSearch.getVisibility());
        assertEquals(View.GONE, f.llSearchResult.getVisibility());
        // region 6 holds kind 1 of stubs/server/data.json, whose games begin with these
        assertTrue(texts(f.recyclerView).toString(), texts(f.recyclerView).containsAll(List.of("Star Racer", "Dragon Quest Arena")));
        // No search may run before anything is typed.
        assertEquals(0, searches());
    }

    @Test
    public void typingTwoLettersSearchesTwoSecondsAfterTheLastKeyAndListsTheGame() throws Exception {
        type("S");
        // The second key comes 1500 ms after the first, inside the 2 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        type("K");
        assertEquals("SK", search.mDataBinding.etContent.getText().toString());
        // The results panel shows as soon as text is present, before any search has run.
        assertEquals(View.VISIBLE, fragment().llSearchResult.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // 1900 ms after K (3400 ms after S) nothing has been sent yet: the delay restarts at each
        // key, because a delay timed from S would have fired at 2000 ms.
        assertEquals(0, searches());
        // Another 200 ms makes 2100 ms after K, past the 2 s delay, so the single search goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitUntil(() -> texts(fragment().recyclerView).contains("Sky Pilot"));
        // only the last text reached the server
        assertEquals(1, searches());
        // param returns the given default when the request has no such parameter, so a missing
        // keyword would fail here as an empty string.
        assertEquals("SK", server.requests("user/v1/game/search").get(0).param("keyword", ""));
        assertTrue(fragment().recyclerView.getAdapter() instanceof SearchAdapter);
        // The loading view must be hidden again once results have come in.
        assertEquals(View.GONE, fragment().ivLoading.getVisibility());
    }

    @Test
    public void textFromTheSystemKeyboardThatMatchesNothingShowsTheEmptyView() throws Exception {
        search.mDataBinding.btnSystemKeyboard.performClick();
        // The system keyboard button must move focus into the text field before anything can be
        // committed to it.
        assertTrue(search.mDataBinding.etContent.hasFocus());
        // commitText through the field's input connection is how an input method delivers text.
        search.mDataBinding.etContent.onCreateInputConnection(new EditorInfo()).commitText("qz", 1);
        // 2000 ms after the text arrives the delayed search is due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil(() -> texts(fragment().recyclerView).contains("No games found"));
        assertEquals("qz", server.requests("user/v1/game/search").get(0).param("keyword", ""));
        assertEquals(View.GONE, fragment().ivLoading.getVisibility());
    }

    @Test
    public void aFailedSearchShowsTheEmptyView() throws Exception {
        // Set after setUp, so the hot list has loaded but the search request fails.
        System.setProperty("cloudgame.server", "http://127.0.0.1:9");
        type("S", "K");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // A failed request must end on the same empty view as a search that found nothing, with
        // loading hidden.
        waitUntil(() -> texts(fragment().recyclerView).contains("No games found"));
        assertEquals(View.GONE, fragment().ivLoading.getVisibility());
    }

    @Test
    public void okOnAResultOpensTheConnectScreenWithThatGame() throws Exception {
        type("S", "K");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitUntil(() -> texts(fragment().recyclerView).contains("Sky Pilot"));
        // The first child of the list is the first result tile.
        View tile = fragment().recyclerView.getChildAt(0);
        tile.requestFocus();
        // The centre key, as a remote's OK, is sent to the activity while the tile holds focus.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(ConnectActivity.class.getName(), intent.getComponent().getClassName());
        // The game travels to the connect screen as a parcelable extra named extra_bean.
        assertEquals("Sky Pilot", ((GameBean) intent.getParcelableExtra("extra_bean")).getGame_name());
    }

    @Test
    public void guideLinkOpensTheWebPageScreen() {
        fragment().fllGuide.performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The guide address is passed to the web page screen as the extra_url string.
        assertEquals("https://tv.example/guide.html", intent.getStringExtra("extra_url"));
    }

    @Test
    public void backDeletesTheLastCharacterAndLeavesOnlyWhenTheTextIsEmpty() {
        type("S", "K");
        // With text present, Back deletes the last character and does not leave.
        back();
        assertEquals("S", search.mDataBinding.etContent.getText().toString());
        back();
        assertEquals("", search.mDataBinding.etContent.getText().toString());
        // Emptying the text with Back must not finish the screen.
        assertFalse(search.isFinishing());
        // Only a Back pressed on empty text finishes the activity.
        back();
        assertTrue(search.isFinishing());
    }

    @Test
    public void deleteRemovesTheLastCharacterAndClearBringsBackTheHotList() throws Exception {
        // Delete removes one character, so SKY becomes SK.
        type("S", "K", "Y", "Delete");
        assertEquals("SK", search.mDataBinding.etContent.getText().toString());
        type("Clear");
        assertEquals("", search.mDataBinding.etContent.getText().toString());
        // 3000 ms is past the 2 s delay, yet clearing leaves empty text, which must not trigger a
        // search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, searches());
        // Clearing swaps the adapter back to the home screen's and shows the hot panel again.
        assertTrue(fragment().recyclerView.getAdapter() instanceof HomeAdapter);
        assertEquals(View.VISIBLE, fragment().llHotSearch.getVisibility());
        waitUntil(() -> texts(fragment().recyclerView).contains("Star Racer"));
    }
}
