/*
 * Shows one party record as a card with a bundled image and the record's text, and lets the user
 * share a screenshot, copy the text or toggle a like that is written back through PartyDao. The
 * record comes in the arguments built by newInstance. onCreate then prepares the user and DAO
 * helpers, and onViewCreated reads the arguments, looks up the stored party and favourite rows by
 * the record id, binds the views and attaches the listeners. All of onViewCreated runs inside one
 * try/catch, so any exception prints a stack trace and leaves the remaining setup undone.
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
import com.evrolor.lifehack.dao.PartyDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.PartyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Party_FragmentOffline extends Fragment {


    private String gid;

    /**
     * Stores the record under "hack" and the URL under "imgUrl"; onViewCreated reads back exactly
     * these keys, so renaming one side alone loses the data.
     */
    public static Party_FragmentOffline newInstance(PartyDB record, String imageUrl) {
        Party_FragmentOffline fragment = new Party_FragmentOffline();
        Bundle args = new Bundle();
        args.putSerializable("hack", record);
        args.putString("imgUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }


    private PartyDB factModel;
    private ImageView hackImageView;
    private ImageView statusImageIcon;
    public CardView mCardView;
    private TextView hackText;
    private FrameLayout shareView;
    private FontIcon shareIcon;
    FontIcon copyIcon;
    FontIcon favButton;
    TSnackbar snackbar;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private LinearLayout shareLayout;
    ArrayList<String> stringList = null;
    ProgressDialog progressDialog;
    UserDao userDao;
    UserModel userModel = new UserModel();
    PartyDao partyDao;
    PartyDB partyRecord = new PartyDB();
    String imageUrl;
    FavouritesDao favouritesDao;
    FavouritesDB favouriteRecord = new FavouritesDB();
    SharedPreferencesHelper preferencesHelper;
    Boolean notLiked = false;
    Boolean clickEnabled = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                factModel = (PartyDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            partyDao = DAOFactory.getPartyDao(getActivity());

            // Ids are turned into strings by concatenation, e.g. an id of 42 becomes "42". The
            // stored partyRecord, not factModel, decides the liked state used below.
            favouriteRecord = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            partyRecord = (PartyDB) partyDao.get("" + factModel.getId());


            // The view ids must exist in fragment_text_image; a missing one gives null here and
            // the first use throws into the outer catch.
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favButton = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // The maximum elevation is the current elevation times the adapter's factor, e.g. an
            // elevation of 4 with a factor of 2 gives 8.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#695CA8"));
            hackText.setText(factModel.fact_des);


            // Always loads the bundled party drawable, center-cropped with a cross-fade.
            Glide.with(getActivity())
                    .load(R.drawable.party)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

            hackImageView.setAdjustViewBounds(true);


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the card's root view, so the whole visible window is drawn, not
                    // just the card. The fixed file name means each share overwrites the previous
                    // image.
                    File f = saveBitmap(screenShot(mCardView.getRootView()), "mantis_image.png");
                    Log.i("chase", "filepath: " + f.getAbsolutePath());

                    // FileProvider requires this authority string, package name plus suffix, to
                    // match a provider declared in the manifest, or getUriForFile throws.
                    Uri imgUri = FileProvider.getUriForFile(
                            getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(f.getAbsolutePath()));

                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                    sharingIntent.setType("image/png");
                    // Without this flag the receiving app cannot open the content URI passed as
                    // EXTRA_STREAM.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(sharingIntent, "share via"));

                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // it.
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
                    // Only the description goes to the clipboard, not the title.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);

                }
            });

            // An isLiked of 0 shows glyph "d" in white; any other value shows "h" in red. If the
            // lookup returned null, this dereference throws, the catch below skips the rest, and
            // favButton gets no listener.
            if (partyRecord.isLiked == 0) {
                notLiked = true;
                favButton.setText("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                notLiked = false;
                favButton.setText("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }


            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap that runs the toggle disarms it until it is done, then re-arms it, so
                    // every tap acts.
                    if (clickEnabled) {

                        clickEnabled = false;

                        // Chooses the branch from the stored row's isLiked, which is flipped and
                        // saved at the end of each tap, so taps alternate between like and unlike.
                        if (partyRecord.isLiked == 0) {
                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));
                            partyRecord.fact_title = factModel.fact_title;
                            // Integer.parseInt throws NumberFormatException if the stored user id
                            // is not numeric. This listener runs after onViewCreated has returned,
                            // so the outer catch does not cover it.
                            partyRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            partyRecord.fact_id = factModel.getId().intValue();
                            partyRecord.fact_des = factModel.fact_des;
                            partyRecord.isLiked = 1;
                            partyRecord.category_id = factModel.category_id;
                            // Copies the displayed record's fields into the stored row before
                            // saving, so the row is complete even if it held only defaults.
                            partyDao.update(partyRecord);
                        } else {

                            // Reloads the record from the arguments, so the values written come
                            // from the originally passed record.
                            if (getArguments() != null) {
                                factModel = (PartyDB) getArguments().getSerializable("hack");
                            }
                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            partyRecord.fact_title = factModel.fact_title;
                            partyRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            partyRecord.fact_id = factModel.getId().intValue();
                            partyRecord.fact_des = factModel.fact_des;
                            partyRecord.isLiked = 0;
                            partyRecord.category_id = factModel.category_id;
                            partyDao.update(partyRecord);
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
        // onCreate runs before onViewCreated. preferencesHelper and partyDao made here are
        // replaced by new instances there, while userDao and userModel are set only here.
        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        // Loads the current user's row, keyed by the user id from preferences converted to a
        // string.
        userModel = (UserModel) userDao.get("" + preferencesHelper.getUserId());
        stringList = new ArrayList<>();
        partyDao = DAOFactory.getPartyDao(getActivity());
    }

    /**
     * Returns a fragment with no arguments. In onViewCreated, factModel then stays null, the
     * lookup by id throws, and the catch leaves the view unbound.
     */
    public static Fragment newInstance(int page, String title) {
        return new Party_FragmentOffline();
    }

    public CardView getmCardView() {
        return mCardView;
    }


    private Long UPVOTE_LIKE_COUNT;
    private TextView user_contributedHackStatus;

    private TextView upVotecount;

    private LinearLayout firstLayout_stats_ll;

    private BottomSheetDialog mBottomSheetDialog;

    private Menu menu;

    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout bottom_icons_on_cardLayout;

    private TextView readMorebutton;

    private AlertDialog alertDialog1;


    /**
     * The bitmap takes the view's laid-out size, so it must be called after layout. A width or
     * height of 0 makes createBitmap throw. ARGB_8888 uses 4 bytes per pixel, e.g. 1080×1920 needs
     * about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Writes into a Screenshots folder under the external storage root, creating it when absent.
     * PNG is lossless, so the quality value 90 has no effect. The File is returned even if writing
     * failed, so callers get a path that may not hold an image.
     */
    private static File saveBitmap(Bitmap bitmap, String fileName) {
        String filePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/Screenshots";
        File fileDir = new File(filePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        File file = new File(fileDir, fileName);
        try {
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
