package app.fastscroll;

import app.music.Preferences;
import app.music.holders.MusicViewHolder;
import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

public final class SongItemBinder extends x.r.c.k implements x.r.b.q_2 {
    public final SongListConfigurer owner;

    public SongItemBinder(SongListConfigurer songListConfigurer) {
        super(3);
        owner = songListConfigurer;
    }

    public Object a(Object obj, Object obj2, Object obj3) {
        MusicViewHolder receiver = (MusicViewHolder) obj;
        int intValue = ((Number) obj2).intValue();
        Music song = (Music) obj3;
        receiver.title.setText(d.f.a.b.a.Y(song.title, false, false));
        receiver.info.setText(!x.r.c.j.a(Preferences.getInstance().getDisplayMode(), "0") ? d.f.a.b.a.X(song.duration) : song.durationText);
        receiver.details.setText(owner.binder.host.getString(R.string.artist_and_album, song.artist, song.album));
        return x.m.a;
    }
}
