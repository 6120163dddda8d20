/*
 * Shows a single fact as a colored card with a category picture and three action icons.
 * newInstance packs the fact, hack type and image URL into the arguments, and onViewCreated reads
 * them back and looks up the stored favourite and science records for the fact id. It then fills
 * the card and wires the icons. Share renders the window to a PNG through screenShot and
 * saveBitmap, then sends it with the fact text. Copy puts the fact on the clipboard. The heart
 * toggles isLiked in the science record and writes it back through scienceDao.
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
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.ScienceDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Science_FragmentOnline extends Fragment {

    FontIcon copyIcon;
    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> stringList = null;
    private Menu menu;
    UserModel userModel = new UserModel();
    ScienceDB scienceRecord = new ScienceDB();
    private LinearLayout shareLayout;
    private FontIcon shareIcon;
    private TextView upVotecount;
    private TextView readMorebutton;
    private FrameLayout shareView;
    private ImageView hackImageView;
    private TextView hackText;

    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout included_layout_status;
    private LinearLayout included_layout_stats;
    private FactModel factModel;
    private TextView user_contributedHackStatus;
    private ImageView statusImageIcon;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout firstLayout, secondLayout;
    private AlertDialog alertDialog1;
    private BottomSheetDialog mBottomSheetDialog;
    private String gid;

    String imageUrl;
    String hackType;

    private Long UPVOTE_LIKE_COUNT;
    SharedPreferencesHelper preferencesHelper;
    ProgressDialog progressDialog;
    ArrayList<FactModel> factList;
    TSnackbar snackbar;

    int clickCount = 0;
    Boolean isUnliked = false;
    /**
     * Cleared at the start of the heart's click handler and set back to true before that handler
     * returns normally.
     */
    Boolean isClickAllowed = true;

    public CardView mCardView;
    FavouritesDao favouritesDao;
    FavouritesDB favourite;
    ScienceDao scienceDao;

    FontIcon favButton;

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads. The
     * FactModel goes in via putSerializable, so it is carried by serialization.
     */
    public static Science_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {
        Science_FragmentOnline fragment = new Science_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putString("hackType", hackType);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);

    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        try {
            // Without arguments factModel stays null, so its first use below throws. The catch at
            // the end then prints the error and leaves the card unfilled and the icons without
            // listeners.
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imageUrl = getArguments().getString("imgUrl");

            }

            progressDialog = new ProgressDialog(getActivity());
            factList = new ArrayList<FactModel>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());

            // The DAO key is the id's string form, for example id 42 gives "42". The same key is
            // used for the science record below.
            favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            scienceDao = DAOFactory.getScienceDao(getActivity());

            // Replaces the empty ScienceDB from the field initializer. Its isLiked value decides
            // the heart's first look, and the click handler mutates and saves this same object.
            scienceRecord = (ScienceDB) scienceDao.get("" + factModel.getId());
            this.hackImageView = (ImageView) rootView.findViewById(R.id.hackImageView);
            mCardView = (CardView) rootView.findViewById(R.id.cardView);
            shareIcon = (FontIcon) rootView.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) rootView.findViewById(R.id.copyIMG);
            favButton = (FontIcon) rootView.findViewById(R.id.favBtn);
            this.hackText = (TextView) rootView.findViewById(R.id.hackText);
            this.firstLayout = (LinearLayout) rootView.findViewById(R.id.firstLayout);
            this.secondLayout = (LinearLayout) rootView.findViewById(R.id.secondLayout);

            // The maximum elevation is the card's current elevation times the factor declared in
            // CardAdapter.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor accepts strings such as "#FF5722". A malformed color throws
            // IllegalArgumentException, which skips the rest of this setup into the catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

            hackText.setText(factModel.getFact());
                        /*Adding Image with text Layout*/
            if (factModel.getCategoryId().equalsIgnoreCase("17")) {
                // Category ids "17" to "24" each select one bundled drawable in this chain,
                // starting with history for "17". Any other id loads no picture.
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")) {
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("19")) {
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("20")) {
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")) {
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")) {
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("23")) {
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().crossFade().into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("24")) {
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().crossFade().into(hackImageView);
            }
            // Lets the ImageView resize its bounds to keep the loaded drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);

            /*set favourite button state on view*/
            if (scienceRecord.isLiked == 0) {
                // A stored isLiked of 0 shows "d" in white, and any other value shows "h" in
                // like_red. The click handler switches between the same two letter and color
                // pairs.
                isUnliked = true;
                favButton.setText("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                isUnliked = false;
                favButton.setText("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the root view of the whole window, not only the card. Width and
                    // height are already laid out by the time a click arrives.
                    Bitmap image = screenShot(mCardView.getRootView());
                    // The fixed file name means each share overwrites the previous image.
                    File file = saveBitmap(image, "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());

                    // The authority is the package name plus ".my.package.name.provider".
                    // FileProvider throws IllegalArgumentException unless a provider with that
                    // authority covers the Screenshots path. Listener code runs after
                    // onViewCreated returns, so the outer try does not catch it.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    // Grants the app picked in the chooser read access to the content URI for this
                    // intent.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // the same instance.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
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
                    // Only the fact text is copied, without the category name that sharing adds.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });

            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both flag changes happen within one synchronous call, so the else branch
                    // only runs after a previous click stopped before resetting the flag, for
                    // example when update threw. That next click then just re-enables the button
                    // and changes nothing.
                    if (isClickAllowed) {
                        isClickAllowed = false;
                        // Going from 0 to 1 refills every record field from factModel before
                        // saving, so a record first created empty gets the fact's title, text,
                        // category and user. Integer.parseInt goes through the string form of
                        // getUserId, so 7 becomes "7" and then 7, while a non-numeric id throws
                        // NumberFormatException.
                        if (scienceRecord.isLiked == 0) {/*State when user first liked it*/
                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));

                            scienceRecord.fact_title = factModel.getCatName();
                            scienceRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            scienceRecord.fact_id = Integer.valueOf(factModel.getId());
                            scienceRecord.fact_des = factModel.getFact();
                            scienceRecord.isLiked = 1;
                            scienceRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            scienceDao.update(scienceRecord);
                        } else {/*State when user first disliked it*/
                            // This branch reloads factModel from the arguments before copying its
                            // fields. The like branch uses the instance set in onViewCreated.
                            if (getArguments() != null)
                                factModel = (FactModel) getArguments().getSerializable("hack");

                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));

                            scienceRecord.fact_title = factModel.getCatName();
                            scienceRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            scienceRecord.fact_id = Integer.valueOf(factModel.getId());
                            scienceRecord.fact_des = factModel.getFact();
                            // Apart from isLiked being 0, this rewrite is identical to the like
                            // branch, so saving keeps the fact's details in the record.
                            scienceRecord.isLiked = 0;
                            scienceRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            scienceDao.update(scienceRecord);
                        }
                        isClickAllowed = true;
                    } else {
                        isClickAllowed = true;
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

    }

    /**
     * Sets no arguments and keeps neither position nor title. onViewCreated then finds factModel
     * null, and its setup stops in the catch.
     */
    public static Fragment newInstance(int position, String title) {
        return new Science_FragmentOnline();
    }

    /**
     * Returns null until onViewCreated has run and found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap takes the view's current size at 4 bytes per pixel, so a 1080 by 1920 view needs
     * about 8.3 MB. createBitmap throws if either dimension is 0, which happens before layout.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes into a Screenshots folder under external storage, creating it when absent. Write
     * errors are only printed, so the returned File can point to a missing or partial image.
     */
    private static File saveBitmap(Bitmap bitmap, String imagename) {
        String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        OutputStream outStream;
        File file = null;
        File dir = new File(extStorageDirectory + "/Screenshots");
        if (!dir.exists())
            dir.mkdirs();
        file = new File(dir, imagename);
        try {
            outStream = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
