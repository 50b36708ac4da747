package app.resources;

/**
 * Resource ids read by name; each field holds the id R gives the resource.
 */
public abstract class ResourceIds {
	public static int row_title = de.elridor.R.id.row_title;
	public static int row_value = de.elridor.R.id.row_value;
	public static int chat_title = de.elridor.R.id.chat_title;
	public static int chat_content = de.elridor.R.id.chat_content;
	public static int chat_input = de.elridor.R.id.chat_input;
	public static int chat_subtitle = de.elridor.R.id.chat_subtitle;
	public static int chat_list = de.elridor.R.id.chat_list;
	public static int chat_send = de.elridor.R.id.chat_send;
	public static int chat_app_bar = de.elridor.R.id.chat_app_bar;
	public static int toolbar_title = de.elridor.R.id.toolbar_title;
	public static int chat_divider = de.elridor.R.id.chat_divider;
	public static int check_box_label = de.elridor.R.id.check_box_label;
	public static int check_box = de.elridor.R.id.check_box;
	public static int frame_container = de.elridor.R.id.frame_container;
	public static int frame_title = de.elridor.R.id.frame_title;
	public static int frame_subtitle = de.elridor.R.id.frame_subtitle;
	public static int frame_content = de.elridor.R.id.frame_content;
	public static int order_quantity = de.elridor.R.id.order_quantity;
	public static int order_plus_minus = de.elridor.R.id.order_plus_minus;
	public static int order_price = de.elridor.R.id.order_price;
	public static int profile_title = de.elridor.R.id.profile_title;
	public static int profile_list = de.elridor.R.id.profile_list;
	public static int profile_avatar = de.elridor.R.id.profile_avatar;
	public static int profile_name = de.elridor.R.id.profile_name;
	public static int profile_email = de.elridor.R.id.profile_email;
	public static int recycler_view = de.elridor.R.id.recycler_view;
	public static int minus_button = de.elridor.R.id.minus_button;
	public static int plus_button = de.elridor.R.id.plus_button;
	public static int count_text = de.elridor.R.id.count_text;
	public static int unit_text = de.elridor.R.id.unit_text;
	public static int screen_title = de.elridor.R.id.screen_title;
	public static int screen_content = de.elridor.R.id.screen_content;
	public static int toolbar = de.elridor.R.id.toolbar;
	public static int screen_footer = de.elridor.R.id.screen_footer;
	public static int row_first_text = de.elridor.R.id.row_first_text;
	public static int row_second_text = de.elridor.R.id.row_second_text;
}
