/*
 * Turns a list of Song objects into list-view rows, one per element, each filled from the
 * adapter_music layout with the title, artist and duration. Callers set the public items list, and
 * the list view drives getCount and getView. Each inflated row keeps its text views in a
 * ViewHolder stored as its tag, so recycled rows are refilled without new lookups.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnotra.galaxy.R;

import app.music.Song;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter extends BaseAdapter {
    public Context context;
    /**
     * Every adapter method reads this list directly, and positions index into it, so a position
     * past its end makes items.get throw.
     */
    public List<Song> items = new ArrayList<>();
    public int page = 0;

    public PlaylistAdapter(Context context){
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is the id, so ids are not stable when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means nothing can be recycled: inflate a row, find its three text views
        // once, and keep them in the tag for later reuse.
        if(view==null){

            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_music, viewGroup, false);
            holder.titleView = view.findViewById(R.id.tv_songname);
            holder.artistView = view.findViewById(R.id.tv_artist);
            holder.timeView = view.findViewById(R.id.tv_time);
            view.setTag(holder);

        }else {
            // A recycled row was created by the branch above, so its tag is this adapter's
            // ViewHolder.
            holder = (ViewHolder) view.getTag();
        }

        holder.titleView.setText(items.get(pos).title);
        holder.artistView.setText(items.get(pos).artist);
        holder.timeView.setText(items.get(pos).duration);

        return view;
    }

    public class ViewHolder{

        public TextView titleView, artistView, timeView;
    }

}
