/*
 * Lets subclasses broadcast a message type on MessageBus, passing themselves as the data.
 */
package app.messaging.sender;

import app.messaging.bus.MessageBus;

public abstract class MessageSender {

    protected void sendMessage(String type) {
        MessageBus.dispatch(type, this);
    }
}
