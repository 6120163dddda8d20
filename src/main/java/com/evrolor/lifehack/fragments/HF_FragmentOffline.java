/*
 * Displays one fact, passed in as a serialized HF_FactDB under the "hack" argument key, on a card
 * with a fixed background color and a fixed drawable loaded through Glide. onCreate loads the
 * current user through UserDao before any view exists. onViewCreated then reads the fact, looks up
 * its stored favourite and fact rows by id, binds the views and installs three click handlers. The
 * share handler draws the window's root view into a bitmap, writes it as a PNG to external storage
 * and sends it with the fact's title and text through a FileProvider URI. The copy handler puts
 * the description on the clipboard and shows a top snackbar, and the like handler flips the stored
 * row's isLiked between 0 and 1 and writes it back through HF_FactsDao.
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
import com.evrolor.lifehack.dao.HF_FactsDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HF_FactDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class HF_FragmentOffline extends Fragment {

    private LinearLayout bottom_icons_on_cardLayout;
    private ImageView hackImageView;
    private BottomSheetDialog mBottomSheetDialog;
    private TextView hackText;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private TextView user_contributedHackStatus;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private TextView readMorebutton;
    private TextView upVotecount;

    private ImageView statusImageIcon;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout shareLayout;
    private FrameLayout shareView;


    /**
     * Fact shown by this card, taken from the "hack" argument; its id keys the DAO lookups and its
     * title and description feed the share text and the clipboard.
     */
    private HF_FactDB factModel;
    private boolean isBookmark = false;
    private boolean isFav = false;
    FavouritesDB favourite;
    private String gid;
    private AlertDialog alertDialog1;
    ArrayList<String> stringList=null;
    FontIcon favIcon,shareIcon,copyIcon;
    UserModel user=new UserModel();
    String imageUrl;

    ProgressDialog progressDialog;
    FavouritesDao favouritesDao;
    HF_FactsDao factsDao;
    UserDao userDao;
    SharedPreferencesHelper prefsHelper;
    /**
     * Stored fact row whose isLiked value (0 or 1) decides the like glyph and is flipped and
     * written back on each accepted like click; this empty instance is replaced in onViewCreated.
     */
    HF_FactDB likedFact=new HF_FactDB();
    ArrayList<HF_FactDB> factList=new ArrayList<>();
    /**
     * notLiked mirrors isLiked==0 only at view creation and is not updated by later clicks;
     * clickReady gates the like handler.
     */
    Boolean notLiked =false,clickReady=true;
    TSnackbar snackbar;

    private Menu menu;
    private Long UPVOTE_LIKE_COUNT;
    public CardView mCardView;


    /**
     * Stores the fact under the "hack" key, the only key onViewCreated reads it from, and the
     * arguments bundle carries it across fragment recreation.
     */
    public static HF_FragmentOffline newInstance(HF_FactDB fmodel) {

        HF_FragmentOffline fragment = new HF_FragmentOffline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", fmodel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is printed and the remaining steps are skipped, so views
        // bound later in this block may be left without text or listeners.
        try {
            if (getArguments() != null) {
                factModel = (HF_FactDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }
            progressDialog=new ProgressDialog(getActivity());
            favouritesDao= DAOFactory.getFavouritesDao(getActivity());
            prefsHelper=new SharedPreferencesHelper(getActivity());
            factsDao= DAOFactory.getHF_FactsDao(getActivity());
            // Both lookups key by the fact id turned into a string; likedFact has to be non-null
            // here because its isLiked is read a few lines down.
            favourite= (FavouritesDB) favouritesDao.get(factModel.getId()+"");
            likedFact=(HF_FactDB) factsDao.get(factModel.getId()+"");
            hackImageView=(ImageView)view.findViewById(R.id.hackImageView);
            mCardView=(CardView)view.findViewById(R.id.cardView);
            shareIcon=(FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon=(FontIcon)view.findViewById(R.id.copyIMG);
            hackText=(TextView)view.findViewById(R.id.hackText);
            favIcon=(FontIcon)view.findViewById(R.id.favBtn);
            firstLayout=(LinearLayout)view.findViewById(R.id.firstLayout);
            secondLayout=(LinearLayout)view.findViewById(R.id.secondLayout);
            // Reserves shadow room for an elevation up to MAX_ELEVATION_FACTOR times the current
            // one.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));
            hackText.setText(factModel.fact_des);
            Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(hackImageView);
            hackImageView.setAdjustViewBounds(true);
            // isLiked 0 shows glyph "d" in white, and any other value shows "h" in like_red, the
            // same pair the like handler sets.
            if(likedFact.isLiked==0)
            {
                notLiked =true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

            }
            else
            {
                notLiked =false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));
            }
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Captures the whole window through getRootView, not just the card; ARGB_8888
                    // uses 4 bytes per pixel, so a 1080x1920 root view takes 8,294,400 bytes.
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the image written by the
                    // previous one.
                    File filePath=saveBitmap(bitmap,"mantis_image.png");

                    Log.i("chase","filepath: "+filePath.getAbsolutePath());
                    // The authority must match a FileProvider declared with this exact string, and
                    // the file must lie in a path that provider exposes, or getUriForFile throws.
                    Uri uri= FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() +".my.package.name.provider", new File(filePath.getAbsolutePath()));

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT,factModel.fact_title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,factModel.fact_title + "\n\n"+factModel.fact_des);
                    shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
                    shareIntent.setType("image/png");
                    // Lets the app picked in the chooser read the content URI without needing
                    // storage permission of its own.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent,"share via"));

                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {


                    // The Dismiss action reads the snackbar field when tapped, and each copy click
                    // reassigns that field to the newest snackbar.
                    snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG).setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));
                    // Looks up the library's message view by R.id.snackbar_text so the message
                    // text can be recolored.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    // Only the description is copied, whereas the share text also carries the
                    // title.
                    ClipData clip = ClipData.newPlainText("label",factModel.fact_des);
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every click toggles the like
                    if(clickReady)
                    {
                        // The flag is set again once the toggle below is done.
                        clickReady=false;
                        // Both branches copy the same fields from factModel into likedFact and
                        // differ only in the glyph, the color and the isLiked value written.
                        if(likedFact.isLiked==0)
                        {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            likedFact.fact_title=factModel.fact_title;
                            // Turns getUserId's result into text and parses it, so that text has
                            // to be an integer's decimal form or parseInt throws here, outside the
                            // setup try block.
                            likedFact.user_id= Integer.parseInt(prefsHelper.getUserId()+"");
                            likedFact.fact_id=factModel.getId().intValue();
                            likedFact.fact_des=factModel.fact_des;
                            likedFact.isLiked=1;
                            likedFact.category_id=factModel.category_id;
                            factsDao.update(likedFact);

                        }else{
                            if (getArguments() != null) {
                                // Reloads factModel from the arguments before its fields are
                                // copied for the unlike.
                                factModel = (HF_FactDB) getArguments().getSerializable("hack");

                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            likedFact.fact_title=factModel.fact_title;
                            likedFact.user_id= Integer.parseInt(prefsHelper.getUserId()+"");
                            likedFact.fact_id=factModel.getId().intValue();
                            likedFact.fact_des=factModel.fact_des;
                            likedFact.isLiked=0;
                            likedFact.category_id=factModel.category_id;
                            factsDao.update(likedFact);

                        }

                        // Runs right after update returns on the same thread, so a second click
                        // reaches this handler only after the first one has finished.
                        clickReady=true;
                    }
                    else
                        clickReady=true;

                }
            });

        }catch (Exception ce){
            ce.printStackTrace();
        }

    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onViewCreated, so the user is loaded before any view exists;
        // onViewCreated later builds its own SharedPreferencesHelper again.
        userDao= DAOFactory.getUserDao(getActivity());
        prefsHelper=new SharedPreferencesHelper(getActivity());
        user=(UserModel) userDao.get(prefsHelper.getUserId()+"");
        stringList=new ArrayList<>();
    }
    public static Fragment newInstance(int num, String imgUrl) {

        return new HF_FragmentOffline();
    }
    /**
     * Returns null until onViewCreated has bound the card.
     */
    public CardView getmCardView(){
        return mCardView;
    }

    private Bitmap screenShot(View view) {
        // createBitmap throws if the view has not been laid out yet and its width or height is
        // still 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    private static File saveBitmap(Bitmap bm, String fileName){
        // Writes into a Screenshots folder at the root of external storage and creates that folder
        // first if it is missing.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if(!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so the compressor ignores the quality value 90.
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
