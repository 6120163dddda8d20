package com.evrolor.lifehack;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.server.HackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardActionsTest extends ScreenSupport {
    private HackServer server;

    @Before
    public void startServer() throws Exception {
        server = new HackServer("stubs/hacks.tsv");
        useProxy(server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The first card's view, once the fetched cards are shown. */
    static View firstCard(Activity screen) throws Exception {
        final ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && !texts(pager, R.id.hackText).isEmpty();
            }
        });
        return pager.getChildAt(0);
    }

    private static String glyph(View card) {
        return ((TextView) card.findViewById(R.id.favBtn)).getText().toString();
    }

    @Test
    public void heartWritesTheLikeAndFlipsItsGlyph() throws Exception {
        HackListNew hacks = start(HackListNew.class, "1", "Health & Fitness", "#2E7D32");
        View card = firstCard(hacks);
        assertEquals("d", glyph(card));
        card.findViewById(R.id.favBtn).performClick();
        assertEquals("h", glyph(card));
        assertEquals(Integer.valueOf(1), DAOFactory.getFavFactsDao(hacks).getFromDB("1").isLiked);
        card.findViewById(R.id.favBtn).performClick();
        card.findViewById(R.id.favBtn).performClick();
        assertEquals("d", glyph(card));
        assertEquals(Integer.valueOf(0), DAOFactory.getFavFactsDao(hacks).getFromDB("1").isLiked);

        FactList facts = start(FactList.class, "22", "Sports", "#E65100");
        card = firstCard(facts);
        card.findViewById(R.id.favBtn).performClick();
        assertEquals("h", glyph(card));
        assertEquals(Integer.valueOf(1), DAOFactory.getSportsDao(facts).getFromDB("1").isLiked);
    }

    @Test
    public void copyPutsTheHackOnTheClipboard() throws Exception {
        HackListNew hacks = start(HackListNew.class, "5", "Technology", "#37474F");
        firstCard(hacks).findViewById(R.id.copyIMG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) hacks.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Restart your router once a month.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ((TextView) hacks.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void shareSendsAScreenshotThroughTheFileProvider() throws Exception {
        FactList facts = start(FactList.class, "21", "Human Body", "#00695C");
        firstCard(facts).findViewById(R.id.shareIMG).performClick();
        Intent chooser = shadowOf(facts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.evrolor.lifehack.my.package.name.provider", stream.getAuthority());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("Your heart beats about one hundred thousand times a day."));
    }

    @Test
    public void backIconLeavesTheScreen() throws Exception {
        for (Activity screen : new Activity[]{start(HackListNew.class, "2", "Brainy", "#6A1B9A"),
                start(FactList.class, "18", "Love & Attraction", "#D81B60")}) {
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
