package tp.ai.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to store various singleton objects. If an object is a
 * singleton, it should be created through the getInstance() method in order
 * to ensure it actually is.
 */
public abstract class Singleton {
    private static Map<Class<? extends Singleton>, Singleton> INSTANCES_MAP =
            new HashMap<Class<? extends Singleton>, Singleton>();

    /**
     * Get the instance of the given singleton.
     */
    protected synchronized static <E extends Singleton>
    Singleton getInstance(Class<E> clazz) {
        if (INSTANCES_MAP.containsKey(clazz)) {
            return INSTANCES_MAP.get(clazz);
        } else {
            Singleton obj = null;
            try {
                obj = clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e);
            }
            INSTANCES_MAP.put(clazz, obj);
            return obj;
        }
    }

}
