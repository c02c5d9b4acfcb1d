// Stands in for com.bumptech.glide.request.transition.Transition (Glide, served only as an AAR):
// the animation a target may run for a new resource; the Picasso hand-on passes none.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
