/*
 * Shows one fact as a card and lets the user like it, share a screenshot of it, or copy its text.
 * A FactModel, a type string and an image URL arrive through the fragment arguments set by the
 * three-argument newInstance. onViewCreated reads them, loads the stored favourites and
 * relationship records for the fact's id, fills the card and wires the three icon listeners. The
 * like listener changes the relationship record it loaded and writes it back through the DAO.
 * Sharing draws the window into a bitmap, saves it as a PNG under external storage and sends it
 * through a FileProvider content URI.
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
import com.evrolor.lifehack.dao.RelationshipDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.RelationshipDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Relationship_FragmentOnline extends Fragment {

    /**
     * Public, and also returned by getmCardView, so callers holding the fragment can reach the
     * card view.
     */
    public CardView mCardView;

    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout shareLayout;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private LinearLayout firstLayout_stats_ll;
    private TextView upVotecount;
    private TextView user_contributedHackStatus;
    private TextView readMorebutton;
    private TextView hackText;
    FavouritesDao favouritesDao;
    FavouritesDB favouritesDb;
    SharedPreferencesHelper preferencesHelper;

    String hackType;
    String imageUrl;
    private FontIcon shareIcon;
    FontIcon copyIcon;
    FontIcon favButton;
    private ImageView statusImageIcon;
    private ImageView hackImageView;
    private FrameLayout shareView;
    private boolean isBookmark = false;
    private boolean isFav = false;

    private FactModel factModel;
    ProgressDialog progressDialog;
    ArrayList<String> items = null;
    ArrayList<FactModel> factModels;
    UserModel userModel = new UserModel();
    RelationshipDao relationshipDao ;
    /**
     * Replaced in onViewCreated by the record the DAO returns for the fact's id, so this empty
     * instance only matters if setup fails before that point.
     */
    RelationshipDB relationshipDb = new RelationshipDB();
    private String gid;
    int counter = 0;
    private Long UPVOTE_LIKE_COUNT ;
    /**
     * Set only while the view is set up, from the stored like state; the like listener checks
     * relationshipDb.isLiked instead.
     */
    Boolean isNotLiked = false;
    private AlertDialog alertDialog1;
    private BottomSheetDialog mBottomSheetDialog;
    private Menu menu;
    TSnackbar snackbar;
    /**
     * Guard flag read and written only inside the like button's listener.
     */
    Boolean canClick = true;

    public Relationship_FragmentOnline() {}

    /**
     * The keys "hack", "hackType" and "imgUrl" must match the ones read back in onViewCreated and
     * in the like listener's unlike branch.
     */
    public static Relationship_FragmentOnline newInstance(FactModel hackModel, String type,String imgUrl) {
        Relationship_FragmentOnline fragment = new Relationship_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hackModel);
        args.putString("hackType", type);
        args.putString("imgUrl", imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup runs inside this try, so any exception is printed and the rest of the steps
        // are skipped. Examples are a null model, an unparseable colour string or a null DAO
        // record. The view then stays without text, image or listeners from that point on.
        try {
            if(getArguments()!=null)
            {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType =  getArguments().getString("hackType");
                imageUrl =  getArguments().getString("imgUrl");
            }
            progressDialog = new ProgressDialog(getActivity());
            factModels = new ArrayList<FactModel>();
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            relationshipDao =  DAOFactory.getRelationshipDao(getActivity());

            // Both lookups key on the fact id turned into a string, for example id 42 becomes
            // "42".
            favouritesDb = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            relationshipDb = (RelationshipDB) relationshipDao.get ( "" + factModel.getId());

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favButton = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // lands in the catch below.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids "1" to "10" each pick a bundled drawable. Any other id leaves the image
            // view without a loaded image, and a null id throws and ends setup.
            if(factModel.getCategoryId().equalsIgnoreCase("1")) {
                Glide.with(getActivity()).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("2")){
                Glide.with(getActivity()).load(R.drawable.brainy).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("3")){
                Glide.with(getActivity()).load(R.drawable.solutions).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("4")){
                Glide.with(getActivity()).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("5")){
                Glide.with(getActivity()).load(R.drawable.technology).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("6")){
                Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("7")){
                Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("8")){
                Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("9")){
                Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().crossFade().into(hackImageView);
            } else if(factModel.getCategoryId().equalsIgnoreCase("10")){
                Glide.with(getActivity()).load(R.drawable.party).centerCrop().crossFade().into(hackImageView);
            }

            hackImageView.setAdjustViewBounds(true);

            // A stored isLiked of 0 shows the outline glyph in white. Any other value shows the
            // filled glyph in red, matching what the like listener sets after each tap.
            if(relationshipDb.isLiked==0)
            {
                isNotLiked = true;
                favButton.setText ("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            }else{
                isNotLiked = false;
                favButton.setText ("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The root view is the whole window hierarchy, so the screenshot holds
                    // everything on screen, not just the card.
                    View rootView = mCardView.getRootView();
                    Bitmap screenshot = screenShot(rootView);
                    // The file name is fixed, so each share overwrites the image saved by the
                    // previous one.
                    File file = saveBitmap(screenshot, "mantis_image.png");
                    {
                        Log.i("chase", "filepath: " + file.getAbsolutePath());
                        File imageFile = new File(file.getAbsolutePath());
                        // The authority is the package name plus a fixed suffix. It has to equal a
                        // provider authority declared for the app, or getUriForFile throws.
                        Uri contentUri = FileProvider.getUriForFile(
                                getActivity(),
                                GlobalVariable.getContext()
                                        .getPackageName() + ".my.package.name.provider", imageFile);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                        share.putExtra(Intent.EXTRA_TEXT, factModel.getCatName()+"\n\n"+factModel.getFact());
                        share.putExtra (Intent.EXTRA_STREAM, contentUri);
                        share.setType("image/png");
                        // Without this flag the receiving app could not open the content URI sent
                        // in EXTRA_STREAM.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(share, "share via"));

                    }
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept in a field so the Dismiss action's listener can reach the same snackbar
                    // and dismiss it.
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
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text is copied, not the category name that sharing adds.
                    ClipData myClip = ClipData.newPlainText("label", factModel.getFact());
                    myClipboard.setPrimaryClip(myClip);
                }
            });

            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // canClick is cleared while a tap is handled and set again once it is done, so
                    // every tap toggles the like.
                    if (canClick) {

                        canClick = false;

                        // The branch follows the stored record, not the glyph on the button, so
                        // the record decides whether this tap likes or unlikes.
                        if (relationshipDb.isLiked == 0) {
                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));

                            relationshipDb.fact_title = factModel.getCatName();
                            // This runs later, outside the try in onViewCreated. A user id that is
                            // not numeric makes parseInt throw here with nothing to catch it.
                            relationshipDb.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                            relationshipDb.fact_id = Integer.valueOf(factModel.getId());
                            relationshipDb.fact_des = factModel.getFact();
                            relationshipDb.isLiked = 1;
                            relationshipDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            // Every field of the record is rewritten before update, so the saved
                            // row carries the current fact details along with the new like state.
                            relationshipDao.update(relationshipDb);
                        } else {

                            // The unlike path reads the model back from the arguments before
                            // copying its fields; the like path uses the field as it stands.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));

                            relationshipDb.fact_title = factModel.getCatName();
                            relationshipDb.user_id = Integer.parseInt(preferencesHelper.getUserId() + "");
                            relationshipDb.fact_id = Integer.valueOf(factModel.getId());
                            relationshipDb.fact_des = factModel.getFact();
                            relationshipDb.isLiked = 0;
                            relationshipDb.category_id = Integer.valueOf(factModel.getCategoryId());
                            relationshipDao.update(relationshipDb);
                        }
                        // Set back before the listener returns, in both branches.
                        canClick =true;
                    } else
                    {
                        canClick =true;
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

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap is sized to the view's current width and height. createBitmap throws if either is
     * 0, for example before layout. ARGB_8888 uses 4 bytes per pixel, so 1080×1920 needs about 8.3
     * MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    /**
     * Ignores both arguments and sets no arguments. factModel then stays null, the first use of it
     * in onViewCreated throws, and the catch leaves the view unset.
     */
    public static Fragment newInstance(int mCurrentPage, String saying) {
        return new Relationship_FragmentOnline();
    }

    /**
     * Writes under a "Screenshots" folder in external storage and returns the File even if writing
     * failed. Callers get a path either way.
     */
    private static File saveBitmap(Bitmap bmp, String filename) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Screenshots";

        File dir = new File(path);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the stream
        // throws and the exception is only printed.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, filename);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }

}
