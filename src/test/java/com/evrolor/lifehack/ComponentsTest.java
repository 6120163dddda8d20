/*
 * Exercises adapters, pagers and card fragments on their own under Robolectric. Each test builds a
 * resumed AppCompatActivity, mounts the component as its content view and drains the main looper
 * so pages and fragments exist. It then checks the text, icons or callbacks the component
 * produces. The last test starts HackListNew with no active network and checks which bundled JSON
 * each category receives. The texts and start helpers come from ScreenSupport.
 */
package com.evrolor.lifehack;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrolor.lifehack.adapter.CardItem;
import com.evrolor.lifehack.adapter.CardPagerAdapter;
import com.evrolor.lifehack.adapter.ImageGalleryPagerAdapter;
import com.evrolor.lifehack.adapter.ImagePagerAdapter;
import com.evrolor.lifehack.adapter.Image_PagerAdapter;
import com.evrolor.lifehack.adapter.PicturesAdapter;
import com.evrolor.lifehack.adapter.VerticlePagerAdapter;
import com.evrolor.lifehack.adapter.launchIntentForViewPager;
import com.evrolor.lifehack.fragments.FavFragment;
import com.evrolor.lifehack.fragments.ImageGalleryFragment;
import com.evrolor.lifehack.fragments.Image_Fragment;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.PictureModel;
import com.evrolor.lifehack.utils.GalleryViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The components no screen uses yet, each hosted in a plain activity as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest extends ScreenSupport {

    /**
     * setup() drives the activity through create, start and resume, so its fragment manager
     * accepts commits and its views can be laid out.
     */
    private static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * A ViewPager with a fragment adapter needs a view id to tag its fragments, which is why
     * generateViewId is called. setContentView replaces the activity's content, so a second call
     * drops the earlier pager or list.
     */
    private static ViewPager pager(AppCompatActivity activity) {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        return pager;
    }

    /**
     * Runs everything queued on the main looper, so the pages the pager built and the fragments it
     * committed exist before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads, through Robolectric's shadow, the drawable resource the ImageView was given, so icons
     * can be compared by their R.drawable id.
     */
    private static int imageRes(View icon) {
        return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void verticlePagerShowsAFactAndReportsItsIcons() {
        FactModel fact = new FactModel();
        fact.setCatName("Science");
        fact.setFact("Water expands when it freezes.");
        fact.setIsLiked("1");
        fact.setTotalLike("12");
        fact.setIsFavourite("0");
        fact.setTotalFav("3");
        final List<String> calls = new ArrayList<>();
        final List<FactModel> facts = new ArrayList<>();
        AppCompatActivity activity = host();
        ViewPager pager = pager(activity);
        pager.setAdapter(new VerticlePagerAdapter(activity, new ArrayList<>(Arrays.asList(fact)), new VerticlePagerAdapter.ClickInterface() {
            @Override
            public void onBookmarkClick(FactModel f, ImageView bookmarkIcon, TextView bookmarkText) {
                calls.add("bookmark");
                facts.add(f);
            }

            @Override
            public void onCopyClick(FactModel f) {
                calls.add("copy");
                facts.add(f);
            }

            @Override
            public void onLikeClick(FactModel f, ImageView likeIcon, TextView liketext) {
                calls.add("like");
                facts.add(f);
            }

            @Override
            public void onShareClick(FactModel f) {
                calls.add("share");
                facts.add(f);
            }
        }));
        idle();
        View page = pager.getChildAt(0);
        assertEquals(Arrays.asList("Science"), texts(page, R.id.title));
        assertEquals(Arrays.asList("Water expands when it freezes."), texts(page, R.id.hackText));
        assertEquals(Arrays.asList("12"), texts(page, R.id.likeTxt));
        assertEquals(Arrays.asList("3"), texts(page, R.id.bookmarkText));
        // isLiked "1" selects the filled like icon and isFavourite "0" selects the plain star; the
        // like and bookmark counts are shown as given.
        assertEquals(R.drawable.likefilled, imageRes(page.findViewById(R.id.likeBtn)));
        assertEquals(R.drawable.star, imageRes(page.findViewById(R.id.bookmarkBTN)));

        // The clicks run in copy, like, bookmark, share order, so the recorded order shows each
        // button reaches its own callback. The facts list shows that every callback received the
        // same model.
        for (int id : new int[]{R.id.copyIMG, R.id.likeBtn, R.id.bookmarkBTN, R.id.shareIMG}) {
            page.findViewById(id).performClick();
        }
        assertEquals(Arrays.asList("copy", "like", "bookmark", "share"), calls);
        assertEquals(Arrays.asList(fact, fact, fact, fact), facts);
    }

    @Test
    public void cardPagerShowsItsItemsAndTracksLiveCards() {
        AppCompatActivity activity = host();
        ViewPager pager = pager(activity);
        CardPagerAdapter adapter = new CardPagerAdapter();
        for (int i = 0; i < 4; i++) {
            // Four cards, so that jumping to the last page moves page 0 outside the range the
            // pager keeps.
            adapter.addCardItem(new CardItem("Title " + i, "Text " + i));
        }
        pager.setAdapter(adapter);
        idle();
        assertEquals(Arrays.asList("Title 0"), texts(adapter.getCardViewAt(0), R.id.titleTextView));
        assertEquals(Arrays.asList("Text 0"), texts(adapter.getCardViewAt(0), R.id.contentTextView));
        // The adapter adds the CardView straight into the pager, with no wrapper view between
        // them.
        assertSame(adapter.getCardViewAt(0).getParent(), pager);

        // With the default offscreen limit of one, showing page 3 keeps pages 2 and 3 and destroys
        // pages 0 and 1. The adapter then reports no card for page 0.
        pager.setCurrentItem(3, false);
        idle();
        assertNull(adapter.getCardViewAt(0));
        assertNotNull(adapter.getCardViewAt(3));
    }

    @Test
    public void picturesReportTheTappedRowAndPagerHasACardEach() {
        PictureModel first = new PictureModel();
        first.setId("1");
        PictureModel second = new PictureModel();
        second.setId("2");
        final List<PictureModel> tapped = new ArrayList<>();
        AppCompatActivity activity = host();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PicturesAdapter(activity, Arrays.asList(first, second), new PicturesAdapter.ClickInterface() {
            @Override
            public void Click(PictureModel pictures) {
                tapped.add(pictures);
            }
        }));
        activity.setContentView(list);
        // Measuring and laying out by hand makes the RecyclerView bind its rows; until then,
        // findViewHolderForAdapterPosition finds no holder.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Tapping the mainLL of the row at position 1 must report only the second model.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mainLL).performClick();
        assertEquals(Arrays.asList(second), tapped);

        // Replaces the list as the content. Two pages fit within the default offscreen limit, so
        // both cards exist after a single idle.
        ViewPager pager = pager(activity);
        Image_PagerAdapter cards = new Image_PagerAdapter(activity.getSupportFragmentManager(), 2, Arrays.asList(first, second));
        pager.setAdapter(cards);
        idle();
        assertEquals(2, cards.getCount());
        assertNotNull(cards.getCardViewAt(0));
        assertNotNull(cards.getCardViewAt(1));
    }

    @Test
    public void imagePagersMakeAPageEachAndReportTaps() {
        final List<String> launched = new ArrayList<>();
        AppCompatActivity activity = host();
        ViewPager pager = pager(activity);
        pager.setAdapter(new ImagePagerAdapter(activity.getSupportFragmentManager(), new ArrayList<>(Arrays.asList("a.png")), new launchIntentForViewPager() {
            @Override
            public void launchIntent() {
                launched.add("launched");
            }
        }));
        idle();
        // Tapping the image on the only page reaches launchIntent exactly once.
        pager.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(Arrays.asList("launched"), launched);

        ImageGalleryPagerAdapter gallery = new ImageGalleryPagerAdapter(activity.getSupportFragmentManager(),
                new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png")));
        // getItem is called directly rather than through a pager, and it returns a new
        // ImageGalleryFragment carrying the URL for that position.
        assertEquals(3, gallery.getCount());
        assertTrue(gallery.getItem(2) instanceof ImageGalleryFragment);
        assertEquals("c.png", gallery.getItem(2).getArguments().getString("image"));
        ViewPager galleryPager = pager(activity);
        galleryPager.setAdapter(gallery);
        idle();
        // ImageGalleryFragment adds no layout of its own, so this image view comes from the
        // ImageFragment it extends.
        assertNotNull(galleryPager.getChildAt(0).findViewById(R.id.image));
    }

    @Test
    public void cardsFromThePositionFactoriesHaveNoModelAndStayEmpty() {
        AppCompatActivity activity = host();
        // Both factories take a position and a title but set no model. commitNow adds each card
        // synchronously, so getView is already set and shows that a view is built even without a
        // model.
        for (Fragment card : new Fragment[]{FavFragment.newInstance(0, "Favourites"), Image_Fragment.newInstance(0, "Pictures")}) {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
            assertNotNull(card.getView());
        }
    }

    @Test
    public void galleryPagerWithPagingOffIgnoresTouches() {
        GalleryViewPager pager = new GalleryViewPager(host(), null);
        pager.setPagingEnabled(false);
        // The arguments are downTime, eventTime, action, x, y and metaState: a press at (10, 10).
        // Both handlers returning false means the pager neither consumes the gesture nor
        // intercepts it from its children.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
    }

    @Test
    public void bundledJsonIsChosenByCategory() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports no active network before either screen starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        String health = start(HackListNew.class, "1", "Health & Fitness", "#2E7D32").loadJSONFromAsset();
        String brainy = start(HackListNew.class, "6", "Life Tips", "#00838F").loadJSONFromAsset();
        // Category "1" must yield data whose first entry has category_id "1", while category "6"
        // yields data whose first entry has category_id "2".
        assertEquals("1", new JSONObject(health).getJSONArray("data").getJSONObject(0).getString("category_id"));
        assertEquals("2", new JSONObject(brainy).getJSONArray("data").getJSONObject(0).getString("category_id"));
    }
}
