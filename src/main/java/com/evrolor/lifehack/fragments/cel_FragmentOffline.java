/*
 * Shows one celebrity fact as a card whose like state is kept in a local database. newInstance
 * packs the fact into the arguments, and onViewCreated reads them back. onViewCreated then loads
 * the stored favourite and celebrity rows for that fact id and wires three icons. Share sends a
 * screenshot of the window plus the text, copy puts the description on the clipboard, and the
 * heart toggles the stored isLiked flag through celebrityDao. onCreate runs first and prepares the
 * user lookup and DAOs.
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
import com.evrolor.lifehack.dao.CelebrityDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.CelebrityDB;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class cel_FragmentOffline extends Fragment {

    public CardView mCardView;
    private LinearLayout shareLayout, included_layout_stats, included_layout_status, firstLayout_stats_ll;
    private ImageView statusImageIcon;
    private TextView upVotecount, user_contributedHackStatus, readMorebutton;
    private LinearLayout firstLayout, secondLayout, bottom_icons_on_cardLayout;
    String imageUrl;
    /**
     * These flags are only ever assigned their initial values.
     */
    private boolean isBookmark = false, isFav = false;
    private String gid;
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;
    private ImageView hackImageView;
    private FrameLayout shareView;
    private Menu menu;
    private AlertDialog alertDialog1;
    ProgressDialog progressDialog;
    private BottomSheetDialog mBottomSheetDialog;
    ArrayList<String> factList = null;
    UserModel userModel = new UserModel();
    UserDao userDao;
    CelebrityDao celebrityDao;
    private TextView hackText;
    private Long UPVOTE_LIKE_COUNT;
    FavouritesDao favouritesDao;
    TSnackbar snackbar;
    /**
     * This placeholder is replaced in onViewCreated by the row that celebrityDao returns for the
     * fact id; the like toggle edits and saves that row.
     */
    CelebrityDB celebrityRecord = new CelebrityDB();
    FavouritesDB favouriteRecord = new FavouritesDB();
    /**
     * notLiked mirrors the stored isLiked at view creation, true when it is 0. likeClickable
     * guards the heart listener.
     */
    Boolean notLiked = false, likeClickable = true;

    SharedPreferencesHelper prefsHelper;

    public cel_FragmentOffline() {
    }

    /**
     * The fact passed in through the "hack" argument; it supplies the text, title, id and category
     * copied into the stored row.
     */
    private CelebrityDB factModel;

    /**
     * The keys "hack" and "imgUrl" must match the ones onViewCreated reads. The fact must be
     * Serializable to travel in the Bundle.
     */
    public static cel_FragmentOffline newInstance(CelebrityDB hack, String image) {
        cel_FragmentOffline fragment = new cel_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", image);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception in this block is printed and ends setup early, so later views may stay
        // unbound and later listeners unattached. Exceptions thrown inside the click listeners
        // happen later and are not caught here.
        try {
            if (getArguments() != null) {
                factModel = (CelebrityDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            celebrityDao = DAOFactory.getCelebrityDao(getActivity());
            // Both rows are looked up by the fact id turned into a string, e.g. id 42 becomes
            // "42".
            favouriteRecord = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            celebrityRecord = (CelebrityDB) celebrityDao.get("" + factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // The maximum elevation is the card's current elevation scaled by the adapter's
            // factor, so this card matches the elevation range CardAdapter expects.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#DDCB9D"));
            hackText.setText(factModel.fact_des);
            // A fixed drawable is loaded, centre-cropped to fill the view, with a cross-fade as it
            // appears.
            Glide.with(getActivity())
                    .load(R.drawable.celebrity)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
            hackImageView.setAdjustViewBounds(true);
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bitmap is taken from the root view, so the image shows the whole window
                    // and not only the card. The fixed filename means each share overwrites the
                    // previous image.
                    File filePath = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");

                    Log.i("chase", "filepath: " + filePath.getAbsolutePath());
                    // The authority is the package name plus a fixed suffix; it must equal the
                    // authority of the FileProvider declared in the manifest, or getUriForFile
                    // throws.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(filePath.getAbsolutePath()));
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);

// Add subject Here
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // Add your text here.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    // The image goes as a content URI, and the read-grant flag below lets the
                    // receiving app open it.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.setType("image/png");
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sendIntent, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {

                    // The Dismiss action reads the snackbar field, so the field must be set before
                    // the action can be tapped; assigning the built snackbar here ensures that.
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
                    // The snackbar's own text view is looked up by id so its colour can be set to
                    // white to match the action text.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
// Set the clipboard's primary clip.
                    clipboard.setPrimaryClip(clip);
                }
            });
            // isLiked 0 means not liked and shows the white "d" glyph. Any other value shows the
            // red "h" glyph. A missing row would throw here and end setup.
            if (celebrityRecord.isLiked == 0) {
                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // likeClickable is cleared while a tap is handled and set again once it is
                    // done, so every tap toggles.
                    if (likeClickable) {
                        likeClickable = false;
                        // Liking copies every field from the passed fact onto the stored row, sets
                        // isLiked to 1, and writes it with update. The icon changes before the
                        // write.
                        if (celebrityRecord.isLiked==0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            celebrityRecord.fact_title = factModel.fact_title;
                            // The user id from preferences goes through a string and is parsed
                            // back to int; a value that is not a plain integer would throw
                            // NumberFormatException.
                            celebrityRecord.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            celebrityRecord.fact_id = factModel.getId().intValue();
                            celebrityRecord.fact_des = factModel.fact_des;
                            celebrityRecord.isLiked = 1;
                            celebrityRecord.category_id = factModel.category_id;
                            celebrityDao.update(celebrityRecord);
                        } else {
                            if (getArguments() != null) {
                                // The fact is read again from the arguments before its fields are
                                // copied back, so the row gets the values originally passed in.
                                factModel = (CelebrityDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            celebrityRecord.fact_title = factModel.fact_title;
                            celebrityRecord.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            celebrityRecord.fact_id = factModel.getId().intValue();
                            celebrityRecord.fact_des = factModel.fact_des;
                            // Unliking writes the same fields with isLiked 0 and restores the
                            // white icon.
                            celebrityRecord.isLiked = 0;
                            celebrityRecord.category_id = factModel.category_id;
                            celebrityDao.update(celebrityRecord);
                        }
                        likeClickable = true;
                    } else {
                        likeClickable = true;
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
        // onCreate runs before onViewCreated, so these DAOs and the current user's record exist
        // before the view is set up. onViewCreated creates prefsHelper and celebrityDao again.
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        // The user row is fetched by the preference user id as a string and kept in userModel.
        userModel = (UserModel) userDao.get("" + prefsHelper.getUserId());
        factList = new ArrayList<>();
        celebrityDao = DAOFactory.getCelebrityDao(getActivity());
    }

    /**
     * Neither parameter is used, and the fragment gets no arguments, so onViewCreated has no fact
     * to read.
     */
    public static Fragment newInstance(int position, String title) {

        return new cel_FragmentOffline();
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap has the view's current size at 4 bytes a pixel. For example, 1080 by 1920 needs
     * about 8.3 MB. The view must already be laid out, since a zero width or height makes
     * createBitmap throw.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The image is written to a Screenshots folder at the root of external storage, and the folder
     * is created if it does not exist.
     */
    private static File saveBitmap(Bitmap bitmap, String filename) {
        String filepath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/Screenshots";

        File dir = new File(filepath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, filename);



        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }
}
