package app.fastscroll;

import android.util.Log;

import app.music.SettingsActions;
import app.music.Song;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchPageCallback extends d.i.a.a.d.a {
    public final SearchableSongFragment fragment;

    public SearchPageCallback(SearchableSongFragment fragment) {
        super();
        this.fragment = fragment;
    }


    public void b(Call call, Exception e, int i) {
        e.printStackTrace();
        fragment.listView.onLoadComplete();
    }

    public void c(Object object, int i) {
        List<Song> songs = (List<Song>) object;
        // Append the next page of songs
        if (songs.size() > 0) {
            fragment.adapter.items.addAll(songs);
            fragment.adapter.page++;
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.listView.onLoadComplete();
    }

    public Object d(Response response, int i)
            throws Exception {
        JSONObject jsonObject = new JSONObject(response.body().string());

        List<Song> songs = new ArrayList<>();
        int status = jsonObject.getInt("status");
        if (status == 1) {
            if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("info")) {
                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("info");
                if (jsonArray != null && jsonArray.length() > 0) {

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject json_data = jsonArray.getJSONObject(j);
                        Song song = new Song();
                        song.title = json_data.getString("songname").replace("<em>", "").replace("</em>", "");
                        song.artist = json_data.getString("singername").replace("<em>", "").replace("</em>", "");
                        song.duration = SettingsActions.formatTime("mm:ss", json_data.getInt("duration") * 1000);
                        song.durationMs = json_data.getInt("duration") * 1000;
                        Log.d("eroro", "lien " + json_data.toString());
                        song.hash = json_data.getString("hash");
                        songs.add(song);
                    }
                }
            }
        }

        return songs;
    }
}
