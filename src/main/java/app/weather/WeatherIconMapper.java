/*
 * Turns a weather code string into a drawable resource id for its icon. After the null check,
 * empty input goes straight to sunny; otherwise the string is parsed as an integer and a switch
 * picks the icon. Several codes share one icon, and any code the switch does not list also shows
 * sunny.
 */
package app.weather;

import android.text.TextUtils;

import com.evvavex.wifi.dialog.R;

import kotlin.jvm.internal.Intrinsics;

public final class WeatherIconMapper {
    // Maps a numeric weather code to its icon; empty and unknown codes fall back to sunny.
    public static final int iconForCode(String code) {
        // A null code throws here, before the empty check can treat it as sunny.
        Intrinsics.checkNotNullParameter(code, "code");
        if (TextUtils.isEmpty(code)) {
            return R.drawable.ic_weather_sunny;
        }
        // Text that is not a plain integer, such as "1.0" or " 1", throws NumberFormatException
        // rather than falling back to sunny.
        int weatherCode = Integer.parseInt(code);
        switch (weatherCode) {
            case 0:
                return R.drawable.ic_weather_sunny;
            case 1:
                return R.drawable.ic_weather_cloudy;
            case 2:
                return R.drawable.ic_weather_overcast;
            case 3:
                return R.drawable.ic_weather_shower;
            case 4:
                return R.drawable.ic_weather_thundershower;
            case 5:
                return R.drawable.ic_weather_thundershowerwithhail;
            // Codes need not be contiguous: 6 and 19 both give sleet, and 8, 22 and 301 all give
            // moderate rain.
            case 6:
            case 19:
                return R.drawable.ic_weather_sleet;
            case 7:
            case 21:
                return R.drawable.ic_weather_lightrain;
            case 8:
            case 22:
            case 301:
                return R.drawable.ic_weather_moderaterain;
            case 9:
            case 10:
            case 11:
            case 12:
            case 23:
            case 24:
            case 25:
                return R.drawable.ic_weather_heavyrain;
            case 13:
            case 14:
            case 26:
                return R.drawable.ic_weather_lightsnow;
            case 15:
            case 27:
            case 302:
                return R.drawable.ic_weather_moderatesnow;
            case 16:
            case 17:
            case 28:
                return R.drawable.ic_weather_heavysnow;
            case 20:
            case 30:
                return R.drawable.ic_weather_dust;
            case 29:
            case 31:
                return R.drawable.ic_weather_sandstorm;
            case 32:
            case 34:
                return R.drawable.ic_weather_densefog;
            case 33:
                return R.drawable.ic_weather_tornado;
            case 53:
            case 54:
            case 55:
            case 56:
                return R.drawable.ic_weather_haze;
            // Code 18 sits with the heavy fog group, away from its numeric neighbours.
            case 18:
            case 35:
            case 49:
            case 57:
            case 58:
                return R.drawable.ic_weather_heavyfog;
            // Unlisted values such as 36, 52 or -1 get the same sunny icon as code 0.
            default:
                return R.drawable.ic_weather_sunny;
        }
    }
}
