/*
 * Checks the favourites screen, which collects the liked rows from several hack and fact tables
 * into one pager. Before each test, rows are stored directly in the jokes and history tables. The
 * tests then open the screen, wait until every card's text has been laid out, and check the screen
 * through those cards. They cover which rows show, unliking by delete, copy and share, and the
 * launcher button that opens the screen.
 */
package com.evrolor.lifehack;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.model.JokesDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends ScreenSupport {

    /**
     * Fills the fields shared by every favourites row type and returns the same object, so a new
     * row can be built and stored in one expression; fact_id is always 1.
     */
    private static <T extends FavouritesDB> T row(T row, int categoryId, String text, int liked) {
        row.setFact_id(1);
        row.setCategory_id(categoryId);
        row.setFact_des(text);
        row.setIsLiked(liked);
        return row;
    }

    @Before
    public void storeRows() {
        Context app = RuntimeEnvironment.getApplication();
        DAOFactory.getJokesDao(app).add(row(new JokesDB(), 7, "A liked joke", 1));
        DAOFactory.getHistoryDao(app).add(row(new HistoryDB(), 17, "A liked history fact", 1));
        DAOFactory.getHistoryDao(app).add(row(new HistoryDB(), 17, "An unliked history fact", 0));
    }

    /**
     * Waits until the number of laid-out card texts equals the adapter count, because the cards
     * fill in after the activity is set up.
     */
    private static ViewPager openFavourites() throws Exception {
        FavList screen = Robolectric.buildActivity(FavList.class).setup().get();
        final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(pager, R.id.hackText).size() == pager.getAdapter().getCount();
            }
        });
        return pager;
    }

    /** The shown card whose text is the given one. */
    private static View card(ViewPager pager, String text) {
        // Only the pager's current children are searched, so a card that is not laid out is not
        // found, and the test fails with an AssertionError naming the text.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i), R.id.hackText).contains(text)) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + text);
    }

    @Test
    public void likedRowsOfHackAndFactTablesShow() throws Exception {
        ViewPager pager = openFavourites();
        // Compared as sets, because the order of cards across tables is not checked.
        assertEquals(new HashSet<>(Arrays.asList("A liked joke", "A liked history fact")),
                new HashSet<>(texts(pager, R.id.hackText)));
        assertCardInViewFitsAndStandsOut(pager);
    }

    @Test
    public void deleteUnlikesTheRowAndClosesTheScreen() throws Exception {
        ViewPager pager = openFavourites();
        // Deleting the joke card must finish the screen, set the stored joke's like flag to 0 and
        // leave only the history fact when the screen opens again.
        card(pager, "A liked joke").findViewById(R.id.delBtn).performClick();
        assertTrue(((FavList) pager.getContext()).isFinishing());
        // The joke is looked up by id "1" because it is the only row in a jokes table that starts
        // empty.
        assertEquals(Integer.valueOf(0), DAOFactory.getJokesDao(pager.getContext()).getFromDB("1").isLiked);
        assertEquals(Arrays.asList("A liked history fact"), texts(openFavourites(), R.id.hackText));
    }

    @Test
    public void copyAndShareWorkOnAFavourite() throws Exception {
        ViewPager pager = openFavourites();
        FavList screen = (FavList) pager.getContext();
        View card = card(pager, "A liked history fact");
        // Copy puts the card's text on the system clipboard as the first clip item.
        card.findViewById(R.id.copyIMG).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A liked history fact", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        card.findViewById(R.id.shareIMG).performClick();
        // Share starts a chooser, and the send intent inside it carries a PNG stream whose content
        // URI comes from the app's file provider authority.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/png", send.getType());
        assertEquals("com.evrolor.lifehack.my.package.name.provider", stream.getAuthority());
    }

    @Test
    public void launcherOpensFavourites() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        launcher.findViewById(R.id.favourites).performClick();
        assertEquals(FavList.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
