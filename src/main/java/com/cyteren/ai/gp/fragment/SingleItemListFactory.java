/*
 * Wraps one item in an unmodifiable single-element list using UnmodifiableLists.
 */
package com.cyteren.ai.gp.fragment;

import java.util.List;

import app.chat.UnmodifiableLists;

public abstract class SingleItemListFactory {
    public static <T> List<T> toList(T item) { return UnmodifiableLists.unmodifiableListOf(new Object[]{item}); }
}
