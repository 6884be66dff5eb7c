// Stand-in for Play services Tasks (not served here), used by the Firebase Remote Config stand-in.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
