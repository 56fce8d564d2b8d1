/*
 * Groups named integer values into static nested classes, one per category name, so callers write
 * each value as Resources2.<Category>.<name>, for example Resources2.Id.tvTitle. No methods run
 * here; the only code is static field initialization, which the JVM performs separately for each
 * nested class the first time that class is actively used. Every field is a public static int
 * except Styleable.ReadMoreTextView, an int array whose four elements repeat the four Attr values
 * and which the ReadMoreTextView_* index fields point into. No field is final, so other code can
 * overwrite any value and every later reader sees what was last stored.
 */
package com.veldavia.mateai;

/**
 * Declared final with no explicit constructor, so the compiler supplies a public no-argument one;
 * the class has no instance members, so an instance would carry no data and all access goes
 * through the static nested classes. Initializing a nested class does not initialize this outer
 * class, and the outer class has no static state of its own.
 */
public final class Resources2 {

    /**
     * Animation-category values. The class is initialized on its first active use, such as reading
     * Anim.rotate, and that initialization assigns all five fields at once; touching Anim does not
     * initialize sibling classes such as Id or Strings.
     */
    public static final class Anim {
        /**
         * dialog_slide_in and dialog_slide_out hold adjacent values, 2130771998 and 2130771999,
         * but nothing keeps that adjacency, so code that needs both should read both fields rather
         * than add 1 to one of them.
         */
        public static int dialog_slide_in = 2130771998;
        public static int dialog_slide_out = 2130771999;
        /**
         * Each field is a plain static int, not a compile-time constant, so javac does not copy
         * the value into calling classes; every use reads the field at run time, and an assignment
         * elsewhere, such as Anim.rotate = 0, changes what every later reader gets. For the same
         * reason these fields cannot be used as case labels in a switch statement, which requires
         * constant expressions.
         */
        public static int rotate = 2130772022;
        public static int scale_anim = 2130772023;
        public static int vip_card_scale_anim = 2130772031;
    }

    /**
     * Three consecutive values, 2130903040 to 2130903042, assigned in alphabetical order of the
     * name endings arch, build_id and lib. Like the other nested classes it holds data only;
     * nothing in this class reads these fields.
     */
    public static final class BuildIds {
        public static int com_google_firebase_crashlytics_build_ids_arch = 2130903040;
        public static int com_google_firebase_crashlytics_build_ids_build_id = 2130903041;
        public static int com_google_firebase_crashlytics_build_ids_lib = 2130903042;
    }

    /**
     * Four attribute values, 2130969519 through 2130969522, that are repeated element by element,
     * as literals, in Styleable.ReadMoreTextView. Changing one of these fields does not update
     * that array, so the two copies stay in step only if both are edited together.
     */
    public static final class Attr {
        /**
         * rmtLessColor is 2130969519, which equals Styleable.ReadMoreTextView[0], and 0 is the
         * value of Styleable.ReadMoreTextView_rmtLessColor, so the name, the index and the array
         * element line up.
         */
        public static int rmtLessColor = 2130969519;
        public static int rmtLessText = 2130969520;
        /**
         * rmtMoreColor (2130969521) sits at index 2 of the Styleable array, the value of
         * ReadMoreTextView_rmtMoreColor, so
         * Styleable.ReadMoreTextView[Styleable.ReadMoreTextView_rmtMoreColor] yields 2130969521,
         * the same as this field.
         */
        public static int rmtMoreColor = 2130969521;
        public static int rmtMoreText = 2130969522;
    }

    /**
     * Color-category values. As in the other groups, each field holds only the integer written
     * here; nothing in the class computes or checks a value, so two fields can be given the same
     * number without any error being raised.
     */
    public static final class Color2 {
        public static int black = 2131099704;
        /**
         * The hex-like text in names such as color_99ffffff or ff86caf6 is part of the identifier
         * only; the field's value is the separate number assigned here, 2131099724 in this case,
         * and nothing in this class converts between the two.
         */
        public static int color_99ffffff = 2131099724;
        public static int color_ff5d5fef = 2131099725;
        public static int color_ffce409d = 2131099726;
        public static int color_home_nav = 2131099727;
        public static int ff86caf6 = 2131099803;
        public static int hint = 2131099818;
        public static int main_color = 2131100137;
        /**
         * purple_500 and purple_700 are adjacent values, 2131100405 and 2131100406, as are
         * teal_200 and teal_700 at 2131100422 and 2131100423; the digits in the names are not
         * added into the values.
         */
        public static int purple_500 = 2131100405;
        public static int purple_700 = 2131100406;
        public static int selector_confirm_text = 2131100414;
        public static int shape_color_bottom = 2131100415;
        public static int teal_200 = 2131100422;
        public static int teal_700 = 2131100423;
        /**
         * tool_color_1 through tool_color_7 run without gaps from 2131100427 to 2131100433, so
         * with the present values tool_color_n equals tool_color_1 + (n - 1); n = 5 gives
         * 2131100431, which is tool_color_5. tool_color_ocr follows at 2131100434. This relation
         * is a property of the numbers as written, not something the class enforces.
         */
        public static int tool_color_1 = 2131100427;
        public static int tool_color_2 = 2131100428;
        public static int tool_color_3 = 2131100429;
        public static int tool_color_4 = 2131100430;
        public static int tool_color_5 = 2131100431;
        public static int tool_color_6 = 2131100432;
        public static int tool_color_7 = 2131100433;
        public static int tool_color_ocr = 2131100434;
        public static int white = 2131100452;
    }

    /**
     * Dimension-category values whose names carry a numeric suffix that is not the value: sp_16,
     * for example, holds 2131165825, so code that needs the number 16 itself cannot obtain it from
     * this field.
     */
    public static final class Dimen {
        public static int sp_10 = 2131165821;
        /**
         * Between sp_13 (2131165822) and sp_15 (2131165824) the values step by 2, while the other
         * neighbours in this class step by 1, so no single formula maps the suffix to the value
         * across the class.
         */
        public static int sp_13 = 2131165822;
        public static int sp_15 = 2131165824;
        public static int sp_16 = 2131165825;
        public static int sp_17 = 2131165826;
        public static int sp_20 = 2131165827;
        public static int sp_24 = 2131165828;
    }

    /**
     * Drawable-category values. Many names are long descriptive strings, but the words are only
     * text: each field holds just the integer shown, so renaming a field or changing its number
     * alters nothing but what callers read from it.
     */
    public static final class Drawable2 {
        public static int bg_35135 = 2131230872;
        public static int bg_bottom_r12_solid_ff5d5fef = 2131230873;
        public static int bg_bottom_r12_solid_ffffff = 2131230874;
        public static int bg_btn_delete_chat = 2131230875;
        public static int bg_chat_edit = 2131230876;
        public static int bg_chat_example_item = 2131230877;
        public static int bg_create_ai_app = 2131230878;
        public static int bg_dialog_feedback = 2131230879;
        public static int bg_explore_template_item = 2131230880;
        public static int bg_file_info = 2131230881;
        public static int bg_good_comment = 2131230882;
        public static int bg_history_item = 2131230883;
        public static int bg_humanize_now = 2131230884;
        public static int bg_message_robot = 2131230885;
        public static int bg_message_send = 2131230886;
        public static int bg_outline_copy = 2131230887;
        public static int bg_q = 2131230888;
        /**
         * Values follow the names in character order, not by the size of the number after bg_r:
         * bg_r10 (2131230889) comes before bg_r12, and bg_r3_solid_33ffffff (2131230909) lands
         * between bg_r36 (2131230908) and bg_r40 (2131230910), because the digit 6 sorts before
         * the underscore and the digit 3 before 4.
         */
        public static int bg_r10_solid_ff5d5fef = 2131230889;
        public static int bg_r12_solid_805d5fef = 2131230890;
        public static int bg_r12_solid_bf000000 = 2131230891;
        public static int bg_r12_solid_ff1d1f40 = 2131230892;
        public static int bg_r12_solid_ff232547 = 2131230893;
        public static int bg_r12_solid_ff313354 = 2131230894;
        public static int bg_r12_solid_ffffff = 2131230895;
        public static int bg_r12_stroke_2_335d5fef_solid_ff5d5fef = 2131230896;
        public static int bg_r14_solid_ff313354 = 2131230897;
        public static int bg_r15_solid_ff1d1f40 = 2131230898;
        public static int bg_r16_solid_ff09072e = 2131230899;
        public static int bg_r16_solid_ff1d1f40 = 2131230900;
        public static int bg_r16_solid_ff313354 = 2131230901;
        public static int bg_r16_stroke_1_ff5d5fef_solid_80232547 = 2131230902;
        public static int bg_r18_solid_ff1d1f40 = 2131230903;
        public static int bg_r24_solid_ff5d5fef = 2131230904;
        public static int bg_r30_solid_ff3d3f97 = 2131230905;
        public static int bg_r30_solid_ff5d5fef = 2131230906;
        public static int bg_r33_solid_ff5d5fef = 2131230907;
        public static int bg_r36_solid_cc5d5fef = 2131230908;
        public static int bg_r3_solid_33ffffff = 2131230909;
        public static int bg_r40_solid_ff5d5fef = 2131230910;
        public static int bg_r40_stroke_1_33ffffff_solid_805d5fef = 2131230911;
        public static int bg_r40_stroke_1_solid_ff5d5fef = 2131230912;
        public static int bg_r45_stroke_1_ffdcdcdc = 2131230913;
        public static int bg_r48_solid_26ffffff = 2131230914;
        /**
         * bg_r4_solid_ffffff (2131230915) sits after bg_r48_solid_26ffffff (2131230914) and before
         * bg_r50_solid_805d5fef (2131230916), another case where the underscore sorting after
         * digits decides the position, not the number 4.
         */
        public static int bg_r4_solid_ffffff = 2131230915;
        public static int bg_r50_solid_805d5fef = 2131230916;
        public static int bg_r50_solid_ff5d5fef = 2131230917;
        public static int bg_r60_solid_ff5d5fef = 2131230918;
        public static int bg_r64_solid_ff5d5fef = 2131230919;
        public static int bg_r64_stroke_33ffffff_solid_1affffff = 2131230920;
        public static int bg_r6_solid_ff5d5fef = 2131230921;
        public static int bg_r70_solid_ff5d5fef = 2131230922;
        public static int bg_r80_solid_26ffffff = 2131230923;
        public static int bg_r80_solid_33ffffff = 2131230924;
        public static int bg_r80_solid_ff5d5fef = 2131230925;
        public static int bg_r80_stroke_ff5d5fef = 2131230926;
        public static int bg_r88_solid_ff5d5fef = 2131230927;
        public static int bg_r8_gradient_purple = 2131230928;
        public static int bg_r8_solid_b3232547 = 2131230929;
        public static int bg_r8_solid_ff1d1f40 = 2131230930;
        public static int bg_r8_solid_ff5d5fef = 2131230931;
        public static int bg_r8_solid_ff7577f1 = 2131230932;
        public static int bg_r8_solid_ff8e8ff4 = 2131230933;
        public static int bg_r8_solid_ffffff = 2131230934;
        public static int bg_r8_stoke_2_ff5d5fef_solid = 2131230935;
        public static int bg_r8_stroke_1_ffdcdcdc = 2131230936;
        public static int bg_r8_stroke_2_ff5d5fef = 2131230937;
        public static int bg_setting_items = 2131230938;
        public static int bg_start_r14_solid_ffffff = 2131230939;
        public static int bg_top_bottomleft_r12_solid_ff5d5fef = 2131230940;
        public static int bg_top_r12_solid_ff1d1f40 = 2131230941;
        public static int bg_top_r12_solid_ff5d5fef = 2131230942;
        public static int bg_top_r12_solid_ffffff = 2131230943;
        public static int bg_top_r16_solid_ff1d1f40 = 2131230944;
        public static int bg_top_r16_solid_ffffff = 2131230945;
        public static int bg_top_r24_solid_ff09072e = 2131230946;
        public static int bg_topright_bottom_r12_stroke_1_33ffffff_solid_335d5fef = 2131230947;
        public static int bg_visual_input = 2131230948;
        /**
         * btn_record_ing and btn_record_normal are adjacent at 2131230958 and 2131230959; the
         * lower value belongs to the name that sorts first, not to any particular state.
         */
        public static int btn_record_ing = 2131230958;
        public static int btn_record_normal = 2131230959;
        public static int btn_send = 2131230960;
        public static int card_bg = 2131230961;
        public static int christmas_bg = 2131230962;
        public static int command_bg = 2131230987;
        public static int input_box_ic_voice = 2131231044;
        public static int item_vip_right_bg = 2131231045;
        public static int loading_progress = 2131231046;
        public static int progress_upload = 2131231252;
        /**
         * The selector_* entries run from 2131231316 to 2131231322 and the shape_* entries
         * continue directly from 2131231323 to 2131231337, so the two name groups form one
         * unbroken run of values ordered by name.
         */
        public static int selector_chat_model = 2131231316;
        public static int selector_check_state = 2131231317;
        public static int selector_confirm = 2131231318;
        public static int selector_icon_collect = 2131231319;
        public static int selector_icon_flash = 2131231320;
        public static int selector_icon_star = 2131231321;
        public static int selector_model = 2131231322;
        public static int shape_btn_no = 2131231323;
        public static int shape_btn_unlimited_use = 2131231324;
        public static int shape_btn_yes = 2131231325;
        public static int shape_chat_edit = 2131231326;
        public static int shape_explore_class_notselected = 2131231327;
        public static int shape_explore_class_selected = 2131231328;
        public static int shape_select_ai_mate = 2131231329;
        public static int shape_select_chats = 2131231330;
        public static int shape_select_explore = 2131231331;
        public static int shape_select_explore_class = 2131231332;
        public static int shape_select_history = 2131231333;
        public static int shape_vip_bg1 = 2131231334;
        public static int shape_vip_restore = 2131231335;
        public static int shape_vip_select = 2131231336;
        public static int shape_vip_subscribe = 2131231337;
        public static int tab_color_selector = 2131231340;
        public static int thumb = 2131231343;
        public static int track = 2131231346;
    }

    /**
     * View-identifier values, the largest group here. Fields are told apart by exact,
     * case-sensitive name, so near-duplicates such as clToolBar and clToolbar, or clGetFreeMessage
     * and clGetFreeMsg, are separate fields with different values and are not interchangeable.
     */
    public static final class Id {
        public static int adTemplate = 2131296332;
        public static int appBarLayout = 2131296350;
        public static int arrow = 2131296372;
        public static int banner = 2131296381;
        public static int bottomNavigation = 2131296400;
        /**
         * In this class the values rise with the names in character-code order rather than
         * dictionary order: cl1 (2131296449) comes before clAdArea (2131296450) because the digit
         * 1 sorts before A, and tvZero (2131297461) comes before tvway (2131297473) because
         * upper-case Z sorts before lower-case w.
         */
        public static int cl1 = 2131296449;
        public static int clAdArea = 2131296450;
        public static int clAdTask = 2131296451;
        public static int clAiDetector = 2131296452;
        public static int clAnalyseData = 2131296453;
        public static int clAnalyseFileInfo = 2131296454;
        public static int clAskAgain = 2131296455;
        public static int clAudioTip = 2131296456;
        public static int clBottom = 2131296457;
        public static int clCamera = 2131296458;
        public static int clCard = 2131296459;
        public static int clChooseImage = 2131296460;
        public static int clClearChat = 2131296461;
        public static int clClickArea = 2131296462;
        public static int clContent = 2131296463;
        public static int clCopy = 2131296464;
        public static int clCreateCharacter = 2131296465;
        public static int clCreateImage = 2131296466;
        public static int clDeepSeek = 2131296467;
        public static int clDefault = 2131296468;
        public static int clDiyTask = 2131296469;
        public static int clEdit = 2131296470;
        public static int clEditArea = 2131296471;
        public static int clExtraInfo = 2131296472;
        public static int clFb = 2131296473;
        public static int clFindInspirations = 2131296474;
        public static int clFreeMsg = 2131296475;
        public static int clFull = 2131296476;
        public static int clFunc1 = 2131296477;
        public static int clFunc2 = 2131296478;
        public static int clGPT4o = 2131296479;
        public static int clGPT4oMini = 2131296480;
        /**
         * clGetFreeMessage (2131296481) and clGetFreeMsg (2131296482) are distinct fields one
         * apart; choosing the wrong one still compiles and simply yields the other value.
         */
        public static int clGetFreeMessage = 2131296481;
        public static int clGetFreeMsg = 2131296482;
        public static int clGetNow = 2131296483;
        public static int clHeader = 2131296484;
        public static int clInputArea = 2131296485;
        public static int clInviteTask = 2131296486;
        public static int clJoinDiscord = 2131296487;
        public static int clJoinDiscordTask = 2131296488;
        public static int clLiftingLimit = 2131296489;
        public static int clLogoDesign = 2131296490;
        public static int clModel = 2131296491;
        public static int clNoNeedToPayNow = 2131296492;
        public static int clOpenCamera = 2131296493;
        public static int clOpenGallery = 2131296494;
        public static int clPp = 2131296495;
        public static int clReceive = 2131296496;
        public static int clReceiveContent = 2131296497;
        public static int clReport = 2131296498;
        public static int clSaveAsTemplate = 2131296499;
        public static int clScrollContent = 2131296500;
        public static int clSelectBg = 2131296501;
        public static int clSelectDocument = 2131296502;
        public static int clSelectLanguage = 2131296503;
        public static int clSend = 2131296504;
        public static int clShare = 2131296505;
        public static int clShareChat = 2131296506;
        public static int clStatistics = 2131296507;
        public static int clStep1 = 2131296508;
        public static int clSubscribe = 2131296509;
        public static int clSwitch = 2131296510;
        public static int clTask = 2131296511;
        public static int clTip = 2131296512;
        public static int clToTop = 2131296513;
        /**
         * clToolBar is 2131296514 and clToolbar is 2131296515; a reference written with the wrong
         * capital letter compiles against the other field and yields the other value without any
         * error.
         */
        public static int clToolBar = 2131296514;
        public static int clToolbar = 2131296515;
        public static int clTou = 2131296516;
        public static int clTryAiInputTask = 2131296517;
        public static int clUploadSuccess = 2131296518;
        public static int clUploading = 2131296519;
        public static int clVisualInput = 2131296520;
        public static int clVoice = 2131296521;
        /**
         * cllFreeQuotaExhausted (2131296525) follows clVoice (2131296521) because lower-case l
         * sorts after upper-case V, so a name whose first letters match another group can still
         * land outside that group's run of values.
         */
        public static int cllFreeQuotaExhausted = 2131296525;
        public static int collapsingToolbar = 2131296530;
        public static int content = 2131296549;
        public static int coordinator = 2131296553;
        public static int editText = 2131296601;
        public static int etAppName = 2131296612;
        public static int etDescription = 2131296613;
        public static int etInput = 2131296614;
        public static int etInstruction = 2131296615;
        public static int freeTrialSwitch = 2131296642;
        public static int guideline = 2131296654;
        public static int homeContainer = 2131296661;
        /**
         * Id.icon (2131296664) and Strings.icon (2131820886) share a simple name but hold
         * different values, so the enclosing class decides which one a reference gets.
         */
        public static int icon = 2131296664;
        /**
         * imageView2, imageView3 and imageView4 are consecutive, 2131296672 to 2131296674; the
         * suffix digit is not added into the value, so each field must be read by name.
         */
        public static int imageView2 = 2131296672;
        public static int imageView3 = 2131296673;
        public static int imageView4 = 2131296674;
        public static int iv2 = 2131296692;
        public static int ivAd = 2131296693;
        public static int ivApply = 2131296694;
        public static int ivArrow = 2131296695;
        public static int ivAskAgain = 2131296696;
        public static int ivBack = 2131296697;
        public static int ivBg = 2131296698;
        public static int ivCharacter = 2131296699;
        public static int ivChecked = 2131296700;
        public static int ivClear = 2131296701;
        public static int ivClose = 2131296702;
        public static int ivClose1 = 2131296703;
        public static int ivClose2 = 2131296704;
        public static int ivCollect = 2131296705;
        public static int ivContinue = 2131296706;
        public static int ivCopy = 2131296707;
        public static int ivCreate = 2131296708;
        public static int ivDefault = 2131296709;
        public static int ivDel = 2131296710;
        public static int ivDelete = 2131296711;
        public static int ivDeleteFileInfo = 2131296712;
        public static int ivDetectorBg = 2131296713;
        public static int ivDown = 2131296714;
        public static int ivDownload = 2131296715;
        public static int ivError = 2131296717;
        public static int ivFile = 2131296718;
        public static int ivFunc = 2131296719;
        public static int ivGif = 2131296720;
        public static int ivGuide = 2131296721;
        public static int ivIcon = 2131296722;
        public static int ivLeft = 2131296724;
        public static int ivLike = 2131296725;
        public static int ivLineLeft = 2131296726;
        public static int ivLineRight = 2131296727;
        public static int ivLoad = 2131296728;
        public static int ivLoading = 2131296729;
        public static int ivMinimize = 2131296730;
        /**
         * ivModel1 to ivModel3 run from 2131296731 to 2131296733 and tvModel1 to tvModel3 from
         * 2131297408 to 2131297410, so with these values each tvModelN is ivModelN + 677
         * (2131297408 - 2131296731 = 677); that offset is only a fact of the current numbers.
         */
        public static int ivModel1 = 2131296731;
        public static int ivModel2 = 2131296732;
        public static int ivModel3 = 2131296733;
        public static int ivMore = 2131296734;
        public static int ivOcr = 2131296735;
        public static int ivPhoto = 2131296736;
        public static int ivPro = 2131296739;
        public static int ivReceive = 2131296740;
        public static int ivRegenerate = 2131296741;
        public static int ivReport = 2131296742;
        public static int ivRight = 2131296743;
        public static int ivRobot = 2131296744;
        public static int ivSavaAsTemplate = 2131296745;
        public static int ivSelected = 2131296746;
        public static int ivSend = 2131296747;
        public static int ivSetting = 2131296748;
        public static int ivShare = 2131296749;
        public static int ivShareImage = 2131296750;
        public static int ivStar = 2131296751;
        public static int ivStyle = 2131296752;
        public static int ivSwitch = 2131296753;
        public static int ivTextBg = 2131296754;
        public static int ivTitle1 = 2131296755;
        public static int ivTool = 2131296756;
        public static int ivTopBg = 2131296757;
        public static int ivTree = 2131296758;
        public static int ivVip = 2131296759;
        public static int ivVipBanner = 2131296760;
        public static int ivVipCard = 2131296761;
        public static int ivVoice = 2131296762;
        /**
         * layoutFunc (2131296771) sorts just before layout_analyse_data (2131296772) because
         * upper-case F comes before the underscore in character order.
         */
        public static int layoutFunc = 2131296771;
        /**
         * Id.layout_analyse_data (2131296772) shares its name with Layout.layout_analyse_data
         * (2131493011), and the same holds for layout_create_image and layout_visual_input. The
         * pairs hold different values, so the enclosing class must be written out; statically
         * importing the members of both classes makes the bare name ambiguous and a use of it
         * fails to compile.
         */
        public static int layout_analyse_data = 2131296772;
        public static int layout_create_image = 2131296773;
        public static int layout_visual_input = 2131296774;
        public static int line = 2131296780;
        public static int llStar = 2131296787;
        public static int loadingArea = 2131296794;
        public static int lottieAnimationView = 2131296797;
        public static int mask = 2131296800;
        /**
         * navChat, navExplore, navHistory and navTip are consecutive, 2131297061 to 2131297064, in
         * alphabetical order of their endings.
         */
        public static int navChat = 2131297061;
        public static int navExplore = 2131297062;
        public static int navHistory = 2131297063;
        public static int navTip = 2131297064;
        public static int nestedScrollView = 2131297072;
        public static int ocrImage = 2131297086;
        public static int progressLoading = 2131297118;
        /**
         * The rcy* entries run from 2131297142 to 2131297150 and the rlv* entries from 2131297167
         * to 2131297171; rcyVipRights1 and rcyVipRights2 are adjacent, as are shimmer1 and
         * shimmer2 further down.
         */
        public static int rcyCharacter = 2131297142;
        public static int rcyCommand = 2131297143;
        public static int rcyIcon = 2131297144;
        public static int rcyImgStyle = 2131297145;
        public static int rcyLanguage = 2131297146;
        public static int rcyOcrModel = 2131297147;
        public static int rcyTool = 2131297148;
        public static int rcyVipRights1 = 2131297149;
        public static int rcyVipRights2 = 2131297150;
        public static int recordCover = 2131297151;
        public static int rlvChats = 2131297167;
        public static int rlvClass = 2131297168;
        public static int rlvHistory = 2131297169;
        public static int rlvQuestion = 2131297170;
        public static int rlvTemplate = 2131297171;
        public static int rvRcy = 2131297180;
        public static int scrollAiImage = 2131297187;
        public static int scrollView = 2131297190;
        public static int shadowLayout = 2131297208;
        public static int shimmer1 = 2131297211;
        public static int shimmer2 = 2131297212;
        public static int space = 2131297230;
        public static int spinner = 2131297236;
        public static int status_bar_scrim = 2131297254;
        public static int status_view = 2131297256;
        /**
         * textView through textView7 hold 2131297288 to 2131297292 with no gaps, so textView4 + 1
         * gives 2131297292, which is textView7; suffix digits cannot be used to compute a value.
         */
        public static int textView = 2131297288;
        public static int textView2 = 2131297289;
        public static int textView3 = 2131297290;
        public static int textView4 = 2131297291;
        public static int textView7 = 2131297292;
        public static int tv1 = 2131297323;
        public static int tvAI = 2131297324;
        /**
         * Each task row has Progress, Status and Times fields in that order on consecutive values:
         * tvAdProgress, tvAdStatus and tvAdTimes are 2131297325 to 2131297327, and the tvDiy,
         * tvInvite, tvJoinDiscord and tvTryAiInput triples follow the same pattern, e.g.
         * tvInviteStatus = tvInviteProgress + 1 = 2131297380.
         */
        public static int tvAdProgress = 2131297325;
        public static int tvAdStatus = 2131297326;
        public static int tvAdTimes = 2131297327;
        public static int tvAdTip3 = 2131297328;
        public static int tvAiCharacter = 2131297329;
        public static int tvAiImage = 2131297330;
        public static int tvAiPercent = 2131297331;
        public static int tvAnalyzeData = 2131297332;
        public static int tvAskAgain = 2131297333;
        public static int tvAutoOpenTip = 2131297334;
        public static int tvAutoRenew = 2131297335;
        public static int tvBillingPeriod = 2131297336;
        public static int tvBottomTip = 2131297337;
        public static int tvCancel = 2131297339;
        public static int tvCharacter = 2131297340;
        public static int tvChatModelName = 2131297341;
        public static int tvCheck = 2131297342;
        public static int tvCheckForAi = 2131297343;
        public static int tvClassName = 2131297344;
        public static int tvCommand = 2131297345;
        public static int tvConfirm = 2131297346;
        public static int tvContent = 2131297347;
        public static int tvCopy = 2131297348;
        public static int tvCreate = 2131297349;
        public static int tvCreateCharacter = 2131297350;
        public static int tvCreateImgTip = 2131297351;
        public static int tvCreateTip = 2131297352;
        public static int tvDate = 2131297353;
        public static int tvDeepSeekAd = 2131297354;
        public static int tvDesc = 2131297355;
        public static int tvDetectionResult = 2131297356;
        public static int tvDiyProgress = 2131297357;
        public static int tvDiyStatus = 2131297358;
        public static int tvDiyTimes = 2131297359;
        public static int tvFeedback = 2131297360;
        public static int tvFileName = 2131297361;
        public static int tvFreeMsg = 2131297362;
        public static int tvFreeMsgNum = 2131297363;
        public static int tvFreeMsgThisMonth = 2131297364;
        public static int tvFreeMsgToday = 2131297365;
        public static int tvFuncDesc = 2131297366;
        public static int tvFuncTitle = 2131297367;
        public static int tvGetFreeMsg = 2131297368;
        public static int tvGetNow = 2131297369;
        public static int tvGetTimes = 2131297370;
        public static int tvGoodReview = 2131297371;
        public static int tvHuman = 2131297372;
        public static int tvHumanPercent = 2131297373;
        public static int tvHumanizeNow = 2131297374;
        public static int tvIcon = 2131297375;
        public static int tvInspiration = 2131297376;
        public static int tvInstructionLimit = 2131297377;
        public static int tvIntro = 2131297378;
        public static int tvInviteProgress = 2131297379;
        public static int tvInviteStatus = 2131297380;
        public static int tvInviteTimes = 2131297381;
        public static int tvJoinDiscordProgress = 2131297382;
        public static int tvJoinDiscordStatus = 2131297383;
        public static int tvJoinDiscordTimes = 2131297384;
        public static int tvLabelAppName = 2131297385;
        /**
         * tvLabelContent1 to tvLabelContent5 run from 2131297386 to 2131297390 and tvLabelTitle1
         * to tvLabelTitle5 from 2131297397 to 2131297401; the Content group sits lower because C
         * sorts before T.
         */
        public static int tvLabelContent1 = 2131297386;
        public static int tvLabelContent2 = 2131297387;
        public static int tvLabelContent3 = 2131297388;
        public static int tvLabelContent4 = 2131297389;
        public static int tvLabelContent5 = 2131297390;
        public static int tvLabelCreate = 2131297391;
        public static int tvLabelDescription = 2131297392;
        public static int tvLabelInstruction = 2131297393;
        public static int tvLabelMateAi = 2131297394;
        public static int tvLabelModel = 2131297395;
        public static int tvLabelSwitch = 2131297396;
        public static int tvLabelTitle1 = 2131297397;
        public static int tvLabelTitle2 = 2131297398;
        public static int tvLabelTitle3 = 2131297399;
        public static int tvLabelTitle4 = 2131297400;
        public static int tvLabelTitle5 = 2131297401;
        public static int tvLabelTool = 2131297402;
        public static int tvLanguage = 2131297403;
        public static int tvLatestFeatures = 2131297404;
        public static int tvLiftingLimit = 2131297405;
        public static int tvLookAd = 2131297406;
        public static int tvMinute = 2131297407;
        public static int tvModel1 = 2131297408;
        public static int tvModel2 = 2131297409;
        public static int tvModel3 = 2131297410;
        public static int tvModelName = 2131297411;
        public static int tvName = 2131297412;
        public static int tvNameLimit = 2131297413;
        public static int tvNeedToKnow = 2131297414;
        public static int tvNext = 2131297415;
        public static int tvNextAdUnlockTimes = 2131297416;
        public static int tvNextBillingDetail = 2131297417;
        public static int tvNo = 2131297418;
        public static int tvNoData = 2131297419;
        public static int tvNoNeedToPayNow = 2131297420;
        public static int tvNoNet = 2131297421;
        public static int tvOcrModel = 2131297422;
        public static int tvOriginalPrice = 2131297423;
        public static int tvPrice = 2131297424;
        public static int tvQ = 2131297425;
        public static int tvQuestion = 2131297426;
        public static int tvReasoning = 2131297427;
        public static int tvReceive = 2131297428;
        public static int tvRecognizedText = 2131297429;
        public static int tvReport = 2131297430;
        public static int tvRestore = 2131297431;
        public static int tvRetake = 2131297432;
        public static int tvSave = 2131297433;
        public static int tvSaveAsTemplate = 2131297434;
        public static int tvSecond = 2131297435;
        public static int tvSend = 2131297436;
        public static int tvShare = 2131297437;
        public static int tvShareToGetFree = 2131297438;
        public static int tvSpecialOffer = 2131297439;
        public static int tvStyle = 2131297440;
        public static int tvSubscribe = 2131297441;
        public static int tvSwitch = 2131297442;
        public static int tvTaskTip = 2131297443;
        public static int tvTemplateName = 2131297444;
        public static int tvText = 2131297445;
        public static int tvText3 = 2131297446;
        public static int tvText4 = 2131297447;
        public static int tvText6 = 2131297448;
        public static int tvTip = 2131297449;
        public static int tvTip1 = 2131297450;
        public static int tvTip2 = 2131297451;
        public static int tvTitle = 2131297452;
        public static int tvTryAiInputProgress = 2131297453;
        public static int tvTryAiInputStatus = 2131297454;
        public static int tvTryAiInputTimes = 2131297455;
        public static int tvUserId = 2131297456;
        public static int tvVisualInput = 2131297457;
        public static int tvVoice = 2131297458;
        public static int tvWordCounts = 2131297459;
        public static int tvYes = 2131297460;
        public static int tvZero = 2131297461;
        public static int tvway = 2131297473;
        public static int uploadProgress = 2131297479;
        /**
         * viewPage2 (2131297489) and viewPager (2131297490) are separate fields one apart; the
         * digit 2 sorts before the letter r, which fixes their order.
         */
        public static int viewPage2 = 2131297489;
        public static int viewPager = 2131297490;
        public static int webView = 2131297499;
    }

    /**
     * Layout-category values. Names group by prefix (activity_, dialog_, fragment_, item_,
     * layout_, popup_, view_), and because values follow name order each prefix forms one
     * ascending run; the activity_ entries, for example, span 2131492892 to 2131492906 without
     * gaps.
     */
    public static final class Layout {
        public static int activity_ai_detect = 2131492892;
        public static int activity_ai_instructions = 2131492893;
        public static int activity_chat = 2131492894;
        public static int activity_create_command = 2131492895;
        public static int activity_guide = 2131492896;
        public static int activity_image_detail = 2131492897;
        public static int activity_language = 2131492898;
        public static int activity_main = 2131492899;
        public static int activity_ocr = 2131492900;
        public static int activity_select_icon = 2131492901;
        public static int activity_set = 2131492902;
        public static int activity_splash = 2131492903;
        public static int activity_task = 2131492904;
        public static int activity_vip = 2131492905;
        public static int activity_web = 2131492906;
        /**
         * The dialog_ entries run from 2131492939 (dialog_ad_loading) to 2131492959
         * (dialog_visual_input) with no gaps, ordered by name rather than by any grouping of
         * dialogs.
         */
        public static int dialog_ad_loading = 2131492939;
        public static int dialog_ad_tip_2 = 2131492940;
        public static int dialog_analyze_data = 2131492941;
        public static int dialog_confirm_delete = 2131492942;
        public static int dialog_consult_user = 2131492943;
        public static int dialog_create_command_success = 2131492944;
        public static int dialog_delete_chat = 2131492945;
        public static int dialog_delete_chat_history = 2131492946;
        public static int dialog_exit_app = 2131492947;
        public static int dialog_feedback = 2131492948;
        public static int dialog_full_edit = 2131492949;
        public static int dialog_func_intro = 2131492950;
        public static int dialog_loading = 2131492951;
        public static int dialog_no_free = 2131492952;
        public static int dialog_ocr_fail = 2131492953;
        public static int dialog_retention = 2131492954;
        public static int dialog_save_to_diy = 2131492955;
        public static int dialog_select_chat_model = 2131492956;
        public static int dialog_select_ocr_model = 2131492957;
        public static int dialog_select_photo = 2131492958;
        public static int dialog_visual_input = 2131492959;
        public static int fragment_chats = 2131492960;
        public static int fragment_explore = 2131492961;
        /**
         * fragment_guide_1, fragment_guide_2 and fragment_guide_3 are consecutive, 2131492962 to
         * 2131492964, and layout_ad_shimmer, layout_ad_shimmer_2 and layout_ad_shimmer_3 likewise
         * run from 2131493008 to 2131493010.
         */
        public static int fragment_guide_1 = 2131492962;
        public static int fragment_guide_2 = 2131492963;
        public static int fragment_guide_3 = 2131492964;
        public static int fragment_history = 2131492965;
        public static int fragment_tip = 2131492966;
        public static int fragment_tip_all = 2131492967;
        public static int fragment_tip_template = 2131492968;
        public static int item_ai_character = 2131492982;
        public static int item_chat_example = 2131492983;
        public static int item_christmas_vip_right = 2131492984;
        public static int item_command = 2131492985;
        public static int item_explore_ad = 2131492986;
        public static int item_explore_class = 2131492987;
        public static int item_explore_header = 2131492988;
        public static int item_explore_template = 2131492989;
        public static int item_explore_title = 2131492990;
        public static int item_good_comment = 2131492991;
        public static int item_history = 2131492992;
        public static int item_icon = 2131492993;
        public static int item_image_style = 2131492994;
        public static int item_language = 2131492995;
        public static int item_message_analyse_file = 2131492996;
        public static int item_message_expand = 2131492997;
        public static int item_message_receive = 2131492998;
        public static int item_message_send = 2131492999;
        public static int item_message_text2img = 2131493000;
        public static int item_message_tip = 2131493001;
        public static int item_message_visual_input = 2131493002;
        public static int item_ocr_model = 2131493003;
        public static int item_tool_full = 2131493004;
        public static int item_tool_half = 2131493005;
        public static int item_vip = 2131493006;
        public static int item_vip_right = 2131493007;
        public static int layout_ad_shimmer = 2131493008;
        public static int layout_ad_shimmer_2 = 2131493009;
        public static int layout_ad_shimmer_3 = 2131493010;
        public static int layout_analyse_data = 2131493011;
        public static int layout_create_image = 2131493012;
        public static int layout_edit_input = 2131493013;
        public static int layout_offer = 2131493014;
        public static int layout_visual_input = 2131493015;
        /**
         * popup_chat_more (2131493155) and view_empty (2131493200) are the two highest values in
         * Layout, coming last because p and v sort after every other initial used here.
         */
        public static int popup_chat_more = 2131493155;
        public static int view_empty = 2131493200;
    }

    /**
     * Holds a single field; as with the other groups, the class exists only so the value is
     * written Resources2.Menu.nav_menu and loaded when Menu is first initialized.
     */
    public static final class Menu {
        public static int nav_menu = 2131558402;
    }

    /**
     * Image-category values. Pairs that differ only in a state word do not follow one pattern:
     * ic_flash_disable (2131624012) precedes ic_flash_enable (2131624013), but ic_collect_selected
     * (2131624002) precedes ic_collect_unselected (2131624003), so which member of a pair has the
     * lower number depends on spelling, not on meaning.
     */
    public static final class Mipmap {
        public static int ad_corner = 2131623936;
        public static int banner_typeeasy = 2131623937;
        public static int banner_vip = 2131623938;
        public static int base_ic_delete = 2131623939;
        public static int bg = 2131623940;
        public static int bg_ai_tem = 2131623941;
        public static int bg_diy = 2131623942;
        public static int bg_guide = 2131623943;
        public static int bg_mask = 2131623944;
        public static int bg_pop_vip = 2131623945;
        public static int bg_tarefa = 2131623946;
        public static int bg_top_11 = 2131623947;
        public static int bubble_ic_close = 2131623948;
        public static int bubble_ic_close_2 = 2131623949;
        public static int bubble_ic_file = 2131623950;
        public static int button_continue = 2131623951;
        public static int button_ic_4_def = 2131623952;
        public static int button_ic_ad_new = 2131623953;
        public static int button_ic_copy = 2131623954;
        public static int button_ic_cutover = 2131623955;
        public static int button_ic_end = 2131623956;
        public static int button_ic_lock_def = 2131623957;
        public static int button_ic_maximize = 2131623958;
        public static int button_ic_refresh = 2131623959;
        public static int button_ic_save = 2131623960;
        public static int button_ic_share = 2131623961;
        public static int card_ic_star = 2131623962;
        public static int christmas_text = 2131623963;
        public static int christmas_tree = 2131623964;
        public static int detection_bg_def = 2131623965;
        public static int detection_bg_end = 2131623966;
        public static int diy_ic_add = 2131623967;
        public static int diy_ic_delete = 2131623968;
        public static int diy_ic_delete_white = 2131623969;
        public static int diy_text = 2131623970;
        public static int explore_ai_detect = 2131623971;
        public static int explore_analyse_data = 2131623972;
        public static int explore_create_image = 2131623973;
        public static int explore_logo_design = 2131623974;
        public static int explore_visual_input = 2131623975;
        public static int fb_ic_loading = 2131623976;
        public static int guide_ai_character = 2131623977;
        public static int guide_ai_detect = 2131623978;
        public static int guide_bg = 2131623979;
        public static int guide_continue = 2131623980;
        public static int guide_leaf_left = 2131623981;
        public static int guide_leaf_right = 2131623982;
        public static int guide_logo = 2131623983;
        public static int guide_star = 2131623984;
        public static int home_image_code = 2131623985;
        public static int home_image_identify = 2131623986;
        public static int home_image_int = 2131623987;
        public static int home_image_math = 2131623988;
        public static int home_image_music = 2131623989;
        public static int home_image_social = 2131623990;
        public static int home_image_translate = 2131623991;
        public static int home_image_writing = 2131623992;
        public static int home_menu_ic_delete = 2131623993;
        public static int home_menu_ic_share = 2131623994;
        public static int ic_ad = 2131623995;
        public static int ic_ads = 2131623996;
        public static int ic_back_black = 2131623997;
        public static int ic_back_white = 2131623998;
        public static int ic_camera = 2131623999;
        public static int ic_close_11 = 2131624000;
        public static int ic_close_111 = 2131624001;
        public static int ic_collect_selected = 2131624002;
        public static int ic_collect_unselected = 2131624003;
        public static int ic_copy = 2131624004;
        public static int ic_copy_tc = 2131624005;
        public static int ic_create_character = 2131624006;
        public static int ic_diy = 2131624007;
        public static int ic_down = 2131624008;
        public static int ic_edu = 2131624009;
        public static int ic_end = 2131624010;
        public static int ic_ent = 2131624011;
        public static int ic_flash_disable = 2131624012;
        public static int ic_flash_enable = 2131624013;
        public static int ic_image = 2131624014;
        public static int ic_lishi_delete = 2131624015;
        public static int ic_lishi_delete2 = 2131624016;
        public static int ic_more = 2131624017;
        public static int ic_pro_2 = 2131624018;
        public static int ic_reasoning = 2131624019;
        public static int ic_refresh = 2131624020;
        public static int ic_report = 2131624021;
        public static int ic_reset = 2131624022;
        public static int ic_save = 2131624023;
        public static int ic_saved = 2131624024;
        public static int ic_share = 2131624025;
        public static int ic_splash_load = 2131624026;
        public static int ic_star_disable = 2131624027;
        public static int ic_star_enable = 2131624028;
        public static int ic_start = 2131624029;
        public static int ic_suc = 2131624030;
        public static int ic_sy_jqrtx = 2131624031;
        public static int ic_sy_ts1 = 2131624032;
        public static int ic_sy_ts2 = 2131624033;
        public static int ic_sz_feedback = 2131624034;
        public static int ic_sz_jinru = 2131624035;
        public static int ic_sz_share = 2131624036;
        public static int ic_sz_yhxy = 2131624037;
        public static int ic_sz_yszc = 2131624038;
        public static int ic_to_top = 2131624039;
        public static int ic_travel = 2131624040;
        public static int ic_unlim = 2131624041;
        public static int ic_use = 2131624042;
        public static int ic_voice_pause = 2131624043;
        public static int ic_voice_start = 2131624044;
        public static int ic_wd_fs = 2131624045;
        public static int ic_wd_fs2 = 2131624046;
        public static int ic_work = 2131624047;
        public static int ic_xunwen_q = 2131624048;
        /**
         * icon_1 to icon_59 are ordered as text, not as numbers: icon_1 is 2131624049, icon_10 is
         * 2131624050 and icon_2 is 2131624060. So icon_1 + 1 is icon_10, and building an icon_n
         * value by adding n - 1 to icon_1 lands on the wrong field for every n from 2 upward;
         * icon_1 + 9, for n = 10, gives icon_18.
         */
        public static int icon_1 = 2131624049;
        public static int icon_10 = 2131624050;
        public static int icon_11 = 2131624051;
        public static int icon_12 = 2131624052;
        public static int icon_13 = 2131624053;
        public static int icon_14 = 2131624054;
        public static int icon_15 = 2131624055;
        public static int icon_16 = 2131624056;
        public static int icon_17 = 2131624057;
        public static int icon_18 = 2131624058;
        public static int icon_19 = 2131624059;
        public static int icon_2 = 2131624060;
        public static int icon_20 = 2131624061;
        public static int icon_21 = 2131624062;
        public static int icon_22 = 2131624063;
        public static int icon_23 = 2131624064;
        public static int icon_24 = 2131624065;
        public static int icon_25 = 2131624066;
        public static int icon_26 = 2131624067;
        public static int icon_27 = 2131624068;
        public static int icon_28 = 2131624069;
        public static int icon_29 = 2131624070;
        public static int icon_3 = 2131624071;
        public static int icon_30 = 2131624072;
        public static int icon_31 = 2131624073;
        public static int icon_32 = 2131624074;
        public static int icon_33 = 2131624075;
        public static int icon_34 = 2131624076;
        public static int icon_35 = 2131624077;
        public static int icon_36 = 2131624078;
        public static int icon_37 = 2131624079;
        public static int icon_38 = 2131624080;
        public static int icon_39 = 2131624081;
        public static int icon_4 = 2131624082;
        public static int icon_40 = 2131624083;
        public static int icon_41 = 2131624084;
        public static int icon_42 = 2131624085;
        public static int icon_43 = 2131624086;
        public static int icon_44 = 2131624087;
        public static int icon_45 = 2131624088;
        public static int icon_46 = 2131624089;
        public static int icon_47 = 2131624090;
        public static int icon_48 = 2131624091;
        public static int icon_49 = 2131624092;
        public static int icon_5 = 2131624093;
        public static int icon_50 = 2131624094;
        public static int icon_51 = 2131624095;
        public static int icon_52 = 2131624096;
        public static int icon_53 = 2131624097;
        public static int icon_54 = 2131624098;
        public static int icon_55 = 2131624099;
        public static int icon_56 = 2131624100;
        public static int icon_57 = 2131624101;
        public static int icon_58 = 2131624102;
        public static int icon_59 = 2131624103;
        public static int icon_6 = 2131624104;
        public static int icon_7 = 2131624105;
        public static int icon_8 = 2131624106;
        public static int icon_9 = 2131624107;
        public static int icon_ad = 2131624108;
        public static int icon_deep_seek = 2131624109;
        public static int icon_loading_pic = 2131624110;
        public static int icon_robot = 2131624111;
        public static int input_box_ic_close = 2131624112;
        public static int input_box_ic_sca = 2131624113;
        public static int ip = 2131624114;
        /**
         * language_checked and language_unchecked are adjacent at 2131624115 and 2131624116, and
         * ic_voice_pause and ic_voice_start at 2131624043 and 2131624044; as with other pairs, the
         * order comes from the spelling.
         */
        public static int language_checked = 2131624115;
        public static int language_unchecked = 2131624116;
        public static int line_left = 2131624117;
        public static int line_right = 2131624118;
        public static int loading = 2131624119;
        public static int logo = 2131624120;
        public static int logo_round = 2131624121;
        public static int mate_ai_ = 2131624122;
        public static int nav_ic_back = 2131624123;
        public static int nav_ic_delete = 2131624124;
        public static int nav_ic_down = 2131624125;
        public static int nav_ic_minimize = 2131624126;
        public static int nav_ic_more = 2131624127;
        public static int nav_ic_record = 2131624128;
        public static int nav_ic_settings = 2131624129;
        public static int partying_face = 2131624130;
        public static int pic_wu_no_record = 2131624131;
        public static int pic_wu_nonetwork = 2131624132;
        public static int pop_bg = 2131624133;
        public static int pop_bg_ai_detect = 2131624134;
        public static int pop_bg_analyze_document = 2131624135;
        public static int pop_bg_create_image = 2131624136;
        public static int pop_bg_logo_design = 2131624137;
        public static int pop_bg_visual_input = 2131624138;
        public static int pop_func_close = 2131624139;
        public static int pop_ic_4o = 2131624140;
        public static int pop_ic_4o_mini = 2131624141;
        public static int pop_ic_camera = 2131624142;
        public static int pop_ic_photo = 2131624143;
        public static int pop_ic_quit = 2131624144;
        public static int pop_ic_refresh = 2131624145;
        public static int pop_ic_upload = 2131624146;
        public static int pop_ic_warn = 2131624147;
        public static int popup_ic_close = 2131624148;
        public static int purple_ic_end = 2131624149;
        public static int set_ic_box = 2131624150;
        public static int set_ic_discord = 2131624151;
        public static int splash_logo = 2131624152;
        public static int style_3d_model = 2131624153;
        public static int style_anime = 2131624154;
        public static int style_cartoon = 2131624155;
        public static int style_cinematic = 2131624156;
        public static int style_claymation = 2131624157;
        public static int style_cyberpunk = 2131624158;
        public static int style_ic_no_def = 2131624159;
        public static int style_ic_no_end = 2131624160;
        public static int style_illustration = 2131624161;
        public static int style_isometric = 2131624162;
        public static int style_popart = 2131624163;
        public static int style_psychedelic = 2131624164;
        public static int style_randomize = 2131624165;
        public static int style_realistic = 2131624166;
        public static int style_steampunk = 2131624167;
        public static int style_vintage = 2131624168;
        public static int style_watercolor = 2131624169;
        /**
         * tab_ic_diy, tab_ic_history, tab_ic_home and tab_ic_mate each have _def one below _sel,
         * e.g. 2131624170 and 2131624171. The vip pair is tab_ic_vip_act (2131624178) then
         * tab_ic_vip_def (2131624179), so tab_ic_vip_def + 1 gives 2131624180, which is
         * tarefa_ic_ads, not another tab icon.
         */
        public static int tab_ic_diy_def = 2131624170;
        public static int tab_ic_diy_sel = 2131624171;
        public static int tab_ic_history_def = 2131624172;
        public static int tab_ic_history_sel = 2131624173;
        public static int tab_ic_home_def = 2131624174;
        public static int tab_ic_home_sel = 2131624175;
        public static int tab_ic_mate_def = 2131624176;
        public static int tab_ic_mate_sel = 2131624177;
        public static int tab_ic_vip_act = 2131624178;
        public static int tab_ic_vip_def = 2131624179;
        public static int tarefa_ic_ads = 2131624180;
        public static int tarefa_ic_discord = 2131624181;
        public static int tarefa_ic_diy = 2131624182;
        public static int tarefa_ic_share = 2131624183;
        public static int tarefa_ic_type = 2131624184;
        public static int tooltip_ic_arrow = 2131624185;
        public static int vip_ic_close = 2131624186;
    }

    /**
     * Raw-category values. The numbers are not contiguous (2131755008, then 2131755011, 2131755012
     * and so on), so no field can be reached by adding to another.
     */
    public static final class Raw {
        public static int ad_load_anim = 2131755008;
        public static int guide_tap = 2131755011;
        /**
         * Raw.loading (2131755012) shares its simple name with Mipmap.loading (2131624119) and
         * Strings.loading (2131820898); the three are unrelated values, so the enclosing class
         * decides which one a reference gets.
         */
        public static int loading = 2131755012;
        public static int pop = 2131755014;
        public static int rate = 2131755016;
        public static int vip_box = 2131755017;
    }

    /**
     * String-category values, the second largest group. Several entries form numbered families
     * (command_example_*, example_character_*, good_reputation_*, tool_prompt_*) whose members are
     * ordered by name as text, so deriving one member from another only works through the offsets
     * traced in the comments below.
     */
    public static final class Strings {
        /**
         * Names beginning with an underscore, such as _10_000_000 and _3d_model, take the lowest
         * values here (2131820544 and 2131820545) because the underscore sorts before every
         * lower-case letter.
         */
        public static int _10_000_000 = 2131820544;
        public static int _3d_model = 2131820545;
        public static int ad_loading_tip = 2131820573;
        public static int ad_tip_3 = 2131820574;
        public static int ad_tip_4 = 2131820575;
        public static int ad_to_get_free_tip = 2131820576;
        public static int advanced_ai_generator = 2131820577;
        public static int after_completed = 2131820578;
        public static int ai_character = 2131820579;
        public static int ai_chat = 2131820580;
        public static int ai_detector = 2131820581;
        public static int ai_detector_desc = 2131820582;
        public static int ai_detector_title = 2131820583;
        public static int ai_image = 2131820584;
        public static int ai_instru = 2131820585;
        public static int ai_instru_2 = 2131820586;
        public static int ai_logo_maker = 2131820587;
        public static int all = 2131820588;
        public static int alreadyVIP = 2131820589;
        public static int analyse_data_desc = 2131820590;
        public static int analyse_data_title = 2131820591;
        public static int analyze_data = 2131820592;
        public static int anime = 2131820594;
        public static int app_instruction_hint = 2131820595;
        public static int app_name = 2131820596;
        public static int ask_again = 2131820609;
        public static int auto_open_tip = 2131820610;
        public static int based_on_chatgpt = 2131820611;
        public static int camera = 2131820625;
        public static int cancel = 2131820629;
        public static int cancel_anytime = 2131820630;
        public static int cartoon = 2131820632;
        public static int character_desc_hint = 2131820636;
        public static int character_description = 2131820637;
        public static int character_name = 2131820638;
        public static int chat_history_saved = 2131820639;
        public static int chats = 2131820640;
        public static int check = 2131820641;
        public static int check_for_ai = 2131820642;
        public static int cheers_got_n_free_msg = 2131820643;
        public static int choose_a_document_to_chat_about = 2131820645;
        public static int choose_a_style_and_describe_your_image = 2131820646;
        public static int choose_icon_tip = 2131820647;
        public static int choose_image = 2131820648;
        public static int choose_language = 2131820649;
        public static int cinematic = 2131820650;
        public static int claymation = 2131820651;
        public static int clear_chat = 2131820652;
        public static int collapse_history = 2131820654;
        public static int collapse_text = 2131820655;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820656;
        /**
         * The command_example_n entries come in threes ordered detail, prompt, title; the titles
         * sit at 2131820682, 2131820685, 2131820688 and 2131820691, so with the present values
         * command_example_n_title equals command_example_1_title + 3 * (n - 1), and n = 3 gives
         * 2131820682 + 6 = 2131820688.
         */
        public static int command_example_1_detail = 2131820680;
        public static int command_example_1_prompt = 2131820681;
        public static int command_example_1_title = 2131820682;
        public static int command_example_2_detail = 2131820683;
        public static int command_example_2_prompt = 2131820684;
        public static int command_example_2_title = 2131820685;
        public static int command_example_3_detail = 2131820686;
        public static int command_example_3_prompt = 2131820687;
        public static int command_example_3_title = 2131820688;
        public static int command_example_4_detail = 2131820689;
        public static int command_example_4_prompt = 2131820690;
        public static int command_example_4_title = 2131820691;
        public static int confirm = 2131820710;
        public static int contact_us = 2131820711;
        public static int continue1 = 2131820712;
        public static int copy = 2131820713;
        public static int copy_success = 2131820714;
        public static int create = 2131820716;
        public static int create_2 = 2131820717;
        public static int create_an_ai_instruction = 2131820718;
        public static int create_character = 2131820719;
        public static int create_image_desc = 2131820720;
        public static int create_image_sample_input = 2131820721;
        public static int create_images = 2131820722;
        public static int create_images_title = 2131820723;
        public static int create_my_ai_mate = 2131820724;
        public static int create_your_own_ai_mate = 2131820725;
        public static int created_successfully = 2131820726;
        public static int cyberpunk = 2131820727;
        public static int deepseek = 2131820728;
        public static int default_web_client_id = 2131820729;
        public static int defaulted = 2131820730;
        public static int delete_character_tip_1 = 2131820732;
        public static int delete_character_title = 2131820733;
        public static int delete_charecter_content = 2131820734;
        public static int delete_chat = 2131820735;
        public static int delete_chat_history_tip = 2131820736;
        public static int desc_for_4o_mini_model = 2131820737;
        public static int desc_for_4o_model = 2131820738;
        public static int desc_for_deepseek_model = 2131820739;
        public static int detect_ai_generated_text = 2131820740;
        public static int detect_fail = 2131820741;
        public static int detection_result = 2131820742;
        public static int discover = 2131820743;
        public static int diy_title = 2131820744;
        public static int each_creation = 2131820762;
        public static int each_invitation = 2131820763;
        public static int each_view = 2131820764;
        public static int education = 2131820765;
        public static int empty_app_detail_tip = 2131820766;
        public static int empty_app_name_tip = 2131820767;
        public static int empty_app_prompt_tip = 2131820768;
        public static int entertainment = 2131820769;
        /**
         * The example_character_desc_* suffixes appear as 1, 10, 11, 12, 13, 15, 2, 3, 4, 5, 6, 8,
         * 9 in value order from 2131820771, so example_character_desc_1 + 1 is desc_10
         * (2131820772), not desc_2 (2131820777). The prompt_ and title_ families repeat the same
         * suffix order, each 13 above the family before: example_character_prompt_1 is 2131820771
         * + 13 = 2131820784.
         */
        public static int example_character_desc_1 = 2131820771;
        public static int example_character_desc_10 = 2131820772;
        public static int example_character_desc_11 = 2131820773;
        public static int example_character_desc_12 = 2131820774;
        public static int example_character_desc_13 = 2131820775;
        public static int example_character_desc_15 = 2131820776;
        public static int example_character_desc_2 = 2131820777;
        public static int example_character_desc_3 = 2131820778;
        public static int example_character_desc_4 = 2131820779;
        public static int example_character_desc_5 = 2131820780;
        public static int example_character_desc_6 = 2131820781;
        public static int example_character_desc_8 = 2131820782;
        public static int example_character_desc_9 = 2131820783;
        public static int example_character_prompt_1 = 2131820784;
        public static int example_character_prompt_10 = 2131820785;
        public static int example_character_prompt_11 = 2131820786;
        public static int example_character_prompt_12 = 2131820787;
        public static int example_character_prompt_13 = 2131820788;
        public static int example_character_prompt_15 = 2131820789;
        public static int example_character_prompt_2 = 2131820790;
        public static int example_character_prompt_3 = 2131820791;
        public static int example_character_prompt_4 = 2131820792;
        public static int example_character_prompt_5 = 2131820793;
        public static int example_character_prompt_6 = 2131820794;
        public static int example_character_prompt_8 = 2131820795;
        public static int example_character_prompt_9 = 2131820796;
        public static int example_character_title_1 = 2131820797;
        public static int example_character_title_10 = 2131820798;
        public static int example_character_title_11 = 2131820799;
        public static int example_character_title_12 = 2131820800;
        public static int example_character_title_13 = 2131820801;
        public static int example_character_title_15 = 2131820802;
        public static int example_character_title_2 = 2131820803;
        public static int example_character_title_3 = 2131820804;
        public static int example_character_title_4 = 2131820805;
        public static int example_character_title_5 = 2131820806;
        public static int example_character_title_6 = 2131820807;
        public static int example_character_title_8 = 2131820808;
        public static int example_character_title_9 = 2131820809;
        public static int exit = 2131820810;
        public static int exit_app_tip = 2131820811;
        public static int expand_history = 2131820812;
        public static int expand_text = 2131820813;
        public static int explore = 2131820814;
        public static int facebook_app_id = 2131820818;
        public static int facebook_client_token = 2131820819;
        public static int favorite = 2131820823;
        public static int feature_tool = 2131820824;
        public static int feedback = 2131820825;
        public static int find_inspiration = 2131820826;
        public static int first_robot_tip = 2131820827;
        public static int free_message = 2131820828;
        public static int free_message_n = 2131820829;
        public static int free_msg_quota = 2131820830;
        public static int full = 2131820831;
        public static int gcm_defaultSenderId = 2131820832;
        public static int get_extra_n = 2131820833;
        public static int get_free_message = 2131820834;
        public static int get_free_msg = 2131820835;
        public static int get_monthly_pro = 2131820836;
        public static int get_more = 2131820837;
        public static int get_now = 2131820838;
        public static int get_weekly_pro = 2131820839;
        public static int get_yearly_pro = 2131820840;
        public static int go_create_character = 2131820841;
        public static int go_to_gallery = 2131820842;
        public static int go_try_the_ai_input_method = 2131820843;
        /**
         * good_reputation_content_* and good_reputation_title_* each hold 13 entries in text order
         * (1, 10, 11, 12, 13, 2 through 9); content starts at 2131820844 and title at 2131820857,
         * so in these values each title is the content with the same suffix plus 13, e.g. suffix 2
         * gives 2131820849 + 13 = 2131820862.
         */
        public static int good_reputation_content_1 = 2131820844;
        public static int good_reputation_content_10 = 2131820845;
        public static int good_reputation_content_11 = 2131820846;
        public static int good_reputation_content_12 = 2131820847;
        public static int good_reputation_content_13 = 2131820848;
        public static int good_reputation_content_2 = 2131820849;
        public static int good_reputation_content_3 = 2131820850;
        public static int good_reputation_content_4 = 2131820851;
        public static int good_reputation_content_5 = 2131820852;
        public static int good_reputation_content_6 = 2131820853;
        public static int good_reputation_content_7 = 2131820854;
        public static int good_reputation_content_8 = 2131820855;
        public static int good_reputation_content_9 = 2131820856;
        public static int good_reputation_title_1 = 2131820857;
        public static int good_reputation_title_10 = 2131820858;
        public static int good_reputation_title_11 = 2131820859;
        public static int good_reputation_title_12 = 2131820860;
        public static int good_reputation_title_13 = 2131820861;
        public static int good_reputation_title_2 = 2131820862;
        public static int good_reputation_title_3 = 2131820863;
        public static int good_reputation_title_4 = 2131820864;
        public static int good_reputation_title_5 = 2131820865;
        public static int good_reputation_title_6 = 2131820866;
        public static int good_reputation_title_7 = 2131820867;
        public static int good_reputation_title_8 = 2131820868;
        public static int good_reputation_title_9 = 2131820869;
        public static int good_review = 2131820870;
        public static int google_api_key = 2131820871;
        public static int google_app_id = 2131820872;
        public static int google_connect_error = 2131820873;
        public static int google_crash_reporting_api_key = 2131820874;
        public static int google_storage_bucket = 2131820875;
        public static int gpt_4o = 2131820876;
        public static int gpt_4o_mini = 2131820877;
        public static int guide_page_2_title = 2131820878;
        public static int guide_page_3_title = 2131820879;
        public static int history = 2131820881;
        public static int history_record = 2131820882;
        public static int human = 2131820883;
        public static int humanize_now = 2131820884;
        public static int i_recommend_you_to_go_to___ = 2131820885;
        public static int icon = 2131820886;
        public static int illustration = 2131820888;
        public static int input_limit = 2131820889;
        public static int instruction = 2131820890;
        public static int invite_friends_today = 2131820891;
        public static int isometric = 2131820892;
        public static int join_discord_channel = 2131820894;
        public static int keep_records_for_you_within_the_last_3_months = 2131820895;
        public static int latest_features = 2131820897;
        public static int loading = 2131820898;
        public static int logo_design = 2131820899;
        public static int logo_design_desc = 2131820900;
        public static int logo_design_title = 2131820901;
        public static int love_mateai = 2131820902;
        public static int mai_feedback_outlook_com = 2131820924;
        public static int mateai = 2131820925;
        public static int month = 2131820975;
        public static int more_detail_answer = 2131820976;
        public static int more_tasks_to_get_free_message = 2131820977;
        public static int network_connection_exception = 2131821017;
        public static int network_connection_timeout = 2131821018;
        public static int network_error = 2131821019;
        public static int new_session = 2131821020;
        public static int next = 2131821021;
        public static int next_period_price = 2131821022;
        public static int no = 2131821023;
        public static int no_data = 2131821024;
        public static int no_free = 2131821025;
        public static int no_free_today_tip = 2131821026;
        public static int no_need_to_pay_now = 2131821027;
        public static int no_network = 2131821028;
        public static int no_record = 2131821029;
        public static int no_subscription = 2131821030;
        public static int null_pointer_exception = 2131821034;
        public static int offer_message_1 = 2131821035;
        public static int open_camera = 2131821044;
        public static int original = 2131821045;
        public static int original_price_format = 2131821046;
        public static int parse_error = 2131821047;
        public static int please_try_retaking_the_photo = 2131821053;
        public static int pop_art = 2131821054;
        public static int press_again_exit = 2131821055;
        public static int privacy_policy = 2131821056;
        public static int project_id = 2131821057;
        public static int prompts = 2131821058;
        public static int psychedelic = 2131821135;
        public static int quickly_solve_math_equation = 2131821136;
        public static int quota_n = 2131821137;
        public static int randomize = 2131821138;
        public static int realistic = 2131821139;
        public static int received = 2131821140;
        public static int recognize = 2131821141;
        public static int recommend_me_a_travel_destination_in_europe = 2131821142;
        public static int record_btn_tip = 2131821143;
        public static int remove_ads = 2131821144;
        public static int remove_limits = 2131821145;
        public static int report = 2131821146;
        public static int restore = 2131821147;
        public static int restore_subscription_success = 2131821148;
        public static int results = 2131821149;
        public static int retake_photo = 2131821150;
        public static int save = 2131821158;
        public static int save_as_ai_instruction = 2131821159;
        public static int select_document = 2131821161;
        public static int send_failed = 2131821162;
        public static int server_disconnected = 2131821163;
        public static int server_link_failure = 2131821164;
        public static int settings = 2131821165;
        public static int share = 2131821166;
        public static int share_chat = 2131821167;
        public static int share_to = 2131821168;
        public static int special_offer = 2131821169;
        public static int speech_start = 2131821170;
        public static int speech_stop = 2131821171;
        public static int splash_page_title = 2131821172;
        public static int start = 2131821173;
        public static int start_the_ai_journey = 2131821174;
        public static int steampunk = 2131821176;
        public static int subscribe = 2131821177;
        public static int subscribe_tip = 2131821178;
        public static int subscription_is_auto_renewable_cancel_anytime = 2131821179;
        public static int summarize_text_and_list_key_points = 2131821180;
        public static int summarize_the_contents_of_this_file = 2131821181;
        public static int sure_the_following_is___ = 2131821182;
        public static int tab_ai_mate = 2131821183;
        public static int terms_of_use = 2131821184;
        public static int test_long_text = 2131821185;
        public static int test_short_text = 2131821186;
        public static int text_recognition = 2131821187;
        public static int thanks_for_your_feedback = 2131821188;
        public static int this_action_cannot_be_undone = 2131821189;
        public static int three_day_free_trial = 2131821190;
        public static int timeout_msg_tip = 2131821191;
        public static int to_complete = 2131821192;
        public static int tool_ocr_description = 2131821193;
        public static int tool_ocr_title = 2131821194;
        /**
         * Four tool_prompt_ families, chat_tip, description, prompt and title, each run 1 to 7
         * without gaps and in that order, starting at 2131821195, 2131821202, 2131821209 and
         * 2131821216. Each family is therefore 7 above the one before, and tool_prompt_title_4 =
         * tool_prompt_chat_tip_4 + 21 = 2131821198 + 21 = 2131821219.
         */
        public static int tool_prompt_chat_tip_1 = 2131821195;
        public static int tool_prompt_chat_tip_2 = 2131821196;
        public static int tool_prompt_chat_tip_3 = 2131821197;
        public static int tool_prompt_chat_tip_4 = 2131821198;
        public static int tool_prompt_chat_tip_5 = 2131821199;
        public static int tool_prompt_chat_tip_6 = 2131821200;
        public static int tool_prompt_chat_tip_7 = 2131821201;
        public static int tool_prompt_description_1 = 2131821202;
        public static int tool_prompt_description_2 = 2131821203;
        public static int tool_prompt_description_3 = 2131821204;
        public static int tool_prompt_description_4 = 2131821205;
        public static int tool_prompt_description_5 = 2131821206;
        public static int tool_prompt_description_6 = 2131821207;
        public static int tool_prompt_description_7 = 2131821208;
        public static int tool_prompt_prompt_1 = 2131821209;
        public static int tool_prompt_prompt_2 = 2131821210;
        public static int tool_prompt_prompt_3 = 2131821211;
        public static int tool_prompt_prompt_4 = 2131821212;
        public static int tool_prompt_prompt_5 = 2131821213;
        public static int tool_prompt_prompt_6 = 2131821214;
        public static int tool_prompt_prompt_7 = 2131821215;
        public static int tool_prompt_title_1 = 2131821216;
        public static int tool_prompt_title_2 = 2131821217;
        public static int tool_prompt_title_3 = 2131821218;
        public static int tool_prompt_title_4 = 2131821219;
        public static int tool_prompt_title_5 = 2131821220;
        public static int tool_prompt_title_6 = 2131821221;
        public static int tool_prompt_title_7 = 2131821222;
        public static int travel = 2131821223;
        public static int type_a_message = 2131821347;
        public static int type_cover_error = 2131821348;
        public static int type_your_text_here = 2131821349;
        public static int unknown_err = 2131821350;
        public static int unlimited_chat_msg = 2131821351;
        public static int unlimited_use = 2131821352;
        public static int unlimited_use_of_diy_apps = 2131821353;
        public static int unlock_free_msg = 2131821354;
        public static int upload_the_image_you_want_to_ask_about = 2131821355;
        public static int users = 2131821356;
        public static int validation_failed = 2131821357;
        public static int view_ads = 2131821358;
        public static int vintage = 2131821359;
        public static int vip_open = 2131821360;
        public static int visual_input = 2131821361;
        public static int visual_input_desc = 2131821362;
        public static int visual_input_title = 2131821363;
        public static int watercolor = 2131821364;
        public static int week = 2131821366;
        public static int work = 2131821367;
        public static int wow_that_s_great___ = 2131821368;
        public static int write_a_qualifying_email = 2131821369;
        public static int write_a_song = 2131821370;
        public static int write_a_structured_essay = 2131821371;
        public static int year = 2131821372;
        public static int yes = 2131821373;
        public static int you_can_ask_me = 2131821374;
        public static int your_ai_chat_partner = 2131821375;
        public static int your_exclusive_ai_companion = 2131821376;
        public static int your_reviews_motivate_us_to_make_mateai_better = 2131821377;
    }

    /**
     * Style-category values. The RoundedStyle variants are ordered as text, so RoundedStyle10
     * (2131886431) and RoundedStyle12 (2131886432) come before RoundedStyle6 (2131886433) and
     * RoundedStyle8 (2131886434); the suffix gives no numeric ordering of the values.
     */
    public static final class Style {
        public static int MyBottomSheetDialog = 2131886408;
        public static int RoundedStyle = 2131886430;
        public static int RoundedStyle10 = 2131886431;
        public static int RoundedStyle12 = 2131886432;
        public static int RoundedStyle6 = 2131886433;
        public static int RoundedStyle8 = 2131886434;
        public static int Theme_Oversea_copywriting = 2131886741;
        public static int TopRoundedStyle12 = 2131886843;
        /**
         * bottomDialogAnim holds the highest value in Style, 2131887192, because its lower-case
         * initial sorts after every upper-case one; despite its name, it lives in Style and is
         * unrelated to the fields of Anim.
         */
        public static int bottomDialogAnim = 2131887192;
    }

    /**
     * Links the attribute group to positions: the ReadMoreTextView array lists four attribute
     * values and each ReadMoreTextView_* field is an index into it. The index fields are 0 to 3,
     * matching the array length of 4; an index of 4 or more, or below 0, makes the array read
     * throw ArrayIndexOutOfBoundsException.
     */
    public static final class Styleable {
        /**
         * The index fields follow the array's element order, which is the same alphabetical order
         * as the Attr fields: LessColor, LessText, MoreColor, MoreText. Reordering the array
         * without renumbering these, or the reverse, would make each index fetch a neighbour's
         * value; index 1 would then no longer give 2130969520.
         */
        public static int ReadMoreTextView_rmtLessColor = 0;
        public static int ReadMoreTextView_rmtLessText = 1;
        public static int ReadMoreTextView_rmtMoreColor = 2;
        public static int ReadMoreTextView_rmtMoreText = 3;
        /**
         * The array is created once when Styleable is initialized, and the field holds only a
         * reference to it, so a write to an element, such as ReadMoreTextView[0] = 0, changes it
         * for every reader, and the field itself can be pointed at a new array because it is not
         * final. Its elements are literals rather than reads of Attr, so the two copies are
         * independent at run time.
         */
        public static int[] ReadMoreTextView = { 2130969519, 2130969520, 2130969521, 2130969522 };
    }

    /**
     * XML-category values. Their values, 2132017154 to 2132017159, are the highest in the class
     * and still 15466488 below Integer.MAX_VALUE (2147483647), so all the large values here fit in
     * an int without overflow.
     */
    public static final class Xml {
        public static int backup_rules = 2132017154;
        public static int data_extraction_rules = 2132017155;
        public static int file_paths = 2132017156;
        /**
         * network_security_config (2132017159) is three above file_paths (2132017156) while the
         * first three fields are consecutive, so these values cannot be reached by a fixed step
         * from backup_rules either.
         */
        public static int network_security_config = 2132017159;
    }

}
