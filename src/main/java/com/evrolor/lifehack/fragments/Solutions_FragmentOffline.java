/*
 * Shows one offline solution as a card with its text, a bundled image and share, copy and like
 * controls. A caller builds it with newInstance, which packs a SolutionsDB record and an image URL
 * into the fragment arguments. onCreate opens the user and solutions DAOs, then onViewCreated
 * reads the arguments back, loads the stored solution and favourite by the record's id, binds the
 * views and wires the listeners. Sharing draws the whole window into a bitmap, writes it as a PNG
 * under external storage and hands a FileProvider URI to a send chooser. Liking flips the stored
 * solution's isLiked flag and writes the row back through solutionsDao.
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
import com.evrolor.lifehack.dao.SolutionsDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.SolutionsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Solutions_FragmentOffline extends Fragment  {


    private Long UPVOTE_LIKE_COUNT;
    private SolutionsDB factModel;
    private LinearLayout secondLayout, firstLayout, shareLayout;
    private FrameLayout shareView;

    FontIcon favIcon, copyIcon;
    private FontIcon shareIcon;
    String imageUrl;

    private TextView upVotecount;



    FavouritesDao favouritesDao;

    ProgressDialog progressDialog;

    private boolean isBookmark = false;
    private boolean isFav = false;

    ArrayList<String> stringList = null;


    private LinearLayout included_layout_stats;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout included_layout_status;
    private LinearLayout bottom_icons_on_cardLayout;
    private String gid;
    private BottomSheetDialog mBottomSheetDialog;
    private Menu menu;
    private AlertDialog alertDialog1;

    private TextView hackText;
    private ImageView hackImageView;
    private TextView readMorebutton;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    UserDao userDao;
    /**
     * These starting objects are replaced: user by the lookup in onCreate, solution and favourite
     * by the DAO lookups in onViewCreated.
     */
    UserModel user = new UserModel();
    SolutionsDB solution = new SolutionsDB();
    FavouritesDB favourite = new FavouritesDB();
    public CardView mCardView;
    SharedPreferencesHelper prefsHelper;
    SolutionsDao solutionsDao;
    TSnackbar snackbar;
    /**
     * notLiked mirrors solution.isLiked == 0 as found at setup, and clickEnabled gates the like
     * listener.
     */
    Boolean notLiked = false;
    Boolean clickEnabled = true;

    /**
     * Storing the record under "hack" and the URL under "imgUrl" in the argument bundle, rather
     * than in fields, lets onViewCreated read them back even after the framework recreates the
     * fragment.
     */
    public static Solutions_FragmentOffline newInstance(SolutionsDB facts,String imgUrl){

        Solutions_FragmentOffline frag = new Solutions_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack",facts);
        args.putString("imgUrl",imgUrl);
        frag.setArguments(args);
        return frag;
    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            if (getArguments() != null) {
                factModel = (SolutionsDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            // Both are already set in onCreate; this assigns fresh instances again before the
            // lookups.
            prefsHelper = new SharedPreferencesHelper(getActivity());
            solutionsDao = DAOFactory.getSolutionsDao(getActivity());

            // The numeric id is turned into a string key so both DAOs look up the row belonging to
            // the record passed in.
            favourite = (FavouritesDB) favouritesDao.get(""+factModel.getId());
            solution = (SolutionsDB) solutionsDao.get(""+factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Reserves shadow space for the card's elevation scaled by the adapter's factor, so
            // the card can be raised that far without its shadow being clipped.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#28C0D2"));
            hackText.setText(factModel.fact_des);

            // The image view shows the bundled drawable, centre-cropped and faded in, rather than
            // anything loaded from imageUrl.
            Glide.with(getActivity()).load(R.drawable.solutions).centerCrop()
                    .crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // getRootView captures the whole window, not just the card, at its current
                    // on-screen size.
                    Bitmap bitmap = screenShot(mCardView.getRootView());

                    // The file name is fixed, so each share overwrites the PNG written by the
                    // previous one.
                    File file = saveBitmap(bitmap, "mantis_" + "image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority string must match a FileProvider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri path = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    i.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    i.putExtra(Intent.EXTRA_STREAM, path);
                    i.setType("image/png");
                    // Without this grant the receiving app could not open the content URI passed
                    // in EXTRA_STREAM.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(i, "share via"));
                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The snackbar is kept in a field so that the Dismiss action's listener can
                    // reach it and close it.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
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

                    // Only the description goes to the clipboard, not the title, as plain text
                    // under the label "label".
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);

                }
            });

            // isLiked of 0 means not liked; any other value counts as liked. Text "d" in white
            // marks the first state, "h" in red the second.
            if (solution.isLiked == 0) {
                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }
            else{
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }



            // clickEnabled is cleared while a tap is handled, so every click toggles
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickEnabled) {
                        clickEnabled = false;
                        // The stored row decides the direction: 0 becomes 1 with the red "h",
                        // anything else becomes 0 with the white "d". Both branches copy the same
                        // record fields and then call update.
                        if (solution.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            solution.fact_title = factModel.fact_title;
                            // The user id is converted to a string and parsed back to an int. A
                            // value that is not a whole number throws NumberFormatException here,
                            // outside the try in onViewCreated, because the listener runs later.
                            solution.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            solution.fact_id = factModel.getId().intValue();
                            solution.fact_des = factModel.fact_des;
                            solution.isLiked = 1;
                            solution.category_id = factModel.category_id;
                            solutionsDao.update(solution);
                        } else {
                            // factModel is reloaded from the arguments before its fields are
                            // copied, so the row is rebuilt from the record originally passed in.
                            if (getArguments() != null) {
                                factModel = (SolutionsDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            solution.fact_title = factModel.fact_title;
                            solution.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            solution.fact_id = factModel.getId().intValue();
                            solution.fact_des = factModel.fact_des;
                            solution.isLiked = 0;
                            solution.category_id = factModel.category_id;
                            solutionsDao.update(solution);
                        }
                        // The flag is cleared and set again within the same synchronous call, so
                        // the next tap is accepted as well.
                        clickEnabled = true;
                    }else{
                        clickEnabled = true;
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCreate runs before onCreateView and onViewCreated, so the user row and the DAOs exist by
     * the time the view is bound.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        user = (UserModel) userDao.get("" + prefsHelper.getUserId());
        stringList = new ArrayList<>();
        solutionsDao = DAOFactory.getSolutionsDao(getActivity());

    }

    /**
     * Both parameters are ignored and no arguments are set, so onViewCreated finds no record and
     * ends in its catch.
     */
    public static Fragment newInstance(int index, String msg) {

        return new Solutions_FragmentOffline();
    }

    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView(){
        return mCardView;
    }


    /**
     * The bitmap uses 4 bytes per pixel, so a 1080 by 1920 window takes about 8.3 MB. A view that
     * has not been laid out has zero width, and createBitmap throws IllegalArgumentException.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName){
        // Files go to a Screenshots folder at the root of shared external storage, which needs
        // storage permission to write.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots" ;
        File dir = new File(path);
        // The result of mkdirs is not checked; if the folder cannot be made, the stream below
        // fails and is caught.
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }









}
