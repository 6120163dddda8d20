/*
 * Shows one animal fact, offline, as a card with a fixed colour and bundled image, plus share,
 * copy and like controls. newInstance(AnimalsDB, String) packs the fact and an image URL into the
 * arguments, and onCreate loads the current user and the DAOs. onViewCreated then unpacks the
 * arguments, reads the stored favourite and stored fact rows by the fact's id, binds the views and
 * wires the three click handlers. Sharing draws the window to a PNG on external storage and sends
 * it through a FileProvider URI. Liking flips isLiked on the stored fact row and writes that row
 * back with animalsDao.update.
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
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.AnimalsDB;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Animal_FragmentOffline extends Fragment

{

    FavouritesDao favouritesDao;
    /**
     * Replaced in onViewCreated by the row favouritesDao.get returns for the fact's id.
     */
    FavouritesDB favourite = new FavouritesDB();
    UserDao userDao;
    SharedPreferencesHelper preferencesHelper;
    ProgressDialog progressDialog;
    private AlertDialog alertDialog1;
    AnimalsDao animalsDao;
    private String gid;
    private TextView hackText;
    private ImageView hackImageView;
    public CardView mCardView;
    private LinearLayout bottom_icons_on_cardLayout;
    private FontIcon shareIcon;
    FontIcon copyIcon, favIcon;
    private AnimalsDB factModel;
    /**
     * Replaced in onViewCreated by the stored row for the fact's id; the like handler changes this
     * object and writes it back, so its isLiked decides what each tap does.
     */
    AnimalsDB savedFact = new AnimalsDB();


    TSnackbar snackbar;
    private TextView readMorebutton;
    private BottomSheetDialog mBottomSheetDialog;
    private FrameLayout shareView;
    private LinearLayout shareLayout;
    private Menu menu;
    String imageUrl;
    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> items = null;
    UserModel user = new UserModel();
    private LinearLayout firstLayout, secondLayout,
            included_layout_status, included_layout_stats,
            firstLayout_stats_ll;
    private ImageView statusImageIcon;
    private Long UPVOTE_LIKE_COUNT;
    /**
     * Set from the stored isLiked when the view is built: true when it is 0.
     */
    Boolean notLiked = false;
    private TextView upVotecount;
    private TextView user_contributedHackStatus;

    /**
     * The keys "hack" and "imgUrl" must match the ones onViewCreated reads. putSerializable
     * requires AnimalsDB to be Serializable, and the fragment gets back a deserialized copy of it,
     * not this object.
     */
    public static Animal_FragmentOffline newInstance(AnimalsDB factModel, String imageUrl) {
        Animal_FragmentOffline f = new Animal_FragmentOffline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", factModel);
        bundle.putString("imgUrl", imageUrl);
        f.setArguments(bundle);
        return f;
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
     * This flag is cleared by the like handler below while it handles a tap.
     */
    Boolean canClick = true;

    /**
     * Reading the arguments must come first, since both DAO lookups use factModel's id. With no
     * arguments, factModel stays null, the first getId throws, and the catch prints the trace,
     * leaving views unbound and no listeners set. An exception at any later step also skips every
     * step after it.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                factModel = (AnimalsDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            animalsDao = DAOFactory.getAnimalDao(getActivity());
            // Concatenating with "" turns the boxed id into the string key the DAO expects; an id
            // of 42 becomes "42".
            favourite = (FavouritesDB) favouritesDao.get(factModel.getId() + "");
            savedFact = (AnimalsDB) animalsDao.get(factModel.getId() + "");
            Log.d("aswin", factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // The maximum elevation is the current elevation times the adapter's factor; an
            // elevation of 4 with a factor of 2 allows up to 8.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // A fixed colour is used; factModel.color is only logged above.
            mCardView.setCardBackgroundColor(Color.parseColor("#F6A783"));

            hackText.setText(factModel.fact_des);

            // The image comes from a bundled drawable, not from imageUrl. centerCrop fills the
            // view and crossFade fades the image in.
            Glide.with(getActivity()).load(R.drawable.animals).centerCrop().crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String addedText = "";
                    // getRootView returns the top of the view hierarchy, so the picture covers the
                    // whole window, not just the card.
                    Bitmap b = screenShot(getmCardView().getRootView());
                    // The file name is fixed, so each share overwrites the previous image.
                    File filepath = saveBitmap(b, "mantis_image.png");
                    Log.i("chase", "filepath: " + filepath.getAbsolutePath());

                    // The authority must match a provider declared in the manifest, and
                    // getUriForFile throws IllegalArgumentException for a file outside that
                    // provider's configured paths.
                    Uri fileUri = FileProvider.getUriForFile(getActivity(),
                            GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(filepath.getAbsolutePath()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    // The shared text is the title, a blank line, then the description.
                    addedText = factModel.fact_title + "\n\n" + factModel.fact_des;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, addedText);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    shareIntent.setType("image/png");
                    // Without this grant the receiving app cannot open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The snackbar is kept in a field so the Dismiss listener can reach it and
                    // close it.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();
                                }
                            });

// Changing action button text color
                    snackbar.setActionTextColor(Color.WHITE);

// Changing message text color
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // The library's own message view is looked up by R.id.snackbar_text so the
                    // message can be recoloured.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied, not the title.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });
            // isLiked 0 means not liked and shows glyph "d" in white; any other value shows glyph
            // "h" in red. The handler below uses the same pair.
            if (savedFact.isLiked == 0) {
                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            // Each tap follows the stored row, not factModel.isLiked: 0 becomes 1 and anything
            // else becomes 0, after the fields are copied from factModel. If update throws,
            // canClick stays false, so the next tap only restores it and the tap after that
            // toggles again.
            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // canClick is cleared while a tap is handled and set again once it is done, so
                    // every tap toggles the like.
                    if (canClick ) {
                        canClick = false;
                        if (savedFact.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            savedFact.fact_title = factModel.fact_title;
                            // The user id is printed to text and parsed back; "17" gives 17.
                            // Anything that isn't an int in decimal throws NumberFormatException,
                            // which this listener does not catch.
                            savedFact.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            // intValue narrows the boxed id to the int that the row stores.
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 1;
                            savedFact.category_id = factModel.category_id;
                            animalsDao.update(savedFact);
                        } else {
                            // The fact is read again from the arguments before it is unliked; when
                            // there are no arguments, the current factModel is kept.
                            if (getArguments() != null)
                                factModel = (AnimalsDB) getArguments().getSerializable("hack");
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            savedFact.fact_title = factModel.fact_title;
                            savedFact.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            savedFact.fact_id = factModel.getId().intValue();
                            savedFact.fact_des = factModel.fact_des;
                            savedFact.isLiked = 0;
                            savedFact.category_id = factModel.category_id;
                            animalsDao.update(savedFact);
                        }
                        canClick = true;
                    }
                    else{
                        canClick = true;
                    }

                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The fragment lifecycle runs this before onCreateView and onViewCreated, so the user and
     * animalsDao set here exist by then. onViewCreated sets animalsDao and preferencesHelper again
     * from the same factories.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        user = (UserModel) userDao.get(preferencesHelper.getUserId() + "");
        items = new ArrayList<>();
        animalsDao = DAOFactory.getAnimalDao(getActivity());
    }

    /**
     * This overload ignores both parameters and sets no arguments, so onViewCreated finds no fact
     * and stops at its first lookup.
     */
    public static Fragment newInstance(int position, String imgUrl) {
        return new Animal_FragmentOffline();
    }

    /**
     * The share handler uses this card to reach the window's root view.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap takes the view's current size at 4 bytes per pixel (1080 by 1920 is about 8.3
     * MB). createBitmap throws IllegalArgumentException when the width or height is 0, as it is
     * before layout.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes to a "Screenshots" folder under the external storage root, and mkdirs creates any
     * missing parent folders. PNG is lossless, so the quality of 90 has no effect. Write failures
     * are only printed, and the File is returned either way, so the caller may get a path that is
     * missing or partly written.
     */
    private static File saveBitmap(Bitmap bm, String image_name) {
        final String APP_PATH_SD_CARD = "/Screenshots";
        final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + APP_PATH_SD_CARD;
        String fileName = image_name;
        File dir = new File(APP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File imageFile = new File(dir, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(imageFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }

}
