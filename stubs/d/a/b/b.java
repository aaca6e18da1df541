/*
 * Stand-in for a small recyclical-style RecyclerView DSL that no registry serves. setup(recyclerView,
 * block) runs block on a new b, where b(list) names the items and a(layout, item) each item class's
 * row; then the RecyclerView gets a vertical LinearLayoutManager and an adapter over the list. A
 * change of the list is shown once the adapter is notified.
 */
package d.a.b;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class b {
    public List<?> items;
    public final List<Integer> layouts = new ArrayList<>();
    public final List<d.a.b.f.b> definitions = new ArrayList<>();

    public void b(List<?> items) {
        this.items = items;
    }

    public void a(int layout, d.a.b.f.b item) {
        layouts.add(layout);
        definitions.add(item);
    }

    public static void setup(RecyclerView recyclerView, Function1<b, ?> block) {
        final b setup = new b();
        block.invoke(setup);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return setup.items.size();
            }

            @Override
            public int getItemViewType(int position) {
                for (int type = 0; type < setup.definitions.size(); type++) {
                    if (setup.definitions.get(type).itemClassName.equals(setup.items.get(position).getClass().getName())) return type;
                }
                throw new IllegalStateException("no item definition for " + setup.items.get(position).getClass());
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View view = LayoutInflater.from(parent.getContext()).inflate(setup.layouts.get(type), parent, false);
                return (RecyclerView.ViewHolder) setup.definitions.get(type).factory.invoke(view);
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                final d.a.b.f.b definition = setup.definitions.get(holder.getItemViewType());
                final Object item = setup.items.get(position);
                definition.binder.invoke(holder, position, item);
                holder.itemView.setOnClickListener(v -> {
                    if (definition.onClick != null) definition.onClick.invoke(new d.a.b.g.c(item), holder.getAdapterPosition());
                });
                holder.itemView.setOnLongClickListener(v -> {
                    if (definition.onLongClick == null) return false;
                    definition.onLongClick.invoke(new d.a.b.g.c(item), holder.getAdapterPosition());
                    return true;
                });
            }
        });
    }
}
