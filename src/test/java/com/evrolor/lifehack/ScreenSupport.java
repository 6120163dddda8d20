/*
 * Gives the screen tests shared helpers. start opens a list screen with the category extras the
 * launcher sends. useProxy sends plain HTTP traffic to a local test server through the JVM's proxy
 * properties, and those properties are cleared after each test. waitUntil polls a condition while
 * running the main looper, so the tests can wait for cards that are filled in by background
 * fetches. texts and the card geometry check let tests read what a pager shows without depending
 * on the adapter's types.
 */
package com.evrolor.lifehack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrolor.lifehack.adapter.CardAdapter;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the list screens as the launcher does, and points their HTTP client at a local server. */
public abstract class ScreenSupport {

    static void useProxy(int port) {
        // Only the plain HTTP proxy properties are set, so only clients that honour them are sent
        // to the test server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache, while Robolectric gives every
     * test its own external storage folder: drop the previous test's roots.
     */
    @Before
    public void clearFileProviderRoots() throws Exception {
        // The cache is a private static field, so it is read by reflection and cleared in place;
        // without this, a share in a later test could resolve files under an earlier test's
        // storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    static <T extends Activity> T start(Class<T> screen, String catId, String catName, String color) {
        // The extras use the same keys as the launcher's intents: CATID, catName and color.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("catName", catName);
        intent.putExtra("CATID", catId);
        intent.putExtra("color", color);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time from the first check.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling runs the main-thread callbacks that background work has posted so far, so the
            // condition can see results from other threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The short sleep gives background threads time between checks without spinning.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The texts of every TextView with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // The root is checked before its children, depth first, so the texts come out in the order
        // the views are nested in the tree.
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The card in view is drawn wholly inside its page, raised above and larger than the cards beside it. */
    static void assertCardInViewFitsAndStandsOut(ViewPager pager) {
        CardAdapter cards = (CardAdapter) pager.getAdapter();
        CardView card = cards.getCardViewAt(pager.getCurrentItem());
        View page = (View) card.getParent();
        // Starts from the card's own bounds and maps them through its transform, such as scale,
        // then moves them by its position in the page. For example, a 100x200 card at left 10,
        // scaled by 0.9 about its centre, is drawn from x 15 to 105.
        RectF drawn = new RectF(0, 0, card.getWidth(), card.getHeight());
        card.getMatrix().mapRect(drawn);
        drawn.offset(card.getLeft(), card.getTop());
        assertTrue("card " + drawn + " in a page of " + page.getWidth() + "x" + page.getHeight(), drawn.left >= 0
                && drawn.top >= 0 && drawn.right <= page.getWidth() && drawn.bottom <= page.getHeight());
        // Only neighbours that exist are compared: on page 0 only page 1 is checked, and on the
        // last page only the page before it.
        for (int beside : new int[]{pager.getCurrentItem() - 1, pager.getCurrentItem() + 1}) {
            if (beside >= 0 && beside < cards.getCount()) {
                assertTrue(card.getCardElevation() > cards.getCardViewAt(beside).getCardElevation());
                assertTrue(card.getScaleY() > cards.getCardViewAt(beside).getScaleY());
            }
        }
    }
}
