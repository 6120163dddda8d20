/*
 * Shows one fact as a colored card with a category picture, and offers share, copy and like
 * actions on it. newInstance packs the fact, a type string and an image URL into the fragment
 * arguments, and onViewCreated reads them back into fields. onViewCreated then loads the stored
 * records for the fact's id through the DAOs and sets up the three icon listeners. Sharing draws
 * the window into a bitmap with screenShot, writes it with saveBitmap and hands a FileProvider URI
 * to a chooser. Liking flips the record's isLiked flag and writes it back through the same DAO, so
 * the icon and the stored state change together.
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
import com.evrolor.lifehack.dao.HumanBodyDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HumanBodyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Human_FragmentOnline extends Fragment {
    public CardView mCardView;
    private TextView hackText;
    private ImageView hackImageView;
    private TextView readMorebutton;
    private BottomSheetDialog mBottomSheetDialog;
    private AlertDialog alertDialog1;
    String hackType,imgUrl;
    private Menu menu;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout shareLayout;
    private FrameLayout shareView;
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;
    private LinearLayout firstLayout, secondLayout;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout bottom_icons_on_cardLayout;
    private TextView user_contributedHackStatus;
    private TextView upVotecount;
    private String gid;
    private ImageView statusImageIcon;
    private Long UPVOTE_LIKE_COUNT;
    private FactModel factModel;
    private boolean isBookmark = false, isFav = false;
    ArrayList<String> tagList = null;
    UserModel userModel = new UserModel();
    HumanBodyDB humanBodyDB = new HumanBodyDB();
    ProgressDialog progressDialog;
    int counter = 0;
    Boolean isNotLiked = false;
    TSnackbar snackbar;
    HumanBodyDao humanBodyDao;
    ArrayList<FactModel> factModels;
    FavouritesDao favouritesDao;
    Boolean canToggle = true;
    FavouritesDB favouritesDB;
    SharedPreferencesHelper sharedPrefs;

    /**
     * The keys "hack", "hackType" and "imgUrl" are the ones onViewCreated and the like handler
     * read back, so renaming one here means renaming it there too.
     */
    public static Human_FragmentOnline newInstance(FactModel FactModel,String hackType,String imgUrl) {
        Human_FragmentOnline fragment = new Human_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", FactModel);
        args.putString("hackType",hackType);
        args.putString("imgUrl",imgUrl);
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

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All setup runs inside this try. Any exception, such as a null factModel, a missing DAO
        // record or a bad color string, is only printed and skips every later step, so views and
        // listeners after the failing line stay unset.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imgUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());
            factModels = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPrefs = new SharedPreferencesHelper(getActivity());
            // Both DAOs are keyed by the fact id turned into a string by concatenation.
            favouritesDB = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
            // This replaces the empty record made at field init. If the DAO returns null, the
            // isLiked check below throws and the catch ends setup.
            humanBodyDB = (HumanBodyDB) humanBodyDao.get("" + factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Reserves shadow space for the card raised to its current elevation times the
            // adapter's factor, so raising the card later does not change its layout.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB"; any other string throws
            // IllegalArgumentException, which lands in the catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

            hackText.setText(factModel.getFact());

            // Each category id from "17" to "24" maps to one bundled drawable. Any other id loads
            // nothing, and the image view keeps whatever the layout gives it.
            if(factModel.getCategoryId().equalsIgnoreCase("17")){
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("18")){
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("19")){
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("20")){
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("21")){
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("22")){
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("23")){
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().crossFade().into(hackImageView);
            }
            else if(factModel.getCategoryId().equalsIgnoreCase("24")){
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().crossFade().into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);

            // isLiked 0 means not liked and shows the white "d" glyph; any other value shows the
            // red "h" glyph. The click handler below uses the same two states.
            if (humanBodyDB.isLiked==0) {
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
                public void onClick(View v) {
                    // getRootView returns the top of the window's view tree, so the picture holds
                    // the whole visible screen, not just the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the image written by the
                    // previous one.
                    File filepath = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("chase", "filepath: " + filepath.getAbsolutePath());
                    // The authority is the package name plus a fixed suffix, and FileProvider only
                    // resolves it if a provider with exactly that authority is declared in the
                    // manifest.
                    Uri path = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(filepath.getAbsolutePath()));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT,factModel.getCatName());
                    intent.putExtra(Intent.EXTRA_TEXT,factModel.getCatName()+"\n\n"+factModel.getFact());
                    intent.putExtra(Intent.EXTRA_STREAM, path);
                    intent.setType("image/png");
                    // Without this flag the receiving app could not open the content URI passed in
                    // EXTRA_STREAM.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The field is assigned before the Dismiss action can run, so the action can
                    // reach it.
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

                    // Puts the fact text on the clipboard as plain text with the label "label",
                    // replacing whatever was there.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label",factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });
            // canToggle is cleared while a tap is handled and set again once it is done, so
            // every tap toggles the like.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                        if (canToggle) {
                            canToggle = false;

                            // Both branches fill the same record fields, so a record that only
                            // held the like flag gets the full fact data on its first tap. For
                            // example, a record with isLiked 0 becomes 1 with the red "h", and the
                            // next tap sets it back to 0 with the white "d".
                            if (humanBodyDB.isLiked==0) {
                                favIcon.setText("h");
                                favIcon.setTextColor(getResources().getColor(R.color.like_red));

                                humanBodyDB.fact_title = factModel.getCatName();
                                // The stored user id must print as a decimal integer, otherwise
                                // parseInt throws NumberFormatException out of this click handler.
                                humanBodyDB.user_id = Integer.parseInt("" + sharedPrefs.getUserId());
                                humanBodyDB.fact_id = Integer.valueOf(factModel.getId());
                                humanBodyDB.fact_des = factModel.getFact();
                                humanBodyDB.isLiked = 1;
                                // The category id string is parsed into an int, so "21" is stored
                                // as 21. A non-numeric id throws here.
                                humanBodyDB.category_id = Integer.valueOf(factModel.getCategoryId());
                                humanBodyDao.update(humanBodyDB);
                            } else {
                                // Reloads factModel from the arguments bundle before its fields
                                // are copied into the record.
                                if (getArguments() != null) {
                                    factModel = (FactModel) getArguments().getSerializable("hack");
                                }
                                favIcon.setText("d");
                                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                                humanBodyDB.fact_title = factModel.getCatName();
                                humanBodyDB.user_id = Integer.parseInt("" + sharedPrefs.getUserId());
                                humanBodyDB.fact_id = Integer.valueOf(factModel.getId());
                                humanBodyDB.fact_des = factModel.getFact();
                                humanBodyDB.isLiked = 0;
                                humanBodyDB.category_id = Integer.valueOf(factModel.getCategoryId());
                                humanBodyDao.update(humanBodyDB);

                            }
                            canToggle = true;
                        } else {
                            canToggle = true;
                        }

                }
            });
        }catch (Exception ex){
           ex.printStackTrace();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * Neither parameter is stored and no arguments are set, so onViewCreated finds no fact, fails
     * at its first use of factModel, and leaves the card unfilled.
     */
    public static Fragment newInstance(int pos, String str) {
        return new Human_FragmentOnline();
    }
    /**
     * Returns null until onViewCreated has run.
     */
    public CardView getmCardView() {
        return mCardView;
    }
    /**
     * The view must already be laid out: a width or height of 0 makes createBitmap throw.
     * ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1920 view takes about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Writes into a Screenshots folder under external storage and creates the folder first if
     * needed. The File is returned whether or not the write succeeded, because errors are only
     * printed.
     */
    private static File saveBitmap(Bitmap bm, String fileName){
        final  String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value of 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
