/*
 * Shows one saved hack as a colored card with a category picture, and lets the user share, copy or
 * like it. newInstance packs the hack, its type and an image URL into the fragment's arguments.
 * onViewCreated unpacks the hack, loads its stored like record, fills the card and wires the
 * share, copy and like listeners. The like record in moneySaverDb sets the icon's starting state,
 * and the like button flips it and writes it back. Sharing draws the window into a bitmap, saves
 * it as a PNG and hands it to a chooser through a FileProvider URI.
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
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.MoneySaverDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MSaver_FragmentOnline extends Fragment {


    String hackType;
    ArrayList<FactModel> factModels;
    ProgressDialog progressDialog;
    String imageUrl;
    public CardView mCardView;
    private FactModel factModel;
    private FrameLayout shareView;
    private LinearLayout shareLayout;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private BottomSheetDialog mBottomSheetDialog;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    private TextView readMorebutton;
    private TextView hackText;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout;
    private LinearLayout firstLayout_stats_ll;
    private ImageView hackImageView;
    private LinearLayout bottom_icons_on_cardLayout;
    ArrayList<String> items = null;
    TSnackbar snackbar;
    FavouritesDao favouritesDao;
    UserModel userModel = new UserModel();
    MoneySaverDao moneySaverDao;
    MoneySaverDB moneySaverDb = new MoneySaverDB();
    SharedPreferencesHelper preferencesHelper;
    FavouritesDB favouritesDb;
    int count = 0;
    private Menu menu;
    private String gid;
    FontIcon copyIcon;
    private FontIcon shareIcon;
    FontIcon favIcon;
    private TextView upVotecount;
    private Long UPVOTE_LIKE_COUNT;
    Boolean isUnliked = false;
    Boolean clickAllowed = true;



    public MSaver_FragmentOnline() {
        // Use `newInstance` to pass arguments
    }


    /**
     * Stores the hack under "hack", the type under "hackType" and the URL under "imgUrl".
     * onViewCreated reads these same keys, so a renamed key must change in both places.
     * putSerializable requires FactModel to be Serializable.
     */
    public static MSaver_FragmentOnline newInstance(FactModel hack, String HackType, String imgUrl) {


        MSaver_FragmentOnline frag = new MSaver_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("hackType",HackType);
        args.putString("imgUrl",imgUrl);
        frag.setArguments(args);
        return frag;
    }

    private boolean isBookmark = false;

    private boolean isFav = false;

    private AlertDialog alertDialog1;


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is only inflated here. Every view lookup and listener is set up in
        // onViewCreated, once the view exists.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception from here on is printed and the rest of the setup is skipped, leaving the
        // card partly filled and its icons without listeners. Examples are a missing hack, a null
        // like record or a bad color string.
        try {


            // With no arguments, factModel stays null and its first use below throws into the
            // catch.
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imageUrl = getArguments().getString("imgUrl");


            }

            progressDialog = new ProgressDialog(getActivity());
            factModels = new ArrayList<>();


            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());

            moneySaverDao = DAOFactory.getMoneySaverDao(getActivity());
            // Both records are looked up by the hack's id, turned into a string. moneySaverDb
            // replaces the empty record created when the field was initialized, and its isLiked
            // field drives the favourite icon below.
            favouritesDb = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            moneySaverDb = (MoneySaverDB) moneySaverDao.get("" + factModel.getId());


            hackImageView = view.findViewById(R.id.hackImageView);


            mCardView = view.findViewById(R.id.cardView);
            shareIcon = (FontIcon)view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon)view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon)view.findViewById(R.id.favBtn);

            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);



            // Sets the card's maximum elevation to its current elevation times the factor shared
            // with CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, which ends in the catch below.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

            hackText.setText( factModel.getFact());





            // Category ids "1" to "10" each pick a bundled drawable, and any other id leaves the
            // image view empty. The comparison ignores case, and a null category id throws.
            if (factModel.getCategoryId().equalsIgnoreCase("1")){
                Glide.with(getActivity())
                        .load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("2")){
                Glide.with(getActivity())
                        .load(R.drawable.brainy)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("3")){
                Glide.with(getActivity())
                        .load(R.drawable.solutions)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("4")){
                Glide.with(getActivity())
                        .load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("5")){
                Glide.with(getActivity())
                        .load(R.drawable.technology)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("6")){
                Glide.with(getActivity())
                        .load(R.drawable.life_tips)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("7")){
                Glide.with(getActivity())
                        .load(R.drawable.jokes)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("8")){
                Glide.with(getActivity())
                        .load(R.drawable.relationship)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("9")){
                Glide.with(getActivity())
                        .load(R.drawable.money_saver)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("10")){
                Glide.with(getActivity())
                        .load(R.drawable.party)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }


            hackImageView.setAdjustViewBounds(true);

            // An isLiked of 0 means not liked, so the icon shows the unliked glyph in white. Any
            // other value shows the liked glyph in red. The like button below uses the same glyph
            // and color pairs.
            if (moneySaverDb.isLiked == 0) {
                isUnliked = true;

                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                isUnliked = false;

                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }




            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Captures the card's root view, so the whole visible window goes into the
                    // image, not only the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the image saved by the one
                    // before.
                    File file = saveBitmap(bitmap, "mantis_image" + ".png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());

                    // The authority is the package name plus a fixed suffix. It must equal a
                    // provider authority declared for the app, and the file must lie under a path
                    // that provider exposes, or getUriForFile throws IllegalArgumentException.
                    Uri imageUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));


                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.setType("image/png");
                    // Grants the chosen app read access to the content URI, without which it
                    // cannot open the image.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss action reads the snackbar field, so it dismisses whichever
                    // snackbar was shown last.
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
                    TextView textView = (TextView) snackbarView.findViewById((R.id.snackbar_text));
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text is copied, without the category name that sharing adds.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());

                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickAllowed is cleared while a click changes the like state and set again
                    // once it is done, so every click acts.
                    if (clickAllowed) {
                        clickAllowed = false;

                        // Example: with a record whose isLiked is 0, one click shows the red liked
                        // glyph and fills the record from the hack and the stored user id. It then
                        // sets isLiked to 1 and writes the record through favouritesDao.update.
                        // The next click takes the else branch and writes the same fields with
                        // isLiked 0.
                        if (moneySaverDb.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            moneySaverDb.fact_title = factModel.getCatName();
                            // The user id is turned into a string and parsed back. A non-numeric
                            // value here, or a non-numeric hack or category id below, throws
                            // NumberFormatException out of onClick, because this runs outside the
                            // try in onViewCreated.
                            moneySaverDb.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            moneySaverDb.fact_id = Integer.valueOf(factModel.getId());
                            moneySaverDb.fact_des = factModel.getFact();
                            moneySaverDb.isLiked = 1;
                            moneySaverDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            favouritesDao.update(moneySaverDb);
                        } else {

                            // Reloads the hack from the arguments before writing, so the record
                            // gets the values the fragment was created with.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            moneySaverDb.fact_title = factModel.getCatName();
                            moneySaverDb.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            moneySaverDb.fact_id = Integer.valueOf(factModel.getId());
                            moneySaverDb.fact_des = factModel.getFact();
                            moneySaverDb.isLiked = 0;
                            moneySaverDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            favouritesDao.update(moneySaverDb);
                        }
                        clickAllowed = true;
                    } else {
                        clickAllowed = true;
                    }


                }
            });





        } catch (Exception t) {
            t.printStackTrace();
        }


    }


    /**
     * Ignores both parameters and sets no arguments, so the returned fragment has no hack. Its
     * onViewCreated then throws into its catch at the first use of factModel.
     */
    public static Fragment newInstance(int which, String value) {
        return new MSaver_FragmentOnline();
    }

    /**
     * Returns null until onViewCreated has looked up the card.
     */
    public CardView getmCardView() {

        return mCardView;
    }


    /**
     * Draws the view at its current size into an ARGB_8888 bitmap. A view not yet laid out has a
     * width or height of 0, and createBitmap throws for that.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    private static File saveBitmap(Bitmap bm, String fileName){
        // Files go to a Screenshots folder at the root of external storage, which is created along
        // with any missing parent folders if it does not exist.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }








}
