/*
 * Shows a list of PictureModel images in a RecyclerView, inflating pictures_list_row for each row
 * and loading the image URL with Glide. Each view holder remembers the picture it last bound. A
 * click on its mainLL view passes that picture to the ClickInterface supplied at construction.
 * setGridData swaps in a new list and redraws every row.
 */
package com.evrolor.lifehack.adapter;

import android.content.Context;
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
import com.evrolor.lifehack.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

public class PicturesAdapter extends RecyclerView.Adapter<PicturesAdapter.MyViewHolder> {

    /**
     * Held by reference and not copied, so changes made by the caller show up on the next bind.
     * getItemCount throws if it is null.
     */
    private List<PictureModel> picturesList;
    Context context;

    protected ClickInterface clickListener;

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row rebinds. No
     * per-item change events are sent.
     */
    public void setGridData(ArrayList<PictureModel> picturesList) {
        this.picturesList = picturesList;
        notifyDataSetChanged();
    }

    public PicturesAdapter(Context context, List<PictureModel> picturesList, ClickInterface clickListener) {
        this.picturesList = picturesList;
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Callback for row taps. It receives the PictureModel bound to the tapped row.
     */
    public interface ClickInterface {
        void Click(PictureModel pictures);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pictures_list_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setData(picturesList.get(position));
    }

    @Override
    public int getItemCount() {
        return picturesList.size();
    }


    /**
     * An inner, non-static class, so it can use the adapter's context and clickListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView catTitle;
        public ImageView img;
        public LinearLayout mainLL;
        CardView background;
        PictureModel picture;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            mainLL = view.findViewById(R.id.mainLL);

            background = view.findViewById(R.id.background);

            // Only mainLL gets this listener, so it is the single id that onClick handles.
            mainLL.setOnClickListener(this);
        }


        public void setData(PictureModel picture) {
            // Stores the picture because view holders are reused across positions. Keeping it here
            // lets onClick report the item currently shown in this row.
            this.picture = picture;

            // Glide center-crops the image into img and cross-fades it in once it loads.
            Glide.with(context).load(picture.getImgUrl()).centerCrop().crossFade().into(img);

        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mainLL:
                    clickListener.Click(picture);
                    break;
            }
        }
    }
}
