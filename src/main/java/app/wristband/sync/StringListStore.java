/*
 * Holds a static list of reply elements from index 2 on, replaced by each reload.
 */
package app.wristband.sync;

import java.util.ArrayList;
import java.util.List;

public class StringListStore {

    public static List<String> items;

    public static void reload(String[] list) {
        items = new ArrayList<>();

        for (int i = 2; i < list.length; i++) {
            items.add(list[i]);
        }

    }

    public static List<String> getItems() {
        return items;
    }

    /**
     * Removes only the first equal element; before any reload, items is null and this throws.
     */
    public static void removeItem(String item) {
        items.remove(item);
    }

}
