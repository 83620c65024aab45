// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary.WallpaperData;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.List;

import solution.piece.codelibrary.ModalClass.ModalClub;
import solution.piece.codelibrary.ModalClass.ModalPopular;

/** What one screen hands to the next: the lists shown and the position that was tapped. */
public class FootballUniSingleton {

    private static FootballUniSingleton instance;

    public static List<ModalClub> club_image_list;
    public static List<ModalPopular> popular_image_list;
    public static int clickedImagePosition;

    /** File names of the bundled wallpapers. */
    public List<String> listImages;

    private final Context context;

    private FootballUniSingleton(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FootballUniSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new FootballUniSingleton(context);
        }
        return instance;
    }

    /** The app's folder under the public pictures folder, made when missing. */
    public String GetDownloadFolder() {
        String appName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
