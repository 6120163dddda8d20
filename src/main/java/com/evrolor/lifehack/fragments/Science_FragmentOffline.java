/*
 * Shows one science fact offline as a card with a bundled image, the fact's description, and
 * share, copy and like icons. newInstance puts the fact and an image URL into the argument bundle.
 * onCreate opens the user and science DAOs, and onViewCreated reads the fact back, looks up its
 * stored row, binds the views and wires the icon listeners. Sharing draws the whole window into a
 * bitmap, writes it as a PNG to external storage and sends it, with the fact's title and text,
 * through a chooser. The like icon switches the stored row's isLiked between 0 and 1 and writes
 * the row back through the science DAO.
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
import com.evrolor.lifehack.dao.ScienceDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.ScienceDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Science_FragmentOffline extends Fragment {

    private FrameLayout shareView;
    private String gid;

    private TextView upVotecount;
    private Long UPVOTE_LIKE_COUNT;
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;

    private boolean isBookmark = false;

    private boolean isFav = false;

    private LinearLayout included_layout_stats, included_layout_status;

    private LinearLayout shareLayout, bottom_icons_on_cardLayout, firstLayout, secondLayout;
    private Menu menu;
    ArrayList<String> stringList = null;
    private LinearLayout firstLayout_stats_ll;
    private TextView user_contributedHackStatus;
    private ImageView statusImageIcon;

    public CardView mCardView;

    /**
     * The fact from the argument bundle; its id is the key for the DAO lookups, and its title and
     * description feed the card, the share and the copy.
     */
    private ScienceDB factModel;

    private ImageView hackImageView;

    private TextView hackText;

    /**
     * The fact goes through putSerializable, so ScienceDB must be serializable. Arguments are kept
     * when the fragment is re-created, so the fact stays available to onViewCreated.
     */
    public static Science_FragmentOffline newInstance(ScienceDB hack, String urlToLoad) {
        Science_FragmentOffline fragment = new Science_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putString("imgUrl", urlToLoad);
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
        // Only the setup runs inside this try. A null fact or a null DAO lookup result stops the
        // rest of the binding, and the error is only printed. The click listeners run later,
        // outside this catch.
        try {



            if (getArguments() != null) {
                factModel = (ScienceDB) getArguments().getSerializable("hack");
                imgUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            scienceDao = DAOFactory.getScienceDao(getActivity());
            // Both lookups use the fact id as a string key. scienceModel becomes the stored row
            // that the like toggle edits and saves.
            favouritesModel = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            scienceModel = (ScienceDB) scienceDao.get("" + factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // The highest elevation is set to a multiple of the current one, using the same factor
            // that CardAdapter uses.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#1c506c"));

            hackText.setText(factModel.fact_des);


            // The image is always the bundled science drawable, center-cropped with a cross-fade,
            // whatever URL was passed in.
            Glide.with(getActivity())
                    .load(R.drawable.science)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

            hackImageView.setAdjustViewBounds(true);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The capture comes from the root view, so the file holds the whole window and
                   // not just the card. Each share writes over the same file name.
                   File file=saveBitmap(screenShot(mCardView.getRootView()),"mantis_image.png");
                    Log.i("chase", "filepath: "+ file.getAbsolutePath());
                    // FileProvider only returns a URI when this authority matches a provider
                    // declared for the app. If the save step failed, the file returned may not
                    // exist.
                    Uri myPhotoUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                        shareIntent.putExtra(
                                Intent.EXTRA_TEXT,factModel.fact_title+"\n\n"+ factModel.fact_des

                        );
                        shareIntent.putExtra(Intent.EXTRA_STREAM, myPhotoUri);
                        shareIntent.setType("image/png");
                        // Lets the app chosen in the chooser read the content URI for the attached
                        // PNG.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "share via"));


                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so that its own Dismiss action can reach it
                    // and close it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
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
                    // The clipboard gets only the description, not the title.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            // An isLiked of 0 in the stored row means not liked, and any other value counts as
            // liked. The icon glyph and color are set to match before any tap.
            if (scienceModel.isLiked.intValue() == 0) {
                isNotLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            } else {
                isNotLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));

            }
            // Each tap reads the stored row's isLiked, not isNotLiked, to decide which way to
            // switch. For example, a row at 0 becomes 1 with a red "h" glyph, and the next tap
            // sets it back to 0 with a white "d".
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that changes the like state clears clickEnabled and sets it again
                    // once it is done, so every tap acts.
                    if (clickEnabled) {
                        clickEnabled = false;
                        if (scienceModel.isLiked.intValue() == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            scienceModel.fact_title = factModel.fact_title;
                            // The user id goes through a string into parseInt. A non-numeric id
                            // throws here, and this try/catch does not cover it because the
                            // listener runs after setup.
                            scienceModel.user_id = Integer.parseInt("" + sharedPreferencesHelper.getUserId());
                            scienceModel.fact_id = factModel.getId().intValue();
                            scienceModel.fact_des = factModel.fact_des;
                            scienceModel.isLiked = 1;
                            scienceModel.category_id = factModel.category_id;
                            // Writes the full row, including the fact fields copied above, so the
                            // saved row mirrors the fact being shown.
                            scienceDao.update(scienceModel);


                        } else {

                            // Reads the fact again from the argument bundle before its fields are
                            // copied into the unliked row.
                            if (getArguments() != null) {
                                factModel = (ScienceDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            scienceModel.fact_title = factModel.fact_title;
                            scienceModel.user_id = Integer.parseInt("" + sharedPreferencesHelper.getUserId());
                            scienceModel.fact_id = factModel.getId().intValue();
                            scienceModel.fact_des = factModel.fact_des;
                            scienceModel.isLiked = 0;
                            scienceModel.category_id = factModel.category_id;
                            scienceDao.update(scienceModel);

                        }
                        clickEnabled = true;
                    } else {
                        // A tap that arrives while clickEnabled is false only turns it back on and
                        // does nothing else.
                        clickEnabled = true;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set once during setup from the stored like state; the toggle reads scienceModel.isLiked
     * instead of this field.
     */
    Boolean isNotLiked = false;
    Boolean clickEnabled = true;
    String imgUrl;
    ScienceDao scienceDao;
    private TextView readMorebutton;
    /**
     * Starts as an empty row, which is replaced by the DAO lookup during setup.
     */
    ScienceDB scienceModel = new ScienceDB();
    FavouritesDB favouritesModel = new FavouritesDB();
    SharedPreferencesHelper sharedPreferencesHelper;
    FavouritesDao favouritesDao;
    private BottomSheetDialog mBottomSheetDialog;
    TSnackbar snackbar;

    private AlertDialog alertDialog1;

    ProgressDialog progressDialog;
    UserDao userDao;
    UserModel userModel = new UserModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the user model and the science DAO exist before
        // the views are bound. onViewCreated then builds a new helper and DAO.
        userDao = DAOFactory.getUserDao(getActivity());
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        // The current user's row is looked up with the stored user id as a string key.
        userModel = (UserModel) userDao.get("" + sharedPreferencesHelper.getUserId());
        stringList = new ArrayList<String>();
        scienceDao = DAOFactory.getScienceDao(getActivity());
    }

    /**
     * Builds a fragment with no argument bundle.
     */
    public static Fragment newInstance(int index, String urlToLoad) {
        return new Science_FragmentOffline();
    }


    public CardView getmCardView() {
        return mCardView;
    }


    /**
     * Draws the view into a new bitmap at its current size. The view must already be laid out,
     * because createBitmap throws when the width or height is zero.
     */
    private Bitmap screenShot(View view) {
        // ARGB_8888 uses four bytes per pixel, so a 1080 by 1920 window takes 1080 × 1920 × 4 =
        // 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Writes the bitmap into a Screenshots folder under external storage. The folder and any
     * missing parents are created first when absent.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The file is returned even when the write threw, since the exception is only printed.
        return file;
    }
}
