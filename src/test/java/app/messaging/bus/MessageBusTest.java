/*
 * Unit tests for the message bus. Subscribers registered under a key run in registration order
 * with the dispatched payload, post delivers null, and dispatching to a key with no subscribers
 * does nothing. Subscriptions are static, so each test unregisters what it added. The second test
 * reads the private subscribers map by reflection to confirm that a key disappears once its last
 * action is removed.
 */
package app.messaging.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import tp.ai.common.msg.MsgAction;

public class MessageBusTest {

    @Test
    public void dispatchRunsSubscribersInOrderWithPayloadAndPostSendsNull() {
        List<String> seen = new ArrayList<>();
        MsgAction first = data -> seen.add("first:" + data);
        MsgAction second = data -> seen.add("second:" + data);
        MessageBus.register("T_ORDER", first);
        MessageBus.register("T_ORDER", second);

        MessageBus.dispatch("T_ORDER", 7);
        MessageBus.post("T_ORDER");
        // Dispatching to an unused key must neither throw nor reach the T_ORDER actions.
        MessageBus.dispatch("T_NOBODY", 1);

        assertEquals(Arrays.asList("first:7", "second:7", "first:null", "second:null"), seen);
        MessageBus.unregister("T_ORDER", first);
        MessageBus.unregister("T_ORDER", second);
    }

    @Test
    public void unregisterRemovesTheActionAndDropsAnEmptyQueue() throws Exception {
        List<Object> seen = new ArrayList<>();
        MsgAction kept = seen::add;
        MsgAction removed = data -> seen.add("removed");
        MessageBus.register("T_UNREG", kept);
        MessageBus.register("T_UNREG", removed);

        MessageBus.unregister("T_UNREG", removed);
        MessageBus.dispatch("T_UNREG", "x");
        assertEquals(Arrays.asList((Object) "x"), seen);
        assertTrue(subscribers().containsKey("T_UNREG"));

        MessageBus.unregister("T_UNREG", kept);
        assertFalse(subscribers().containsKey("T_UNREG"));
    }

    private static Map<?, ?> subscribers() throws Exception {
        // The field is looked up by its string name, so renaming the map in MessageBus breaks this
        // helper.
        Field field = MessageBus.class.getDeclaredField("subscribers");
        field.setAccessible(true);
        return (Map<?, ?>) field.get(null);
    }
}
