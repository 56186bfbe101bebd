package com.Android.stopbulimia;

public final class R {
    public static final class anim {
        public static final int alpha=0x7f040000;
        public static final int alphaout=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int greenEnd=0x7f060008;
        public static final int greenMid=0x7f060007;
        public static final int greenStart=0x7f060006;
        public static final int linkselectedbg=0x7f060002;
        public static final int linkunselectedbg=0x7f060003;
        public static final int listSelected=0x7f060005;
        public static final int swhitecolor=0x7f060004;
        public static final int tabSelecteded=0x7f060000;
        public static final int tabUnselecteded=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int arrow_down=0x7f020000;
        public static final int arrow_up=0x7f020001;
        public static final int backgroundimage=0x7f020002;
        public static final int bg_player_media=0x7f020003;
        public static final int brain_icon=0x7f020004;
        public static final int controller_bg=0x7f020005;
        public static final int deseclt_record_btn=0x7f020006;
        public static final int down_arrow_faq=0x7f020007;
        public static final int faq_logo=0x7f020008;
        public static final int faq_selector=0x7f020009;
        public static final int faq_view_bg=0x7f02000a;
        public static final int gallery_icon=0x7f02000b;
        public static final int gradient_bg=0x7f02000c;
        public static final int gradient_bg_hover=0x7f02000d;
        public static final int green_progress=0x7f02000e;
        public static final int header_bg_image=0x7f02000f;
        public static final int help_logo=0x7f020010;
        public static final int help_view_bg=0x7f020011;
        public static final int ic_launcher=0x7f020012;
        public static final int link_view_bg=0x7f020013;
        public static final int links_logo=0x7f020014;
        public static final int loading_ball_selected=0x7f020015;
        public static final int loading_ball_unselected=0x7f020016;
        public static final int notification_logo=0x7f020017;
        public static final int pause_btn_mediap=0x7f020018;
        public static final int play_green=0x7f020019;
        public static final int play_logo=0x7f02001a;
        public static final int play_logo_list=0x7f02001b;
        public static final int play_logo_media=0x7f02001c;
        public static final int play_view_bg=0x7f02001d;
        public static final int preset_image=0x7f02001e;
        public static final int preset_tab=0x7f02001f;
        public static final int progress_left_bar=0x7f020020;
        public static final int progress_right_bar=0x7f020021;
        public static final int record_btn=0x7f020022;
        public static final int record_image=0x7f020023;
        public static final int record_inactive=0x7f020024;
        public static final int record_logo=0x7f020025;
        public static final int record_tab=0x7f020026;
        public static final int record_view_bg=0x7f020027;
        public static final int refresh_icon=0x7f020028;
        public static final int roundedbackground=0x7f020029;
        public static final int roundedbackgroundwithfillcolor=0x7f02002a;
        public static final int row_playlistselector=0x7f02002b;
        public static final int schedule=0x7f02002c;
        public static final int schedule_image=0x7f02002d;
        public static final int schedule_logo=0x7f02002e;
        public static final int schedule_tab=0x7f02002f;
        public static final int schedule_view_bg=0x7f020030;
        public static final int seek_thum_image=0x7f020031;
        public static final int setting_btn_image=0x7f020032;
        public static final int settins_icon1=0x7f020033;
        public static final int settins_icon2=0x7f020034;
        public static final int settins_icon3=0x7f020035;
        public static final int shedule_logo_list=0x7f020036;
        public static final int shedule_selected=0x7f020037;
        public static final int splashscreen=0x7f020038;
        public static final int stop_active=0x7f020039;
        public static final int stop_btn=0x7f02003a;
        public static final int styled_progress=0x7f02003b;
        public static final int up_arrow_faq=0x7f02003c;
    }
    public static final class id {
        public static final int ImageView01=0x7f0b0046;
        public static final int ImageView03=0x7f0b0045;
        public static final int SecondaryProgress=0x01010000;
        public static final int TextView01=0x7f0b0047;
        public static final int TextView03=0x7f0b0048;
        public static final int TextView04=0x7f0b0044;
        public static final int TxVwPresetId=0x7f0b002b;
        public static final int TxVwRecordedId=0x7f0b002d;
        public static final int TxVwScheduled=0x7f0b002f;
        public static final int action_settings=0x7f0b0060;
        public static final int addToScheduleButton=0x7f0b0041;
        public static final int appLabelName=0x7f0b0000;
        public static final int btnArticle=0x7f0b0021;
        public static final int btnFaqNewId=0x7f0b0014;
        public static final int btnHelpNewId=0x7f0b001c;
        public static final int btnLinkNewId=0x7f0b0018;
        public static final int btnPlayNewId=0x7f0b000c;
        public static final int btnPresentation=0x7f0b0022;
        public static final int btnVideo=0x7f0b0020;
        public static final int button1=0x7f0b0033;
        public static final int button2=0x7f0b0034;
        public static final int buttonGroupLinearLayout=0x7f0b0004;
        public static final int cancelBtn=0x7f0b0052;
        public static final int cur_pg_tv=0x7f0b0050;
        public static final int dotsProgressBar=0x7f0b004b;
        public static final int faqNotification=0x7f0b0013;
        public static final int faqTextView=0x7f0b0012;
        public static final int helpNotification=0x7f0b001b;
        public static final int helpTextView=0x7f0b001a;
        public static final int imgPlayButton=0x7f0b0027;
        public static final int imgRecordButton=0x7f0b0026;
        public static final int imgStopButton=0x7f0b0028;
        public static final int imgVwHomeFromFaq=0x7f0b0001;
        public static final int imgVwHomeFromHelp=0x7f0b0003;
        public static final int imgVwHomeFromLink=0x7f0b001f;
        public static final int imgVwHomeFromPlay=0x7f0b0024;
        public static final int imgVwHomeFromRecord=0x7f0b0031;
        public static final int imgVwHomeFromSchedule=0x7f0b001d;
        public static final int imgVwPlayTab=0x7f0b002a;
        public static final int imgVwRecordTab=0x7f0b002c;
        public static final int imgVwScheduleTab=0x7f0b002e;
        public static final int itemNameLabel=0x7f0b0042;
        public static final int listViewScheduleID=0x7f0b0043;
        public static final int listVwPlay=0x7f0b0030;
        public static final int loadingTextView=0x7f0b004a;
        public static final int lblListHeader=0x7f0b004c;
        public static final int lblListItem=0x7f0b004d;
        public static final int layout_root=0x7f0b004e;
        public static final int linkListView=0x7f0b0023;
        public static final int linkNotification=0x7f0b0017;
        public static final int linkTextView=0x7f0b0016;
        public static final int listRowLinksItemDescriptionName=0x7f0b0057;
        public static final int listRowLinksItemHeaderName=0x7f0b0056;
        public static final int listRowLinksItemLogo=0x7f0b0055;
        public static final int listRowPlayButton=0x7f0b005c;
        public static final int listRowPlayRecord=0x7f0b0059;
        public static final int listRowPlayingOrNew=0x7f0b005a;
        public static final int listRowScheduleButton=0x7f0b005b;
        public static final int listRowScheduleName=0x7f0b005e;
        public static final int listRowScheduleScheduleButton=0x7f0b005f;
        public static final int listRowScheduleTime=0x7f0b005d;
        public static final int lvExp=0x7f0b0002;
        public static final int minbutton1=0x7f0b0039;
        public static final int minbutton2=0x7f0b003a;
        public static final int mintextView1=0x7f0b003b;
        public static final int mintextView2=0x7f0b003d;
        public static final int mintextView3=0x7f0b003f;
        public static final int minview1=0x7f0b003c;
        public static final int minview2=0x7f0b003e;
        public static final int playNotification=0x7f0b000b;
        public static final int playTextView=0x7f0b000a;
        public static final int progress_bar=0x7f0b0051;
        public static final int recordTextView=0x7f0b000e;
        public static final int refreshIcon=0x7f0b0007;
        public static final int rlFaqID=0x7f0b0011;
        public static final int rlHelpID=0x7f0b0019;
        public static final int rlLinksID=0x7f0b0015;
        public static final int rlPlayID=0x7f0b0009;
        public static final int rlRecordID=0x7f0b000d;
        public static final int rlScheduleID=0x7f0b000f;
        public static final int rowLayoutID=0x7f0b0058;
        public static final int rowTextView=0x7f0b0054;
        public static final int rowcheckBox=0x7f0b0053;
        public static final int scheduleTextView=0x7f0b0010;
        public static final int seekBar1=0x7f0b0025;
        public static final int settingButton=0x7f0b0008;
        public static final int splashLayoutId=0x7f0b0049;
        public static final int textView1=0x7f0b0035;
        public static final int textView2=0x7f0b0036;
        public static final int textView3=0x7f0b0038;
        public static final int textViewDescription=0x7f0b0006;
        public static final int timeSetLabel=0x7f0b0040;
        public static final int tv1=0x7f0b004f;
        public static final int txtVwCurrentPlayingTextID=0x7f0b0029;
        public static final int txtVwPlayingAudioName=0x7f0b0032;
        public static final int view1=0x7f0b0005;
        public static final int view2=0x7f0b0037;
        public static final int webView1=0x7f0b001e;
    }
    public static final class layout {
        public static final int activity_faq=0x7f030000;
        public static final int activity_help=0x7f030001;
        public static final int activity_home=0x7f030002;
        public static final int activity_link_details=0x7f030003;
        public static final int activity_links=0x7f030004;
        public static final int activity_play=0x7f030005;
        public static final int activity_record=0x7f030006;
        public static final int activity_schedule=0x7f030007;
        public static final int activity_setting=0x7f030008;
        public static final int activity_splash=0x7f030009;
        public static final int list_group=0x7f03000a;
        public static final int list_item=0x7f03000b;
        public static final int myprogressdialog=0x7f03000c;
        public static final int row_checkbox_txtview=0x7f03000d;
        public static final int row_link_list=0x7f03000e;
        public static final int row_playlist=0x7f03000f;
        public static final int row_schedule_list=0x7f030010;
    }
    public static final class menu {
        public static final int link_details=0x7f0a0000;
        public static final int setting=0x7f0a0001;
    }
    public static final class raw {
        public static final int demo=0x7f050000;
        public static final int listshead=0x7f050001;
        public static final int notification=0x7f050002;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int alarm_alert_msg=0x7f08000a;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
        public static final int settings=0x7f08000c;
        public static final int title_activity_faq=0x7f080007;
        public static final int title_activity_help=0x7f080009;
        public static final int title_activity_home=0x7f080003;
        public static final int title_activity_link_details=0x7f08000d;
        public static final int title_activity_links=0x7f080008;
        public static final int title_activity_play=0x7f080004;
        public static final int title_activity_record=0x7f080005;
        public static final int title_activity_schedule=0x7f080006;
        public static final int title_activity_setting=0x7f08000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
