package com.fenreren.btlm.app.menu;

import com.fenreren.btlm.app.R;

/**
 * The drawer's entries, in display order. The id travels in the SHOW_FRAGMENT_PARAM extra, so it
 * is never 0.
 */
public enum DrawerMenuItem {

	WORK_PLAN(1, R.string.drawer_work_plan, R.drawable.ic_menu_work_plan),
	CURRENT_DAY(2, R.string.drawer_current_day, R.drawable.ic_menu_current_day),
	NEXT_DAY_PLAN(3, R.string.drawer_next_day_plan, R.drawable.ic_menu_next_day),
	NOTIFICATIONS(4, R.string.drawer_notifications, R.drawable.ic_menu_notifications),
	LOGOUT(5, R.string.drawer_logout, R.drawable.ic_menu_logout);

	private final int id;
	private final int title;
	private final int iconResId;

	DrawerMenuItem(int id, int title, int iconResId) {
		this.id = id;
		this.title = title;
		this.iconResId = iconResId;
	}

	/**
	 * Null for an id that no entry has.
	 */
	public static DrawerMenuItem fromId(int id) {
		for (DrawerMenuItem item : values()) {
			if (item.id == id) {
				return item;
			}
		}
		return null;
	}

	public int getId() {
		return id;
	}

	public int getTitle() {
		return title;
	}

	public int getLabel() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}
}
