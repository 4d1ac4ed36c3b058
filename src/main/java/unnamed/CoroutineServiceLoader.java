/*
 * Returns fixed one-element iterators of coroutine exception handlers and main dispatcher
 * factories, creating a new provider object on every call. The two static methods share no state
 * and may be called in any order.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

// Supplies fixed service provider lists instead of a ServiceLoader lookup.
public final class CoroutineServiceLoader {

    /**
     * Yields exactly one handler; the list is fixed-size, so the iterator's remove throws
     * UnsupportedOperationException.
     */
    public static Iterator<CoroutineExceptionHandler> loadCoroutineExceptionHandlers() {
        // Any throwable from building the provider, even an Error, becomes a
        // ServiceConfigurationError keeping the original as its cause.
        try {
            return Arrays.asList(
                    new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}
            ).iterator();
        } catch (Throwable e) {throw new ServiceConfigurationError(e.getMessage(), e);}
    }

    /**
     * Same pattern: hasNext is true once, then false.
     */
    public static Iterator<MainDispatcherFactory> loadMainDispatcherFactories() {
        try {
            return Arrays.asList(
                    new MainDispatcherFactory[]{new AndroidDispatcherFactory()}
            ).iterator();
        } catch (Throwable e) {throw new ServiceConfigurationError(e.getMessage(), e);}
    }

}
