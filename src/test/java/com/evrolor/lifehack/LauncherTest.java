/*
 * Checks the launcher's category grid: the number of categories, their titles, and the screen and
 * extras each tile opens. Hack categories open the hack list and fact categories open the fact
 * list.
 */
package com.evrolor.lifehack;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Scrolls to the row and lays the grid out at 1080x1920 so that a view holder exists for that
     * position. Without the layout, findViewHolderForAdapterPosition can return null. The tile's
     * inner layout takes the click, and the intent the launcher then started is returned.
     */
    private Intent tap(MainActivity launcher, int row) {
        RecyclerView grid = (RecyclerView) launcher.findViewById(R.id.categoryList);
        grid.scrollToPosition(row);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.mainLL).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void gridOpensHackAndFactScreensWithTheirExtras() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) launcher.findViewById(R.id.categoryList);
        assertEquals(18, grid.getAdapter().getItemCount());
        assertTrue(ScreenSupport.texts(grid, R.id.catTitle).contains("Health & Fitness"));

        // Row 2 of the grid is the Solutions category, which opens the hack list with id "3" and
        // its colour.
        Intent hacks = tap(launcher, 2);
        assertEquals(HackListNew.class.getName(), hacks.getComponent().getClassName());
        assertEquals("3", hacks.getStringExtra("CATID"));
        assertEquals("Solutions", hacks.getStringExtra("catName"));
        assertEquals("#1565C0", hacks.getStringExtra("color"));

        // Row 16 is Science, a fact category, which opens the fact list with id "23".
        Intent facts = tap(launcher, 16);
        assertEquals(FactList.class.getName(), facts.getComponent().getClassName());
        assertEquals("23", facts.getStringExtra("CATID"));
        assertEquals("Science", facts.getStringExtra("catName"));
    }
}
