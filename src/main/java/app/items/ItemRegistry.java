/*
 * Builds a fixed sample catalogue of 25 items when the class loads. Each item is held both in an
 * ordered list and in a map keyed by its key. An item's key is its position as a string and its
 * title is "Item n". Its details text grows longer with the position.
 */
package app.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry {

    public static final int ITEM_COUNT = 25;

    public static final List<Item> ITEMS = new ArrayList<Item>();
    public static final Map<String, Item> ITEMS_BY_KEY = new HashMap<String, Item>();

    static {
        // Positions run from 1 to 25 inclusive, so the keys are "1" to "25" and ITEMS keeps them
        // in that order.
        for (int i = 1; i <= ITEM_COUNT; i++) {
            register(createItem(i));
        }
    }

    public static void register(Item item) {
        ITEMS.add(item);
        // A duplicate key would replace the earlier map entry, while both items would stay in the
        // list.
        ITEMS_BY_KEY.put(item.key, item);
    }

    public static Item createItem(int position) {
        return new Item(String.valueOf(position), "Item " + position, buildDetails(position));
    }

    public static String buildDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        // Details are a header line plus one extra line per position. Position 3, for example,
        // gets the header and three "More details" lines.
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    public static class Item {
        public final String key;
        public final String title;
        public final String details;

        public Item(String key, String title, String details) {
            this.key = key;
            this.title = title;
            this.details = details;
        }

        @Override
        public String toString() {
            // Views that render items through toString therefore display the title.
            return title;
        }
    }

}
