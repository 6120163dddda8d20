/*
 * Shows one food-and-drinks item in a card from locally stored data and lets the user share, copy
 * or like it. The item and an image URL arrive through the argument bundle built by the
 * two-argument factory that takes the item. onViewCreated reads them back, loads the stored
 * favourite and item rows by the item's id, fills the card and wires three buttons. Share
 * screenshots the view tree to a PNG and sends it through a FileProvider URI. Copy puts the
 * description on the clipboard and shows a top snackbar. Like flips the stored row's isLiked flag
 * between 0 and 1 and writes it back.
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
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.FoodDrinksDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class FoodDrinks_FragmentOffline extends Fragment {

    public CardView mCardView;
    private ImageView hackImageView;
    private TextView hackText;
    private Long UPVOTE_LIKE_COUNT;
    private TextView user_contributedHackStatus;
    private Menu menu;
    private LinearLayout shareLayout;
    private BottomSheetDialog mBottomSheetDialog;
    private FrameLayout shareView;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private LinearLayout bottom_icons_on_cardLayout;
    private TextView readMorebutton;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout included_layout_status;
    private LinearLayout included_layout_stats;
    private LinearLayout firstLayout_stats_ll;
    private TextView upVotecount;
    private FontIcon shareIcon;
    private FontIcon copyIcon;
    private FontIcon favButton;
    private String gid;
    private ImageView statusImageIcon;
    ArrayList<String> strings = null;
    private AlertDialog alertDialog1;
    UserModel userModel = new UserModel();
    UserDao userDao;
    FavouritesDB favourite;
    FavouritesDao favouritesDao;
    ProgressDialog progressDialog;
    SharedPreferencesHelper sharedPreferencesHelper;
    String imgUrl;
    /**
     * Starts as an empty object, then onViewCreated replaces it with the stored row whose isLiked
     * flag drives the like button.
     */
    FoodDrinksDB savedFact = new FoodDrinksDB();
    TSnackbar snackbar;
    FoodDrinksDao foodDrinksDao;
    Boolean notLiked = false;
    // Cleared while a click on the favourite button is handled
    Boolean clickEnabled = true;
    private FoodDrinksDB factModel;

    /**
     * Stores the item under "hack" and the URL under "imgUrl", the keys onViewCreated reads back.
     */
    public static FoodDrinks_FragmentOffline newInstance(final FoodDrinksDB factModel, String imgUrl) {
        final FoodDrinks_FragmentOffline myFragment = new FoodDrinks_FragmentOffline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", factModel);
        bundle.putString("imgUrl", imgUrl);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    public static Fragment newInstance(int position, String imageUrl) {
        final FoodDrinks_FragmentOffline myFragment = new FoodDrinks_FragmentOffline();
        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    /**
     * All setup runs inside one try block, so any exception is printed and every step after it is
     * skipped, including the button listeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            if (getArguments() != null) {
                factModel = (FoodDrinksDB) this.getArguments().getSerializable("hack");
                imgUrl = this.getArguments().getString("imgUrl");

            }

            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());

            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
            // Ids are turned into string keys by appending "" to getId(), so an id of 42 is looked
            // up as "42".
            favourite = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            savedFact = (FoodDrinksDB) foodDrinksDao.get(factModel.getId() + "");
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favButton = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // Lets the card rise up to CardAdapter.MAX_ELEVATION_FACTOR times its current
            // elevation.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            mCardView.setCardBackgroundColor(Color.parseColor("#FDB93C"));

            hackText.setText(factModel.fact_des);

            // The card image is always the bundled food_and_drinks drawable; imgUrl is read but
            // not used here.
            Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);
            // An isLiked of 0 shows glyph "d" in whiteColor; any other value shows glyph "h" in
            // like_red.
            if (savedFact.isLiked == 0) {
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
                public void onClick(View v) {

                    // Captures the root view, so the image holds the whole window's view tree, not
                    // just the card. The file name is fixed, so each share overwrites the last
                    // image.
                    File file = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority string has to match a FileProvider authority declared for the
                    // app, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(file.getAbsolutePath()));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // The text extra holds the title and description separated by a blank line.
                    // The stream extra carries the screenshot.
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n" + "\n" + factModel.fact_des);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/png");
                    // Without this grant, the app picked from the chooser could not read the
                    // content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(intent, "share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it when clicked.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied, not the title.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);


                }
            });

            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Branches on the stored row's flag, not on notLiked. Both branches copy
                        // the same fields from factModel and differ only in the flag and the icon.
                        if (savedFact.isLiked == 0) {
                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));
                            savedFact.fact_title = factModel.fact_title;
                            // The user id is turned into a String and parsed back. A value that is
                            // not a plain integer would throw NumberFormatException here.
                            savedFact.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            // The Long id is narrowed with intValue, so ids above
                            // Integer.MAX_VALUE wrap around.
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;
                            // Writes back the same row object loaded in onViewCreated, so the next
                            // click reads the flag set here.
                            foodDrinksDao.update(savedFact);

                        } else {
                            if (getArguments() != null) {
                                // Reloads the item from the arguments before clearing the like, so
                                // the row is rebuilt from the item the fragment was created with.
                                factModel = (FoodDrinksDB) FoodDrinks_FragmentOffline.this.getArguments().getSerializable("hack");

                            }
                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;
                            foodDrinksDao.update(savedFact);
                        }
                        // The update runs on the same thread, so the guard is set again before
                        // another click can be handled.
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

    /**
     * Runs before onCreateView and onViewCreated. It loads the current user's row, keyed by the
     * stored user id as a string.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get(sharedPreferencesHelper.getUserId() + "");
        strings = new ArrayList<>();
        foodDrinksDao = DAOFactory.getFoodDrinksDao(getActivity());
    }

    /**
     * Returns null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap uses the view's current size, so the view must already be laid out. A zero width
     * or height makes createBitmap throw. ARGB_8888 takes 4 bytes per pixel, so 1080 by 1920 is
     * about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes into a Screenshots folder under external storage, creating it when absent. Write
     * errors are printed, and the File is returned either way.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);


        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

}
