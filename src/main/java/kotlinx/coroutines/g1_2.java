/*
 * Forwards a context and a cancellation cause to h1_2.a without adding any work.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

public final class g1_2 {
    public static final void a(kotlin.coroutines.g_2 context, CancellationException cause) {
        h1_2.a(context, cause);
    }
}
