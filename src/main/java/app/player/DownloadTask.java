/*
 * d streams the response body into folder/name in 8 KB chunks and posts the percentage to the
 * progress bar. c hides the bar and reports the saved file. b logs the failure, hides the bar and
 * shows the download button again.
 */
package app.player;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded track to the file name in folder, showing its progress in the player
 * dialog, and tells the user when it is saved or failed.
 */
public class DownloadTask extends d.i.a.a.d.a {
    public final PlayerFragment fragment;
    public final String folder;
    public final String name;

    public DownloadTask(PlayerFragment fragment, String folder, String name) {
        super();
        this.fragment = fragment;
        this.folder = folder;
        this.name = name;
    }

    public Object d(Response response, int i) throws Exception {
        File file = new File(folder, name);
        ResponseBody body = response.body();
        // contentLength is -1 when the size is unknown, and then no progress is posted.
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // For example, 4096 of 16384 bytes gives 25; done * 100 is a long, so large
                    // files do not overflow.
                    final int percent = (int) (done * 100 / total);
                    // post runs the update on the progress bar's UI thread, since this loop can
                    // run off the main thread.
                    fragment.downloadProgress.post(() -> fragment.downloadProgress.setProgress(percent));
                }
            }
        }
        return file;
    }

    public void c(Object object, int i) {
        fragment.downloadProgress.setVisibility(View.GONE);
        // Shows object's string form; for a File this is its path.
        Toast.makeText(fragment.downloadProgress.getContext(), "Saved to " + object, Toast.LENGTH_LONG).show();
    }

    public void b(Call call, Exception e, int i) {
        e.printStackTrace();
        fragment.downloadProgress.setVisibility(View.GONE);
        fragment.downloadButton.setVisibility(View.VISIBLE);
        Toast.makeText(fragment.downloadProgress.getContext(), "Download failed", Toast.LENGTH_LONG).show();
    }
}
