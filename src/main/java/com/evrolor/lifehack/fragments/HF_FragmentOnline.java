/*
 * Builds a fact card from the arguments given to newInstance, then sets up three actions: share a
 * screenshot of the card, copy the fact text, and toggle a like flag. onViewCreated reads the
 * FactModel, fetches the favourite and HF_FactDB rows keyed by the fact id, and binds the text,
 * background colour, category image and like icon. The like state lives in the hfFact field, which
 * the like listener changes and writes back through hfFactsDao.update, so the icon and the stored
 * row stay in step. Sharing goes through screenShot, then saveBitmap, then a FileProvider content
 * URI in an ACTION_SEND chooser.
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
import com.evrolor.lifehack.dao.HF_FactsDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Shows one fact as a coloured card with a category image, plus share, copy and like actions. The
 * like state is stored through hfFactsDao under the fact's id.
 */
public class HF_FragmentOnline extends Fragment {


    private BottomSheetDialog mBottomSheetDialog;
    private Menu menu;
    private FactModel factModel;

    private TextView readMorebutton;
    private ImageView hackImageView, statusImageIcon;
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;
    private TextView hackText, user_contributedHackStatus, upVotecount;
    public CardView mCardView;
    private FrameLayout shareView;
    private LinearLayout firstLayout,
            firstLayout_stats_ll,
            secondLayout,
            shareLayout,
            included_layout_stats,
            included_layout_status,
            bottom_icons_on_cardLayout;
    private boolean isBookmark = false;
    private boolean isFav = false;
    FavouritesDao favouritesDao;
    ArrayList<FactModel> factList;

    TSnackbar snackbar;
    ProgressDialog progressDialog;
    String hackType;
    String imageUrl;
    FavouritesDB favourite;

    ArrayList<String> stringList = null;
    UserModel userModel = new UserModel();
    HF_FactDB hfFact = new HF_FactDB();
    HF_FactsDao hfFactsDao;
    SharedPreferencesHelper prefsHelper;
    int counter = 0;
    Boolean notLiked = false;
    Boolean clickEnabled = true;
    private Long UPVOTE_LIKE_COUNT;
    private AlertDialog alertDialog1;
    private String gid;


    /**
     * Puts the fact, hack type and image URL into the fragment arguments under the keys "hack",
     * "hackType" and "imgUrl", which onViewCreated and the unlike branch read back. The FactModel
     * must be Serializable for putSerializable to accept it.
     */
    public static HF_FragmentOnline newInstance(FactModel factModel, String strHackType,
                                                String imgUrl) {
        HF_FragmentOnline fragment = new HF_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("hackType", strHackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    /**
     * All setup runs inside one try, so the first exception skips every later step, including
     * listener registration. A null fact, or a colour string that Color.parseColor rejects, leaves
     * the card partly bound and with no working buttons.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // When no arguments were set, as with newInstance(int, String), factModel stays null
            // and the first call on it below throws into the outer catch.
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imageUrl = getArguments().getString("imgUrl");
            }

            // The DAOs and the preferences helper are built from the activity, so this setup needs
            // the fragment to be attached, which holds during onViewCreated.
            progressDialog=new ProgressDialog(getActivity());
            factList = new ArrayList<>();
            favouritesDao=DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            hfFactsDao = DAOFactory.getHF_FactsDao(getActivity());

            // Both DAO lookups use the fact id as a string. hfFact replaces the default instance
            // created with the field, and the like-state block below has its own try in case the
            // lookup yields nothing.
            favourite=(FavouritesDB)favouritesDao.get(""+factModel.getId());
            hfFact = (HF_FactDB)hfFactsDao.get(""+factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);

            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);

            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Sets the card's maximum elevation to its current elevation times the adapter's
            // shared factor, so this card matches the cards built by CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());


            // category image
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                // Each category id from "1" to "10" picks one bundled drawable; for example "5"
                // loads technology. Any other id loads nothing, so the image view keeps whatever
                // the layout gives it. A null category id throws before any branch runs.
                Glide.with(getActivity())
                        .load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity())
                        .load(R.drawable.brainy)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity())
                        .load(R.drawable.solutions)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity())
                        .load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {

                Glide.with(getActivity())
                        .load(R.drawable.technology)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity())
                        .load(R.drawable.life_tips)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity())
                        .load(R.drawable.jokes)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity())
                        .load(R.drawable.relationship)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity())
                        .load(R.drawable.money_saver)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity())
                        .load(R.drawable.party)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }
            // Lets the ImageView resize itself to keep the loaded drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);

            try {
                // An isLiked of 0 means not liked and shows the "d" glyph in white; any other
                // value shows "h" in like_red. The like listener uses the same mapping, so it must
                // be kept in step with this one.
                if (hfFact.isLiked ==0){
                    notLiked=true;
                    favIcon.setText("d");
                    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                }
                else {
                    notLiked=false;
                    favIcon.setText("h");
                    favIcon.setTextColor(getResources().getColor(R.color.like_red));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the whole window through the card's root view, not only the card. A
                    // fixed file name means each share overwrites the previous image.
                    File file = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());

                    // FileProvider.getUriForFile throws IllegalArgumentException unless a provider
                    // with exactly this authority is declared and its paths cover the Screenshots
                    // directory.
                    String authority=GlobalVariable.getContext().getPackageName()+".my.package.name.provider";
                    Uri fileurl = FileProvider.getUriForFile(getActivity(), authority, new File(file.getAbsolutePath()));
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The shared text is the category name, a blank line, then the fact. The PNG
                    // goes in EXTRA_STREAM, and the chooser title is "share via".
                    i.putExtra(Intent.EXTRA_TEXT, factModel.getCatName()+"\n\n" + factModel.getFact());
                    i.putExtra(Intent.EXTRA_STREAM, fileurl);
                    i.setType("image/png");
                    // Gives the receiving app read access to the content URI. Without it the
                    // target cannot open the image.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, "share via"));

                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The Dismiss action reads the snackbar field when it is clicked, so it
                    // dismisses the most recently shown snackbar.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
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

                    // The fact text goes on the clipboard after the snackbar is shown, under the
                    // fixed clip label "label".
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService
                            (Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });


            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // every click toggles the like state and then re-enables the toggle
                    if(clickEnabled){
                        clickEnabled=false;
                        // Both branches write the full row and differ only in isLiked and the
                        // icon.
                        if (hfFact.isLiked==0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            hfFact.fact_title=factModel.getCatName();
                            // The user id is turned into a string and parsed. A non-numeric value
                            // throws NumberFormatException inside onClick, which the setup try
                            // around this code does not catch, because the listener runs later.
                            hfFact.user_id= Integer.parseInt(""+prefsHelper.getUserId());
                            hfFact.fact_id=Integer.valueOf(factModel.getId());
                            hfFact.fact_des=factModel.getFact();
                            hfFact.isLiked=1;
                            hfFact.category_id=Integer.valueOf(factModel.getCategoryId());
                            // update writes the whole row, including the fact text and category,
                            // not just isLiked. If the earlier lookup gave no row, hfFact is null
                            // here and this click fails.
                            hfFactsDao.update(hfFact);

                        } else {

                            // Takes factModel from the arguments again before writing, so the row
                            // gets the values this fragment was created with.
                            if (getArguments() != null) {
                                factModel=(FactModel)getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            hfFact.fact_title=factModel.getCatName();
                            hfFact.user_id= Integer.parseInt(""+prefsHelper.getUserId());
                            hfFact.fact_id=Integer.valueOf(factModel.getId());
                            hfFact.fact_des=factModel.getFact();
                            hfFact.isLiked=0;
                            hfFact.category_id=Integer.valueOf(factModel.getCategoryId());
                            hfFactsDao.update(hfFact);


                        }
                        clickEnabled=true;
                    }else {

                        clickEnabled=true;
                    }


                }
            });


        } catch (Exception exception) {

            // Failures during setup are only printed, so the fragment still shows, with whatever
            // was bound before the failure.
            exception.printStackTrace();
        }
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Ignores both parameters and sets no arguments, so onViewCreated finds no fact and stops at
     * the first use of factModel.
     */
    public static Fragment newInstance(int i, String hackContentText) {
        return new HF_FragmentOnline();
    }

    /**
     * Stays null until onViewCreated has run; callers need the view to exist first.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size. A view that has not been laid
     * out has width or height 0, and Bitmap.createBitmap throws for that.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Writes the bitmap as a PNG into a Screenshots folder under external storage, replacing any
     * file with the same name.
     */
    private static File saveBitmap(Bitmap bm, String fileName){
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dirFile = new File(dir);
        // mkdirs also creates missing parent folders; its boolean result is not checked, so a
        // failure only shows up when the stream below is opened.
        if(!dirFile.exists())
            dirFile.mkdirs();
        File file = new File(dirFile, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // The quality argument 90 has no effect for PNG, because PNG compression is lossless.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // A write failure is printed and the File is still returned, so the caller may get a
            // path to a missing or partial file.
            e.printStackTrace();
        }
        return file;
    }

}
