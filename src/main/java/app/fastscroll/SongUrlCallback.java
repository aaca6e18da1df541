package app.fastscroll;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import app.music.Song;
import app.player.PlayerFragment;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongUrlCallback extends d.i.a.a.d.a
    {
        public final SearchableSongFragment fragment;
        public final ProgressDialog dialog;
        public final Song song;

        public SongUrlCallback(SearchableSongFragment fragment, ProgressDialog progressDialog, Song song)
        {
            super();
            this.fragment = fragment;
            dialog = progressDialog;
            this.song = song;
        }


        public void b(Call call, Exception e, int i) {
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(fragment.getActivity(), "There is no music", Toast.LENGTH_LONG).show();
        }

        public void c(Object object, int i) {
            Song song = (Song)object;
            dialog.dismiss();
            if (!TextUtils.isEmpty(song.url))
            {
                // Once the stream url has been set, show the dialog for the song
                PlayerFragment.newInstance(this.song).show(fragment.getFragmentManager(), "download");
            }
        }

        public Object d(Response response, int i)
                throws Exception {
            JSONObject jsonObject = new JSONObject(response.body().string());
            JSONArray jsonArray = jsonObject.getJSONArray("url");
            if (jsonArray != null && jsonArray.length() > 0) {
                song.url = jsonArray.get(0).toString();
            }
            return song;
        }
    }
