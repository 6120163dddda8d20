/*
 * Shows one relationship fact as a card on an offline screen, with share, copy and like actions.
 * newInstance packs the record and an image URL into the arguments, and onCreate prepares the user
 * and relationship DAOs. onViewCreated unpacks the record, loads the stored favourite and
 * relationship rows by its id, binds the text and icons, and wires the three click listeners.
 * Liking writes the whole relationshipRecord back through relationshipDao.update, flipping isLiked
 * between 0 and 1. Sharing draws the root view into a PNG on external storage and sends it through
 * a FileProvider URI together with the fact's title and text.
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
import com.evrolor.lifehack.dao.RelationshipDao;
import com.evrolor.lifehack.dao.UserDao;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.RelationshipDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Relationship_FragmentOffline extends Fragment{

    private ImageView hackImageView;
    private TextView hackText;
    /**
     * The record passed in through the arguments; it supplies the id, text and title shown and
     * copied.
     */
    private RelationshipDB factModel;
    public CardView mCardView;

    private FontIcon shareIcon;
    FontIcon favIcon, copyIcon;
    private LinearLayout included_layout_status,included_layout_stats;
    private LinearLayout firstLayout, secondLayout, shareLayout,firstLayout_stats_ll,bottom_icons_on_cardLayout;


    private BottomSheetDialog mBottomSheetDialog;

    private ImageView statusImageIcon;
    private TextView readMorebutton, upVotecount, user_contributedHackStatus;
    private Long UPVOTE_LIKE_COUNT;
    private boolean isBookmark = false,isFav = false;

    private Menu menu;
    private FrameLayout shareView;
    private AlertDialog alertDialog1;
    private String gid;
    ArrayList<String> stringList = null;
    SharedPreferencesHelper preferencesHelper;
    UserModel userModel = new UserModel();
    UserDao userDao;
    FavouritesDB favourite;
    FavouritesDao favouritesDao;
    /**
     * Replaced in onViewCreated by the stored row with the same id; its isLiked decides the icon
     * and is the object each like toggle writes back.
     */
    RelationshipDB relationshipRecord = new RelationshipDB();
    RelationshipDao relationshipDao;

    Boolean notLiked = false;
    Boolean canToggle = true;

    ProgressDialog progressDialog;
    TSnackbar snackbar;
    String imageUrl;

    /**
     * The record goes in through putSerializable, so RelationshipDB must be Serializable; the keys
     * "hack" and "imgUrl" are the ones onViewCreated reads back.
     */
    public static Relationship_FragmentOffline newInstance(RelationshipDB hack,String Url) {
        Relationship_FragmentOffline fragment = new Relationship_FragmentOffline();
        Bundle b = new Bundle();
        b.putSerializable("hack", hack);
        b.putString("imgUrl", Url);
        fragment.setArguments(b);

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
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any exception during setup, such as a failed lookup or a missing view, is caught and
        // printed, leaving the card partly bound; the try does not cover the click listeners,
        // which run later.
        try {
            if (getArguments() != null) {

                factModel = (RelationshipDB) getArguments().getSerializable("hack");
                imageUrl = getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            preferencesHelper = new SharedPreferencesHelper(getActivity());
            relationshipDao = DAOFactory.getRelationshipDao(getActivity());

            // The numeric id is concatenated onto "" so the lookup key is its string form, for
            // example id 42 becomes "42".
            favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            relationshipRecord = (RelationshipDB) relationshipDao.get("" + factModel.getId());

            Log.d("factlog", factModel.isLiked + ".." + factModel.fact_des + ".." + factModel.color);
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);

            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            hackText = (TextView) view.findViewById(R.id.hackText);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);

            // The maximum elevation is the current elevation times the adapter's factor, so the
            // card can be raised up to that multiple.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // A fixed colour is used here; the record's color field is only logged above.
            mCardView.setCardBackgroundColor(Color.parseColor("#B21F60"));

            hackText.setText(factModel.fact_des);


            // Loads the bundled drawable, not the imageUrl taken from the arguments.
            Glide.with(getActivity())
                    .load(R.drawable.relationship)
                    .centerCrop()
                    .crossFade()
                    .into(hackImageView);
            //to override the width set by fragmentPagerAdapter , so that the height of the image fits the view

            hackImageView.setAdjustViewBounds(true);

            // isLiked 0 means not liked and shows glyph "d" in white; any other value shows glyph
            // "h" in red, matching the states the like listener sets.
            if (relationshipRecord.isLiked == 0) {

                notLiked = true;
                favIcon.setText("d");
                favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {

                notLiked = false;
                favIcon.setText("h");
                favIcon.setTextColor(getResources().getColor(R.color.like_red));

            }

            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // create bitmap screen capture
                    Bitmap bitmap = screenShot(mCardView.getRootView());
                    // The file name is fixed, so each share overwrites the image from the previous
                    // one.
                    File imagePath = saveBitmap(bitmap, "mantis_image.png");

                    Log.i("chase", "filepath: " + imagePath.getAbsolutePath());

                    // The authority is the package name plus a fixed suffix and must match a
                    // FileProvider declared in the manifest, or getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider", new File(imagePath.getAbsolutePath()));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.fact_title);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.fact_title + "\n\n" + factModel.fact_des);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));



                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //Custom snackbar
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

                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService("clipboard");
                    ClipData clip =
                            ClipData.newPlainText("label",
                                    factModel.fact_des);

                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // canToggle is cleared for the handler's work and set back to true before it
                    // returns.
                    if (canToggle) {
                        canToggle = false;
                        // Going from 0 to 1 copies the fields from factModel and marks the row
                        // liked; the else branch first re-reads factModel from the arguments, then
                        // writes the same fields with isLiked 0.
                        if (relationshipRecord.isLiked == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));
                            relationshipRecord.fact_title = factModel.fact_title;
                            // The stored user id is parsed as an int; a non-numeric value throws
                            // NumberFormatException inside this listener, outside the try in
                            // onViewCreated.
                            relationshipRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            // getId() is narrowed with intValue, so an id beyond the int range
                            // would not be kept intact.
                            relationshipRecord.fact_id = factModel.getId().intValue();
                            relationshipRecord.fact_des = factModel.fact_des;
                            relationshipRecord.isLiked = 1;
                            relationshipRecord.category_id = factModel.category_id;
                            // update rewrites the whole row, so title, text and category are
                            // refreshed from factModel on every toggle.
                            relationshipDao.update(relationshipRecord);

                        } else {
                            if (getArguments() != null) {
                                factModel = (RelationshipDB) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));
                            relationshipRecord.fact_title = factModel.fact_title;
                            relationshipRecord.user_id = Integer.parseInt("" + preferencesHelper.getUserId());
                            relationshipRecord.fact_id =factModel.getId().intValue();
                            relationshipRecord.fact_des = factModel.fact_des;
                            relationshipRecord.isLiked = 0;
                            relationshipRecord.category_id = factModel.category_id;
                            relationshipDao.update(relationshipRecord);

                        }

                        canToggle = true;
                    } else {
                        canToggle = true;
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

        // onCreate runs before onViewCreated, so userDao and userModel are ready once the view is
        // bound; preferencesHelper and relationshipDao are created again in onViewCreated.
        userDao = DAOFactory.getUserDao(getActivity());

        preferencesHelper = new SharedPreferencesHelper(getActivity());
        userModel = (UserModel) userDao.get("" + preferencesHelper.getUserId());
        stringList = new ArrayList<>(); // initialize String List

        relationshipDao = DAOFactory.getRelationshipDao(getActivity());

    }

    /**
     * Returns a fragment with no arguments, so onViewCreated has no record to bind for instances
     * made this way.
     */
    public static Fragment newInstance(int position,String imgUrl ) {
        return new Relationship_FragmentOffline();
    }



    /**
     * Returns the card bound in onViewCreated; it is null before the view has been created.
     */
    public CardView getmCardView() {
        return mCardView;
    }
    private Bitmap screenShot(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // createBitmap throws when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the whole view hierarchy into the bitmap off-screen, including everything on the
        // screen around the card.
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bitmap, String filename) {
        // The file goes in a Screenshots folder at the root of external storage; on platform
        // versions that enforce it, writing there needs the storage permission.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // failure shows up only when the stream is opened.
            dir.mkdirs();
        }
        File file = new File(dir, filename);

        try {
            FileOutputStream outputStream = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file;
    }


}
