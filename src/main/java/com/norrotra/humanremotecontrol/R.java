package com.norrotra.humanremotecontrol;

public final class R {
    public static final class anim {
        public static final int textviewanim=0x7f040000;
        public static final int zoom_animation=0x7f040001;
    }
    public static final class array {
        public static final int BadMessages=0x7f080001;
        public static final int GoodMessages=0x7f080000;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int padding_large=0x7f060002;
        public static final int padding_medium=0x7f060001;
        public static final int padding_small=0x7f060000;
    }
    public static final class drawable {
        public static final int angry=0x7f020000;
        public static final int banner=0x7f020001;
        public static final int big_screen=0x7f020002;
        public static final int done_btn=0x7f020003;
        public static final int friend_mode_signal=0x7f020004;
        public static final int getlostactive=0x7f020005;
        public static final int getlostnormal=0x7f020006;
        public static final int gotohellactive=0x7f020007;
        public static final int gotohellnormal=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int icactionsearch=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int lcd=0x7f02000c;
        public static final int lightactive1=0x7f02000d;
        public static final int lightactive2=0x7f02000e;
        public static final int lightactive3=0x7f02000f;
        public static final int lightnormal=0x7f020010;
        public static final int lightrecive1=0x7f020011;
        public static final int lightrecive2=0x7f020012;
        public static final int lightrecive3=0x7f020013;
        public static final int login_shape=0x7f020014;
        public static final int mainbg=0x7f020015;
        public static final int my_off_signal=0x7f020016;
        public static final int my_signal=0x7f020017;
        public static final int my_signal_reverse=0x7f020018;
        public static final int no_btn=0x7f020019;
        public static final int quiteplzactive=0x7f02001a;
        public static final int quiteplznormal=0x7f02001b;
        public static final int sacan_again_btn=0x7f02001c;
        public static final int setting=0x7f02001d;
        public static final int settingactive=0x7f02001e;
        public static final int shutupactive=0x7f02001f;
        public static final int shutupnormal=0x7f020020;
        public static final int singlestrip=0x7f020021;
        public static final int smilye=0x7f020022;
        public static final int splash=0x7f020023;
        public static final int topbar=0x7f020024;
        public static final int triplestrip=0x7f020025;
        public static final int untitled1=0x7f020026;
        public static final int yes_btn=0x7f020027;
    }
    public static final class id {
        public static final int MainRelative_circle_button=0x7f0b000d;
        public static final int Main_Lin_Advt=0x7f0b0001;
        public static final int Main_Lin_Body=0x7f0b0000;
        public static final int Main_Lin_Lable=0x7f0b0004;
        public static final int Main_Lin_Msg=0x7f0b0006;
        public static final int Main_Lin_Remote=0x7f0b0010;
        public static final int Main_Lin_Signal=0x7f0b0002;
        public static final int Message_Lin_Lable=0x7f0b0022;
        public static final int Message_Lin_Signal=0x7f0b0020;
        public static final int Msg_linear_image=0x7f0b0025;
        public static final int Remote_Lin_Bottom_Btn=0x7f0b0014;
        public static final int Remote_Lin_Top_Btn=0x7f0b0011;
        public static final int btndone=0x7f0b002d;
        public static final int description=0x7f0b0018;
        public static final int img_Signal=0x7f0b0003;
        public static final int img_btn_setting=0x7f0b000f;
        public static final int img_frnd_mode=0x7f0b000e;
        public static final int img_get_lost=0x7f0b0015;
        public static final int img_goto_hell=0x7f0b0016;
        public static final int img_quit_please=0x7f0b0013;
        public static final int img_shut_up=0x7f0b0012;
        public static final int lay_apphelp=0x7f0b001b;
        public static final int lay_dofavour=0x7f0b001e;
        public static final int lay_friendsmode=0x7f0b002e;
        public static final int lay_suggestion=0x7f0b001f;
        public static final int main_btn_cancel=0x7f0b000b;
        public static final int main_btn_confirm=0x7f0b000c;
        public static final int main_linear_btn_yn=0x7f0b000a;
        public static final int main_linear_confirm_analyze=0x7f0b0008;
        public static final int main_txt_textbanner=0x7f0b0009;
        public static final int menu_settings=0x7f0b0034;
        public static final int message=0x7f0b0017;
        public static final int msg_btn_scan_again=0x7f0b0029;
        public static final int msg_imageview_smiley=0x7f0b0026;
        public static final int msg_img_Signal=0x7f0b0021;
        public static final int msg_img_btn_setting=0x7f0b002b;
        public static final int msg_linear_ads=0x7f0b002c;
        public static final int msg_linear_button=0x7f0b0028;
        public static final int msg_linear_lcd=0x7f0b0024;
        public static final int msg_msg_label=0x7f0b0023;
        public static final int msg_rel_setting=0x7f0b002a;
        public static final int msg_txt_msg=0x7f0b0027;
        public static final int payload_text=0x7f0b0019;
        public static final int rel_top=0x7f0b001a;
        public static final int scrollView1=0x7f0b001c;
        public static final int tb_fmode=0x7f0b002f;
        public static final int txt_Lable=0x7f0b0005;
        public static final int txt_set_Message=0x7f0b0007;
        public static final int txthelp=0x7f0b001d;
        public static final int txtmoreapps=0x7f0b0033;
        public static final int txtremoveadd=0x7f0b0030;
        public static final int txtreview=0x7f0b0032;
        public static final int txttellfrnd=0x7f0b0031;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int billing_not_supported=0x7f030001;
        public static final int edit_payload=0x7f030002;
        public static final int help=0x7f030003;
        public static final int message=0x7f030004;
        public static final int settings=0x7f030005;
        public static final int splash=0x7f030006;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class raw {
        public static final int badmsg=0x7f050000;
        public static final int changetopic=0x7f050001;
        public static final int getlost=0x7f050002;
        public static final int goodmsg=0x7f050003;
        public static final int quietplease=0x7f050004;
        public static final int shutup=0x7f050005;
        public static final int touch=0x7f050006;
    }
    public static final class string {
        public static final int android_test_canceled=0x7f070017;
        public static final int android_test_item_unavailable=0x7f070019;
        public static final int android_test_purchased=0x7f070018;
        public static final int android_test_refunded=0x7f07001a;

        public static final int app_name=0x7f07001c;
        public static final int hello_world=0x7f07001d;
        public static final int help=0x7f070020;
        public static final int title_activity_Diet_Control=0x7f07001f;
        public static final int menu_settings=0x7f07001e;
        public static final int title_activity_main=0x7f070000;
        public static final int billing_not_supported_message=0x7f070002;
        public static final int billing_not_supported_title=0x7f070001;
        public static final int subscriptions_not_supported_message=0x7f070004;
        public static final int subscriptions_not_supported_title=0x7f070003;
        public static final int cannot_connect_message=0x7f070006;
        public static final int cannot_connect_title=0x7f070005;
        public static final int restoring_transactions=0x7f070007;
        public static final int learn_more=0x7f070008;
        public static final int help_url=0x7f070009;
        public static final int buy=0x7f07000a;
        public static final int select_item=0x7f07000b;
        public static final int edit_payload=0x7f07000c;
        public static final int edit_payload_accept=0x7f07000e;
        public static final int edit_payload_clear=0x7f07000f;
        public static final int edit_payload_title=0x7f07000d;
        public static final int edit_subscriptions=0x7f07001b;
        public static final int items_for_sale=0x7f070010;
        public static final int items_you_own=0x7f070011;
        public static final int recent_transactions=0x7f070012;
        public static final int potions=0x7f070014;
        public static final int subscription_monthly=0x7f070015;
        public static final int subscription_yearly=0x7f070016;
        public static final int two_handed_sword=0x7f070013;
    }
    public static final class style {
        public static final int AppTheme=0x7f090000;
    }
}
