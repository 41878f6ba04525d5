/*
 * Drives the in-app web page screen against the stub server that each test starts and stops. Every
 * test opens the same page path, finds the WebView nested in the wrapper view, and waits until
 * Robolectric's shadow reports a loaded URL. It then calls the JavaScript bridge registered as
 * "nice" by reflection, as the page's script would. Results are read back from the shadow's last
 * loaded URL, where the bridge's callbacks land as javascript: URLs, from the title bar's action
 * container, or from the share callbacks the stub server records.
 */
package com.quaronia.main.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.quaronia.main.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Method;

import start.Screens;
import stubserver.StubServer;

/** An http link of the site opens the in-app web page; its "nice" bridge answers the page's getUserInfo call. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebViewActivityV2Test {
    /**
     * The path is used both to open the screen through Screens.open and to check the loaded URL,
     * which is the stub host followed by this path.
     */
    private static final String PAGE = "/help/faq.html";

    @Before
    public void startServer() throws Exception {
        // Screens.serve may throw, which is why each setup declares Exception.
        Screens.serve();
    }

    @After
    public void stopServer() {
        Screens.stop();
    }

    @Test
    public void thePageLoadsAndTheBridgeHandsItTheUser() throws Exception {
        // Logging in gives the bridge a user to report, and the nickname the callback must carry
        // belongs to this account on the stub server.
        Screens.logIn("13800000002");
        // Idling lets the log-in's queued work run before the start queue is cleared.
        Screens.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // screens the log-in's late answers start
        Activity page = Screens.open(PAGE);
        assertTrue(page instanceof WebViewActivityV2);
        // The WebView is a descendant of the wrapper, not the wrapper itself, so the tree is
        // searched; a null result would fail at the next shadowOf.
        WebView web = webView(Screens.view(page, R.id.webview_wrapper));
        // The looper is paused, so the URL stays null until the posted load has run; polling
        // covers that delay.
        assertTrue("the page is loaded", Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        assertEquals("http://www.app-host.example" + PAGE, shadowOf(web).getLastLoadedUrl());

        // The page's script calls nice.invoke(...) with an action and the name of its callback.
        Object bridge = shadowOf(web).getJavascriptInterface("nice");
        // getMethod finds only public methods, so invoke must be public. setAccessible still
        // allows the call when the bridge's class itself is not public.
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // The bridge is called on the test thread rather than from a page script, and its answer
        // arrives asynchronously.
        invoke.invoke(bridge, "{\"action\":\"getUserInfo\",\"callback\":\"onUser\"}");
        // The answer is delivered by loading a javascript: URL that calls window['onUser']. The
        // last loaded URL must therefore start with that call and also contain the user's
        // nickname.
        assertTrue("the callback gets the user", Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:window['onUser']")
                && shadowOf(web).getLastLoadedUrl().contains("小周")));
    }

    @Test
    public void theDefaultShareButtonStaysBesideThePagesRightItems() throws Exception {
        Activity page = Screens.open(PAGE);
        WebView web = webView(Screens.view(page, R.id.webview_wrapper));
        assertTrue("the page is loaded", Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));

        Object bridge = shadowOf(web).getJavascriptInterface("nice");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // Setting show_default_share to "yes" asks the bridge to keep its own share button next to
        // the page's right item.
        invoke.invoke(bridge, "{\"action\":\"configRightItems\",\"callback\":\"onItem\",\"params\":"
                + "{\"right_items\":[{\"title\":\"订单\"}],\"show_default_share\":\"yes\"}}");
        ViewGroup actions = Screens.view(page, R.id.titlebar_action_container);
        assertTrue("the page's item is shown", Screens.waitFor(() -> Screens.shows(actions, "订单")));
        boolean share = false;
        // share becomes true if at least one child of the container is an ImageButton, whatever
        // its position.
        for (int i = 0; i < actions.getChildCount(); i++) share |= actions.getChildAt(i) instanceof ImageButton;
        assertTrue("the share button is shown beside it", share);
    }

    @Test
    public void anItemTitleWithAnApostropheReachesThePageWhole() throws Exception {
        Activity page = Screens.open(PAGE);
        WebView web = webView(Screens.view(page, R.id.webview_wrapper));
        assertTrue("the page is loaded", Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));

        Object bridge = shadowOf(web).getJavascriptInterface("nice");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // The apostrophe matters because the callback's argument is written into a javascript: URL
        // whose callback name is itself quoted with single quotes.
        invoke.invoke(bridge, "{\"action\":\"configRightItems\",\"callback\":\"onItem\",\"params\":"
                + "{\"right_items\":[{\"title\":\"Today's orders\"}]}}");
        ViewGroup actions = Screens.view(page, R.id.titlebar_action_container);
        assertTrue("the page's item is shown", Screens.waitFor(() -> Screens.shows(actions, "Today's orders")));
        // Clicking the item makes the bridge call the page's onItem callback with that item's
        // data.
        Screens.withText(actions, "Today's orders").performClick();
        String prefix = "javascript:window['onItem'](";
        assertTrue("the page's callback is called", Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith(prefix)));
        String script = shadowOf(web).getLastLoadedUrl();
        // The argument is one string literal whose text is the page's JSON, title included.
        String literal = script.substring(prefix.length(), script.lastIndexOf(");"));
        // Wrapping the literal in brackets lets JSONArray parse it as one string and undo its
        // escaping. The resulting text is then parsed as JSON, so params.title can be compared
        // with the title sent in.
        JSONObject arg = new JSONObject(new JSONArray("[" + literal + "]").getString(0));
        assertEquals("Today's orders", arg.getJSONObject("params").getString("title"));
    }

    @Test
    public void aShareToOneChannelIsReportedAsThePagesShare() throws Exception {
        Activity page = Screens.open(PAGE);
        WebView web = webView(Screens.view(page, R.id.webview_wrapper));
        assertTrue("the page is loaded", Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));

        // the page shares to WeChat friends only, so that share starts without the share sheet
        Object bridge = shadowOf(web).getJavascriptInterface("nice");
        Method invoke = bridge.getClass().getMethod("invoke", String.class);
        invoke.setAccessible(true);
        // The name field selects a single channel, and share_id is the value the server's record
        // must end with.
        invoke.invoke(bridge, "{\"action\":\"share\",\"callback\":\"onShare\",\"params\":"
                + "{\"name\":\"friend\",\"title\":\"FAQ\",\"url\":\"http://www.app-host.example/help/faq.html\",\"share_id\":\"77\"}}");
        // The server keeps each reported share as one string, made of an h5 prefix, the channel
        // picked for the name, and the share_id 77.
        assertTrue("the page's share is reported", Screens.waitFor(() -> StubServer.store().shareCallbacks().contains("h5:wechat_contact:77")));
    }

    /**
     * This is a depth-first search that returns the first WebView found, counting the view itself,
     * or null when the tree holds none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
