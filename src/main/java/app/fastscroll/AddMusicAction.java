package app.fastscroll;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.music.library.SongEntry;
import com.pelnotra.galaxy.models.Music;

import java.util.List;

public final class AddMusicAction extends Lambda implements Function2 {
    public final ListConfigurer outer;

    public AddMusicAction(ListConfigurer listConfigurer) {
        super(2);
        outer = listConfigurer;
    }

    public Object invoke(Object obj, Object obj2) {
        d.a.b.g.c receiver = (d.a.b.g.c) obj;
        List<Music> songs = null;
        if (outer.binder.host.isShowingEntry()) {
            SongEntry entry = outer.binder.host.entry;
            if (entry != null) {
                songs = entry.songs;
            }

        } else {
            PlayerViewModel host = outer.binder.host;
            if (host.sortByAlbum.value.booleanValue() && Intrinsics.areEqual(((Music) receiver.getItem()).album, outer.binder.host.currentAlbum)) {
                outer.binder.host.songs = PlayerViewModel.loadSongs(outer.binder.host);
            }


            songs = outer.binder.host.songs;

        }
        PlayerViewModel.getPlayerController(outer.binder.host).play(
                (Music) receiver.getItem(), songs != null ? CollectionsKt.toMutableList(songs) : null,
                outer.binder.host.queueSource);
        return Unit.INSTANCE;
    }
}
