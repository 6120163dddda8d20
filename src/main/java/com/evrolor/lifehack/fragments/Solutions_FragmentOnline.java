/*
 * Shows one hack as a coloured card with a category picture and its text, and offers share, copy
 * and like actions on it. A caller builds the fragment with the three-argument newInstance, which
 * stores the model and two strings in the arguments bundle. onViewCreated reads them back, loads
 * the stored like record for the hack's id through the solutions DAO, binds the views and attaches
 * click listeners. The like button flips the record's isLiked between 0 and 1 and writes it back.
 * Sharing draws the card's root view into a bitmap, saves it as a PNG on external storage and
 * sends it through a FileProvider URI.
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
import com.evrolor.lifehack.dao.SolutionsDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.SolutionsDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Solutions_FragmentOnline extends Fragment {

    public CardView mCardView;
    String imgUrl, hackType;
    /**
     * Kept as a field so the Dismiss action's listener can reach the snackbar built in the same
     * statement that registers it.
     */
    TSnackbar snackbar;
    ProgressDialog progressDialog;
    SharedPreferencesHelper prefsHelper;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout bottom_icons_on_cardLayout = null;
    private String gid = null;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private Menu menu;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private FontIcon shareIcon, copyIcon;
    private FrameLayout shareView;
    private TextView hackText;
    private ImageView hackImageView;
    private LinearLayout shareLayout;
    private FontIcon favIcon;
    private TextView readMorebutton;
    private FactModel factModel;
    ArrayList<String> stringList = null;
    FavouritesDao favouritesDao;
    ArrayList<FactModel> factModels;
    SolutionsDao solutionsDao;
    UserModel userModel = new UserModel();
    FavouritesDB favouritesDB;
    /**
     * This placeholder is replaced in onViewCreated by whatever the solutions DAO returns for the
     * hack's id, and the like listener then reads and writes that replacement.
     */
    SolutionsDB solutionsDB = new SolutionsDB();
    int counter = 0;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout_stats_ll;
    private Long UPVOTE_LIKE_COUNT;
    private TextView upVotecount;
    Boolean isUnliked = false;
    /**
     * Cleared at the start of a like tap and set again at its end.
     */
    Boolean isClickEnabled = true;
    private AlertDialog alertDialog1;

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads back.
     * putSerializable requires FactModel to be Serializable, so the model travels as a serialized
     * copy in the bundle.
     */
    public static Solutions_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {
        Solutions_FragmentOnline fragment = new Solutions_FragmentOnline();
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
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All setup sits in this one try block. If any step throws, for example a null factModel
        // or a colour string that parseColor rejects, the exception is only printed and every
        // later step is skipped, including attaching the three click listeners.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imgUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());

            factModels = new ArrayList<>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());

            prefsHelper = new SharedPreferencesHelper(getActivity());
            // Prefixing with "" turns the id into the String key both DAOs take, so the favourites
            // and solutions lookups use the same key.
            favouritesDB = (FavouritesDB) favouritesDao.get("" + factModel.getId());

            solutionsDao = DAOFactory.getSolutionsDao(getActivity());
            solutionsDB = (SolutionsDB) solutionsDao.get("" + factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon = view.findViewById(R.id.favBtn);
            hackText = view.findViewById(R.id.hackText);
            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);


            // Maximum elevation is scaled from the card's current elevation by the adapter's
            // shared factor.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for anything else, which the outer catch absorbs.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids "1" to "10" each pick one bundled drawable. Any other id loads nothing,
            // and the image view keeps whatever the layout gave it.
            if (factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity())
                        .load(R.drawable.health_and_fitness)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
                Glide.with(getActivity())
                        .load(R.drawable.brainy)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
                Glide.with(getActivity())
                        .load(R.drawable.solutions)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
                Glide.with(getActivity())
                        .load(R.drawable.food_and_drinks)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
                Glide.with(getActivity())
                        .load(R.drawable.technology)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity())
                        .load(R.drawable.life_tips)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity())
                        .load(R.drawable.jokes)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity())
                        .load(R.drawable.relationship)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity())
                        .load(R.drawable.money_saver)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity())
                        .load(R.drawable.party)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }


            hackImageView.setAdjustViewBounds(true);


            // isLiked 0 means not liked and shows the white "d" glyph. Any other value shows the
            // red "h" glyph. The like listener relies on the same test to pick its branch.
            if (solutionsDB.isLiked == 0) {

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


                    // Capturing the root view rather than the card alone means the shared image
                    // holds everything the window draws at that moment.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The fixed file name means each share overwrites the previous image in the
                    // same folder.
                    File file = saveBitmap(bitmap, "mantis_image.png");


                    // The authority built on the next line must match a FileProvider declared for
                    // this package whose paths cover the Screenshots folder. Otherwise
                    // getUriForFile throws IllegalArgumentException, and since the listener runs
                    // after onViewCreated has returned, that try block does not catch it.
                    Log.i("chase", "filepath: " + file.getAbsolutePath());

                    // wrap the file in a content provider URI for sharing
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    i.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    i.putExtra(Intent.EXTRA_STREAM, contentUri);
                    i.setType("image/png");
                    // Without this flag the receiving app could not open the content URI passed in
                    // EXTRA_STREAM.
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(i, "share via"));


                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The snackbar attaches to the activity's content root, so it needs the
                    // fragment to be attached to an activity when the tap happens.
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


                    // The clipboard receives only the hack text, not the category name that
                    // sharing adds.
                    ClipboardManager clipboard = (ClipboardManager)
                            getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });


            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A tap that finds the flag set clears it, changes the like state and sets
                    // it again, so every tap acts.
                    if (isClickEnabled) {

                        // Both branches below are synchronous, so the flag is back to true before
                        // the next tap can be handled.
                        isClickEnabled = false;

                        if (solutionsDB.isLiked == 0) {

                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            solutionsDB.fact_title = factModel.getCatName();
                            // Concatenating with "" turns whatever getUserId returns into a
                            // String, so parseInt throws NumberFormatException unless that value
                            // is plain digits. Integer.valueOf on the fact and category ids has
                            // the same rule.
                            solutionsDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            solutionsDB.fact_id = Integer.valueOf(factModel.getId());
                            solutionsDB.fact_des = factModel.getFact();
                            solutionsDB.isLiked = 1;
                            solutionsDB.category_id = Integer.valueOf(factModel.getCategoryId());
                            // Writing the whole record back means the like state persists: the
                            // next onViewCreated for this id reads isLiked from it and shows the
                            // matching glyph.
                            solutionsDao.update(solutionsDB);

                        } else {

                            // Reloads the model from the arguments before filling the record.
                            // Apart from that, this branch writes the same fields as the like
                            // branch and differs only in setting isLiked to 0 and the white glyph.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            solutionsDB.fact_title = factModel.getCatName();
                            solutionsDB.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            solutionsDB.fact_id = Integer.valueOf(factModel.getId());
                            solutionsDB.fact_des = factModel.getFact();
                            solutionsDB.isLiked = 0;
                            solutionsDB.category_id = Integer.valueOf(factModel.getCategoryId());
                            solutionsDao.update(solutionsDB);

                        }


                        // Reached after either branch, so the flag is re-enabled for the next tap.
                        isClickEnabled = true;
                    } else {

                        isClickEnabled = true;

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
     * Returns a fragment with no arguments bundle, and position and type are not used.
     */
    public static Fragment newInstance(int position, String type) {
        return new Solutions_FragmentOnline();
    }

    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    //create bitmap from view and returns it
    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current size at 4 bytes per pixel, so a 1080 by 1920 view
        // needs about 8.3 MB. A view not yet laid out has zero width or height, and createBitmap
        // throws for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    //save bitmap to file
    private static File saveBitmap(Bitmap bitmap, String filename) {
        // Saves into a Screenshots folder at the root of shared external storage, creating the
        // folder and any missing parents on first use.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(filePath);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, filename);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by the compressor.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed inside the try, so the caller gets a path
        // whether or not the image was written.
        return file;
    }


}
