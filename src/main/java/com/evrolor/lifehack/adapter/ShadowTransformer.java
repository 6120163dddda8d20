/*
 * Turns scroll progress into card depth. onPageScrolled gives each nearby card a share from 0 to
 * 1, and lift maps that share to an elevation and, when scaling is on, to a scale. lift reads the
 * card count, the live CardView and the base elevation from the adapter.
 */
package com.evrolor.lifehack.adapter;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Attaches itself to a card pager as its page listener and transformer. While the pages scroll,
 * the card coming into view rises towards MAX_ELEVATION_FACTOR times the base elevation and the
 * one leaving sinks back to it; with scaling on, the cards beside the one in view are drawn
 * smaller, so that the card in view keeps its own size and stays inside its page.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private static final float SCALE_GAIN = 0.1f;

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageTransformer(false, this);
    }

    /**
     * Only the current card is set, at full share, where its scale is 1 either way; the other
     * cards take the new scale at the next scroll callback.
     */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        if (mAdapter.getCount() > 0) {
            lift(mViewPager.getCurrentItem(), 1f);
        }
    }

    /** Sets the card at position to the given share (0 to 1) of its raised elevation and scale. */
    private void lift(int position, float share) {
        if (position < 0 || position >= mAdapter.getCount()) {
            return;
        }
        CardView card = mAdapter.getCardViewAt(position);
        if (card == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        // Example with a base of 2 and F as MAX_ELEVATION_FACTOR: a share of 0.5 gives 2 +
        // 2*(F-1)*0.5, which is halfway between 2 and 2F.
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * share);
        // With scaling on, a share of 0 gives 1 - 0.1 = 0.9, and a share of 0.25 gives 0.925.
        float scale = mScalingEnabled ? 1 - SCALE_GAIN * (1 - share) : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page at the left edge. An offset of 0.3 gives that card a share of 0.7
        // and the next card 0.3. The outer two cards are reset to base so that cards skipped in a
        // fast swipe do not stay raised; neighbours beyond either end are dropped by the bounds
        // check in lift.
        lift(position - 1, 0);
        lift(position, 1 - positionOffset);
        lift(position + 1, positionOffset);
        lift(position + 2, 0);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void transformPage(View page, float position) {
    }
}
