/*
 * Shows one fact as a coloured card with a header image picked by its category, and lets the user
 * share, copy or like it. newInstance packs the fact, type and image URL into the arguments
 * bundle, and onViewCreated reads them back, loads the fact's stored like record, fills the views
 * and attaches three click listeners. The like listener toggles the fields of the same loaded
 * record and writes it back through the DAO, so the heart icon and the stored state move together.
 * Sharing captures the window as a PNG on external storage and sends it through a FileProvider
 * content URI.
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
import com.evrolor.lifehack.dao.InventionDao;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.InventionDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class In_FragmentOnline extends Fragment {
    public CardView mCardView;
    private ImageView hackImageView;
    private TextView hackText, readMorebutton, upVotecount;
    private Menu menu;
    private FontIcon shareIcon;
    FontIcon copyIcon, favButton;
    private TextView user_contributedHackStatus;
    private ImageView statusImageIcon;
    private boolean isBookmark = false,isFav=false;
    private LinearLayout firstLayout, secondLayout,firstLayout_stats_ll,bottom_icons_on_cardLayout,shareLayout;
    private LinearLayout included_layout_stats,included_layout_status;
    private FrameLayout shareView;
    ArrayList<String> stringList = null;
    UserModel userModel = new UserModel();
    private Long UPVOTE_LIKE_COUNT;
    TSnackbar snackbar;
    SharedPreferencesHelper prefsHelper;
    private BottomSheetDialog mBottomSheetDialog;
    private AlertDialog alertDialog1;
    private String gid;

    /**
     * Fact shown by this card, read from the "hack" argument; the unlike branch reads it from the
     * arguments again before copying its fields.
     */
    private FactModel factModel;

    FavouritesDB favourite;
    FavouritesDao favouritesDao;

    /**
     * Replaced in onViewCreated by the record loaded for this fact; its isLiked value decides both
     * the icon drawn and which branch a like click takes.
     */
    InventionDB invention=new InventionDB();
    InventionDao inventionDao;

    ArrayList<FactModel> factModels;
    ProgressDialog progressDialog;

    int counter=0;

    String hackType,imgUrl;

    /**
     * clickAllowed is cleared while a like click is being handled and set again once it finishes.
     */
    Boolean notLiked=false,clickAllowed=true;



    public In_FragmentOnline() {
    }

    /**
     * The bundle keys must match the ones onViewCreated reads; the fact travels as a Serializable,
     * and the bundle is set through setArguments.
     */
    public static In_FragmentOnline newInstance(FactModel model, String type, String imgUrl) {
        In_FragmentOnline fragment = new In_FragmentOnline();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hack", model);
        bundle.putString("hackType", type);
        bundle.putString("imgUrl", imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception in these steps ends the rest of the setup and is only printed, so the
        // views and listeners that come after the failing step are left unset.
        try {
            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType=getArguments().getString("hackType");
                imgUrl=getArguments().getString("imgUrl");
            }

            progressDialog = new ProgressDialog(getActivity());
            factModels=new ArrayList<>();

            favouritesDao=DAOFactory.getFavouritesDao(getActivity());
            prefsHelper=new SharedPreferencesHelper(getActivity());
            // Both lookups use the fact id turned into a String, so the favourites and like
            // records are keyed by the same text id.
            favourite=(FavouritesDB) favouritesDao.get(factModel.getId()+"");

            inventionDao=DAOFactory.getInventionDao(getActivity());

            // This object is shared with the like listener below, which changes its fields and
            // saves it back.
            invention=(InventionDB) inventionDao.get(factModel.getId()+"");

            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);

            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favButton = (FontIcon)view.findViewById(R.id.favBtn);
                hackText = (TextView) view.findViewById(R.id.hackText);

            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
           secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);



            // Maximum elevation is the current elevation multiplied by
            // CardAdapter.MAX_ELEVATION_FACTOR.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor throws IllegalArgumentException on text it cannot read, such as an
            // empty colour; the catch below then skips the text, image and listeners.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());


            // Header image is chosen by the fact's category
            if (factModel.getCategoryId().equalsIgnoreCase("17")){
                // Category ids are compared as text: "17" loads the history drawable, and so on
                // through "24" for animals; any other id loads no header image.
                Glide
                        .with(getActivity())
                        .load(R.drawable.history)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("18")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.love)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }  else if (factModel.getCategoryId().equalsIgnoreCase("19")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.invention)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }  else if (factModel.getCategoryId().equalsIgnoreCase("20")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.celebrity)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("21")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.human_body)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            } else if (factModel.getCategoryId().equalsIgnoreCase("22")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.sports)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }  else if (factModel.getCategoryId().equalsIgnoreCase("23")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.science)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }  else if (factModel.getCategoryId().equalsIgnoreCase("24")){
                Glide
                        .with(getActivity())
                        .load(R.drawable.animals)
                        .centerCrop()
                        .crossFade()
                        .into(hackImageView);
            }
            // Lets the image view resize its bounds to keep the drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);
            // Zero means not liked and any other value counts as liked: "d" in white is drawn for
            // not liked, "h" in red for liked.
            if (invention.isLiked == 0) {
                notLiked = true;
                favButton.setText("d");
                favButton.setTextColor(getResources().getColor(R.color.whiteColor));
            } else {
                notLiked = false;
                favButton.setText("h");
                favButton.setTextColor(getResources().getColor(R.color.like_red));
            }


            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getRootView captures the whole window, not only the card, so the image holds
                    // whatever is on screen at the time.
                    Bitmap b = screenShot(mCardView.getRootView());
                    // The name is fixed, so each share writes over the previous image in the same
                    // folder.
                    File file = saveBitmap(b, "mantis_image" + ".png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority string must match a provider the app declares, and the file
                    // must lie under one of that provider's paths, or getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), GlobalVariable.getContext().getPackageName() + ".my.package.name.provider",
                            new File(file.getAbsolutePath()));
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.setType("image/png");
                    // Without this flag the receiving app could not open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "share via"));
                }
            });
            copyIcon.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {

                    // The snackbar is kept in a field so the Dismiss action's listener can reach
                    // the same instance to close it.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content),  "Copied", TSnackbar.LENGTH_LONG)
                            .setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    snackbar.dismiss();

                                }
                            });

                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(getResources().getColor(R.color.affirmation_color));

                    // Looks up the snackbar's message view by id to turn its text white on the
                    // affirmation background.
                    TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    // Only the fact text is copied, not the category name that sharing adds.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });
            favButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every click toggles the like state
                    if (clickAllowed==true) {
                        clickAllowed=false;
                        if (invention.isLiked == 0) {

                            favButton.setText("h");
                            favButton.setTextColor(getResources().getColor(R.color.like_red));
                            invention.fact_title = factModel.getCatName();
                            // The user id is turned into a String and parsed back; a non-numeric
                            // id throws NumberFormatException here, the listener exits with
                            // clickAllowed still false, and the next click only goes through the
                            // else branch.
                            invention.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            invention.fact_id = Integer.valueOf(factModel.getId());
                            invention.fact_des = factModel.getFact();
                            invention.isLiked = 1;
                            // The category text must be numeric, e.g. "19" becomes 19; otherwise
                            // parseInt throws the same way.
                            invention.category_id = Integer.parseInt(factModel.getCategoryId());
                            // Saves the same object the icon state was read from, so the next
                            // click sees isLiked as 1 and takes the unlike branch.
                            inventionDao.update(invention);

                        } else {
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favButton.setText("d");
                            favButton.setTextColor(getResources().getColor(R.color.whiteColor));
                            invention.fact_title = factModel.getCatName();
                            invention.user_id = Integer.parseInt("" + prefsHelper.getUserId());
                            invention.fact_id = Integer.valueOf(factModel.getId());
                            invention.fact_des = factModel.getFact();
                            invention.isLiked = 0;
                            invention.category_id = Integer.parseInt(factModel.getCategoryId());
                            inventionDao.update(invention);

                        }
                        // Set again only after a save that did not throw.
                        clickAllowed=true;
                    }
                    else{
                        // Reached only after a click that threw before clickAllowed was set again.
                        // The choice between like and unlike reads invention.isLiked, not notLiked.
                        clickAllowed=true;
                    }

                }
            });
        }catch (Exception e){
            // Errors are printed only; the fragment stays on screen with whatever setup finished
            // before the throw.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public static Fragment newInstance(int pos, String s) {
        return new In_FragmentOnline();
    }



    /**
     * Gives callers the card view found in onViewCreated; it stays null until that method has run.
     */
    public CardView getmCardView() {
        return mCardView;
    }




    /**
     * The bitmap is the view's current size at 4 bytes per pixel, e.g. 1080×1920 takes about 8.3
     * MB; a view with zero width or height makes createBitmap throw.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private static File saveBitmap(Bitmap bitmap, String filename) {
        File file = null;
        // The folder is "Screenshots" under the external storage root.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists()) {
            // mkdirs also creates any missing parent folders.
            dir.mkdirs();
        }
        file = new File(dir, filename);

        try {
            FileOutputStream fos;
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // On a write error the exception is printed and the File is still returned, so the
            // share code goes on with whatever exists at that path.
            e.printStackTrace();
        }

        // Returns the target path even when nothing was written to it.
        return file;
    }

}
