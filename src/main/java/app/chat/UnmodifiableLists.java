/*
 * Copies an array into a new list, throwing NullPointerException on any null element, and returns
 * a read-only view of that copy.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class UnmodifiableLists
{
  public static List  unmodifiableListOf(final Object[] array){
    List list = new ArrayList(array.length);
    for (Object object : array) {
      list.add(Objects.requireNonNull(object));
    }
    return Collections.unmodifiableList(list);
  }
}
