/*
 * Shows one fact as a colored card with a category picture, a like toggle, a copy button and a
 * share button. newInstance packs the FactModel, hack type and image URL into the arguments, and
 * onViewCreated reads them back. onViewCreated then loads the favourites and technology records
 * for the fact's id, fills the card and attaches the click listeners. The technologyDb record is
 * shared by setup and the like listener: setup draws the initial like glyph from it, and each
 * click flips its isLiked flag and writes it back through technologyDao. Sharing draws the window
 * into a PNG, exposes it through FileProvider and sends it with the fact text.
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
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.TechnologyDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Technology_FragmentOnline extends Fragment {


    private BottomSheetDialog mBottomSheetDialog;
    private TextView upVotecount;
    private AlertDialog alertDialog1;
    private TextView user_contributedHackStatus;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout shareLayout;
    private TextView readMorebutton;
    private ImageView statusImageIcon;
    private TextView hackText;
    private ImageView hackImageView;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout bottom_icons_on_cardLayout;
    private FrameLayout shareView;
    private Long UPVOTE_LIKE_COUNT;
    private Menu menu;
    FavouritesDao favouritesDao;
    FontIcon copyIcon;
    TSnackbar snackbar;


    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> stringList = null;
    FontIcon favouriteIcon;
    private FactModel factModel;
    String hackType;
    String imageUrl;
    private String gid;
    private FontIcon shareIcon;

    ProgressDialog progressDialog;
    ArrayList<FactModel> factModels;
    FavouritesDB favouritesDb;

    SharedPreferencesHelper preferencesHelper;
    UserModel userModel = new UserModel();
    TechnologyDao technologyDao;
    /**
     * Replaced in onViewCreated by the record technologyDao returns for the fact id; the like
     * listener changes this same object and passes it to update.
     */
    TechnologyDB technologyDb = new TechnologyDB();

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones onViewCreated reads, or those
     * fields stay null.
     */
    public static Technology_FragmentOnline newInstance(FactModel factModel, String hackType, String imageUrl) {
        Technology_FragmentOnline f = new Technology_FragmentOnline();
        Bundle b = new Bundle();
        b.putSerializable("hack", factModel);
        b.putString("hackType", hackType);
        b.putString("imgUrl", imageUrl);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    int clickCount = 0;

    Boolean isUnliked = false;
    // Cleared while a click of the like icon is handled; every click updates the like state.
    Boolean clickEnabled = true;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception during setup is printed and the remaining steps are skipped. For example,
        // a color string parseColor rejects leaves the text unset and no click listeners attached.
        try{

        // Without arguments factModel stays null, so the getId call below throws and the catch at
        // the end ends setup.
        if (getArguments() != null) {
            factModel = (FactModel) getArguments().getSerializable("hack");
            hackType = getArguments().getString("hackType");
            imageUrl = getArguments().getString("imgUrl");
        }

        progressDialog = new ProgressDialog(getActivity());
        factModels = new ArrayList<>();
        favouritesDao = DAOFactory.getFavouritesDao(getActivity());
        preferencesHelper = new SharedPreferencesHelper(getActivity());

        technologyDao = DAOFactory.getTechnologyDao(getActivity());
        // Both records are looked up by the fact id turned into a string, e.g. id 42 becomes the
        // key "42".
        favouritesDb = (FavouritesDB) favouritesDao.get(factModel.getId() + "");

        technologyDb = (TechnologyDB) technologyDao.get(factModel.getId()+"");

        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView=(CardView)view.findViewById(R.id.cardView);

        shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);

        copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
        favouriteIcon = (FontIcon) view.findViewById(R.id.favBtn);

        hackText = (TextView) view.findViewById(R.id.hackText);

        firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);

        secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

        // The card may rise to its current elevation times CardAdapter.MAX_ELEVATION_FACTOR; with
        // 4dp and a factor of 1.5 that gives 6dp.
        mCardView.setMaxCardElevation(mCardView.getCardElevation()
                * CardAdapter.MAX_ELEVATION_FACTOR);
        // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
        // other strings.
        mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
        hackText.setText(factModel.getFact());

        // Category ids "1" to "10" each pick a bundled drawable; any other id leaves the image
        // view empty. For digit strings equalsIgnoreCase behaves like equals.
        if (factModel.getCategoryId().equalsIgnoreCase("1")) {
            Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("2")) {
            Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("3")) {
            Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("4")) {
            Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("5")) {
            Glide.with(getActivity()).load(R.drawable.technology).centerCrop().crossFade().into(hackImageView);
        }else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
            Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
            Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
            Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().crossFade().into(hackImageView);
        } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
            Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().crossFade().into(hackImageView);
        }else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
            Glide.with(getActivity()).load(R.drawable.party).centerCrop().crossFade().into(hackImageView);
        }

        // Lets the view resize to keep the loaded picture's aspect ratio.
        hackImageView.setAdjustViewBounds(true);

        // Stored isLiked 0 shows glyph "d" in white, and any other value shows "h" in like_red.
        // The like listener sets the same glyph and color pairs, so the two places must change
        // together.
        if(technologyDb.isLiked==0)
        {
            isUnliked=true;
            favouriteIcon.setText("d");
            favouriteIcon.setTextColor(getResources().getColor(R.color.whiteColor));
        }else
        {
            isUnliked=false;
            favouriteIcon.setText("h");
            favouriteIcon.setTextColor(getResources().getColor(R.color.like_red));
        }


        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getRootView is the top of the window's hierarchy, so the whole visible screen is
                // drawn, not only the card. The fixed file name means each share overwrites the
                // previous image.
                File file = saveBitmap(screenShot(mCardView.getRootView()),"mantis_image.png");

                Log.i("chase","filepath: "+file.getAbsolutePath());
                // FileProvider turns the file into a content URI under an authority made of the
                // package name plus a fixed suffix. A provider declared with exactly that
                // authority is required, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(
                        getActivity(),
                        GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                        new File(file.getAbsolutePath()));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,factModel.getCatName());
                shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName()+"\n\n"+factModel.getFact());
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.setType("image/png");
                // Without this flag the receiving app could not open the content URI passed in
                // EXTRA_STREAM.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "share via"));


            }
        });

        copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The snackbar is kept in a field so the Dismiss action's listener can reach it
                // after make returns.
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
                // snackbar_text is the message view inside the TSnackbar layout; it is recolored
                // to stay readable on the affirmation background.
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();

                // Only the fact text goes to the clipboard; "label" is the clip's description, not
                // part of the copied content.
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                clipboard.setPrimaryClip(clip);


            }
        });

        favouriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(clickEnabled)
                {
                    clickEnabled=false;

                    // Branches on the stored flag, flips it and rewrites every field before
                    // update. Example: isLiked 0 switches to "h" in red and stores 1; the next
                    // click sees 1, switches to "d" in white and stores 0.
                    if(technologyDb.isLiked==0)
                    {
                        favouriteIcon.setText("h");
                        favouriteIcon.setTextColor(getResources().getColor(R.color.like_red));
                        technologyDb.fact_title=factModel.getCatName();
                        // The user id is turned into text and parsed back to an int, so a
                        // non-numeric value throws NumberFormatException here.
                        technologyDb.user_id=Integer.parseInt(preferencesHelper.getUserId()+"");
                        technologyDb.fact_id=Integer.valueOf(factModel.getId());
                        technologyDb.fact_des=factModel.getFact();
                        technologyDb.isLiked=1;
                        technologyDb.category_id=Integer.valueOf(factModel.getCategoryId());
                        technologyDao.update(technologyDb);
                    }else
                    {
                        // Reloads the fact from the arguments before its fields are copied into
                        // the record.
                        if (getArguments() != null) {
                            factModel = (FactModel) getArguments().getSerializable("hack");
                        }
                        favouriteIcon.setText("d");
                        favouriteIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                        technologyDb.fact_title=factModel.getCatName();
                        technologyDb.user_id=Integer.parseInt(preferencesHelper.getUserId()+"");
                        technologyDb.fact_id=Integer.valueOf(factModel.getId());
                        technologyDb.fact_des=factModel.getFact();
                        technologyDb.isLiked=0;
                        technologyDb.category_id=Integer.valueOf(factModel.getCategoryId());
                        technologyDao.update(technologyDb);
                    }


                    // Re-enabled in the same call, after the update has run.
                    clickEnabled=true;
                }else
                {
                    clickEnabled=true;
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
    }

    public static Fragment newInstance(int i, String title) {
        return new Technology_FragmentOnline();
    }

    public CardView mCardView;

    /**
     * Returns null until onViewCreated has found the card view.
     */
    public CardView getmCardView() {
        return mCardView;
    }



    /**
     * The bitmap matches the view's current size at four bytes per pixel, e.g. 1080×1920 takes
     * about 8.3 MB. A view that has not been laid out has zero width or height, and createBitmap
     * throws.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bm, String fileName) {
        // Writes to a Screenshots folder at the root of external storage; mkdirs also creates any
        // missing parent folders.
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
            e.printStackTrace();
        }
        return file;
    }
}
