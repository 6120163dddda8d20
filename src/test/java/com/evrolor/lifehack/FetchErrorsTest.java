/*
 * Checks how the hack list and fact list screens react to bad server answers. Before each test, a
 * MockWebServer is started and HTTP traffic goes to it through the proxy properties, so each
 * screen's fetch takes the next queued answer in order. Each test runs once for each screen, waits
 * for the retry view, and reads the error text. A status of "2" gets an internet message with a
 * retry that fetches again. Other statuses, bodies that are not JSON and dropped connections all
 * get the same "unable to fetch" message.
 */
package com.evrolor.lifehack;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FetchErrorsTest extends ScreenSupport {
    /**
     * A well-formed answer with status "200" and one hack, served after the error answer to show
     * that retry fetches again.
     */
    private static final String ONE_HACK = "{\"status\":\"200\",\"data\":[{\"tip\":\"Fetched on retry\",\"category_id\":\"1\",\"hack_type\":\"0\"}]}";
    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        useProxy(server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Opens the hack list for category 1 when hacks is true, and the fact list for category 17
     * when it is false.
     */
    private static Activity open(boolean hacks) {
        return hacks ? start(HackListNew.class, "1", "Health & Fitness", "#2E7D32")
                : start(FactList.class, "17", "History", "#5D4037");
    }

    private static void waitForError(final Activity screen) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The retry layout becomes visible once the fetch has failed and the error text is
                // set.
                return screen.findViewById(R.id.retryLL).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static String error(Activity screen) {
        return ((TextView) screen.findViewById(R.id.text_error)).getText().toString();
    }

    @Test
    public void statusTwoOffersRetryThatFetchesAgain() throws Exception {
        for (final boolean hacks : new boolean[]{true, false}) {
            // Answers are served in the order they were queued, so the first fetch gets status "2"
            // and the retry gets the hack.
            server.enqueue(new MockResponse().setBody("{\"status\":\"2\"}"));
            server.enqueue(new MockResponse().setBody(ONE_HACK));
            final Activity screen = open(hacks);
            waitForError(screen);
            assertEquals("Please connect to your internet", error(screen));

            // The retry action sits on a snackbar in the window's decor view, not in the
            // activity's own layout.
            screen.getWindow().getDecorView().findViewById(R.id.snackbar_action).performClick();
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return texts(screen.findViewById(R.id.viewPager), R.id.hackText).contains("Fetched on retry");
                }
            });
        }
    }

    @Test
    public void otherAnswersAndFailedCallsShowUnableToFetch() throws Exception {
        // Three kinds of failure: a status other than "2", a body that is not JSON, and a
        // connection dropped before any answer.
        MockResponse[] answers = {
                new MockResponse().setBody("{\"status\":\"500\"}"),
                new MockResponse().setBody("<html>not json</html>"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)};
        for (boolean hacks : new boolean[]{true, false}) {
            for (MockResponse answer : answers) {
                // Exactly one answer is queued for each screen that is opened, so each of the six
                // screens uses its own answer.
                server.enqueue(answer);
                Activity screen = open(hacks);
                waitForError(screen);
                assertEquals("Unable to fetch data, Please try again.", error(screen));
            }
        }
    }
}
