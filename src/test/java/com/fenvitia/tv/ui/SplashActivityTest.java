/*
 * Exercises the splash screen's consent flow. With isAgreeRule removed from KvStorage, the screen
 * shows a non-cancelable AgreementDialog whose buttons do one of three things: store consent and
 * go home, close the app, or open the user and privacy pages in WebViewActivity. Each test removes
 * the flag first because KvStorage.INSTANCE is shared across tests. The agreement helper idles the
 * main looper before searching the fragment manager, and returns null when no dialog was added.
 */
package com.fenvitia.tv.ui;

import android.content.Intent;
import android.os.Looper;

import com.fenvitia.tv.ui.dialog.AgreementDialog;
import com.fenvitia.tv.ui.home.HomeActivity;
import com.fenvitia.tv.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.KvStorage;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private AgreementDialog agreement(SplashActivity activity) {
        // Fragment transactions run on the main looper; without idling, the dialog may not be in
        // the manager yet.
        shadowOf(Looper.getMainLooper()).idle();
        return (AgreementDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AgreementDialog).findFirst().orElse(null);
    }

    @Test
    public void agreeStoresConsentAndLaterStartsGoStraightHome() {
        KvStorage.INSTANCE.remove("isAgreeRule");
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AgreementDialog dialog = agreement(first);
        assertNotNull(dialog);
        assertFalse(dialog.isCancelable());

        dialog.mDataBinding.btnAgree.performClick();
        assertTrue(KvStorage.INSTANCE.getBoolean("isAgreeRule", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        // A second SplashActivity after consent must skip the dialog and start HomeActivity
        // directly, which shows the stored flag is read at launch.
        ActivityController<SplashActivity> later = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(agreement(later.get()));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheAppWithoutConsent() {
        KvStorage.INSTANCE.remove("isAgreeRule");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        agreement(activity).mDataBinding.btnCancel.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(KvStorage.INSTANCE.getBoolean("isAgreeRule", false));
        // A null next activity means cancel only finishes the screen and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreementLinksOpenTheWebPageScreenOnTheServer() throws Exception {
        KvStorage.INSTANCE.remove("isAgreeRule");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AgreementDialog dialog = agreement(activity);
        dialog.mDataBinding.btnUserAgreement.performClick();
        Intent user = shadowOf(activity).getNextStartedActivity();
        dialog.mDataBinding.btnPrivacyAgreement.performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("https://tv.example/ua.html", user.getStringExtra("extra_url"));
        assertEquals("https://tv.example/tv.html", privacy.getStringExtra("extra_url"));

        try (StandInServer server = new StandInServer(0).start()) {
            System.setProperty("cloudgame.server", server.url());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, user).setup().get();
            assertEquals(server.url() + "/ua.html", shadowOf(page.mDataBinding.webView).getLastLoadedUrl());
        } finally {
            // try-with-resources closes the server and finally clears the property, so later tests
            // do not load pages from a closed address.
            System.clearProperty("cloudgame.server");
        }
    }
}
