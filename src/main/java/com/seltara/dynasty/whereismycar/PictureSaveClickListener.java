/*
 * Serves as the positive button of the save-picture dialog. It sets the take-picture flag, then
 * switches the pager to the picture tab.
 */
package com.seltara.dynasty.whereismycar;

import android.content.DialogInterface;

class PictureSaveClickListener implements DialogInterface.OnClickListener {

    final DialogHelper dialogs;

    PictureSaveClickListener(DialogHelper dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        DialogHelper.prefs.enableTakePicture();
        if (dialogs.activity != null) {
            dialogs.activity.showPictureTab();
        }
    }
};
