package com.renlalix.collectoricrrs.helper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The files picked for an upload, shared by the media picker (MediaAdapter), the update-status
 * dialog and the camera result. One instance per process; items are keyed by their path, so the
 * same file is never picked twice. The owner of a selection clears it when done.
 */
public class SelectionHelper {

    private static SelectionHelper instance;

    /**
     * Path to item, in the order the items were picked.
     */
    private final Map<String, Item> items = new LinkedHashMap<>();

    private SelectionHelper() {
    }

    public static synchronized SelectionHelper getInstace() {
        if (instance == null) {
            instance = new SelectionHelper();
        }
        return instance;
    }

    /**
     * Toggles the item: adds it when its path is not selected yet, removes it otherwise.
     */
    public synchronized void addOrRemoveItem(Item item) {
        if (item == null || item.getPath() == null) {
            return;
        }
        if (items.containsKey(item.getPath())) {
            items.remove(item.getPath());
        } else {
            items.put(item.getPath(), item);
        }
    }

    public synchronized boolean contains(String path) {
        return path != null && items.containsKey(path);
    }

    public synchronized void clear() {
        items.clear();
    }

    /**
     * A copy of the selection, path to item, in picking order. Changing the copy does not change
     * the selection.
     */
    public synchronized Map<String, Item> getAllItems() {
        return new LinkedHashMap<>(items);
    }
}
