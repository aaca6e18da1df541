/*
 * Looks up the row's three text views once, when the holder is made, so binding can set them
 * without searching the view tree again. The row layout must contain all three ids.
 */
package app.music.holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.galaxy.R;

/**
 * A row of the music list: title, length and "artist – album".
 */
public class MusicViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView info;
    public final TextView details;

    public MusicViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        info = itemView.findViewById(R.id.info);
        details = itemView.findViewById(R.id.details);
    }
}
