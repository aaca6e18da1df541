package app.fastscroll;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.SongAdapter;
import app.music.PageViewModel;
import app.music.SettingsActions;
import app.music.Song;
import com.pelnotra.galaxy.AutoLoadListView;
import com.pelnotra.galaxy.R;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchableSongFragment extends Fragment {

    public static final int START_PAGE = 0;

    public boolean loaded = false;

    public String keyword;
    public AutoLoadListView listView;
    public SongAdapter adapter;

    public SwipeRefreshLayout refreshLayout;

    public PageViewModel viewModel;

    public final void search(String s) {
        Log.d("eroro", " search" + s);
        refreshLayout.setRefreshing(true);
        StringBuilder builder = new StringBuilder();
        builder.append("http://msearchcdn.kugou.com/api/v3/search/song?showtype=14&highlight=em&pagesize=100&tag_aggr=1&plat=0&sver=5&keyword=");
        builder.append(Uri.encode(s));
        builder.append("&correct=1&api_ver=1&version=9108&page=1&area_code=1&tag=1");
        Log.d("eroro List", builder.toString());

        String url = builder.toString();
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("referer", "http://m.kugou.com/v2/static/html/search.html");

        String userAgent = WebSettings.getDefaultUserAgent(getActivity());
        headers.put("user-agent", userAgent);

        d.i.a.a.e.a searchRequest = new d.i.a.a.e.a(url, null, null, headers, 0);

        new d.i.a.a.e.c(searchRequest).a(new d.i.a.a.d.a() {

            public void b(Call call, Exception e, int i) {
                e.printStackTrace();
                Log.d("eroro", " search er" + e.toString());
                refreshLayout.setRefreshing(false);

                // Clear previous songs in the adapter and reset the page counter
                adapter.page = 1;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
            }

            public void c(Object object, int i) {
                List<Song> songs = (List<Song>) object;

                refreshLayout.setRefreshing(false);

                // Clear previous songs in the adapter and reset the page counter
                adapter.page = 1;
                adapter.items.clear();
                adapter.notifyDataSetChanged();

                adapter.items.addAll(songs);
                adapter.page++;
                adapter.notifyDataSetChanged();
                listView.smoothScrollToPosition(0);

            }

            public Object d(Response response, int i)
                    throws Exception {
                Log.d("eroro", "pres");
                JSONObject jsonObject = new JSONObject(response.body().string());
                List<Song> songs = new ArrayList<>();
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    if (jsonObject.has("data") && jsonObject.getJSONObject("data").has("info")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("info");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Log.d("eroro", "pres1");
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject json_data = jsonArray.getJSONObject(j);
                                Song song = new Song();
                                song.title = json_data.getString("songname").replace("<em>", "").replace("</em>", "");
                                song.artist = json_data.getString("singername").replace("<em>", "").replace("</em>", "");
                                song.duration = SettingsActions.formatTime("mm:ss", json_data.getInt("duration") * 1000);
                                song.durationMs = json_data.getInt("duration") * 1000;
                                song.hash = json_data.getString("hash");
                                String album_id = json_data.getString("album_id");
                                songs.add(song);
                            }
                        }
                    }
                }

                return songs;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflate a simple layout that contains the list
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        refreshLayout = view.findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Send the request to the network third party
                search(keyword);
            }
        });


        // Find the list view
        listView = view.findViewById(R.id.listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                Log.d("lieeen", "3" + adapter.items.get(i).toString());
                // Retrieve the stream url using the song hash

                final Song song = adapter.items.get(i);
                final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("loading");
                progressDialog.show();

                StringBuilder songLink = new StringBuilder();
                songLink.append("http://trackercdn.kugou.com/i/v2/?hash=");
                songLink.append(song.hash);
                songLink.append("&key=");
                // The key is the MD5 of the hash followed by a fixed suffix
                String key = song.hash + "kgcloudv2";
                String hashedKey = null;
                try {
                    hashedKey = SettingsActions.toHex(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")));
                } catch (Exception e) {
                }
                songLink.append(hashedKey);
                songLink.append("&pid=3&behavior=play&cmd=25&version=8990");

                Log.d("eroro", "lien " + songLink.toString());

                String url = songLink.toString();

                String userAgent = WebSettings.getDefaultUserAgent(getActivity());
                Map<String, String> headers = new LinkedHashMap<>();

                headers.put("user-agent", userAgent);

                d.i.a.a.e.a trackRequest = new d.i.a.a.e.a(url, null, null, headers, 0);

                new d.i.a.a.e.c(trackRequest).a(new SongUrlCallback(SearchableSongFragment.this, progressDialog, song));

            }
        });

        listView.setOnLoadListener(new AutoLoadListView.OnLoadListener() {
            public void onLoad() {


                // Send the request to the network third party
                String url = "http://msearchcdn.kugou.com/api/v3/search/song?showtype=14&highlight=em&pagesize=100&tag_aggr=1&plat=0&sver=5&keyword=" + Uri.encode(keyword) + "&correct=1&api_ver=1&version=9108&page=" + adapter.page + "&area_code=1&tag=1";
                Map<String, String> map = new LinkedHashMap<>();
                map.put("referer", "http://m.kugou.com/v2/static/html/search.html");
                map.put("user-agent", WebSettings.getDefaultUserAgent(getActivity()));

                d.i.a.a.e.a searchRequest = new d.i.a.a.e.a(url, null, null, map, 0);

                new d.i.a.a.e.c(searchRequest).a(new SearchPageCallback(SearchableSongFragment.this));
            }
        });
        // Create the adapter to convert the row of data by the position
        // of the item to the visual representation
        adapter = new SongAdapter(getActivity());

        // Set the adapter for the list view
        listView.setAdapter(adapter);
        viewModel.text.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loaded = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(PageViewModel.class);
    }
}
