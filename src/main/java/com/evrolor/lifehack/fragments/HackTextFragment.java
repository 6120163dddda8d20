/*
 * Wraps a single FactModel in a fragment that inflates the same fragment_text_image layout as the
 * online fact card. The FactModel-based newInstance stores the fact under the "hack" argument key,
 * but onViewCreated only calls through to the superclass and reads no arguments. So the inflated
 * layout is shown without any fact text, colour or listeners, and the view fields declared here
 * stay null. getmCardView therefore returns null whatever the lifecycle state.
 */
package com.evrolor.lifehack.fragments;

import android.os.Bundle;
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

import com.evrolor.lifehack.R;
import com.evrolor.lifehack.model.FactModel;

public class HackTextFragment extends Fragment {


    private BottomSheetDialog mBottomSheetDialog;
    private LinearLayout included_layout_stats, included_layout_status, bottom_icons_on_cardLayout;

    private FrameLayout frameLayout_fragment_hackText;
    private LinearLayout firstLayout, secondLayout;
    private int category_position;
    private Menu menu;
    private LinearLayout secondLayout_stats_ll;
    private LinearLayout firstLayout_stats_ll, shareLayout;
    private ImageView categoryImageIcon, statusImageIcon, shareIcon;
    private TextView user_contributedHackStatus;
    private TextView author, upVotecount, hackCategory;
    private TextView hackText, readMorebutton;
    private CardView mCardView;
    private AlertDialog alertDialog1;
    private String gid;
    private FactModel hackModel;
    private Long UPVOTE_LIKE_COUNT;
    private boolean isBookmark = false;
    private boolean isUpvote = false;

    /**
     * Uses the same "hack" argument key as HF_FragmentOnline, so a FactModel stored by either
     * factory can be read the same way.
     */
    public static HackTextFragment newInstance(FactModel factModel) {
        HackTextFragment fragment = new HackTextFragment();
        Bundle args = new Bundle();
        args.putSerializable("hack", factModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns a fragment with no arguments. Both parameters are ignored.
     */
    public static Fragment newInstance(int i, String hackContentText) {
        return new HackTextFragment();
    }

    /**
     * mCardView is never assigned in this class, so this returns null.
     */
    public CardView getmCardView() {
        return mCardView;
    }
}
