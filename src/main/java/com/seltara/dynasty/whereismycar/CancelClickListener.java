/*
 * Serves as the negative button of the GPS alert dialog. Its click handler is empty, so the dialog
 * just closes.
 */
package com.seltara.dynasty.whereismycar;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final DialogHelper dialogs;
    CancelClickListener(DialogHelper dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
};
