/*
 * Displays one saved favourite as a colour-coded card and lets the user share, copy or remove it.
 * The FavouritesDB passed in through the fragment arguments drives everything. Its category id
 * picks the DAO that loads the matching full record by fact id, the card's colour and image, and
 * the DAO that the delete icon later writes to. The DAO and record fields filled during view
 * creation are the state the delete listener reuses, so that lookup must run before any click.
 * Sharing renders the window to a PNG and sends it with the title and text. Deleting writes
 * isLiked 0 back and closes the host activity.
 */
package com.evrolor.lifehack.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bumptech.glide.Glide;
import com.evrolor.lifehack.CallBack;
import com.evrolor.lifehack.GlobalVariable;
import com.evrolor.lifehack.R;
import com.evrolor.lifehack.adapter.CardAdapter;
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
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The framework can recreate fragments through the empty constructor and restore their argument
 * bundle. That is why the model travels in arguments rather than in a field set by the caller.
 */
public class FavFragment extends Fragment {
    private TextView hackText;
    private ImageView hackImageView;
    private Menu menu;
    /**
     * Starts as an empty UserModel and is replaced in onCreate by the UserDao lookup for the id
     * stored in preferences.
     */
    UserModel user = new UserModel();
    private String gid;
    /**
     * Created in onCreate and again in onViewCreated. The delete listener reads the current user
     * id from it for every record it writes.
     */
    SharedPreferencesHelper preferencesHelper;
    private LinearLayout secondLayout, shareLayout, firstLayout,
            bottom_icons_on_cardLayout, included_layout_status, included_layout_stats,
            firstLayout_stats_ll;
    private BottomSheetDialog mBottomSheetDialog;

    /**
     * Holds the most recently shown copy confirmation, so its Dismiss action, built before the
     * field is assigned, can refer back to it once it fires.
     */
    private TSnackbar snackbar;
    private android.support.v7.app.AlertDialog alertDialog1;
    private TextView upVotecount, user_contributedHackStatus;
    private TextView readMorebutton;
    private Long UPVOTE_LIKE_COUNT;
    private FrameLayout shareView;
    private ImageView statusImageIcon;

    /**
     * Public so callers can reach the card through getmCardView. Its root view is what the share
     * icon captures.
     */
    public CardView mCardView;
    FontIcon deleteIcon, copyIcon, shareIcon;
    /**
     * Each category has its own DAO field. Only the one for the favourite's category is set, in
     * onViewCreated, and the delete listener calls update on that same field.
     */
    HF_FactsDao factsDao;
    BrainyDao brainyDao;
    SolutionsDao solutionsDao;
    FoodDrinksDao foodDrinksDao;
    TechnologyDao technologyDao;
    LifeTipsDao lifeTipsDao;
    JokesDao jokesDao;
    RelationshipDao relationshipDao;
    MoneySaverDao moneySaverDao;
    PartyDao partyDao;
    HistoryDao historyDao;
    LADao laDao;
    InventionDao inventionDao;
    CelebrityDao celebrityDao;
    HumanBodyDao humanBodyDao;
    SportsDao sportsDao;
    ScienceDao scienceDao;
    AnimalsDao animalsDao;
    UserDao userDao;
    /**
     * The favourite being shown, read from the "hack" argument. The card text, share text,
     * clipboard text and the values written on delete all come from it.
     */
    private FavouritesDB factModel;

    ArrayList<String> stringList = null;

    private boolean isBookmark = false;

    private boolean isFav = false;

    /**
     * Assigned from the host activity in onViewCreated.
     */
    CallBack callBack;

    /**
     * These start as empty instances, so each field is non-null before any lookup. The lookup in
     * onViewCreated replaces the one for the shown category with whatever its DAO returns, and the
     * delete listener overwrites that object's fields before saving it.
     */
    HF_FactDB factData = new HF_FactDB();
    BrainyDB brainyData = new BrainyDB();
    SolutionsDB solutionsData = new SolutionsDB();
    FoodDrinksDB foodDrinksData = new FoodDrinksDB();
    TechnologyDB technologyData = new TechnologyDB();
    LifeTipsDB lifeTipsData = new LifeTipsDB();
    JokesDB jokesData = new JokesDB();
    RelationshipDB relationshipData = new RelationshipDB();
    MoneySaverDB moneySaverData = new MoneySaverDB();
    PartyDB partyData = new PartyDB();
    HistoryDB historyData = new HistoryDB();
    LoveAndAttractionDB loveData = new LoveAndAttractionDB();
    InventionDB inventionData = new InventionDB();
    CelebrityDB celebrityData = new CelebrityDB();
    HumanBodyDB humanBodyData = new HumanBodyDB();
    SportsDB sportsData = new SportsDB();
    AnimalsDB animalsData = new AnimalsDB();
    ScienceDB scienceData = new ScienceDB();

    /**
     * Stores the model under "hack", the exact key onViewCreated reads back. The bundle survives
     * fragment recreation, and putSerializable requires FavouritesDB to be Serializable.
     */
    public static FavFragment newInstance(FavouritesDB model) {

        Bundle args = new Bundle();

        FavFragment fragment = new FavFragment();
        args.putSerializable("hack", model);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The framework calls this when restoring the fragment, then reapplies the saved arguments.
     */
    public FavFragment() {
        // Required empty public constructor

    }


    /**
     * Inflates fragment_text_fav without attaching it, because the fragment manager adds the
     * returned view to the container itself. All view lookups happen in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_fav, container, false);
    }

    /**
     * Runs in three stages that must stay in this order. First it loads the full record for the
     * favourite's category, then it binds and styles the views, then it attaches the share, copy
     * and delete listeners that depend on both.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model is read only when arguments exist. Every step below uses factModel, so a
        // fragment without one, as from newInstance(int, String), keeps its card empty.
        if (getArguments() != null)
            factModel = (FavouritesDB) getArguments().getSerializable("hack");
        // Returning here skips all view binding and listener setup, so mCardView stays null.
        if (factModel == null)
            return;
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        Log.d("asswin9", factModel.getId() + factModel.getFact_des());
        // The cast throws ClassCastException if the host activity does not implement CallBack.
        callBack = (CallBack) getActivity();

        // The fact id is turned into a String key for the DAO, and the result is cast to that
        // category's model type. For example, category 17 with fact id 42 calls
        // historyDao.get("42") and stores the result in historyData. Ids outside 1–10 and 17–24
        // match no branch, leaving each DAO field null and each record at its empty default.
        if (factModel.getCategory_id() == 1) {
            factsDao = DAOFactory.getHF_FactsDao(getActivity());
            factData = (HF_FactDB) factsDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 2) {
            brainyDao = DAOFactory.getBrainyDao(getActivity());
            brainyData = (BrainyDB) brainyDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 3) {
            solutionsDao = DAOFactory.getSolutionsDao(getActivity());
            solutionsData = (SolutionsDB) solutionsDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 4) {
            foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
            foodDrinksData = (FoodDrinksDB) foodDrinksDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 5) {
            technologyDao = DAOFactory.getTechnologyDao(getActivity());
            technologyData = (TechnologyDB) technologyDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 9) {
            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            moneySaverData = (MoneySaverDB) moneySaverDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 6) {
            lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());
            lifeTipsData = (LifeTipsDB) lifeTipsDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 7) {
            jokesDao = DAOFactory.getJokesDao(getActivity());
            jokesData = (JokesDB) jokesDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 8) {
            relationshipDao = DAOFactory.getRelationshipDao(getActivity());
            relationshipData = (RelationshipDB) relationshipDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 9) {
            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            moneySaverData = (MoneySaverDB) moneySaverDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 10) {
            partyDao = DAOFactory.getPartyDao(getActivity());
            partyData = (PartyDB) partyDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 17) {
            historyDao = DAOFactory.getHistoryDao(getActivity());
            historyData = (HistoryDB) historyDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 18) {
            laDao = DAOFactory.getLADao(getActivity());
            loveData = (LoveAndAttractionDB) laDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 19) {
            inventionDao = DAOFactory.getInventionDao(getActivity());
            inventionData = (InventionDB) inventionDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 20) {
            celebrityDao = DAOFactory.getCelebrityDao(getActivity());
            celebrityData = (CelebrityDB) celebrityDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 21) {
            humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
            humanBodyData = (HumanBodyDB) humanBodyDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 22) {
            sportsDao = DAOFactory.getSportsDao(getActivity());
            sportsData = (SportsDB) sportsDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 23) {
            scienceDao = DAOFactory.getScienceDao(getActivity());
            scienceData = (ScienceDB) scienceDao.get(factModel.getFact_id() + "");
        } else if (factModel.getCategory_id() == 24) {
            animalsDao = DAOFactory.getAnimalDao(getActivity());
            animalsData = (AnimalsDB) animalsDao.get(factModel.getFact_id() + "");
        }
        // These ids must exist in fragment_text_fav. findViewById returns null for a missing id,
        // and the first call on that view then throws NullPointerException.
        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        hackText = (TextView) view.findViewById(R.id.hackText);
        deleteIcon = (FontIcon) view.findViewById(R.id.delBtn);
        firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
        secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
        // The maximum elevation is the layout's current elevation multiplied by
        // CardAdapter.MAX_ELEVATION_FACTOR, so this card follows the factor defined there.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // The same category ids as the lookup above pick the background and image; for example,
        // category 2 gives #1C506C and the brainy drawable. Color.parseColor ignores hex letter
        // case, so "#28c0d2" for 17 equals "#28C0D2" for 3. Some categories share a colour, such
        // as 4 and 7. Unmatched ids keep the layout's default colour and load no image.
        if (factModel.getCategory_id() == 1) {
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));
            // Glide loads the drawable asynchronously, scales it to fill the view with centerCrop
            // and fades it in. The request is tied to the activity through with(getActivity()).
            Glide
                    .with(getActivity())
                    .load(R.drawable.health_and_fitness)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 2) {
            mCardView.setCardBackgroundColor(Color.parseColor("#1C506C"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.brainy)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 3) {
            mCardView.setCardBackgroundColor(Color.parseColor("#28C0D2"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.solutions)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 4) {
            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.food_and_drinks)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 5) {
            mCardView.setCardBackgroundColor(Color.parseColor("#E2748F"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.technology)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 6) {
            mCardView.setCardBackgroundColor(Color.parseColor("#38103F"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.life_tips)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 7) {
            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.jokes)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 8) {
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.relationship)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 9) {
            mCardView.setCardBackgroundColor(Color.parseColor("#6585C3"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.money_saver)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 10) {
            mCardView.setCardBackgroundColor(Color.parseColor("#695CA8"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.party)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

        } else if (factModel.getCategory_id() == 17) {
            mCardView.setCardBackgroundColor(Color.parseColor("#28c0d2"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.history)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 18) {
            mCardView.setCardBackgroundColor(Color.parseColor("#e27490"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.love)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 19) {
            mCardView.setCardBackgroundColor(Color.parseColor("#228fc1"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.invention)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 20) {
            mCardView.setCardBackgroundColor(Color.parseColor("#DDCB9D"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.celebrity)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 21) {
            mCardView.setCardBackgroundColor(Color.parseColor("#695ca8"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.human_body)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 22) {
            mCardView.setCardBackgroundColor(Color.parseColor("#6585c3"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.sports)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 23) {
            mCardView.setCardBackgroundColor(Color.parseColor("#1c506c"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.science)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategory_id() == 24) {
            mCardView.setCardBackgroundColor(Color.parseColor("#F6A783"));
            Glide
                    .with(getActivity())
                    .load(R.drawable.animals)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        }
        // The card shows the favourite's own stored description, not a field of the record loaded
        // from the DAO.
        hackText.setText(factModel.getFact_des());
        // Lets the ImageView adjust its bounds to keep the loaded image's aspect ratio.
        hackImageView.setAdjustViewBounds(true);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Captures the whole window via getRootView, not just the card. The view is
                // already laid out when it can be clicked, which keeps its width and height above
                // zero as createBitmap requires.
                Bitmap b = screenShot(mCardView.getRootView());
                // The file name is fixed, so each share overwrites the previous image in the same
                // folder.
                File file = saveBitmap(b, "mantis_image.png");
                Log.i("chase", "filepath: " + file.getAbsolutePath());

                // The authority string must match the FileProvider authority declared in the
                // manifest, and the file must lie under one of its configured paths. Otherwise
                // getUriForFile throws IllegalArgumentException. A content URI lets the receiving
                // app read the file without access to the storage path.
                Uri screenshotUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getFact_title());
                // Joins the title, a blank line and the description; title "Tip" with description
                // "Do X" gives "Tip\n\nDo X".
                sharingIntent.putExtra(Intent.EXTRA_TEXT, factModel.getFact_title() + "\n\n" + factModel.getFact_des());
                sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                // The MIME type describes the attached stream, so the chooser offers apps that
                // accept PNG images.
                sharingIntent.setType("image/png");
                // Grants the chosen app temporary read access to the content URI. Without it, the
                // receiver could not open the file.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // createChooser shows the app picker each time, even if the user has a default
                // handler for ACTION_SEND.
                startActivity(Intent.createChooser(sharingIntent, "share via"));


            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message appears at the top of the activity's content view. The Dismiss
                // action refers back through the snackbar field, which is assigned before show(),
                // so it is set by the time the action can be tapped.
                snackbar = TSnackbar
                        .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar.dismiss();
                            }
                        });
                snackbar.setActionTextColor(Color.WHITE);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                // snackbar_text is the message TextView inside the TSnackbar layout. Recolouring
                // it keeps white text on the affirmation background.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                // ClipboardManager holds.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService("clipboard");
                // Copies the description only, without the title. "label" is the clip's
                // description, not its content.
                ClipData clip = ClipData.newPlainText("label", factModel.getFact_des());
                clipboard.setPrimaryClip(clip);


            }
        });
        // Each delete branch pairs with the lookup branch of the same category id and reuses the
        // DAO and record set there. Adding a category therefore needs a matching branch in both
        // places.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Each branch overwrites the loaded record with the favourite's title,
                // description, fact id and category, the current user id and isLiked 0. It then
                // saves the record through that category's DAO and finishes the host activity. For
                // category 6 with fact id 12, lifeTipsData gets fact_id 12, category_id 6 and
                // isLiked 0 and goes to lifeTipsDao.update. An id with no branch does nothing and
                // leaves the screen open.
                if (factModel.getCategory_id() == 1) {

                    factData.fact_title = factModel.getFact_title();
                    // The user id is turned into text and parsed back to an int. parseInt throws
                    // NumberFormatException if that text is not a decimal integer, and a null id
                    // would become the text "null".
                    factData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    factData.fact_id = factModel.getFact_id();
                    factData.fact_des = factModel.getFact_des();
                    factData.isLiked = 0;
                    factData.category_id = factModel.getCategory_id();
                    factsDao.update(factData);
                    // finish closes the whole host activity, not just this fragment, and runs only
                    // after the update call has returned.
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 2) {
                    brainyData.fact_title = factModel.getFact_title();
                    brainyData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    brainyData.fact_id = factModel.getFact_id();
                    brainyData.fact_des = factModel.getFact_des();
                    brainyData.isLiked = 0;
                    brainyData.category_id = factModel.getCategory_id();
                    brainyDao.update(brainyData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 3) {
                    solutionsData.fact_title = factModel.getFact_title();
                    solutionsData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    solutionsData.fact_id = factModel.getFact_id();
                    solutionsData.fact_des = factModel.getFact_des();
                    solutionsData.isLiked = 0;
                    solutionsData.category_id = factModel.getCategory_id();
                    solutionsDao.update(solutionsData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 4) {
                    foodDrinksData.fact_title = factModel.getFact_title();
                    foodDrinksData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    foodDrinksData.fact_id = factModel.getFact_id();
                    foodDrinksData.fact_des = factModel.getFact_des();
                    foodDrinksData.isLiked = 0;
                    foodDrinksData.category_id = factModel.getCategory_id();
                    foodDrinksDao.update(foodDrinksData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 5) {
                    technologyData.fact_title = factModel.getFact_title();
                    technologyData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    technologyData.fact_id = factModel.getFact_id();
                    technologyData.fact_des = factModel.getFact_des();
                    technologyData.isLiked = 0;
                    technologyData.category_id = factModel.getCategory_id();
                    technologyDao.update(technologyData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 6) {
                    lifeTipsData.fact_title = factModel.getFact_title();
                    lifeTipsData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    lifeTipsData.fact_id = factModel.getFact_id();
                    lifeTipsData.fact_des = factModel.getFact_des();
                    lifeTipsData.isLiked = 0;
                    lifeTipsData.category_id = factModel.getCategory_id();
                    lifeTipsDao.update(lifeTipsData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 7) {
                    jokesData.fact_title = factModel.getFact_title();
                    jokesData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    jokesData.fact_id = factModel.getFact_id();
                    jokesData.fact_des = factModel.getFact_des();
                    jokesData.isLiked = 0;
                    jokesData.category_id = factModel.getCategory_id();
                    jokesDao.update(jokesData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 8) {
                    relationshipData.fact_title = factModel.getFact_title();
                    relationshipData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    relationshipData.fact_id = factModel.getFact_id();
                    relationshipData.fact_des = factModel.getFact_des();
                    relationshipData.isLiked = 0;
                    relationshipData.category_id = factModel.getCategory_id();
                    relationshipDao.update(relationshipData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 9) {
                    moneySaverData.fact_title = factModel.getFact_title();
                    moneySaverData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    moneySaverData.fact_id = factModel.getFact_id();
                    moneySaverData.fact_des = factModel.getFact_des();
                    moneySaverData.isLiked = 0;
                    moneySaverData.category_id = factModel.getCategory_id();
                    moneySaverDao.update(moneySaverData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 10) {
                    partyData.fact_title = factModel.getFact_title();
                    partyData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    partyData.fact_id = factModel.getFact_id();
                    partyData.fact_des = factModel.getFact_des();
                    partyData.isLiked = 0;
                    partyData.category_id = factModel.getCategory_id();
                    partyDao.update(partyData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 17) {
                    historyData.fact_title = factModel.getFact_title();
                    historyData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    historyData.fact_id = factModel.getFact_id();
                    historyData.fact_des = factModel.getFact_des();
                    historyData.isLiked = 0;
                    historyData.category_id = factModel.getCategory_id();
                    historyDao.update(historyData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 18) {
                    loveData.fact_title = factModel.getFact_title();
                    loveData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    loveData.fact_id = factModel.getFact_id();
                    loveData.fact_des = factModel.getFact_des();
                    loveData.isLiked = 0;
                    loveData.category_id = factModel.getCategory_id();
                    laDao.update(loveData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 19) {
                    inventionData.fact_title = factModel.getFact_title();
                    inventionData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    inventionData.fact_id = factModel.getFact_id();
                    inventionData.fact_des = factModel.getFact_des();
                    inventionData.isLiked = 0;
                    inventionData.category_id = factModel.getCategory_id();
                    inventionDao.update(inventionData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 20) {
                    celebrityData.fact_title = factModel.getFact_title();
                    celebrityData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    celebrityData.fact_id = factModel.getFact_id();
                    celebrityData.fact_des = factModel.getFact_des();
                    celebrityData.isLiked = 0;
                    celebrityData.category_id = factModel.getCategory_id();
                    celebrityDao.update(celebrityData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 21) {
                    humanBodyData.fact_title = factModel.getFact_title();
                    humanBodyData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    humanBodyData.fact_id = factModel.getFact_id();
                    humanBodyData.fact_des = factModel.getFact_des();
                    humanBodyData.isLiked = 0;
                    humanBodyData.category_id = factModel.getCategory_id();
                    humanBodyDao.update(humanBodyData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 22) {
                    sportsData.fact_title = factModel.getFact_title();
                    sportsData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    sportsData.fact_id = factModel.getFact_id();
                    sportsData.fact_des = factModel.getFact_des();
                    sportsData.isLiked = 0;
                    sportsData.category_id = factModel.getCategory_id();
                    sportsDao.update(sportsData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 23) {
                    scienceData.fact_title = factModel.getFact_title();
                    scienceData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    scienceData.fact_id = factModel.getFact_id();
                    scienceData.fact_des = factModel.getFact_des();
                    scienceData.isLiked = 0;
                    scienceData.category_id = factModel.getCategory_id();
                    scienceDao.update(scienceData);
                    getActivity().finish();
                } else if (factModel.getCategory_id() == 24) {
                    animalsData.fact_title = factModel.getFact_title();
                    animalsData.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                    animalsData.fact_id = factModel.getFact_id();
                    animalsData.fact_des = factModel.getFact_des();
                    animalsData.isLiked = 0;
                    animalsData.category_id = factModel.getCategory_id();
                    animalsDao.update(animalsData);
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * onCreate runs before onCreateView and onViewCreated, so user and stringList are ready before
     * any view work. The fragment is already attached at this point, which makes getActivity()
     * usable here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        // The preference id is converted to a String key for UserDao, the same way fact ids are
        // for the category DAOs.
        user = (UserModel) userDao.get(preferencesHelper.getUserId() + "");
        stringList = new ArrayList<>();
    }

    /**
     * Both parameters are ignored and no argument bundle is attached.
     */
    public static Fragment newInstance(int position, String page) {
        return new FavFragment();
    }


    /**
     * Returns null before onViewCreated has run, or when it returned early for lack of a model.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the same size, at four bytes per pixel. A 1080
     * × 1920 root view takes 1080 × 1920 × 4 = 8,294,400 bytes, about 8.3 MB. createBitmap throws
     * IllegalArgumentException if the width or height is zero.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG into a Screenshots folder on external storage. PNG is lossless, so
     * the quality value 90 has no effect. Any exception is printed and swallowed, so the returned
     * File can name a missing or partial file, and the caller still passes it on to FileProvider.
     */
    private static File saveBitmap(Bitmap bitmap, String name) {
        String fullPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File f = new File(fullPath);
        // mkdirs also creates missing parent folders. If it fails, the error surfaces when the
        // output stream is opened below, inside the try.
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(f, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
