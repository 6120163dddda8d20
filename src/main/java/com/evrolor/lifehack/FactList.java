/*
 * Shows a swipeable pager of facts for one category, picked by the intent extra catId, which must
 * be one of the strings 17 through 24. With a network, onCreate loads the user's stored rows for
 * all eight categories into typed lists and calls getList. getList downloads that category's facts
 * with OkHttp, saves only the positions beyond the count already stored, and installs an online
 * pager adapter on the UI thread. Without a network, loadList reads the same stored rows and
 * installs the matching offline adapter instead. onCreate also sets up a banner ad, an exit
 * interstitial shown on back navigation and a periodic interstitial counted from page selections,
 * and the lifecycle methods pass pause, resume and destroy on to the banner.
 */
package com.evrolor.lifehack;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.evrolor.lifehack.adapter.Animal_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Animal_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Cel_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Cel_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.History_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.History_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Human_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Human_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.In_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.In_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.LA_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.LA_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Science_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Science_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.ShadowTransformer;
import com.evrolor.lifehack.adapter.Sports_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Sports_PagerAdapterOnline;
import com.evrolor.lifehack.custum_classes.FontIcon;
import com.evrolor.lifehack.dao.AnimalsDao;
import com.evrolor.lifehack.dao.CelebrityDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.HistoryDao;
import com.evrolor.lifehack.dao.HumanBodyDao;
import com.evrolor.lifehack.dao.InventionDao;
import com.evrolor.lifehack.dao.LADao;
import com.evrolor.lifehack.dao.ScienceDao;
import com.evrolor.lifehack.dao.SportsDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.AnimalsDB;
import com.evrolor.lifehack.model.CelebrityDB;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.model.HumanBodyDB;
import com.evrolor.lifehack.model.InventionDB;
import com.evrolor.lifehack.model.LoveAndAttractionDB;
import com.evrolor.lifehack.model.ScienceDB;
import com.evrolor.lifehack.model.SportsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.schematics.AnimalSchematics;
import com.evrolor.lifehack.schematics.CelebritySchematics;
import com.evrolor.lifehack.schematics.HistorySchematics;
import com.evrolor.lifehack.schematics.HumanBodySchematics;
import com.evrolor.lifehack.schematics.InventionSchematics;
import com.evrolor.lifehack.schematics.LASchematics;
import com.evrolor.lifehack.schematics.ScienceSchematics;
import com.evrolor.lifehack.schematics.SportsSchematics;
import com.evrolor.lifehack.utils.GeneralPref;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity implements CallBack only through an empty onCallBack, so all loading is started
 * from onCreate and then carried on by the OkHttp callback or by loadList. The eight categories
 * are handled by parallel if/else chains keyed on the same catId strings, so adding a category
 * means extending the chains in loadList, in the request builder, in the save loop and in the
 * adapter installer together.
 */
public class FactList extends AppCompatActivity implements CallBack {
    private AdView mAdView;
    /**
     * Each category has an online adapter, built in getList from the downloaded factModels, and an
     * offline adapter, built in loadList from stored rows. Within one chain, only the field whose
     * branch matches catId is assigned; the others stay null.
     */
    public Animal_PagerAdapterOnline mAnimal_pagerAdapterOnline;
    public Animal_PagerAdapterOffline mAnimal_pagerAdapterOffline;
    private Button mButton;
    public Cel_PagerAdapterOnline mCel_pagerAdapterOnline;
    public Cel_PagerAdapterOffline mCel_pagerAdapterOffline;
    /**
     * Created and loaded once near the end of onCreate; both the back icon and onBackPressed read
     * isLoaded() on it, so it must be assigned before either can run.
     */
    private InterstitialAd mExitInterstitialAd;
    public History_PagerAdapterOnline mHistory_pagerAdapterOnline;
    public History_PagerAdapterOffline mHistory_pagerAdapterOffline;
    public Human_PagerAdapterOnline mHuman_pagerAdapterOnline;
    public Human_PagerAdapterOffline mHuman_pagerAdapterOffline;
    public In_PagerAdapterOnline mIn_pagerAdapterOnline;
    public In_PagerAdapterOffline mIn_pagerAdapterOffline;
    private InterstitialAd mInterstitialAd;
    public LA_PagerAdapterOnline mLA_pagerAdapterOnline;
    public LA_PagerAdapterOffline mLA_pagerAdapterOffline;
    /**
     * Replaced by a fresh ad object on each triggering page selection; the listener shows the
     * object in the field, which is the newest one.
     */
    private InterstitialAd mNewInterstitialAd;
    public Science_PagerAdapterOnline mScience_pagerAdapterOnline;
    public Science_PagerAdapterOffline mScience_pagerAdapterOffline;
    public Sports_PagerAdapterOnline mSports_pagerAdapterOnline;
    public Sports_PagerAdapterOffline mSports_pagerAdapterOffline;
    public boolean mShowingFragments = false;
    /**
     * Hosts whichever adapter loadList or getList installs; it is only made visible once an
     * adapter for a matching catId is set.
     */
    public ViewPager mViewPager;
    AnimalsDB animalsRecord;
    AnimalsDao animalsDao;
    /**
     * Compared with equals() in loadList and getList, so a missing extra gives a
     * NullPointerException there; only the offline path in onCreate catches it and shows the error
     * view.
     */
    String catId;
    String catName;
    FontIcon backIcon;
    CelebrityDB celebrityRecord;
    CelebrityDao celebrityDao;
    /**
     * Taken from the intent and copied into every downloaded FactModel, and from there into every
     * row saved to the database.
     */
    String color;
    TextView errorText;
    /**
     * Collects downloaded facts in response order. Its running size is used both as the 1-based
     * fact id source for comparison and as the test for whether a fact is new, so its contents
     * must line up with the stored Records lists.
     */
    ArrayList<FactModel> factModels;
    HistoryDao historyDao;
    HistoryDB historyRecord;
    HumanBodyDB humanBodyRecord;
    HumanBodyDao humanBodyDao;
    InventionDB inventionRecord;
    InventionDao inventionDao;
    /**
     * Passed directly to the offline adapters and set on each FactModel for the online adapters,
     * which receive no image argument of their own.
     */
    String imgUrl;
    LADao laDao;
    LoveAndAttractionDB loveAndAttractionRecord;
    /**
     * A single client is used for every request made by getList, including retries started from
     * the snackbar.
     */
    OkHttpClient httpClient;
    ProgressBar progressBar;

    /**
     * Replaced in onCreate by the user row looked up with the stored user id.
     */
    UserModel user = new UserModel();
    ArrayList<String> historyNames = null;
    /**
     * Each category keeps two lists. The Rows list holds what the DAO's filtered query returns, as
     * plain Objects. The Records list holds the same rows cast to the category's model type. The
     * size of a Records list is the number of facts already saved for the user, which getList
     * compares against the download.
     */
    ArrayList<HistoryDB> historyRecords = new ArrayList();
    List<Object> historyRows = new ArrayList();
    ArrayList<String> loveAttractionNames = null;
    ArrayList<LoveAndAttractionDB> loveAttractionRecords = new ArrayList();
    List<Object> loveAttractionRows = new ArrayList();
    ArrayList<String> inventionNames = null;
    ArrayList<InventionDB> inventionRecords = new ArrayList();
    List<Object> inventionRows = new ArrayList();
    ArrayList<String> celebrityNames = null;
    ArrayList<CelebrityDB> celebrityRecords = new ArrayList();
    List<Object> celebrityRows = new ArrayList();
    ArrayList<String> humanBodyNames = null;
    ArrayList<HumanBodyDB> humanBodyRecords = new ArrayList();
    List<Object> humanBodyRows = new ArrayList();
    ArrayList<String> sportsNames = null;
    ArrayList<SportsDB> sportsRecords = new ArrayList();
    List<Object> sportsRows = new ArrayList();
    ArrayList<String> animalNames = null;
    ArrayList<AnimalsDB> animalRecords = new ArrayList();
    List<Object> animalRows = new ArrayList();
    ArrayList<String> scienceNames = null;
    ArrayList<ScienceDB> scienceRecords = new ArrayList();
    List<Object> scienceRows = new ArrayList();

    LinearLayout retryLayout;
    /**
     * Source of the user id. It is turned into a String by concatenation with "" for DAO lookups
     * and filtered queries, and parsed back to an int when new rows are saved.
     */
    SharedPreferencesHelper prefsHelper;
    ScienceDB scienceRecord;
    ScienceDao scienceDao;
    SportsDB sportsRecord;
    SportsDao sportsDao;
    UserDao userDao;
    TextView titleText;

    /**
     * Kept in a field so the click listeners built alongside it can dismiss the same instance.
     */
    TSnackbar snackbar;
    GlobalVariable globalVariable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The light status bar flag makes the system draw dark status bar icons over the light
        // layout.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fact_list_new);
        this.httpClient = new OkHttpClient();
        this.userDao = DAOFactory.getUserDao(this);
        this.prefsHelper = new SharedPreferencesHelper(this);
        // Looks the user up by the id held in preferences, converted to a String key.
        this.user = (UserModel) this.userDao.get("" + this.prefsHelper.getUserId());
        this.historyNames = new ArrayList();
        // Each category's DAO is paired with a fresh, empty names list; the DAOs are the only part
        // used by the loading code that follows.
        this.historyDao = DAOFactory.getHistoryDao(this);
        this.loveAttractionNames = new ArrayList();
        this.laDao = DAOFactory.getLADao(this);
        this.inventionNames = new ArrayList();
        this.inventionDao = DAOFactory.getInventionDao(this);
        this.celebrityNames = new ArrayList();
        this.celebrityDao = DAOFactory.getCelebrityDao(this);
        this.humanBodyNames = new ArrayList();
        this.humanBodyDao = DAOFactory.getHumanBodyDao(this);
        this.sportsNames = new ArrayList();
        this.sportsDao = DAOFactory.getSportsDao(this);
        this.scienceNames = new ArrayList();
        this.scienceDao = DAOFactory.getScienceDao(this);
        this.animalNames = new ArrayList();
        this.animalsDao = DAOFactory.getAnimalDao(this);
        // The category name is shown as the screen title; catId, color and imgUrl from the same
        // intent decide what is loaded and how it is styled.
        this.catName = getIntent().getStringExtra("catName");
        this.catId = getIntent().getStringExtra("CATID");
        this.mViewPager = (ViewPager) findViewById(R.id.viewPager);
        this.retryLayout = (LinearLayout) findViewById(R.id.retryLL);
        this.titleText = (TextView) findViewById(R.id.title);
        this.titleText.setText(this.catName);
        this.errorText = (TextView) findViewById(R.id.text_error);
        this.backIcon = (FontIcon) findViewById(R.id.back);
        // The retry area starts hidden and the progress bar visible; every later path, success or
        // failure, hides the progress bar again.
        this.retryLayout.setVisibility(View.GONE);
        this.factModels = new ArrayList();
        this.progressBar = (ProgressBar) findViewById(R.id.pbar);
        this.progressBar.setVisibility(View.VISIBLE);
        this.color = getIntent().getStringExtra("color");
        this.imgUrl = getIntent().getStringExtra("imgUrl");

        // The back icon follows the same rule as onBackPressed. If the exit ad has loaded, it is
        // shown and the activity finishes behind it; otherwise normal back handling runs. The ad
        // field is read at click time, after onCreate has assigned it.
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mExitInterstitialAd.isLoaded()) {
                    mExitInterstitialAd.show();
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });
        globalVariable = (GlobalVariable) getApplication();

        // Online, the stored rows are loaded here and getList is called. Offline, loadList does
        // both the loading and the offline adapter setup.
        if (GlobalVariable.isNetworkAvailable()) {

            // These lists are field-initialised as empty, so the clears keep them empty before the
            // copy loops below append to them.
            this.historyRecords.clear();
            this.loveAttractionRecords.clear();
            this.inventionRecords.clear();
            this.celebrityRecords.clear();
            this.humanBodyRecords.clear();
            this.sportsRecords.clear();
            this.animalRecords.clear();
            this.scienceRecords.clear();

            // The DAO and preferences lookups repeat those made earlier in onCreate, so the fields
            // end up holding the same kind of objects.
            this.historyDao = DAOFactory.getHistoryDao(this);
            this.laDao = DAOFactory.getLADao(this);
            this.inventionDao = DAOFactory.getInventionDao(this);
            this.celebrityDao = DAOFactory.getCelebrityDao(this);
            this.humanBodyDao = DAOFactory.getHumanBodyDao(this);
            this.sportsDao = DAOFactory.getSportsDao(this);
            this.scienceDao = DAOFactory.getScienceDao(this);
            this.animalsDao = DAOFactory.getAnimalDao(this);

            this.prefsHelper = new SharedPreferencesHelper(this);
            // One record per category is fetched with the user id as the key; the filtered queries
            // below fetch every row whose user id column matches that id.
            this.historyRecord = (HistoryDB) this.historyDao.get("" + this.prefsHelper.getUserId());
            this.loveAndAttractionRecord = (LoveAndAttractionDB) this.laDao.get("" + this.prefsHelper.getUserId());
            this.inventionRecord = (InventionDB) this.inventionDao.get("" + this.prefsHelper.getUserId());
            this.celebrityRecord = (CelebrityDB) this.celebrityDao.get("" + this.prefsHelper.getUserId());
            this.humanBodyRecord = (HumanBodyDB) this.humanBodyDao.get("" + this.prefsHelper.getUserId());
            this.sportsRecord = (SportsDB) this.sportsDao.get("" + this.prefsHelper.getUserId());
            this.scienceRecord = (ScienceDB) this.scienceDao.get("" + this.prefsHelper.getUserId());
            this.animalsRecord = (AnimalsDB) this.animalsDao.get("" + this.prefsHelper.getUserId());
            // getFilteredList takes a column key and an array of match values; here the array
            // always has one element, the current user id as a String.
            this.historyRows = this.historyDao.getFilteredList(HistorySchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.loveAttractionRows = this.laDao.getFilteredList(LASchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.inventionRows = this.inventionDao.getFilteredList(InventionSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.celebrityRows = this.celebrityDao.getFilteredList(CelebritySchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.humanBodyRows = this.humanBodyDao.getFilteredList(HumanBodySchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.sportsRows = this.sportsDao.getFilteredList(SportsSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.animalRows = this.animalsDao.getFilteredList(AnimalSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            this.scienceRows = this.scienceDao.getFilteredList(ScienceSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
            // Each loop copies a Rows list into its typed Records list by casting. A row of
            // another type would throw ClassCastException, so each DAO must return its own model
            // class.
            for (int i = 0; i < this.historyRows.size(); i++) {
                this.historyRecords.add((HistoryDB) this.historyRows.get(i));
            }
            for (int i = 0; i < this.loveAttractionRows.size(); i++) {

                this.loveAttractionRecords.add((LoveAndAttractionDB) this.loveAttractionRows.get(i));
            }
            for (int i = 0; i < this.inventionRows.size(); i++) {
                this.inventionRecords.add((InventionDB) this.inventionRows.get(i));
            }
            for (int i = 0; i < this.celebrityRows.size(); i++) {

                this.celebrityRecords.add((CelebrityDB) this.celebrityRows.get(i));
            }
            for (int i = 0; i < this.humanBodyRows.size(); i++) {

                this.humanBodyRecords.add((HumanBodyDB) this.humanBodyRows.get(i));
            }
            for (int i = 0; i < this.sportsRows.size(); i++) {

                this.sportsRecords.add((SportsDB) this.sportsRows.get(i));
            }
            for (int i = 0; i < this.animalRows.size(); i++) {

                this.animalRecords.add((AnimalsDB) this.animalRows.get(i));
            }
            for (int i = 0; i < this.scienceRows.size(); i++) {

                this.scienceRecords.add((ScienceDB) this.scienceRows.get(i));
            }

            // getList has to run after the Records lists are filled, because it compares their
            // sizes with the count of downloaded facts to decide what to save.
            getList();

        } else {
            try {
                // loadList reads only the local database, so it works without a network; any
                // exception it throws, such as one from a null catId, falls into the catch below.
                loadList();
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the retry area shows a connection message and the progress bar is
                // hidden, so the screen never stays in the loading state.
                this.retryLayout.setVisibility(View.VISIBLE);
                this.errorText.setText("Please connect to your internet");
                this.progressBar.setVisibility(View.GONE);

                // The top snackbar's ok action only dismisses it; unlike the snackbars in getList,
                // it does not start a retry.
                this.snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please connect to your internet", TSnackbar.LENGTH_LONG).setAction("ok", new View.OnClickListener() {
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                this.snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = this.snackbar.getView();
                // The snackbar text view is looked up by the library's own id so its colour can be
                // set to white against the negative background.
                snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                this.snackbar.show();
            }

        }

        // MobileAds is initialised before any ad object here is created or loaded.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // The exit interstitial is built here but read by the back icon listener and
        // onBackPressed, both of which can only fire after onCreate returns.
        this.mExitInterstitialAd = new InterstitialAd(this);
        this.mExitInterstitialAd.setAdUnitId("YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID");

        // The banner gets a listener whose callbacks do nothing beyond the superclass call in
        // onAdOpened; the request built here is used for the banner load below.
        this.mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();


        this.mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
        // The exit ad is requested once here.
        this.mExitInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The banner load is started after the listener is attached, so any load callback reaches
        // that listener.
        mAdView.loadAd(adRequest);

        // Shows an interstitial ad on every tenth page change
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter starts at 1 and is raised before the test. The ninth page selection
                // brings it to 10 and triggers an ad; later ads come at 20, 30 and so on, every
                // ten selections.
                pageChangeCount++;
                if (pageChangeCount % 10 == 0) {
                    // A new interstitial is created and loaded on each trigger, and it is shown
                    // from onAdLoaded, so it appears only after its load finishes and not at all
                    // if the load fails.
                    mNewInterstitialAd = new InterstitialAd(FactList.this);
                    mNewInterstitialAd.setAdUnitId("YOUR_PAGE_INTERSTITIAL_AD_UNIT_ID");
                    mNewInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mNewInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mNewInterstitialAd.show();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * An instance field with an initialiser, so the value 1 is set when the activity object is
     * built, before onCreate registers the listener that reads it.
     */
    int pageChangeCount = 1;

    /**
     * Builds the offline view from the local database. It refreshes most DAO fields, loads the
     * user's rows for all eight categories into the Records lists, then installs the offline
     * adapter chosen by catId. scienceDao and animalsDao are not reassigned here, so this method
     * relies on onCreate having set them first.
     */
    public void loadList() {

        this.historyDao = DAOFactory.getHistoryDao(this);
        this.laDao = DAOFactory.getLADao(this);
        this.inventionDao = DAOFactory.getInventionDao(this);
        this.celebrityDao = DAOFactory.getCelebrityDao(this);
        this.humanBodyDao = DAOFactory.getHumanBodyDao(this);
        this.sportsDao = DAOFactory.getSportsDao(this);

        // The user id from preferences is used as the lookup key for each single-record fetch
        // below.
        this.prefsHelper = new SharedPreferencesHelper(this);
        this.scienceRecord = (ScienceDB) this.scienceDao.get("" + this.prefsHelper.getUserId());
        this.animalsRecord = (AnimalsDB) this.animalsDao.get("" + this.prefsHelper.getUserId());

        this.historyRecord = (HistoryDB) this.historyDao.get("" + this.prefsHelper.getUserId());
        this.loveAndAttractionRecord = (LoveAndAttractionDB) this.laDao.get("" + this.prefsHelper.getUserId());
        this.inventionRecord = (InventionDB) this.inventionDao.get("" + this.prefsHelper.getUserId());
        this.celebrityRecord = (CelebrityDB) this.celebrityDao.get("" + this.prefsHelper.getUserId());
        this.sportsRecord = (SportsDB) this.sportsDao.get("" + this.prefsHelper.getUserId());
        this.humanBodyRecord = (HumanBodyDB) this.humanBodyDao.get("" + this.prefsHelper.getUserId());
        this.scienceRecord = (ScienceDB) this.scienceDao.get("" + this.prefsHelper.getUserId());
        this.animalsRecord = (AnimalsDB) this.animalsDao.get("" + this.prefsHelper.getUserId());
        // Each filtered query returns every row stored for this user in that category, in whatever
        // order the DAO gives them.
        this.historyRows = this.historyDao.getFilteredList(HistorySchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.loveAttractionRows = this.laDao.getFilteredList(LASchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.inventionRows = this.inventionDao.getFilteredList(InventionSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.celebrityRows = this.celebrityDao.getFilteredList(CelebritySchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.humanBodyRows = this.humanBodyDao.getFilteredList(HumanBodySchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.sportsRows = this.sportsDao.getFilteredList(SportsSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.animalRows = this.animalsDao.getFilteredList(AnimalSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        this.scienceRows = this.scienceDao.getFilteredList(ScienceSchematics.user_id_key, new String[]{"" + this.prefsHelper.getUserId()});
        // The rows are appended without clearing the Records lists; when called from onCreate's
        // offline branch, those lists are still empty.
        for (int i = 0; i < this.historyRows.size(); i++) {
            this.historyRecords.add((HistoryDB) this.historyRows.get(i));
        }
        for (int i = 0; i < this.loveAttractionRows.size(); i++) {

            this.loveAttractionRecords.add((LoveAndAttractionDB) this.loveAttractionRows.get(i));
        }
        for (int i = 0; i < this.inventionRows.size(); i++) {
            this.inventionRecords.add((InventionDB) this.inventionRows.get(i));
        }
        for (int i = 0; i < this.celebrityRows.size(); i++) {

            this.celebrityRecords.add((CelebrityDB) this.celebrityRows.get(i));
        }
        for (int i = 0; i < this.humanBodyRows.size(); i++) {

            this.humanBodyRecords.add((HumanBodyDB) this.humanBodyRows.get(i));
        }
        for (int i = 0; i < this.sportsRows.size(); i++) {

            this.sportsRecords.add((SportsDB) this.sportsRows.get(i));
        }
        for (int i = 0; i < this.animalRows.size(); i++) {

            this.animalRecords.add((AnimalsDB) this.animalRows.get(i));
        }
        for (int i = 0; i < this.scienceRows.size(); i++) {

            this.scienceRecords.add((ScienceDB) this.scienceRows.get(i));
        }

        // catId picks the category: 17 History, 18 LoveAndAttraction, 19 Invention, 20 Celebrity,
        // 21 HumanBody, 22 Sports, 23 Science, 24 Animals. Any other value sets no adapter and
        // leaves the pager as it was.
        if (this.catId.equals("17")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            // Each offline adapter receives the fragment manager, a 2 dp value converted to
            // pixels, that category's stored records and the image URL from the intent.
            mHistory_pagerAdapterOffline = new History_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), historyRecords, imgUrl);
            // The transformer is given both the pager and the adapter, with scaling switched on;
            // it is not kept in a field.
            new ShadowTransformer(mViewPager, mHistory_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mHistory_pagerAdapterOffline);
            // Offline pages may keep up to eight pages on each side alive, while the online
            // adapters in getList use a limit of one.
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("18")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mLA_pagerAdapterOffline = new LA_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), loveAttractionRecords, imgUrl);
            new ShadowTransformer(mViewPager, mLA_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mLA_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("19")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mIn_pagerAdapterOffline = new In_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), inventionRecords, imgUrl);
            new ShadowTransformer(mViewPager, mIn_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mIn_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("20")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mCel_pagerAdapterOffline = new Cel_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), celebrityRecords, imgUrl);
            new ShadowTransformer(mViewPager, mCel_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mCel_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("21")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mHuman_pagerAdapterOffline = new Human_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), humanBodyRecords, imgUrl);
            new ShadowTransformer(mViewPager, mHuman_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mHuman_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("22")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mSports_pagerAdapterOffline = new Sports_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), sportsRecords, imgUrl);
            new ShadowTransformer(mViewPager, mSports_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mSports_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("23")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mScience_pagerAdapterOffline = new Science_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), scienceRecords, imgUrl);
            new ShadowTransformer(mViewPager, mScience_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mScience_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (this.catId.equals("24")) {
            this.mViewPager.setVisibility(View.VISIBLE);
            mAnimal_pagerAdapterOffline = new Animal_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, this), animalRecords, imgUrl);
            new ShadowTransformer(mViewPager, mAnimal_pagerAdapterOffline).enableScaling(true);
            mViewPager.setAdapter(mAnimal_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        }

        // The progress bar is hidden even when catId matched no branch, so the screen leaves the
        // loading state in every case that does not throw.
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Multiplies dp by the display density. For example, 2 dp on a screen with density 2.0 gives
     * 4.0 pixels; the result stays a float so fractional densities are kept.
     */
    public static float dpToPixels(int dp, Context context) {
        return context.getResources().getDisplayMetrics().density * dp;
    }

    /**
     * Downloads the facts for catId when a network is available. It first shows the progress bar,
     * then builds a GET request for the category and enqueues it. The callback saves new facts and
     * installs the online adapter, or shows the retry area. Without a network it shows the retry
     * area and a snackbar whose action calls this method again.
     */
    public void getList() {
        if (GlobalVariable.isNetworkAvailable()) {
            // Posted to the UI thread because a retry can call this method again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            // A request is built only for ids 17 through 24; any other id leaves request null, so
            // callers must supply one of these eight.
            Request request = null;
            if (this.catId.equals("17")) {
                request = new Request.Builder().url("http://facts-api.example/api/17").get().build();
            } else if (this.catId.equals("18")) {
                request = new Request.Builder().url("http://facts-api.example/api/18").get().build();
            } else if (this.catId.equals("19")) {
                request = new Request.Builder().url("http://facts-api.example/api/19").get().build();
            } else if (this.catId.equals("20")) {
                request = new Request.Builder().url("http://facts-api.example/api/20").get().build();
            } else if (this.catId.equals("21")) {
                request = new Request.Builder().url("http://facts-api.example/api/21").get().build();
            } else if (this.catId.equals("22")) {
                request = new Request.Builder().url("http://facts-api.example/api/22").get().build();
            } else if (this.catId.equals("23")) {
                request = new Request.Builder().url("http://facts-api.example/api/23").get().build();
            } else if (this.catId.equals("24")) {
                request = new Request.Builder().url("http://facts-api.example/api/24").get().build();
            }

            // enqueue runs the call off the main thread and delivers onFailure or onResponse on a
            // background thread, so every view change in these callbacks is posted with
            // runOnUiThread.
            this.httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                // Transport failures, such as no connection or a timeout, show the retry area with
                // a fetch error and hide the progress bar.
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retryLayout.setVisibility(View.VISIBLE);
                            errorText.setText("Unable to fetch data, Please try again.");
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                }

                // The whole body is read into one String and logged before parsing; the database
                // writes in this method also run on this background thread.
                public void onResponse(Call call, Response response) throws IOException {
                    String res = response.body().string();
                    Log.d("FactList", res);
                    try {
                        // The outer catch handles a body that is not a JSON object; the inner
                        // catch handles a valid object with missing or mistyped fields.
                        JSONObject jSONObject = new JSONObject(res);
                        try {
                            // A status of "2" is treated as a connectivity problem and gets a
                            // retry snackbar; "200" means data follows; any other status shows the
                            // generic fetch error.
                            if (jSONObject.getString("status").equals("2")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        retryLayout.setVisibility(View.VISIBLE);
                                        progressBar.setVisibility(View.GONE);
                                        errorText.setText("Please connect to your internet");

                                        // The Retry action calls getList again before dismissing;
                                        // getList then re-checks the network and shows the
                                        // progress bar.
                                        snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                                            public void onClick(View v) {
                                                getList();
                                                snackbar.dismiss();
                                            }
                                        });
                                        snackbar.setActionTextColor(Color.WHITE);
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                                        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                });

                            } else if (jSONObject.getString("status").equals("200")) {
                                // data must be an array of objects; a missing key or non-object
                                // element throws JSONException and lands in the inner catch.
                                JSONArray jSONArray = jSONObject.getJSONArray("data");
                                // catCount gives each fact a 1-based id from its position in this
                                // response, so the first fact gets id "1", the second "2", and so
                                // on.
                                int catCount = 0;
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    FactModel factModel = new FactModel();
                                    JSONObject jo = jSONArray.getJSONObject(i);
                                    catCount++;
                                    factModel.setId("" + catCount);
                                    // tip is required and getString throws if it is absent, while
                                    // hack_type uses optString and so gets an empty string when
                                    // missing.
                                    factModel.setFact(jo.getString("tip"));
                                    factModel.setCategoryId(jo.getString("category_id"));
                                    factModel.setColor(color);
                                    factModel.setImgUrl(imgUrl);
                                    // This second setter replaces the category id read from the
                                    // JSON, so each FactModel ends up with catId from the intent.
                                    factModel.setCategoryId(catId);
                                    factModel.setHackType(jo.optString("hack_type"));

                                    // The fact is added before the size test below, so
                                    // factModels.size() equals its 1-based position when it is the
                                    // only download so far.
                                    factModels.add(factModel);

                                    // Only facts beyond those already stored for the user are saved
                                    if (catId.equals("17")) {
                                        Log.d("FactList", factModels.size() + "..." + historyRecords.size());
                                        // A fact is saved only when the running list is longer
                                        // than the stored list. With 5 stored history rows and 8
                                        // downloaded facts, sizes 1 through 5 are skipped and the
                                        // facts at sizes 6, 7 and 8 are saved with fact_id and
                                        // fact_size 6, 7 and 8.
                                        if (factModels.size() > historyRecords.size()) {
                                            HistoryDB historyDB = new HistoryDB();
                                            // The user id is turned into a String and parsed back
                                            // to an int; a non-numeric id would throw
                                            // NumberFormatException, which none of the catch
                                            // blocks here handle.
                                            historyDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            historyDB.fact_id = Integer.parseInt(factModel.getId());
                                            historyDB.fact_des = factModel.getFact();
                                            // fact_size stores the running count at save time, so
                                            // it equals fact_id for each saved row.
                                            historyDB.fact_size = factModels.size();
                                            historyDB.color = factModel.getColor();
                                            // New rows start not liked; Integer.parseInt on the
                                            // category id relies on catId being numeric, which all
                                            // eight branches are.
                                            historyDB.isLiked = 0;
                                            historyDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            historyDao.add(historyDB);
                                        }
                                    } else if (catId.equals("18")) {
                                        // Same save rule as category 17, measured against the
                                        // stored LoveAndAttraction records.
                                        if (factModels.size() > loveAttractionRecords.size()) {
                                            LoveAndAttractionDB loveAndAttractionDB = new LoveAndAttractionDB();
                                            loveAndAttractionDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            loveAndAttractionDB.fact_id = Integer.parseInt(factModel.getId());
                                            loveAndAttractionDB.fact_des = factModel.getFact();
                                            loveAndAttractionDB.fact_size = factModels.size();
                                            loveAndAttractionDB.color = factModel.getColor();
                                            loveAndAttractionDB.isLiked = 0;
                                            loveAndAttractionDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            laDao.add(loveAndAttractionDB);
                                        }
                                    } else if (catId.equals("19")) {
                                        // Same save rule, measured against the stored invention
                                        // records.
                                        if (factModels.size() > inventionRecords.size()) {
                                            InventionDB inventionDB = new InventionDB();
                                            inventionDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            inventionDB.fact_id = Integer.parseInt(factModel.getId());
                                            inventionDB.fact_des = factModel.getFact();
                                            inventionDB.fact_size = factModels.size();
                                            inventionDB.color = factModel.getColor();
                                            inventionDB.isLiked = 0;
                                            inventionDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            inventionDao.add(inventionDB);
                                        }
                                    } else if (catId.equals("20")) {
                                        // Same save rule, measured against the stored celebrity
                                        // records.
                                        if (factModels.size() > celebrityRecords.size()) {
                                            CelebrityDB celebrityDB = new CelebrityDB();
                                            celebrityDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            celebrityDB.fact_id = Integer.parseInt(factModel.getId());
                                            celebrityDB.fact_des = factModel.getFact();
                                            celebrityDB.fact_size = factModels.size();
                                            celebrityDB.color = factModel.getColor();
                                            celebrityDB.isLiked = 0;
                                            celebrityDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            celebrityDao.add(celebrityDB);
                                        }
                                    } else if (catId.equals("21")) {
                                        // Same save rule, measured against the stored human body
                                        // records.
                                        if (factModels.size() > humanBodyRecords.size()) {
                                            HumanBodyDB humanBodyDB = new HumanBodyDB();
                                            humanBodyDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            humanBodyDB.fact_id = Integer.parseInt(factModel.getId());
                                            humanBodyDB.fact_des = factModel.getFact();
                                            humanBodyDB.fact_size = factModels.size();
                                            humanBodyDB.color = factModel.getColor();
                                            humanBodyDB.isLiked = 0;
                                            humanBodyDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            humanBodyDao.add(humanBodyDB);
                                        }
                                    } else if (catId.equals("22")) {
                                        // Same save rule, measured against the stored sports
                                        // records.
                                        if (factModels.size() > sportsRecords.size()) {

                                            SportsDB sportsDB = new SportsDB();
                                            sportsDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            sportsDB.fact_id = Integer.parseInt(factModel.getId());
                                            sportsDB.fact_des = factModel.getFact();
                                            sportsDB.fact_size = factModels.size();
                                            sportsDB.color = factModel.getColor();
                                            sportsDB.isLiked = 0;
                                            sportsDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            sportsDao.add(sportsDB);
                                        }
                                    } else if (catId.equals("23")) {
                                        // Same save rule, measured against the stored science
                                        // records.
                                        if (factModels.size() > scienceRecords.size()) {

                                            ScienceDB scienceDB = new ScienceDB();
                                            scienceDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            scienceDB.fact_id = Integer.parseInt(factModel.getId());
                                            scienceDB.fact_des = factModel.getFact();
                                            scienceDB.fact_size = factModels.size();
                                            scienceDB.color = factModel.getColor();
                                            scienceDB.isLiked = 0;
                                            scienceDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            scienceDao.add(scienceDB);
                                        }
                                    } else if (catId.equals("24")) {
                                        // Same save rule, measured against the stored animal
                                        // records.
                                        if (factModels.size() > animalRecords.size()) {

                                            AnimalsDB animalDB = new AnimalsDB();
                                            animalDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                                            animalDB.fact_id = Integer.parseInt(factModel.getId());
                                            animalDB.fact_des = factModel.getFact();
                                            animalDB.fact_size = factModels.size();
                                            animalDB.color = factModel.getColor();
                                            animalDB.isLiked = 0;
                                            animalDB.category_id = Integer.parseInt(factModel.getCategoryId());
                                            animalsDao.add(animalDB);
                                        }
                                    }
                                }

                                // The adapter is installed after the loop finishes, so it receives
                                // every parsed fact; the pager work is posted because views must
                                // change on the UI thread.
                                if (catId.equals("17")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);
                                            // Online adapters take the FactModel list itself with
                                            // no image argument, since each model already carries
                                            // imgUrl and color.
                                            mHistory_pagerAdapterOnline = new History_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mHistory_pagerAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mHistory_pagerAdapterOnline);
                                            // Online pages keep one page on each side alive,
                                            // compared with eight for the offline adapters.
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("18")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mLA_pagerAdapterOnline = new LA_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mLA_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mLA_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("19")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mIn_pagerAdapterOnline = new In_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mIn_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mIn_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("20")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);


                                            mCel_pagerAdapterOnline = new Cel_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mCel_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mCel_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("21")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);


                                            mHuman_pagerAdapterOnline = new Human_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mHuman_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mHuman_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("22")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mSports_pagerAdapterOnline = new Sports_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mSports_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mSports_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("23")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mScience_pagerAdapterOnline = new Science_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mScience_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mScience_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (catId.equals("24")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mAnimal_pagerAdapterOnline = new Animal_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, FactList.this), factModels);
                                            new ShadowTransformer(mViewPager, mAnimal_pagerAdapterOnline).enableScaling(true);
                                            mViewPager.setAdapter(mAnimal_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                }
                                // Posted after the adapter runnable, so it runs after that one on
                                // the UI thread and leaves the retry area hidden once data is
                                // shown.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });

                                // The first-login flag is set only after a status 200 response has
                                // been parsed without throwing.
                                GeneralPref.setFirstLogin(true);
                            } else {
                                // Any status other than "2" or "200" gets the generic fetch error
                                // with no snackbar.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.VISIBLE);
                                        errorText.setText("Unable to fetch data, Please try again.");
                                        progressBar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // Reached when the object lacks status, data or tip, or a field has
                            // the wrong type; facts parsed before the failure stay in factModels,
                            // and rows already saved remain in the database.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    retryLayout.setVisibility(View.VISIBLE);
                                    errorText.setText("Unable to fetch data, Please try again.");
                                    progressBar.setVisibility(View.GONE);
                                }
                            });
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        // Reached when the body cannot be parsed as a JSON object at all, for
                        // example an HTML error page.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                retryLayout.setVisibility(View.VISIBLE);
                                errorText.setText("Unable to fetch data, Please try again.");
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                        e.printStackTrace();
                    }
                }
            });
        } else {

            // No network: the retry area explains the problem and the progress bar shown at the
            // top of this method is hidden again.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    retryLayout.setVisibility(View.VISIBLE);
                    errorText.setText("Please check your internet connection.");
                    progressBar.setVisibility(View.GONE);
                }
            });

            // The Retry action calls getList before dismissing, so repeated taps keep re-checking
            // the network until a request is enqueued.
            this.snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                public void onClick(View v) {
                    getList();
                    snackbar.dismiss();
                }
            });
            this.snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = this.snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            this.snackbar.show();
        }
    }


    public String loadJSONFromAsset() {
        InputStream inputStream;

        try {
            if (this.catId.equals("1")) {
                inputStream = getAssets().open("hack_detail_list_healthandfitness.json");


                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
                return new String(bytes, "UTF-8");
            } else {
                inputStream = getAssets().open("hack_detail_list_brainy.json");
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
                return new String(bytes, "UTF-8");
            }


        } catch (IOException e) {
            Log.d("getCategoriesrespons3", "getCategoriesresponse3");

            e.printStackTrace();
            return null;
        }
    }


    public void onCallBack() {

    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            // Child views are removed before destroy() is called, and this happens before the
            // superclass teardown.
            mAdView.removeAllViews();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        // The banner is resumed after the superclass call, matching the order in which the
        // activity itself returns to the foreground.
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call, the reverse of the order used in
        // onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the exit ad is loaded, it is shown over the screen, which closes behind it.
        if (mExitInterstitialAd.isLoaded()) {
            mExitInterstitialAd.show();
            finish();
        } else {
            // With no loaded exit ad, finish() is called and then the default back handling runs.
            finish();
            super.onBackPressed();
        }
    }

}
