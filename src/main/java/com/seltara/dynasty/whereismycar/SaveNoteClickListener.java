/*
 * Serves as the save button of the note dialog. It stores the typed text under the saved-note key
 * and shows it in the note view, then opens the save-picture dialog.
 */
package com.seltara.dynasty.whereismycar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

class SaveNoteClickListener implements DialogInterface.OnClickListener {

    final DialogHelper dialogs;
    final EditText noteInput;

    SaveNoteClickListener(DialogHelper dialogs, EditText noteInput) {
        this.dialogs = dialogs;
        this.noteInput = noteInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // User clicked save button
        SharedPreferences.Editor editor = dialogs.activity.getPreferences(Context.MODE_PRIVATE).edit();
        editor.putString(dialogs.activity.getString(R.string.saved_note_key), noteInput.getText().toString());
        // The note is committed before showSavedNote, because that method reads it back from
        // preferences, not from the input.
        editor.commit();
        dialogs.showSavedNote();
        dialogs.showSavePictureDialog();
    }
};
