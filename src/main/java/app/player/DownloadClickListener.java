/*
 * Handles a tap on the download control by showing an interstitial, swapping the download button
 * for a progress view and setting the fragment's downloadStarted flag. It then builds a file name
 * from the fragment's track and sends the track URL, with the WebView default User-Agent as a
 * header, to a DownloadTask that writes into a SoundLoader folder under public Documents.
 */
package app.player;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import app.ads.AdManager;
import app.common.util.strings.FileNameUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadClickListener implements View.OnClickListener {
    public final PlayerFragment fragment;
    public DownloadClickListener(PlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AdManager.showInterstitial();
        fragment.downloadButton.setVisibility(View.GONE);
        fragment.downloadProgress.setVisibility(View.VISIBLE);
        fragment.downloadStarted = true;
        // The name is "title - artist" when the artist is non-empty and the bare title otherwise,
        // e.g. "Song" and "Band" give "Song - Band".
        String name = !TextUtils.isEmpty(fragment.track.artist)
                ? fragment.track.title + " - " + fragment.track.artist
                : fragment.track.title;
        // Names already ending in .mp3, .m4a or .flac keep their ending; any other name is joined
        // with ".mp3" through FileNameUtils.concat.
        if(!(name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".flac")))
            name = FileNameUtils.concat(name, ".mp3");
        final String url = fragment.track.url;
        final String userAgent = WebSettings.getDefaultUserAgent(fragment.getActivity());
        final Map<String, String> headers = new LinkedHashMap<>();
        headers.put("User-Agent", userAgent);
        final d.i.a.a.e.c loader = new d.i.a.a.e.c(new d.i.a.a.e.a(url, null, null, headers, 0));
        // The folder is created here, with any missing parents, before the task is started.
        final String downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/SoundLoader";
        {
            final File file = new File(downloadsFolder);
            if (!file.exists()) file.mkdirs();
        }
        loader.a(new DownloadTask(fragment, downloadsFolder, name));
    }
}
