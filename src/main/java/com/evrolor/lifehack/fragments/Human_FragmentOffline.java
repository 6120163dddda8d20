/*
 * Shows one offline human-body fact as a purple card and lets the user share it, copy it or like
 * it. newInstance packs the fact and a URL into the arguments, and onViewCreated unpacks them.
 * onViewCreated then loads the stored HumanBodyDB and FavouritesDB records for the fact's id and
 * wires the three icon listeners. Sharing draws the window's root view into a PNG under external
 * storage and sends it through a FileProvider URI. Liking flips isLiked on the stored HumanBodyDB
 * record and writes it back through humanBodyDao.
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
import com.evrolor.lifehack.dao.HumanBodyDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HumanBodyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Human_FragmentOffline extends Fragment {
    private ImageView hackImageView;
    public CardView mCardView;
    private TextView hackText;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private Menu menu;
    private ProgressDialog progressDialog;
    private String gid;
    private AlertDialog alertDialog1;
    private FontIcon copyIcon;
    private FontIcon favIcon;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    private TextView readMorebutton;
    private TextView upVotecount;
    private Long UPVOTE_LIKE_COUNT;

    ArrayList<String> stringList = null;
    /**
     * Fact read from the "hack" argument; it supplies the card text, the share subject and body,
     * and the fields copied into the like record.
     */
    private HumanBodyDB factModel;
    String imgUrl;
    UserModel userModel = new UserModel();
    UserDao userDao;
    SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Replaced in onViewCreated by the stored record for the fact's id. Its isLiked value (0 for
     * not liked) decides the icon and is flipped by the like handler.
     */
    HumanBodyDB humanBody = new HumanBodyDB();
    FavouritesDB favouritesModel = new FavouritesDB();
    HumanBodyDao humanBodyDao;
    FavouritesDao favouritesDao;
    Boolean notLiked = false;
    Boolean clickEnabled = true;
    private FrameLayout shareView;
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout firstLayout_stats_ll;
    private FontIcon shareIcon;
    private LinearLayout shareLayout;
    TSnackbar snackbar;

    /**
     * The model goes under "hack" and the URL under "imgUrl". onViewCreated reads exactly these
     * keys, so renaming one side breaks the other. The model must be Serializable for
     * putSerializable.
     */
    public static Human_FragmentOffline newInstance(HumanBodyDB model, String imgUrl) {
        Human_FragmentOffline fragmentFirst = new Human_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", model);
        args.putString("imgUrl", imgUrl);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All setup sits in one try. Any exception, such as factModel being null when no arguments
        // were set, stops the remaining steps and is only printed, so views after that point get
        // no text or listeners.
        try {
            if (getArguments() != null) {
                factModel = (HumanBodyDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
            // Both DAO lookups key on the fact id turned into a string by concatenation, e.g. id
            // 42 becomes "42".
            favouritesModel = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            humanBody = (HumanBodyDB) humanBodyDao.get("" + factModel.getId());
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);

            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // Scales the maximum elevation from the card's current elevation by the adapter's
            // shared factor, so these cards match the adapter's cards.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor((Color.parseColor("#695ca8")));
            hackText.setText(factModel.fact_des);
            // Always shows the bundled human_body drawable, center-cropped with a cross-fade.
            Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().
                    crossFade().into((ImageView) hackImageView);
            hackImageView.setAdjustViewBounds(true);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the whole root view, not only the card, so anything visible in the
                    // window ends up in the image.
                    Bitmap bitmap = screenShot(mCardView.getRootView());

                    // Uses a fixed file name, so each share overwrites the previous image.
                    File file = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority is the package name plus a fixed suffix. FileProvider resolves
                    // the URI only if a provider with that exact authority is declared.
                    Uri uri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                    Intent intentShareFile = new Intent();
                    intentShareFile.setAction(Intent.ACTION_SEND);
                    intentShareFile.putExtra(Intent.EXTRA_SUBJECT,
                            factModel.fact_title);
                    // The text is the title, a blank line, then the description, e.g.
                    // "Heart\n\nBeats all day".
                    intentShareFile.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);

                    intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
                    intentShareFile.setType("image/png");
                    // Without this read grant, the app chosen in the chooser could not open the
                    // content URI.
                    intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intentShareFile, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so that the Dismiss action's listener can
                    // reach it and close it.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();                                }
                            });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    // Colours the bar background and its message text, which is found through the
                    // library's snackbar_text id.
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied. The clip label is a fixed string.
                    clipboard.setPrimaryClip(ClipData.newPlainText("label",factModel.fact_des));
                }
            });

            // The initial icon mirrors the stored record: 0 shows glyph "d" in white, and any
            // other value shows glyph "h" in red.
            if (humanBody.isLiked == 0) {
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
                public void onClick(View v) {
                    // Every click toggles the like
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Each branch refills the record from factModel and the current user id
                        // before setting isLiked to 1 or 0. This keeps the saved row complete
                        // whichever state it starts in, and update persists it at once.
                        if (humanBody.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            humanBody.fact_title = factModel.fact_title;
                            humanBody.user_id = Integer.parseInt("" + sharedPreferencesHelper.getUserId());
                            humanBody.fact_id = factModel.getId().intValue();
                            humanBody.fact_des = factModel.fact_des;
                            humanBody.isLiked = 1;
                            humanBody.category_id = factModel.category_id;
                            humanBodyDao.update(humanBody);
                        } else {
                            if (getArguments() != null) {
                                // Rereads the fact from the arguments so the unliked record is
                                // built from the fact this fragment was created with.
                                factModel = (HumanBodyDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            humanBody.fact_title = factModel.fact_title;
                            humanBody.user_id = Integer.parseInt("" + sharedPreferencesHelper.getUserId());
                            humanBody.fact_id = factModel.getId().intValue();
                            humanBody.fact_des = factModel.fact_des;
                            humanBody.isLiked = 0;
                            humanBody.category_id = factModel.category_id;
                            humanBodyDao.update(humanBody);
                        }

                        // The flag is restored before the handler returns, so the next tap is
                        // handled again.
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
        // Runs before onViewCreated. It loads the signed-in user's record by the stored user id
        // and creates humanBodyDao, which onViewCreated creates again.
        super.onCreate(savedInstanceState);
        userDao = DAOFactory.getUserDao(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get("" + sharedPreferencesHelper.getUserId());
        stringList = new ArrayList<>();
        humanBodyDao = DAOFactory.getHumanBodyDao(getActivity());
    }

    public static Fragment newInstance(int index, String url) {
        return new Human_FragmentOffline();
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap takes the view's current size, so the view must already be laid out;
     * Bitmap.createBitmap throws for a zero width or height. At 1080×1920 with ARGB_8888 (4 bytes
     * per pixel), this is 8,294,400 bytes.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bmp, String fileName) {
        // The target is a Screenshots folder at the external storage root. mkdirs creates it and
        // any missing parents on first use.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dirs = new File(dir);
        if (!dirs.exists())
            dirs.mkdirs();

        File file = new File(dirs, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 90 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

}
