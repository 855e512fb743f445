/*
 * Two static methods that take a string and do nothing with it.
 */
package tp.ai.utils;

public abstract class NoOpStubs {

    public static void noOp(String arg) {
    }
    public static void noOpTagged(String arg) {
    }
}
