/*
 * Shows one offline technology fact as a card and lets the user share a screenshot of it, copy its
 * text, or toggle a stored like flag. newInstance packs the fact and an image URL into the
 * arguments bundle. onCreate sets up DAOs and loads the current user, and onViewCreated reads the
 * arguments, fetches the matching technology record by the fact's id, binds the views and installs
 * the click listeners. The like listener writes the fact's fields and the new isLiked value back
 * through the technology DAO, and sharing goes through screenShot, saveBitmap and a FileProvider
 * URI.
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
import com.evrolor.lifehack.dao.TechnologyDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.model.TechnologyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Technology_FragmentOffline extends Fragment {

    private ImageView hackImageView,statusImageIcon;
    private TextView hackText,readMorebutton,user_contributedHackStatus;
    private FontIcon shareIcon;
    FontIcon favIcon,copyIcon;
    /**
     * The fact passed in through the arguments bundle; onViewCreated and the like listener read
     * its id, title, description and category from here.
     */
    private TechnologyDB factModel;
    private LinearLayout firstLayout,bottom_icons_on_cardLayout,shareLayout,secondLayout,included_layout_status,included_layout_stats,firstLayout_stats_ll;
    private FrameLayout shareView;
    private Long UPVOTE_LIKE_COUNT;
    String imageUrl;
    ProgressDialog progressDialog;
    public CardView mCardView;

    /**
     * Neither flag is read or written anywhere in this class; the like state lives in
     * technologyModel.isLiked instead.
     */
    private boolean isBookmark = false, isFav = false;
    ArrayList<String> stringList = null;
    private BottomSheetDialog mBottomSheetDialog;
    private Menu menu;


    UserDao userDao;
    FavouritesDao favouritesDao;
    TechnologyDao technologyDao;
    UserModel userModel = new UserModel();
    FavouritesDB favouritesModel;
    /**
     * Replaced in onViewCreated by the stored record whose id matches factModel, so the like
     * listener edits and saves that record.
     */
    TechnologyDB technologyModel = new TechnologyDB();
    SharedPreferencesHelper preferencesHelper;
    ArrayList<HF_FactDB> hfFacts = new ArrayList<>();
    TSnackbar snackbar;
    /**
     * Set from technologyModel.isLiked when the view is built, but later taps update isLiked
     * directly and leave this flag unchanged.
     */
    Boolean notLiked = false;
    Boolean clickEnabled = true;

    private AlertDialog alertDialog1;

    public Technology_FragmentOffline() {
    }

    /**
     * Stores the fact under "hack" and the URL under "imgUrl"; onViewCreated reads both keys back,
     * so the names must match there.
     */
    public static Technology_FragmentOffline newInstance(TechnologyDB hackFact, String imageUrl) {
        Technology_FragmentOffline myFragment = new Technology_FragmentOffline();

        Bundle args = new Bundle();
        args.putSerializable("hack", hackFact);
        args.putString("imgUrl", imageUrl);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image,container,false);
    }

    private String gid;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup, such as a missing "hack" argument or no stored record for
        // the id, is printed and ends setup early, so views bound after that point get no text or
        // listeners. Exceptions thrown later inside the click listeners are not caught here,
        // because those run after this method returns.
        try {

            if(getArguments()!=null){
                factModel = (TechnologyDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }
            // onCreate has already run by this point, so preferencesHelper and technologyDao are
            // created a second time here.
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            technologyDao = DAOFactory.getTechnologyDao(getActivity());

            // The DAOs are keyed by the fact id converted to a String, for example id 42 becomes
            // the key "42".
            favouritesModel = (FavouritesDB) favouritesDao.get(factModel.getId()+"");
            technologyModel = (TechnologyDB) technologyDao.get(factModel.getId()+"");

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // Allows the card to rise up to MAX_ELEVATION_FACTOR times its current elevation.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#E2748F"));

            hackText.setText(factModel.fact_des);

            // The card image always comes from the bundled technology drawable; imageUrl is not
            // used for it.
            Glide.with(getActivity())
                    .load(R.drawable.technology)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);

            hackImageView.setAdjustViewBounds(true);

            // isLiked is 0 for not liked and any other value for liked. Icon text "h" in like_red
            // marks a liked fact, and "d" in white marks one that is not liked.
            if (technologyModel.isLiked==0){
                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            }else {
                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The capture runs from a tap, after layout, so the root view has the nonzero
                    // width and height that createBitmap needs.
                    Bitmap imageBitmap = screenShot(mCardView.getRootView());

                    // Each share writes to the same file name, so the earlier image is
                    // overwritten.
                    File filepath = saveBitmap(imageBitmap,"mantis_image.png");

                    Log.i("chase", "filepath: " + filepath.getAbsolutePath());


                    // The authority must match the FileProvider declared for this package. The
                    // read-permission flag added below lets the receiving app open the URI.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName()+".my.package.name.provider", new File(filepath.getAbsolutePath()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Dismiss action reads the snackbar field, which is assigned before the
                    // snackbar is shown, so it closes this snackbar.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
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
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the description is copied; the title is left out.
                    ClipData clip = ClipData.newPlainText("label", factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // clickEnabled is cleared while a tap toggles the like state and set again
                    // once it is done, so every tap acts.
                    if (clickEnabled){
                        clickEnabled = false;
                        // In both branches the record is refilled from factModel before saving, so
                        // a record fetched with other values is overwritten with this fact's
                        // title, description, ids and the current user id. parseInt throws if the
                        // stored user id is not a valid integer.
                        if(technologyModel.isLiked==0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            technologyModel.fact_title = (factModel.fact_title);
                            technologyModel.user_id = (Integer.parseInt(String.valueOf(preferencesHelper.getUserId())));
                            technologyModel.fact_id = (factModel.getId().intValue());
                            technologyModel.fact_des = (factModel.fact_des);
                            technologyModel.isLiked = 1;
                            technologyModel.category_id = (factModel.category_id);

                            technologyDao.update(technologyModel);

                        }else{

                            // Reloads the fact from the arguments before the unlike write, so the
                            // saved fields come from the bundle.
                            if(getArguments()!=null){
                                factModel = (TechnologyDB) getArguments().getSerializable("hack");
                            }

                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            technologyModel.fact_title = (factModel.fact_title);
                            technologyModel.user_id = (Integer.parseInt(String.valueOf(preferencesHelper.getUserId())));
                            technologyModel.fact_id = (factModel.getId().intValue());
                            technologyModel.fact_des = (factModel.fact_des);
                            technologyModel.isLiked = 0;
                            technologyModel.category_id = (factModel.category_id);

                            technologyDao.update(technologyModel);

                        }

                        clickEnabled= true;
                    }else {
                        clickEnabled= true;
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onViewCreated, so the user and the technology DAO are ready
        // before the view is built.
        userDao = DAOFactory.getUserDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get(preferencesHelper.getUserId()+"");

        stringList = new ArrayList<>();
        technologyDao = DAOFactory.getTechnologyDao(getActivity());
    }

    /**
     * Creates the fragment with no arguments; the int and String parameters are not used.
     */
    public static Fragment newInstance(int someInt, final String imagePosition) {
        return new Technology_FragmentOffline();
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /*Screen shot of view.*/
    private Bitmap screenShot(View view) {
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the PNG to a Screenshots folder in the external storage root and returns its File
     * whether or not the write worked, so the caller gets a path even when writing failed.
     */
    private static File saveBitmap(Bitmap bitmap, String image_name) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File myDir = new File(root);
        // mkdirs also creates any missing parent folders; its return value is not checked.
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        File imageFile = new File(myDir, image_name);
        try {
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile;
    }
}
