package app.fastscroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.galaxy.R;
import com.pelnotra.galaxy.models.Music;

public final class AdapterSetup extends Lambda implements Function1 {
    public final RecyclerView recyclerView;
    public final PlayerViewModel host;

    public AdapterSetup(RecyclerView recyclerView, PlayerViewModel playerViewModel) {
        super(1);
        this.recyclerView = recyclerView;
        host = playerViewModel;
    }

    public Object invoke(Object obj) {
        d.a.b.b receiver = (d.a.b.b) obj;
        receiver.b(host.dataSource);
        ListConfigurer listConfigurer = new ListConfigurer(this);
        String name = Music.class.getName();
        d.a.b.f.b itemBinder = new d.a.b.f.b(receiver, name);
        listConfigurer.invoke(itemBinder);
        receiver.a(R.layout.generic_item, itemBinder);
        return Unit.INSTANCE;
    }
}
