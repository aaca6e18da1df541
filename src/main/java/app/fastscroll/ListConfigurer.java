package app.fastscroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListConfigurer extends Lambda implements Function1 {
    public final AdapterSetup binder;

    public ListConfigurer(AdapterSetup adapterSetup) {
        super(1);
        binder = adapterSetup;
    }

    public Object invoke(Object obj) {
        d.a.b.a receiver = (d.a.b.a) obj;
        receiver.b(MusicViewHolderFactory.INSTANCE, new SongItemBinder(this));
        receiver.c(new AddMusicAction(this));
        receiver.a(new ShowDetailsAction(this));
        return Unit.INSTANCE;
    }
}
