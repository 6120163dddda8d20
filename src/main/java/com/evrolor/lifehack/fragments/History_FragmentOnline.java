/*
 * Shows one fact from the local history as a coloured card inside a fragment, and lets the user
 * share, copy or like it. newInstance packs the fact and two strings into the argument bundle.
 * onViewCreated unpacks them, loads the matching favourite and history records by fact id, binds
 * the card and registers the three button handlers. The history record is state shared by setup
 * and the like handler: its isLiked value picks the starting icon, and each like tap flips it and
 * writes it back through historyDao. Sharing runs through screenShot and saveBitmap to hand a PNG
 * to another app.
 */
package com.evrolor.lifehack.fragments;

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
import com.evrolor.lifehack.dao.HistoryDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.HistoryDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Most view references and records are filled in onViewCreated, so they stay null until the view
 * exists.
 */
public class History_FragmentOnline extends Fragment {
    private AlertDialog alertDialog1;

    public CardView mCardView;

    private FontIcon shareIcon;
    FontIcon copyIcon,favIcon;
    private TextView hackText;


    FavouritesDB favourite;
    private boolean isBookmark = false;
    private boolean isFav = false;
 
    private TextView user_contributedHackStatus; 
 
    FavouritesDao favouritesDao;
    HistoryDao historyDao; 
    private String gid;
     
   
      
    private TextView readMorebutton,upVotecount; 
     
    private ImageView statusImageIcon,hackImageView;
    private LinearLayout included_layout_stats;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout_stats_ll;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout shareLayout;
    private LinearLayout included_layout_status;
    private FrameLayout shareView;
    TSnackbar snackbar;
    private Menu menu;
    private BottomSheetDialog mBottomSheetDialog;

    ArrayList<String> stringList = null;
    SharedPreferencesHelper prefsHelper;
    ProgressDialog progressDialog;  
    ArrayList<FactModel> factModels;
    private FactModel factModel;
    UserModel userModel = new UserModel();


    HistoryDB history = new HistoryDB();

    int index = 0;
    String hackType,imgUrl;

    /**
     * The system needs a public no-argument constructor to recreate a fragment, so data travels
     * through the arguments set in newInstance instead.
     */
    public History_FragmentOnline() {
        // Required empty public constructor
    }

    /**
     * The fact must be Serializable to go in the bundle under "hack". onViewCreated reads these
     * same three keys, so renaming a key on one side breaks the other.
     */
    public static History_FragmentOnline newInstance(FactModel factModel,String hackType,String imgUrl ) {
        History_FragmentOnline fragment = new History_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack",factModel);
        args.putString("hackType",hackType);
        args.putString("imgUrl",imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        // The view is inflated without attaching it to container, because the fragment manager
        // attaches it; all binding waits for onViewCreated.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View itemView, @Nullable Bundle bundle) {
        super.onViewCreated(itemView, bundle);

        // Any exception in setup, such as a missing fact argument or record, lands in this catch
        // and skips every later step, including listener registration, which leaves a partly bound
        // card. The listener bodies run later and are not covered by this catch.
        try {
            if (getArguments() != null) {
                factModel = (FactModel)getArguments().getSerializable("hack");
                hackType  =  getArguments().getString("hackType");
                imgUrl  =  getArguments().getString("imgUrl");
            }


            progressDialog = new ProgressDialog(getActivity());
            factModels = new ArrayList<FactModel>();

            favouritesDao = DAOFactory.getFavouritesDao(getActivity());

            prefsHelper = new SharedPreferencesHelper(getActivity());

            // Records are looked up by the fact id turned into a string key, so id 42 becomes
            // "42".
            favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());



            historyDao = DAOFactory.getHistoryDao(getActivity());

            // This replaces the empty HistoryDB made at field declaration. Setup and the like
            // handler both read isLiked from the returned record directly, so the lookup must
            // return one.
            history = (HistoryDB) historyDao.get("" + factModel.getId());




            hackImageView               = (ImageView) itemView.findViewById(R.id.hackImageView);

            mCardView                   = (CardView) itemView.findViewById(R.id.cardView);

            shareIcon                   = (FontIcon) itemView.findViewById(R.id.shareIMG);
            copyIcon                    = (FontIcon) itemView.findViewById(R.id.copyIMG);
            favIcon                     = (FontIcon) itemView.findViewById(R.id.favBtn);
            hackText                    = (TextView) itemView.findViewById(R.id.hackText);

            firstLayout                 = (LinearLayout) itemView.findViewById(R.id.firstLayout);
            secondLayout                = (LinearLayout) itemView.findViewById(R.id.secondLayout);

            // Max elevation is the current elevation times the adapter's factor, so the card
            // reserves shadow room for being raised to that height.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // parseColor throws IllegalArgumentException unless the stored colour is a form it
            // accepts, such as "#RRGGBB", and that ends setup through the catch.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids 17 to 24 each pick a bundled drawable. Any other id loads nothing, so
            // the image view keeps what its layout gives it. The match is on the id string, so
            // "017" would not match 17.
            if (factModel.getCategoryId().equalsIgnoreCase("17")){
                Glide.with(getActivity()).load(R.drawable.history).centerCrop().crossFade().into(hackImageView);
            }else if (factModel.getCategoryId().equalsIgnoreCase("18")){
                Glide.with(getActivity()).load(R.drawable.love).centerCrop().crossFade().into(hackImageView);
            }
            else if (factModel.getCategoryId().equalsIgnoreCase("19")){
                Glide.with(getActivity()).load(R.drawable.invention).centerCrop().crossFade().into(hackImageView);
            }
            else if (factModel.getCategoryId().equalsIgnoreCase("20")){
                Glide.with(getActivity()).load(R.drawable.celebrity).centerCrop().crossFade().into(hackImageView);
            }
            else if (factModel.getCategoryId().equalsIgnoreCase("21")){
                Glide.with(getActivity()).load(R.drawable.human_body).centerCrop().crossFade().into(hackImageView);
            }
            else if (factModel.getCategoryId().equalsIgnoreCase("22")){
                Glide.with(getActivity()).load(R.drawable.sports).centerCrop().crossFade().into(hackImageView);
            }
            else if (factModel.getCategoryId().equalsIgnoreCase("23")){
                Glide.with(getActivity()).load(R.drawable.science).centerCrop().crossFade().into(hackImageView);
            }
            else if (factModel.getCategoryId().equalsIgnoreCase("24")){
                Glide.with(getActivity()).load(R.drawable.animals).centerCrop().crossFade().into(hackImageView);
            }


            // The ImageView resizes its bounds to keep the loaded drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);


            // An isLiked of 0 shows the not-liked glyph in white, and any other value shows the
            // liked glyph in red, matching the two branches of the tap handler below.
            if(history.isLiked == 0) {
                wasUnliked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                wasUnliked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));

            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This captures the whole window root, not only the card. The root must
                    // already be laid out, because createBitmap rejects a zero width or height.
                    // Every share overwrites the same file name.
                    File file = saveBitmap(screenShot( mCardView.getRootView()), "mantis_image" + ".png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority must equal one a FileProvider is declared with for this app,
                    // and the file must lie under that provider's configured paths, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(file.getAbsolutePath()));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    intent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/png");
                    // This grants the chosen app temporary read access to the content URI, so it
                    // can open the image without storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "share via"));

                }
            });


            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Dismiss listener reads the snackbar field, and this same statement has
                    // assigned that field by the time the user can tap it.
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
                    // TSnackbar's own text view is found by its id so it can be recoloured;
                    // setActionTextColor only covers the action button.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();


                    // The clipboard gets only the fact text, without the category name that
                    // sharing adds.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip); 
                }
            });


            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A tap that proceeds clears the flag, and sets it again once it is done, so
                    // every tap gets past this gate.
                    if(clickEnabled){
                        clickEnabled  = false;
                    }else{
                        // A tap that arrives with the flag cleared only sets the flag back and
                        // does nothing else. This happens only after an earlier run threw before
                        // reaching the line that reopens the gate.
                        clickEnabled  = true;
                        return;
                    }


                    // The toggle follows the stored value, not the icon, so icon and database
                    // agree as long as each branch updates both.
                    if(history.isLiked == 0) {
                        /**
                         * Not liked yet: mark the fact as liked in the local history DB
                         */
                        favIcon.setText("h");
                        favIcon.setTextColor(getResources().getColor(R.color.like_red));




                        history.fact_title         = factModel.getCatName();
                        // The stored user id is turned into a string and then parsed. A
                        // non-numeric id throws NumberFormatException here, after the icon has
                        // already changed and before update runs.
                        history.user_id            = Integer.parseInt(""+prefsHelper.getUserId());
                        history.fact_id            = Integer.valueOf(factModel.getId());
                        history.fact_des           = factModel.getFact();
                        history.isLiked            = 1;
                        // The category id string must parse as an integer, so "23" becomes 23.
                        history.category_id        = Integer.valueOf(factModel.getCategoryId());

                        // The whole record is written back. history stays the same object, so the
                        // next tap sees isLiked 1 and takes the other branch.
                        historyDao.update(history);


                    } else {
                        /**
                         * Already liked: mark the fact as unliked in the local history DB
                         */
                        if (getArguments() != null) {
                            // The fact is re-read from the same "hack" argument that setup used,
                            // before the record is filled.
                            factModel = (FactModel)getArguments().getSerializable("hack");
                        }

                        favIcon.setText("d");
                        favIcon.setTextColor(getResources().getColor(R.color.whiteColor));


                        history.fact_title         = factModel.getCatName();
                        history.user_id            = Integer.parseInt(""+prefsHelper.getUserId());
                        history.fact_id            = Integer.valueOf(factModel.getId());
                        history.fact_des           = factModel.getFact();
                        // Only isLiked differs from the liked branch; the other fields are
                        // rewritten with the same values.
                        history.isLiked            = 0;
                        history.category_id        = Integer.valueOf(factModel.getCategoryId());

                        historyDao.update(history);
                    }
                    // This reopens the gate for the next tap, and is reached only if nothing above
                    // threw.
                    clickEnabled  = true;
                }
            });


        }catch(Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Both parameters are ignored and no arguments are set, so a fragment made here has no fact.
     * Its setup stops at the first use of factModel and ends in the catch in onViewCreated.
     */
    public static Fragment newInstance(int position ,String hackType) {
        return new History_FragmentOnline();
    }
    /**
     *  Variables
     */



    private Long UPVOTE_LIKE_COUNT;





    Boolean wasUnliked = false;
    /**
     * clickEnabled is the like handler's tap gate. It is true whenever no tap is in progress.
     */
    Boolean clickEnabled = true;





    /**
     * Returns the card bound in onViewCreated, or null before the view has been created.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The view is drawn into a new ARGB_8888 bitmap of its current size, at 4 bytes per pixel, so
     * a 1080 by 1920 view takes about 8.3 million bytes.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }



  

    /**
     * The bitmap is written as a PNG into a Screenshots folder at the root of external storage.
     * PNG is lossless, so the quality value 90 is ignored. On a write failure the stack trace is
     * printed and the File is still returned, so the caller may get the path of a missing or
     * partial file.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // shows up only when the stream opens.
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
