/*
 * Shows one stored invention fact as a card with three offline actions: share, copy and like. The
 * factory method packs the fact and an image URL into the fragment arguments. onCreate loads the
 * current user and the DAOs. onViewCreated then reads the arguments, looks up the stored invention
 * and favourite rows by the fact's id, fills the card and wires three click handlers. Sharing
 * draws the window into a PNG on external storage and sends it through a FileProvider URI; copying
 * puts the description on the clipboard; liking flips the stored row's isLiked flag between 0 and
 * 1 and saves it through the invention DAO.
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
import com.evrolor.lifehack.dao.InventionDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.InventionDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class In_FragmentOffline extends Fragment {
    /**
     * The fact passed in under the "hack" argument; its title, description, id and category are
     * copied into the stored row when the like state changes.
     */
    private InventionDB factModel = null;
    public CardView mCardView;
    private TextView readMorebutton;
    private ImageView hackImageView;
    private ImageView statusImageIcon;
    private TextView upVotecount;
    private TextView user_contributedHackStatus;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout shareLayout;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout;
    private FontIcon shareIcon;
    private TextView hackText;
    private BottomSheetDialog mBottomSheetDialog;
    private Long UPVOTE_LIKE_COUNT;
    private FrameLayout shareView;
    private String gid;
    private Menu menu;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private AlertDialog alertDialog1;
    FontIcon copyIcon;
    String imageUrl;
    FavouritesDao favouritesDao;
    ProgressDialog progressDialog;
    SharedPreferencesHelper preferencesHelper;
    UserDao userDao;
    ArrayList<String> items = null;
    UserModel userModel = new UserModel();
    InventionDao inventionDao;
    /**
     * Replaced in onViewCreated by the row fetched for the fact's id; its isLiked value picks the
     * heart glyph and is the state the like handler flips.
     */
    InventionDB inventionRecord = new InventionDB();
    FavouritesDB favouriteRecord = new FavouritesDB();
    Boolean notLiked = false;
    FontIcon favIcon;
    /**
     * Gate checked at the start of the like handler; the handler sets it back to true on both
     * branches before returning.
     */
    Boolean canToggle = true;

    /**
     * The fact goes in with putSerializable, so InventionDB must be Serializable. Both values are
     * read back in onViewCreated under the same "hack" and "imgUrl" keys, and the unlike branch
     * reads "hack" again.
     */
    public static In_FragmentOffline newInstance(InventionDB hack, String imgUrl) {
        In_FragmentOffline f = new In_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", imgUrl);
        f.setArguments(args);
        return f;
    }

    public static Fragment newInstance(int position, String s) {
        return new In_FragmentOffline();
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so state must travel
     * in the arguments bundle rather than in constructor parameters.
     */
    public In_FragmentOffline() {
    }

    public CardView getmCardView() {
        return mCardView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    /**
     * Kept as a field so the anonymous Dismiss listener can reach the snackbar it belongs to.
     */
    TSnackbar snackbar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup runs inside one try. If the arguments are missing, factModel stays null and
        // its first use throws; the catch only prints the error, and every view and listener after
        // that point stays unset.
        try {
            if (this.getArguments() != null) {
                factModel = (InventionDB) this.getArguments().getSerializable("hack");
                imageUrl = this.getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            inventionDao = DAOFactory.getInventionDao(getActivity());


            // The DAOs key rows by a string, so the numeric id is turned into one by concatenating
            // it with an empty string.
            favouriteRecord = (FavouritesDB)favouritesDao.get(""+factModel.getId());
            inventionRecord = (InventionDB)inventionDao.get(""+factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon=(FontIcon)view.findViewById(R.id.shareIMG);
            copyIcon=(FontIcon)view.findViewById(R.id.copyIMG);
            hackText=(TextView)view.findViewById(R.id.hackText);
            favIcon=(FontIcon)view.findViewById(R.id.favBtn);
            firstLayout=(LinearLayout)view.findViewById(R.id.firstLayout);
            secondLayout=(LinearLayout) view.findViewById(R.id.secondLayout);

            // The maximum elevation is the current elevation times the adapter's factor. For
            // example, an elevation of 4 and a factor of 8 give 32.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#228fc1"));
            hackText.setText(factModel.fact_des);
            // Loads the bundled invention drawable, cropped to fill the view and faded in when it
            // arrives.
            Glide.with(getActivity()).load(R.drawable.invention).centerCrop().crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true); //enabl height extension
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bitmap bitmap;
                    File file;
                    // The screenshot uses the card's root view, so it covers the whole window and
                    // not just the card.
                    bitmap = screenShot(mCardView.getRootView());
                    // A fixed file name is used, so each share overwrites the previous image.
                    file = saveBitmap(bitmap, "mantis_image.png");
                    String filepath = file.getAbsolutePath();
                    Log.i("chase", "filepath: " + filepath);
                        // FileProvider.getUriForFile throws IllegalArgumentException unless a
                        // provider with exactly this authority is declared and its paths include
                        // the Screenshots folder.
                        String authority = GlobalVariable.getContext().getPackageName() + ".my.package.name.provider";
                                            Uri uri = FileProvider.getUriForFile(getActivity(),authority,new File(file.getAbsolutePath()));
                        final Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                        intent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/png");
                        // Without this flag the receiving app could not open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a top snackbar on the activity's content view before the text is
                    // copied; its Dismiss action closes it early.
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
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied. The title is not included, unlike in the
                    // share text.
                    ClipData clip = ClipData.newPlainText("label",factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            // Sets the initial glyph from the stored row: 0 shows the white "d" glyph, and any
            // other value shows the red "h" glyph.
            if(inventionRecord.isLiked == 0)
            {
                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }
            else
            {
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canToggle is cleared while a click is handled and set again once it is
                    // done, so every click toggles the like.
                    if(canToggle){
                        canToggle = false;
                        // Liking sets isLiked to 1. inventionDB is the same object as
                        // inventionRecord, so update saves the fields just written.
                        if (inventionRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            InventionDB inventionDB = inventionRecord;
                            inventionRecord.fact_title = factModel.fact_title;
                            // The user id is turned into a string and parsed back. If it is not a
                            // decimal int, parseInt throws NumberFormatException inside the click
                            // handler, outside the setup try.
                            inventionRecord.user_id = Integer.parseInt(""+preferencesHelper.getUserId());
                            inventionRecord.fact_id = factModel.getId().intValue();
                            inventionRecord.fact_des = factModel.fact_des;
                            inventionRecord.isLiked = 1;
                            inventionRecord.category_id = factModel.category_id;
                            inventionDao.update(inventionDB);
                        } else {
                            if (getArguments() != null) {
                                // Reloads the fact from the arguments before copying its fields,
                                // so the row gets the values that were originally passed in.
                                factModel = (InventionDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            InventionDB inventionDB = inventionRecord;
                            inventionRecord.fact_title = factModel.fact_title;
                            inventionRecord.user_id = Integer.parseInt(""+preferencesHelper.getUserId());
                            inventionRecord.fact_id = factModel.getId().intValue();
                            inventionRecord.fact_des = factModel.fact_des;
                            // Unliking writes 0, which the next click reads as not liked and turns
                            // back to 1.
                            inventionRecord.isLiked = 0;
                            inventionRecord.category_id = factModel.category_id;
                            inventionDao.update(inventionDB);
                        }
                        canToggle = true;
                    }else{
                        canToggle = true;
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
        // onCreate runs before onViewCreated, so the user row here is loaded for the stored user
        // id before any view exists.
        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get(""+preferencesHelper.getUserId());
        items = new ArrayList<>();
        inventionDao = DAOFactory.getInventionDao(getActivity());
    }

    /**
     * Draws the given view into a bitmap for sharing
     */
    private Bitmap screenShot(View v) {
        // The bitmap takes the view's current size at 4 bytes per pixel; a 1080×1920 window needs
        // about 8.3 MB. createBitmap throws IllegalArgumentException if the width or height is 0,
        // for example before layout has run.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * save bitmap to file
     */
    private static File saveBitmap(Bitmap bitmap, String filename) {
        // Writes to a Screenshots folder at the root of shared external storage; mkdirs creates
        // any missing parent folders.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, filename);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // The quality argument of 90 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is returned even if writing failed, in which case it may be missing or only
        // partly written.
        return file;
    }
}
