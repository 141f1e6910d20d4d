/*
 * Static helper shared by the app's activities. init stores the activity and checks the app's
 * signing certificate. On a match it builds an interstitial that shows itself as soon as it loads,
 * requests one at once and schedules mHandler. The other helpers read the static mActivity,
 * interstitial and adRequest, so init or initNotShowAd must run first, or those fields are null.
 * showHouseAd, showMoreGame and showMessage add a web dialog, a store page and a toast.
 */
package com.google.android.gms.on;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class R1 {

    public static RelativeLayout rlMain;
    public static Activity mActivity;
    /**
     * Set true by init or initNotShowAd only when a signing certificate's digest matches, and
     * reset to false at the start of each call.
     */
    static boolean isOk;
    /**
     * String flag read by mHandler: only the exact text "true" makes it reschedule itself.
     */
    public static String repeat = "false";
    /**
     * Delay in milliseconds, kept as decimal text and parsed with Integer.parseInt each time it is
     * used; text that is not an integer throws NumberFormatException.
     */
    public static String adTime = "0";

    static boolean firstTime;
    static SharedPreferences settings;
    static Random  rd = new Random();
    public static String bigAdID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    static InterstitialAd interstitial;
    static AdRequest adRequest;

    /**
     * Created on the thread that loads R1, which needs a Looper. Each message requests an ad while
     * the activity has window focus, and with repeat "true" it queues the next message after
     * adTime ms.
     */
    public static Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Without focus this message makes no request, so the listener shows no ad for this
            // tick.
            if (mActivity.hasWindowFocus()) {
                interstitial.loadAd(adRequest);
            }
            if (repeat.equals("true")) {
                mHandler.sendEmptyMessageDelayed(0,
                        Integer.parseInt(adTime));
            }

        }

    };

    // Invoke displayInterstitial() when you are ready to display an interstitial.
    public static void displayInterstitial() {
        // Shows only a finished ad; if none is loaded the call does nothing, and the onAdLoaded
        // listener calls it again once loading ends.
        if (interstitial
                .isLoaded()) {
            interstitial.show();
        }
    }

    public static void showMessage(final String msg) {
        // Before init, mActivity is null and the toast is skipped silently.
        if(mActivity != null) {

            // Posting through runOnUiThread lets this be called from any thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    public static void showHouseAd() {
        // With no connected network the house ad is skipped entirely, including the first-run
        // bookkeeping below.
        if (!haveInternet(mActivity))
            return;
        // Check Shared Preference
        settings = PreferenceManager.getDefaultSharedPreferences(mActivity);
        firstTime = settings.getBoolean("firstTime", true);
        // On the first call after install, the stored flag is cleared and nothing is shown, so the
        // dialog can appear only from the second call on.
        if (firstTime) {
            SharedPreferences.Editor edit = settings.edit();
            edit.putBoolean("firstTime", false);
            edit.commit();
            return;
        }
        // nextInt(100) yields 0..99, so values 0..49, half the calls on average, open the dialog.
        int randomNumber = rd.nextInt(100);

        if (randomNumber < 50) {

            // This local rlMain shadows the static field, which stays untouched.
            final RelativeLayout rlMain = new RelativeLayout(mActivity);
            final Button btClose = new Button(mActivity);
            btClose.setText("Close");
            btClose.setBackgroundColor(Color.BLUE);
            btClose.setTextSize(20);
            final Dialog adDialog = new Dialog(mActivity,
                    android.R.style.Theme_Light);
            adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            WebView wv = new WebView(mActivity);
            wv.loadUrl("http://studio.example/moregame/fad.php?id=0");
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("https://play.google.com/store/apps/")) {
                        url = url.replace("https://play.google.com/store/apps/", "market://");
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mActivity.startActivity(i);
                        return true;
                    }
                    return false;
                }
            });
            btClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adDialog.dismiss();
                }
            });
            // The button is added after the WebView so it draws on top of it, at the
            // RelativeLayout's default top-left position.
            rlMain.addView(wv);
            rlMain.addView(btClose);
            rlMain.setPadding(5, 5, 5, 5);
            adDialog.setContentView(rlMain);
            adDialog.show();
        }
    }

    public static void showMoreGame() {
       // Goes through openBrowser, so mActivity must already be set by init.
       openBrowser(mActivity, "https://play.google.com/store/apps/developer?id=Example+Developer");
    }

    public static void openBrowser(Context context, String url) {
        // ACTION_VIEW lets the system pick a handler; if none exists, startActivity throws
        // ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(browserIntent);
    }

    public static void init(final Activity activity) {
        // isOk becomes true only if some signing certificate's SHA digest, Base64-encoded,
        // contains the fixed substring. A missing package or digest algorithm leaves it false.
        isOk = false;
        mActivity = activity;
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getApplication().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                if (Base64.encodeToString(md.digest(), 0).contains(
                        "l6T2GoB67q2R5ro5"))
                    isOk = true;
            }

        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        // A mismatch finishes the activity and skips all ad setup, leaving interstitial null for
        // later calls.
        if (!isOk)
            mActivity.finish();
        else {
            adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(mActivity);
            interstitial.setAdUnitId(bigAdID);
            // Each ad that loads successfully is shown at once by this listener, so every loadAd
            // in this class leads straight to a display.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    displayInterstitial();
                }
            });

                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        interstitial.loadAd(adRequest);
                    }
                });

            // The first handler message follows after adTime ms, whether or not repeat is "true";
            // the default "0" sends it immediately.
            mHandler.sendEmptyMessageDelayed(0, Integer.parseInt(adTime));
        }
    }

    public static void initNotShowAd(final Activity activity) {
        isOk = false;
        // keep the interstitial that init() already set up, and may be loading, for this activity
        boolean keepInterstitial = activity == mActivity && interstitial != null;
        mActivity = activity;
        try {
            PackageInfo info = mActivity.getPackageManager().getPackageInfo(
                    mActivity.getApplication().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                if (Base64.encodeToString(md.digest(), 0).contains(
                        "l6T2GoB67q2R5ro5"))
                    isOk = true;
            }

        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
        // Unlike init, this requests no ad and does not schedule mHandler. It builds a new
        // interstitial only when the activity changed or none existed.
        if (!isOk)
            mActivity.finish();
        else if (!keepInterstitial) {
            adRequest = new AdRequest.Builder().build();
            interstitial = new InterstitialAd(mActivity);
            interstitial.setAdUnitId(bigAdID);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    displayInterstitial();
                }
            });
        }
    }

    /**
     * Only requests the load on the UI thread; the onAdLoaded listener does the display.
     * interstitial must already exist.
     */
    public static void showAd() {
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                interstitial.loadAd(adRequest);
            }
        });
    }

    public static void testInt(int a) {
    }

    /**
     * getActiveNetworkInfo returns null when no network is active, so both that case and a network
     * that is not connected give false.
     */
    public static boolean haveInternet(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            return false;
        }

        return true;
    }

}
