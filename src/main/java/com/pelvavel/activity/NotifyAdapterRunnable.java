/*
 * Runnable that passes the shared filteredItems list to the main activity's adapter so the list
 * shows the loaded items.
 */
package com.pelvavel.activity;

class NotifyAdapterRunnable implements Runnable {

    final ItemLoader loader;

    NotifyAdapterRunnable(ItemLoader a) {
        loader = a;
    }

    public void run() {
        loader.task.activity.adapter.setItems(MainActivity.filteredItems);
    }
}
