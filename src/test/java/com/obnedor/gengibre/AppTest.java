/*
 * Drives Splash and MainActivity through Robolectric to check the user-facing flow. The splash
 * shows an interstitial and opens the main screen when the ad closes or fails to load. The main
 * screen has two tabs, a banner, an exit ad followed by a confirm dialog, and a privacy link. The
 * text tab routes outside links to other apps and shows an ad on every third page click. Ad loads
 * are answered by a task posted to the main looper, and a Dialog reports its dismissal through a
 * message there, so tests call idle() after acting on ads.
 */
package com.obnedor.gengibre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import com.google.android.gms.measurement.AppMeasurement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A local asset page used as an in-app link; the text tab's client must let the WebView load
     * it itself.
     */
    private static final String PAGE = "file:///android_asset/www/cha.html";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper now instead of leaving them pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastEvent() {
        // A null bundle leaves the instance's on/off flag untouched, so reading the name has no
        // side effect.
        return AppMeasurement.a(app, null).getLastEventName();
    }

    private static Dialog shownDialog() {
        // getLatestDialog still returns a dialog after it is dismissed, hence the isShowing check;
        // null means nothing is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void assertOpensMain(Activity splash) {
        // getNextStartedActivity removes the intent it returns, so a second call sees only a later
        // start. The splash must also be finishing rather than left behind.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static WebView tab(MainActivity main, Class<?> type) {
        // Looks among the fragments the activity's fragment manager holds; each tab's root view is
        // taken to be its WebView, as WebTab2Fragment's is.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) return (WebView) tab.getView();
        }
        throw new AssertionError("no " + type);
    }

    // Job 1: splash.

    @Test
    public void launcherEntryShowsTheAdAndClosingItOpensTheMainScreenWithTwoTabs() {
        // The intent the package manager builds for the app's launcher entry, so the manifest
        // decides which activity starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // Setting up the splash must already have set the current screen name.
        assertEquals("TelaSplash", AppMeasurement.a(app, null).getCurrentScreenName());
        // Nothing has been started while the ad shows; peek leaves any intent in place.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shownDialog().dismiss();
        idle();
        // Peeked rather than taken, so assertOpensMain can still take and check it.
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertOpensMain(splash);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, ((TabLayout) main.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void withNoNetworkTheAdFailsAndTheMainScreenOpens() {
        // With no active network the ad request answers with a network error. No ad dialog ever
        // appears, and the splash must open the main screen straight away.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        assertNull(shownDialog());
        assertOpensMain(splash.get());
        splash.pause();
    }

    @Test
    public void closingAnAdThatCoveredTheSplashOpensTheMainScreenOnce() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // A real interstitial is a screen of its own: the splash pauses under it and resumes as it closes.
        splash.pause().resume();
        // Closing the ad after that pause and resume must still open the main screen.
        shownDialog().dismiss();
        idle();
        assertOpensMain(splash.get());
        // assertOpensMain took the first start, so any second start of the main screen would show
        // up here.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashAndComingBackOpensTheMainScreen() {
        // Pausing and resuming the splash without closing any ad must also open the main screen.
        assertOpensMain(Robolectric.buildActivity(Splash.class).setup().pause().resume().get());
    }

    // Jobs 2 to 6, 8: the main screen.

    @Test
    public void tappingATabTurnsThePagerAndLogsItsScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        // The tab views are children of the TabLayout's first child, so index 1 is the second tab.
        ViewGroup tabViews = (ViewGroup) ((TabLayout) main.findViewById(R.id.tabs)).getChildAt(0);
        tabViews.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // Each tab click must both move the pager and log that tab's screen name as the last
        // event.
        assertEquals("TelaAudio", lastEvent());
        tabViews.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("TelaTexto", lastEvent());
    }

    @Test
    public void theBannerAndTheAudioTabShow() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // AdView starts GONE and turns VISIBLE only when its load succeeds, so this checks that
        // the banner load was made and answered.
        assertEquals(View.VISIBLE, main.findViewById(R.id.adView).getVisibility());
        assertEquals(main.getString(R.string.aba_2_url), shadowOf(tab(main, WebTab2Fragment.class)).getLastLoadedUrl());
    }

    /**
     * Walks the exit path: back shows the exit ad, and closing it and idling brings up the exit
     * AlertDialog. The given button is then pressed, with a final idle so its action runs.
     */
    private static void backCloseTheAdAndAnswer(MainActivity main, int button) {
        main.onBackPressed();
        shownDialog().dismiss();
        idle();
        ((AlertDialog) shownDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void backShowsTheExitAdThenTheExitDialogWhoseYesFinishes() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        backCloseTheAdAndAnswer(main, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noStaysAndASecondBackLeaves() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        backCloseTheAdAndAnswer(main, DialogInterface.BUTTON_NEGATIVE);
        // After the negative answer the activity stays. The next back must finish it at once, with
        // no ad or dialog first.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void privacyPolicyOpensInABrowserAndTheMenuInflates() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.politica).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent must carry exactly this URL, percent-encoding included.
        assertEquals("https://privacy-policy.example/p%C3%A1gina-inicial", browser.getDataString());

        // A PopupMenu supplies an empty Menu to pass in; the activity must accept it and add no
        // items.
        Menu menu = new PopupMenu(main, main.findViewById(R.id.politica)).getMenu();
        assertTrue(main.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
    }

    // Job 7: the text tab.

    @Test
    public void textTabLoadsItsPageAndRoutesOutsideLinksToOtherApps() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WebView web = tab(main, TextFragment.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertEquals(main.getString(R.string.aba_1_url), shadowOf(web).getLastLoadedUrl());
        for (String url : new String[] {"whatsapp://send?text=Oi", "market://details?id=x", "mailto:a@example.com",
                "http://www.facebook.com/x", "https://play.google.com/store/apps"}) {
            // Each URL leaves the app: the client must return true and start an ACTION_VIEW intent
            // with the same URL. Each getNextStartedActivity takes its own intent, so every
            // iteration checks a fresh one.
            assertTrue(url, client.shouldOverrideUrlLoading(web, url));
            Intent sent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            assertEquals(url, sent.getDataString());
        }
        // The local page is not overridden, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, PAGE));
    }

    @Test
    public void withNoAppForALinkTheTabStaysAndWhatsappShowsAToastAndLogsTheFailure() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // With this on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, which is every link here.
        shadowOf(app).checkActivities(true);
        WebView web = tab(main, TextFragment.class);
        for (String url : new String[] {"market://details?id=x", "mailto:a@example.com", "http://www.facebook.com/x", "https://play.google.com/x"}) {
            // The client must still report each link as handled even though no app can open it.
            assertTrue(url, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        }
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "whatsapp://send?text=Oi"));
        // The WhatsApp link, with no app to take it, must show this toast and log this failure
        // event.
        assertEquals("Install WhatsApp", ShadowToast.getTextOfLatestToast());
        assertEquals("FalhouSemZap", lastEvent());
    }

    @Test
    public void everyThirdPageClickShowsTheReadyAdAndANewOneLoadsWhenItCloses() {
        WebView web = tab(Robolectric.setupActivity(MainActivity.class), TextFragment.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Page clicks are counted across rounds: clicks 1 and 2 show nothing and click 3 shows the
        // ad, then clicks 4, 5 and 6 repeat that.
        for (int round = 0; round < 2; round++) {
            client.shouldOverrideUrlLoading(web, PAGE);
            client.shouldOverrideUrlLoading(web, PAGE);
            assertNull(shownDialog());
            client.shouldOverrideUrlLoading(web, PAGE);
            // Closing the ad and idling lets the replacement load be answered. g.c() shows nothing
            // unless an ad is loaded and clears that flag when it shows, so the second round's ad
            // needs that new load.
            shownDialog().dismiss();
            idle();
        }
    }

    @Test
    public void backWalksThePageHistory() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WebView web = tab(main, TextFragment.class);
        // History holds two entries, aba_1_url then PAGE, so one back should return to aba_1_url.
        shadowOf(web).pushEntryToHistory(main.getString(R.string.aba_1_url));
        shadowOf(web).pushEntryToHistory(PAGE);
        // Robolectric's WebView hands key events to no listener, so the test presses back on the one that is set.
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(web, "getListenerInfo"), "mOnKeyListener");
        // Back must be consumed, returning true, and move the WebView to the previous history
        // entry.
        assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.aba_1_url), web.getUrl());
    }
}
