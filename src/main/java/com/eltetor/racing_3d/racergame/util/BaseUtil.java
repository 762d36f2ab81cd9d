package com.eltetor.racing_3d.racergame.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.eltetor.racing_3d.racergame.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BaseUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    public static Date setTimeToMidnight(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static AlertDialog.Builder alertNoConnectionWithApi(Activity activity) {
        return new AlertDialog.Builder(activity).setMessage(R.string.no_connection);
    }
}
