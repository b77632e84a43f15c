package com.seltara.dynasty.whereismycar;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Simple class for providing the necessary dialog UI windows. This is mainly
 * used as a helper and to help facilitate readability when generating the UI
 * for dialogs used in the app.
 */
public class DialogHelper {

    MainActivity activity;
    private Context context;
    /**
     * prefs is static, so each new DialogHelper replaces it for every listener. The listeners read
     * it through the class, not through their own helper.
     */
    static AppPreferences prefs;

    public DialogHelper(Context context, AppPreferences appPref) {
        this.context = context;
        DialogHelper.prefs = appPref;
        // The context must be a MainActivity. Any other Context makes this cast throw
        // ClassCastException.
        activity = (MainActivity) context;
    }

    /**
     * The dialog asking the user to take a picture with their phone
     */
    @SuppressWarnings("deprecation")
    public void showSavePictureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.save_picture_dialog_title));
        builder.setMessage(activity.getString(R.string.save_picture_dialog_message));
        Log.i("blah", "Starting savePictureDialog");
        // Yes sets the take-picture flag and switches to the picture tab. No only clears the
        // show-picture flag.
        builder.setPositiveButton(activity.getString(R.string.save_picture_dialog_positive_message), new PictureSaveClickListener(this));
        builder.setNegativeButton(activity.getString(R.string.save_picture_dialog_negative_message), new PictureHideClickListener(this));
        builder.show();
    }

    /**
     * The dialog asking the user for a note to save with the parking spot
     */
    @SuppressWarnings("deprecation")
    public void showSaveNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.save_note_dialog_title));
        builder.setMessage(activity.getString(R.string.save_note_dialog_message));

        // Create EditText to get user input
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);
        // Only a save button is offered. Closing the dialog any other way saves no note and skips
        // the picture prompt that saving would start.
        builder.setPositiveButton(activity.getString(R.string.save_note_dialog_positive_message), new SaveNoteClickListener(this, input));
        builder.show();
    }

    /**
     * The dialog asking the user to switch on the GPS location service
     */
    @SuppressWarnings("deprecation")
    public void showGpsAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(activity.getString(R.string.gps_alert_dialog_title));
        builder.setMessage(activity.getString(R.string.gps_alert_dialog_message));
        // Yes opens the system location settings. No only closes the dialog.
        builder.setPositiveButton(activity.getString(R.string.gps_alert_dialog_positive_message), new OpenLocationSettingsListener(this));
        builder.setNegativeButton(activity.getString(R.string.gps_alert_dialog_negative_message), new CancelClickListener(this));
        builder.show();
    }

    /**
     * Shows the saved note, or an empty string if none was ever saved. The note view must be in
     * the activity's current layout, or findViewById returns null and setText throws.
     */
    public void showSavedNote() {
        TextView text = (TextView) activity.findViewById(R.id.text_view_note);
        text.setText(activity.getPreferences(Context.MODE_PRIVATE).getString(activity.getString(R.string.saved_note_key), ""));
    }
}
