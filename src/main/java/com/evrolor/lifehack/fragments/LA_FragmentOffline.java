/*
 * Shows one love-and-attraction entry from local storage on a card and lets the user share, copy
 * or like it. newInstance(hack, imgUrl) puts the entry into the argument bundle. onCreate gets the
 * user and DAO objects, and onViewCreated unpacks the entry, loads its stored records by id, fills
 * the card and sets up three click handlers. Sharing draws the window into a bitmap with
 * screenShot, writes it with saveBitmap and sends a FileProvider URI to a chooser. Liking flips
 * isLiked on the stored record and writes it back through laDao.update, and the heart icon follows
 * that field.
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
import com.evrolor.lifehack.dao.LADao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.LoveAndAttractionDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class LA_FragmentOffline extends Fragment {
    public CardView mCardView;
    private ImageView hackImageView;
    private TextView hackText;
    private LoveAndAttractionDB factModel;
    private boolean isFav = false;
    private FontIcon shareIcon, copyIcon, favIcon;
    private FrameLayout shareView;
    private Long UPVOTE_LIKE_COUNT;
    private LinearLayout firstLayout,firstLayout_stats_ll;
    private LinearLayout secondLayout;
    TSnackbar copySnackbar;
    private TextView readMorebutton;
    private AlertDialog alertDialog1;
    private LinearLayout shareLayout;
    private LinearLayout included_layout_stats, bottom_icons_on_cardLayout;
    private TextView upVotecount;
    private Menu menu;
    private LinearLayout included_layout_status;
    private TextView user_contributedHackStatus;
    private ImageView statusImageIcon;
    private String gid;
    private boolean isBookmark = false;
    private BottomSheetDialog mBottomSheetDialog;
    String imageUrl;
    ArrayList<String> contributedHackStatuses = null;
    ProgressDialog progressDialog;
    UserDao userDao;
    UserModel userModel = new UserModel();
    SharedPreferencesHelper sharedPrefsHelper;
    LADao laDao;
    LoveAndAttractionDB loveAndAttractionRecord = new LoveAndAttractionDB();
    FavouritesDB favouritesRecord = new FavouritesDB();
    FavouritesDao favouritesDao;
    Boolean wasNotLiked = false;
    Boolean clickAllowed = true;

    /**
     * Ignores both parameters and attaches no argument bundle, so a fragment made here receives no
     * entry.
     */
    public static Fragment newInstance(int position, String path) {
        return new LA_FragmentOffline();
    }

    /**
     * The keys "hack" and "imgUrl" are the ones onViewCreated reads back, so the strings must stay
     * in step.
     */
    public static LA_FragmentOffline newInstance(LoveAndAttractionDB hack, String imgUrl) {
        LA_FragmentOffline fragmentFirst = new LA_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);

        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments exist only when the fragment was built through the two-argument factory.
        if (getArguments() != null) {
            factModel = (LoveAndAttractionDB) getArguments().getSerializable("hack");
            imageUrl = getArguments().getString("imgUrl");
        }

        progressDialog = new ProgressDialog(getActivity());
        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        sharedPrefsHelper = new SharedPreferencesHelper(getActivity());
        laDao = DAOFactory.getLADao(getActivity());
        // Ids are turned into strings by concatenation, so id 42 becomes the key "42" for both
        // lookups.
        favouritesRecord = (FavouritesDB) favouritesDao.get("" + factModel.getId());
        // Replaces the empty record made at field initialisation, and the like logic below reads
        // isLiked from it, so a stored row for this id is expected.
        loveAndAttractionRecord = (LoveAndAttractionDB) laDao.get("" + factModel.getId());

        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);
        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        hackText = (TextView) view.findViewById(R.id.hackText);
        favIcon = (FontIcon) view.findViewById(R.id.favBtn);
        firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
        secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

        int resId = R.drawable.love;
        // Max elevation is the current elevation scaled by the shared CardAdapter factor, which
        // leaves room for the card to be raised.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        mCardView.setCardBackgroundColor(Color.parseColor("#e27490"));
        hackText.setText(factModel.fact_des);

        // Glide loads the bundled love drawable by resource id, crops it to the view and fades it
        // in.
        Glide.with(getActivity()).load(resId).centerCrop().crossFade().into(hackImageView);
        hackImageView.setAdjustViewBounds(true);

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The root view is captured, so the image holds the whole visible window, not only
                // the card.
                Bitmap bitmap = screenShot(mCardView.getRootView());
                // The file name is fixed, so each share overwrites the previous image.
                File myPath = saveBitmap(bitmap, "mantis_image" + ".png");
                Log.i("chase", "filepath: " + myPath.getAbsolutePath());

                // FileProvider needs this authority to match a provider declared in the manifest,
                // or getUriForFile throws.
                Uri bmpUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(myPath.getAbsolutePath()));

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(android.content.Intent.ACTION_SEND);

                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, factModel.fact_title);
                // The text extra carries the title, a blank line and then the description, while
                // the stream carries the PNG.
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

                sharingIntent.setType("image/png");
                // The read grant lets the receiving app open the content URI.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, "share via"));
            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The snackbar is kept in a field so the Dismiss action's listener can reach it
                // and close it.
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
                // snackbar_text is the message view inside the snackbar's own layout, recoloured
                // white here.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                copySnackbar.show();

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Only the description is copied, not the title that sharing includes.
                ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                clipboard.setPrimaryClip(clip);

            }
        });

        // The starting icon follows stored isLiked: 0 shows the "d" glyph in white, and any other
        // value shows the "h" glyph in red. The click handler switches between the same two looks.
        if (loveAndAttractionRecord.isLiked == 0) {
            wasNotLiked = true;
            favIcon.setText("d");
            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
        } else {
            wasNotLiked = false;
            favIcon.setText("h");
            favIcon.setTextColor(getResources().getColor(R.color.like_red));
        }

        favIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is cleared while a tap is handled, so every tap toggles the like state
                if (clickAllowed) {
                    clickAllowed = false;
                    // The toggle decision reads the record's isLiked, not wasNotLiked.
                    if (loveAndAttractionRecord.isLiked == 0) {

                        favIcon.setText("h");
                        favIcon.setTextColor(getResources().getColor(R.color.like_red));

                        // save
                        loveAndAttractionRecord.fact_title = factModel.fact_title;
                        // The stored user id is turned into text and parsed back; Integer.parseInt
                        // throws NumberFormatException if that text is not an integer.
                        loveAndAttractionRecord.user_id = Integer.parseInt("" + sharedPrefsHelper.getUserId());
                        loveAndAttractionRecord.fact_id = factModel.getId().intValue();
                        loveAndAttractionRecord.fact_des = factModel.fact_des;
                        loveAndAttractionRecord.isLiked = 1;
                        loveAndAttractionRecord.category_id = factModel.category_id;
                        // Both branches rewrite every field before updating, so the saved rows
                        // differ only in isLiked.
                        laDao.update(loveAndAttractionRecord);

                    } else {
                        if (getArguments() != null) {
                            // The entry is reloaded from the same bundle, so it is the same one
                            // that was shown.
                            factModel = (LoveAndAttractionDB) getArguments().getSerializable("hack");
                        }

                        favIcon.setText("d");
                        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                        loveAndAttractionRecord.fact_title = factModel.fact_title;
                        loveAndAttractionRecord.user_id = Integer.parseInt("" + sharedPrefsHelper.getUserId());
                        loveAndAttractionRecord.fact_id = factModel.getId().intValue();
                        loveAndAttractionRecord.fact_des = factModel.fact_des;
                        loveAndAttractionRecord.isLiked = 0;
                        loveAndAttractionRecord.category_id = factModel.category_id;
                        laDao.update(loveAndAttractionRecord);

                    }
                    // Reopened once the update has run, so the next tap is handled again.
                    clickAllowed = true;
                } else {
                    clickAllowed = true;
                }
            }
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onViewCreated, so the user record and laDao are ready before the
        // view is built. onViewCreated later replaces laDao and sharedPrefsHelper with new
        // instances.
        userDao = DAOFactory.getUserDao(getActivity());
        sharedPrefsHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get("" + sharedPrefsHelper.getUserId());
        contributedHackStatuses = new ArrayList<String>();
        laDao = DAOFactory.getLADao(getActivity());

    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap takes the view's current size. It is called from a click, after layout. A zero
     * width or height would make createBitmap throw IllegalArgumentException. ARGB_8888 uses 4
     * bytes per pixel, so 1080×1920 needs about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // The images go into a Screenshots folder under the external storage root. The result of
        // mkdirs is not checked.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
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
