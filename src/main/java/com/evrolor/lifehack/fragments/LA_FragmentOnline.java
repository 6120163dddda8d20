/*
 * Shows one fact as a colored card with a category image and lets the user share, copy or like it.
 * The factory stores the fact and two strings in the arguments bundle, and onViewCreated reads
 * them back, loads this fact's like record and favourite through DAOs, fills the card and wires
 * three click listeners. Sharing draws the whole window into a PNG, writes it to external storage
 * and hands it out through a FileProvider URI. The like button flips the record's isLiked flag
 * between 0 and 1, saves it through the DAO and keeps the icon's glyph and color in step.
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
import com.evrolor.lifehack.dao.LADao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.LoveAndAttractionDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Views, DAOs and the like record are kept in fields so the anonymous listeners created in
 * onViewCreated can still reach them after that method returns.
 */
public class LA_FragmentOnline extends Fragment {

    FavouritesDB favourite;
    private FontIcon favButton, shareIcon, copyIcon;
    private TextView readMorebutton, hackText, user_contributedHackStatus, upVotecount;
    private FactModel factModel;
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout included_layout_status, included_layout_stats, bottom_icons_on_cardLayout, firstLayout,
            firstLayout_stats_ll, shareLayout, secondLayout;
    FavouritesDao favouritesDao;
    LADao laDao;
    private boolean isBookmark = false, isFav = false;
    ArrayList<String> labels = null;
    UserModel userModel = new UserModel();
    FrameLayout shareView;
    public CardView mCardView;
    private String gid, imgUrl, hackType;
    private AlertDialog alertDialog1;
    private ImageView hackImageView, statusImageIcon;
    ProgressDialog progressDialog;
    private Long UPVOTE_LIKE_COUNT;
    private Menu menu;
    SharedPreferencesHelper preferencesHelper;
    TSnackbar snackbar;
    ArrayList<FactModel> factModels;
    /**
     * This placeholder is replaced in onViewCreated by the stored record for the shown fact; the
     * like listener then changes and saves that same object.
     */
    LoveAndAttractionDB loveAttraction = new LoveAndAttractionDB();
    int index = 0;
    Boolean isNotLiked = false;
    Boolean isClickAllowed = true;

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads, and
     * FactModel must be Serializable for putSerializable; the bundle is kept by the framework if
     * the fragment is recreated.
     */
    public static LA_FragmentOnline newInstance(FactModel model, String hackType, String imgUrl) {
        LA_FragmentOnline fragmentFirst = new LA_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", model);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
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

        Bundle args = this.getArguments();
        // Without arguments factModel stays null and the lookups below dereference it, so this
        // fragment needs the bundle built by the three-argument newInstance.
        if (getArguments() != null) {
            factModel = (FactModel) args.getSerializable("hack");
            hackType = args.getString("hackType");
            imgUrl = args.getString("imgUrl");
        }

        progressDialog = new ProgressDialog(getActivity());
        factModels = new ArrayList<>();
        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        // Both records are looked up by the fact id as a string; prefixing "" turns getId() into a
        // String whatever its type.
        favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());
        laDao = DAOFactory.getLADao(getActivity());
        loveAttraction = (LoveAndAttractionDB) laDao.get("" + factModel.getId());

        hackImageView=view.findViewById(R.id.hackImageView);
        mCardView = view.findViewById(R.id.cardView);
        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        favButton = (FontIcon) view.findViewById(R.id.favBtn);
        hackText = (TextView) view.findViewById(R.id.hackText);
        firstLayout= view.findViewById(R.id.firstLayout);
        secondLayout= view.findViewById(R.id.secondLayout);
        // The maximum elevation is the current elevation scaled by the adapter's shared factor, so
        // this card matches the ones the adapter builds.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on any
        // string it cannot read.
        mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
        hackText.setText(factModel.getFact());

        // Category ids "17" to "24" each pick a bundled drawable; for any other id nothing is
        // loaded and the image view keeps what the layout gives it.
        if (factModel.getCategoryId().equalsIgnoreCase("17")) {
            Glide.with(getActivity())
                    .load(R.drawable.history)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
            Glide.with(getActivity())
                    .load(R.drawable.love)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
            Glide.with(getActivity())
                    .load(R.drawable.invention)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
            Glide.with(getActivity())
                    .load(R.drawable.celebrity)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
            Glide.with(getActivity())
                    .load(R.drawable.human_body)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
            Glide.with(getActivity())
                    .load(R.drawable.sports)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
            Glide.with(getActivity())
                    .load(R.drawable.science)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
            Glide.with(getActivity())
                    .load(R.drawable.animals)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
        }

        hackImageView.setAdjustViewBounds(true);

        // The icon starts from the stored flag: 0 shows the unliked glyph in white, any other
        // value the liked glyph in red.
        if (loveAttraction.isLiked == 0) {
            isNotLiked=true;
            favButton.setText("d");
            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
        } else {
            isNotLiked=false;
            favButton.setText("h");
            favButton.setTextColor(getResources().getColor(R.color.like_red));

        }

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The root view is captured, so the picture holds the whole window and not only
                // the card.
                Bitmap bm = screenShot(mCardView.getRootView());

                // The fixed file name means each share overwrites the previous image.
                File file = saveBitmap(bm, "mantis_image.png");
                Log.i("chase", "filepath: " + file.getAbsolutePath());

                // The authority is the package name plus a fixed suffix and must equal the
                // provider authority declared in the manifest, or getUriForFile throws
                // IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                Intent shareIntent = new Intent();

                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                // The text goes out as category name, a blank line, then the fact, alongside the
                // image stream.
                shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("image/png");
                // Grants the receiving app read access to the content URI, which it could not open
                // otherwise.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "share via"));

            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // The snackbar is kept in a field so the Dismiss action's listener can refer to
                // the instance that is being built here.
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

                // The fact text goes on the clipboard after the confirmation is shown; the clip
                // label is fixed and only the text is copied.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                clipboard.setPrimaryClip(clip);
            }
        });

        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that toggles the like clears isClickAllowed and sets it again once it is
                // done. Toggles therefore happen on every tap.
                if (isClickAllowed) {
                    isClickAllowed = false;
                    // Liking fills every column of the record from the current fact and the stored
                    // user before writing, so the saved row is complete even if it held only
                    // defaults.
                    if (loveAttraction.isLiked == 0) {
                        favButton.setText("h");
                        favButton.setTextColor(getResources().getColor(R.color.like_red));
                        loveAttraction.fact_title = factModel.getCatName();
                        // The user id is turned into a string and parsed back, so a value that is
                        // not a plain integer throws NumberFormatException here.
                        loveAttraction.user_id = Integer.parseInt("" + preferencesHelper.getUserId());;
                        loveAttraction.fact_id = Integer.valueOf(factModel.getId());
                        loveAttraction.fact_des = factModel.getFact();
                        loveAttraction.isLiked = 1;
                        loveAttraction.category_id = Integer.valueOf(factModel.getCategoryId());
                        // update writes the same object loaded in onViewCreated, so the next tap
                        // sees the flag just set without reloading.
                        laDao.update(loveAttraction);
                    } else {
                        if (getArguments() != null) {
                            // factModel is read again from the arguments so the values saved on
                            // unlike come from the original bundle.
                            factModel = (FactModel) getArguments().getSerializable("hack");
                        }
                        favButton.setText("d");
                        favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                        loveAttraction.fact_title = factModel.getCatName();
                        loveAttraction.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                        loveAttraction.fact_id = Integer.valueOf(factModel.getId());
                        loveAttraction.fact_des = factModel.getFact();
                        loveAttraction.isLiked = 0;
                        loveAttraction.category_id = Integer.valueOf(factModel.getCategoryId());
                        laDao.update(loveAttraction);
                    }
                    isClickAllowed = true;
                } else {
                    isClickAllowed = true;
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates a bare instance: neither parameter is read and no arguments bundle is attached.
     */
    public static Fragment newInstance(int position, String title) {
        return new LA_FragmentOnline();
    }

    /**
     * Returns the card found in onViewCreated; before that runs the field is still null.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    private Bitmap screenShot(View view) {
        // The bitmap matches the view's size at four bytes per pixel, so a 1080 by 1920 window
        // needs about 8.3 MB; a view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // Files go to a Screenshots folder under the external storage root, created with its
        // parents when missing.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 is ignored by the compressor.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is returned even when writing failed, because the exception is only printed;
        // callers get a path that may point to no file or a partial one.
        return file;
    }
}
