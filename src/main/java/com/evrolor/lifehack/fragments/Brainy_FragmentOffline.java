/*
 * Shows one fact record as a card with a fixed image, its text, and share, copy and like buttons,
 * with the like state kept in the local database. newInstance puts the record and an image URL
 * into the fragment arguments. onCreate loads the user and DAOs, then onViewCreated reads the
 * record back, fetches the stored row with the same id and wires the buttons. The like button
 * switches that row's isLiked between 0 and 1 and writes it back through BrainyDao, and the next
 * onViewCreated reads that value to draw the heart. Sharing draws the whole window into a PNG on
 * external storage and passes it to other apps through a FileProvider URI.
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
import com.evrolor.lifehack.dao.BrainyDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.BrainyDB;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Brainy_FragmentOffline extends Fragment {

    private ImageView hackImageView;
    private TextView hackText;
    private Long UPVOTE_LIKE_COUNT;
    public CardView mCardView;
    private FrameLayout shareView;
    private LinearLayout shareLayout;
    private LinearLayout included_layout_status, included_layout_stats, firstLayout_stats_ll;
    private ImageView statusImageIcon;
    private FontIcon shareIcon;
    FontIcon favIcon, copyIcon;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout firstLayout, secondLayout;
    private TextView upVotecount, readMorebutton, user_contributedHackStatus;
    private Menu menu;
    private BottomSheetDialog mBottomSheetDialog;
    private AlertDialog alertDialog1;
    /**
     * Record passed in the arguments. It supplies the id, title, description and category, while
     * brainyRecord is the database copy whose isLiked drives the like button.
     */
    private BrainyDB factModel;
    private String gid;
    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> stringList = null;
    UserModel userModel = new UserModel();
    UserDao userDao;
    FavouritesDB favouritesModel;
    FavouritesDao favouritesDao;
    BrainyDao brainyDao;
    BrainyDB brainyRecord;
    String imgUrl;
    Boolean isNotLiked = false;
    Boolean canToggle = true;
    SharedPreferencesHelper prefsHelper;
    ProgressDialog progressDialog;
    TSnackbar snackbar;

    /**
     * Stores the record under "hack" and the URL under "imgUrl", the keys onViewCreated reads
     * back. The record must be Serializable to go into the Bundle.
     */
    public static Brainy_FragmentOffline newInstance(BrainyDB hack, String imgUrl) {
        Brainy_FragmentOffline fragment = new Brainy_FragmentOffline();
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

        // Any exception during setup is caught and printed, and listeners after the throwing line
        // are not attached. Examples are a missing argument record or a null row from
        // brainyDao.get.
        try {
            if (getArguments() != null) {
                factModel = (BrainyDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());

            brainyDao = DAOFactory.getBrainyDao(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());

            // Looks the row up by the record's id turned into a string. This row, not factModel,
            // holds the saved like state and is the object each tap updates.
            brainyRecord = (BrainyDB) brainyDao.get("" + factModel.getId());

            prefsHelper = new SharedPreferencesHelper(getActivity());

            favouritesModel = (FavouritesDB) favouritesDao.get("" + factModel.getId());

            Log.d("devlog", factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);


            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Maximum elevation is the card's current elevation times the factor CardAdapter
            // defines.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // The background is fixed here rather than taken from factModel.color, which is only
            // logged above.
            mCardView.setCardBackgroundColor(Color.parseColor("#1C506C"));
            hackText.setText(factModel.fact_des);

            Glide.with(getActivity())
                    .load(R.drawable.brainy)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
            hackImageView.setAdjustViewBounds(true);

            // isLiked 0 means not liked, and any other value counts as liked. The glyph letter and
            // colour set here are the same pair the like button swaps on each tap.
            if (brainyRecord.isLiked == 0) {
                isNotLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                isNotLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Draws the card's root view, so the image holds the whole window rather than
                    // just the card. The view must already be laid out, since a zero width or
                    // height makes createBitmap throw.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // A fixed file name means each share overwrites the previous image.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("share", "filepath: " + file.getAbsolutePath());
                    // The authority is the app package plus a fixed suffix. It must match a
                    // FileProvider declared with that authority, and the file's folder must be
                    // among the paths it exposes, otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));


                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Subject and text carry the title and description alongside the image, for
                    // apps that read them.
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title +
                            "\n\n" +
                            factModel.fact_des);

                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    // Without this flag the receiving app could not open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The snackbar is kept in a field so the Dismiss action can reach it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    // Styles the snackbar's own view: the background colour, and the message
                    // TextView found by the library's snackbar_text id is set to white.
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds only the description, not the title, under a generic label.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // canToggle is cleared while a tap is handled and set again once it is done, so
                    // every tap toggles the like.
                    if (canToggle) {
                        canToggle = false;

                        // Liking copies the argument record's fields onto the stored row and sets
                        // isLiked to 1 before the update. The row then also carries the current
                        // user id and category.
                        if (brainyRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            brainyRecord.fact_title = factModel.fact_title;
                            // Converts the stored user id to text and back to int. A value that is
                            // not integer text throws NumberFormatException here, outside the
                            // setup try block, because the listener runs later.
                            brainyRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            brainyRecord.fact_id = factModel.getId().intValue();
                            brainyRecord.fact_des = factModel.fact_des;
                            brainyRecord.isLiked = 1;
                            brainyRecord.category_id = factModel.category_id;

                            brainyDao.update(brainyRecord);
                        } else {
                            // The unlike path reads the record from the arguments again before
                            // copying the same fields, then stores isLiked as 0.
                            if (getArguments() != null) {
                                factModel = (BrainyDB) getArguments().getSerializable("hack");
                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            brainyRecord.fact_title = factModel.fact_title;
                            brainyRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            brainyRecord.fact_id = factModel.getId().intValue();
                            brainyRecord.fact_des = factModel.fact_des;
                            brainyRecord.isLiked = 0;
                            brainyRecord.category_id = factModel.category_id;

                            brainyDao.update(brainyRecord);
                        }
                        canToggle = true;
                    } else {
                        canToggle = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs before onViewCreated. The brainyDao and prefsHelper created here are replaced by new
     * ones there.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get(prefsHelper.getUserId() + "");
        stringList = new ArrayList<>();
        brainyDao = DAOFactory.getBrainyDao(getActivity());
    }

    public static Fragment newInstance(int someInt, String title) {
        return new Brainy_FragmentOffline();
    }


    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Produces an ARGB_8888 bitmap the size of the view at 4 bytes per pixel. A 1080 by 1920
     * window therefore takes 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // Writes to a Screenshots folder at the root of shared external storage, creating it and
        // any parents when it does not exist.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
