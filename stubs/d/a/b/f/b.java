/* Stand-in for the recyclical-style DSL's item definition (see d.a.b.b): what one item class is shown and does. */
package d.a.b.f;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class b implements d.a.b.a {
    public final d.a.b.b setup;
    public final String itemClassName;
    public Function1 factory;
    public Function3 binder;
    public Function2 onClick;
    public Function2 onLongClick;

    public b(d.a.b.b setup, String itemClassName) {
        this.setup = setup;
        this.itemClassName = itemClassName;
    }

    @Override
    public void b(Function1 factory, Function3 binder) {
        this.factory = factory;
        this.binder = binder;
    }

    @Override
    public void c(Function2 onClick) {
        this.onClick = onClick;
    }

    @Override
    public void a(Function2 onLongClick) {
        this.onLongClick = onLongClick;
    }
}
