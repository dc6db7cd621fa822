/*
 * Integer view identifiers kept as named constants, for code that looks views up by id. Every
 * field is a public static final int. Most get their value where they are declared, while
 * btDialogOk, colored_circle, dialog_body, dialog_icon, dialog_message and dialog_title are blank
 * finals. Those six are assigned in the static initializer at the end of the class. Fields are
 * looked up by name, so declaration order and grouping carry no meaning.
 */
package app.ids;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class ViewIds {

    /**
     * A value is only useful if it equals the id of a view inside the layout being searched;
     * findViewById with any other number returns null.
     */
    public static final int actions = 2131296335;
    public static final int action_menu_divider = 2131296329;
    public static final int action_menu_presenter = 2131296330;
    public static final int action_mode_bar = 2131296331;
    public static final int action_mode_bar_stub = 2131296332;
    public static final int ifRoom = 2131296516;
    public static final int always = 2131296344;
    public static final int withText = 2131296808;
    public static final int never = 2131296591;
    public static final int action_mode_close_button = 2131296333;
    public static final int activity_chooser_view_content = 2131296336;
    public static final int checkbox = 2131296406;
    public static final int default_activity_button = 2131296442;
    public static final int expand_activities_button = 2131296489;
    public static final int expanded_menu = 2131296490;
    public static final int radio = 2131296619;
    public static final int list_item = 2131296565;
    public static final int select_dialog_listview = 2131296661;
    public static final int btDialogYes = 2131296370;
    /**
     * btDialogOk has no initializer, so it is not a constant expression. It cannot be a case label
     * in a switch, and the first read of it runs the static initializer.
     */
    public static final int btDialogOk;
    public static final int btDialogDone = 2131296367;
    public static final int btDialogNo = 2131296368;
    public static final int parentPanel = 2131296607;
    public static final int topPanel = 2131296746;
    public static final int title_template = 2131296742;
    public static final int scrollIndicatorUp = 2131296645;
    public static final int icon = 2131296512;
    public static final int alertTitle = 2131296342;
    public static final int textSpacerNoTitle = 2131296723;
    public static final int contentPanel = 2131296428;
    public static final int scrollView = 2131296646;
    public static final int scrollIndicatorDown = 2131296644;
    public static final int customPanel = 2131296437;
    public static final int custom = 2131296436;
    public static final int buttonPanel = 2131296386;
    public static final int progress_circular = 2131296615;
    public static final int progress_horizontal = 2131296616;
    public static final int text2 = 2131296719;
    public static final int title = 2131296740;


    /**
     * These fields are not in numeric order. A new field can go anywhere, as long as its value
     * matches the view it names.
     */
    public static final int action0 = 2131296317;
    public static final int action_bar = 2131296318;
    public static final int action_bar_activity_content = 2131296319;
    public static final int action_bar_container = 2131296320;
    public static final int action_bar_root = 2131296321;
    public static final int action_bar_spinner = 2131296322;
    public static final int action_bar_subtitle = 2131296323;
    public static final int action_bar_title = 2131296324;
    public static final int action_container = 2131296325;
    public static final int titleDividerNoCustom = 2131296741;
    public static final int action_context_bar = 2131296326;
    public static final int action_divider = 2131296327;
    public static final int icon_group = 2131296514;
    public static final int action_image = 2131296328;
    public static final int info = 2131296533;
    public static final int textSpacerNoButtons = 2131296722;
    public static final int action_text = 2131296334;
    public static final int edit_query = 2131296474;
    public static final int decor_content_parent = 2131296441;
    public static final int spacer = 2131296680;
    public static final int split_action_bar = 2131296682;
    public static final int up = 2131296798;
    public static final int src_over = 2131296695;
    public static final int showTitle = 2131296668;
    public static final int submenuarrow = 2131296701;
    public static final int search_go_btn = 2131296654;
    public static final int search_src_text = 2131296657;
    public static final int search_close_btn = 2131296652;
    public static final int search_edit_frame = 2131296653;
    public static final int search_voice_btn = 2131296658;
    public static final int search_mag_icon = 2131296655;
    public static final int search_bar = 2131296650;
    public static final int search_plate = 2131296656;
    public static final int search_button = 2131296651;
    public static final int search_badge = 2131296649;
    public static final int submit_area = 2131296702;
    public static final int shortcut = 2131296665;
    public static final int multiply = 2131296577;
    public static final int screen = 2131296642;
    public static final int src_atop = 2131296693;
    public static final int src_in = 2131296694;
    public static final int useLogo = 2131296799;
    public static final int showHome = 2131296667;
    public static final int showCustom = 2131296666;
    public static final int home = 2131296509;
    public static final int homeAsUp = 2131296510;
    public static final int disableHome = 2131296455;
    public static final int normal = 2131296593;
    public static final int tabMode = 2131296707;
    public static final int listMode = 2131296563;


    /**
     * colored_circle is another blank final, set in the static block, with the same switch-label
     * limit as btDialogOk.
     */
    public static final int colored_circle;
    public static final int notification_background = 2131296596;
    public static final int status_bar_latest_event_content = 2131296698;
    public static final int media_actions = 2131296571;
    public static final int notification_main_column = 2131296597;
    public static final int notification_main_column_container = 2131296598;
    public static final int chronometer = 2131296411;
    public static final int right_icon = 2131296632;
    public static final int right_side = 2131296633;
    public static final int time = 2131296739;


    public static final int add = 2131296338;
    public static final int beginning = 2131296356;
    public static final int bottom = 2131296359;
    public static final int cancel_action = 2131296387;
    public static final int collapseActionView = 2131296415;
    /**
     * dialog_body, dialog_icon, dialog_message and dialog_title are blank finals, while
     * dialog_progress_bar next to them has its value inline.
     */
    public static final int dialog_body;
    public static final int dialog_icon;
    public static final int dialog_message;
    public static final int dialog_progress_bar = 2131296451;
    public static final int dialog_title;
    public static final int end = 2131296481;
    public static final int end_padder = 2131296482;
    public static final int image = 2131296517;
    public static final int line1 = 2131296555;
    public static final int line3 = 2131296556;
    public static final int middle = 2131296573;
    public static final int none = 2131296592;
    public static final int text = 2131296718;
    public static final int top = 2131296744;
    public static final int wrap_content = 2131296810;

    static {
        btDialogOk = 2131296369;
        colored_circle = 2131296416;
        dialog_body = 2131296448;
        dialog_icon = 2131296449;
        dialog_message = 2131296450;
        dialog_title = 2131296452;
    }

}
