/*
 * Exercises R1's static helpers under Robolectric after joining them the way a licence-checked
 * activity does. Every test goes through started(), which first replaces the app's signing
 * certificate and then calls R1.initNotShowAd, so all of them run with the licence check refusing.
 * House-ad behaviour is steered by swapping R1.rd for a Random whose nextInt returns a fixed
 * value. Results are read from shadow toasts, dialogs, started intents, preferences and network
 * state.
 */
package com.google.android.gms.on;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class R1Test {

    /** The host's part: a real device always reports the installed app's signature; this one is not the licensed key. */
    static void signWithForeignKey() {
        // Overwrites the signatures that the shadow package manager reports for this app, so a
        // signature check sees only this one certificate.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0102030405")};
    }

    /** A game's activity joining R1 the way AA does, behind the licence check. */
    private static Activity started() {
        signWithForeignKey();
        // setup() drives the activity through create, start and resume before R1 is given it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        R1.initNotShowAd(activity);
        return activity;
    }

    private static void draw(final int value) {
        // Swapping the shared generator makes each draw fixed; nextInt ignores its bound, so the
        // value has to fit whatever range R1 asks for.
        R1.rd = new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void licenceCheckRefusesForeignSignature() {
        Activity activity = started();
        assertTrue(activity.isFinishing());
        assertNull(R1.interstitial);
    }

    @Test
    public void showMessageShowsLongToast() {
        started();
        R1.showMessage("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        // Besides the text, the duration is checked, so a short toast would fail.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void showMoreGameOpensStorePage() {
        Activity activity = started();
        // The store page opens as a VIEW intent started from the activity handed to R1.
        R1.showMoreGame();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", intent.getDataString());
    }

    @Test
    public void haveInternetNeedsConnectedActiveNetwork() {
        Activity activity = started();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default shadow network counts as connected, while a disconnected Wi-Fi network and a
        // missing active network both count as offline.
        assertTrue(R1.haveInternet(activity));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(R1.haveInternet(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(R1.haveInternet(activity));
    }

    @Test
    public void houseAdNeedsInternet() {
        Activity activity = started();
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        R1.showHouseAd();
        // With no network, the test expects the firstTime preference to stay unwritten.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("firstTime"));
    }

    @Test
    public void houseAdShowsFromSecondCallOnLowDraw() {
        Activity activity = started();
        // On the first call even a low draw of 10 shows nothing and only sets firstTime to false.
        draw(10);
        R1.showHouseAd();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("firstTime", true));
        assertNull(ShadowDialog.getLatestDialog());

        // From the second call a draw of 50 still shows nothing while 49 shows the dialog, so the
        // cut-off lies between those two values.
        draw(50);
        R1.showHouseAd();
        assertNull(ShadowDialog.getLatestDialog());

        draw(49);
        R1.showHouseAd();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's content holds one layout whose first child is the WebView and whose second
        // is the close button.
        ViewGroup rlMain = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        WebView wv = (WebView) rlMain.getChildAt(0);
        assertEquals("http://studio.example/moregame/fad.php?id=0", shadowOf(wv).getLastLoadedUrl());

        // Store details links are caught and reopened as a market-scheme intent with the same id,
        // while other links return false and start nothing.
        assertTrue(wv.getWebViewClient().shouldOverrideUrlLoading(wv, "https://play.google.com/store/apps/details?id=game"));
        assertEquals("market://details?id=game", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(wv.getWebViewClient().shouldOverrideUrlLoading(wv, "http://studio.example/other"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((Button) rlMain.getChildAt(1)).performClick();
        // Clicking the layout's second child dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
