/*
 * Inflates one content_main page for each FactModel for a ViewPager, filling in the category
 * title, the fact text, the like and bookmark icons and their counts. Taps on copy, like, bookmark
 * and share go to the ClickInterface given at construction. Like and bookmark taps also pass the
 * icon and count views so the receiver can update them. setGridData swaps the list, and because
 * getItemPosition answers POSITION_NONE, the pages on show are rebuilt from the new data.
 */
package com.evrolor.lifehack.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrolor.lifehack.R;
import com.evrolor.lifehack.model.FactModel;

import java.util.ArrayList;

public class VerticlePagerAdapter extends PagerAdapter
{
    Context context;
    /**
     * Held by reference, not copied. Both the constructor and setGridData replace it with the
     * caller's list.
     */
    ArrayList<FactModel> facts = new ArrayList<>();
    LayoutInflater inflater;
    ClickInterface clickListener;

    /**
     * Suppresses the lint check on the getSystemService cast below.
     */
    @SuppressLint("WrongConstant")
    public VerticlePagerAdapter(Context context, ArrayList<FactModel> facts, ClickInterface clickListener)
    {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.facts = facts;
        this.clickListener = clickListener;
    }

    public void setGridData(ArrayList<FactModel> facts)
    {
        this.facts = facts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE tells the ViewPager that each existing page is stale, so after
        // notifyDataSetChanged it destroys the old views and instantiates them again instead of
        // keeping them.
        return POSITION_NONE;
    }

    @Override
    public int getCount()
    {
        return facts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Relies on instantiateItem returning the inflated root as the key. That root must be a
        // LinearLayout, or this cast throws ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View itemView = inflater.inflate(R.layout.content_main, container, false);

        final TextView hackText = (TextView) itemView.findViewById(R.id.hackText);
        final ImageView copyImg = (ImageView) itemView.findViewById(R.id.copyIMG);
        final ImageView likeBtn = (ImageView) itemView.findViewById(R.id.likeBtn);
        final TextView likeTxt = (TextView) itemView.findViewById(R.id.likeTxt);
        final ImageView bookmarkBtn = (ImageView) itemView.findViewById(R.id.bookmarkBTN);
        final TextView bookmarkTxt = (TextView) itemView.findViewById(R.id.bookmarkText);
        final ImageView shareImg = (ImageView) itemView.findViewById(R.id.shareIMG);
        //Header.
        TextView title = (TextView) itemView.findViewById(R.id.title);
        title.setText(facts.get(position).getCatName());
        //data
        hackText.setText(facts.get(position).getFact());
        //like
        if (facts.get(position).getIsLiked().equals("0"))
        {
            likeBtn.setImageResource(R.drawable.like);
        }
        else if (facts.get(position).getIsLiked().equals("1"))
        {
            likeBtn.setImageResource(R.drawable.likefilled);
        }
        //like Txt
        likeTxt.setText(facts.get(position).getTotalLike());
        //Bookmark
        if (facts.get(position).getIsFavourite().equals("0"))
        {
            bookmarkBtn.setImageResource(R.drawable.star);
        }
        else if (facts.get(position).getIsFavourite().equals("1"))
        {
            bookmarkBtn.setImageResource(R.drawable.starfilled);
        }
        //Bookmark Txt
        bookmarkTxt.setText(facts.get(position).getTotalFav());


//        Copy Image Click Listner
        copyImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // facts is read when the tap happens, so the item comes from whichever list is
                // current at that moment.
                clickListener.onCopyClick(facts.get(position));
            }
        });

//        Like Image Click Listner
        likeBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickListener.onLikeClick(facts.get(position), likeBtn, likeTxt);
            }
        });

//        Bookmark Image Click Listner
        bookmarkBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickListener.onBookmarkClick(facts.get(position), bookmarkBtn, bookmarkTxt);
            }
        });

//        Share Image Click Listner
        shareImg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                clickListener.onShareClick(facts.get(position));
            }
        });

        // PagerAdapter needs the page added to the container here. The same view is returned as
        // the key that is later passed to isViewFromObject and destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the view returned by instantiateItem, which also serves as its key.
        container.removeView((LinearLayout) object);
    }

    /**
     * Each callback receives the tapped FactModel, and the implementer decides what the action
     * does.
     */
    public interface ClickInterface
    {
        void onBookmarkClick(FactModel fact, ImageView bookmarkIcon, TextView bookmarkText);

        void onCopyClick(FactModel fact);

        void onLikeClick(FactModel fact, ImageView likeIcon, TextView liketext);

        void onShareClick(FactModel fact);
    }
}
