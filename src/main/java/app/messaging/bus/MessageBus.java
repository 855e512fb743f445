/*
 * Keeps a process-wide map from message type strings to queues of MsgAction subscribers, and calls
 * every subscriber of a type when that type is dispatched. register adds to a type's queue and
 * creates the queue on first use. unregister removes one action and drops a queue once it is
 * empty. Both the map and the queues are concurrent collections, so threads may register,
 * unregister and dispatch at the same time.
 */
package app.messaging.bus;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import tp.ai.common.msg.MsgAction;

public abstract class MessageBus {

    // ====================== Константы =======================

    private static final Map<String, ConcurrentLinkedQueue<MsgAction>> subscribers =
            new ConcurrentHashMap<>();

    // ====================== Публичные методы =======================

    public static void post(String type) {
        MessageBus.dispatch(type, null);
    }

    public static void unregister(String eventType, MsgAction action) {
        Optional.ofNullable(MessageBus.subscribers.get(eventType)).ifPresent(actions -> {
            actions.remove(action);
            if (actions.isEmpty())
                MessageBus.subscribers.remove(eventType);
        });
    }

    // ====================== Методы для работы с очередью сообщений =======================

    public static void register(String type, MsgAction action) {
        ConcurrentLinkedQueue<MsgAction> list =
                Optional.ofNullable(subscribers.get(type))
                        .orElseGet(() -> {
                            ConcurrentLinkedQueue<MsgAction> value = new ConcurrentLinkedQueue<>();
                            // putIfAbsent returns the queue another thread stored first, if there
                            // is one, so both callers add to the same queue.
                            return Optional.ofNullable(MessageBus.subscribers.putIfAbsent(type, value)).orElse(value);
                        });
        list.add(action);
    }

    public static void dispatch(String type, Object data) {
        Optional.ofNullable(subscribers.get(type)).ifPresent(messages -> {
            messages.forEach(action -> action.Invoke(data));
        });
    }
}
