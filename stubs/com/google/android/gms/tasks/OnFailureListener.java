// Stands in for Play Services tasks' OnFailureListener.
package com.google.android.gms.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
