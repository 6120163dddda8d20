/*
 * Shows one category of hacks as a swipeable card pager, using items from a server or rows stored
 * for the current user. onCreate reads the category id, title, color and image url from the
 * launching intent. With a network, it reloads the user's stored rows for all ten categories and
 * calls getList. Without one, it calls loadList, which builds an offline adapter from those stored
 * rows. getList fetches the category's items on a background thread, writes items beyond the
 * stored count into that category's DAO, then installs an online adapter on the UI thread. After
 * the data path, onCreate sets up a banner and an exit interstitial, and asks for another
 * interstitial whenever the page-selection counter reaches a multiple of ten.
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
import com.evrolor.lifehack.adapter.Brainy_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Brainy_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.FoodDrinks_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.FoodDrinks_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.HF_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.HF_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Jokes_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Jokes_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.LifeTips_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.LifeTips_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.MSaver_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.MSaver_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Party_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Party_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Relationship_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Relationship_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.ShadowTransformer;
import com.evrolor.lifehack.adapter.Solutions_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Solutions_PagerAdapterOnline;
import com.evrolor.lifehack.adapter.Technology_PagerAdapterOffline;
import com.evrolor.lifehack.adapter.Technology_PagerAdapterOnline;
import com.evrolor.lifehack.custum_classes.FontIcon;
import com.evrolor.lifehack.dao.BrainyDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FoodDrinksDao;
import com.evrolor.lifehack.dao.HF_FactsDao;
import com.evrolor.lifehack.dao.JokesDao;
import com.evrolor.lifehack.dao.LifeTipsDao;
import com.evrolor.lifehack.dao.MoneySaverDao;
import com.evrolor.lifehack.dao.PartyDao;
import com.evrolor.lifehack.dao.RelationshipDao;
import com.evrolor.lifehack.dao.SolutionsDao;
import com.evrolor.lifehack.dao.TechnologyDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.BrainyDB;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.FoodDrinksDB;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.model.JokesDB;
import com.evrolor.lifehack.model.LifeTipsDB;
import com.evrolor.lifehack.model.MoneySaverDB;
import com.evrolor.lifehack.model.PartyDB;
import com.evrolor.lifehack.model.RelationshipDB;
import com.evrolor.lifehack.model.SolutionsDB;
import com.evrolor.lifehack.model.TechnologyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.schematics.BrainySchematics;
import com.evrolor.lifehack.schematics.FoodDrinksSchematics;
import com.evrolor.lifehack.schematics.HF_FactsSchematics;
import com.evrolor.lifehack.schematics.JokesSchematics;
import com.evrolor.lifehack.schematics.LifeTipsSchematics;
import com.evrolor.lifehack.schematics.MoneySaverSchematics;
import com.evrolor.lifehack.schematics.PartySchematics;
import com.evrolor.lifehack.schematics.RelationshipSchematics;
import com.evrolor.lifehack.schematics.SolutionsSchematics;
import com.evrolor.lifehack.schematics.TechnologySchematics;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CallBack so that code holding this activity as a CallBack can trigger onCallBack,
 * which refreshes mCardAdapterOnline.
 */
public class HackListNew extends AppCompatActivity implements CallBack {
    public boolean mShowingFragments = false;
    /**
     * Wraps shared preferences. Its getUserId value, turned into a string with + "", is the key
     * for every per-user DAO lookup in this activity, and is parsed back to an int for the user_id
     * of new rows.
     */
    SharedPreferencesHelper prefsHelper;
    UserDao userDao;
    /**
     * Overwritten in onCreate by the row userDao returns for the stored user id, cast to
     * UserModel.
     */
    UserModel user = new UserModel();
    ArrayList<String> names = null;
    /**
     * Each category keeps five fields in this order: the single row its DAO returns for the user
     * id, the DAO, a name list, a typed list of the user's stored rows, and the raw List<Object>
     * the DAO's filtered query returns. The same fields, in a different order, exist for the
     * brainy and HF categories further down.
     */
    SolutionsDB solutionsDb;
    SolutionsDao solutionsDao;
    ArrayList<String> solutionsNames = null;
    /**
     * Offline adapters display the typed lists. On the online path, their sizes tell onResponse
     * how many leading items of a response are already stored, so those items are not written
     * again.
     */
    ArrayList<SolutionsDB> solutionsFacts = new ArrayList<>();
    /**
     * Replaced wholesale by each getFilteredList call, so this initial empty list only matters
     * before that call runs.
     */
    List<Object> solutionsRows = new ArrayList<>();
    FoodDrinksDB foodDrinksDb;
    FoodDrinksDao foodDrinksDao;
    ArrayList<String> foodDrinksNames = null;
    ArrayList<FoodDrinksDB> foodDrinksFacts = new ArrayList<>();
    List<Object> foodDrinksRows = new ArrayList<>();
    TechnologyDB technologyDb;
    TechnologyDao technologyDao;
    ArrayList<String> technologyNames = null;
    ArrayList<TechnologyDB> technologyFacts = new ArrayList<>();
    List<Object> technologyRows = new ArrayList<>();
    LifeTipsDB lifeTipsDb;
    LifeTipsDao lifeTipsDao;
    ArrayList<String> lifeTipsNames = null;
    ArrayList<LifeTipsDB> lifeTipsFacts = new ArrayList<>();
    List<Object> lifeTipsRows = new ArrayList<>();
    JokesDB jokesDb;
    JokesDao jokesDao;
    ArrayList<String> jokesNames = null;
    ArrayList<JokesDB> jokesFacts = new ArrayList<>();
    List<Object> jokesRows = new ArrayList<>();
    RelationshipDB relationshipDb;
    RelationshipDao relationshipDao;
    ArrayList<String> relationshipNames = null;
    ArrayList<RelationshipDB> relationshipFacts = new ArrayList<>();
    List<Object> relationshipRows = new ArrayList<>();
    MoneySaverDB moneySaverDb;
    MoneySaverDao moneySaverDao;
    ArrayList<String> moneySaverNames = null;
    ArrayList<MoneySaverDB> moneySaverFacts = new ArrayList<>();
    List<Object> moneySaverRows = new ArrayList<>();
    PartyDB partyDb;
    PartyDao partyDao;
    ArrayList<String> partyNames = null;
    ArrayList<PartyDB> partyFacts = new ArrayList<>();
    List<Object> partyRows = new ArrayList<>();
    /**
     * categoryName and categoryId come from the intent extras catName and CATID. categoryId is
     * compared with the strings "1" to "10" to choose the request, the DAO that receives new rows
     * and the adapter.
     */
    String categoryName;
    String categoryId;
    TextView titleText;
    FontIcon backIcon;
    /**
     * color and imageUrl also come from the intent. color is copied into every FactModel and every
     * new stored row, and imageUrl into every FactModel and every offline adapter.
     */
    String color;
    String imageUrl;
    /**
     * Created once in onCreate and reused by every getList call, including the ones started from a
     * Retry action.
     */
    OkHttpClient httpClient;
    ArrayList<FavouritesDB> favourites = new ArrayList<>();
    HF_FactsDao hfFactsDao;
    HF_FactDB hfFact;
    /**
     * Set from getApplication in onCreate. The network check itself goes through the static
     * GlobalVariable.isNetworkAvailable rather than this instance.
     */
    GlobalVariable globalVariable;
    /**
     * Online adapters are built from facts, the items parsed from server responses. Offline
     * adapters take a category's typed stored list plus imageUrl. Each load creates only the one
     * adapter that matches categoryId.
     */
    public Party_PagerAdapterOnline mParty_pagerAdapterOnline;
    public MSaver_PagerAdapterOnline mMSaverCardAdapterOnline;
    ProgressBar progressBar;
    /**
     * retryLayout, errorText and progressBar form the status area. Error paths show retryLayout
     * with a message in errorText and hide progressBar. A successful load hides both.
     */
    LinearLayout retryLayout;
    TextView errorText;
    /**
     * Holds the most recently created snackbar, so its ok or Retry click handler can dismiss the
     * one currently shown.
     */
    TSnackbar snackbar;
    public Relationship_PagerAdapterOnline mRelationshipCardAdapterOnline;
    public Jokes_PagerAdapterOnline mJokesCardAdapterOnline;
    public LifeTips_PagerAdapterOnline mLifeTipsCardAdapterOnline;
    public Technology_PagerAdapterOnline mTechnologyCardAdapterOnline;
    public FoodDrinks_PagerAdapterOnline mFoodDrinksCardAdapterOnline;
    public Solutions_PagerAdapterOnline mSolutionsCardAdapterOnline;
    public Brainy_PagerAdapterOnline mBrainyCardAdapterOnline;
    public HF_PagerAdapterOnline mCardAdapterOnline;
    public Relationship_PagerAdapterOffline mRelationshipCardAdapterOffline;
    public Party_PagerAdapterOffline mParty_pagerAdapterOffline;
    public MSaver_PagerAdapterOffline mMSaverCardAdapterOffline;
    public Jokes_PagerAdapterOffline mJokesCardAdapterOffline;
    public LifeTips_PagerAdapterOffline mLifeTipsCardAdapterOffline;
    public Technology_PagerAdapterOffline mTechnologyCardAdapterOffline;
    public FoodDrinks_PagerAdapterOffline mFoodDrinksCardAdapterOffline;
    public Solutions_PagerAdapterOffline mSolutionsCardAdapterOffline;
    public Brainy_PagerAdapterOffline mBrainyCardAdapterOffline;
    public HF_PagerAdapterOffline mCardAdapterOffline;
    /**
     * The single pager that receives whichever adapter, offline or online, the chosen category
     * gets.
     */
    public ViewPager mViewPager;
    ArrayList<String> brainyNames = null;
    ArrayList<BrainyDB> brainyFacts = new ArrayList<>();
    List<Object> brainyRows = new ArrayList<>();
    /**
     * Created once in onCreate and only appended to in onResponse, so its size counts every item
     * parsed from successful responses during this activity's life.
     */
    ArrayList<FactModel> facts;
    ArrayList<HF_FactDB> hfFacts = new ArrayList<>();
    List<Object> hfFactRows = new ArrayList<>();
    BrainyDao brainyDao;
    BrainyDB brainyDb;
    /**
     * Created and loaded once in onCreate. It is shown when leaving through the back icon or the
     * back button, if its load has finished.
     */
    private InterstitialAd mExitInterstitialAd;
    /**
     * Replaced by a new instance on each qualifying page selection and shown as soon as that
     * instance loads.
     */
    private InterstitialAd mNewInterstitialAd;
    private AdView mAdView;
    private Button mButton;
    /**
     * Filled only by loadList, with the stored HF rows whose isLiked is 1.
     */
    List<Object> likedFacts = new ArrayList<>();
    /**
     * Starts at 1 and rises by one on each page selection. An interstitial is requested whenever
     * it reaches a multiple of 10.
     */
    int pageChangeCount = 1;
    public ShadowTransformer mCardShadowTransformer;
    public ShadowTransformer mFragmentCardShadowTransformer;

    /**
     * Builds the screen, chooses the online or offline data path, then sets up ads. Because the ad
     * setup comes last, the exit interstitial exists only after getList has enqueued its request
     * or loadList has returned or failed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the system for dark status-bar icons, which are meant for a light status-bar
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_hack_list_new);

        httpClient = new OkHttpClient();
        // Each DAO comes from DAOFactory bound to this activity. The user row is looked up with
        // the preference user id turned into a string, and the Object result is cast to UserModel.
        userDao = DAOFactory.getUserDao(HackListNew.this);
        prefsHelper = new SharedPreferencesHelper(HackListNew.this);
        user = (UserModel) userDao.get(prefsHelper.getUserId() + "");
        names = new ArrayList<>();
        hfFactsDao = DAOFactory.getHF_FactsDao(HackListNew.this);

        // Each category's name list starts empty here, and its DAO is fetched. The online branch
        // below fetches the same DAOs from the factory again.
        brainyNames = new ArrayList<String>();
        brainyDao = DAOFactory.getBrainyDao(HackListNew.this);

        solutionsNames = new ArrayList<String>();
        solutionsDao = DAOFactory.getSolutionsDao(HackListNew.this);

        foodDrinksNames = new ArrayList<String>();
        foodDrinksDao = DAOFactory.getFoodDrinksDao(HackListNew.this);

        technologyNames = new ArrayList<String>();
        technologyDao = DAOFactory.getTechnologyDao(HackListNew.this);

        lifeTipsNames = new ArrayList<String>();
        lifeTipsDao = DAOFactory.getLifeTipsDao(HackListNew.this);

        jokesNames = new ArrayList<String>();
        jokesDao = DAOFactory.getJokesDao(HackListNew.this);

        relationshipNames = new ArrayList<String>();
        relationshipDao = DAOFactory.getRelationshipDao(HackListNew.this);

        moneySaverNames = new ArrayList<String>();
        moneySaverDao = DAOFactory.getMoneySaverDao(HackListNew.this);

        partyNames = new ArrayList<String>();
        partyDao = DAOFactory.getPartyDao(HackListNew.this);

        categoryName = getIntent().getStringExtra("catName");
        // categoryId must be present in the intent, because every later branch calls
        // categoryId.equals, which throws on null.
        categoryId = getIntent().getStringExtra("CATID");

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        retryLayout = (LinearLayout) findViewById(R.id.retryLL);
        errorText = (TextView) findViewById(R.id.text_error);

        titleText = (TextView) findViewById(R.id.title);
        // The title bar shows the category name passed in the intent.
        titleText.setText(categoryName);
        backIcon = (FontIcon) findViewById(R.id.back);
        // The retry panel starts hidden and the progress bar visible. One of the data paths later
        // hides the bar, either on success or when it shows an error.
        retryLayout.setVisibility(View.GONE);
        facts = new ArrayList<FactModel>();
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);
        color = getIntent().getStringExtra("color");
        imageUrl = getIntent().getStringExtra("imgUrl");

        // The back icon mirrors onBackPressed. If the exit interstitial has loaded, it is shown
        // and the activity finishes behind it; otherwise onBackPressed handles the exit.
        // mExitInterstitialAd is assigned later in this same onCreate, before any tap can be
        // delivered.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mExitInterstitialAd.isLoaded()) {
                    mExitInterstitialAd.show();
                    finish();
                } else {
                    onBackPressed();
                }

            }
        });
        // The application object is cast to GlobalVariable, so the manifest must declare that
        // class as the application.
        globalVariable = (GlobalVariable) getApplication();
        // Online path: reload every category's stored rows first so onResponse can skip items
        // already stored, then fetch. Offline path: loadList builds the pager from stored rows
        // alone, with any failure caught below.
        if (GlobalVariable.isNetworkAvailable()) {

            // Clearing first keeps each typed list equal to exactly the rows read below.
            hfFacts.clear();
            brainyFacts.clear();
            solutionsFacts.clear();
            foodDrinksFacts.clear();
            technologyFacts.clear();
            lifeTipsFacts.clear();
            jokesFacts.clear();
            relationshipFacts.clear();
            moneySaverFacts.clear();
            partyFacts.clear();

            hfFactsDao = DAOFactory.getHF_FactsDao(HackListNew.this);
            brainyDao = DAOFactory.getBrainyDao(HackListNew.this);
            solutionsDao = DAOFactory.getSolutionsDao(HackListNew.this);
            foodDrinksDao = DAOFactory.getFoodDrinksDao(HackListNew.this);
            technologyDao = DAOFactory.getTechnologyDao(HackListNew.this);
            lifeTipsDao = DAOFactory.getLifeTipsDao(HackListNew.this);
            jokesDao = DAOFactory.getJokesDao(HackListNew.this);
            relationshipDao = DAOFactory.getRelationshipDao(HackListNew.this);
            moneySaverDao = DAOFactory.getMoneySaverDao(HackListNew.this);
            partyDao = DAOFactory.getPartyDao(HackListNew.this);

            prefsHelper = new SharedPreferencesHelper(HackListNew.this);

            // Each get returns the single stored row for the user id key, cast to the category's
            // row type. These rows are kept in fields, and this method does not read them again.
            hfFact = (HF_FactDB) hfFactsDao.get(prefsHelper.getUserId() + "");
            brainyDb = (BrainyDB) brainyDao.get(prefsHelper.getUserId() + "");
            solutionsDb = (SolutionsDB) solutionsDao.get(prefsHelper.getUserId() + "");
            foodDrinksDb = (FoodDrinksDB) foodDrinksDao.get(prefsHelper.getUserId() + "");
            technologyDb = (TechnologyDB) technologyDao.get(prefsHelper.getUserId() + "");
            lifeTipsDb = (LifeTipsDB) lifeTipsDao.get(prefsHelper.getUserId() + "");
            jokesDb = (JokesDB) jokesDao.get(prefsHelper.getUserId() + "");
            relationshipDb = (RelationshipDB) relationshipDao.get(prefsHelper.getUserId() + "");
            moneySaverDb = (MoneySaverDB) moneySaverDao.get(prefsHelper.getUserId() + "");
            partyDb = (PartyDB) partyDao.get(prefsHelper.getUserId() + "");

            // getFilteredList returns every stored row whose user-id column matches the
            // one-element value array, as a List<Object> that replaces the field's earlier list.
            hfFactRows = hfFactsDao.getFilteredList(HF_FactsSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            brainyRows = brainyDao.getFilteredList(BrainySchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            solutionsRows = solutionsDao.getFilteredList(SolutionsSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            foodDrinksRows = foodDrinksDao.getFilteredList(FoodDrinksSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            technologyRows = technologyDao.getFilteredList(TechnologySchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            lifeTipsRows = lifeTipsDao.getFilteredList(LifeTipsSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            jokesRows = jokesDao.getFilteredList(JokesSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            relationshipRows = relationshipDao.getFilteredList(RelationshipSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            moneySaverRows = moneySaverDao.getFilteredList(MoneySaverSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
            partyRows = partyDao.getFilteredList(PartySchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});

            // Each row is cast to its category's type before being appended. A row of another type
            // would raise ClassCastException here, which this path does not catch.
            for (int i = 0; i < hfFactRows.size(); i++) {
                hfFacts.add((HF_FactDB) hfFactRows.get(i));
            }
            for (int i = 0; i < brainyRows.size(); i++) {
                brainyFacts.add((BrainyDB) brainyRows.get(i));
            }
            for (int i = 0; i < solutionsRows.size(); i++) {
                solutionsFacts.add((SolutionsDB) solutionsRows.get(i));
            }
            for (int i = 0; i < foodDrinksRows.size(); i++) {
                foodDrinksFacts.add((FoodDrinksDB) foodDrinksRows.get(i));
            }
            for (int i = 0; i < technologyRows.size(); i++) {
                technologyFacts.add((TechnologyDB) technologyRows.get(i));
            }
            for (int i = 0; i < lifeTipsRows.size(); i++) {
                lifeTipsFacts.add((LifeTipsDB) lifeTipsRows.get(i));
            }
            for (int i = 0; i < jokesRows.size(); i++) {
                jokesFacts.add((JokesDB) jokesRows.get(i));
            }
            for (int i = 0; i < relationshipRows.size(); i++) {
                relationshipFacts.add((RelationshipDB) relationshipRows.get(i));
            }
            for (int i = 0; i < moneySaverRows.size(); i++) {
                moneySaverFacts.add((MoneySaverDB) moneySaverRows.get(i));
            }
            for (int i = 0; i < partyRows.size(); i++) {
                partyFacts.add((PartyDB) partyRows.get(i));
            }
            // Only this path calls getList. It runs with the typed lists above already filled, and
            // the stored-count check in onResponse depends on that.
            getList();
        } else {
            try {
                // Offline path: no request is made, and the pager is built directly from stored
                // rows on this thread.
                loadList();
            } catch (Exception e) {
                // Any exception from loadList lands here. The trace is printed, the retry panel
                // shows the connection message, the progress bar is hidden, and a long top
                // snackbar appears whose ok action only dismisses it.
                e.printStackTrace();
                retryLayout.setVisibility(View.VISIBLE);
                errorText.setText("Please connect to your internet");
                progressBar.setVisibility(View.GONE);
                // The snackbar is anchored to the activity's content root. The ok click closes the
                // snackbar through the shared field, which still refers to this instance unless
                // another snackbar replaced it.
                snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please connect to your internet", TSnackbar.LENGTH_LONG).setAction("ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();
                    }
                });
                // The action text is set to white and the background to the negative_color
                // resource.
                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                // R.id.snackbar_text is looked up inside the snackbar's own view so that its
                // message can also be colored white.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }
        // Because loadList failures are caught above, this ad setup still runs on the offline path
        // even when the list could not be built.
        mAdView = (AdView) findViewById(R.id.adView);
        // MobileAds is initialized with this context and the app id string before any ad request
        // is made.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");


        // The exit interstitial is created and loaded only here. Nothing in this class loads it
        // again after it has been shown.
        mExitInterstitialAd = new InterstitialAd(this);
        mExitInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest request = new AdRequest.Builder().build();

        // Every banner callback is empty or only calls the superclass, so the banner's load result
        // has no effect on this activity.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        // Both loads start asynchronously. isLoaded on the exit ad stays false until its load
        // completes, so an early back press takes the plain finish path.
        mExitInterstitialAd.loadAd(new AdRequest.Builder().build());
        mAdView.loadAd(request);

        // Only page selection matters here; the scroll-progress and scroll-state callbacks are
        // left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Worked example: the counter starts at 1, so the ninth selection takes it to 10
                // and requests an ad. The nineteenth takes it to 20 and requests another, and so
                // on every ten selections.
                pageChangeCount++;

                if (pageChangeCount % 10 == 0) {

                    // A new InterstitialAd is built each time, replacing the previous reference.
                    // Its listener shows it as soon as onAdLoaded fires, so the ad appears
                    // whenever its load finishes, even if the user has swiped on since.
                    mNewInterstitialAd = new InterstitialAd(HackListNew.this);
                    mNewInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/2222222222");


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
     * Builds the offline pager. It reloads every category's stored rows for the user, collects
     * liked HF rows, gives the pager the offline adapter for categoryId, then hides the progress
     * bar. It runs on the calling thread, which is the UI thread when called from onCreate.
     */
    public void loadList() {
        // These typed lists are emptied before being refilled from the DAOs below.
        hfFacts.clear();
        brainyFacts.clear();
        foodDrinksFacts.clear();
        technologyFacts.clear();
        lifeTipsFacts.clear();
        jokesFacts.clear();
        relationshipFacts.clear();
        moneySaverFacts.clear();
        partyFacts.clear();

        // The DAO and lookup sequence matches the online branch of onCreate. The single-row get
        // results are only stored in fields.
        hfFactsDao = DAOFactory.getHF_FactsDao(HackListNew.this);
        brainyDao = DAOFactory.getBrainyDao(HackListNew.this);
        solutionsDao = DAOFactory.getSolutionsDao(HackListNew.this);
        foodDrinksDao = DAOFactory.getFoodDrinksDao(HackListNew.this);
        technologyDao = DAOFactory.getTechnologyDao(HackListNew.this);
        lifeTipsDao = DAOFactory.getLifeTipsDao(HackListNew.this);
        jokesDao = DAOFactory.getJokesDao(HackListNew.this);
        relationshipDao = DAOFactory.getRelationshipDao(HackListNew.this);
        moneySaverDao = DAOFactory.getMoneySaverDao(HackListNew.this);
        partyDao = DAOFactory.getPartyDao(HackListNew.this);

        prefsHelper = new SharedPreferencesHelper(HackListNew.this);

        hfFact = (HF_FactDB) hfFactsDao.get(prefsHelper.getUserId() + "");
        brainyDb = (BrainyDB) brainyDao.get(prefsHelper.getUserId() + "");
        solutionsDb = (SolutionsDB) solutionsDao.get(prefsHelper.getUserId() + "");
        foodDrinksDb = (FoodDrinksDB) foodDrinksDao.get(prefsHelper.getUserId() + "");
        technologyDb = (TechnologyDB) technologyDao.get(prefsHelper.getUserId() + "");
        lifeTipsDb = (LifeTipsDB) lifeTipsDao.get(prefsHelper.getUserId() + "");
        jokesDb = (JokesDB) jokesDao.get(prefsHelper.getUserId() + "");
        relationshipDb = (RelationshipDB) relationshipDao.get(prefsHelper.getUserId() + "");
        moneySaverDb = (MoneySaverDB) moneySaverDao.get(prefsHelper.getUserId() + "");
        partyDb = (PartyDB) partyDao.get(prefsHelper.getUserId() + "");

        hfFactRows = hfFactsDao.getFilteredList(HF_FactsSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        brainyRows = brainyDao.getFilteredList(BrainySchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        solutionsRows = solutionsDao.getFilteredList(SolutionsSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        foodDrinksRows = foodDrinksDao.getFilteredList(FoodDrinksSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        technologyRows = technologyDao.getFilteredList(TechnologySchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        lifeTipsRows = lifeTipsDao.getFilteredList(LifeTipsSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        jokesRows = jokesDao.getFilteredList(JokesSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        relationshipRows = relationshipDao.getFilteredList(RelationshipSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        moneySaverRows = moneySaverDao.getFilteredList(MoneySaverSchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});
        partyRows = partyDao.getFilteredList(PartySchematics.user_id_key, new String[]{prefsHelper.getUserId() + ""});

        // HF rows are copied like the other categories, and any row whose isLiked is 1 is also
        // added to likedFacts. Indexing hfFacts with i works because the list was cleared above
        // and grows by exactly one row per pass.
        for (int i = 0; i < hfFactRows.size(); i++) {
            hfFacts.add((HF_FactDB) hfFactRows.get(i));

            if (hfFacts.get(i).isLiked == 1) {
                likedFacts.add(hfFacts.get(i));
                Log.d("hacklog", hfFacts.get(i).isLiked.equals("1") + "_HF_objectListFav_" + likedFacts.size());
            }
        }
        // Logs the liked count once all HF rows have been read.
        Log.d("hacklog", "HF_objectListFav_" + likedFacts.size());

        for (int i = 0; i < brainyRows.size(); i++) {
            brainyFacts.add((BrainyDB) brainyRows.get(i));
        }
        for (int i = 0; i < solutionsRows.size(); i++) {
            solutionsFacts.add((SolutionsDB) solutionsRows.get(i));
        }
        for (int i = 0; i < foodDrinksRows.size(); i++) {
            foodDrinksFacts.add((FoodDrinksDB) foodDrinksRows.get(i));
        }
        for (int i = 0; i < technologyRows.size(); i++) {
            technologyFacts.add((TechnologyDB) technologyRows.get(i));
        }
        for (int i = 0; i < lifeTipsRows.size(); i++) {
            lifeTipsFacts.add((LifeTipsDB) lifeTipsRows.get(i));
        }
        for (int i = 0; i < jokesRows.size(); i++) {
            jokesFacts.add((JokesDB) jokesRows.get(i));
        }
        for (int i = 0; i < relationshipRows.size(); i++) {
            relationshipFacts.add((RelationshipDB) relationshipRows.get(i));
        }
        for (int i = 0; i < moneySaverRows.size(); i++) {
            moneySaverFacts.add((MoneySaverDB) moneySaverRows.get(i));
        }
        for (int i = 0; i < partyRows.size(); i++) {
            partyFacts.add((PartyDB) partyRows.get(i));
        }

        // Exactly one branch builds an adapter. A categoryId outside "1" to "10" leaves the pager
        // with no new adapter, and the progress bar is still hidden at the end.
        if (categoryId.equals("1")) {

            mViewPager.setVisibility(View.VISIBLE);

            // The arguments are the support fragment manager, 2 dp converted to pixels by
            // dpToPixels, the category's stored rows and the intent's image url. An empty stored
            // list still produces an adapter, with no rows to page through.
            mCardAdapterOffline = new HF_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), hfFacts, imageUrl);
            // The ShadowTransformer receives the pager and the adapter, and has scaling turned on.
            // It is not kept in a field.
            new ShadowTransformer(mViewPager, mCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mCardAdapterOffline);
            // Up to 8 pages on each side of the current page are kept alive offline, against 1 on
            // the online path.
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("2")) {

            mViewPager.setVisibility(View.VISIBLE);

            // Categories 2 to 10 repeat the category 1 steps, each with its own offline adapter
            // class and its own typed stored list.
            mBrainyCardAdapterOffline = new Brainy_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), brainyFacts, imageUrl);
            new ShadowTransformer(mViewPager, mBrainyCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mBrainyCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("3")) {

            mViewPager.setVisibility(View.VISIBLE);

            mSolutionsCardAdapterOffline = new Solutions_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), solutionsFacts, imageUrl);
            new ShadowTransformer(mViewPager, mSolutionsCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mSolutionsCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("4")) {

            mViewPager.setVisibility(View.VISIBLE);

            mFoodDrinksCardAdapterOffline = new FoodDrinks_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), foodDrinksFacts, imageUrl);
            new ShadowTransformer(mViewPager, mFoodDrinksCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mFoodDrinksCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("5")) {

            mViewPager.setVisibility(View.VISIBLE);

            mTechnologyCardAdapterOffline = new Technology_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), technologyFacts, imageUrl);
            new ShadowTransformer(mViewPager, mTechnologyCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mTechnologyCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("6")) {

            mViewPager.setVisibility(View.VISIBLE);

            mLifeTipsCardAdapterOffline = new LifeTips_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), lifeTipsFacts, imageUrl);
            new ShadowTransformer(mViewPager, mLifeTipsCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mLifeTipsCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("7")) {

            mViewPager.setVisibility(View.VISIBLE);

            mJokesCardAdapterOffline = new Jokes_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), jokesFacts, imageUrl);
            new ShadowTransformer(mViewPager, mJokesCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mJokesCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("8")) {

            mViewPager.setVisibility(View.VISIBLE);

            mRelationshipCardAdapterOffline = new Relationship_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), relationshipFacts, imageUrl);
            new ShadowTransformer(mViewPager, mRelationshipCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mRelationshipCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("9")) {

            mViewPager.setVisibility(View.VISIBLE);

            mMSaverCardAdapterOffline = new MSaver_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), moneySaverFacts, imageUrl);
            new ShadowTransformer(mViewPager, mMSaverCardAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mMSaverCardAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        } else if (categoryId.equals("10")) {

            mViewPager.setVisibility(View.VISIBLE);

            mParty_pagerAdapterOffline = new Party_PagerAdapterOffline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), partyFacts, imageUrl);
            new ShadowTransformer(mViewPager, mParty_pagerAdapterOffline).enableScaling(true);

            mViewPager.setAdapter(mParty_pagerAdapterOffline);
            mViewPager.setOffscreenPageLimit(8);
        }
        // Runs for every categoryId, whether or not a branch matched.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Multiplies dp by the display's density scale. For example, 2 dp on a density of 3.0 gives
     * 6.0 pixels. The result is a float and is not rounded.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Fetches the current category from the server. With a network, it enqueues a GET whose
     * callback parses the items, stores the new ones and installs an online adapter. Without one,
     * it shows the connection message and a Retry snackbar that calls this method again.
     */
    public void getList() {

        // The network check is repeated here because Retry actions call getList directly, after
        // onCreate's own check.
        if (GlobalVariable.isNetworkAvailable()) {

            // Shows the progress bar again, which matters on a retry after an error path has
            // hidden it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
            // Each categoryId from "1" to "10" maps to its own GET endpoint. No other value
            // assigns a request.
            Request request = null;
            if (categoryId.equals("1")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/1")
                        .get()
                        .build();
            } else if (categoryId.equals("2")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/2")
                        .get()
                        .build();
            } else if (categoryId.equals("3")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/3")
                        .get()
                        .build();
            } else if (categoryId.equals("4")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/4")
                        .get()
                        .build();
            } else if (categoryId.equals("5")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/5")
                        .get()
                        .build();
            } else if (categoryId.equals("6")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/6")
                        .get()
                        .build();
            } else if (categoryId.equals("7")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/7")
                        .get()
                        .build();
            } else if (categoryId.equals("8")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/8")
                        .get()
                        .build();
            } else if (categoryId.equals("9")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/9")
                        .get()
                        .build();
            } else if (categoryId.equals("10")) {
                request = new Request.Builder()
                        .url("http://hacks.example/api/10")
                        .get()
                        .build();
            }
            // enqueue returns at once. OkHttp then calls onFailure or onResponse on a background
            // thread, which is why every view change inside is posted with runOnUiThread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A transport failure, such as no connection or a timeout, shows the retry
                    // panel with the fetch-failed message. This path offers no Retry snackbar.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            retryLayout.setVisibility(View.VISIBLE);
                            errorText.setText("Unable to fetch data, Please try again.");
                            progressBar.setVisibility(View.GONE);
                        }
                    });

                }


                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body into memory and can be read only once. The
                    // text is then logged in full under the hacklog tag.
                    String responseBody = response.body().string();
                    Log.d("hacklog", responseBody);
                    JSONObject data = null;
                    // Two nested try blocks separate failures. The outer one catches a body that
                    // is not a JSON object. The inner one catches a missing or mistyped field
                    // while reading it. Both show the same fetch-failed panel.
                    try {
                        data = new JSONObject(responseBody);

                        try {
                            // The status field chooses the path. "2" shows the connection message
                            // with a Retry snackbar, "200" parses and stores items, and any other
                            // value shows the fetch-failed panel. getString throws JSONException
                            // when status is absent.
                            if (data.getString("status").equals("2")) {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        retryLayout.setVisibility(View.VISIBLE);
                                        errorText.setText("Please connect to your internet");
                                        snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Retry calls getList, which checks the network
                                                // again before sending a new request.
                                                getList();
                                                snackbar.dismiss();

                                            }
                                        });
                                        snackbar.setActionTextColor(Color.WHITE);
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
                                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                                        textView.setTextColor(Color.WHITE);
                                        snackbar.show();
                                    }
                                });
                            } else if (data.getString("status").equals("200")) {
                                // getJSONArray throws when data is missing or not an array, which
                                // sends control to the inner catch before any item is read.
                                JSONArray dataArr = data.getJSONArray("data");
                                // id counts items within this response only, so fact ids restart
                                // at 1 on every response. The third item, for example, is read
                                // with id at 2 and gets fact id 3.
                                int id = 0;
                                for (int i = 0; i < dataArr.length(); i++) {
                                    FactModel factModel = new FactModel();
                                    JSONObject details = dataArr.getJSONObject(i);

                                    factModel.setId(String.valueOf(id + 1));
                                    // tip and category_id are required: getString throws
                                    // JSONException when either is missing, ending the loop, while
                                    // items before it stay in facts and in the store. hack_type is
                                    // read with optString, which does not throw when the key is
                                    // absent.
                                    factModel.setFact(details.getString("tip"));
                                    factModel.setCategoryId(details.getString("category_id"));
                                    factModel.setColor(color);
                                    factModel.setImgUrl(imageUrl);
                                    // This second setCategoryId overwrites the value read from the
                                    // response, so every FactModel and every stored row carries
                                    // the intent's categoryId.
                                    factModel.setCategoryId(categoryId);
                                    factModel.setHackType(details.optString("hack_type"));
                                    // Once this item is added, facts.size() is the number of items
                                    // appended so far, which is what the stored-count checks below
                                    // compare.
                                    facts.add(factModel);
                                    id++;

                                    if (categoryId.equals("1")) {

                                        Log.d("hacklog", facts.size() + "..." + hfFacts.size());
                                        // Only items whose 1-based position in this response is
                                        // past the number of rows already stored for the user
                                        // are written. With 3 stored rows and 5 items received,
                                        // items 4 and 5 are added and items 1 to 3 are not.
                                        // The same rule repeats in every category branch below,
                                        // each against its own cached list.
                                        if (facts.size() > hfFacts.size()) {

                                            HF_FactDB hfFactDB = new HF_FactDB();
                                            // The user id is turned into a string and then parsed
                                            // back to an int. category_id is parsed the same way
                                            // from the intent's categoryId, so it must be a
                                            // decimal integer string.
                                            hfFactDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            hfFactDB.fact_id = Integer.parseInt(factModel.getId());
                                            hfFactDB.fact_des = factModel.getFact();
                                            // fact_size records how many items had been appended
                                            // when this row was written, not the final count. With
                                            // 5 items received, the fourth row gets 4 and the
                                            // fifth gets 5.
                                            hfFactDB.fact_size = facts.size();
                                            hfFactDB.color = factModel.getColor();
                                            // New rows start with isLiked 0, the field loadList
                                            // tests for 1 when it collects liked HF rows.
                                            hfFactDB.isLiked = 0;
                                            hfFactDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            // This add runs on OkHttp's callback thread, so the
                                            // DAO write happens off the UI thread, one row per
                                            // qualifying item.
                                            hfFactsDao.add(hfFactDB);

                                        }
                                    } else if (categoryId.equals("2")) {

                                        // Same row mapping as category 1, written through
                                        // brainyDao and checked against brainyFacts.
                                        if (facts.size() > brainyFacts.size()) {

                                            BrainyDB brainyDB = new BrainyDB();
                                            brainyDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            brainyDB.fact_id = Integer.parseInt(factModel.getId());
                                            brainyDB.fact_des = factModel.getFact();
                                            brainyDB.fact_size = facts.size();
                                            brainyDB.color = factModel.getColor();
                                            brainyDB.isLiked = 0;
                                            brainyDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            brainyDao.add(brainyDB);

                                        }
                                    } else if (categoryId.equals("3")) {


                                        if (facts.size() > solutionsFacts.size()) {

                                            SolutionsDB solutionsDB = new SolutionsDB();
                                            solutionsDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            solutionsDB.fact_id = Integer.parseInt(factModel.getId());
                                            solutionsDB.fact_des = factModel.getFact();
                                            solutionsDB.fact_size = facts.size();
                                            solutionsDB.color = factModel.getColor();
                                            solutionsDB.isLiked = 0;
                                            solutionsDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            solutionsDao.add(solutionsDB);

                                        }
                                    } else if (categoryId.equals("4")) {


                                        if (facts.size() > foodDrinksFacts.size()) {

                                            FoodDrinksDB foodDrinksDB = new FoodDrinksDB();
                                            foodDrinksDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            foodDrinksDB.fact_id = Integer.parseInt(factModel.getId());
                                            foodDrinksDB.fact_des = factModel.getFact();
                                            foodDrinksDB.fact_size = facts.size();
                                            foodDrinksDB.color = factModel.getColor();
                                            foodDrinksDB.isLiked = 0;
                                            foodDrinksDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            foodDrinksDao.add(foodDrinksDB);

                                        }
                                    } else if (categoryId.equals("5")) {


                                        if (facts.size() > technologyFacts.size()) {

                                            TechnologyDB technologyDB = new TechnologyDB();
                                            technologyDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            technologyDB.fact_id = Integer.parseInt(factModel.getId());
                                            technologyDB.fact_des = factModel.getFact();
                                            technologyDB.fact_size = facts.size();
                                            technologyDB.color = factModel.getColor();
                                            technologyDB.isLiked = 0;
                                            technologyDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            technologyDao.add(technologyDB);

                                        }
                                    } else if (categoryId.equals("6")) {


                                        if (facts.size() > lifeTipsFacts.size()) {

                                            LifeTipsDB lifeTipsDB = new LifeTipsDB();
                                            lifeTipsDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            lifeTipsDB.fact_id = Integer.parseInt(factModel.getId());
                                            lifeTipsDB.fact_des = factModel.getFact();
                                            lifeTipsDB.fact_size = facts.size();
                                            lifeTipsDB.color = factModel.getColor();
                                            lifeTipsDB.isLiked = 0;
                                            lifeTipsDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            lifeTipsDao.add(lifeTipsDB);

                                        }
                                    } else if (categoryId.equals("7")) {


                                        if (facts.size() > jokesFacts.size()) {

                                            JokesDB jokesDB = new JokesDB();
                                            jokesDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            jokesDB.fact_id = Integer.parseInt(factModel.getId());
                                            jokesDB.fact_des = factModel.getFact();
                                            jokesDB.fact_size = facts.size();
                                            jokesDB.color = factModel.getColor();
                                            jokesDB.isLiked = 0;
                                            jokesDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            jokesDao.add(jokesDB);

                                        }
                                    } else if (categoryId.equals("8")) {

                                        if (facts.size() > relationshipFacts.size()) {

                                            RelationshipDB relationshipDB = new RelationshipDB();
                                            relationshipDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            relationshipDB.fact_id = Integer.parseInt(factModel.getId());
                                            relationshipDB.fact_des = factModel.getFact();
                                            relationshipDB.fact_size = facts.size();
                                            relationshipDB.color = factModel.getColor();
                                            relationshipDB.isLiked = 0;
                                            relationshipDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            relationshipDao.add(relationshipDB);

                                        }
                                    } else if (categoryId.equals("9")) {
                                        if (facts.size() > moneySaverFacts.size()) {

                                            MoneySaverDB moneySaverDB = new MoneySaverDB();
                                            moneySaverDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            moneySaverDB.fact_id = Integer.parseInt(factModel.getId());
                                            moneySaverDB.fact_des = factModel.getFact();
                                            moneySaverDB.fact_size = facts.size();
                                            moneySaverDB.color = factModel.getColor();
                                            moneySaverDB.isLiked = 0;
                                            moneySaverDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            moneySaverDao.add(moneySaverDB);

                                        }
                                    } else if (categoryId.equals("10")) {
                                        if (facts.size() > partyFacts.size()) {

                                            PartyDB partyDB = new PartyDB();
                                            partyDB.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                                            partyDB.fact_id = Integer.parseInt(factModel.getId());
                                            partyDB.fact_des = factModel.getFact();
                                            partyDB.fact_size = facts.size();
                                            partyDB.color = factModel.getColor();
                                            partyDB.isLiked = 0;
                                            partyDB.category_id = Integer.parseInt(factModel.getCategoryId());


                                            partyDao.add(partyDB);

                                        }
                                    }

                                }

                                // After the loop, the adapter is built on the UI thread from facts
                                // rather than from the stored rows. The online pager therefore
                                // shows every item in facts, whether or not it was newly stored.
                                if (categoryId.equals("1")) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            // Online adapters take no image url, because each
                                            // FactModel already carries imageUrl and color.
                                            mCardAdapterOnline = new HF_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mCardAdapterOnline);
                                            // Online, only one neighbouring page on each side is
                                            // kept alive.
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });

                                } else if (categoryId.equals("2")) {
                                    // Categories 2 to 10 post the same steps, each with its own
                                    // online adapter class, over the shared facts list.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mBrainyCardAdapterOnline = new Brainy_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mBrainyCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mBrainyCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("3")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mSolutionsCardAdapterOnline = new Solutions_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mSolutionsCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mSolutionsCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("4")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mFoodDrinksCardAdapterOnline = new FoodDrinks_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mFoodDrinksCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mFoodDrinksCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("5")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mTechnologyCardAdapterOnline = new Technology_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mTechnologyCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mTechnologyCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("6")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mLifeTipsCardAdapterOnline = new LifeTips_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mLifeTipsCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mLifeTipsCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("7")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mJokesCardAdapterOnline = new Jokes_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mJokesCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mJokesCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("8")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mRelationshipCardAdapterOnline = new Relationship_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mRelationshipCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mRelationshipCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("9")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mMSaverCardAdapterOnline = new MSaver_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mMSaverCardAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mMSaverCardAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                } else if (categoryId.equals("10")) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            progressBar.setVisibility(View.GONE);
                                            mViewPager.setVisibility(View.VISIBLE);

                                            mParty_pagerAdapterOnline = new Party_PagerAdapterOnline(getSupportFragmentManager(), dpToPixels(2, HackListNew.this), facts);
                                            new ShadowTransformer(mViewPager, mParty_pagerAdapterOnline).enableScaling(true);

                                            mViewPager.setAdapter(mParty_pagerAdapterOnline);
                                            mViewPager.setOffscreenPageLimit(1);
                                        }
                                    });
                                }
                                // This hides the retry panel, and the progress bar once more,
                                // after the per-category block. It covers a categoryId that
                                // matched none of the ten branches and so posted no adapter setup.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        retryLayout.setVisibility(View.GONE);
                                        progressBar.setVisibility(View.GONE);

                                    }
                                });
                                // Sets the first-login flag in GeneralPref to true, and only after
                                // a status 200 response has been fully processed.
                                GeneralPref.setFirstLogin(true);
                            } else {
                                // Reached for any status other than "2" or "200". It shows the
                                // fetch-failed panel and writes nothing to the store.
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
                            // Inner catch: reached when status, data or a required item field is
                            // missing or of the wrong type. Rows stored before the failing item
                            // remain in the DAO, and items before it remain in facts.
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
                        // Outer catch: reached when the body does not parse as a JSON object,
                        // before any item is read or stored.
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

            // No network: the panel shows the connection message, and a Retry snackbar calls
            // getList again. This branch builds the snackbar directly, not through runOnUiThread,
            // so it relies on getList being called on the UI thread, as it is from onCreate and
            // from Retry clicks.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    retryLayout.setVisibility(View.VISIBLE);
                    errorText.setText("Please check your internet connection.");
                    progressBar.setVisibility(View.GONE);
                }
            });
            // The Retry action starts a new getList before dismissing the snackbar. If that call
            // lands in this branch again, it has already replaced the snackbar field with a new
            // one.
            snackbar = TSnackbar.make(findViewById(android.R.id.content), "Please check your internet connection.", TSnackbar.LENGTH_LONG).setAction("Retry", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getList();
                    snackbar.dismiss();
                }
            });
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.negative_color));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /**
     * Reads a whole bundled asset into a string. categoryId "1" selects the health-and-fitness
     * file, and any other value selects the brainy file. Returns null if opening or reading fails.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is;
            if (categoryId.equals("1")) {
                is = HackListNew.this.getAssets().open("hack_detail_list_healthandfitness.json");
            } else
                is = HackListNew.this.getAssets().open("hack_detail_list_brainy.json");


            // available() is taken as the full asset length, and the buffer is filled with a
            // single read.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // The bytes are decoded as UTF-8 into the returned string.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            Log.d("getCategoriesrespons3", "getCategoriesresponse3");
            ex.printStackTrace();
            // On an IOException the trace is printed and null is returned instead of any partial
            // content.
            return null;
        }
        return json;
    }

    @Override
    public void onCallBack() {
        // Refreshes the category 1 online adapter. It needs mCardAdapterOnline to have been set by
        // a successful category 1 load.
        mCardAdapterOnline.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass onPause and, below, resumed after
        // super.onResume. The null checks cover a banner that was never assigned.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Child views are removed and the banner is destroyed before the activity itself is torn
        // down.
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();

        }
        super.onDestroy();
    }

    /**
     * Handles both the system back button and, through the back icon, the title-bar exit.
     */
    @Override
    public void onBackPressed() {

        // When the exit ad is ready, it is shown over the screen, which closes behind it.
        if (mExitInterstitialAd.isLoaded()) {
            mExitInterstitialAd.show();
            finish();

        } else {
            // Without a loaded exit ad, finish is called and then the default back handling runs,
            // which also finishes this activity.
            finish();

            super.onBackPressed();
        }

    }
}
