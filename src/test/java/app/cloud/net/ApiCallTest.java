/*
 * Robolectric test of the shared failure handling. Each call runs against a local StandInServer
 * named by a system property. The call helper turns the outcome into a list and steps the main
 * looper until onComplete. The test covers three failures in order: a server error message, an
 * unauthorised answer and an unreachable server. Each time it checks the text the callback
 * received and the toast shown.
 */
package app.cloud.net;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvitia.tv.bean.HttpResBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.common.KvStorage;
import app.net.api.MsgApi;
import app.net.api.UserApi;
import cn.lingwoyun.tv.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What a screen's callback gets and shows when a call of the TV API fails. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {
    private StandInServer server;
    private final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and url() reports the one chosen.
        server = new StandInServer(0).start();
        // Set before each test and cleared in tearDown, so no later test inherits this server's
        // address.
        System.setProperty("cloudgame.server", server.url());
        // No stored token, so each call goes out logged out.
        KvStorage.INSTANCE.remove("token");
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("cloudgame.server");
    }

    /** Runs the call to its end; seen gets "result" or the failure's message. */
    private <T> void call(ApiCall<HttpResBean<T>> call) throws InterruptedException {
        // Cleared first, so each assertion sees only the outcome of this one call.
        seen.clear();
        // An array, so the anonymous callback can change a flag the enclosing method reads.
        boolean[] done = {false};
        call.enqueue(new HttpCallback<T>(null, false, true) {
            @Override
            public void handleResult(T value) {
                seen.add("result");
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The parent's failure handling runs first; the toasts this test checks come from
                // there.
                super.onFailure(throwable);
                seen.add(throwable.getMessage());
            }

            @Override
            public void onComplete() {
                // The parent runs first, so the done flag is set only after all the base class's
                // completion work.
                super.onComplete();
                done[0] = true;
            }
        });
        // The 15-second limit makes a call that never completes fail the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 15000;
        while (!done[0]) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Advancing the main looper runs callbacks posted there, and the short sleep gives the
            // network thread time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text from the toast's view, so a toast without a view would throw instead of
        // returning null.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anErrorAnswerShowsTheServersMessageAnUnauthorisedOneNothingAndNoServerTheCommonText() throws Exception {
        call(RetrofitClient.INSTANCE.createService(MsgApi.class).getMsgDetail(999));
        assertEquals(List.of("message not found"), seen);
        assertEquals("message not found", toast());

        // The toast is reset so the next call's check does not see the toast from the first call.
        ShadowToast.reset();
        call(RetrofitClient.INSTANCE.createService(UserApi.class).getUserInfo());
        // The unauthorised call reaches onFailure with an empty message and shows no toast.
        assertEquals(List.of(""), seen);
        assertNull(toast());

        // With the server closed the call cannot connect, so both the callback and the toast get
        // the common api_error text.
        server.close();
        call(RetrofitClient.INSTANCE.createService(MsgApi.class).getMsgDetail(1));
        String common = RuntimeEnvironment.getApplication().getString(R.string.api_error);
        assertEquals(List.of(common), seen);
        assertEquals(common, toast());
    }
}
