/*
 * One chat message: its content, its kind, whether it came from the other side (isOppo), and flags
 * for sending state; time is stamped when the object is created.
 */
package tp.ai.server.model;

public class ChatInfo {
    public enum Type { Image, Message }

    public String content;
    public Type type;
    public boolean isWaiting;
    public boolean isOppo;
    public boolean isError;
    public long time = System.currentTimeMillis();

    /**
     * A no-arg constructor lets Gson create instances when reading saved chats.
     */
    public ChatInfo() {
    }

    public ChatInfo(String content, Type type, boolean isOppo) {
        this.content = content;
        this.type = type;
        this.isOppo = isOppo;
    }
}
