/*
 * Picks random ints, floats and array elements. Every call seeds a new Random from
 * System.nanoTime().
 */
package tp.ai.utils;

import com.blankj.utilcode.util.ArrayUtils;

import java.util.Random;

public abstract class RandomUtils {

    public static Object randomElement(Object[] array) {
        if (ArrayUtils.isEmpty(array)) {
            return null;
        }
        // randomInt leaves out end, so passing array.length gives an index from 0 to length-1. A
        // 3-element array yields index 0, 1 or 2.
        int randomIndex = randomInt(0, array.length);
        return array[randomIndex];
    }

    public static int randomInt(int start, int end) {
        Random random = new Random(System.nanoTime());
        // end must be greater than start. The result lies in [start, end).
        return random.nextInt(end - start) + start;
    }

    public static float randomFloat(float start, float end) {
        Random random = new Random(System.nanoTime());
        float randomNumber = random.nextFloat();
        // nextFloat falls in [0,1), so the result lies in [start, end). With start 2 and end 5, a
        // draw of 0.5 gives 3.5.
        return randomNumber * (end - start) + start;
    }

}
