package tp.ai.common.msg.impl;

import app.messaging.sender.MessageSender;

/**
 * App pause/resume notice; setState broadcasts this object under MSG_APP_STATE.
 */
public class MsgAppState extends MessageSender {

    public static final String MSG_APP_STATE = "MSG_APP_STATE";

    public enum State {
        PAUSE, RESUME
    }

    public State state;

    public void setState(State state) {
        this.state = state;
        sendMessage(MSG_APP_STATE);
    }
}
