package t.push.core;

public enum PushType {
    AppExit(1001),
    HelloMorning(1002),
    HelloNight(1003),
    Forground(1004),
    LangPause(1005);

    /**
     * Notification id of this kind of push.
     */
    public final int value;

    PushType(int value) {
        this.value = value;
    }
}
