/*
 * Shows one fact as a coloured card with a category picture, and lets the user share a screenshot
 * of it, copy its text, or toggle a stored like flag. newInstance packs the fact, type and image
 * URL into the fragment arguments, and onViewCreated reads them back. It then loads the stored
 * brainy record for the fact's id, binds the views and attaches three click listeners. The record
 * loaded there is the state that both the initial icon and the like toggle read, and the toggle
 * writes it back through the DAO. Sharing runs screenShot, then saveBitmap, then a FileProvider
 * URI and a chooser intent.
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
import com.evrolor.lifehack.dao.BrainyDao;
import com.evrolor.lifehack.dao.DAOFactory;
import com.evrolor.lifehack.dao.FavouritesDao;
import com.evrolor.lifehack.model.BrainyDB;
import com.evrolor.lifehack.model.FactModel;
import com.evrolor.lifehack.model.FavouritesDB;
import com.evrolor.lifehack.model.UserModel;
import com.evrolor.lifehack.utils.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Brainy_FragmentOnline extends Fragment {

    /**
     * Public and also returned by getmCardView; it stays null until onViewCreated has bound it.
     */
    public CardView mCardView;

    private ImageView hackImageView;
    private TextView hackText;

    private Menu menu;
    private TextView readMorebutton;
    private ImageView statusImageIcon;
    private TextView user_contributedHackStatus;
    private LinearLayout included_layout_status;
    private LinearLayout included_layout_stats;
    private TextView upVotecount;
    private FrameLayout shareView;
    private LinearLayout firstLayout_stats_ll;
    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout bottom_icons_on_cardLayout;
    private LinearLayout firstLayout;
    private LinearLayout secondLayout;
    private boolean isBookmark = false;
    private boolean isFav = false;
    ArrayList<String> strings = null;
    private LinearLayout shareLayout;
    FontIcon copyIcon;
    FontIcon favIcon;
    private FontIcon shareIcon;
    UserModel userModel = new UserModel();
    BrainyDB brainyRecord = new BrainyDB();
    BrainyDao brainyDao;
    FavouritesDao favouritesDao;
    TSnackbar snackbar;
    SharedPreferencesHelper prefsHelper;
    private FactModel factModel;
    FavouritesDB favourite;
    ArrayList<FactModel> facts;
    int clickCount = 0;
    ProgressDialog progressDialog;

    private AlertDialog alertDialog1;
    private String gid;
    private Long UPVOTE_LIKE_COUNT;
    String hackType, imageUrl;
    /**
     * Holds the stored like state as it was at view creation; the like listener decides from
     * brainyRecord.isLiked, not from this flag.
     */
    Boolean notLiked = false;
    /**
     * The like handler sets this false while it writes and true afterwards; a click that finds it
     * false does nothing except set it back to true.
     */
    Boolean clickEnabled = true;


    /**
     * The fact is stored as a Serializable and the type string through putSerializable;
     * onViewCreated reads the type with getString, which returns the same String value.
     */
    public static Brainy_FragmentOnline newInstance(FactModel hack, String hackType, String imageUrl) {
        Brainy_FragmentOnline fragment = new Brainy_FragmentOnline();
        Bundle args = new Bundle();
        args.putSerializable("hack", hack);
        args.putSerializable("hackType", hackType);
        args.putString("imgUrl", imageUrl);

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; every binding waits for onViewCreated.
        View view = inflater.inflate(R.layout.fragment_text_image, container, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One try covers the whole setup. Any exception, such as a null fact when there are no
        // arguments, a bad colour string or a missing record, is printed and the remaining setup
        // is skipped, so later listeners stay unattached.
        try {

            if (getArguments() != null) {
                factModel = (FactModel) getArguments().getSerializable("hack");
                hackType = getArguments().getString("hackType");
                imageUrl = getArguments().getString("imgUrl");
            }
            facts = new ArrayList<>();
            progressDialog = new ProgressDialog(getActivity());
            favouritesDao = DAOFactory.getFavouritesDao(getActivity());
            prefsHelper = new SharedPreferencesHelper(getActivity());
            // Records are keyed by the fact id turned into a string, so id 42 looks up "42".
            favourite = (FavouritesDB) favouritesDao.get("" + factModel.getId());
            brainyDao = DAOFactory.getBrainyDao(getActivity());
            // Replaces the empty BrainyDB from the field initializer; if no record comes back, the
            // isLiked read below throws and ends setup in the catch.
            brainyRecord = (BrainyDB) brainyDao.get("" + factModel.getId());
            hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
            mCardView = (CardView) view.findViewById(R.id.cardView);
            shareIcon = (FontIcon) view.findViewById(R.id.shareIMG);
            copyIcon = (FontIcon) view.findViewById(R.id.copyIMG);
            favIcon = (FontIcon) view.findViewById(R.id.favBtn);
            hackText = (TextView) view.findViewById(R.id.hackText);
            firstLayout = (LinearLayout) view.findViewById(R.id.firstLayout);
            secondLayout = (LinearLayout) view.findViewById(R.id.secondLayout);
            // Gives the card room to rise above its current elevation by the adapter's shared
            // factor, so it matches the other cards.
            mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
            // Color.parseColor needs a form such as "#RRGGBB" and throws IllegalArgumentException
            // otherwise.
            mCardView.setCardBackgroundColor(Color.parseColor(factModel.getColor()));
            hackText.setText(factModel.getFact());

            // Category ids "1" to "10" each pick a bundled drawable; any other id leaves the image
            // view empty.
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

            } else if (factModel.getCategoryId().equalsIgnoreCase("6")) {
                Glide.with(getActivity()).load(R.drawable.life_tips).centerCrop().crossFade().into(hackImageView);

            } else if (factModel.getCategoryId().equalsIgnoreCase("7")) {
                Glide.with(getActivity()).load(R.drawable.jokes).centerCrop().crossFade().into(hackImageView);

            } else if (factModel.getCategoryId().equalsIgnoreCase("8")) {
                Glide.with(getActivity()).load(R.drawable.relationship).centerCrop().crossFade().into(hackImageView);

            } else if (factModel.getCategoryId().equalsIgnoreCase("9")) {
                Glide.with(getActivity()).load(R.drawable.money_saver).centerCrop().crossFade().into(hackImageView);

            } else if (factModel.getCategoryId().equalsIgnoreCase("10")) {
                Glide.with(getActivity()).load(R.drawable.party).centerCrop().crossFade().into(hackImageView);
            }
            // Lets the image view resize to keep the loaded drawable's aspect ratio.
            hackImageView.setAdjustViewBounds(true);

            // A stored 0 means not liked and shows glyph "d" in white; any other value shows glyph
            // "h" in red. The like listener uses the same pair.
            if (brainyRecord.isLiked.intValue()== 0){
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
                    // Captures the root view of the card's window, so the image holds the whole
                    // visible screen rather than only the card.
                    Bitmap b = screenShot(mCardView.getRootView());//capture screen shot
                    // The file name is fixed, so each share overwrites the image from the previous
                    // share.
                    File file = saveBitmap(b, "mantis_image.png");
                    Log.i("chase", "filepath: " + file.getAbsolutePath());
                    // The authority is the package name plus a fixed suffix; it must match a
                    // provider declared with that authority, or getUriForFile throws.
                    Uri bmpUri = FileProvider.getUriForFile(getActivity(),
                            GlobalVariable.getContext().getPackageName()
                                    + ".my.package.name.provider", new File(file.getAbsolutePath()));
                    Intent shareIntents = new Intent();
                    shareIntents.setAction(Intent.ACTION_SEND);
                    shareIntents.putExtra(Intent.EXTRA_SUBJECT, factModel.getCatName());
                    shareIntents.putExtra(Intent.EXTRA_TEXT, factModel.getCatName() + "\n\n" + factModel.getFact());
                    shareIntents.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntents.setType("image/png");
                    // The receiving app can open the content URI only with this read grant.
                    shareIntents.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntents, "share via"));
                }
            });

            copyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Kept in a field so the Dismiss action's listener can reach the snackbar it
                    // belongs to.
                    snackbar = TSnackbar
                            .make(getActivity().findViewById(android.R.id.content), "Copied", TSnackbar.LENGTH_LONG)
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
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the fact text is copied; the category name is left out.
                    ClipData clip = ClipData.newPlainText("label", factModel.getFact());
                    clipboard.setPrimaryClip(clip);
                }
            });

            favIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This code runs later, outside the try in onViewCreated, so exceptions thrown
                    // here are not caught by it.
                    if (clickEnabled == true) {
                        clickEnabled = false;
                        // Toggles the flag. 0 becomes 1 and the red "h" icon; anything else
                        // becomes 0 and the white "d" icon. Both branches refill the record from
                        // the fact before writing it.
                        if (brainyRecord.isLiked.intValue() == 0) {
                            favIcon.setText("h");
                            favIcon.setTextColor(getResources().getColor(R.color.like_red));

                            brainyRecord.fact_title = factModel.getCatName();
                            // The user id is turned into a string and parsed back, so a stored 7
                            // gives "7" and then 7; a non-numeric value throws
                            // NumberFormatException.
                            brainyRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            brainyRecord.fact_id = Integer.valueOf(factModel.getId());
                            brainyRecord.fact_des = factModel.getFact();
                            brainyRecord.isLiked = 1;
                            brainyRecord.category_id = Integer.valueOf(factModel.getCategoryId());

                            // The record object stays in memory after the update, so the next
                            // click reads the isLiked value just written.
                            brainyDao.update(brainyRecord);

                        } else {


                            // Reads the fact from the arguments again before the unlike is
                            // written.
                            if (getArguments() != null) {
                                factModel = (FactModel) getArguments().getSerializable("hack");
                            }
                            favIcon.setText("d");
                            favIcon.setTextColor(getResources().getColor(R.color.whiteColor));

                            brainyRecord.fact_title = factModel.getCatName();
                            brainyRecord.user_id = Integer.parseInt(prefsHelper.getUserId() + "");
                            brainyRecord.fact_id = Integer.valueOf(factModel.getId());
                            brainyRecord.fact_des = factModel.getFact();
                            brainyRecord.isLiked = 0;
                            brainyRecord.category_id = Integer.valueOf(factModel.getCategoryId());

                            brainyDao.update(brainyRecord);
                        }
                        clickEnabled = true;
                    }else {
                        clickEnabled = true;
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
     * Both parameters are ignored and no arguments are set. A fragment built this way reaches
     * onViewCreated with a null fact, and its setup stops in the catch.
     */
    public static Fragment newInstance(int i, String string) {
        return new Brainy_FragmentOnline();
    }

    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The bitmap takes the view's current size; a view that has not been laid out has width or
     * height 0, which Bitmap.createBitmap rejects. At 4 bytes per ARGB_8888 pixel, a 1080×1920
     * view needs about 8.3 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * The parameter is used as a file name inside the Screenshots folder on external storage; the
     * folder is created first if it does not exist.
     */
    private static File saveBitmap(Bitmap bitmap, String filePath) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, filePath);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so Android ignores the quality value 90 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


}
