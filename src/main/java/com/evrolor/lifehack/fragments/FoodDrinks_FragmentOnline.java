/*
 * Shows one hack as a coloured card with a category image and its text, and lets the user share a
 * screenshot, copy the text, or toggle a like that is stored locally. newInstance packs the hack
 * and two strings into the arguments bundle, and onViewCreated unpacks them, loads the local
 * records keyed by the hack id, binds the views and attaches three click listeners. The like
 * listener changes the FoodDrinksDB record loaded in onViewCreated and writes it back through
 * FoodDrinksDao. Sharing goes through screenShot, then saveBitmap, then a FileProvider URI sent
 * with ACTION_SEND. The whole setup runs in one try block, so a failure part way through leaves
 * the remaining views unbound and the remaining listeners unattached.
 */
package com.evrolor.lifehack.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.evrolor.lifehack.GlobalVariable;
import com.evrolor.lifehack.R;
import com.evrolor.lifehack.adapter.CardAdapter;
import com.evrolor.lifehack.custum_classes.FontIcon;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.dao.FoodDrinksDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.FoodDrinksDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Fields are filled in onViewCreated and read later by the click listeners, so they must be
 * assigned before any of those listeners can fire.
 */
public class FoodDrinks_FragmentOnline extends Fragment {

    /**
     * Public and also returned by getmCardView, so code outside this fragment can reach the card.
     */
    public CardView mCardView;
    private FactModel factModel;
    private ImageView hackImageView;
    private TextView hackText;
    private LinearLayout included_layout_status;
    private LinearLayout included_layout_stats;
    private Menu menu;
    private String gid;
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout bottom_icons_on_cardLayout;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    private LinearLayout firstLayout_stats_ll;
    private FrameLayout shareView;
    private TextView readMorebutton;
    private TextView upVotecount;
    private LinearLayout shareLayout;
    private Long UPVOTE_LIKE_COUNT;
    private AlertDialog alertDialog1;
    private LinearLayout firstLayout, secondLayout;
    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> stringList = null;
    UserModel userModel = new UserModel();
    FoodDrinksDao foodDrinksDao;
    /**
     * This placeholder is replaced in onViewCreated by the record the DAO returns for the hack id.
     */
    FoodDrinksDB foodDrinksDB = new FoodDrinksDB();
    ProgressDialog progressDialog;
    /**
     * Mirrors isLiked == 0 as it was at setup; the like listener checks foodDrinksDB.isLiked
     * directly, not this flag.
     */
    Boolean notLiked = false;
    Boolean clickEnabled = true;
    private FontIcon shareIcon;
    FontIcon copyIcon, favButton;
    String hackType, imgUrl;
    FavouritesDao favouritesDao;
    FavouritesDB favouritesDB;
    SharedPreferencesHelper sharedPreferencesHelper;
    TSnackbar snackbar;

    public FoodDrinks_FragmentOnline() {
    }

    /**
     * Returns a new instance of this fragment for the given hack.
     */
    public static FoodDrinks_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        FoodDrinks_FragmentOnline fragment = new FoodDrinks_FragmentOnline();
        Bundle args = new Bundle();
        // The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads back.
        args.putSerializable("hack", hack);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Neither parameter is read and no arguments bundle is set, so onViewCreated finds
     * getArguments() null and skips the reads from the bundle.
     */
    public static Fragment newInstance(int position, String hackType) {
        return new FoodDrinks_FragmentOnline();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception below is printed and swallowed; for example, if factModel is still null,
        // the getId call throws, and no view is bound and no listener is attached.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imgUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            // Appending "" turns the id into the String key the DAO takes, e.g. id 42 becomes
            // "42".
            favouritesDB = (FavouritesDB) favouritesDao.get(factModel.getId() + "");

            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());

            foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
            foodDrinksDB = (FoodDrinksDB) foodDrinksDao.get(factModel.getId() + "");


            // INITIALIZATION
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favButton = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);


            // The maximum elevation is the current elevation times
            // CardAdapter.MAX_ELEVATION_FACTOR, e.g. 4dp with a factor of 2 gives 8dp.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
            // lands in the catch below and skips the rest of the setup.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Header image depends on the hack's category
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity()).load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity()).load(R.drawable.technology).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity()).load(R.drawable.party).centerCrop().crossFade().into(hackImageView);
            }


            // Lets the image view resize its bounds to keep the aspect ratio of the loaded
            // drawable.
            hackImageView.setAdjustViewBounds(true);


            // The glyph and colour come from the stored record: isLiked 0 shows "d" in white, and
            // any other value shows "h" in like_red.
            if (foodDrinksDB.isLiked == 0) {
                notLiked = true;
                favButton.setText("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                notLiked = false;
                favButton.setText("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getRootView returns the top of the window's view tree, so the capture covers
                    // everything drawn in the window, not only the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the previous image.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority must match a FileProvider declared for the app, and the file
                    // must sit under one of its configured paths, or getUriForFile throws
                    // IllegalArgumentException, which is not caught here.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));


                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    sendIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    sendIntent.setType("image/png");
                    // Without this flag the receiving app could not open the content URI passed in
                    // EXTRA_STREAM.
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser makes the user pick a target app each time instead of using a
                    // saved default.
                    startActivity(Intent.createChooser(sendIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The dismiss action reads the field snackbar, which is assigned before the
                    // action can be tapped.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                    // The action text, the snackbar background and the message text (set below)
                    // are styled before show so the snackbar appears already styled.
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text is copied, unlike the share text, which puts the category
                    // name in front of it.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });


            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clickEnabled is cleared while a click is handled and set again once it is
                    // done, so every click toggles the like. This listener runs outside the try in
                    // onViewCreated, so exceptions here are not caught.
                    if (clickEnabled) {
                        clickEnabled = false;

                        // The branch follows the stored isLiked value, so repeated clicks
                        // alternate between like and unlike, with each state written back before
                        // the next click.
                        if (foodDrinksDB.isLiked == 0) {

                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));

                            // Every field is rewritten on each toggle, so a record that was read
                            // without title, user or category gets them on its first write.
                            foodDrinksDB.fact_title = factModel.getCatName();
                            // The user id is turned into a string and parsed, so an id that is not
                            // numeric throws NumberFormatException here.
                            foodDrinksDB.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            foodDrinksDB.fact_id = Integer.valueOf(factModel.getId());
                            foodDrinksDB.fact_des = factModel.getFact();
                            // Setting 1 here makes the next click take the unlike branch.
                            foodDrinksDB.isLiked = 1;
                            foodDrinksDB.category_id = Integer.valueOf(factModel.getCategoryId());

                            // The record is saved right after the glyph changes, so the stored
                            // state and the icon agree once the call returns.
                            foodDrinksDao.update(foodDrinksDB);

                        } else {

                            if (getArguments() != null) {
                                // factModel is read again from the arguments bundle before the
                                // unlike write, so the fields below come from the original hack.
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }

                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            foodDrinksDB.fact_title = factModel.getCatName();
                            foodDrinksDB.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            foodDrinksDB.fact_id = Integer.valueOf(factModel.getId());
                            foodDrinksDB.fact_des = factModel.getFact();
                            // Setting 0 here makes the next click, and the next setup of this
                            // fragment, show the not-liked state.
                            foodDrinksDB.isLiked = 0;
                            foodDrinksDB.category_id = Integer.valueOf(factModel.getCategoryId());

                            foodDrinksDao.update(foodDrinksDB);
                        }
                        // The guard is released on the same call, so the next click goes through.
                        clickEnabled = true;
                    } else {
                        clickEnabled = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Getter for the card view set up in onViewCreated; it returns null before that runs.
     */
    public CardView getmCardView() {
        return mCardView;
    }


    private Bitmap screenShot(View view) {
        // The bitmap has the view's size at 4 bytes per pixel, e.g. 1080x1920 takes about 8.3 MB;
        // a view with zero width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // draw renders the view tree into the bitmap through the canvas, so no system screen
        // capture is involved.
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // Images go to a Screenshots folder at the top of shared external storage, and the folder
        // is created if it does not exist.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        final File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        final File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality argument of 90 for this format.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;

    }
}
