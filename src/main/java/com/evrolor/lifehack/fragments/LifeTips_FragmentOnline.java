/*
 * Shows one tip as a coloured card and lets the user share it, copy it or toggle its like state.
 * onViewCreated reads the fact, type and image URL that newInstance packed into the arguments,
 * loads the stored favourite and like records through the DAO factory, then fills the card and
 * attaches the three click listeners. Sharing draws the window's root view into a PNG file and
 * hands it to a chooser through a FileProvider URI. Copying puts the fact text on the clipboard
 * and shows a top snackbar. Liking flips isLiked on the loaded LifeTipsDB record and writes it
 * back through the DAO.
 */
package com.evrolor.lifehack.fragments;

import android.annotation.SuppressLint;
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
import com.evrolor.lifehack.dao.LifeTipsDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.LifeTipsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Every view and DAO field is filled in onViewCreated, so none of them is ready before the view
 * exists.
 */
public class LifeTips_FragmentOnline extends Fragment {

    private ImageView hackImageView ;
    /**
     * Public and also returned by getmCardView, so code holding this fragment can reach the card
     * view directly.
     */
    public CardView mCardView;
    private FactModel factModel;

    private ImageView  statusImageIcon;
    private LinearLayout bottom_icons_on_cardLayout;

    private FontIcon shareIcon,copyIcon, favIcon;
    private FrameLayout shareView;

    private AlertDialog alertDialog1;

    private TextView readMorebutton;
    private LinearLayout shareLayout;
    private boolean isBookmark =false;
    private boolean isFav =false;

    private String gid;
    private TextView user_contributedHackStatus;

    ArrayList<String> stringList = null;

    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout firstLayout, firstLayout_stats_ll;
    private TextView upVotecount, hackText;
    private LinearLayout secondLayout;
    String hackType, imgUrl ;
    private Menu menu;


    private Long UPVOTE_LIKE_COUNT;

    private BottomSheetDialog mBottomSheetDialog;


    UserModel userModel = new UserModel();

    LifeTipsDB lifeTipsDB = new LifeTipsDB();
    LifeTipsDao lifeTipsDao;

    TSnackbar snackbar;


    FavouritesDB favourite ;
    FavouritesDao favouritesDao ;
    int index = 0 ;
    Boolean isLikedState =  false;
    SharedPreferencesHelper preferencesHelper;

    ProgressDialog progressDialog;
    ArrayList<FactModel> factModels;
    /**
     * Guard read by the like click handler, which sets it false while it changes and stores the
     * record.
     */
    Boolean canToggle = true;

    /**
     * Packs the arguments under the keys "hack", "hackType" and "imgUrl", which onViewCreated
     * reads back with the same keys; putSerializable requires FactModel to be Serializable.
     */
    public static LifeTips_FragmentOnline newInstance(FactModel model, String type, String imgUrl) {
        LifeTips_FragmentOnline pageFragment = new LifeTips_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", model);
        args.putString("hackType", type);
        args.putString("imgUrl", imgUrl);
        pageFragment.setArguments(args);
        return pageFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            // Any exception here, such as a null factModel or an unparseable colour, skips every
            // later step, so the remaining views stay unfilled and no click listener is attached.
            try {

                // Without arguments factModel stays null, and the DAO lookup below then throws
                // into the catch.
                if (getArguments() != null) {
                    factModel = (FactModel) getArguments().getSerializable("hack");
                    hackType = getArguments().getString("hackType");
                    imgUrl = getArguments().getString("imgUrl");
                }
                progressDialog = new ProgressDialog(getActivity());

                factModels = new ArrayList<>();

                favouritesDao = DAOFactory.getFavouritesDao(getActivity());
                preferencesHelper = new SharedPreferencesHelper(getActivity());
                lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());

                // Both records are looked up by the string form of the fact id, for example id 42
                // becomes the key "42".
                favourite = (FavouritesDB) favouritesDao.get(""+ factModel.getId());

                // The like-state check and the like click handler both read and write this object,
                // so the lookup must return a record.
                lifeTipsDB = (LifeTipsDB) lifeTipsDao.get(""+factModel.getId());

                preferencesHelper = new SharedPreferencesHelper(getActivity());

                hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
                mCardView = (CardView) view.findViewById(R.id.cardView);

                shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
                copyIcon= (FontIcon) view.findViewById(R.id.copyIMG);
                favIcon= (FontIcon) view.findViewById(R.id.favBtn);

                hackText= (TextView) view.findViewById(R.id.hackText);

                firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);

                secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

                // Maximum elevation is the current elevation times the adapter's factor; for
                // example, an elevation of 4 with a factor of 8 would give 32.
                mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything else.
                mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
                hackText.setText(factModel.getFact());

                // Category ids are compared as strings "1" to "10"; any other id loads no
                // drawable, so the image view keeps whatever the layout gives it.
                if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                    Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(hackImageView);
                } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                    Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().crossFade().into(hackImageView);
                } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                    Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().crossFade().into(hackImageView);
                } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                    Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(hackImageView);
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
                hackImageView.setAdjustViewBounds(true);

                // isLiked 0 gives the white "d" glyph and any other value gives the like_red "h"
                // glyph; the click handler sets the same pairs when it toggles.
                if(lifeTipsDB.isLiked == 0){
                    isLikedState = true;
                    favIcon.setText("d");
                    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                }else {
                    isLikedState = false;
                    favIcon.setText("h");
                    favIcon.setTextColor(getResources().getColor(R.color.like_red));
                }

                shareIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The capture is of the card's root view, so it holds the whole window,
                        // and the fixed file name means each share overwrites the previous image.
                        File imagePath = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                        Log.i("chase", "filepath: " + imagePath.getAbsolutePath());
                        // getUriForFile throws IllegalArgumentException unless this authority
                        // matches a FileProvider declared for the app and its paths cover the
                        // Screenshots directory.
                        Uri uri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(imagePath.getAbsolutePath()));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);

                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                        // The text reads as the category name, a blank line, then the fact, for
                        // example "Food\n\nFreeze grapes to chill wine".
                        shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());

                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.setType("image/png");
                        // Without this read grant, the app picked in the chooser could not open
                        // the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "share via"));


                        return;


                    }
                });

                copyIcon.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View v) {

                        // The snackbar field is assigned before the Dismiss action can run, so the
                        // action's listener always finds it set.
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
                        // Looks up the snackbar's message view so its text can be made white
                        // against the affirmation background.
                        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);


                        snackbar.show();
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only the fact text is copied, without the category name that sharing
                        // adds.
                        ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                        clipboard.setPrimaryClip(clip);


                    }
                });


                favIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A click that finds canToggle true clears the flag, flips the like state
                        // and sets the flag again, so every click toggles.
                        if (canToggle == true) {
                            canToggle = false;
                            // Each branch rewrites every field of the record before update, so a
                            // record loaded without the fact details is stored complete after the
                            // first click.
                            if (lifeTipsDB.isLiked == 0) {//initial state not liked

                                favIcon.setText("h");
                                favIcon.setTextColor(getResources().getColor(R.color.like_red));


                                lifeTipsDB.fact_title = factModel.getCatName();
                                // Integer.parseInt throws NumberFormatException if the stored user
                                // id is not numeric, and the try in onViewCreated does not cover
                                // code run later from a click.
                                lifeTipsDB.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                                lifeTipsDB.fact_id = Integer.valueOf(factModel.getId());
                                lifeTipsDB.fact_des = factModel.getFact();
                                lifeTipsDB.isLiked = 1;
                                lifeTipsDB.category_id = Integer.valueOf(factModel.getCategoryId());

                                lifeTipsDao.update(lifeTipsDB);

                            } else {
                                // Only the unlike branch reloads factModel from the arguments
                                // before copying its fields.
                                if (getArguments() != null) {
                                    factModel = (FactModel) getArguments().getSerializable("hack");
                                }
                                favIcon.setText("d");
                                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                                lifeTipsDB.fact_title = factModel.getCatName();
                                lifeTipsDB.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                                lifeTipsDB.fact_id = Integer.valueOf(factModel.getId());
                                lifeTipsDB.fact_des = factModel.getFact();
                                lifeTipsDB.isLiked = 0;
                                lifeTipsDB.category_id = Integer.valueOf(factModel.getCategoryId());
                                lifeTipsDao.update(lifeTipsDB);
                            }
                            canToggle = true;
                        }else {
                            canToggle = true;
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public static Fragment newInstance(int i, String type){
        return new LifeTips_FragmentOnline();
    }
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The view must already be laid out: a width or height of 0 makes createBitmap throw.
     * ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view takes about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes into a Screenshots folder at the root of external storage; mkdirs also creates any
     * missing parent folders.
     */
    private static File saveBitmap(Bitmap bm, String fileName){
        final String dir = "Screenshots";
        File exportDir = null;

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dir;
        exportDir = new File(path);
        if (!exportDir.exists())
            exportDir.mkdirs();

        File file = new File(exportDir, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
