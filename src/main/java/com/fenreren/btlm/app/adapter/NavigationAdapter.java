/*
 * Adapter for the navigation drawer that lists every DrawerMenuItem constant in declaration order,
 * bound with ImageTextViewBinder. The data source reads the enum itself, so each new constant adds
 * a row.
 */
package com.fenreren.btlm.app.adapter;

import android.content.Context;

import com.fenreren.btlm.android.util.DataSource;
import com.fenreren.btlm.app.R;
import com.fenreren.btlm.app.menu.DrawerMenuItem;
import com.fenreren.btlm.app.binder.ImageTextViewBinder;

public class NavigationAdapter extends LongRunningTaskAdapter<DrawerMenuItem> {

    public NavigationAdapter(Context context) {
        // The inner data source needs this adapter instance, which does not exist before super
        // returns. So null is passed here and the real source is set right after.
        super(context, null, ImageTextViewBinder.class, R.layout.drawer_layout_list_item);

        this.setDataSource(new MenuItemDataSource());
    }

    private class MenuItemDataSource implements DataSource<DrawerMenuItem> {

        @Override
        public int getCount() {
            return DrawerMenuItem.values().length;
        }

        @Override
        public DrawerMenuItem getItem(int index) {
            return getMenuItem(index);
        }

        public DrawerMenuItem getMenuItem(int position) {
            return DrawerMenuItem.values()[position];
        }

    }
}
