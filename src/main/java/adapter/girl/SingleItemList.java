/*
 * Wraps one object in an unmodifiable raw list, used here for transition views.
 */
package adapter.girl;

import java.util.List;

import app.chat.UnmodifiableLists;

public abstract class SingleItemList {
    public static List singletonList(Object item) {
        return UnmodifiableLists.unmodifiableListOf(new Object[]{item});
    }
}
