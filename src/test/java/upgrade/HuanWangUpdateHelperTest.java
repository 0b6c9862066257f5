/*
 * Binds the upgrade helper to the app store's upgrade service under Robolectric, then checks three
 * things: the connect callback fires, the helper reports the service bound, and checkUpgrade gives
 * null. The shadow application is first told which component and binder answer a bind for the
 * store's action and package. The main looper is then idled so the connection is delivered before
 * the asserts.
 */
package upgrade;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.huan.appstore.third.IThirdUpgradeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app store's upgrade service (its stand-in) bound as the helper binds it: it reports no upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class HuanWangUpdateHelperTest {

    @Test
    public void theAppStoreReportsNoUpgrade() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.huan.appstore.third.ThirdUpgradeService").setPackage("com.tcl.appmarket2"),
                new ComponentName("com.tcl.appmarket2", "ThirdUpgradeService"), new IThirdUpgradeService.Stub());
        HuanWangUpdateHelper helper = new HuanWangUpdateHelper();
        // A one-element array lets the lambda set a flag, since captured locals must be
        // effectively final.
        boolean[] connected = {false};
        helper.init(app, () -> {
            connected[0] = true;
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        assertTrue(helper.isServiceBound());
        // runBlocking drives the suspend function from Java by handing checkUpgrade the
        // coroutine's continuation.
        assertNull(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> helper.checkUpgrade(continuation)));
    }
}
