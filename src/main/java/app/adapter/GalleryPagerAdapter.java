/*
 * Pages through a list of image URLs in a ViewPager, one page per image, each with a
 * "current/total" caption. instantiateItem inflates a page, starts an asynchronous Glide bitmap
 * load into the page's TouchImageview, adds the page to the container and returns the page as its
 * key. isViewFromObject and destroyItem both rely on that key being the page's root view, which
 * they cast to RelativeLayout.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.talneren.R;
import ir.talneren.View.TouchImageview;

import java.util.ArrayList;

public class GalleryPagerAdapter extends PagerAdapter {

    public final ArrayList<String> images;
    /**
     * Fetched again on each instantiateItem call rather than once in the constructor.
     */
    public LayoutInflater inflater;
    public final Context context;

    public GalleryPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view that instantiateItem returned, so comparing identity matches a
        // page with itself. The cast requires the root of row_imageview_gallery to be a
        // RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.row_imageview_gallery, container, false);
        final TouchImageview imageview = viewLayout.findViewById(R.id.gallery_detail_image);
        TextView titleView = viewLayout.findViewById(R.id.gallery_detail_title);

        // The expression is evaluated left to right, so position + 1 is added as a number before
        // the text is joined. With a zero-based position of 0 and five images, the caption reads
        // "1/5".
        titleView.setText(position + 1 + "/" + images.size());
        // The load finishes later; the bitmap reaches the image view only through onResourceReady,
        // so the page first appears with its caption and no image.
        Glide.with(context).asBitmap().load(images.get(position)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageview.setImageBitmap(resource);
            }
        });
        ((ViewPager) container).addView(viewLayout);
        // This view becomes the object that the pager later passes to isViewFromObject and
        // destroyItem.
        return viewLayout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);
    }
}
