// Stand-in for the maker's unpublished helper library (solution.piece.codelibrary), written from
// what this app calls.
package solution.piece.codelibrary.WallpaperData;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import solution.piece.codelibrary.FunctionCollection;

/** Downloads the image at the given URL off the main thread, then saves it as a PNG. */
public class DownloadTask extends AsyncTask<URL, Void, Bitmap> {

    private final Activity activity;

    public DownloadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(URL... urls) {
        if (urls[0] == null) {
            return null;
        }
        try (InputStream in = urls[0].openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** A null bitmap, from a bad URL or a failed download, makes the save tell of the failure. */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        new FunctionCollection(activity).saveImageToInternalStorage(bitmap);
    }
}
