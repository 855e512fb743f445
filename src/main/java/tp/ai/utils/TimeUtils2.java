package tp.ai.utils;

public abstract class TimeUtils2 {
    private static long startTime = System.currentTimeMillis();

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static float getElapsedSeconds() {
        // startTime is set when this class is first used, so this counts from then.
        return (System.currentTimeMillis() - startTime) / 1000f;
    }
}
