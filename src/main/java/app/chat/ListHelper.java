/*
 * Wraps one object in a single-element unmodifiable list; null throws.
 */
package app.chat;

import java.util.List;

public abstract class ListHelper{
  public static List wrap(Object target){
    return UnmodifiableLists.unmodifiableListOf(new Object[]{target});
  }
}
