package com.umeng;

public final class R {

	/**
	 * Utility classes don't need a public constructor.
	 */
	private R() {
	}

	public static final class drawable {

		/**
		 * Utility classes don't need a public constructor.
		 */
		private drawable() {
		}

		public static final int umeng_socialize_back_icon = 2131231264;
		public static final int umeng_socialize_btn_bg = 2131231265;
		public static final int umeng_socialize_copy = 2131231266;
		public static final int umeng_socialize_copyurl = 2131231267;
		public static final int umeng_socialize_delete = 2131231268;
		public static final int umeng_socialize_edit_bg = 2131231269;
		public static final int umeng_socialize_menu_default = 2131231271;
		public static final int umeng_socialize_more = 2131231272;
		public static final int umeng_socialize_share_music = 2131231275;
		public static final int umeng_socialize_share_video = 2131231276;
		public static final int umeng_socialize_share_web = 2131231277;
	}

	public static final class id {

		/**
		 * Utility classes don't need a public constructor.
		 */
		private id() {
		}

		public static final int progress_bar_parent = 2131296694;
		public static final int root = 2131296727;
		public static final int socialize_image_view = 2131296774;
		public static final int socialize_text_view = 2131296775;
		public static final int umeng_back = 2131296977;
		public static final int umeng_del = 2131296978;
		public static final int umeng_image_edge = 2131296979;
		public static final int umeng_share_btn = 2131296980;
		public static final int umeng_share_icon = 2131296981;
		public static final int umeng_socialize_follow = 2131296982;
		public static final int umeng_socialize_follow_check = 2131296983;
		public static final int umeng_socialize_share_bottom_area = 2131296984;
		public static final int umeng_socialize_share_edittext = 2131296985;
		public static final int umeng_socialize_share_titlebar = 2131296986;
		public static final int umeng_socialize_share_word_num = 2131296987;
		public static final int umeng_socialize_titlebar = 2131296988;
		public static final int umeng_title = 2131296989;
		public static final int umeng_web_title = 2131296990;
		public static final int webView = 2131297007;
	}

	public static final class layout {

		/**
		 * Utility classes don't need a public constructor.
		 */
		private layout() {
		}

		public static final int socialize_share_menu_item = 2131493091;
		public static final int umeng_socialize_oauth_dialog = 2131493103;
		public static final int umeng_socialize_share = 2131493104;
	}

	public static final class string {

		/**
		 * Utility classes don't need a public constructor.
		 */
		private string() {
		}

		public static final int app_name = 2131755050;
		public static final int umeng_socialize_sharetodouban = 2131755251;
		public static final int umeng_socialize_sharetolinkin = 2131755252;
		public static final int umeng_socialize_sharetorenren = 2131755253;
		public static final int umeng_socialize_sharetosina = 2131755254;
		public static final int umeng_socialize_sharetotencent = 2131755255;
		public static final int umeng_socialize_sharetotwitter = 2131755256;
	}

	public static final class style {

		/**
		 * Utility classes don't need a public constructor.
		 */
		private style() {
		}

		public static final int Theme_UMDefault = 2131820932;
		public static final int umeng_socialize_popup_dialog = 2131821097;
	}
}
