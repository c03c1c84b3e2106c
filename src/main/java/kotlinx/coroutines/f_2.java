/*
 * Static methods that each pass their arguments unchanged to g_2 or h_2 and return that call's
 * result, adding no logic of their own.
 */
package kotlinx.coroutines;

public final class f_2 {
    public static Object d(kotlin.coroutines.g_2 context, functions.BinaryFunction block, int mask, Object marker) throws InterruptedException {
        return g_2.b(context, block, mask, marker);
    }

    public static final d1_2 a(b0_2 scope, kotlin.coroutines.g_2 context, c0_2 start, functions.BinaryFunction<? super b0_2, ? super kotlin.coroutines.d_2<? super base.EmptyResult>, ? extends Object> block) {
        return h_2.a(scope, context, start, block);
    }

    /**
     * Same as a, plus mask and marker, which go straight through to h_2.b.
     */
    public static d1_2 b(b0_2 scope, kotlin.coroutines.g_2 context, c0_2 start, functions.BinaryFunction block, int mask, Object marker) {
        return h_2.b(scope, context, start, block, mask, marker);
    }

    /**
     * Like d, forwards to g_2 and lets an InterruptedException from that call propagate.
     */
    public static final <T> T c(kotlin.coroutines.g_2 context, functions.BinaryFunction<? super b0_2, ? super kotlin.coroutines.d_2<? super T>, ? extends Object> block) throws InterruptedException {
        return g_2.a(context, block);
    }
}
