// Stands in for com.bumptech.glide.RequestManager (Glide, served only as an AAR): starts image
// requests for a context.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context).load(url);
    }

    /** Picasso always decodes to a Bitmap, so this is a request like any other. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder(context);
    }
}
