package app.changelog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.WebView;

import com.google.inject.Inject;
import com.telvovio.lite.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * ChangeLog, builds a dialog that shows your app changelog after
 * an upgrade.
 *
 */
public class ChangeLog {

    /**
     * Passed to the Dialog constructor in createDialog; 0 there means the context's default dialog
     * theme.
     */
    private int themeResId;
    /**
     * Records which list tag is open in changelogHtml, so openList and closeList always emit
     * matching open and close tags.
     */
    private ListType listType = ListType.NONE;

    private StringBuffer changelogHtml = null;

    final Context context;

    /**
     * Empty when nothing has been saved under PREFS_VERSION_KEY yet.
     */
    private String lastVersion;
    /**
     * Package-visible so DismissListener can save it; empty when the package lookup fails.
     */
    String appVersion;

    @Inject
    public ChangeLog(final Context context) {
        this(context, PreferenceManager.getDefaultSharedPreferences(context));
    }

    public ChangeLog(final Context context, int themeResId) {
        this(context, PreferenceManager.getDefaultSharedPreferences(context));
        this.themeResId = themeResId;
    }

    /**
     * Reads the last shown version from the given preferences and the current
     * version name from the manifest.
     *
     * @param context     Simple context
     * @param preferences SharedPreferences instance where the last shown version name has been stored.
     */
    private ChangeLog(final Context context, final SharedPreferences preferences) {
        this.context = context;
        // The key must match the one DismissListener writes, or the stored version never catches
        // up and the changelog counts as new on every launch.
        this.lastVersion = preferences.getString("PREFS_VERSION_KEY", ""); //$NON-NLS-1$
        Log.d("ChangeLog", "lastVersion: " + this.lastVersion); //$NON-NLS-1$ //$NON-NLS-2$

        //Get package version
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            appVersion = ""; //$NON-NLS-1$
            Log.e("ChangeLog", "could not get version name from manifest!"); //$NON-NLS-1$ //$NON-NLS-2$
            e.printStackTrace();
        }
        Log.d("ChangeLog", "appVersion: " + appVersion); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @return <code>true</code> if the version of your app differs from the last
     * shown version, <code>false</code> otherwise.
     */
    public final boolean hasVersionChanged() {
        // Exact string match, so "1.0" and "1.0.0" count as different versions.
        return(!lastVersion.equals(appVersion));
    }

    /**
     * @return a Dialog with a full changelog displayed
     */
    public final Dialog createDialog(Context context) {
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.setContentView(R.layout.changelog_popup);
        dialog.setCancelable(true);
        final WebView changelogMessageWebView = (WebView) dialog.findViewById(R.id.changelogMessageWebView);
        // Transparent so the dialog theme's background shows behind the HTML.
        changelogMessageWebView.setBackgroundColor(Color.TRANSPARENT);
        changelogMessageWebView.loadDataWithBaseURL(null, buildChangeLogHtml(true), "text/html", "UTF-8", null);

        // Fetch OK button and set dismiss listener
        dialog.findViewById(R.id.changelogOkButton).setOnClickListener(new DismissListener(this, dialog));
        return dialog;
    }

    /**
     * Converts res/raw/changelog line by line. The first character picks the markup: $ release, %
     * title, _ subtitle, * and # list items, ! paragraph. Any other line is copied as raw HTML.
     */
    private String buildChangeLogHtml(boolean full) {

        // Rebuilt on every call, so repeated dialogs don't accumulate output.
        changelogHtml = new StringBuffer();
        try {
            final InputStream is = context.getResources().openRawResource(R.raw.changelog);
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            final BufferedReader buf = new BufferedReader(new InputStreamReader(is));

            String line = buf.readLine();
            char decoration;
            while (line != null) {
                line = line.trim();
                if(line.length() > 0) {
                    decoration = line.charAt(0);
                } else {
                    // Blank lines map to 0, which falls to the default branch and adds only a
                    // newline.
                    decoration = 0;
                }
                switch (decoration) {
                    case '$': // release
                        closeList();
                        break;
                    case '%': // title
                        closeList();
                        changelogHtml.append("<div class='title'>" + line.substring(1).trim() + "</div>\n");
                        break;
                    case '_': // subtitle
                        closeList();
                        changelogHtml.append("<div class='subtitle'>" + line.substring(1).trim() + "</div>\n");
                        break;
                    case '*': // unordered list
                        // Consecutive items of one type share a single list. A change of type
                        // closes the old list first.
                        openList(ListType.UNORDERED);
                        changelogHtml.append("<li>" + line.substring(1).trim() + "</li>\n");
                        break;
                    case '#': // ordered list
                        openList(ListType.ORDERED);
                        changelogHtml.append("<li>" + line.substring(1).trim() + "</li>\n");
                        break;
                    case '!': // paragraph
                        closeList();
                        changelogHtml.append("<div class='freetext'>" + line.substring(1).trim() + "</div>\n");
                        break;
                    default:
                        closeList();
                        changelogHtml.append(line + "\n");
                }
                // get next line
                line = buf.readLine();
            }
            // Closes a list still open after the last line, so the HTML stays balanced.
            closeList();

            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return changelogHtml.toString();
    }

    private void openList(ListType listType) {
        if(this.listType != listType) {
            closeList();
            if(listType == ListType.ORDERED) {
                changelogHtml.append("<div class='list'><ol>\n");
            } else if(listType == ListType.UNORDERED) {
                changelogHtml.append("<div class='list'><ul>\n");
            }
            this.listType = listType;
        }
    }
    private void closeList() {
        if(this.listType == ListType.ORDERED) {
            changelogHtml.append("</ol></div>\n");
        } else if(this.listType == ListType.UNORDERED) {
            changelogHtml.append("</ul></div>\n");
        }
        // Reset even when no list was open, so closeList is harmless before any non-list line.
        this.listType = ListType.NONE;
    }

    /**
     * Manually set the last app version.
     */
    public final void setLastVersion(final String version) {
        this.lastVersion = version;
    }
}
