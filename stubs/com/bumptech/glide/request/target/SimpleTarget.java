// Stands in for com.bumptech.glide.request.target.SimpleTarget (Glide, served only as an AAR):
// receives a loaded resource.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {
    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
