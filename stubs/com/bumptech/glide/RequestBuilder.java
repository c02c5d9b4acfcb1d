// Stands in for com.bumptech.glide.RequestBuilder (Glide, served only as an AAR): one image request,
// run by Picasso into an ImageView or a target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class RequestBuilder {
    private final Context context;
    private String url;
    private int placeholder;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholder = resourceId;
        return this;
    }

    /**
     * Unlike Glide, nothing crops or fits the image by the view's scale type.
     */
    public void into(ImageView view) {
        request().into(view);
    }

    public void into(final SimpleTarget<Bitmap> target) {
        Target picassoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Glide.pendingTargets.remove(this);
                // Glide passes a non-null transition here; this stub passes null.
                target.onResourceReady(bitmap, null);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Glide.pendingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        if (path() != null) {
            Glide.pendingTargets.add(picassoTarget);
        }
        request().into(picassoTarget);
    }

    /** Glide takes an empty address as no image; Picasso would throw on it. */
    private String path() {
        return url == null || url.isEmpty() ? null : url;
    }

    private RequestCreator request() {
        RequestCreator creator = Picasso.with(context).load(path());
        if (placeholder != 0) {
            creator.placeholder(placeholder);
        }
        return creator;
    }
}
