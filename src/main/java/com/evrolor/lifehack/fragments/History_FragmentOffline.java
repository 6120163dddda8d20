/*
 * Shows one saved history fact as a card with a fixed drawable image and lets the user share a
 * screenshot of it, copy its text, or toggle its like flag. newInstance packs the HistoryDB model
 * and an image URL into the arguments bundle. onCreate fetches DAOs and the current user;
 * onViewCreated then reads the arguments, loads the stored history row for the fact's id, binds
 * the views and wires the three icon listeners. The like state lives in historyRecord.isLiked,
 * where 0 means not liked, and each toggle writes the whole row back through historyDao.update.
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
import com.evrolor.lifehack.dao.HistoryDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class History_FragmentOffline extends Fragment {
    TSnackbar snackbar;
    private HistoryDB factModel;
    public CardView mCardView;
    private TextView readMorebutton;
    private FrameLayout shareView;
    private ImageView hackImageView, statusImageIcon;
    private Menu menu;
    private TextView hackText;
    private LinearLayout bottom_icons_on_cardLayout, firstLayout_stats_ll, included_layout_status,
            included_layout_stats, shareLayout, firstLayout, secondLayout;

    private BottomSheetDialog mBottomSheetDialog;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private TextView upVotecount, user_contributedHackStatus;
    private FontIcon shareIcon, favIcon, copyIcon;
    private Long UPVOTE_LIKE_COUNT;
    ArrayList<String> stringList = null;
    UserDao userDao;
    FavouritesDao favouritesDao;
    UserModel userModel = new UserModel();
    SharedPreferencesHelper prefsHelper;
    HistoryDao historyDao;
    HistoryDB historyRecord = new HistoryDB();
    FavouritesDB favouritesRecord = new FavouritesDB();
    private AlertDialog alertDialog1;
    /**
     * Set from historyRecord.isLiked when the view is bound; the like listener reads
     * historyRecord.isLiked directly, not this flag.
     */
    Boolean isNotLiked = false;
    String  imgUrl;
    /**
     * Guard for the like listener; both branches of that listener leave it true by the time the
     * click returns.
     */
    Boolean clickReady = true;


    /**
     * The model travels as a Serializable under "hack", so the arguments bundle survives fragment
     * recreation and onViewCreated can read it back.
     */
    public static History_FragmentOffline newInstance(HistoryDB factModel, String imgUrl) {
        History_FragmentOffline fragment = new History_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("imgUrl", imgUrl);


        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View layoutView = inflater.inflate(R.layout.fragment_text_image, container, false);

        return layoutView;
    }


    ProgressDialog progressDialog;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // Without arguments factModel stays null, so the first factModel.getId() call below
            // throws and the catch at the end stops the rest of setup.
            if (getArguments() != null) {
                factModel = (HistoryDB) getArguments().getSerializable("hack");
                imgUrl=getArguments().getString("imgUrl");


            }
            progressDialog=new ProgressDialog(getActivity());
                favouritesDao = DAOFactory.getFavouritesDao(getActivity());
                prefsHelper = new SharedPreferencesHelper(getActivity());

                historyDao = DAOFactory.getHistoryDao(getActivity());
                    // Both lookups use the fact's id turned into a String by concatenation; the
                    // liked state later comes from historyRecord, so a null result there makes the
                    // isLiked check throw.
                    favouritesRecord = (FavouritesDB) favouritesDao.get("" + factModel.getId());
                historyRecord = (HistoryDB) historyDao.get("" + factModel.getId());


                hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
                mCardView = (CardView) view.findViewById(R.id.cardView);

                shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
                 copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
                hackText = (TextView) view.findViewById(R.id.hackText);

                favIcon=(FontIcon) view.findViewById(R.id.favBtn);
                 firstLayout=(LinearLayout)view.findViewById(R.id.firstLayout);
                secondLayout=(LinearLayout)view.findViewById(R.id.secondLayout);

                // Sets the maximum elevation to MAX_ELEVATION_FACTOR times the current one, so
                // CardView reserves shadow room for later elevation raises without re-measuring.
                mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

                mCardView.setCardBackgroundColor(Color.parseColor("#28c0d2"));
                hackText.setText(factModel.fact_des);
                Glide.with(getActivity())
                        .load(R.drawable.history)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
                hackImageView.setAdjustViewBounds(true);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Renders the whole root view, not just the card, into a bitmap and overwrites
                    // the same PNG on every share.
                    File file = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");

                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority string must match a FileProvider declared for this package,
                    // otherwise getUriForFile throws IllegalArgumentException.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(file.getAbsolutePath()));
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    share.putExtra(Intent.EXTRA_TEXT,  factModel.fact_title+"\n\n" +factModel.fact_des);
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    share.setType("image/png");
                    // Lets the app picked in the chooser read the content URI without holding
                    // storage permission.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "share via"));


                }


            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Kept in a field so the Dismiss action's inner listener can reach the same
                    // snackbar instance.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content),"Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    // wrap the snackbar view so that we can set the text color etc
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // Copies only the description, not the title, as plain text.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);

                }
            });
            // Sets the initial glyph and colour from the stored row: white for isLiked 0, like_red
            // for any other value.
            if(historyRecord.isLiked==0){
                isNotLiked= true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }
            else{
                isNotLiked=false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // every click toggles, then re-arms the toggle
                    if(clickReady==true) {
                        clickReady=false;
                        if (historyRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            historyRecord.fact_title = factModel.fact_title;
                            // The user id is converted through its string form; a value that is
                            // not a valid integer throws NumberFormatException here, in the click
                            // callback, outside the try in onViewCreated.
                            historyRecord.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            historyRecord.fact_id = factModel.getId().intValue();
                            historyRecord.fact_des = factModel.fact_des;
                            historyRecord.isLiked = 1;
                            historyRecord.category_id = factModel.category_id;
                            historyDao.update(historyRecord);

                        }

                        else {
                            // Reloads the model from the arguments before writing the unliked row,
                            // so the fields copied below come from the original serialized fact.
                            if (getArguments() != null) {
                                factModel = (HistoryDB) getArguments().getSerializable("hack");

                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            historyRecord.fact_title = factModel.fact_title;
                            historyRecord.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            historyRecord.fact_id = factModel.getId().intValue();
                            historyRecord.fact_des = factModel.fact_des;
                            historyRecord.isLiked = 0;
                            historyRecord.category_id = factModel.category_id;
                            // Writes the full row, not just the flag, so title, description, user
                            // and category are refreshed with every toggle.
                            historyDao.update(historyRecord);

                        }
                        clickReady = true;
                    }
                    else{
                        clickReady = true;
                    }

                    }
            });
        }catch (Exception e){
                // Any failure during setup is only logged, so listeners registered after the
                // failing step stay unset.
                e.printStackTrace();
            }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so userDao and userModel are ready when the view is
        // bound; onViewCreated replaces prefsHelper and historyDao with fresh instances.
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get("" + prefsHelper.getUserId());

        stringList = new ArrayList<>();
        historyDao = DAOFactory.getHistoryDao(getActivity());


    }




    public static Fragment newInstance(int pos, String categoryName) {
        return new History_FragmentOffline();

    }


    public CardView getmCardView() {
        return mCardView;
    }

    private Bitmap screenShot(View view) {
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB; a view with
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // Writes to a Screenshots folder at the root of external storage; mkdirs creates any
        // missing parent folders.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        // The name is fixed, so each call replaces the previous file.
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by the compressor.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the caller cannot tell from the result
        // whether the image was saved.
        return file;
    }


}
