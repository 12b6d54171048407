/*
 * List helpers for the compose-paper screen.
 */
package com.renletix.xixuetang.uitls;

import java.util.List;

public class CollectionsUtil {

    /**
     * Swaps the elements at positions i and j in place; FormPaperItemAdapter moves a question up
     * or down with it.
     */
    public static <T> void swap(List<T> list, int i, int j) {
        T tmp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, tmp);
    }
}
