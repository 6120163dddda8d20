/*
 * Tests the storage layer against the database and preferences that Robolectric builds for each
 * test. Fact and user rows are written through the DAO factory and read back by id, by column
 * filter and by lookup key, and the test checks that updates and deletes show up in later reads.
 * The test also counts the tables the database helper creates, and checks the login state and the
 * first-login flag that the preference helpers store.
 */
package com.evrolor.lifehack;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.ScienceDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.ScienceDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.GeneralPref;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * Builds a science row that only differs in owner and text, so filtering by user_id has
     * exactly one match per owner; every other column is fixed, and the colour is checked again
     * after a filtered read.
     */
    private ScienceDB science(int userId, String text) {
        ScienceDB row = new ScienceDB();
        row.user_id = userId;
        row.fact_id = 1;
        row.fact_des = text;
        row.fact_size = 1;
        row.isLiked = 0;
        row.category_id = 23;
        row.color = "#123456";
        return row;
    }

    @Test
    public void factDaoStoresReadsUpdatesAndDeletes() {
        ScienceDao dao = DAOFactory.getScienceDao(RuntimeEnvironment.getApplication());
        // The returned id is passed back as a string to getFromDB, so the lookup key is the id
        // that add produced.
        long id = dao.add(science(7, "Water boils at 100 C"));
        dao.add(science(8, "Other user"));

        ScienceDB stored = dao.getFromDB("" + id);
        assertEquals("Water boils at 100 C", stored.fact_des);
        // Two rows were added to a table that starts empty in each test, so the count is 2 no
        // matter who owns the rows.
        assertEquals(2, dao.getAllFromDB().size());
        // Filtering on user_id "7" leaves out the row of user 8, so one row comes back, cast from
        // Object to ScienceDB.
        List<Object> mine = dao.getFilteredList("user_id", new String[]{"7"});
        assertEquals(1, mine.size());
        assertEquals("#123456", ((ScienceDB) mine.get(0)).color);

        stored.isLiked = 1;
        // The like flag is changed on the row that was read, then written back, and a fresh read
        // must see 1.
        dao.update(stored);
        assertEquals(Integer.valueOf(1), dao.getFromDB("" + id).isLiked);

        dao.delete(stored);
        // After the delete, a lookup by the same id gives null and does not throw.
        assertNull(dao.getFromDB("" + id));
        dao.deleteAll();
        assertTrue(dao.getAll().isEmpty());
    }

    @Test
    public void userDaoFindsUsersByEachKey() {
        // One user is stored with all four keys set, so each lookup method can be checked against
        // the same row.
        UserDao dao = DAOFactory.getUserDao(RuntimeEnvironment.getApplication());
        UserModel user = new UserModel();
        user.name = "Ann";
        user.email = "ann@example.org";
        user.fbid = "fb-1";
        user.googleid = "g-1";
        long id = dao.add(user);

        assertEquals("Ann", dao.getUserFromDB("" + id).name);
        assertEquals("Ann", dao.getFromEmail("ann@example.org").name);
        assertEquals("Ann", dao.getFromFB("fb-1").name);
        assertEquals("Ann", dao.getFromGoogle("g-1").name);
        // Lookups with an unknown email or id give null, not an empty model.
        assertNull(dao.getFromEmail("nobody@example.org"));
        assertNull(dao.getUserFromDB("999"));
    }

    @Test
    public void dbHelperCreatesAllTables() {
        SQLiteDatabase db = ((GlobalVariable) RuntimeEnvironment.getApplication()).getDBProvider().getDatabase();
        // Counts every table except the two that SQLite and Android add on their own, so the
        // expected 20 covers only the tables the app's helper creates.
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')", null);
        cursor.moveToFirst();
        assertEquals(20, cursor.getInt(0));
        cursor.close();
    }

    @Test
    public void preferencesReadBackLoginState() {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        // With nobody logged in, the user id reads as -1.
        assertEquals(-1, prefs.getUserId());

        // The id is passed in as the string "42" and read back as the int 42; logging out sets it
        // back to -1.
        prefs.putUserLogin("42", SharedPreferencesHelper.EMAIL_TYPE);
        assertTrue(prefs.getLoginStatus());
        assertEquals(42, prefs.getUserId());

        prefs.putUserLogout();
        assertFalse(prefs.getLoginStatus());
        assertEquals(-1, prefs.getUserId());

        // The first-login flag is false before anything sets it.
        assertFalse(GeneralPref.getFirstLogin());
        GeneralPref.setFirstLogin(true);
        assertTrue(GeneralPref.getFirstLogin());
    }
}
