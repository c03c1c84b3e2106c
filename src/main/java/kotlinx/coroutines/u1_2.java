/*
 * Forwards a name, and for a a count as well, to x1_2.b or v1_2.a.
 */
package kotlinx.coroutines;

public final class u1_2 {
    public static final u0_2 a(int count, String name) {
        return x1_2.b(count, name);
    }

    public static final u0_2 b(String name) {
        return v1_2.a(name);
    }
}
