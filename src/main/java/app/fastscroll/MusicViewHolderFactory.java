/*
 * A shared one-argument Kotlin function that turns a row View into a MusicViewHolder; invoke casts
 * its argument to View, so any other type throws ClassCastException.
 */
package app.fastscroll;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.music.holders.MusicViewHolder;

public final class MusicViewHolderFactory extends Lambda implements Function1 {
    public static final MusicViewHolderFactory INSTANCE = new MusicViewHolderFactory();

    public MusicViewHolderFactory() {
        // 1 is the function's arity: the single View argument.
        super(1);
    }

    public Object invoke(Object obj) {
        return new MusicViewHolder((View) obj);
    }
}
