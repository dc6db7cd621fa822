/*
 * Feeds a banner carousel from a list of drawable resource ids, creating one full-size ImageView
 * per page and setting its image by position. The same list goes to the BannerAdapter base and is
 * also kept in images.
 */
package app.transfer.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BannerImageAdapter extends com.youth.banner.adapter.BannerAdapter<Integer, BannerImageAdapter.BannerViewHolder> {
    List<Integer> images;
    public BannerImageAdapter(List<Integer> data) {
        super(data);
        this.images=data;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT on both axes with FIT_XY stretches each image to fill the banner, whatever
        // its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, Integer data, int position, int size) {
        // The image comes from images at position, not from the data argument the base passes in.
        holder.imageView.setImageResource(images.get(position));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
