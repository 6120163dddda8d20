/*
 * Shows one sports fact, passed in through the fragment arguments, as a card with a bundled
 * picture, its description text and three actions: share, copy and like. onCreate sets up the user
 * and sports data access first. Then onViewCreated reads the fact from the arguments, loads its
 * stored row, binds the views and wires the click handlers. Sharing draws the whole window into a
 * PNG on external storage and offers it through a FileProvider URI, and copying puts the
 * description on the clipboard. The like state lives in the stored sports row: it is read once to
 * pick the icon, and each tap writes the flipped value back through the sports DAO.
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
import com.evrolor.lifehack.dao.SportsDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.SportsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Sports_FragmentOffline extends Fragment {

    private LinearLayout firstLayout, included_layout_stats, included_layout_status, firstLayout_stats_ll;
    private BottomSheetDialog mBottomSheetDialog;
    public CardView mCardView;
    private LinearLayout secondLayout;
    private FrameLayout shareView;
    private ImageView hackImageView, statusImageIcon;
    private FontIcon shareIcon, favIcon;
    private TextView user_contributedHackStatus, upVotecount;
    private TextView readMorebutton;
    private String gid;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private Long UPVOTE_LIKE_COUNT;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout shareLayout;
    private TextView hackText;
    FontIcon copyIcon;
    ArrayList<String> stringList = null;
    ProgressDialog progressDialog;
    private AlertDialog alertDialog1;
    private String imgUrl;
    private SportsDB factModel;
    private Menu menu;
    UserDao userDao;
    FavouritesDao favouritesDao;
    SportsDao sportsDao;
    SharedPreferencesHelper preferencesHelper;
    UserModel userModel=new UserModel();
    TSnackbar copySnackbar;
    /**
     * Replaced in onViewCreated by the stored row for the fact's id; its isLiked value is what
     * both the starting icon and the like toggle read.
     */
    SportsDB sportsEntry=new SportsDB();
    FavouritesDB favouriteEntry= new FavouritesDB();
    Boolean isUnliked=false;
    /**
     * Guards the like handler: it is cleared at the start of a toggle and set again at the end,
     * and a tap that finds it false only resets it.
     */
    Boolean isClickReady=true;

    public Sports_FragmentOffline() {
    }

    /**
     * The model is stored as a Serializable under "hack" and the URL under "imgUrl", the exact
     * keys onViewCreated reads; because they sit in the arguments Bundle, they are restored when
     * the system recreates the fragment.
     */
    public static Sports_FragmentOffline newInstance(SportsDB model, String imgUrl) {
        Sports_FragmentOffline fragmentFirst = new Sports_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", model);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                // factModel must be present, since its id keys the two lookups below; if it is
                // null, the exception that follows is caught at the end of this method and the
                // rest of the setup is skipped.
                factModel = (SportsDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            sportsDao = DAOFactory.getSportsDao(getActivity());
           // Both rows are looked up by the fact id turned into a String, e.g. id 42 becomes "42".
           favouriteEntry = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
           sportsEntry = (SportsDB) sportsDao.get(factModel.getId() + "");
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // The maximum elevation is the current elevation scaled by the same factor CardAdapter
            // exposes.
            mCardView.setMaxCardElevation(mCardView.getCardElevation()
                    * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#6585c3"));
            hackText.setText(factModel.fact_des);

            // The picture is always the bundled sports drawable, cropped to fill the view and
            // faded in.
            Glide
                    .with(getActivity())
                    .load(R.drawable.sports)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

            hackImageView.setAdjustViewBounds(true);


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs on click, after onViewCreated has returned, so the try around the
                    // setup does not catch its exceptions. The root view is the whole window, not
                    // just the card, and each share overwrites the same file name.
                    File output = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    Log.i("chase", "filepath: " + output.getAbsolutePath());

                    // The authority string must equal the one declared for the FileProvider in the
                    // manifest, otherwise getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(output.getAbsolutePath()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(android.content.Intent.ACTION_SEND);
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                            factModel.fact_title);
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            factModel.fact_title + "\n\n" + factModel.fact_des);
                    shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

                    shareIntent.setType("image/png");
                    // Without this flag the receiving app could not open the content URI passed as
                    // EXTRA_STREAM.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent,
                            "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Dismiss action closes the bar through the copySnackbar field, which
                    // holds the most recent bar created here.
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

                    // Only the description goes to the clipboard, not the title.
                    ClipboardManager cm = (ClipboardManager) getActivity()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("label",
                            factModel.fact_des);
                    cm.setPrimaryClip(clipData);
                }
            });


// The stored isLiked value picks the starting glyph and colour: 0 gives "d" in white, anything
// else gives "h" in red; the toggle below uses the same two pairs.
if(sportsEntry.isLiked.intValue()==0) {
    isUnliked=true;
    favIcon.setText("d");
    favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
}else {
    isUnliked=false;
    favIcon.setText("h");
    favIcon.setTextColor(getResources().getColor(R.color.like_red));

}


            // Every click toggles the like
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
// isClickReady is cleared while a click is handled and set again once it is done, so every tap
// toggles the like.
if(isClickReady) {
            isClickReady=false;
            // Decides by the in-memory sportsEntry, which each branch updates, so the next tap
            // sees the new value; e.g. a stored 0 becomes 1 here and the following tap takes the
            // else branch.
            if (sportsEntry.isLiked.intValue() == 0) {
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
                sportsEntry.fact_title = factModel.fact_title;
                // The user id is turned into text and parsed, so a non-numeric id throws
                // NumberFormatException before the update; isClickReady then stays false and the
                // next tap only resets it.
                sportsEntry.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                sportsEntry.fact_id = factModel.getId().intValue();
                sportsEntry.fact_des = factModel.fact_des;
                sportsEntry.isLiked = 1;
                sportsEntry.category_id = factModel.category_id;
                sportsDao.update(sportsEntry);
            } else {
                // Re-reads the fact from the arguments before copying its fields; apart from that,
                // both branches write the same fields and differ only in isLiked and the icon.
                if (getArguments() != null) {
                    factModel = (SportsDB) getArguments().getSerializable("hack");
                }
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                sportsEntry.fact_title = factModel.fact_title;
                sportsEntry.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                sportsEntry.fact_id = factModel.getId().intValue();
                sportsEntry.fact_des = factModel.fact_des;
                sportsEntry.isLiked = 0;
                sportsEntry.category_id = factModel.category_id;
                sportsDao.update(sportsEntry);
            }
            isClickReady=true;
}else{
    isClickReady=true;
}

                }
            });
        } catch (Exception e) {
            // Any failure during setup is only logged, leaving whatever views were already bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onViewCreated, which creates preferencesHelper and sportsDao again,
        // so those two are replaced there.
        userDao=DAOFactory.getUserDao(getActivity());
        preferencesHelper=new SharedPreferencesHelper(getActivity());
        // Loads the current user's row, keyed by the stored user id as a String.
        userModel =(UserModel) userDao.get(preferencesHelper.getUserId()+"");
        stringList = new ArrayList<>();
        sportsDao = DAOFactory.getSportsDao(getActivity());

    }

    /**
     * Both parameters are ignored and no arguments are set, so the returned fragment has no fact
     * for onViewCreated to read.
     */
    public static Fragment newInstance(int page, String imgUri) {
        return new Sports_FragmentOffline();
    }


    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size at 4 bytes per pixel, so a
     * 1080 by 1920 view needs about 8.3 MB; a view with zero width or height makes createBitmap
     * throw.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    private static File saveBitmap(Bitmap bitmap, String filename) {
        // Files go under a Screenshots folder at the root of shared external storage, which is
        // created on first use.
        String dirPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Screenshots";
        File fileDir = new File(dirPath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the compressor ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the caller gets the same path either
        // way.
        return file;
    }

}
