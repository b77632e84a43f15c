/*
 * Serves as the positive button of the GPS alert dialog. It opens the system location settings
 * screen through the activity held by DialogHelper, so the user can turn GPS on.
 */
package com.seltara.dynasty.whereismycar;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenLocationSettingsListener implements DialogInterface.OnClickListener {

    final DialogHelper dialogs;

    OpenLocationSettingsListener(DialogHelper dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        dialogs.activity.startActivity(intent);
    }
};
