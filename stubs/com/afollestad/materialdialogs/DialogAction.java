// Stand-in for com.afollestad.material-dialogs:core 0.9.x (the served AAR is built on the pre-AndroidX
// support library, which this AndroidX app does not carry): the button a MaterialDialog callback is for.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
