package app.fastscroll;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.music.menu.MusicMenu;
import com.pelnotra.galaxy.models.Music;

public final class ShowDetailsAction extends Lambda implements Function2 {
    public final ListConfigurer outer;

    public ShowDetailsAction(ListConfigurer listConfigurer) {
        super(2);
        outer = listConfigurer;
    }

    public Object invoke(Object obj, Object obj2) {
        d.a.b.g.c receiver = (d.a.b.g.c) obj;
        int position = ((Number) obj2).intValue();
        FragmentActivity activity = outer.binder.host.requireActivity();
        View view = null;
        RecyclerView.ViewHolder holder = outer.binder.recyclerView.findViewHolderForAdapterPosition(position);
        if ((holder != null ? holder.itemView : null) != null) {
            view = holder.itemView;
        }
        Music item = (Music) receiver.getItem();
        PlayerViewModel host = outer.binder.host;
        MusicMenu.show(activity, view, item, host.queueSource, PlayerViewModel.getPlayerController(host));
        return Unit.INSTANCE;
    }
}
