/*
 * Shows one joke passed in as a serialized JokesDB on a colored card. It lets the user share a
 * screenshot of the screen, copy the joke text, or toggle a liked flag stored locally through
 * JokesDao. newInstance packs the joke and an image URL into the fragment arguments, and onCreate
 * fetches the user record and DAOs. onViewCreated then unpacks the arguments, loads the stored row
 * for the joke into likedJoke, binds the views and wires three click listeners. The heart icon
 * follows likedJoke.isLiked, not the passed-in model, and each tap flips that field and writes the
 * row back.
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
import com.evrolor.lifehack.dao.JokesDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.JokesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Jokes_FragmentOffline extends Fragment {
    FontIcon copyIcon;
    private Long UPVOTE_LIKE_COUNT;
    private BottomSheetDialog mBottomSheetDialog;
    private boolean isBookmark = false;
    private boolean isFav = false;
    /**
     * The joke taken from the "hack" argument; it supplies the id, title, text and category copied
     * into likedJoke and into shares.
     */
    private JokesDB factModel;
    public CardView mCardView;
    TSnackbar snackbar;
    FavouritesDao favouritesDao;
    FavouritesDB favourite;

    private ImageView hackImageView;
    private FontIcon shareIcon;
    private Menu menu;
    private TextView upVotecount;
    private ImageView statusImageIcon;
    private TextView readMorebutton;
    private TextView user_contributedHackStatus;
    private LinearLayout included_layout_status, included_layout_stats;
    private String gid;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout firstLayout_stats_ll, secondLayout, firstLayout;
    private LinearLayout shareLayout;
    private FrameLayout shareView;
    private TextView hackText;
    String imgUrl;
    FontIcon favIcon;
    ProgressDialog progressDialog;
    private AlertDialog alertDialog1;
    SharedPreferencesHelper prefsHelper;
    UserDao userDao;
    ArrayList<String> items = null;
    UserModel userModel = new UserModel();

    JokesDao jokesDao;

    /**
     * Replaced in onViewCreated by the stored row whose key is the joke id; its isLiked value (0
     * or not 0) picks the icon state and is the field the like tap toggles and saves.
     */
    JokesDB likedJoke = new JokesDB();
    Boolean notLiked = false;

    Boolean clickEnabled = true;


    /**
     * The keys "hack" and "imgUrl" must match those read in onViewCreated; the like listener also
     * reads "hack" again.
     */
    public static Jokes_FragmentOffline newInstance(JokesDB hack, String imgUrl) {
        Jokes_FragmentOffline fragment = new Jokes_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup shares one try, so any exception (for example a null factModel when no
        // arguments were set) is printed and the remaining views and listeners are left unbound.
        try {

            if (getArguments() != null) {
                factModel = (JokesDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());


            favouritesDao = DAOFactory.getFavouritesDao(getActivity());


            prefsHelper = new SharedPreferencesHelper(getActivity());

            jokesDao= DAOFactory.getJokesDao(getActivity());

            // Ids become DAO keys through string concatenation, so an id of 42 is looked up as
            // "42".
            favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());

            likedJoke = (JokesDB) jokesDao.get("" + factModel.getId());

            Log.d("jdoe", factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout)view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout)view.findViewById(R.id.secondLayout);


            // Maximum elevation is the card's current elevation scaled by the factor shared with
            // CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor((Color.parseColor("#FDB93C")));

            hackText.setText(factModel.fact_des);
            Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);



            // Glyph "d" in white marks unliked and "h" in like_red marks liked; any value other
            // than 0 counts as liked.
            if (likedJoke.isLiked == 0) {
                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            } else {
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));


            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRootView returns the top of the window hierarchy, so the image holds the
                    // whole visible screen rather than only the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the image from the previous
                    // one.
                    File imagePath = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("chase", "filepath: " + imagePath.getAbsolutePath());
                    // The authority is the package name plus a fixed suffix and has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri imageUri = FileProvider.getUriForFile(
                            getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(imagePath.getAbsolutePath()));


                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // The text reads as the title, a blank line, then the description.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n" + "\n" + factModel.fact_des);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    shareIntent.setType("image/png");
                    // Lets the app picked in the chooser read the content URI without any storage
                    // permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }

            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Create the Snackbar
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG);
                    // Set an action on it, and a handler

                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // snackbar_text is the message view inside the TSnackbar layout, recolored
                    // here to stay readable on the affirmation background.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();


                    // Gets a handle to the clipboard service.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Creates a new text clip to put on the clipboard

                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);

                    // Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip);
                }

            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // clickEnabled is cleared while a click is handled and set again once it is
                    // done, so two taps in a row like and then unlike.
                    if (clickEnabled) {
                        clickEnabled = false;

                        progressDialog.setMessage("please wait...");
                        progressDialog.show();
                        progressDialog.setCancelable(false);

                        // The branch is chosen from the stored row, not from factModel.isLiked, so
                        // the toggle follows what was last saved.
                        if (likedJoke.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            // Every field is copied from the current joke and user before saving,
                            // so the written row is complete even when likedJoke began empty. The
                            // user id is parsed from its string form. The try in onViewCreated
                            // does not cover this listener, because the listener runs later.
                            likedJoke.fact_title = factModel.fact_title;
                            likedJoke.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            likedJoke.fact_id = factModel.getId().intValue();
                            likedJoke.fact_des = factModel.fact_des;
                            likedJoke.isLiked = 1;
                            likedJoke.category_id = factModel.category_id;


                            // The save runs on the UI thread inside the click, so the progress
                            // dialog is shown and dismissed within this same call.
                            jokesDao.update(likedJoke);
                            progressDialog.dismiss();
                        } else {

                            // Reads the joke again from the arguments before its fields are copied
                            // into the row.
                            if (getArguments() != null) {
                                factModel = (JokesDB) getArguments().getSerializable("hack");
                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            likedJoke.fact_title = factModel.fact_title;
                            likedJoke.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            likedJoke.fact_id = factModel.getId().intValue();
                            likedJoke.fact_des = factModel.fact_des;
                            likedJoke.isLiked = 0;
                            likedJoke.category_id = factModel.category_id;


                            jokesDao.update(likedJoke);
                            progressDialog.dismiss();
                        }

                        clickEnabled = true;
                    } else clickEnabled = true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the user record and jokesDao exist before the
        // view is set up; onViewCreated makes its own helper and DAO again.
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get("" + prefsHelper.getUserId());
        items = new ArrayList<>();
        jokesDao= DAOFactory.getJokesDao(getActivity());
    }

    public static Fragment newInstance(int position, String img_url) {
        return new Jokes_FragmentOffline();
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap takes the view's current size, which has to be non-zero, since createBitmap
     * rejects a width or height of zero. At ARGB_8888 each pixel costs 4 bytes, so a 1080 by 1920
     * view needs 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes to a Screenshots folder under the external storage root and creates the folder when
     * absent. PNG is lossless, so the quality value of 90 has no effect. A failed write is only
     * printed, and the File is returned either way.
     */
    private static File saveBitmap(Bitmap bitmap, String filename) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File outputFile = new File(dir, filename);
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputFile;
    }

}
