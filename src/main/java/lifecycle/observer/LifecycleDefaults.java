/*
 * Supplies a static, empty body for each of the six DefaultLifecycleObserver callbacks. The
 * observer is passed explicitly as the first argument in place of a receiver, so these methods can
 * stand in for the callbacks.
 */
package lifecycle.observer;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Empty default bodies of the {@link DefaultLifecycleObserver} callbacks.
 */
public final class LifecycleDefaults
{
    /**
     * Every method here ignores both arguments and returns at once, so calling any of them leaves
     * the observer and owner untouched.
     */
    public static void $default$onCreate(@NonNull final DefaultLifecycleObserver observer, final LifecycleOwner owner) {
    }
    
    public static void $default$onStart(@NonNull final DefaultLifecycleObserver observer, final LifecycleOwner owner) {
    }
    
    public static void $default$onResume(@NonNull final DefaultLifecycleObserver observer, final LifecycleOwner owner) {
    }
    
    public static void $default$onPause(@NonNull final DefaultLifecycleObserver observer, final LifecycleOwner owner) {
    }
    
    public static void $default$onStop(@NonNull final DefaultLifecycleObserver observer, final LifecycleOwner owner) {
    }
    
    public static void $default$onDestroy(@NonNull final DefaultLifecycleObserver observer, final LifecycleOwner owner) {
    }
}
