/*
 * String helpers: a null-or-empty check, a bracket test for JSON shape, and an ID generator.
 */
package tp.ai.utils;

import java.util.UUID;

public abstract class StringHelper {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Checks if a string represents a JSON (Object or Array).
     */
    public static boolean isJson(String str) {
        if (isEmpty(str)) {
            return false;
        }
        String json = str.replace("\n", "").replace("\r", "");
        json = json.trim();
        // Only the outer characters are checked, not the content, so "{abc}" passes while "["
        // alone fails.
        return (json.startsWith("{") && json.endsWith("}")) || (json.startsWith("[") && json.endsWith("]"));
    }

    /**
     * Generates a random and unique identifier.
     */
    public static String generateId() {
        String uuid = UUID.randomUUID().toString();
        // Removes the four hyphens from the 36-character UUID, leaving 32 hex digits, then appends
        // the current time in milliseconds in decimal.
        return uuid.substring(0, 8) + uuid.substring(9, 13) + uuid.substring(14, 18) + uuid.substring(19, 23) + uuid.substring(24) + System.currentTimeMillis();
    }

}
