/*
 * Checks that RandomUtils.randomInt(1, 6) stays in the half-open range 1 to 5 and, over 500 draws,
 * hits all five values.
 */
package tp.ai.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class RandomUtilsTest {

    @Test
    public void randomIntFromANonzeroStartGivesEachValueBelowTheEnd() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            int value = RandomUtils.randomInt(1, 6);
            assertTrue(value >= 1 && value < 6);
            seen.add(value);
        }
        assertEquals(5, seen.size());
    }
}
