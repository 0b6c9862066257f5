/*
 * Robolectric tests of the recharge screen against a local StandInServer, which cloudgame.server
 * points to. setUp opens HomeActivity, clicks the recharge entry and builds PayActivity from the
 * intent that the click started. Helpers reach the banner's ViewPager inside PayFragment, decode
 * the QR bitmap shown on a page with ZXing, and compare its text with the server's newest order
 * number. Poll counts come from the server's record of requests to user/v1/login/messages.
 * tearDown destroys every opened activity, closes the server and clears the property.
 */
package com.fenvitia.tv.ui.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvitia.tv.ui.home.HomeActivity;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.lingwoyun.tv.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.Waits.waitUntil;
import static testutil.Waits.waitUntilNoCallRuns;

/**
 * Recharge from the home screen's recharge entry: the cycle cards in a banner, the selected card's order QR code,
 * polling the order until it is paid (only the stand-in's markPaid pays one), and expired codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private StandInServer server;
    /**
     * Every controller built is kept, the home screen included, so tearDown can pause, stop and
     * destroy each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private PayActivity pay;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(home);
        home.get().mDataBinding.fllRecharge.performClick();
        // Robolectric records the started intent but launches nothing, so the test builds
        // PayActivity from that intent itself.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        opened.add(controller);
        pay = controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        server.close();
        System.clearProperty("cloudgame.server");
    }

    private ViewPager pager() {
        return ((PayFragment) pay.getSupportFragmentManager().findFragmentById(R.id.fl_content))
                .getMDataBinding().banner.getViewPager();
    }

    private View page(int position) {
        // The pager's child index is used as the page position.
        return pager().getChildAt(position);
    }

    /** The text of the QR code shown on the page, or null when it shows none. */
    private String code(int position) {
        ImageView iv = page(position).findViewById(R.id.iv_pay_code);
        Drawable d = iv.getDrawable();
        // Null when the image is hidden or holds something other than a RoundedDrawable, such as a
        // placeholder.
        if (iv.getVisibility() != View.VISIBLE || !(d instanceof RoundedDrawable)) return null;
        Bitmap b = ((RoundedDrawable) d).getSourceBitmap();
        // a code made before the page was laid out has one pixel a module; the view scales it up as this does
        b = Bitmap.createScaledBitmap(b, b.getWidth() * 4, b.getHeight() * 4, false);
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // the image holds nothing but the code; searching it for finder patterns misreads some codes
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                    Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            // A visible image that does not decode fails the test; null is kept for "no code
            // shown".
            throw new AssertionError("not a QR code", e);
        }
    }

    /** The newest order's code, shown on the page. */
    private boolean showsNewestOrder(int position) {
        String order = server.lastOrderNo();
        // The page is checked first because it may not exist yet while the banner is still being
        // filled.
        String code = page(position) == null ? null : code(position);
        // The code must name the server's newest order, so a code left over from an earlier order
        // does not count.
        return order != null && code != null && code.contains("order_no=" + order);
    }

    private int polls() {
        // Each request to this path counts as one poll of the order.
        return server.requests("user/v1/login/messages").size();
    }

    @Test
    public void theCardsShowWithTheDefaultSelectedAndEachSelectedCardGetsItsCode() throws Exception {
        // Waits for three cards, with card 1 showing a code for the newest order.
        waitUntil(() -> pager().getChildCount() == 3 && showsNewestOrder(1));
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Month card", ((TextView) page(1).findViewById(R.id.tv_name)).getText().toString());
        // one order for the default card (goods 2), not one per selection event
        assertEquals(1, server.orderNumbers().size());
        assertTrue(server.requests("user/v1/pay/order").get(0).body.contains("\"goods_id\":2"));

        // Focus goes to the pager so that the D-pad key moves the banner to the next card.
        pager().requestFocus();
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        waitUntil(() -> showsNewestOrder(2));
        assertTrue(server.requests("user/v1/pay/order").get(1).body.contains("\"goods_id\":3"));
        // The card left behind stops showing a code.
        assertNull(code(1));
    }

    @Test
    public void anUnpaidOrderKeepsTheScreenWaiting() throws Exception {
        waitUntil(() -> showsNewestOrder(1));
        int before = polls();
        // Four further polls pass with the screen still open and no toast shown.
        waitUntil(() -> polls() >= before + 4);
        assertFalse(pay.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(showsNewestOrder(1));
    }

    /** An answer for a code that a newer one replaced starts no second poll chain. */
    @Test
    public void aCardChosenWhileAPollIsOutKeepsOnePollChain() throws Exception {
        waitUntil(() -> showsNewestOrder(1));
        // Answers are delayed by 500 ms, so a poll is still out when the card changes.
        server.setDelay("user/v1/login/messages", 500);
        int sent = polls();
        waitUntil(() -> polls() > sent);
        pager().setCurrentItem(2);
        waitUntil(() -> showsNewestOrder(2));
        // The real sleep outlasts the 500 ms delay, so the stale answer has arrived; idle then
        // runs its callback.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        int start = polls();
        // In each round the fake clock moves 3 s, then the delayed answer is awaited and run;
        // exactly three new polls over three rounds shows a single chain, and a second chain would
        // add more.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(700);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(start + 3, polls());
    }

    @Test
    public void anExpiredCodeShowsTheOverlayAndRetryGivesANewOne() throws Exception {
        waitUntil(() -> showsNewestOrder(1));
        String first = server.lastOrderNo();
        View expired = page(1).findViewById(R.id.rl_expire);
        assertEquals(View.GONE, expired.getVisibility());

        // Five minutes of fake time pass, so the code is expected to expire: the overlay shows and
        // its retry button takes focus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertTrue(page(1).findViewById(R.id.btn_expire).isFocused());
        // a poll sent before the expiry may still be on its way: count once it has landed
        waitUntilNoCallRuns();
        int polls = polls();
        // Ten more fake seconds with the count unchanged shows that polling stopped at expiry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(polls, polls());

        page(1).findViewById(R.id.btn_expire).performClick();
        // Retry creates a new order: the newest order number changes and page 1 shows its code.
        waitUntil(() -> !first.equals(server.lastOrderNo()) && showsNewestOrder(1));
        assertEquals(View.GONE, expired.getVisibility());
    }

    @Test
    public void aPaidOrderClosesTheScreenWithTheSuccessToast() throws Exception {
        waitUntil(() -> showsNewestOrder(1));
        // markPaid is asserted to return true for the order just created.
        assertTrue(server.markPaid(server.lastOrderNo()));
        waitUntil(pay::isFinishing);
        assertEquals("充值成功", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString());
    }
}
