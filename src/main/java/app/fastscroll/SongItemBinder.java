package app.fastscroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.music.Preferences;
import app.music.holders.MusicViewHolder;
import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

public final class SongItemBinder extends Lambda implements Function3 {
    public final ListConfigurer owner;

    public SongItemBinder(ListConfigurer listConfigurer) {
        super(3);
        owner = listConfigurer;
    }

    public Object invoke(Object obj, Object obj2, Object obj3) {
        MusicViewHolder receiver = (MusicViewHolder) obj;
        Music song = (Music) obj3;
        receiver.title.setText(d.f.a.b.a.Y(song.title, false, false));
        receiver.info.setText(!Intrinsics.areEqual(Preferences.getInstance().getDisplayMode(), "0") ? d.f.a.b.a.X(song.duration) : song.durationText);
        receiver.details.setText(owner.binder.host.getString(R.string.artist_and_album, song.artist, song.album));
        return Unit.INSTANCE;
    }
}
