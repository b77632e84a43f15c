/*
 * Serves as the negative button of the save-picture dialog. It clears the show-picture preference
 * through the static AppPreferences that DialogHelper shares.
 */
package com.seltara.dynasty.whereismycar;

import android.content.DialogInterface;

class PictureHideClickListener implements DialogInterface.OnClickListener {

    final DialogHelper dialogs;

    PictureHideClickListener(DialogHelper dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        DialogHelper.prefs.disableShowPicture();
        // User clicked Cancel button
    }
};
