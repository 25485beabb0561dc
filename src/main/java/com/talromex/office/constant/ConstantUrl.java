package com.talromex.office.constant;

/**
 * 服务器地址与接口路径
 * The three base URLs, the push socket address and the IR code library are settings: they point at
 * the stand-in server on this machine (stubs/server) and tests may set them to the ports it was
 * started on. Every endpoint member is a path relative to BASE_URL_ZH / BASE_URL_EN;
 * VERSION_UPDATE_URL and IR_CODE_URL are absolute, EZVIZ_TOKEN_URL and SHOP_URL are relative to BASE_URL.
 */
public class ConstantUrl {

    /**
     * Both language bases hold the same value, so a path resolves to the same address whichever
     * base a caller joins it to.
     */
    public static String BASE_URL_ZH = "http://127.0.0.1:18080/";
    public static String BASE_URL_EN = "http://127.0.0.1:18080/";
    //图片等相对路径的前缀
    public static String BASE_URL = "http://127.0.0.1:18080/";
    //推送长连接
    public static String SOCKET_HOST = "127.0.0.1";
    /**
     * The push socket uses its own port, separate from the HTTP port 18080 in the bases.
     */
    public static int SOCKET_PORT = 18081;
    //设备配网: AirKiss(Wi-Fi网关)与SmartLink(Wi-Fi门锁)发往的地址与端口, 及本机接收设备回复的端口
    public static String WIFI_SETUP_HOST = "127.0.0.1";
    /**
     * Sent to WIFI_SETUP_HOST; the reply comes back on AIRKISS_REPLY_PORT, which is a different
     * number.
     */
    public static int AIRKISS_PORT = 10000;
    public static int AIRKISS_REPLY_PORT = 9090;
    public static int SMARTLINK_PORT = 49999;
    /**
     * The Wi-Fi module's send and reply ports are the same number, 14001, unlike the AirKiss pair.
     */
    public static int WIFI_MODULE_PORT = 14001;
    public static int WIFI_MODULE_REPLY_PORT = 14001;
    //版本更新
    public static String VERSION_UPDATE_URL = BASE_URL + "api/app/version";
    //微信登录: 用授权码换取 access_token 与 openid (WeChat's OAuth address)
    public static String WX_ACCESS_TOKEN_URL = BASE_URL + "sns/oauth2/access_token";
    //红外码库
    public static String IR_CODE_URL = BASE_URL + "c2/IRdata/";
    //萤石开放平台: 用 appKey 与 appSecret 换取 accessToken (the EZVIZ open platform's token address)
    public static String EZVIZ_TOKEN_URL = "api/lapp/token/get";
    //摄像头商城网页: 云存储、4G流量、人脸数量 (the camera shop's web page)
    public static String SHOP_URL = "shop/camera";

    //账号
    public static final String LOGIN_URL = "api/user/login";
    /**
     * The final String paths from here on are compile-time constants, copied into each calling
     * class when it is compiled. Changing one means rebuilding its callers too.
     */
    public static final String EXI_LOGIN_URL = "api/user/third_login";
    public static final String BOUND_LOGIN_URL = "api/user/bound_login";
    public static final String register_URL = "api/user/register";
    public static final String VERIFICATION_CODE_URL = "api/user/send_code";
    public static final String CHECK_V_CODE = "api/user/check_code";
    public static final String SETTING_NEW_PASSWORD = "api/user/reset_password";
    public static final String LOGOUT_URL = "api/user/logout";
    public static final String SEND_DEVICE_URL = "api/user/jpush_id";
    public static final String BINDING_MOBILE_URL = "api/user/bind_mobile";
    public static final String BINDING_EMAIL_URL = "api/user/bind_email";
    public static final String UPDATE_MOBILE_URL = "api/user/update_mobile";
    public static final String UPDATE_EMAIL_URL = "api/user/update_email";
    public static final String GET_USERINFO_URL = "api/user/info";
    public static final String EDIT_USER_INFO = "api/user/edit";
    /**
     * UPDATA_FILE is the avatar path under api/user/; feedback files go to FEECBACK_FILE_URL
     * instead.
     */
    public static final String UPDATA_FILE = "api/user/avatar";
    public static final String UPDATE_LOCATION_STATUS_URL = "api/user/location_status";
    public static final String SETTING_PUSH_URL = "api/user/push";

    //配置
    public static final String SET_CONFIG_LANGUAGE = "api/config/language";
    public static final String GET_AREA_CODE = "api/config/area_code";
    public static final String GET_FEEBACK_PHONE_URL = "api/config/phone";

    //家/办公
    public static final String GET_HOMES_URL = "api/home/list";
    public static final String CREATE_HOMES_URL = "api/home/create";
    public static final String EDIT_HOME_INFO_URL = "api/home/edit";
    /**
     * GET_DEFAULT_URL sits under api/home/ even though its path names rooms; the api/room/ paths
     * form their own group below.
     */
    public static final String GET_DEFAULT_URL = "api/home/default_rooms";
    public static final String GET_WALLPAPER_URL = "api/home/wallpapers";
    public static final String GET_ALL_MEMBER_URL = "api/home/info";
    public static final String REMOVE_HOME_URL = "api/home/remove";
    public static final String EXIT_HOME_URL = "api/home/exit";
    public static final String HOME_HANDOVER_URL = "api/home/handover";
    public static final String GET_ELECTRIC_GRAPHICAL_URL = "api/home/electric";
    public static final String GET_PM2_5 = "api/home/pm25";

    //成员、邀请、组织架构
    public static final String INVITE_MEMBER_URL = "api/member/invite";
    /**
     * INVITATION_CODE_URL is api/member/apply. When a name and its path differ, the path is what
     * the server receives.
     */
    public static final String INVITATION_CODE_URL = "api/member/apply";
    public static final String GET_INVITE_URL = "api/member/invites";
    public static final String GET_INVITE_ALL_URL = "api/member/invite_records";
    public static final String HANDLER_INVITE_URL = "api/member/handle_invite";
    public static final String GET_APPREVE_ALL_URL = "api/member/approvals";
    public static final String AUDIT_INVITE_URL = "api/member/audit";
    public static final String GET_MEMBER_INFO = "api/member/info";
    public static final String GET_MEMEBER_EDIT_URL = "api/member/edit_info";
    public static final String UPDATE_MEMEBER_EDIT_URL = "api/member/update";
    public static final String DELETE_MEMEBER_EDIT_URL = "api/member/delete";
    /**
     * The department, position and contact paths use the api/company/ prefix, although they are
     * listed with the member paths.
     */
    public static final String GET_COMPNAY_DEPARTMENT = "api/company/departments";
    public static final String ADD_COMPNAY_DEPARTMENT = "api/company/department_add";
    public static final String UP_COMPNAY_DEPARTMENT = "api/company/department_update";
    public static final String GET_COMPNAY_POSITION = "api/company/positions";
    /**
     * GET_HOME_CLASS_POSITION resolves to api/company/department_positions, not to a home path.
     */
    public static final String GET_HOME_CLASS_POSITION = "api/company/department_positions";
    public static final String UP_COMPNAY_POSITION = "api/company/position_update";
    public static final String GET_DEPARTMENT_USER = "api/company/department_users";
    public static final String GET_TOP_CONTACTS = "api/company/top_contacts";
    public static final String GET_COMPNAY_MEMBER_LIST = "api/company/members";

    //房间
    public static final String GET_NORMAL_DEVICE_ADREESS = "api/room/list";
    /**
     * GET_NORMAL_DEVICE_ADREESS and the NORMAL_DEVICE names below point at api/room/ paths; for
     * example, DELETE_NORMAL_DEVICE is api/room/delete.
     */
    public static final String ADD_NORMAL_DEVICE_ADREESS = "api/room/add";
    /**
     * ADD_NORMAL_DEVICE_ADREESS (api/room/add) and ADD_HOME_ROOM_DEVICE (api/room/create) are two
     * separate paths.
     */
    public static final String ADD_HOME_ROOM_DEVICE = "api/room/create";
    public static final String UPDATE_NORMAL_DEVICE = "api/room/update";
    public static final String DELETE_NORMAL_DEVICE = "api/room/delete";
    public static final String RE_ROOM_SORT_URL = "api/room/sort";
    public static final String ROOM_DEVICE_SORT_URL = "api/room/device_sort";
    public static final String GET_ROOM_IMG_URL = "api/room/images";
    public static final String GET_ROOM_TYPE_URL = "api/room/types";
    /**
     * GET_DEVICE_ROOM_DEVICE_URL is a room path; the device group's own list path is
     * GET_DEVICE_OPS_URL.
     */
    public static final String GET_DEVICE_ROOM_DEVICE_URL = "api/room/devices";

    //设备
    public static final String GET_ALL_DEVICE_CLASS = "api/device/classes";
    public static final String GET_ALL_DEVICE_FROM_CLASS = "api/device/types";
    public static final String GET_INFRARED_DEVICE_TYPE_URL = "api/device/infrared_types";
    public static final String GET_CUSTOM_TYPE_URL = "api/device/custom_types";
    /**
     * GET_DEVICE_OPS_URL is api/device/list, while GET_DEVICE_URL is api/device/groups.
     */
    public static final String GET_DEVICE_OPS_URL = "api/device/list";
    public static final String GET_DEVICE_URL = "api/device/groups";
    public static final String GET_ALL_INFRARED_DEVICE = "api/device/infrared_list";
    public static final String GET_ALL_DEVICE_ONLINE_URL = "api/device/online";
    public static final String ADD_DEVICE = "api/device/add";
    public static final String DELETE_DEVICE_URL = "api/device/delete";
    public static final String DELETE_GROUP_DEVICE_URL = "api/device/delete_group";
    public static final String SET_DEVICE_INFO_URL = "api/device/set_info";
    public static final String UPDATE_DEVICE_TAG_URL = "api/device/update_tag";
    public static final String UPDATE_DEVICE_NAME_URL = "api/device/update_name";
    /**
     * UPDATE_DEVICE_INFO_URL goes to update_config and SET_DEVICE_INFO_URL to set_info; the two
     * are different paths.
     */
    public static final String UPDATE_DEVICE_INFO_URL = "api/device/update_config";
    public static final String GET_DEVICE_INFO_URL = "api/device/info";
    public static final String GET_HOME_OR_GATEWAY_DEVICE_MUN_URL = "api/device/count";
    public static final String GET_PUSH_SETTING_URL = "api/device/push_get";
    public static final String SET_PUSH_SETTING_URL = "api/device/push_set";
    public static final String GET_DEVICE_LOGS_URL = "api/device/logs";
    public static final String GET_DEVICE_VERSION_URL = "api/device/version";

    //门锁
    public static final String GET_ELE_DELTE_RECORD_URL = "api/wifilock/battery_records";
    /**
     * The lock paths share the api/wifilock/ prefix with GET_ELE_DELTE_RECORD_URL, whose path ends
     * in battery_records.
     */
    public static final String GET_ELE_WIFI_LOCK_STATUS_URL = "api/wifilock/status";
    public static final String GET_ELE_WIFI_LOCK_CONTRO_URL = "api/wifilock/control";

    //网关
    public static final String GET_GTEWAY_URL = "api/gateway/list";
    public static final String ADD_GTEWAY_URL = "api/gateway/add";
    public static final String DELETE_GATEWAY_URL = "api/gateway/delete";
    public static final String SET_GATEWAY_INFO_URL = "api/gateway/set_info";
    public static final String UPDATA_GATEWAY_TAG_URL = "api/gateway/update_tag";
    /**
     * GATEWAY_VERSION_UPDATE_URL is a relative path to join to a base, unlike VERSION_UPDATE_URL,
     * which is already absolute.
     */
    public static final String GATEWAY_VERSION_UPDATE_URL = "api/gateway/version";
    /**
     * Both FEIBI paths use the api/feibi/ prefix, although they are listed with the gateway paths.
     */
    public static final String FEIBI_URL = "api/feibi/relay";
    public static final String FEIBI_DEVICE_RECORD_URL = "api/feibi/records";

    //红外
    public static final String INFRARED_CONTROL_URL = "api/infrared/control";
    /**
     * GET_INFRARED_CODE_NUM_URL and UP_INFRARED_CODE_NUM_URL share the code_num stem, but the
     * update has a path of its own.
     */
    public static final String GET_INFRARED_CODE_NUM_URL = "api/infrared/code_num";
    public static final String UP_INFRARED_CODE_NUM_URL = "api/infrared/code_num_update";

    //场景
    public static final String GET_HOME_SCENE_LIST_URL = "api/scene/home_list";
    /**
     * Scene lists come from two paths, one under home_list and one under gateway_list.
     */
    public static final String GET_GATEWAY_SCENE_LIST_URL = "api/scene/gateway_list";
    public static final String OWN_ADD_SCENE_URL = "api/scene/add";
    public static final String ALTER_SCENE_NAME_URL = "api/scene/rename";
    public static final String DELETE_SCENE_URL = "api/scene/delete";
    public static final String GET_SCENE_ICON_URL = "api/scene/icons";

    //自动化任务
    public static final String GET_TAAK_MY_URL = "api/task/list";
    /**
     * ADD_TAAK_MY_URL resolves to api/task/save; no task path ends in add.
     */
    public static final String ADD_TAAK_MY_URL = "api/task/save";
    public static final String DELTE_TAAK_MY_URL = "api/task/delete";

    //摄像头
    public static final String REGISTER_MN_URL = "api/camera/register";

    //人脸、访客、考勤、会议室
    public static final String ADD_USER_FACE_URL = "api/face/add";
    /**
     * This group covers four prefixes: api/face/, api/visitor/, api/attendance/ and api/meeting/.
     */
    public static final String UP_USER_FACE_URL = "api/face/update";
    public static final String GET_USER_FACE_URL = "api/face/mine";
    public static final String GET_MOBILE_FACE_URL = "api/face/by_mobile";
    public static final String FACE_MANUFACTURER_URL = "api/face/manufacturer";
    public static final String FACE_OPERATION_URL = "api/face/operation";
    public static final String ADD_VISITOR_URL = "api/visitor/add";
    public static final String GET_VISITOR_LIST_URL = "api/visitor/list";
    public static final String CANCEL_VISITOR_URL = "api/visitor/cancel";
    public static final String GET_SIGN_LIST_URL = "api/attendance/signs";
    public static final String GET_PATCH_RECORD_URL = "api/attendance/patches";
    public static final String SET_TIME_PLAN_URL = "api/attendance/time_plan";
    public static final String GET_AVAILABLE_CONFERENCE_ROOM_URL = "api/meeting/free_rooms";
    /**
     * ADD_RESERVATION_ROOM_ROOM_URL is api/meeting/reserve.
     */
    public static final String ADD_RESERVATION_ROOM_ROOM_URL = "api/meeting/reserve";
    public static final String GET_RESERVATION_ROOM_URL = "api/meeting/list";
    public static final String RESERVATION_CANCEL_URL = "api/meeting/cancel";
    public static final String RESERVATION_EXTEND_URL = "api/meeting/extend";

    //消息
    public static final String GET_MESSAGE_URL = "api/message/list";
    /**
     * DELETE_MESSAGE_URL shares the api/message/ prefix with GET_MESSAGE_URL.
     */
    public static final String DELETE_MESSAGE_URL = "api/message/delete";

    //意见反馈
    public static final String FEEDBACK_URL = "api/feedback/add";
    /**
     * FEECBACK_FILE_URL is the only path here ending in upload; avatar files use UPDATA_FILE.
     */
    public static final String FEECBACK_FILE_URL = "api/feedback/upload";
}
