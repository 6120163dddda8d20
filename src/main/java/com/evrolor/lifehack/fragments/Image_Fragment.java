/*
 * Shows one picture inside a card, loaded from the PictureModel passed in the fragment arguments.
 * newInstance serializes the model under "hack". onViewCreated reads it back, scales the card's
 * maximum elevation and starts a Glide load of the model's image URL into the card. screenShot and
 * saveBitmap render a view to a bitmap and write it as a PNG file under external storage.
 */
package com.evrolor.lifehack.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrolor.lifehack.R;
import com.evrolor.lifehack.adapter.CardAdapter;
import com.evrolor.lifehack.model.PictureModel;
import com.evrolor.lifehack.model.UserModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Image_Fragment extends Fragment {
    public CardView mCardView;
    private ImageView hackImageView;
    private TextView hackText;

    private TextView readMorebutton;

    private BottomSheetDialog mBottomSheetDialog;

    private AlertDialog alertDialog1;

    private Menu menu;
    private LinearLayout included_layout_stats;
    private LinearLayout included_layout_status;

    private LinearLayout shareLayout;

    private FrameLayout shareView;
    private ImageView shareIcon;
    private LinearLayout firstLayout, secondLayout;

    private LinearLayout firstLayout_stats_ll;

    private LinearLayout bottom_icons_on_cardLayout;

    private TextView user_contributedHackStatus;

    private TextView upVotecount;

    private String gid;


    private ImageView statusImageIcon;

    private Long UPVOTE_LIKE_COUNT;

    private PictureModel factModel;

    private boolean isBookmark = false, isFav = false;
    ArrayList<String> tagList = null;
    UserModel userModel = new UserModel();


    ProgressDialog progressDialog;

    int counter = 0;
    Boolean isBusy = false;
    Boolean canToggle = true;

    /**
     * The model goes in under "hack", the key onViewCreated reads. PictureModel must be
     * Serializable to be stored this way.
     */
    public static Image_Fragment newInstance(PictureModel pictureModel) {
        Image_Fragment fragment = new Image_Fragment();
        Bundle args = new Bundle();
        args.putSerializable("hack", pictureModel);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_hack, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without the "hack" argument, factModel stays null and the card shows no image.
        if (getArguments() != null) {
            factModel = (PictureModel) getArguments().getSerializable("hack");
        }

        progressDialog = new ProgressDialog(getActivity());

        hackImageView = (ImageView) view.findViewById(R.id.hackImageView);
        mCardView = (CardView) view.findViewById(R.id.cardView);


        // Reserves shadow room for the card at its current elevation times the adapter's factor,
        // so later elevation changes do not shift the layout.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        if (factModel != null)
            Glide.with(getActivity()).load(factModel.getImgUrl()).crossFade().into(hackImageView);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Both parameters are ignored and no arguments are set, so the card created this way shows no
     * image.
     */
    public static Fragment newInstance(int pos, String str) {
        return new Image_Fragment();
    }


    /**
     * Returns null until onViewCreated has run.
     */
    public CardView getmCardView() {
        return mCardView;
    }

    /**
     * The view must already be measured, because a zero width or height makes createBitmap throw.
     * Each pixel takes 4 bytes, so 720 by 1280 needs about 3.7 MB.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Saves into a Screenshots folder under external storage and creates the folder first if
     * needed. The same file name overwrites the earlier file. Write errors are only printed, and
     * the File is returned either way.
     */
    private static File saveBitmap(Bitmap bm, String fileName) {
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        File file = new File(dir, fileName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

}
