/*
 * Shows one fact as a coloured card with a category picture, and lets the user share a screenshot
 * of it, copy its text, or toggle a stored like. newInstance packs the fact, a type string and an
 * image URL into the fragment arguments, and onViewCreated reads them back. onViewCreated then
 * loads the matching animals record through a DAO, fills the views and wires three click
 * listeners. The like listener changes the same animalRecord loaded at setup and writes it back
 * with animalsDao.update, so the icon and the stored row stay in step. Sharing runs through
 * screenShot and saveBitmap, which draw the root view into a PNG file and hand it out as a
 * FileProvider URI.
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
import com.evrolor.lifehack.dao.AnimalsDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.model.AnimalsDB;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Animal_FragmentOnline extends Fragment {


    ProgressDialog progressDialog;
    String hackType;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    private TextView readMorebutton;
    private LinearLayout included_layout_stats;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout included_layout_status;
    private LinearLayout shareLayout;
    private ImageView hackImageView;
    private TextView hackText;

    private FrameLayout shareView;
    private Menu menu;
    private FactModel factModel;
    private Long UPVOTE_LIKE_COUNT;
    private TextView upVotecount;
    private LinearLayout bottom_icons_on_cardLayout;
    private String gid;
    private boolean isBookmark = false;
    private boolean isFav = false;
    private AlertDialog alertDialog1;
    FavouritesDB favourite;
    ArrayList<String> stringList = null;
    UserModel userModel = new UserModel();
    private FontIcon shareIcon;
    FontIcon copyIcon;
    FontIcon favouriteIcon;
    public CardView mCardView;
    private BottomSheetDialog mBottomSheetDialog;

    String imageUrl;
    ArrayList<FactModel> factModels;
    FavouritesDao favouritesDao;
    SharedPreferencesHelper preferencesHelper;
    AnimalsDao animalsDao;
    /**
     * Replaced in onViewCreated by the record the DAO returns for the fact id; the like listener
     * edits and saves that object.
     */
    AnimalsDB animalRecord = new AnimalsDB();
    TSnackbar snackbar;
    int counter = 0;
    Boolean notLiked = false;
    /**
     * Guard flag for the like listener: it is cleared while a toggle runs and set back to true
     * once the toggle ends.
     */
    Boolean clickEnabled = true;


    /**
     * The fact is stored as a Serializable under "hack", and onViewCreated reads it back under the
     * same key; renaming a key on one side only leaves the field null.
     */
    public static Animal_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {
        Animal_FragmentOnline fragmentFirst = new Animal_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        args.putSerializable("hackType", hackType);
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
        // Every setup step sits in one try block, so any exception (a null factModel or a bad
        // colour string) stops the rest of the setup and is only printed.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imageUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            factModels = new ArrayList<>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            favourite = (FavouritesDB) favouritesDao.get(factModel.getId() + "");


            animalsDao = DAOFactory.getAnimalDao(getActivity());
            // The record is keyed by the fact id turned into a string, the same key used for the
            // favourites lookup above.
            animalRecord = (AnimalsDB) animalsDao.get(factModel.getId() + "");


            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);


            mCardView = (CardView) view.findViewById(R.id.cardView);

            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favouriteIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Max elevation is the current elevation times the adapter's factor; for example, an
            // elevation of 4 with a factor of 8 gives 32.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on anything else, which the outer catch swallows, leaving the card without text or
            // listeners.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));

            hackText.setText(factModel.getFact());

            // Category ids 17 to 24 each pick one bundled drawable; any other id loads nothing, so
            // the image view stays empty.
            if(factModel.getCategoryId().equalsIgnoreCase("17")){

                Glide.with(getActivity()).
                        load(R.drawable.history).
                        centerCrop().crossFade().into(hackImageView);

            }else if(factModel.getCategoryId().equalsIgnoreCase("18")){

                Glide.with(getActivity()).
                        load(R.drawable.love).
                        centerCrop().crossFade().into(hackImageView);

            }else if(factModel.getCategoryId().equalsIgnoreCase("19")){

                Glide.with(getActivity()).
                        load(R.drawable.invention).
                        centerCrop().crossFade().into(hackImageView);

            }
            else if(factModel.getCategoryId().equalsIgnoreCase("20")){

                Glide.with(getActivity()).
                        load(R.drawable.celebrity).
                        centerCrop().crossFade().into(hackImageView);

            }
            else if(factModel.getCategoryId().equalsIgnoreCase("21")){

                Glide.with(getActivity()).
                        load(R.drawable.human_body).
                        centerCrop().crossFade().into(hackImageView);

            }
            else if(factModel.getCategoryId().equalsIgnoreCase("22")){

                Glide.with(getActivity()).
                        load(R.drawable.sports).
                        centerCrop().crossFade().into(hackImageView);

            }
            else if(factModel.getCategoryId().equalsIgnoreCase("23")){

                Glide.with(getActivity()).
                        load(R.drawable.science).
                        centerCrop().crossFade().into(hackImageView);

            }
            else if(factModel.getCategoryId().equalsIgnoreCase("24")){

                Glide.with(getActivity()).
                        load(R.drawable.animals).
                        centerCrop().crossFade().into(hackImageView);

            }

            hackImageView.setAdjustViewBounds(true);

            // The icon's text and colour are set from the stored isLiked value, so the card opens
            // showing the state saved by earlier toggles.
            if (animalRecord.isLiked == 0) {
                notLiked = true;
                favouriteIcon.setText("d");
                favouriteIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                notLiked = false;
                favouriteIcon.setText("h");
                favouriteIcon.setTextColor(getResources().getColor(R.color.like_red));

            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the whole window from the card's root view, not only the card, so
                    // the shared image matches what is on screen.
                    Bitmap b = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the previous screenshot.
                    File file = saveBitmap(b, "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // FileProvider only builds the URI if this authority string matches a provider
                    // declared for the app and the file lies under one of its configured paths;
                    // otherwise it throws.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(file.getAbsolutePath()));


                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The text extra is the category name, a blank line, then the fact, so apps
                    // that ignore the image still get readable content.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());

                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setType("image/png");
                    // Grants the receiving app read access to the content URI; without it the
                    // target cannot open the PNG.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));


                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The snackbar is stored in a field so its own Dismiss action can reach and
                    // close it.
                    snackbar = TSnackbar.
                            make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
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
                    // The fact text goes onto the system clipboard as plain text under the label
                    // "label".
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("label", factModel.getFact());
                    cm.setPrimaryClip(clipData);
                }
            });

            favouriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // every click toggles the like
                    if(clickEnabled==true){
                        clickEnabled= false;
                        // Liking fills in every field of the record from the fact before saving,
                        // so a record that was never written before still ends up complete.
                        if (animalRecord.isLiked == 0) {
                            favouriteIcon.setText("h");
                            favouriteIcon.setTextColor(getResources().getColor(R.color.like_red));

                            animalRecord.fact_title = factModel.getCatName();
                            // The user id is turned into a string and parsed back to an int; a
                            // stored id of 12 becomes "12" and then 12, and a non-numeric id
                            // throws NumberFormatException.
                            animalRecord.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                            animalRecord.fact_id = Integer.valueOf(factModel.getId());
                            animalRecord.fact_des = factModel.getFact();
                            animalRecord.isLiked = 1;
                            // Category id strings such as "24" are parsed with Integer.valueOf, so
                            // a non-numeric category throws here before update runs.
                            animalRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            animalsDao.update(animalRecord);

                        } else {
                            // Reloads the fact from the arguments before unliking, so the saved
                            // fields come from the original fact passed to newInstance.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }

                            favouriteIcon.setText("d");
                            favouriteIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            animalRecord.fact_title = factModel.getCatName();
                            animalRecord.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                            animalRecord.fact_id = Integer.valueOf(factModel.getId());
                            animalRecord.fact_des = factModel.getFact();
                            // Unliking keeps the row and only stores isLiked as 0, so the fact id
                            // and text stay in the table.
                            animalRecord.isLiked = 0;
                            animalRecord.category_id = Integer.valueOf(factModel.getCategoryId());
                            animalsDao.update(animalRecord);
                        }
                        // The flag is restored at the end of the handler, so the next click can
                        // toggle again.
                        clickEnabled=true;
                    }else{
                        clickEnabled=true;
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
     * Returns a fragment without arguments, so onViewCreated finds getArguments() null, leaves
     * factModel unset, and the first use of it ends setup through the catch.
     */
    public static Fragment newInstance(int i, String text) {
        return new Animal_FragmentOnline();
    }

    public CardView getmCardView() {
        return mCardView;
    }


    private Bitmap screenShot(View view) {
        // Bitmap.createBitmap throws on a width or height of zero, so the view must already be
        // laid out; ARGB_8888 keeps full colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw renders the view tree into the bitmap through the canvas without changing what is
        // on screen.
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bitmap, String name) {

        // Files go to a Screenshots folder at the root of external storage, created with any
        // missing parent folders on first use.
        String itemFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File path = new File(itemFile);

        if (!path.exists())
            path.mkdirs();

        File imageFile = new File(path, name); // the File to save to

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The File is returned even when writing failed, so the caller may get a path to a missing
        // or partial file.
        return imageFile;
    }

}
