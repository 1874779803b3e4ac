/*
 * Gathers shared constants in one class: two integer page sizes, many string values grouped by
 * prefix (EVENT_ for event names, others for keys and type tags), two direction codes, and
 * drawable resource ids for filter thumbnails. Most members are static final, but Currency,
 * CoinName, CALL, isNotification, VIDEO and SELECTED_LANGUAGE are plain static fields, so any
 * class can reassign them and every reader in the process then sees the new value. Currency is
 * reached both directly and through getCurrency and setCurrency, which read and write that same
 * field.
 */
package com.talneno.ultimate.retrofit;

import com.talneno.ultimate.R;

public class Const {

    /**
     * Two fixed sizes that callers choose between; LIMIT30 carries its value in its name, so
     * giving it any value other than 30 would leave the name misleading.
     */
    public static final int LIMIT = 20;
    public static final int LIMIT30 = 30;


    /**
     * Not final, so code can assign Const.Currency directly and skip setCurrency; there is no
     * synchronization, so a write on one thread has no visibility guarantee for readers on other
     * threads.
     */
    public static String Currency = "$";

    /**
     * Returns whatever was stored last, initially "$"; there is no fallback, so after
     * setCurrency(null) callers get null.
     */
    public static String getCurrency() {
        return Currency;
    }

    /**
     * Takes any value, including null or an empty string, and overwrites the shared field for
     * every later reader; nothing here stores it, so a new process starts again from "$".
     */
    public static void setCurrency(String currency) {
        Const.Currency = currency;
    }

    /**
     * The leading space lets the name go straight after an amount, for example 50 + CoinName gives
     * "50 Rcoins"; like Currency it is not final.
     */
    public static String CoinName = " Rcoins";

    public static final String  TOKEN = "token";
    public static final String DATA="data";
    public static final String TYPE="type";

    /**
     * The two type values differ in case ("popular" against "Following"), so String.equals matches
     * only when callers use these constants rather than retyped literals.
     */
    public static final String TYPE_POPULAR="popular";
    public static final String TYPE_FOLLOWING="Following";


    /**
     * String comparisons see only the value, never the constant's name, so renaming a constant is
     * harmless but editing its value changes what it matches.
     */
    public static final String EVENT_CALL_CONFIRMED = "callConfirmed";
    public static final String EVENT_CHAT = "chat";
    public static final String EVENT_GIFT = "gift";
    public static final String EVENT_GIF = "gif";
    public static final String EVENT_LESS_VIEW = "lessView";
    public static final String EVENT_ADD_VIEW = "addView";
    public static final String EVENT_ROOM_NAME = "roomName";
    public static final String EVENT_ROOM_WELCOME = "roomWelcome";
    public static final String EVENT_VIEW = "view";
    public static final String EVENT_INVITE = "invite";
    public static final String EVENT_SEAT = "seat";
    public static final String EVENT_ADD_PARTICIPANTS = "addParticipants";
    public static final String EVENT_LESS_PARTICIPANTS = "lessParticipants";
    public static final String EVENT_COMMENT = "comment";
    public static final String EVENT_COMMENT_AUDIO = "commentAudio";
    public static final String EVENT_ADD_REQUESTED = "addRequested";
    /**
     * USER_COIN_UPDATE lacks the EVENT_ prefix but sits among the event names;
     * LIVE_BLOCKLIST_UPDATED and HIGH_VALUE_GIFT_RECEIVE below are the same case.
     */
    public static final String USER_COIN_UPDATE = "userCoinUpdate";
    public static final String EVENT_TOTAL_ROOM_COINS = "totalRoomCoins";
    public static final String EVENT_ROOM_TOOL_STATE = "roomToolState";
    public static final String EVENT_ROOM_TOOL_ACTION = "roomToolAction";
    public static final String EVENT_ROOM_TOOL_SNAPSHOT = "roomToolSnapshot";
    public static final String EVENT_ROOM_TOOL_POLICY_CHANGED = "roomToolPolicyChanged";
    public static final String EVENT_ROOM_TOOL_RESULT = "roomToolResult";

    /**
     * Values here do not always follow the names: EVENT_BLOCK is "blockedList",
     * EVENT_PK_REQUEST_ANSWER is "pkAnswer", EVENT_PK_CONTINUE_PK is "pkViewContinue" and
     * EVENT_UPDATE_SEAT_COUNT is "seatUpdate".
     */
    public static final String EVENT_BLOCK = "blockedList";
    public static final String EVENT_CHANGE_THEME = "changeTheme";
    public static final String EVENT_ANIM_FILTER = "animatedFilter";
    public static final String EVENT_SIMPLE_FILTER = "simpleFilter";

    public static final String EVENT_PK_START = "pkStart";
    public static final String EVENT_PK_END = "pkEnd";
    public static final String EVENT_PK_REQUEST = "pkRequest";
    public static final String EVENT_PK_REQUEST_ANSWER = "pkAnswer";
    public static final String EVENT_PK_CONTINUE_PK = "pkViewContinue";

    /**
     * The two profile events differ only by the trailing "2", so they are separate values and must
     * not be swapped.
     */
    public static final String EVENT_GET_USER = "getUserProfile";
    public static final String EVENT_GET_USER_2 = "getUserProfile2";

    /**
     * These three block-related values differ from each other and from EVENT_BLOCK's
     * "blockedList", so each one matches only its own string.
     */
    public static final String EVENT_BLOCKED_LIST_UPDATED="blockedListUpdated";
    public static final String EVENT_BLOCK_USER_ALERT="blockUserAlert";
    public static final String EVENT_UPDATE_BLOCKED_LIST="updateBlockedList";

    public static final String EVENT_CALL_DISCONNECT="callDisconnect";
    public static final String EVENT_CALL_CANCEL="callCancel";
    public static final String EVENT_CALL_REQUEST="callRequest";
    public static final String EVENT_CALL_RECEIVE="callReceive";

    public static final String EVENT_NORMAL_USER_GIFT="normalUserGift";
    public static final String EVENT_UPDATE_SEAT_COUNT="seatUpdate";


    public static final String EVENT_CALL_ANSWER="callAnswer";
    public static final String EVENT_CHAT_OR_CALL_GIFT_SENT="chatOrCallGiftSent";

    public static final String EVENT_LOCK_SEAT="lockSeat";
    public static final String EVENT_MUTE_SEAT="muteSeat";

    public static final String EVENT_HOST_JOIN_AUDIO_ROOM="hostJoinAudioRoom";
    public static final String LIVE_BLOCKLIST_UPDATED="liveBlocklistUpdated";

    public static final String EVENT_SEND_REACTION="sendReaction";
    public static final String HIGH_VALUE_GIFT_RECEIVE="highValueGiftReceive";

    public static final String CHATROOM = "chatroom";
    public static final String LIVE = "live";

    public static final String HOST_LIVE_END="liveHostEnd";

    public static final String LIVE_END_BY_END ="liveEndByEnd";

    public static final String LOCATION = "location";
    public static final String URL = "url";
    public static final String HASHTAG = "hashtag";
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    public static final String  CAPTION = "caption";
    public static final String    SETTING ="setting";

    public static final String CAPTURED_POST_IMAGE ="capturesPostImage";

    public static final String   PRIVACY="privacy";
    /**
     * Key values mix styles, all lowercase here ("currentcity", "startdate", "enddate") and
     * camelCase elsewhere, so each must be copied exactly.
     */
    public static final String CURRENT_CITY = "currentcity";
    public static final String POSITION ="position";
    public static final String POST_IMAGE_LINK ="postImageLink";
    public static final String VIDEO_LINK ="videoLink";
    public static final String ALLOW_COMMENT ="allowComment";

    public static final String START_DATE ="startdate";
    public static final String PREVIEW ="preview";
    public static final String END_DATE ="enddate";
    public static final String  MENTION_PEOPLE="mentionPeople";

    public static final String MENTIONS  = "mentions";
    public static final String CHANNEL  = "channel";
    public static final String HASH_TAG = "hashTag";
    public static final String SVGA  = "svga";

    public static final String RELITE_DATA ="relitedata";

    public  static  final String POLICY_ACCEPTED ="policyaccepted" ;

    /**
     * USERID is "userid" in lowercase while USERID1 and USERID2 below use "userId", so the keys
     * differ in case as well as in suffix.
     */
    public static final String USERNAME = "username";
    public static final String USERID = "userid";
    public static final String DUMMY = "dummy";
    public static final String COUNTRY = "country";
    public static final String ENGLISH = "English";
    public static final String COUNTRY_CODE = "countrycode";
    public static final String IPADDRESS = "ipaddress";
    public static final String FEMALE = "Female";
    public static final String MALE = "Male";
    public static final String GIFT_CATEGORY_LIST = "giftCategoryList";


    public static final String IS_LOGIN = "islogin";

    public static final String SELECTED_LOCATION= "selectedLocation";

    public static final String SONG = "song";
    public static final String IS_HOST = "ishost";
    public static final String LANGUAGE = "language";

    public static final String POST_DATA = "postdata";
    public static final String USER = "user";
    public static final String COMMENTS = "comments";
    public static final String LIKES = "likes";
    /**
     * Two distinct int codes, 1 and 2, for comparison with ==; no constant here takes 0.
     */
    public static final int BOTTOM_TO_UP = 1;
    public static final int UP_TO_BOTTOM = 2;
    /**
     * Not final, unlike the keys around it, so its value can be replaced at runtime for all
     * readers.
     */
    public static String CALL = "call";
    public static final String IS_INVITED = "isInvited";

    public static final String USER2_IMAGE = "user2Image";
    public static final String USER2_NAME = "user2Name";
    public static final String USER2_IMAGE_FRAME_IMAGE = "user2AvatarFrameImage";


    public static final String CALL_ROOM_ID = "callRoomId";


    public static final String DIAMOND = "diamond";

    public static final String RCOINS = "rcoins";
    /**
     * CALL_BY_ME ("callbyme") and IS_ACCEPT_CLICK ("isacceptclick") are lowercase while IS_CONFIRM
     * and IS_ACCEPT are camelCase; each value must be matched exactly.
     */
    public  static final String CALL_BY_ME ="callbyme";
    public static final String IS_CONFIRM ="isConfirm";

    public static final String USERID1 ="userId1";
    public static final String USERID2 ="userId2";




    public static final String IS_ACCEPT ="isAccept";
    public static final String IS_CAPTURED ="isCaptured";
    public static final String IS_ACCEPT_CLICK ="isacceptclick";

    public static final String CALL_GIFT ="callgift";
    public static final String CHAT_GIFT ="chatgift";
    public static final String ON_GAME ="ongame";
    public static final String PK_OWNER_HOST ="pkownerhost";
    public static final String IS_FROM_RANDOM ="isFromRandom";


    /**
     * Each field copies an id from the generated R class when this class initializes; resource ids
     * can change from one build to the next, so these ints suit lookups in the running app but not
     * storage.
     */
    public static final int imgNone = R.drawable.icon_none;
    public static final int imgBrightGlasses = R.drawable.img_bright_glasses;
    public static final int imgNeonDevilHorns = R.drawable.img_neon_devil_horns;
    public static final int imgMakeupKim = R.drawable.img_makeup_kim;
    public static final int imgBurningEffect = R.drawable.img_burning_effect;
    public static final int imgSpringFairy = R.drawable.img_spring_fairy;
    public static final int imgBunnyEars = R.drawable.img_bunny_ears;
    public static final int imgButterflyHeadband = R.drawable.img_butterfly_headband;
    public static final int imgCrackedPorcelainFace = R.drawable.img_cracked_porcelain_face;
    public static final int imgFaceSwap = R.drawable.img_face_swap;
    public static final int imgSequinButterfly = R.drawable.img_sequin_butterfly;
    public static final int imgSmallFlowers = R.drawable.img_small_flowers;
    public static final int imgSpringDeer = R.drawable.img_spring_deer;

    public static final String IS_LIVE_USER ="isLiveUser" ;
    public static final String PROGRESS_DONE ="progressDone" ;
    public static final String GALLERY_PHOTO_PATH = "galleryPhotoPath";
    public static final String SCREENSHOT = "screenshot";
    public static final String CAMERA_FACING = "cameraFacing";


    public static final String USER_STR = "local_user";
    public static final String THEME_STR = "themeStr";

    /**
     * The value is spelled "onBrodcastNotification", so a literal compared against it must use
     * that exact spelling.
     */
    public static final String ON_BROADCAST_NOTIFICATION = "onBrodcastNotification";
    /**
     * Not final, and its value matches its name, so any reassignment affects every later reader.
     */
    public static  String isNotification ="isNotification";

    /**
     * A double, so comparisons against it are floating-point; UPLOAD_PROGRESS below is a separate
     * string constant.
     */
    public static final double UPLOADING_LIMIT = 30.0;
    public static final String UPLOAD_PROGRESS = "UPLOAD_PROGRESS";
    /**
     * Unlike UPLOAD_PROGRESS, this value starts with the package name, so the two values follow
     * different naming styles.
     */
    public static final String UPLOAD_SUCCESS = "com.talneno.ultimate.UPLOAD_SUCCESS";
    public static  String VIDEO ="video";

    public static final String KEY = "YOUR_ENCRYPTION_KEY";
    public static final String HOST_DETAILS_FOR_AUDIENCE = "hostDetailsForAudience";
    public static final String LIVE_REJOIN = "liveRejoin";

    public static final String AUDIO_LIVE_HOST_REMOVE = "audioLiveHostRemove";

    public static final String PREF_TRANSLATIONS= "pref_translations";
    public static final String KEY_TRANSLATIONS_VERSION= "translations_version";
    public static final String KEY_TRANSLATIONS_LANG= "translations_lang";
    public static final String KEY_TRANSLATIONS_JSON= "translations_json";
    public static final String KEY_GLOBAL_VERSION = "global_version";

    public static final String SHOW_POST = "showPost";

    /**
     * Declared like a key but not final, so code can replace its value at runtime.
     */
    public static String  SELECTED_LANGUAGE = "selectedLang";




    public static final String DEMO_HOST_CENTER_URL = "";
    public static final String DEMO_AGENCY_CENTER_URL = "";
    public static final String DEMO_BD_CENTER_URL = "";
    public static final String DEEP_AR_LICENCE_KEY = "YOUR_DEEPAR_LICENCE_KEY";

}
