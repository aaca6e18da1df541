/*
 * Holds the views of a player info panel: album image, artist text, file name and size texts, a
 * file info row, a progress seek bar and current and total time texts. The root is a LinearLayout
 * that getRoot returns as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView albumImage;
    @NonNull
    public final LinearLayout fileInfo;
    @NonNull
    public final TextView fileName;
    @NonNull
    public final TextView fileSize;
    @NonNull
    public final SeekBar progressSeek;
    @NonNull
    public final TextView nowTimeText;
    @NonNull
    public final TextView totalTimeText;
    @NonNull
    public final TextView artistText;

    public PlayerControlsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView artistText,
            @NonNull ImageView albumImage,
            @NonNull TextView fileName,
            @NonNull LinearLayout fileInfo,
            @NonNull TextView fileSize,
            @NonNull TextView nowTimeText,
            @NonNull SeekBar progressSeek,
            @NonNull TextView totalTimeText
    ) {
        // The call passes five TextViews (artist, file name, file size, current time, total time)
        // and two LinearLayouts. Because of this, a swapped argument still compiles, and the
        // parameter order differs from the field order, so callers should follow the parameter
        // list rather than the fields.
        this.rootLayout = rootLayout;
        this.albumImage = albumImage;
        this.fileInfo = fileInfo;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.progressSeek = progressSeek;
        this.nowTimeText = nowTimeText;
        this.totalTimeText = totalTimeText;
        this.artistText = artistText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
