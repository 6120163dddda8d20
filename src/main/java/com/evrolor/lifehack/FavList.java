/*
 * Shows the current user's liked items from eighteen content categories as a shuffled, swipeable
 * card pager, with banner and interstitial ads around it. onCreate binds the views, resolves the
 * user and the category DAOs, then calls loadList. loadList queries each category DAO for rows
 * matching the user id, casts them to their model types, keeps rows whose isLiked equals 1 in the
 * shared favourites list and hands that list to FavPagerAdapter. A page-change listener added in
 * loadList counts page selections and shows a fresh interstitial on every tenth one. The back icon
 * and the back key show a preloaded interstitial when it is ready, then finish.
 */
package com.evrolor.lifehack;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evrolor.lifehack.adapter.FavPagerAdapter;
import com.evrolor.lifehack.adapter.ShadowTransformer;
import com.evrolor.lifehack.custum_classes.FontIcon;
import com.evrolor.lifehack.dao.AnimalsDao;
import com.evrolor.lifehack.dao.BrainyDao;
import com.evrolor.lifehack.dao.CelebrityDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FoodDrinksDao;
import com.evrolor.lifehack.dao.HF_FactsDao;
import com.evrolor.lifehack.dao.HistoryDao;
import com.evrolor.lifehack.dao.HumanBodyDao;
import com.evrolor.lifehack.dao.InventionDao;
import com.evrolor.lifehack.dao.JokesDao;
import com.evrolor.lifehack.dao.LADao;
import com.evrolor.lifehack.dao.LifeTipsDao;
import com.evrolor.lifehack.dao.MoneySaverDao;
import com.evrolor.lifehack.dao.PartyDao;
import com.evrolor.lifehack.dao.RelationshipDao;
import com.evrolor.lifehack.dao.ScienceDao;
import com.evrolor.lifehack.dao.SolutionsDao;
import com.evrolor.lifehack.dao.SportsDao;
import com.evrolor.lifehack.dao.TechnologyDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.AnimalsDB;
import com.evrolor.lifehack.model.BrainyDB;
import com.evrolor.lifehack.model.CelebrityDB;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.FoodDrinksDB;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.model.HumanBodyDB;
import com.evrolor.lifehack.model.InventionDB;
import com.evrolor.lifehack.model.JokesDB;
import com.evrolor.lifehack.model.LifeTipsDB;
import com.evrolor.lifehack.model.LoveAndAttractionDB;
import com.evrolor.lifehack.model.MoneySaverDB;
import com.evrolor.lifehack.model.PartyDB;
import com.evrolor.lifehack.model.RelationshipDB;
import com.evrolor.lifehack.model.ScienceDB;
import com.evrolor.lifehack.model.SolutionsDB;
import com.evrolor.lifehack.model.SportsDB;
import com.evrolor.lifehack.model.TechnologyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.schematics.AnimalSchematics;
import com.evrolor.lifehack.schematics.BrainySchematics;
import com.evrolor.lifehack.schematics.CelebritySchematics;
import com.evrolor.lifehack.schematics.FoodDrinksSchematics;
import com.evrolor.lifehack.schematics.HF_FactsSchematics;
import com.evrolor.lifehack.schematics.HistorySchematics;
import com.evrolor.lifehack.schematics.HumanBodySchematics;
import com.evrolor.lifehack.schematics.InventionSchematics;
import com.evrolor.lifehack.schematics.JokesSchematics;
import com.evrolor.lifehack.schematics.LASchematics;
import com.evrolor.lifehack.schematics.LifeTipsSchematics;
import com.evrolor.lifehack.schematics.MoneySaverSchematics;
import com.evrolor.lifehack.schematics.PartySchematics;
import com.evrolor.lifehack.schematics.RelationshipSchematics;
import com.evrolor.lifehack.schematics.ScienceSchematics;
import com.evrolor.lifehack.schematics.SolutionsSchematics;
import com.evrolor.lifehack.schematics.SportsSchematics;
import com.evrolor.lifehack.schematics.TechnologySchematics;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Each category has a DB field and its DAO, plus a triple of lists: an Ids list allocated in
 * onCreate, a Raw list holding the untyped DAO result, and a typed List holding the same rows
 * after casting. All of these are filled by loadList.
 */
public class FavList extends AppCompatActivity implements CallBack {
    /**
     * Single record per category, fetched with the user id in loadList. The DAO beside it is
     * assigned in onCreate and again in loadList.
     */
    BrainyDB brainyDb;
    BrainyDao brainyDao;
    SolutionsDB solutionsDb;
    SolutionsDao solutionsDao;
    FoodDrinksDB foodDrinksDb;
    FoodDrinksDao foodDrinksDao;
    TechnologyDB technologyDb;
    TechnologyDao technologyDao;
    LifeTipsDB lifeTipsDb;
    LifeTipsDao lifeTipsDao;
    JokesDB jokesDb;
    InventionDB inventionDb;
    InventionDao inventionDao;
    CelebrityDB celebrityDb;
    CelebrityDao celebrityDao;
    HumanBodyDB humanBodyDb;
    HumanBodyDao humanBodyDao;
    SportsDB sportsDb;
    SportsDao sportsDao;
    AnimalsDB animalsDb;
    AnimalsDao animalsDao;
    JokesDao jokesDao;
    RelationshipDB relationshipDb;
    RelationshipDao relationshipDao;
    MoneySaverDB moneySaverDb;
    MoneySaverDao moneySaverDao;
    PartyDB partyDb;
    PartyDao partyDao;
    HistoryDB historyDb;
    HistoryDao historyDao;
    LoveAndAttractionDB loveAttractionDb;
    LADao loveAttractionDao;
    ScienceDB scienceDb;
    ScienceDao scienceDao;

    OkHttpClient httpClient;

    /**
     * Set in onCreate by casting getApplication(), so the application class must be GlobalVariable
     * or that cast throws ClassCastException.
     */
    GlobalVariable globalVariable ;

    /**
     * Shown while loadList runs. loadList hides it on success; onCreate's catch hides it and shows
     * retryLayout on failure.
     */
    ProgressBar progressBar;
    LinearLayout retryLayout;
    ArrayList<FactModel> factModels ;


    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private Button mButton;
    public ViewPager mViewPager;
    /**
     * Replaced by a new instance on each tenth page selection. The load listener reads this field
     * when an ad arrives, so it shows whatever instance the field holds at that moment.
     */
    private InterstitialAd mNewInterstitialAd;
    TextView titleView;
    FontIcon backIcon;
    public boolean mShowingFragments = false;
    /**
     * Rebuilt on every loadList call around the favourites list.
     */
    public FavPagerAdapter mCardAdapterOffline;
    public ShadowTransformer mCardShadowTransformer;
    public ShadowTransformer mFragmentCardShadowTransformer;
    UserDao userDao;
    /**
     * Replaced in onCreate by the record userDao returns for the stored user id.
     */
    UserModel user = new UserModel();
    /**
     * Source of the user id for every DAO query. onCreate assigns it before calling loadList,
     * which depends on it.
     */
    SharedPreferencesHelper prefsHelper;
    HF_FactDB hfFactDb;
    HF_FactsDao hfFactsDao;

    /**
     * Liked items from all categories, collected and shuffled by loadList. The adapter receives
     * this same list object. Every category model type is added here, so each must be assignable
     * to FavouritesDB for those add calls to compile.
     */
    ArrayList<FavouritesDB> favourites = new ArrayList<>();
    ArrayList<FavouritesDB> otherFavourites = new ArrayList<>();

    List<Object> hfFactResults = new ArrayList<>();
    /**
     * The Ids list is allocated in onCreate. Raw receives getFilteredList's result, and the typed
     * List holds those rows cast to the model type.
     */
    ArrayList<String> hfFactIds = null;
    ArrayList<HF_FactDB> hfFactList = new ArrayList<>();
    List<Object> hfFactRaw = new ArrayList<>();

    ArrayList<String> brainyIds = null;
    ArrayList<BrainyDB> brainyList = new ArrayList<>();
    List<Object> brainyRaw = new ArrayList<>();

    ArrayList<String> solutionsIds = null;
    ArrayList<SolutionsDB> solutionsList = new ArrayList<>();
    List<Object> solutionsRaw = new ArrayList<>();

    ArrayList<String> foodDrinksIds = null;
    ArrayList<FoodDrinksDB> foodDrinksList = new ArrayList<>();
    List<Object> foodDrinksRaw = new ArrayList<>();

    ArrayList<String> technologyIds = null;
    ArrayList<TechnologyDB> technologyList = new ArrayList<>();
    List<Object> technologyRaw = new ArrayList<>();

    ArrayList<String> lifeTipsIds = null;
    ArrayList<LifeTipsDB> lifeTipsList = new ArrayList<>();
    List<Object> lifeTipsRaw = new ArrayList<>();

    ArrayList<String> jokesIds = null;
    ArrayList<JokesDB> jokesList = new ArrayList<>();
    List<Object> jokesRaw = new ArrayList<>();

    ArrayList<String> relationshipIds = null;
    ArrayList<RelationshipDB> relationshipList = new ArrayList<>();
    List<Object> relationshipRaw = new ArrayList<>();

    ArrayList<String> moneySaverIds = null;
    ArrayList<MoneySaverDB> moneySaverList = new ArrayList<>();
    List<Object> moneySaverRaw = new ArrayList<>();

    ArrayList<String> partyIds = null;
    ArrayList<PartyDB> partyList = new ArrayList<>();
    List<Object> partyRaw = new ArrayList<>();

    ArrayList<String> historyIds = null;
    ArrayList<HistoryDB> historyList = new ArrayList<>();
    List<Object> historyRaw = new ArrayList<>();

    ArrayList<String> loveAttractionIds = null;
    ArrayList<LoveAndAttractionDB> loveAttractionList = new ArrayList<>();
    List<Object> loveAttractionRaw = new ArrayList<>();

    ArrayList<String> inventionIds = null;
    ArrayList<InventionDB> inventionList = new ArrayList<>();
    List<Object> inventionRaw = new ArrayList<>();

    ArrayList<String> celebrityIds = null;
    ArrayList<CelebrityDB> celebrityList = new ArrayList<>();
    List<Object> celebrityRaw = new ArrayList<>();

    ArrayList<String> humanBodyIds = null;
    ArrayList<HumanBodyDB> humanBodyList = new ArrayList<>();
    List<Object> humanBodyRaw = new ArrayList<>();


    ArrayList<String> sportsIds = null;
    ArrayList<SportsDB> sportsList = new ArrayList<>();
    List<Object> sportsRaw = new ArrayList<>();

    ArrayList<String> animalsIds = null;
    ArrayList<AnimalsDB> animalsList = new ArrayList<>();
    List<Object> animalsRaw = new ArrayList<>();

    ArrayList<String> scienceIds = null;
    ArrayList<ScienceDB> scienceList = new ArrayList<>();
    List<Object> scienceRaw = new ArrayList<>();


    int unusedCount=0;
    /**
     * Page-selection counter read by the listener in loadList. It starts at 1 and is never reset
     * in this class.
     */
    int pageSelectCount=1;


    /**
     * Order matters here: prefsHelper and the views must exist before loadList uses them. Any
     * exception thrown by loadList swaps the spinner for the retry layout instead of crashing the
     * activity. Ad objects are created only after loadList has returned or failed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons over a light background. The flag only takes effect on
        // API 23 and later.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_fav_list_new);
        httpClient = new OkHttpClient();

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("Favourites");
        userDao = DAOFactory.getUserDao(FavList.this);
        prefsHelper = new SharedPreferencesHelper(FavList.this);
        // Fetches the user record keyed by the stored user id, turned into a String by
        // concatenation. The cast requires the DAO to return a UserModel.
        user = (UserModel) userDao
                .get("" + prefsHelper.getUserId());
        // Every DAO fetched here is fetched again at the top of loadList, so loadList does not
        // rely on these assignments.
        hfFactIds = new ArrayList<>();
        hfFactsDao = DAOFactory.getHF_FactsDao(FavList.this);
        brainyIds = new ArrayList<>();
        brainyDao = DAOFactory.getBrainyDao(FavList.this);
        solutionsIds = new ArrayList<>();
        solutionsDao = DAOFactory.getSolutionsDao(FavList.this);
        foodDrinksIds = new ArrayList<>();
        foodDrinksDao = DAOFactory.getFoodDrinksDao(FavList.this);
        technologyIds = new ArrayList<>();
        technologyDao = DAOFactory.getTechnologyDao(FavList.this);
        lifeTipsIds = new ArrayList<>();
        lifeTipsDao = DAOFactory.getLifeTipsDao(FavList.this);
        jokesIds = new ArrayList<>();
        jokesDao = DAOFactory.getJokesDao(FavList.this);
        relationshipIds = new ArrayList<>();
        relationshipDao = DAOFactory.getRelationshipDao(FavList.this);
        moneySaverIds = new ArrayList<>();
        moneySaverDao = DAOFactory.getMoneySaverDao(FavList.this);
        partyIds = new ArrayList<>();
        partyDao = DAOFactory.getPartyDao(FavList.this);
        historyIds = new ArrayList<>();
        historyDao = DAOFactory.getHistoryDao(FavList.this);
        loveAttractionIds = new ArrayList<>();
        loveAttractionDao = DAOFactory.getLADao(FavList.this);
        inventionIds = new ArrayList<>();
        inventionDao = DAOFactory.getInventionDao(FavList.this);

        celebrityIds = new ArrayList<>();
        celebrityDao = DAOFactory.getCelebrityDao(FavList.this);
        humanBodyIds = new ArrayList<>();
        humanBodyDao = DAOFactory.getHumanBodyDao(FavList.this);

        sportsIds = new ArrayList<>();
        sportsDao = DAOFactory.getSportsDao(FavList.this);

        scienceIds = new ArrayList<>();
        scienceDao = DAOFactory.getScienceDao(FavList.this);

        animalsIds = new ArrayList<>();
        animalsDao = DAOFactory.getAnimalDao(FavList.this);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        retryLayout = (LinearLayout) findViewById(R.id.retryLL);
        backIcon = (FontIcon) findViewById(R.id.back);
        // Start in the loading state: retry hidden and spinner visible until loadList finishes.
        retryLayout.setVisibility(View.GONE);
        factModels = new ArrayList<>();
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressBar.setVisibility(View.VISIBLE);

        // When the preloaded interstitial is ready, it is shown and the activity finishes
        // immediately behind it. Otherwise control goes to onBackPressed, which repeats the same
        // readiness check.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mInterstitialAd is assigned later in onCreate. A click can only arrive after
                // onCreate returns, so the field is set by then.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    finish();
                }else{
                    onBackPressed();
                }
            }
        });

        globalVariable =((GlobalVariable)getApplication());
        // loadList runs synchronously on the main thread. If it throws partway through, the lists
        // keep whatever was filled before the failure, and only the retry layout is shown.
        try {
            loadList();
        } catch (Exception e) {
            retryLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }


        // The ads library is initialised with the app id before any ad object is created. The
        // interstitial gets its unit id here and is loaded at the end of onCreate.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
               .build();


        // The banner callbacks take no action; only onAdOpened forwards to the superclass.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

            }
        });


        // Preloads the interstitial used on back navigation. isLoaded stays false until this
        // request completes, so a back press before then simply finishes.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mAdView.loadAd(adRequest);
    }

    /**
     * Rebuilds the favourites pager from the database in a fixed order. It clears the typed lists,
     * re-fetches the DAOs, queries each category by user id, then casts and filters the liked rows
     * into favourites. Finally it shuffles the list and attaches a new adapter and page listener.
     * It touches views, so it must run on the main thread.
     */
    public void loadList() {
        // Clearing is required because each loop below inserts with add(loop, item) and reads back
        // get(loop). On a cleared list that index equals the size, so every insert is an append
        // and each list mirrors only the current query.
        hfFactList.clear();
        brainyList.clear();
        foodDrinksList.clear();
        technologyList.clear();
        lifeTipsList.clear();
        jokesList.clear();
        relationshipList.clear();
        moneySaverList.clear();
        solutionsList.clear();
        partyList.clear();
        historyList.clear();
        loveAttractionList.clear();
        inventionList.clear();
        celebrityList.clear();
        humanBodyList.clear();
        sportsList.clear();
        animalsList.clear();
        scienceList.clear();

        // Fresh DAO instances, so this method works even if called without onCreate's earlier
        // assignments.
        hfFactsDao = DAOFactory.getHF_FactsDao(FavList.this);
        brainyDao = DAOFactory.getBrainyDao(FavList.this);
        solutionsDao = DAOFactory.getSolutionsDao(FavList.this);
        foodDrinksDao = DAOFactory.getFoodDrinksDao(FavList.this);
        technologyDao = DAOFactory.getTechnologyDao(FavList.this);
        lifeTipsDao = DAOFactory.getLifeTipsDao(FavList.this);
        jokesDao = DAOFactory.getJokesDao(FavList.this);
        relationshipDao = DAOFactory.getRelationshipDao(FavList.this);
        moneySaverDao = DAOFactory.getMoneySaverDao(FavList.this);
        partyDao = DAOFactory.getPartyDao(FavList.this);
        historyDao = DAOFactory.getHistoryDao(FavList.this);
        loveAttractionDao = DAOFactory.getLADao(FavList.this);
        inventionDao = DAOFactory.getInventionDao(FavList.this);
        celebrityDao = DAOFactory.getCelebrityDao(FavList.this);
        humanBodyDao = DAOFactory.getHumanBodyDao(FavList.this);
        sportsDao = DAOFactory.getSportsDao(FavList.this);
        scienceDao = DAOFactory.getScienceDao(FavList.this);
        animalsDao = DAOFactory.getAnimalDao(FavList.this);


        // One record per category, fetched by the user id string. These results are stored in the
        // Db fields; the pager is built from the filtered lists further down.
        hfFactDb = (HF_FactDB) hfFactsDao
                .get("" + prefsHelper.getUserId());
        brainyDb = (BrainyDB) brainyDao
                .get("" + prefsHelper.getUserId());
        solutionsDb = (SolutionsDB) solutionsDao
                .get("" + prefsHelper.getUserId());
        foodDrinksDb = (FoodDrinksDB) foodDrinksDao
                .get("" + prefsHelper.getUserId());
        technologyDb = (TechnologyDB) technologyDao
                .get("" + prefsHelper.getUserId());lifeTipsDb = (LifeTipsDB) lifeTipsDao
                .get("" + prefsHelper.getUserId());
        jokesDb = (JokesDB) jokesDao
                .get("" + prefsHelper.getUserId());
        relationshipDb = (RelationshipDB) relationshipDao
                .get("" + prefsHelper.getUserId());
        moneySaverDb = (MoneySaverDB) moneySaverDao
                .get("" + prefsHelper.getUserId());
        partyDb = (PartyDB) partyDao
                .get("" + prefsHelper.getUserId());
        historyDb = (HistoryDB) historyDao
                .get("" + prefsHelper.getUserId());
        loveAttractionDb = (LoveAndAttractionDB) loveAttractionDao
                .get("" + prefsHelper.getUserId());
        inventionDb = (InventionDB) inventionDao
                .get("" + prefsHelper.getUserId());


        celebrityDb = (CelebrityDB) celebrityDao
                .get("" + prefsHelper.getUserId());
        sportsDb = (SportsDB) sportsDao
                .get("" + prefsHelper.getUserId());
        humanBodyDb = (HumanBodyDB) humanBodyDao
                .get("" + prefsHelper.getUserId());
        scienceDb = (ScienceDB) scienceDao
                .get("" + prefsHelper.getUserId());
        animalsDb = (AnimalsDB) animalsDao
                .get("" + prefsHelper.getUserId());


        // Each getFilteredList call matches the category's user_id_key column against a
        // one-element array holding the user id. It returns a list of Objects that the loops below
        // cast. An empty result makes the matching loop run zero times.
        hfFactRaw  = hfFactsDao.getFilteredList(HF_FactsSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        brainyRaw  = brainyDao.getFilteredList(BrainySchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        solutionsRaw  = solutionsDao.getFilteredList(SolutionsSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        foodDrinksRaw  = foodDrinksDao.getFilteredList(FoodDrinksSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        technologyRaw  = technologyDao.getFilteredList(TechnologySchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        lifeTipsRaw  = lifeTipsDao.getFilteredList(LifeTipsSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        jokesRaw  = jokesDao.getFilteredList(JokesSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        relationshipRaw  = relationshipDao.getFilteredList(RelationshipSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        moneySaverRaw  = moneySaverDao.getFilteredList(MoneySaverSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        partyRaw  = partyDao.getFilteredList(PartySchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        historyRaw  = historyDao.getFilteredList(HistorySchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        loveAttractionRaw  = loveAttractionDao.getFilteredList(LASchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        inventionRaw  = inventionDao.getFilteredList(InventionSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        celebrityRaw  = celebrityDao.getFilteredList(CelebritySchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        sportsRaw  = sportsDao.getFilteredList(SportsSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        humanBodyRaw  = humanBodyDao.getFilteredList(HumanBodySchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        animalsRaw  = animalsDao.getFilteredList(AnimalSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});
        scienceRaw  = scienceDao.getFilteredList(ScienceSchematics.user_id_key, new String[]{""+prefsHelper.getUserId()});




        // Same step for every category. Each row is cast into the typed list and added to
        // favourites only when isLiked is exactly 1. For example, three rows with isLiked 1, 0, 1
        // add two cards. A row of the wrong type throws ClassCastException, which onCreate turns
        // into the retry screen.
        for (int loop = 0; loop < hfFactRaw.size(); loop++) {

            hfFactList.add(loop, (HF_FactDB)hfFactRaw.get(loop));
            if(hfFactList.get(loop).isLiked==1) {
                favourites.add(hfFactList.get(loop));
            }
        }

        // Brainy rows follow the same cast-and-filter step.
        for (int loop = 0; loop < brainyRaw.size(); loop++) {

            brainyList.add(loop, (BrainyDB)brainyRaw.get(loop));
            if(brainyList.get(loop).isLiked==1) {
                favourites.add(brainyList.get(loop));
            }
        }

        for (int loop = 0; loop < solutionsRaw.size(); loop++) {
            solutionsList.add(loop, (SolutionsDB)solutionsRaw.get(loop));
            if(solutionsList.get(loop).isLiked==1) {
                favourites.add(solutionsList.get(loop));
            }
        }

        for (int loop = 0; loop < foodDrinksRaw.size(); loop++) {

            foodDrinksList.add(loop, (FoodDrinksDB)foodDrinksRaw.get(loop));
            if(foodDrinksList.get(loop).isLiked==1) {
                favourites.add(foodDrinksList.get(loop));
            }
        }

        for (int loop = 0; loop < technologyRaw.size(); loop++) {

            technologyList.add(loop, (TechnologyDB)technologyRaw.get(loop));
            if(technologyList.get(loop).isLiked==1) {
                favourites.add(technologyList.get(loop));
            }
        }

        // Life-tips rows follow the same cast-and-filter step.
        for (int loop = 0; loop < lifeTipsRaw.size(); loop++) {
            lifeTipsList.add(loop, (LifeTipsDB)lifeTipsRaw.get(loop));
            if(lifeTipsList.get(loop).isLiked==1) {
                favourites.add(lifeTipsList.get(loop));
            }
        }

        for (int loop = 0; loop < jokesRaw.size(); loop++) {
            jokesList.add(loop, (JokesDB)jokesRaw.get(loop));
            if(jokesList.get(loop).isLiked==1) {
                favourites.add(jokesList.get(loop));
            }
        }

        for (int loop = 0; loop < relationshipRaw.size(); loop++) {
            relationshipList.add(loop, (RelationshipDB)relationshipRaw.get(loop));
            if(relationshipList.get(loop).isLiked==1) {
                favourites.add(relationshipList.get(loop));
            }
        }

        for (int loop = 0; loop < moneySaverRaw.size(); loop++) {
            moneySaverList.add(loop, (MoneySaverDB)moneySaverRaw.get(loop));
            if(moneySaverList.get(loop).isLiked==1) {
                favourites.add(moneySaverList.get(loop));
            }
        }

        for (int loop = 0; loop < partyRaw.size(); loop++) {
            partyList.add(loop, (PartyDB)partyRaw.get(loop));
            if(partyList.get(loop).isLiked==1) {
                favourites.add(partyList.get(loop));
            }
        }

        for (int loop = 0; loop < historyRaw.size(); loop++) {
            historyList.add(loop, (HistoryDB)historyRaw.get(loop));
            if(historyList.get(loop).isLiked==1) {
                favourites.add(historyList.get(loop));
            }
        }
        // Love-and-attraction rows are cast to LoveAndAttractionDB, the model paired with LADao.
        for (int loop = 0; loop < loveAttractionRaw.size(); loop++) {
            loveAttractionList.add(loop, (LoveAndAttractionDB)loveAttractionRaw.get(loop));
            if(loveAttractionList.get(loop).isLiked==1) {
                favourites.add(loveAttractionList.get(loop));
            }
        }

        for (int loop = 0; loop < inventionRaw.size(); loop++) {
            inventionList.add(loop, (InventionDB)inventionRaw.get(loop));
            if(inventionList.get(loop).isLiked==1) {
                favourites.add(inventionList.get(loop));
            }
        }

        for (int loop = 0; loop < celebrityRaw.size(); loop++) {
            celebrityList.add(loop, (CelebrityDB)celebrityRaw.get(loop));
            if(celebrityList.get(loop).isLiked==1) {
                favourites.add(celebrityList.get(loop));
            }
        }
        for (int loop = 0; loop < humanBodyRaw.size(); loop++) {
            humanBodyList.add(loop, (HumanBodyDB)humanBodyRaw.get(loop));
            if(humanBodyList.get(loop).isLiked==1) {
                favourites.add(humanBodyList.get(loop));
            }
        }
        for (int loop = 0; loop < sportsRaw.size(); loop++) {
            sportsList.add(loop, (SportsDB)sportsRaw.get(loop));
            if(sportsList.get(loop).isLiked==1) {
                favourites.add(sportsList.get(loop));
            }
        }
        for (int loop = 0; loop < animalsRaw.size(); loop++) {
            animalsList.add(loop, (AnimalsDB)animalsRaw.get(loop));
            if(animalsList.get(loop).isLiked==1) {
                favourites.add(animalsList.get(loop));
            }
        }
        // Science is the last category added, but its position in the list does not matter because
        // favourites is shuffled right after.
        for (int loop = 0; loop < scienceRaw.size(); loop++) {
            scienceList.add(loop, (ScienceDB)scienceRaw.get(loop));
            if(scienceList.get(loop).isLiked==1) {
                favourites.add(scienceList.get(loop));
            }
        }


        // Shuffling mixes the categories, so card order changes on every load. For example, three
        // liked facts and two liked jokes give five cards in random order rather than grouped by
        // category.
        Collections.shuffle(favourites);

        // Logs the number of cards about to be shown. A count of 0 still builds an adapter, just
        // with no pages.
        Log.d("favdebug",""+favourites.size());

        mViewPager.setVisibility(View.VISIBLE);
        // The adapter gets the support fragment manager, 2dp converted to pixels for this screen,
        // and the shared favourites list.
        mCardAdapterOffline = new FavPagerAdapter(getSupportFragmentManager(), dpToPixels(2, this),favourites);
        // The transformer is built from the pager and adapter with scaling enabled. This instance
        // is not stored in any field.
        new ShadowTransformer(mViewPager, mCardAdapterOffline).enableScaling(true);

        mViewPager.setAdapter(mCardAdapterOffline);
        // Keeps up to 8 pages on each side of the current page alive, so swiping back and forth
        // within that range does not recreate the card pages.
        mViewPager.setOffscreenPageLimit(8);
        // The spinner is hidden only after the adapter is attached. If anything above throws, this
        // line is skipped and onCreate's catch hides it instead.
        progressBar.setVisibility(View.GONE);

        // A listener is added on each loadList call.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // show an interstitial on every tenth page change
                pageSelectCount ++;
                // The counter increments before this test, and it starts at 1. So the first
                // interstitial comes on the 9th selection (count 10), then the 19th (20), the 29th
                // (30), and so on.
                if(pageSelectCount%10 == 0){
                    // A new interstitial is created and requested each time. It is shown from
                    // onAdLoaded, so it appears only once the ad arrives, which may be after the
                    // user has swiped further.
                    mNewInterstitialAd = new InterstitialAd(FavList.this);
                    mNewInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000002");

                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mNewInterstitialAd.loadAd(adRequest);
                    mNewInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mNewInterstitialAd.show();
                        }
                    });
                }
            }

            // Scroll progress and scroll state need no handling; only completed page selections
            // are counted.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Multiplies dp by the display density factor and returns an unrounded float. For example, 2dp
     * at density 2.75 gives 5.5 pixels.
     */
    public static float dpToPixels(int dp, Context context) {
        return dp * (context.getResources().getDisplayMetrics().density);
    }

    /**
     * Required by CallBack; this activity takes no action when it is invoked.
     */
    @Override
    public void onCallBack() {

    }
    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses. The null check covers mAdView not having
        // been assigned yet.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The banner resumes only after the activity itself has resumed, the reverse of the order
        // used in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Removes the banner's child views and destroys it before super.onDestroy tears down the
        // activity.
        if (mAdView != null) {
            mAdView.removeAllViews();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * When the interstitial is ready, it is shown and the activity finishes without the default
     * back handling. Otherwise finish runs first and the default back behaviour follows.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            finish();

        }else{
                finish();
            super.onBackPressed();

        }
    }
}
