/*
 * Shows category tiles in a RecyclerView and reports taps back to a listener. onBindViewHolder
 * hands the model at each position to the holder's setData. That method sets the title, tints the
 * card from the model's colour string and picks a drawable by category id. The holder remembers
 * the bound model, so its click handler can pass that model to the CategoryClickInterface given at
 * construction. setGridData swaps the whole list and redraws every row.
 */
package com.evrolor.lifehack.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evrolor.lifehack.R;
import com.evrolor.lifehack.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller's later edits to this list change what binds at each
     * position; getItemCount fails if it is null.
     */
    private List<CategoryModel> categoryList;
    Context context;
    protected CategoryClickInterface clickInterface;
    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row rebinds. It
     * takes an ArrayList, while the constructor accepts any List.
     */
    public void setGridData(ArrayList<CategoryModel> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    public CategoryAdapter(Context context, List<CategoryModel> categoryList, CategoryClickInterface clickInterface) {
        this.categoryList = categoryList;
        this.context = context;
        this.clickInterface = clickInterface;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so this get stays within
        // categoryList.
        CategoryModel item = categoryList.get(position);
        holder.setData(item);

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Holder for one tile; category tracks the model bound most recently, so a click reports the
     * row currently shown, not the one the holder was first made for.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView catTitle;
        public ImageView catImg;
        public LinearLayout mainLL;
        CardView cardBackground;
        CategoryModel category;

        public MyViewHolder(View view) {
            super(view);
            catTitle = (TextView) view.findViewById(R.id.catTitle);
            catImg = (ImageView) view.findViewById(R.id.catImg);
            mainLL = (LinearLayout) view.findViewById(R.id.mainLL);
            cardBackground = (CardView) view.findViewById(R.id.background);
            // Only mainLL gets this listener, so clicks reaching onClick come from that view.
            mainLL.setOnClickListener(this);
        }

        public void setData(CategoryModel item) {
            category = item;
            catTitle.setText(item.getCatName());
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on unrecognised strings, so a bad colour value stops
            // binding here.
            cardBackground.setCardBackgroundColor(Color.parseColor(item.getColor()));

            // Ids are compared as strings, so "1" matches but "01" or " 1" does not. Ids "1" to
            // "24" each select a bundled drawable, an id with no branch loads no image in this
            // call, and a null id throws NullPointerException.
            if(item.getCatId().equals("1")){
                // Glide loads with the adapter's context, centre-crops the image to the ImageView
                // and fades it in.
                Glide.with(context).load(R.drawable.health_and_fitness).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("2")){
                Glide.with(context).load(R.drawable.brainy).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("3")){
                Glide.with(context).load(R.drawable.solutions).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("4")){
                Glide.with(context).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(catImg);
            } else if(item.getCatId().equals("5")){
                Glide.with(context).load(R.drawable.technology).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("6")){
                Glide.with(context).load(R.drawable.life_tips).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("7")){
                Glide.with(context).load(R.drawable.jokes).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("8")){
                Glide.with(context).load(R.drawable.relationship).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("9")){
                Glide.with(context).load(R.drawable.money_saver).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("10")){
                Glide.with(context).load(R.drawable.party).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("11")){
                Glide.with(context).load(R.drawable.womens).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("12")){
                Glide.with(context).load(R.drawable.mens).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("13")){
                Glide.with(context).load(R.drawable.food_and_drinks).centerCrop().crossFade().into(catImg);
            } else if(item.getCatId().equals("14")){
                Glide.with(context).load(R.drawable.health_and_fitness_image).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("15")){
                Glide.with(context).load(R.drawable.tips_and_solutions).centerCrop().crossFade().into(catImg);
            }
            else if(item.getCatId().equals("16")){
                Glide.with(context).load(R.drawable.love_quotes).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("17")){
                Glide.with(context).load(R.drawable.history).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("18")){
                Glide.with(context).load(R.drawable.love).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("19")){
                Glide.with(context).load(R.drawable.invention).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("20")){
                Glide.with(context).load(R.drawable.celebrity).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("21")){
                Glide.with(context).load(R.drawable.human_body).centerCrop().crossFade().into(catImg);
            } else if(item.getCatId().equals("22")){
                Glide.with(context).load(R.drawable.sports).centerCrop().crossFade().into(catImg);
            }else if(item.getCatId().equals("23")){
                Glide.with(context).load(R.drawable.science).centerCrop().crossFade().into(catImg);
            }
            else if(item.getCatId().equals("24")){
                Glide.with(context).load(R.drawable.animals).centerCrop().crossFade().into(catImg);
            }


        }

        @Override
        public void onClick(View view) {

            // Views other than mainLL are ignored; the callback receives the model from the most
            // recent setData.
            if (view.getId() == R.id.mainLL) {
                clickInterface.categoryClick(category);
            }
        }
    }

    /**
     * Callback the host implements to learn which category was tapped; it is called once per click
     * on a row.
     */
    public interface CategoryClickInterface{
        public void categoryClick(CategoryModel catObj);
    }


}
