/*
 * Shared helpers: a day/month/year date format, a date cut back to midnight, and the no-connection
 * alert builder.
 */
package com.eltetor.racing_3d.racergame.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.eltetor.racing_3d.racergame.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseUtil {
    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared, so use it from a single
     * thread only.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public static Date setTimeToMidnight(Date date) {
        // Rebuilds the date from its year, month and day alone in the default time zone. For
        // example, 5 March 2026 14:30 becomes 5 March 2026 00:00.
        return new Date(date.getYear(), date.getMonth(), date.getDate());
    }

    public static AlertDialog.Builder alertNoConnectionWithApi(Activity activity) {
        // This returns the builder only, so callers must still call show().
        return new AlertDialog.Builder(activity).setMessage(R.string.no_connection);
    }
}
