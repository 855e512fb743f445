package tp.ai.utils;

public abstract class TimeUtils2 {
    private static long startTime;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static float getElapsedSeconds() {
        // startTime is never set here, so this counts from 0.
        return (System.currentTimeMillis() - startTime) / 1000f;
    }
}
