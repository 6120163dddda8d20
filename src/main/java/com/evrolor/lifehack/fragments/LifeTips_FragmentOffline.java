/*
 * Shows one life tip as a card that works offline. The tip arrives in the fragment arguments, the
 * image is a bundled drawable and the card colour is fixed. onCreate loads the current user and
 * the DAOs. onViewCreated reads the arguments, fetches the stored tip row by the tip's id, binds
 * the views and sets the heart icon from that row's isLiked flag. Three click handlers then act on
 * the tip: share sends a PNG capture of the screen, copy puts the description on the clipboard,
 * and the heart flips isLiked on the stored row and writes it back.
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
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.model.LifeTipsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class LifeTips_FragmentOffline extends Fragment {
    TSnackbar snackbar;
    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> stringList = null;

    private LinearLayout shareLayout, firstLayout, secondLayout, bottom_icons_on_cardLayout, included_layout_stats, included_layout_status, firstLayout_stats_ll;
    private FrameLayout shareView;
    private ImageView statusImageIcon, hackImageView;

    private TextView readMorebutton, user_contributedHackStatus, upVotecount, hackText;
    private Long UPVOTE_LIKE_COUNT;
    public CardView mCardView;
    FontIcon favIcon, copyIcon;
    private FontIcon shareIcon;
    String imageUrl;
    ProgressDialog progressDialog;
    UserDao userDao;
    private Menu menu;
    LifeTipsDao lifeTipsDao;
    SharedPreferencesHelper prefsHelper;
    UserModel userModel = new UserModel();
    FavouritesDao favouritesDao;
    FavouritesDB favourite;
    LifeTipsDB tipRecord = new LifeTipsDB();
    Boolean isUnliked = false;
    Boolean canToggle = true;
    private LifeTipsDB factModel;
    ArrayList<HF_FactDB> factList = new ArrayList<>();
    private String gid;
    /*bottom sheet*/
    private BottomSheetDialog mBottomSheetDialog;
    private AlertDialog alertDialog1;


    /**
     * Stores the tip as a Serializable under "hack" and the URL under "imgUrl". onViewCreated and
     * the unlike branch read these same keys back, so the names must stay in step.
     */
    public static LifeTips_FragmentOffline newInstance(LifeTipsDB fact, String url) {
        LifeTips_FragmentOffline f = new LifeTips_FragmentOffline();
        Bundle b = new Bundle();
        b.putSerializable("hack", fact);
        b.putString("imgUrl", url);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container; all view lookups and
        // listeners are set up later in onViewCreated.
        View v = inflater.inflate(R.layout.fragment_text_image, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup shares one try, so the first exception stops the remaining steps and is only
        // printed. For example, if factModel is null because no arguments were set, the id lookup
        // throws and no listeners get attached.
        try {
            if (getArguments() != null) {
                factModel = (LifeTipsDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());

            // Both lookups use the tip id turned into a string by appending "", so id 42 becomes
            // the key "42".
            favourite = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            // This replaces the empty LifeTipsDB from the field initialiser. From here on, this
            // row's isLiked, not factModel's, decides the icon and the toggle.
            tipRecord = (LifeTipsDB) lifeTipsDao.get(factModel.getId() + "");
            Log.d("devlog", factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // The card may rise to its current elevation times CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#38103F"));



            hackText.setText(factModel.fact_des);

            // The image is always the bundled life_tips drawable, centre-cropped and faded in.
            Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);

            // An isLiked of 0 means not liked and shows glyph "d" in white; any other value shows
            // "h" in red. isUnliked records which case was chosen.
            if (tipRecord.isLiked == 0) {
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
                    // The root view is the whole window content, not just the card. The fixed file
                    // name means each share overwrites the previous PNG.
                    Bitmap screen = screenShot(mCardView.getRootView());
                    File sharedImage = saveBitmap(screen, "mantis_image.png");
                    Log.i("chase", "filepath: " + sharedImage.getAbsolutePath());

                    // The authority is the package name plus a fixed suffix. It has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    Uri myImageFileUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(sharedImage.getAbsolutePath()));

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);

                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    intent.putExtra(Intent.EXTRA_STREAM, myImageFileUri);
                    intent.setType("image/png");
                    // The read grant lets the receiving app open the content URI it was handed.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(intent, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("WrongConstant")
                public void onClick(View v) {
                    // The dismiss action reads the snackbar field, which is already assigned by
                    // the time any tap can reach it.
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
                    // Only the description is copied, not the title.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canToggle is cleared while a click is handled and set again once it is
                    // done, so every click changes the record.
                    if (canToggle == true) {
                        canToggle = false;
                        // Like branch: fills tipRecord with the tip's fields and the current user,
                        // sets isLiked to 1 and writes it. tipRecord is changed in place, so the
                        // next click sees 1 and takes the unlike branch.
                        if (tipRecord.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            tipRecord.fact_title = factModel.fact_title;
                            // The user id is turned into a string and parsed back, so an id of 7
                            // becomes "7" and then 7. A non-numeric value would make parseInt
                            // throw out of the click handler, which lies outside the setup try.
                            tipRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            tipRecord.fact_id = factModel.getId().intValue();
                            tipRecord.fact_des = factModel.fact_des;
                            tipRecord.isLiked = 1;
                            tipRecord.category_id = factModel.category_id;
                            lifeTipsDao.update(tipRecord);
                        } else {
                            // Unlike branch: reloads factModel from the arguments, then writes the
                            // same fields with isLiked set to 0.
                            if (getArguments() != null) {
                                factModel = (LifeTipsDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            tipRecord.fact_title = factModel.fact_title;
                            tipRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            tipRecord.fact_id = factModel.getId().intValue();
                            tipRecord.fact_des = factModel.fact_des;
                            tipRecord.isLiked = 0;
                            tipRecord.category_id = factModel.category_id;
                            lifeTipsDao.update(tipRecord);
                        }
                        canToggle = true;
                    } else
                        canToggle = true;
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before onViewCreated. It loads the user row keyed by the stored user id and creates
        // prefsHelper and lifeTipsDao, which onViewCreated creates again.
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        prefsHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get(prefsHelper.getUserId() + "");
        stringList = new ArrayList<>();
        lifeTipsDao = DAOFactory.getLifeTipsDao(getActivity());
    }


    /**
     * Ignores both parameters and sets no arguments. onViewCreated therefore leaves factModel
     * null, and setup stops at its first use inside the try.
     */
    public static Fragment newInstance(int i, String s) {
        return new LifeTips_FragmentOffline();
    }

    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current size at 4 bytes per pixel, so a 1080×1920 view needs
        // about 8.3 MB. A view that has not been laid out yet has zero size, and createBitmap then
        // throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // The Screenshots folder under the external storage root is created when missing; the
        // result of mkdirs is not checked.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value of 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            // A failed write is only printed. The File is returned either way, so the caller gets
            // the path whether or not the image was written.
            e.printStackTrace();
        }
        return file;
    }
}
