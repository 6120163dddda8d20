/*
 * Shows one money-saving hack as a card and lets the user share a screenshot of it, copy its
 * description, and like or unlike it. newInstance packs the hack into the fragment's arguments.
 * onViewCreated reads them back, looks up the stored row with the same id through MoneySaverDao,
 * and wires the three icons. The like state lives in that stored row's isLiked and is written back
 * with update. onCreate runs first and sets up the user lookup, and onViewCreated then recreates
 * the preferences helper and DAO it needs. All view setup sits in one try block, so a failure only
 * prints a stack trace and leaves the view partly wired.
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
import com.evrolor.lifehack.dao.MoneySaverDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.MoneySaverDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MSaver_FragmentOffline extends Fragment {
    private String gid;
    /**
     * Returns null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }
    private Menu menu;
    private BottomSheetDialog mBottomSheetDialog;
    public CardView mCardView;
    private ImageView statusImageIcon;
    private TextView upVotecount;
    private TextView user_contributedHackStatus;
    private TextView readMorebutton;
    private Long UPVOTE_LIKE_COUNT;
    private boolean isBookmark = false, isFav = false;

    private LinearLayout included_layout_status, included_layout_stats, firstLayout_stats_ll, shareLayout,
            bottom_icons_on_cardLayout, firstLayout, secondLayout;
    ArrayList<String> stringList = null;
    /**
     * The hack passed in through the arguments, which supplies the title, description, id and
     * category copied into savedFact.
     */
    private MoneySaverDB factModel;
    UserDao userDao;
    UserModel userModel = new UserModel();
    SharedPreferencesHelper sharedPreferencesHelper;
    MoneySaverDao moneySaverDao;
    /**
     * Replaced in onViewCreated by the stored row for the same id, and its isLiked value decides
     * which icon is shown and what a click does.
     */
    MoneySaverDB savedFact = new MoneySaverDB();
    Boolean isNotLiked = false;
    FontIcon copyIcon;

    @Nullable
    @Override
    public View onCreateView (LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_text_image, container, false);
    }
    private ImageView hackImageView;
    private FontIcon shareIcon, favIcon;
    private android.support.v7.app.AlertDialog alertDialog1;
    private TextView hackText;
    TSnackbar snackbar;
    private FrameLayout shareView;

    ProgressDialog progressDialog;
    FavouritesDao favouritesDao;
    FavouritesDB favouriteRecord;
    Boolean isClickEnabled=true;
    String imgUrl;

    public MSaver_FragmentOffline () {
    }

    /**
     * Stores the hack as a Serializable under "hack" and the URL under "imgUrl". onViewCreated
     * reads them back with the same keys, so both sides must keep these keys in step.
     */
    public static MSaver_FragmentOffline newInstance(MoneySaverDB fact, String imgUrl) {
        MSaver_FragmentOffline fragmentFirst = new MSaver_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", fact);
        args.putString("imgUrl",imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Without arguments factModel stays null, factModel.getId() below throws, and the
            // catch ends setup before any view is found or any listener is set.
            if (getArguments() != null) {
                factModel = (MoneySaverDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");

            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            // Appending "" turns the numeric id into the string key the DAOs take, so id 42
            // becomes "42".
            favouriteRecord = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            savedFact = (MoneySaverDB) moneySaverDao.get(factModel.getId() + "");

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);

            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);

            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Sets the maximum elevation to the current elevation times the adapter's factor,
            // which reserves shadow room for raising the card that far.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            mCardView.setCardBackgroundColor(Color.parseColor("#6585C3"));

            hackText.setText(factModel.fact_des);
            // The picture comes from a bundled drawable, not from imgUrl, center-cropped with a
            // cross-fade.
            Glide.with(getActivity()).load(R.drawable.money_saver)
                    .centerCrop().crossFade().into(hackImageView);

            hackImageView.setAdjustViewBounds(true);

            // An isLiked of 0 means not liked, and any other value is treated as liked. The glyph
            // and colour chosen here must match the ones the click handler sets.
            if(savedFact.isLiked == 0){
                isNotLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            } else {
                isNotLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(v -> {

                        // Captures the root of the card's view hierarchy, not just the card. The
                        // fixed file name means each share overwrites the previous image.
                        Bitmap bitmap = screenShot(mCardView.getRootView());
                        File file = saveBitmap(bitmap, "mantis_image.png");
                        Log.i("chase","filepath: "+file.getAbsolutePath());

                        // FileProvider turns the file into a content URI under this authority. The
                        // read-permission flag added below lets the receiving app open it.
                        Uri uri = FileProvider.getUriForFile(getActivity(), GlobalVariable
                                .getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));

                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,factModel.fact_title);
                        // The text is the title, a blank line, then the description.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n"+
                                factModel.fact_des);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/png");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "share via"));
                    }
            );

            copyIcon.setOnClickListener(view1 -> {

                        // Shows a confirmation snackbar at the top of the screen, then puts the
                        // description on the clipboard as plain text.
                        snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                                .setAction("Dismiss", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Uses the field, which is already assigned by the time
                                        // the action can be clicked.
                                        snackbar.dismiss();
                                    }
                                });
                        snackbar.setActionTextColor(Color.WHITE);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                        TextView textView = (TextView) snackbarView.findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                        clipboard.setPrimaryClip(clip);
                    }
            );

            // isClickEnabled is cleared while a click is handled and set again once it is done,
            // so a like or unlike takes effect on every click.
            favIcon.setOnClickListener(v -> {
                if(isClickEnabled){
                    isClickEnabled=false;
                        // Liking copies the hack's fields into savedFact, sets isLiked to 1 and
                        // persists the row. The listener runs after the surrounding try has
                        // finished, so a non-numeric user id here is not caught by that try.
                        if(savedFact.isLiked == 0){
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;
                            moneySaverDao.update(savedFact);

                        } else {
                            // Unliking re-reads the hack from the arguments before copying its
                            // fields, then stores isLiked as 0.
                            if (getArguments() != null) {
                                factModel = (MoneySaverDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;
                            moneySaverDao.update(savedFact);
                        }
                    isClickEnabled=true;
                    }
                    else{
                    isClickEnabled=true;
                }
            }
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before onViewCreated and loads the current user's record by the id held in shared
        // preferences.
        userDao = DAOFactory.getUserDao(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get(sharedPreferencesHelper.getUserId() + "");
        stringList = new ArrayList<String>();
        moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
    }

    /**
     * Returns a fragment with no arguments and ignores both parameters, so onViewCreated ends in
     * its catch for such a fragment.
     */
    public static Fragment newInstance(int position, String input_text) {
        return new MSaver_FragmentOffline();
    }

    /**
     * The bitmap takes the view's current size at 4 bytes per pixel, so 1080×1920 needs about 8.3
     * MB. A view that is not yet laid out has zero size, which createBitmap rejects.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName){
        // Writes to a Screenshots folder on external storage and creates it if it is missing.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
