// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import solution.piece.codelibrary.WallpaperData.FootballUniSingleton;

public class FunctionCollection {

    /** Stored as "true" once the user has answered RateUsDialog. */
    static final String RATE_ANSWERED = "rate_us_answered";

    private final Context context;
    private final SharedPreferences preferences;

    public FunctionCollection(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String SharePrefGetValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void SharePrefSaveValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Shows message as a plain toast; length is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     * A plain toast has no use for style and customize, which the callers pass as they are.
     */
    public static void DisplayCustomizeToast(Context context, String message, int length, int style, boolean customize) {
        Toast.makeText(context, message, length).show();
    }

    public void setWallpaper(Activity activity, Bitmap bitmap) {
        try {
            if (bitmap != null) {
                WallpaperManager.getInstance(activity).setBitmap(bitmap);
                DisplayCustomizeToast(activity, "Wallpaper is set Successfully", 0, 6, true);
                return;
            }
        } catch (IOException ignored) {
        }
        DisplayCustomizeToast(activity, "Failed to set wallpaper", 1, 6, true);
    }

    /** Writes bitmap as a PNG with a time-stamped name into the app's download folder. */
    public void saveImageToInternalStorage(Bitmap bitmap) {
        if (bitmap != null) {
            String name = "Wallpaper_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".png";
            File file = new File(FootballUniSingleton.getInstance(context).GetDownloadFolder(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    DisplayCustomizeToast(context, "Wallpaper saved to " + file.getParent(), 1, 6, true);
                    return;
                }
            } catch (IOException ignored) {
            }
            file.delete();
        }
        DisplayCustomizeToast(context, "Failed to save the wallpaper", 1, 6, true);
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** True until the user has answered RateUsDialog. */
    public boolean DialogRateGet() {
        return !Boolean.parseBoolean(SharePrefGetValue(RATE_ANSWERED, "false"));
    }
}
