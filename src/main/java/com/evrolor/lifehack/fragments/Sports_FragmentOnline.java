/*
 * Shows one fact as a colored card with a category image and share, copy and like icons.
 * newInstance packs the FactModel and two strings into the fragment arguments; onViewCreated
 * unpacks them, loads the favourites and sports records keyed by the fact id, binds text, color
 * and image, and wires the icons. Share renders the whole window to a PNG through screenShot and
 * saveBitmap and sends it by a FileProvider URI. Copy puts the fact text on the clipboard. The
 * like icon flips the sports record's isLiked flag and saves it through the DAO.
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
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.dao.SportsDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.SportsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Nearly every field is filled in onViewCreated, so the click handlers and getmCardView rely on
 * that method having run first.
 */
public class Sports_FragmentOnline extends Fragment {
    /**
     * The fact being displayed, read from the "hack" argument and read again from the arguments
     * when a like is cleared.
     */
    private FactModel factModel;
    private String hackType,imgUrl;

    public CardView mCardView;
    private FrameLayout shareView;
    private LinearLayout included_layout_status,firstLayout_stats_ll,bottom_icons_on_cardLayout,included_layout_stats;
    private ImageView statusImageIcon,hackImageView;
    private TextView user_contributedHackStatus,upVotecount,readMorebutton,hackText;
    private FontIcon shareIcon,favButton, copyIcon;
    private LinearLayout shareLayout;
    private Menu menu;
    private String gid;
    private BottomSheetDialog mBottomSheetDialog;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private LinearLayout firstLayout, secondLayout;
    private Long UPVOTE_LIKE_COUNT;
    private AlertDialog alertDialog1;
    ArrayList<String> stringList = null;
    ProgressDialog progressDialog;
    ArrayList<FactModel> factList;
    FavouritesDao favouritesDao;
    FavouritesDB favourite;
    UserModel userModel = new UserModel();
    /**
     * The initial empty record is replaced in onViewCreated by the DAO lookup for the fact id.
     */
    SportsDB  sportsRecord = new SportsDB();

    SportsDao sportsDao;
    int counter = 0;
    TSnackbar copySnackbar;
    SharedPreferencesHelper prefsHelper;
    /**
     * Set from isLiked only when the view is created; the like handler does not change it.
     */
    Boolean isNotLiked = false;
    Boolean isClickable = true;


    /**
     * Keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads, so renaming
     * one side means renaming the other. Putting the data in arguments lets the framework rebuild
     * the fragment with the same values.
     */
    public static Sports_FragmentOnline newInstance(FactModel hack, String hackType, String imgUrl) {
        Sports_FragmentOnline fragment = new Sports_FragmentOnline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack",hack);
        bundle.putString("hackType",hackType);
        bundle.putString("imgUrl",imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rest of this method calls factModel, so it expects the arguments set by the
        // three-argument newInstance.
        if (getArguments() != null) {
            factModel = (FactModel) getArguments().getSerializable("hack");
            hackType = getArguments().getString("hackType");
            imgUrl = getArguments().getString("imgUrl");
        }
        progressDialog = new ProgressDialog(getActivity());
        factList = new ArrayList<>();
        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        // Both lookups use the fact id turned into a string; the sports record sets the first like
        // state below and is the object the like handler changes and saves.
        favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());
        sportsDao = DAOFactory.getSportsDao(getActivity());
        sportsRecord = (SportsDB) sportsDao.get("" + factModel.getId());
        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        favButton = (FontIcon) view.findViewById(R.id.favBtn);
        hackText = (TextView) view.findViewById(R.id.hackText);
        firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
        secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
        // A max elevation above the current one reserves shadow space for raising the card later;
        // with elevation 2 and a factor of 8 the card keeps room for elevation 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // parseColor throws IllegalArgumentException if the stored color is not a format it
        // accepts, such as "#RRGGBB".
        mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

        hackText.setText(factModel.getFact());

        // Category ids 17 to 24 each pick a bundled drawable; any other id loads nothing and
        // leaves the image view as the layout set it.
        if (factModel.getCategoryId().equalsIgnoreCase("17")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.history)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.love)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.invention)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.celebrity)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.human_body)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.sports)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.science)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
            Glide
                    .with(getActivity())
                    .load(R.drawable.animals)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        }
        // adjustViewBounds lets the ImageView resize its bounds to keep the drawable's aspect
        // ratio.
        hackImageView.setAdjustViewBounds(true);
        // isLiked is an int, 0 meaning not liked and any other value liked; the icon text and
        // color set here must match those the like handler sets for the same state.
        if (sportsRecord.isLiked == 0) {
            isNotLiked = true;
            favButton.setText("d");
            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
        } else {
            isNotLiked = false;
            favButton.setText("h");
            favButton.setTextColor(getResources().getColor(R.color.like_red));
        }


        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The root view is captured, so the image holds the whole window and not only the
                // card.
                Bitmap bitmap = screenShot(mCardView.getRootView());
                // The fixed name means each share overwrites the image from the one before.
                File file = saveBitmap(bitmap, "mantis_image.png");
                Log.i("chase", "filepath: " + file.getAbsolutePath());
                // The authority is the package name plus a fixed suffix; it must match a
                // FileProvider declared for the app, and the file must lie under that provider's
                // paths, or getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("image/png");
                // The read grant lets the chosen app open the content URI without storage
                // permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "share via"));
            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snackbar is kept in a field so the Dismiss action in the inner listener can
                // reach it.
                copySnackbar = TSnackbar
                        .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                        .setAction("Dismiss", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                copySnackbar.dismiss();
                            }
                        });
                copySnackbar.setActionTextColor(Color.WHITE);
                View snackbarView = copySnackbar.getView();
                snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                copySnackbar.show();

                // "clipboard" is the value of Context.CLIPBOARD_SERVICE; only the fact text is
                // copied, without the category name.
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
                        .getSystemService("clipboard");
                android.content.ClipData clip = android.content.ClipData
                        .newPlainText("label", factModel.getFact());
                clipboard.setPrimaryClip(clip);
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap clears isClickable, applies the toggle and sets it back, so every tap
                // changes the like state.
                if (isClickable) {
                    isClickable = false;
                    // Liking fills every column from the fact and the current user before saving,
                    // so the stored row carries title, text, category and user as well as the
                    // flag.
                    if (sportsRecord.isLiked == 0) {
                        favButton.setText("h");
                        favButton.setTextColor(getResources().getColor(R.color.like_red));
                        sportsRecord.fact_title = factModel.getCatName();
                        // The user id is turned into a string and parsed back, so a non-numeric
                        // value, "null" included, throws NumberFormatException.
                        sportsRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                        sportsRecord.fact_id = Integer.valueOf(factModel.getId());
                        sportsRecord.fact_des = factModel.getFact();
                        sportsRecord.isLiked = 1;
                        sportsRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                        // The same object is changed and saved, so the record in memory matches
                        // the stored row and the next tap reads the new isLiked value.
                        sportsDao.update(sportsRecord);
                    } else {
                        if (getArguments() != null) {
                            // Clearing a like reloads factModel from the arguments before copying
                            // its fields into the record.
                            factModel = (FactModel) getArguments().getSerializable("hack");
                        }
                        favButton.setText("d");
                        favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                        sportsRecord.fact_title = factModel.getCatName();
                        sportsRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                        sportsRecord.fact_id = Integer.valueOf(factModel.getId());
                        sportsRecord.fact_des = factModel.getFact();
                        sportsRecord.isLiked = 0;
                        sportsRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                        sportsDao.update(sportsRecord);
                    }
                    isClickable = true;
                } else {
                    isClickable = true;
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static Fragment newInstance(int pos, String pageTitle) {
        return new Sports_FragmentOnline();
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    private Bitmap screenShot(View view) {
        // The bitmap matches the view's laid-out size; a width or height of 0, as before layout,
        // makes createBitmap throw IllegalArgumentException. ARGB_8888 takes 4 bytes per pixel, so
        // a 1080 by 1920 window needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // Images go to a Screenshots folder at the root of external storage; mkdirs also creates
        // missing parent folders, and its result is not checked.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the encoder ignores the quality value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


}
