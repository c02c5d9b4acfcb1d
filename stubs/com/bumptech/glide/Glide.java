// Stands in for com.bumptech.glide.Glide (Glide, served only as an AAR): image loading, handed on
// to Picasso.
package com.bumptech.glide;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Glide {
    /** Picasso holds targets weakly; Glide keeps them until their load ends. */
    static final Set<Object> pendingTargets = new HashSet<>();

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
