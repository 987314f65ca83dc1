package com.fenreren.btlm.tracking;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TrackingConstants {


    public static final Locale LOCALE_ES_MX = new Locale("Es", "Mx");

    public static final SimpleDateFormat DATE_FORMAT_DAY_MONTH_YEAR = new SimpleDateFormat("dd MMM yyyy", LOCALE_ES_MX);
    public static final SimpleDateFormat DATE_FORMAT_DATETIME = new SimpleDateFormat("dd MMM yyyy - HH:mm", LOCALE_ES_MX);
    public static final SimpleDateFormat DATE_FORMAT_WEEKDAY = new SimpleDateFormat("EEEE", LOCALE_ES_MX);
    public static final SimpleDateFormat DATE_FORMAT_COMPACT = new SimpleDateFormat("dd MM yyyy", LOCALE_ES_MX);
    public static final SimpleDateFormat DATE_FORMAT_SLASHED = new SimpleDateFormat("dd/MM/yyyy", LOCALE_ES_MX);
}
