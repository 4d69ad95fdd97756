/*
 * Click handler for the changelog dialog's OK button. It dismisses the dialog, stores the owner's
 * current app version under PREFS_VERSION_KEY in the default shared preferences, and then copies
 * that version into the owner's last version, so hasVersionChanged returns false afterwards.
 */
package app.changelog;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class DismissListener implements View.OnClickListener {
    final ChangeLog owner;
	final Dialog dialog;
    
    DismissListener(ChangeLog owner, Dialog dialog) {
    	this.owner = owner;	
		this.dialog = dialog;
	}
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // Save current version name
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.context);
        final SharedPreferences.Editor editor = preferences.edit();

        // Save version
        editor.putString("PREFS_VERSION_KEY", owner.appVersion); //$NON-NLS-1$

        editor.commit();
        owner.setLastVersion(owner.appVersion);
    }
}
