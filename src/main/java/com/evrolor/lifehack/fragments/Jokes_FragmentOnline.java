/*
 * Shows one joke card in a fragment. The model, a type string and an image URL go into the
 * argument bundle in newInstance, and onViewCreated reads them back. It then loads the favourite
 * and joke records stored under the model's id, fills the card and picks a category picture. Three
 * icons then act on that data: share draws the window to a PNG and sends it through a FileProvider
 * URI, copy puts the text on the clipboard, and the heart flips the stored joke's isLiked flag and
 * saves it through the jokes DAO.
 */
package com.evrolor.lifehack.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.evrolor.lifehack.dao.JokesDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.JokesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Holds the card's views and the records loaded for the current model. Nearly all fields are set
 * in onViewCreated, and the click listeners read them later.
 */
public class Jokes_FragmentOnline extends Fragment {


    private String gid;
    private Menu menu;

    private boolean isBookmark = false;
    private boolean isFav = false;

    private FactModel factModel;

    ArrayList<String> stringList=null;
    public CardView mCardView;
    ProgressDialog progressDialog;
    private ImageView statusImageIcon;

    private Long UPVOTE_LIKE_COUNT;
    String hackType;
    String imgUrl;
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;

    int position = 0;
    Boolean notLiked=false;
    /**
     * Guard flag for the heart listener. It starts true, so the first click is handled.
     */
    Boolean clickEnabled = true;
    private TextView hackText;
    private ImageView hackImageView;
    ArrayList<FactModel> factModelList;
    private TextView user_contributedHackStatus;

    private BottomSheetDialog mBottomSheetDialog;
    private AlertDialog alertDialog1;
    private LinearLayout shareLayout;
    private FrameLayout shareView;
    private LinearLayout included_layout_status;
    private TextView upVotecount;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout included_layout_stats;
    private LinearLayout firstLayout_stats_ll;
    private TextView readMorebutton;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;


    FavouritesDao favouritesDao;
    SharedPreferencesHelper sharedPreferencesHelper;
    TSnackbar snackbar;
    JokesDao jokesDao;
    FavouritesDB savedFavourite;



    UserModel userModel = new UserModel();

    /**
     * This placeholder is replaced in onViewCreated by the record the jokes DAO returns. The heart
     * listener then changes and saves that same object.
     */
    JokesDB currentJoke = new JokesDB();



    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads. The model
     * travels as a Serializable.
     */
    public static Jokes_FragmentOnline newInstance(FactModel factModel, String hackType, String imgUrl) {
        Jokes_FragmentOnline fragment = new Jokes_FragmentOnline();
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
        // Passes false because the fragment manager attaches the inflated view itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // Without arguments factModel stays null, so its first use below throws and control
            // jumps to the catch at the end.
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imgUrl = getArguments().getString("imgUrl");

            }

            progressDialog = new ProgressDialog(getActivity());

            factModelList = new ArrayList<>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
            jokesDao = DAOFactory.getJokesDao(getActivity());

            // The numeric id is turned into text by string concatenation, for example 7 becomes
            // "7", because the DAO lookup takes a string key.
            savedFavourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());

            // The joke record must exist, because its isLiked value is read further down.
            currentJoke = (JokesDB) jokesDao.get("" + factModel.getId());

            hackImageView = view.findViewById(R.id.hackImageView);
            mCardView = view.findViewById(R.id.cardView);
            shareIcon = view.findViewById(R.id.shareIMG);
            copyIcon = view.findViewById(R.id.copyIMG);
            favIcon = view.findViewById(R.id.favBtn);
            hackText = view.findViewById(R.id.hackText);

            firstLayout = view.findViewById(R.id.firstLayout);
            secondLayout = view.findViewById(R.id.secondLayout);




            // Lets the card be raised up to its current elevation times
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

            // parseColor throws on a string it can't read, which skips the rest of the setup
            // through the catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());


            // Category ids "1" to "10" each map to a bundled drawable. Any other id loads nothing
            // into the image view, and a null id throws here.
            if(factModel.getCategoryId().equalsIgnoreCase("1"))
            {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("2"))
            {
                Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("3"))
            {
                Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("4"))
            {
                Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("5"))
            {
                Glide.with(getActivity()).load(R.drawable.technology).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("6"))
            {
                Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("7"))
            {
                Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("8"))
            {
                Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("9"))
            {
                Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().crossFade().into(hackImageView);
            }else if(factModel.getCategoryId().equalsIgnoreCase("10"))
            {
                Glide.with(getActivity()).load(R.drawable.party).centerCrop().crossFade().into(hackImageView);
            }

            // Lets the image view resize to keep the drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);


            // isLiked is a boxed number: 0 means not liked and any other value means liked. The
            // glyph and colour pairs set here must match the ones the heart listener sets, since
            // both draw the same two states.
            if ((currentJoke.isLiked).intValue() == 0) {
                notLiked = true;
                // not liked yet
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            } else {
                // already liked
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));


            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //save bitmap to local storage
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the previous image.
                    File fileBitmapPath = saveBitmap(bitmap, "mantis_image.png");
                    Log.i("chase", "filepath: " + fileBitmapPath.getAbsolutePath());
                    // The authority string must match a FileProvider the app declares, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri imageUri = FileProvider.getUriForFile(
                            getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(fileBitmapPath.getAbsolutePath()));

                    Intent share = new Intent();

                    share.setAction(Intent.ACTION_SEND);

                    share.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    // The text is the category name, a blank line, then the fact.
                    share.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);

                    share.setType("image/png");
                    // Without this flag the receiving app could not read the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(share, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // The snackbar is kept in a field so its Dismiss action can close it.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG);
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // snackbar_text is the message view inside the TSnackbar layout. It is
                    // recoloured to stay readable on the affirmation background.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    // Only the fact text is copied. The category name is not included.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);

                }
            });
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An armed click disarms, toggles the like and re-arms, so every click
                    // toggles.
                    if (clickEnabled) {
                        clickEnabled = false;
                        // Reads the stored flag rather than notLiked, so the next click follows
                        // the record as last saved.
                        if ((currentJoke.isLiked).intValue() == 0) {
                            // user liked
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            currentJoke.fact_title = factModel.getCatName();
                            // The user id is turned into text and parsed back to an int, for
                            // example 42 gives "42" and then 42. A non-numeric value throws
                            // NumberFormatException.
                            currentJoke.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            currentJoke.fact_id = Integer.valueOf(factModel.getId());
                            currentJoke.fact_des = factModel.getFact();
                            currentJoke.isLiked = 1;
                            currentJoke.category_id = Integer.valueOf(factModel.getCategoryId());
                            // Writes the whole record, so every field set above is saved along
                            // with the flag.
                            jokesDao.update(currentJoke);
                        } else {
                            if (getArguments() != null) {
                                // Reloads the model from the same "hack" argument before the
                                // record is refilled.
                                factModel = (FactModel) getArguments().getSerializable("hack");

                            }

                            // user disliked
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            currentJoke.fact_title = factModel.getCatName();
                            currentJoke.user_id = Integer.parseInt(sharedPreferencesHelper.getUserId() + "");
                            currentJoke.fact_id = Integer.valueOf(factModel.getId());
                            currentJoke.fact_des = factModel.getFact();
                            currentJoke.isLiked = 0;
                            currentJoke.category_id = Integer.valueOf(factModel.getCategoryId());
                            jokesDao.update(currentJoke);

                        }
                        // Re-arms the guard once the update has returned.
                        clickEnabled = true;
                    } else {
                        clickEnabled = true;
                    }
                }
            });
        } catch (Exception e) {
            // An exception stops setup at that point. Views already filled keep their state, and
            // listeners not yet attached stay unset.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static Fragment newInstance(int pos, String gid) {
        // Returns an instance with no argument bundle, so onViewCreated has no model to read.
        return new Jokes_FragmentOnline();
    }


    /**
     * Returns the card view found in onViewCreated, or null before that method has run.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    private Bitmap screenShot(View view) {
        // Uses the view's current size, so the view must be laid out; createBitmap throws when the
        // width or height is 0. ARGB_8888 uses 4 bytes per pixel, so 1080 by 1920 pixels needs
        // about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view and all its children onto the bitmap through the canvas.
        view.draw(canvas);
        return bitmap;
    }


    private static File saveBitmap(Bitmap bitmap, String filename) {
        // Writes into a Screenshots folder under the external storage root.
        String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + "Screenshots";
        File dir = new File(PATH);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, filename);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG compression is lossless, so the quality value 90 has no effect. If writing
            // fails, the stack trace is printed and the File is still returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


}
