/*
 * Shows one fact as a colored card on screen, and lets the user share it as an image, copy its
 * text or toggle a like. The FactModel comes from the fragment arguments that newInstance builds.
 * onViewCreated reads it, loads the matching CelebrityDB row by fact id, fills the card and wires
 * three click listeners. The like listener writes back to that same CelebrityDB object through
 * celebrityDao. Sharing goes through the screenShot and saveBitmap helpers before an ACTION_SEND
 * chooser opens.
 */
package com.evrolor.lifehack.fragments;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.evrolor.lifehack.dao.CelebrityDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.model.CelebrityDB;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class cel_FragmentOnline extends Fragment {

    private AlertDialog alertDialog1;
    private FrameLayout shareView;
    private LinearLayout shareLayout,included_layout_stats,included_layout_status;
    private FactModel factModel;
    private LinearLayout bottom_icons_on_cardLayout, firstLayout, firstLayout_stats_ll, secondLayout;
    public CardView mCardView;
    private ImageView hackImageView;
    private Menu menu;
    private BottomSheetDialog mBottomSheetDialog;
    private TextView hackText,upVotecount,user_contributedHackStatus,readMorebutton;
    private ImageView statusImageIcon;
    private String gid;
    private Long UPVOTE_LIKE_COUNT;
    private boolean isBookmark = false;
    private boolean isFav = false;
    String imgUrl, hackType;
    ArrayList<String> stringList = null;
    FavouritesDao favouritesDao;
    UserModel userModel = new UserModel();
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;
    ProgressDialog progressDialog;
    SharedPreferencesHelper prefsHelper;
    TSnackbar snackbar;
    ArrayList<FactModel> factList;
    FavouritesDB favourite;
    /**
     * Holds a placeholder until onViewCreated replaces it with the row that celebrityDao returns
     * for the fact id.
     */
    CelebrityDB celebrity = new CelebrityDB();
    CelebrityDao celebrityDao;
    int counter = 0;
    Boolean likeFlag = false;
    /**
     * Guards the like listener; it is reset to true before that listener returns.
     */
    Boolean clickEnabled = true;
    public cel_FragmentOnline() {

    }
    /**
     * Sets no arguments, so getArguments() is null in onViewCreated and factModel stays unset.
     */
    public static Fragment newInstance(int someInt, String someTitle) {

        return new cel_FragmentOnline();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View views = inflater.inflate(R.layout.fragment_text_image, container, false);
        return views;
    }

    /**
     * All setup sits in one try block, so the first exception (missing arguments, bad color
     * string, absent DAO row) ends setup and leaves later views unbound and listeners unattached.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imgUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());

            factList = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            // Loaded here but not read again in this class.
            favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            celebrityDao = DAOFactory.getCelebrityDao(getActivity());
            // Both lookups key on the fact id as a String, for example id 42 becomes "42".
            celebrity = (CelebrityDB) celebrityDao.get("" + factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // Scales the current elevation by the adapter's shared factor so this card's shadow
            // limit matches the factor CardAdapter uses.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException on a malformed string, which lands
            // in the outer catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());
            // Category ids are compared as strings: "17" through "24" each pick a bundled
            // drawable, and any other id leaves hackImageView without an image.
            if (factModel.getCategoryId().equalsIgnoreCase("17")) {
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().crossFade().into(hackImageView);
            }
            hackImageView.setAdjustViewBounds(true);

            // isLiked 0 shows the "d" glyph in white, and any other value shows "h" in red; the
            // like listener uses the same pairs.
            if (celebrity.isLiked == 0) {
                likeFlag = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                likeFlag = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Captures the whole window through getRootView(), not only the card.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // Each share rewrites the same fixed file name, so the previous image is
                    // replaced.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());

                    // FileProvider.getUriForFile throws IllegalArgumentException unless this
                    // authority and the file's directory match a provider the app declares.
                    Uri uri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));


                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n" + "\n" + factModel.getFact());
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/png");
                    // Lets the app picked in the chooser read the content URI without holding
                    // storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));

                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The snackbar is kept in a field so the Dismiss action can reach it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    snackbar.dismiss();
                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // Looks up the library's own text view by id so its color can be set to white
                    // against the custom background.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // Puts only the fact text on the clipboard under the label "label", without
                    // the category name.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);


                }
            });

            // This listener runs after onViewCreated has returned, so exceptions thrown in it are
            // not caught by that try block.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // every click toggles the like
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Both branches copy the same fact fields into the row and call update;
                        // they differ only in the isLiked value and the glyph they show.
                        if (celebrity.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            celebrity.fact_title = factModel.getCatName();
                            // Integer.parseInt throws NumberFormatException if the stored user id
                            // is not numeric, for example when it is null, which gives "null".
                            celebrity.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            celebrity.fact_id = Integer.valueOf(factModel.getId());
                            celebrity.fact_des = factModel.getFact();
                            celebrity.isLiked = 1;
                            celebrity.category_id = Integer.valueOf(factModel.getCategoryId());
                            celebrityDao.update(celebrity);

                        } else {
                            // Re-reads the fact from the arguments before copying fields, so the
                            // row gets the values passed in, not any later change to factModel.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            celebrity.fact_title = factModel.getCatName();
                            celebrity.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            celebrity.fact_id = Integer.valueOf(factModel.getId());
                            celebrity.fact_des = factModel.getFact();
                            celebrity.isLiked = 0;
                            celebrity.category_id = Integer.valueOf(factModel.getCategoryId());

                            celebrityDao.update(celebrity);
                        }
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    /**
     * The factory that fills the arguments onViewCreated reads: the fact under "hack", plus
     * "hackType" and "imgUrl".
     */
    public static cel_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        cel_FragmentOnline f = new cel_FragmentOnline();

        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        // Stored with putSerializable but read back with getString; a String is Serializable, so
        // the read returns the same value.
        args.putSerializable("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        f.setArguments(args);

        return f;
    }


    /**
     * Returns null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return this.mCardView;
    }

    /**
     * Draws the view into a new bitmap of the same size; the view must already be laid out,
     * because Bitmap.createBitmap throws on a width or height of 0.
     */
    private Bitmap screenShot(View view) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 window needs 1080 × 1920 × 4 =
        // 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG into a Screenshots folder at the root of external storage and
     * returns the target File even if writing failed.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        // mkdirs also creates any missing parent folders; its boolean result is not checked, so a
        // failure shows up later as an exception from FileOutputStream.
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 here.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If an exception was caught above, the file returned may be missing, empty or partly
        // written, and the stream may still be open.
        return file;
    }

}
