package app.fastscroll;

public final class ListConfigurer extends x.r.c.k implements x.r.b.l {
    public final AdapterSetup binder;

    public ListConfigurer(AdapterSetup adapterSetup) {
        super(1);
        binder = adapterSetup;
    }

    public Object invoke(Object obj) {
        d.a.b.a receiver = (d.a.b.a) obj;
        receiver.b(MusicViewHolderFactory.INSTANCE, new MusicBindAction(this));
        receiver.c(new AddMusicAction(this));
        receiver.a(new ShowDetailsAction(this));
        return x.m.a;
    }
}
