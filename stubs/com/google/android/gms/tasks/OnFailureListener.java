// Stands in for Play services' OnFailureListener: told the error of a task that failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
