package com.taltelin.mobile.util.app;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers for collections.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean hasItems(Collection<?> collection) {
        return !isNullOrEmpty(collection);
    }

    /**
     * @return a new list with the given elements.
     */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        return elements == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * @return a new list with the elements of the given collection (none for {@code null}).
     */
    public static <T> ArrayList<T> newArrayList(Collection<? extends T> elements) {
        return elements == null ? new ArrayList<T>() : new ArrayList<T>(elements);
    }

    /**
     * @return a new list with the elements of the given iterable, in its order (none for {@code null}).
     */
    public static <T> ArrayList<T> newArrayList(Iterable<? extends T> elements) {
        ArrayList<T> list = new ArrayList<>();
        if (elements != null) {
            for (T element : elements) {
                list.add(element);
            }
        }
        return list;
    }

    /**
     * @return a copy of the list that its owner can change without touching the original (an
     * empty list for {@code null}).
     */
    public static <T> List<T> defensiveCopy(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    /**
     * Compares remote elements with local ones and sorts them into what the local store must add,
     * remove and update.
     *
     * @param remote the elements from the server
     * @param local the elements held locally
     * @param toInsert receives each remote element with no local element of the same identity
     * @param toDelete receives each local element with no remote element of the same identity
     * @param toUpdate receives (remote, local) for each pair of the same identity whose contents
     *                 differ
     * @param identity returns 0 when two elements are the same thing; it is always given the
     *                 remote element first
     * @param contents returns 0 when two elements of the same identity hold the same contents
     */
    public static <T> void mergeLists(List<T> remote, List<T> local, List<T> toInsert,
                                      List<T> toDelete, List<Pair<T, T>> toUpdate,
                                      Comparator<T> identity, Comparator<T> contents) {
        List<T> localElements = local == null ? new ArrayList<T>() : local;
        List<T> remoteElements = remote == null ? new ArrayList<T>() : remote;

        for (T remoteElement : remoteElements) {
            T match = null;
            for (T localElement : localElements) {
                if (identity.compare(remoteElement, localElement) == 0) {
                    match = localElement;
                    break;
                }
            }
            if (match == null) {
                toInsert.add(remoteElement);
            } else if (contents.compare(remoteElement, match) != 0) {
                toUpdate.add(new Pair<>(remoteElement, match));
            }
        }
        for (T localElement : localElements) {
            boolean found = false;
            for (T remoteElement : remoteElements) {
                if (identity.compare(remoteElement, localElement) == 0) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                toDelete.add(localElement);
            }
        }
    }
}
