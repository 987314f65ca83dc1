/*
 * Groups int resource handles into three nested holder classes, IdRes, LayoutRes and StringRes,
 * with no logic: callers read the static fields directly. Within each holder the values grow in
 * the same order as the names, with gaps, and the three holders use number ranges that do not
 * overlap. Most fields are compile-time constants, while a few are blank finals set in static
 * blocks, which changes how and when other classes see their values.
 */
package com.fenreren.btlm.common;

/**
 * Acts only as a namespace: it declares no fields or methods of its own, and every value lives in
 * a nested class, so a reference reads like AppResources.LayoutRes.abc_tooltip.
 */
public final class AppResources {

	/**
	 * Identifier values run from 2131230727 to 2131231029. Each field initialized with a literal
	 * is a constant variable, so javac copies its number into any class that uses it; a changed
	 * number here only reaches callers once they are recompiled too.
	 */
	public static final class IdRes {
		public static final int action_bar = 2131230727;
		public static final int action_bar_activity_content = 2131230728;
		public static final int action_bar_container = 2131230729;
		public static final int action_bar_root = 2131230730;
		public static final int action_bar_spinner = 2131230731;
		public static final int action_bar_subtitle = 2131230732;
		public static final int action_bar_title = 2131230733;
		public static final int action_container = 2131230734;
		public static final int action_context_bar = 2131230735;
		public static final int action_divider = 2131230736;
		public static final int action_image = 2131230737;
		public static final int action_menu_divider = 2131230738;
		public static final int action_menu_presenter = 2131230739;
		public static final int action_mode_bar = 2131230740;
		public static final int action_mode_bar_stub = 2131230741;
		public static final int action_mode_close_button = 2131230742;
		/**
		 * Values are not contiguous: action_mode_close_button is 2131230742 and this one is
		 * 2131230744, so 2131230743 is not used here, and no value can be worked out by adding one
		 * to its neighbour.
		 */
		public static final int action_text = 2131230744;
		public static final int actions = 2131230745;
		public static final int activity_chooser_view_content = 2131230746;
		public static final int add = 2131230747;
		public static final int alertTitle = 2131230750;
		public static final int async = 2131230753;
		public static final int blocking = 2131230757;
		public static final int bottom = 2131230758;
		public static final int buttonPanel = 2131230772;
		public static final int checkbox = 2131230782;
		public static final int chronometer = 2131230785;
		public static final int contentPanel = 2131230791;
		public static final int custom = 2131230792;
		public static final int customPanel = 2131230793;
		public static final int decor_content_parent = 2131230795;
		public static final int default_activity_button = 2131230796;
		public static final int edit_query = 2131230802;
		public static final int end = 2131230803;
		public static final int expand_activities_button = 2131230812;
		public static final int expanded_menu = 2131230813;
		public static final int forever = 2131230821;
		public static final int home = 2131230823;
		public static final int icon = 2131230826;
		public static final int icon_group = 2131230827;
		public static final int image = 2131230830;
		public static final int info = 2131230836;
		public static final int italic = 2131230839;
		public static final int left = 2131230854;
		public static final int line1 = 2131230856;
		public static final int line3 = 2131230857;
		public static final int listMode = 2131230860;
		public static final int list_item = 2131230861;
		public static final int message = 2131230885;
		public static final int multiply = 2131230887;
		public static final int none = 2131230891;
		public static final int normal = 2131230892;
		public static final int notification_background = 2131230893;
		public static final int notification_main_column = 2131230894;
		public static final int notification_main_column_container = 2131230895;
		public static final int parentPanel = 2131230898;
		public static final int progress_circular = 2131230902;
		public static final int progress_horizontal = 2131230903;
		public static final int progress_view = 2131230904;
		public static final int radio = 2131230906;
		public static final int right = 2131230913;
		public static final int right_icon = 2131230914;
		public static final int right_side = 2131230915;
		public static final int screen = 2131230923;
		public static final int scrollIndicatorDown = 2131230924;
		public static final int scrollIndicatorUp = 2131230925;
		public static final int scrollView = 2131230926;
		public static final int search_badge = 2131230927;
		public static final int search_bar = 2131230928;
		public static final int search_button = 2131230929;
		public static final int search_close_btn = 2131230930;
		public static final int search_edit_frame = 2131230931;
		public static final int search_go_btn = 2131230932;
		public static final int search_mag_icon = 2131230933;
		public static final int search_plate = 2131230934;
		public static final int search_src_text = 2131230935;
		public static final int search_voice_btn = 2131230936;
		public static final int select_dialog_listview = 2131230937;
		public static final int shortcut = 2131230938;
		public static final int spacer = 2131230943;
		public static final int split_action_bar = 2131230944;
		public static final int src_atop = 2131230948;
		public static final int src_in = 2131230949;
		public static final int src_over = 2131230950;
		public static final int start = 2131230952;
		public static final int submenuarrow = 2131230956;
		public static final int submit_area = 2131230957;
		public static final int tabMode = 2131230961;
		public static final int tag_transition_group = 2131230962;
		public static final int text = 2131230964;
		public static final int text2 = 2131230965;
		public static final int textSpacerNoButtons = 2131230967;
		public static final int textSpacerNoTitle = 2131230968;
		public static final int time = 2131230974;
		public static final int title = 2131230975;
		public static final int titleDividerNoCustom = 2131230976;
		public static final int title_template = 2131230977;
		public static final int top = 2131230980;
		public static final int topPanel = 2131230981;
		/**
		 * Declared without an initializer, so this is a blank final and not a compile-time
		 * constant: it cannot appear in a switch case label or an annotation, and reading it makes
		 * the JVM initialize IdRes first.
		 */
		public static final int tv_elapsed_time;
		/**
		 * Same kind of field as tv_elapsed_time; its value, 2131231017, is one above that field's,
		 * keeping the order by name.
		 */
		public static final int tv_message;
		/**
		 * The literal constants resume here; reading one of them does not trigger IdRes
		 * initialization, because constant variables are inlined at compile time.
		 */
		public static final int uniform = 2131231021;
		public static final int up = 2131231022;
		public static final int wrap_content = 2131231029;

		static {
			// Runs once, when IdRes is first initialized; these assignments must stay in the
			// static block, since a blank final still unassigned at the end of the static
			// initializer fails to compile.
			tv_elapsed_time = 2131231016;
			tv_message = 2131231017;
		}
	}

	/**
	 * Layout values run from 2131361792 to 2131361885, a range that shares no number with IdRes or
	 * StringRes, so a value alone tells which holder it came from.
	 */
	public static final class LayoutRes {
		public static final int abc_action_bar_title_item = 2131361792;
		public static final int abc_action_bar_up_container = 2131361793;
		public static final int abc_action_menu_item_layout = 2131361794;
		public static final int abc_action_menu_layout = 2131361795;
		public static final int abc_action_mode_bar = 2131361796;
		public static final int abc_action_mode_close_item_material = 2131361797;
		public static final int abc_activity_chooser_view = 2131361798;
		public static final int abc_activity_chooser_view_list_item = 2131361799;
		public static final int abc_alert_dialog_button_bar_material = 2131361800;
		public static final int abc_alert_dialog_material = 2131361801;
		public static final int abc_alert_dialog_title_material = 2131361802;
		public static final int abc_dialog_title_material = 2131361803;
		public static final int abc_expanded_menu_layout = 2131361804;
		public static final int abc_list_menu_item_checkbox = 2131361805;
		public static final int abc_list_menu_item_icon = 2131361806;
		public static final int abc_list_menu_item_layout = 2131361807;
		public static final int abc_list_menu_item_radio = 2131361808;
		public static final int abc_popup_menu_header_item_layout = 2131361809;
		public static final int abc_popup_menu_item_layout = 2131361810;
		public static final int abc_screen_content_include = 2131361811;
		public static final int abc_screen_simple = 2131361812;
		public static final int abc_screen_simple_overlay_action_mode = 2131361813;
		public static final int abc_screen_toolbar = 2131361814;
		public static final int abc_search_dropdown_item_icons_2line = 2131361815;
		public static final int abc_search_view = 2131361816;
		public static final int abc_select_dialog_material = 2131361817;
		public static final int abc_tooltip = 2131361818;
		/**
		 * Another blank final; the static block below gives it 2131361840, which still sits in
		 * name order between abc_tooltip (2131361818) and notification_action (2131361847).
		 */
		public static final int layout_custom_progress;
		public static final int notification_action = 2131361847;
		public static final int notification_action_tombstone = 2131361848;
		public static final int notification_template_custom_big = 2131361857;
		public static final int notification_template_icon_group = 2131361858;
		public static final int notification_template_part_chronometer = 2131361862;
		public static final int notification_template_part_time = 2131361863;
		public static final int select_dialog_item_material = 2131361876;
		public static final int select_dialog_multichoice_material = 2131361877;
		public static final int select_dialog_singlechoice_material = 2131361878;
		public static final int support_simple_spinner_dropdown_item = 2131361885;

		static {
			// The only statement in LayoutRes's static initializer; unlike the literal fields
			// around it, a caller reads layout_custom_progress at run time, so recompiling this
			// class alone is enough for a new number to reach that caller.
			layout_custom_progress = 2131361840;
		}
	}

	/**
	 * Text values run from 2131492865 to 2131493049; as in the other holders, name order is kept,
	 * with a large gap after abc_toolbar_collapse_description.
	 */
	public static final class StringRes {
		public static final int abc_action_bar_home_description = 2131492865;
		public static final int abc_action_bar_up_description = 2131492866;
		public static final int abc_action_menu_overflow_description = 2131492867;
		public static final int abc_action_mode_done = 2131492868;
		public static final int abc_activity_chooser_view_see_all = 2131492869;
		public static final int abc_activitychooserview_choose_application = 2131492870;
		public static final int abc_capital_off = 2131492871;
		public static final int abc_capital_on = 2131492872;
		public static final int abc_font_family_body_1_material = 2131492873;
		public static final int abc_font_family_body_2_material = 2131492874;
		public static final int abc_font_family_button_material = 2131492875;
		public static final int abc_font_family_caption_material = 2131492876;
		public static final int abc_font_family_display_1_material = 2131492877;
		public static final int abc_font_family_display_2_material = 2131492878;
		public static final int abc_font_family_display_3_material = 2131492879;
		public static final int abc_font_family_display_4_material = 2131492880;
		public static final int abc_font_family_headline_material = 2131492881;
		public static final int abc_font_family_menu_material = 2131492882;
		public static final int abc_font_family_subhead_material = 2131492883;
		public static final int abc_font_family_title_material = 2131492884;
		public static final int abc_search_hint = 2131492885;
		public static final int abc_searchview_description_clear = 2131492886;
		public static final int abc_searchview_description_query = 2131492887;
		public static final int abc_searchview_description_search = 2131492888;
		public static final int abc_searchview_description_submit = 2131492889;
		public static final int abc_searchview_description_voice = 2131492890;
		public static final int abc_shareactionprovider_share_with = 2131492891;
		public static final int abc_shareactionprovider_share_with_application = 2131492892;
		public static final int abc_toolbar_collapse_description = 2131492893;
		/**
		 * Blank final set to 2131492945 in the static block; a caller that uses it as a switch
		 * label will not compile, whereas the literal fields here can be used that way.
		 */
		public static final int elapsed_time_txt;
		public static final int search_menu_title = 2131493042;
		public static final int status_bar_notification_info_overflow = 2131493049;

		static {
			// Assigned here rather than inline, so StringRes gets a static initializer that runs
			// on the first read of this field.
			elapsed_time_txt = 2131492945;
		}
	}

}
