/*
 * Robolectric tests cover the start screen's consent dialog and the agreement pages it links to.
 * Ticking the box and agreeing stores consent through SPUtils and closes the dialog. MainActivity
 * then starts only after later(1000). A later launch with consent already stored opens no new
 * dialog.
 */
package com.brabevel.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.brabevel.diary.Activitty.MainActivity;
import com.brabevel.diary.Activitty.SplashActivity;
import com.brabevel.diary.Activitty.WebViewActivity;
import com.brabevel.diary.Utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @Test
    public void consentIsAskedOnceThenMainOpensASecondAfterTheAd() {
        SplashActivity splash = launch(SplashActivity.class, null);
        Dialog consent = dialog();
        // Agreeing with the box unticked only warns: the dialog stays open and nothing is stored.
        consent.findViewById(R.id.id_agreement).performClick();
        assertEquals("请先阅读并勾选《服务协议》和《隐私政策》", toast());
        assertTrue(consent.isShowing());
        assertFalse(SPUtils.getBooleanData(splash));

        ((CheckBox) consent.findViewById(R.id.id_radiobutton)).setChecked(true);
        consent.findViewById(R.id.id_agreement).performClick();
        idle();
        assertTrue(SPUtils.getBooleanData(splash));
        assertFalse(consent.isShowing());
        // Nothing starts at once; MainActivity follows only after later(1000), and the splash
        // finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        later(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity next = launch(SplashActivity.class, null);
        // The count is still the first launch's single dialog, so stored consent skips the dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        later(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        SplashActivity splash = launch(SplashActivity.class, null);
        dialog().findViewById(R.id.id_server).performClick();
        assertPage(splash, "《服务协议》", "file:///android_asset/server.html");
        dialog().findViewById(R.id.id_private).performClick();
        assertPage(splash, "《隐私政策》", "https://www.app-vendor.example/download/diary/private.html");
    }

    /**
     * Launches the page from the intent the splash started, then checks its title text and the URL
     * the WebView loaded. Title bar index 0 must finish the page.
     */
    private static void assertPage(Activity from, String title, String url) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewActivity page = launch(WebViewActivity.class, intent);
        assertEquals(title, title(page.getWindow().getDecorView()));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
        bar(page.getWindow().getDecorView(), 0);
        assertTrue(page.isFinishing());
    }
}
