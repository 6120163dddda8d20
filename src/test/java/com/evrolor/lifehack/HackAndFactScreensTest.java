/*
 * Checks the hack list and fact list screens against a stub server that serves rows from a TSV
 * resource. While online, a screen must show the fetched cards and store them once. While offline,
 * it must show rows already stored for its category. The tests also cover the like button, copy,
 * share through the file provider, and the back icon. Cards fill in after the network call, so
 * every check first waits until the adapter is set and each of its items has laid out a text.
 */
package com.evrolor.lifehack;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.model.AnimalsDB;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.model.JokesDB;
import com.evrolor.lifehack.model.SolutionsDB;
import com.evrolor.lifehack.server.HackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HackAndFactScreensTest extends ScreenSupport {
    private HackServer server;

    @Before
    public void startServer() throws Exception {
        // The server is built from the stub file, and start returns the port that the proxy
        // properties then point to.
        server = new HackServer("stubs/hacks.tsv");
        useProxy(server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitForCards(final ViewPager pager) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the fetch ends, so it is checked before its count is
                // read.
                return pager.getAdapter() != null && texts(pager, R.id.hackText).size() == pager.getAdapter().getCount();
            }
        });
    }

    @Test
    public void onlineHackScreenStoresAndShowsTheFetchedHacks() throws Exception {
        HackListNew screen = start(HackListNew.class, "3", "Solutions", "#1565C0");
        // Category 3 is served two hacks, and they are expected in the order the server gives
        // them.
        waitForCards(screen.mViewPager);

        assertEquals(Arrays.asList("Use a binder clip to hold your charger cable.",
                "Put a wooden spoon over a boiling pot to stop it boiling over."), texts(screen.mViewPager, R.id.hackText));
        assertCardInViewFitsAndStandsOut(screen.mViewPager);
        // Jumping to the second card without animation checks the card in view from the other end
        // of the pager, where only the card before it is compared.
        screen.mViewPager.setCurrentItem(1, false);
        assertCardInViewFitsAndStandsOut(screen.mViewPager);
        List<SolutionsDB> stored = DAOFactory.getSolutionsDao(screen).getAllFromDB();
        assertEquals(2, stored.size());
        // The rows are stored with user_id -1, and each row takes the colour passed in to the
        // screen.
        assertEquals(Integer.valueOf(-1), stored.get(0).user_id);
        assertEquals("#1565C0", stored.get(1).color);

        // a second visit stores nothing new
        HackListNew again = start(HackListNew.class, "3", "Solutions", "#1565C0");
        // Opening the screen again fetches the same hacks, but the table must still hold two rows,
        // so rows that are already stored are not added twice.
        waitForCards(again.mViewPager);
        assertEquals(2, DAOFactory.getSolutionsDao(screen).getAll().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onlineFactScreenStoresAndShowsTheFetchedFacts() throws Exception {
        FactList screen = start(FactList.class, "17", "History", "#5D4037");
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        waitForCards(pager);

        assertEquals(Arrays.asList("The Great Pyramid was the tallest building for almost four thousand years.",
                "Cleopatra lived closer in time to the Moon landing than to the pyramids."), texts(pager, R.id.hackText));
        assertCardInViewFitsAndStandsOut(pager);
        List<HistoryDB> stored = DAOFactory.getHistoryDao(screen).getAllFromDB();
        assertEquals(2, stored.size());
        // Each stored fact takes the category id the screen was opened with.
        assertEquals(Integer.valueOf(17), stored.get(1).category_id);
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screens do not fetch and read their own table instead.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineScreensShowTheStoredRows() throws Exception {
        goOffline();
        // The stored rows leave fact_id unset, since the offline path only needs text, category
        // and like flag.
        JokesDB joke = new JokesDB();
        joke.fact_des = "A stored joke";
        joke.category_id = 7;
        joke.isLiked = 0;
        DAOFactory.getJokesDao(RuntimeEnvironment.getApplication()).add(joke);
        AnimalsDB animal = new AnimalsDB();
        animal.fact_des = "A stored animal fact";
        animal.category_id = 24;
        animal.isLiked = 0;
        DAOFactory.getAnimalDao(RuntimeEnvironment.getApplication()).add(animal);

        // Jokes use category 7 and animals use category 24, matching the category_id of the rows
        // stored above, and each screen shows just its one row.
        HackListNew hacks = start(HackListNew.class, "7", "Jokes", "#AD1457");
        waitForCards(hacks.mViewPager);
        assertEquals(Arrays.asList("A stored joke"), texts(hacks.mViewPager, R.id.hackText));

        FactList facts = start(FactList.class, "24", "Animals", "#33691E");
        ViewPager pager = (ViewPager) facts.findViewById(R.id.viewPager);
        waitForCards(pager);
        assertEquals(Arrays.asList("A stored animal fact"), texts(pager, R.id.hackText));
    }

    /** The first card's view, once the fetched cards are shown. */
    static View firstCard(Activity screen) throws Exception {
        // Child 0 is the first card the pager laid out, which after opening is the first fetched
        // row.
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        waitForCards(pager);
        return pager.getChildAt(0);
    }

    private static String glyph(View card) {
        // The like button is a TextView whose glyph is one letter; the tests expect "d" before a
        // like and "h" after one.
        return ((TextView) card.findViewById(R.id.favBtn)).getText().toString();
    }

    @Test
    public void heartWritesTheLikeAndFlipsItsGlyph() throws Exception {
        HackListNew hacks = start(HackListNew.class, "1", "Health & Fitness", "#2E7D32");
        View card = firstCard(hacks);
        assertEquals("d", glyph(card));
        // Each tap flips the glyph and writes the like flag, 1 then 0, to the row with id "1" in
        // that category's table; the Health & Fitness screen writes to the HF_Facts table.
        card.findViewById(R.id.favBtn).performClick();
        assertEquals("h", glyph(card));
        assertEquals(Integer.valueOf(1), DAOFactory.getHF_FactsDao(hacks).getFromDB("1").isLiked);
        card.findViewById(R.id.favBtn).performClick();
        assertEquals("d", glyph(card));
        assertEquals(Integer.valueOf(0), DAOFactory.getHF_FactsDao(hacks).getFromDB("1").isLiked);

        // The fact screen for category 22 writes likes to the sports table in the same way.
        FactList facts = start(FactList.class, "22", "Sports", "#E65100");
        card = firstCard(facts);
        card.findViewById(R.id.favBtn).performClick();
        assertEquals("h", glyph(card));
        assertEquals(Integer.valueOf(1), DAOFactory.getSportsDao(facts).getFromDB("1").isLiked);
        card.findViewById(R.id.favBtn).performClick();
        assertEquals(Integer.valueOf(0), DAOFactory.getSportsDao(facts).getFromDB("1").isLiked);
    }

    @Test
    public void copyPutsTheHackOnTheClipboard() throws Exception {
        HackListNew hacks = start(HackListNew.class, "5", "Technology", "#37474F");
        firstCard(hacks).findViewById(R.id.copyIMG).performClick();
        // The looper is idled so the snackbar set up by the copy is shown before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) hacks.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Restart your router once a month.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ((TextView) hacks.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void shareSendsAScreenshotThroughTheFileProvider() throws Exception {
        FactList facts = start(FactList.class, "21", "Human Body", "#00695C");
        firstCard(facts).findViewById(R.id.shareIMG).performClick();
        // Share opens a chooser titled "share via" that wraps a send intent; the intent carries a
        // PNG from the file provider and text ending with the card's fact.
        Intent chooser = shadowOf(facts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/png", send.getType());
        assertEquals("content", stream.getScheme());
        assertEquals("com.evrolor.lifehack.my.package.name.provider", stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Your heart beats about one hundred thousand times a day."));
    }

    @Test
    public void backIconLeavesTheScreen() throws Exception {
        // Both screens are started before the loop runs, and tapping back must finish each one.
        for (Activity screen : new Activity[]{start(HackListNew.class, "2", "Brainy", "#6A1B9A"),
                start(FactList.class, "18", "Love & Attraction", "#D81B60")}) {
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
