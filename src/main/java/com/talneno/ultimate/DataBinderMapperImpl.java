/*
 * Maps Android layout resource IDs and view tags to data-binding objects for 198 bound layouts.
 * getDataBinder turns a resource ID into a compact internal number from 1 to 198 through
 * INTERNAL_LAYOUT_ID_LOOKUP and insists that the root view carries a tag. It then hands off to one
 * of four helper methods, picked by which 50-wide band the number falls in; the helper checks the
 * tag text and constructs the matching binding class. getLayoutId runs the other way, from tag
 * text to resource ID, through InnerLayoutIdLookup, and convertBrIdToString reads the small
 * variable-name table in InnerBrLookup. All tables are filled once in static initializers and only
 * read afterwards, and collectDependencies supplies the base-adapters mapper as the one extra
 * mapper.
 */
package com.talneno.ultimate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talneno.ultimate.databinding.ActivityAddMusicBindingImpl;
import com.talneno.ultimate.databinding.ActivityAudioCallBindingImpl;
import com.talneno.ultimate.databinding.ActivityAudioListBindingImpl;
import com.talneno.ultimate.databinding.ActivityBlockedUserListBindingImpl;
import com.talneno.ultimate.databinding.ActivityCallIncomeBindingImpl;
import com.talneno.ultimate.databinding.ActivityCallRequestBindingImpl;
import com.talneno.ultimate.databinding.ActivityCashOutBindingImpl;
import com.talneno.ultimate.databinding.ActivityChatBindingImpl;
import com.talneno.ultimate.databinding.ActivityCoinSellerListBindingImpl;
import com.talneno.ultimate.databinding.ActivityComplainDetailsBindingImpl;
import com.talneno.ultimate.databinding.ActivityComplainListBindingImpl;
import com.talneno.ultimate.databinding.ActivityCreateComplainBindingImpl;
import com.talneno.ultimate.databinding.ActivityEditProfileBindingImpl;
import com.talneno.ultimate.databinding.ActivityFakeAudioCallBindingImpl;
import com.talneno.ultimate.databinding.ActivityFakeAudioWatchBindingImpl;
import com.talneno.ultimate.databinding.ActivityFakeCallRequestBindingImpl;
import com.talneno.ultimate.databinding.ActivityFakeChatBindingImpl;
import com.talneno.ultimate.databinding.ActivityFakeVideoCallBindingImpl;
import com.talneno.ultimate.databinding.ActivityFeedListBindingImpl;
import com.talneno.ultimate.databinding.ActivityFilterBindingImpl;
import com.talneno.ultimate.databinding.ActivityFollowersListBindingImpl;
import com.talneno.ultimate.databinding.ActivityFreeDiamondsBindingImpl;
import com.talneno.ultimate.databinding.ActivityGotoLiveBindingImpl;
import com.talneno.ultimate.databinding.ActivityGuestBindingImpl;
import com.talneno.ultimate.databinding.ActivityHistoryBindingImpl;
import com.talneno.ultimate.databinding.ActivityHostLiveAudioBindingImpl;
import com.talneno.ultimate.databinding.ActivityHostRequestBindingImpl;
import com.talneno.ultimate.databinding.ActivityImagePreviewBindingImpl;
import com.talneno.ultimate.databinding.ActivityLeaderBoardBindingImpl;
import com.talneno.ultimate.databinding.ActivityLiveSummaryBindingImpl;
import com.talneno.ultimate.databinding.ActivityLocationChooseBindingImpl;
import com.talneno.ultimate.databinding.ActivityLoginBindingImpl;
import com.talneno.ultimate.databinding.ActivityMainBindingImpl;
import com.talneno.ultimate.databinding.ActivityMusicFolderBindingImpl;
import com.talneno.ultimate.databinding.ActivityMyIncomeBindingImpl;
import com.talneno.ultimate.databinding.ActivityMyLevelListBindingImpl;
import com.talneno.ultimate.databinding.ActivityMyPostBindingImpl;
import com.talneno.ultimate.databinding.ActivityMyWalletBindingImpl;
import com.talneno.ultimate.databinding.ActivityProfileBindingImpl;
import com.talneno.ultimate.databinding.ActivityRecordBindingImpl;
import com.talneno.ultimate.databinding.ActivityRecorderBindingImpl;
import com.talneno.ultimate.databinding.ActivityReelsBindingImpl;
import com.talneno.ultimate.databinding.ActivitySearchBindingImpl;
import com.talneno.ultimate.databinding.ActivitySelectLanguageBindingImpl;
import com.talneno.ultimate.databinding.ActivitySellerOfflineRechargeBindingImpl;
import com.talneno.ultimate.databinding.ActivitySellerRechargeHistoryBindingImpl;
import com.talneno.ultimate.databinding.ActivitySettingBindingImpl;
import com.talneno.ultimate.databinding.ActivitySongPickerBindingImpl;
import com.talneno.ultimate.databinding.ActivitySplashBindingImpl;
import com.talneno.ultimate.databinding.ActivityStickerPickerBindingImpl;
import com.talneno.ultimate.databinding.ActivityStoreBindingImpl;
import com.talneno.ultimate.databinding.ActivityUploadBindingImpl;
import com.talneno.ultimate.databinding.ActivityUploadPostBindingImpl;
import com.talneno.ultimate.databinding.ActivityVideoCallBindingImpl;
import com.talneno.ultimate.databinding.ActivityVideoListGridBindingImpl;
import com.talneno.ultimate.databinding.ActivityVipPlanBindingImpl;
import com.talneno.ultimate.databinding.ActivityWatchAudioLiveBindingImpl;
import com.talneno.ultimate.databinding.ActivityWebBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetAudioBgBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetAudioroomChangepasscodeBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetAudioroomSettingsBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetBannedListBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetBeautyoptionsBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetCallTypeBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetCommentLikeListBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetDatepikerBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetFakeUserProfileBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetGameCasinoBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetGameListBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetGameTeenPattiBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetGuestuserProfileBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetHostMicBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetOnlineProfileBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetPaymentBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetPrivacyBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetReactionsBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetReportBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetReportUserBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetRoomChestBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetRoomPollBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetRoomToolsBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetRoomWheelBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetUserProfileBindingImpl;
import com.talneno.ultimate.databinding.BottomSheetViewersOnlineBindingImpl;
import com.talneno.ultimate.databinding.BottomsheetAudioroomNameBindingImpl;
import com.talneno.ultimate.databinding.BottomsheetAudioroomWheatmodeBindingImpl;
import com.talneno.ultimate.databinding.BottomsheetAudiorromPasscodeUpdateBindingImpl;
import com.talneno.ultimate.databinding.BottomsheetAudiorromWelcomemsgBindingImpl;
import com.talneno.ultimate.databinding.DialogGameBindingImpl;
import com.talneno.ultimate.databinding.FakeItemChatBindingImpl;
import com.talneno.ultimate.databinding.FakeItemChatGiftBindingImpl;
import com.talneno.ultimate.databinding.FakeItemChatImageBindingImpl;
import com.talneno.ultimate.databinding.FragmentAudioLiveBindingImpl;
import com.talneno.ultimate.databinding.FragmentAvatarListBindingImpl;
import com.talneno.ultimate.databinding.FragmentDiscoverBindingImpl;
import com.talneno.ultimate.databinding.FragmentEmojiBindingImpl;
import com.talneno.ultimate.databinding.FragmentEmojiBottomsheetBindingImpl;
import com.talneno.ultimate.databinding.FragmentFeedListBindingImpl;
import com.talneno.ultimate.databinding.FragmentFeedMainBindingImpl;
import com.talneno.ultimate.databinding.FragmentGuestUserPostsBindingImpl;
import com.talneno.ultimate.databinding.FragmentGuestUserReelsBindingImpl;
import com.talneno.ultimate.databinding.FragmentLiveListBindingImpl;
import com.talneno.ultimate.databinding.FragmentLiveMainBindingImpl;
import com.talneno.ultimate.databinding.FragmentMessageBindingImpl;
import com.talneno.ultimate.databinding.FragmentPostBindingImpl;
import com.talneno.ultimate.databinding.FragmentProfileBindingImpl;
import com.talneno.ultimate.databinding.FragmentRecordReelBindingImpl;
import com.talneno.ultimate.databinding.FragmentSvgaListBindingImpl;
import com.talneno.ultimate.databinding.FragmentVideoListBindingImpl;
import com.talneno.ultimate.databinding.ItemAudioBgBindingImpl;
import com.talneno.ultimate.databinding.ItemAudioUsersBindingImpl;
import com.talneno.ultimate.databinding.ItemAudiolistBindingImpl;
import com.talneno.ultimate.databinding.ItemAvatarListBindingImpl;
import com.talneno.ultimate.databinding.ItemBannedListBindingImpl;
import com.talneno.ultimate.databinding.ItemBannerBindingImpl;
import com.talneno.ultimate.databinding.ItemChatCallBindingImpl;
import com.talneno.ultimate.databinding.ItemChatGiftBindingImpl;
import com.talneno.ultimate.databinding.ItemChatImageBindingImpl;
import com.talneno.ultimate.databinding.ItemChatStikerBindingImpl;
import com.talneno.ultimate.databinding.ItemChatTextBindingImpl;
import com.talneno.ultimate.databinding.ItemChatUsersBindingImpl;
import com.talneno.ultimate.databinding.ItemCoinHistoryBindingImpl;
import com.talneno.ultimate.databinding.ItemCoinSellerBindingImpl;
import com.talneno.ultimate.databinding.ItemCommentBindingImpl;
import com.talneno.ultimate.databinding.ItemCountryBindingImpl;
import com.talneno.ultimate.databinding.ItemDailogBindingImpl;
import com.talneno.ultimate.databinding.ItemDotsBindingImpl;
import com.talneno.ultimate.databinding.ItemEmojiGridBindingImpl;
import com.talneno.ultimate.databinding.ItemExitLiveBindingImpl;
import com.talneno.ultimate.databinding.ItemFeedBindingImpl;
import com.talneno.ultimate.databinding.ItemFeedGridListBindingImpl;
import com.talneno.ultimate.databinding.ItemFilterBindingImpl;
import com.talneno.ultimate.databinding.ItemFolderBindingImpl;
import com.talneno.ultimate.databinding.ItemFollowersBindingImpl;
import com.talneno.ultimate.databinding.ItemGameListBindingImpl;
import com.talneno.ultimate.databinding.ItemGiftUserListBindingImpl;
import com.talneno.ultimate.databinding.ItemLanguageBindingImpl;
import com.talneno.ultimate.databinding.ItemLevelBindingImpl;
import com.talneno.ultimate.databinding.ItemLivestreamComment1BindingImpl;
import com.talneno.ultimate.databinding.ItemLivestreamCommentBindingImpl;
import com.talneno.ultimate.databinding.ItemLiveuserBindingImpl;
import com.talneno.ultimate.databinding.ItemPartyBindingImpl;
import com.talneno.ultimate.databinding.ItemPkInviteHostBindingImpl;
import com.talneno.ultimate.databinding.ItemProfileFeatureBindingImpl;
import com.talneno.ultimate.databinding.ItemPurchaseCoinBindingImpl;
import com.talneno.ultimate.databinding.ItemRanklistBindingImpl;
import com.talneno.ultimate.databinding.ItemReactionBindingImpl;
import com.talneno.ultimate.databinding.ItemRecieveGiftBindingImpl;
import com.talneno.ultimate.databinding.ItemRedeemHistoryBindingImpl;
import com.talneno.ultimate.databinding.ItemRedeemMethodBindingImpl;
import com.talneno.ultimate.databinding.ItemReelsBindingImpl;
import com.talneno.ultimate.databinding.ItemRvprofileBindingImpl;
import com.talneno.ultimate.databinding.ItemSearchHistoryBindingImpl;
import com.talneno.ultimate.databinding.ItemSearchUsersBindingImpl;
import com.talneno.ultimate.databinding.ItemSearchUsersHistoryBindingImpl;
import com.talneno.ultimate.databinding.ItemSeatBindingImpl;
import com.talneno.ultimate.databinding.ItemSellerOfflineRechargeHistoryBindingImpl;
import com.talneno.ultimate.databinding.ItemSongBindingImpl;
import com.talneno.ultimate.databinding.ItemSvgaListBindingImpl;
import com.talneno.ultimate.databinding.ItemTicketBindingImpl;
import com.talneno.ultimate.databinding.ItemUserprofileImageviewBindingImpl;
import com.talneno.ultimate.databinding.ItemVidProfileListBindingImpl;
import com.talneno.ultimate.databinding.ItemVideoGridBindingImpl;
import com.talneno.ultimate.databinding.ItemViewBindingImpl;
import com.talneno.ultimate.databinding.ItemVipPlanBindingImpl;
import com.talneno.ultimate.databinding.ItemVipSliderBindingImpl;
import com.talneno.ultimate.databinding.LytNoDataBindingImpl;
import com.talneno.ultimate.databinding.PopupDeleteBindingImpl;
import com.talneno.ultimate.databinding.PopupDeleteChatBindingImpl;
import com.talneno.ultimate.databinding.PopupDialogBindingImpl;
import com.talneno.ultimate.databinding.PopupDiscardBindingImpl;
import com.talneno.ultimate.databinding.PopupExitAppBindingImpl;
import com.talneno.ultimate.databinding.PopupLogoutBindingImpl;
import com.talneno.ultimate.databinding.PopupPkRequestBindingImpl;
import com.talneno.ultimate.databinding.PopupPlayMusicBindingImpl;
import com.talneno.ultimate.databinding.PopupPrivacyBindingImpl;
import com.talneno.ultimate.databinding.PopupRcoinConvertBindingImpl;
import com.talneno.ultimate.databinding.PopupRemoveBindingImpl;
import com.talneno.ultimate.databinding.PopupSvgaPreviewBindingImpl;
import com.talneno.ultimate.databinding.PopupWithVectorBindingImpl;
import com.talneno.ultimate.databinding.ShimmerActivityHistoryBindingImpl;
import com.talneno.ultimate.databinding.ShimmerActivityRecordBindingImpl;
import com.talneno.ultimate.databinding.ShimmerBottomGuestBindingImpl;
import com.talneno.ultimate.databinding.ShimmerGuestBindingImpl;
import com.talneno.ultimate.databinding.ShimmerHomeBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemBackgroundBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemBlockedUsersBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemChatUsersBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemFeedBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemFollowersBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemLevelBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemRedeemHistoryBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemReelsBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemRvprofileBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemSearchUsersBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemSellerRechargeBindingImpl;
import com.talneno.ultimate.databinding.ShimmerItemSongBindingImpl;
import com.talneno.ultimate.databinding.ShimmerProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because getDataBinder reads a 0 from
   * INTERNAL_LAYOUT_ID_LOOKUP as "not a layout of this mapper"; SparseIntArray.get returns 0 for a
   * missing key, so a layout numbered 0 could never be bound. Number 1 lands in band 0, since (1 -
   * 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYADDMUSIC = 1;

  /**
   * Numbers rise by exactly one from here up to 198, with no gaps and no repeats. Two constants
   * with the same value would become duplicate case labels in a helper's switch, which Java
   * rejects at compile time; a gap would only leave a number that no layout uses.
   */
  private static final int LAYOUT_ACTIVITYAUDIOCALL = 2;

  private static final int LAYOUT_ACTIVITYAUDIOLIST = 3;

  private static final int LAYOUT_ACTIVITYBLOCKEDUSERLIST = 4;

  private static final int LAYOUT_ACTIVITYCALLINCOME = 5;

  private static final int LAYOUT_ACTIVITYCALLREQUEST = 6;

  private static final int LAYOUT_ACTIVITYCASHOUT = 7;

  private static final int LAYOUT_ACTIVITYCHAT = 8;

  private static final int LAYOUT_ACTIVITYCOINSELLERLIST = 9;

  private static final int LAYOUT_ACTIVITYCOMPLAINDETAILS = 10;

  private static final int LAYOUT_ACTIVITYCOMPLAINLIST = 11;

  private static final int LAYOUT_ACTIVITYCREATECOMPLAIN = 12;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 13;

  private static final int LAYOUT_ACTIVITYFAKEAUDIOCALL = 14;

  private static final int LAYOUT_ACTIVITYFAKEAUDIOWATCH = 15;

  private static final int LAYOUT_ACTIVITYFAKECALLREQUEST = 16;

  private static final int LAYOUT_ACTIVITYFAKECHAT = 17;

  private static final int LAYOUT_ACTIVITYFAKEVIDEOCALL = 18;

  private static final int LAYOUT_ACTIVITYFEEDLIST = 19;

  private static final int LAYOUT_ACTIVITYFILTER = 20;

  private static final int LAYOUT_ACTIVITYFOLLOWERSLIST = 21;

  private static final int LAYOUT_ACTIVITYFREEDIAMONDS = 22;

  private static final int LAYOUT_ACTIVITYGOTOLIVE = 23;

  private static final int LAYOUT_ACTIVITYGUEST = 24;

  private static final int LAYOUT_ACTIVITYHISTORY = 25;

  private static final int LAYOUT_ACTIVITYHOSTLIVEAUDIO = 26;

  private static final int LAYOUT_ACTIVITYHOSTREQUEST = 27;

  private static final int LAYOUT_ACTIVITYIMAGEPREVIEW = 28;

  private static final int LAYOUT_ACTIVITYLEADERBOARD = 29;

  private static final int LAYOUT_ACTIVITYLIVESUMMARY = 30;

  private static final int LAYOUT_ACTIVITYLOCATIONCHOOSE = 31;

  private static final int LAYOUT_ACTIVITYLOGIN = 32;

  private static final int LAYOUT_ACTIVITYMAIN = 33;

  private static final int LAYOUT_ACTIVITYMUSICFOLDER = 34;

  private static final int LAYOUT_ACTIVITYMYINCOME = 35;

  private static final int LAYOUT_ACTIVITYMYLEVELLIST = 36;

  private static final int LAYOUT_ACTIVITYMYPOST = 37;

  private static final int LAYOUT_ACTIVITYMYWALLET = 38;

  private static final int LAYOUT_ACTIVITYPROFILE = 39;

  private static final int LAYOUT_ACTIVITYRECORD = 40;

  private static final int LAYOUT_ACTIVITYRECORDER = 41;

  private static final int LAYOUT_ACTIVITYREELS = 42;

  private static final int LAYOUT_ACTIVITYSEARCH = 43;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 44;

  private static final int LAYOUT_ACTIVITYSELLEROFFLINERECHARGE = 45;

  private static final int LAYOUT_ACTIVITYSELLERRECHARGEHISTORY = 46;

  private static final int LAYOUT_ACTIVITYSETTING = 47;

  private static final int LAYOUT_ACTIVITYSONGPICKER = 48;

  private static final int LAYOUT_ACTIVITYSPLASH = 49;

  /**
   * Last number in the first band: (50 - 1) / 50 = 49 / 50 = 0, so its case has to sit in
   * internalGetViewDataBinding0. Renumbering anything at or below this point pushes a layout
   * across a band edge, and its case must then move to the neighbouring helper, or that layout
   * falls through to return null.
   */
  private static final int LAYOUT_ACTIVITYSTICKERPICKER = 50;

  /**
   * First number of band 1: (51 - 1) / 50 = 1, so numbers 51 through 100 are handled by
   * internalGetViewDataBinding1. The band edge falls between the sticker picker and the store
   * layouts only because of these values, not because of anything about the layouts themselves.
   */
  private static final int LAYOUT_ACTIVITYSTORE = 51;

  private static final int LAYOUT_ACTIVITYUPLOAD = 52;

  private static final int LAYOUT_ACTIVITYUPLOADPOST = 53;

  private static final int LAYOUT_ACTIVITYVIDEOCALL = 54;

  private static final int LAYOUT_ACTIVITYVIDEOLISTGRID = 55;

  private static final int LAYOUT_ACTIVITYVIPPLAN = 56;

  private static final int LAYOUT_ACTIVITYWATCHAUDIOLIVE = 57;

  private static final int LAYOUT_ACTIVITYWEB = 58;

  /**
   * First bottom-sheet number. The numbering carries straight on after the activity layouts with
   * no gap, so bands do not follow layout kinds: activities 51 to 58 and bottom sheets 59 to 88
   * all share band 1 and the same helper method.
   */
  private static final int LAYOUT_BOTTOMSHEETAUDIOBG = 59;

  private static final int LAYOUT_BOTTOMSHEETAUDIOROOMCHANGEPASSCODE = 60;

  private static final int LAYOUT_BOTTOMSHEETAUDIOROOMSETTINGS = 61;

  private static final int LAYOUT_BOTTOMSHEETBANNEDLIST = 62;

  private static final int LAYOUT_BOTTOMSHEETBEAUTYOPTIONS = 63;

  private static final int LAYOUT_BOTTOMSHEETCALLTYPE = 64;

  private static final int LAYOUT_BOTTOMSHEETCOMMENTLIKELIST = 65;

  private static final int LAYOUT_BOTTOMSHEETDATEPIKER = 66;

  private static final int LAYOUT_BOTTOMSHEETFAKEUSERPROFILE = 67;

  private static final int LAYOUT_BOTTOMSHEETGAMECASINO = 68;

  private static final int LAYOUT_BOTTOMSHEETGAMELIST = 69;

  private static final int LAYOUT_BOTTOMSHEETGAMETEENPATTI = 70;

  private static final int LAYOUT_BOTTOMSHEETGUESTUSERPROFILE = 71;

  private static final int LAYOUT_BOTTOMSHEETHOSTMIC = 72;

  private static final int LAYOUT_BOTTOMSHEETONLINEPROFILE = 73;

  private static final int LAYOUT_BOTTOMSHEETPAYMENT = 74;

  private static final int LAYOUT_BOTTOMSHEETPRIVACY = 75;

  private static final int LAYOUT_BOTTOMSHEETREACTIONS = 76;

  private static final int LAYOUT_BOTTOMSHEETREPORT = 77;

  private static final int LAYOUT_BOTTOMSHEETREPORTUSER = 78;

  private static final int LAYOUT_BOTTOMSHEETROOMCHEST = 79;

  private static final int LAYOUT_BOTTOMSHEETROOMPOLL = 80;

  private static final int LAYOUT_BOTTOMSHEETROOMTOOLS = 81;

  private static final int LAYOUT_BOTTOMSHEETROOMWHEEL = 82;

  private static final int LAYOUT_BOTTOMSHEETUSERPROFILE = 83;

  private static final int LAYOUT_BOTTOMSHEETVIEWERSONLINE = 84;

  /**
   * Although this constant's name begins like the bottom_sheet_ constants above, it belongs to the
   * layout bottomsheet_audioroom_name, which has no underscore after bottom and is a separate
   * resource. The constant name alone hides that difference, so check the put and the tag literal
   * in the case when editing any of numbers 85 to 88.
   */
  private static final int LAYOUT_BOTTOMSHEETAUDIOROOMNAME = 85;

  private static final int LAYOUT_BOTTOMSHEETAUDIOROOMWHEATMODE = 86;

  private static final int LAYOUT_BOTTOMSHEETAUDIORROMPASSCODEUPDATE = 87;

  private static final int LAYOUT_BOTTOMSHEETAUDIORROMWELCOMEMSG = 88;

  private static final int LAYOUT_DIALOGGAME = 89;

  private static final int LAYOUT_FAKEITEMCHAT = 90;

  private static final int LAYOUT_FAKEITEMCHATGIFT = 91;

  private static final int LAYOUT_FAKEITEMCHATIMAGE = 92;

  private static final int LAYOUT_FRAGMENTAUDIOLIVE = 93;

  private static final int LAYOUT_FRAGMENTAVATARLIST = 94;

  private static final int LAYOUT_FRAGMENTDISCOVER = 95;

  private static final int LAYOUT_FRAGMENTEMOJI = 96;

  private static final int LAYOUT_FRAGMENTEMOJIBOTTOMSHEET = 97;

  private static final int LAYOUT_FRAGMENTFEEDLIST = 98;

  private static final int LAYOUT_FRAGMENTFEEDMAIN = 99;

  /**
   * Top of band 1: (100 - 1) / 50 = 1. The next number, 101 for the guest-user reels fragment,
   * gives (101 - 1) / 50 = 2, so the two guest-user fragments are served by different helper
   * methods even though they sit side by side here.
   */
  private static final int LAYOUT_FRAGMENTGUESTUSERPOSTS = 100;

  private static final int LAYOUT_FRAGMENTGUESTUSERREELS = 101;

  private static final int LAYOUT_FRAGMENTLIVELIST = 102;

  private static final int LAYOUT_FRAGMENTLIVEMAIN = 103;

  private static final int LAYOUT_FRAGMENTMESSAGE = 104;

  private static final int LAYOUT_FRAGMENTPOST = 105;

  private static final int LAYOUT_FRAGMENTPROFILE = 106;

  private static final int LAYOUT_FRAGMENTRECORDREEL = 107;

  private static final int LAYOUT_FRAGMENTSVGALIST = 108;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 109;

  /**
   * First item layout, number 110; (110 - 1) / 50 = 2, so it and the item layouts after it up to
   * 150 are handled by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMAUDIOBG = 110;

  private static final int LAYOUT_ITEMAUDIOUSERS = 111;

  private static final int LAYOUT_ITEMAUDIOLIST = 112;

  private static final int LAYOUT_ITEMAVATARLIST = 113;

  private static final int LAYOUT_ITEMBANNEDLIST = 114;

  private static final int LAYOUT_ITEMBANNER = 115;

  private static final int LAYOUT_ITEMCHATCALL = 116;

  private static final int LAYOUT_ITEMCHATGIFT = 117;

  private static final int LAYOUT_ITEMCHATIMAGE = 118;

  private static final int LAYOUT_ITEMCHATSTIKER = 119;

  private static final int LAYOUT_ITEMCHATTEXT = 120;

  private static final int LAYOUT_ITEMCHATUSERS = 121;

  private static final int LAYOUT_ITEMCOINHISTORY = 122;

  private static final int LAYOUT_ITEMCOINSELLER = 123;

  private static final int LAYOUT_ITEMCOMMENT = 124;

  private static final int LAYOUT_ITEMCOUNTRY = 125;

  private static final int LAYOUT_ITEMDAILOG = 126;

  private static final int LAYOUT_ITEMDOTS = 127;

  private static final int LAYOUT_ITEMEMOJIGRID = 128;

  private static final int LAYOUT_ITEMEXITLIVE = 129;

  private static final int LAYOUT_ITEMFEED = 130;

  private static final int LAYOUT_ITEMFEEDGRIDLIST = 131;

  private static final int LAYOUT_ITEMFILTER = 132;

  private static final int LAYOUT_ITEMFOLDER = 133;

  private static final int LAYOUT_ITEMFOLLOWERS = 134;

  private static final int LAYOUT_ITEMGAMELIST = 135;

  private static final int LAYOUT_ITEMGIFTUSERLIST = 136;

  private static final int LAYOUT_ITEMLANGUAGE = 137;

  private static final int LAYOUT_ITEMLEVEL = 138;

  private static final int LAYOUT_ITEMLIVESTREAMCOMMENT = 139;

  /**
   * item_livestream_comment and item_livestream_comment_1 get neighbouring numbers 139 and 140.
   * The trailing 1 is part of the resource name, not a counter added here. Both fall in band 2,
   * since 138 / 50 and 139 / 50 both round down to 2.
   */
  private static final int LAYOUT_ITEMLIVESTREAMCOMMENT1 = 140;

  private static final int LAYOUT_ITEMLIVEUSER = 141;

  private static final int LAYOUT_ITEMPARTY = 142;

  private static final int LAYOUT_ITEMPKINVITEHOST = 143;

  private static final int LAYOUT_ITEMPROFILEFEATURE = 144;

  private static final int LAYOUT_ITEMPURCHASECOIN = 145;

  private static final int LAYOUT_ITEMRANKLIST = 146;

  private static final int LAYOUT_ITEMREACTION = 147;

  private static final int LAYOUT_ITEMRECIEVEGIFT = 148;

  private static final int LAYOUT_ITEMREDEEMHISTORY = 149;

  /**
   * Last number of band 2: (150 - 1) / 50 = 2. Its case is the final one in
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ITEMREDEEMMETHOD = 150;

  /**
   * First number of band 3: (151 - 1) / 50 = 3, so from here to 198 the cases live in
   * internalGetViewDataBinding3, which therefore holds 48 cases rather than 50.
   */
  private static final int LAYOUT_ITEMREELS = 151;

  private static final int LAYOUT_ITEMRVPROFILE = 152;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 153;

  private static final int LAYOUT_ITEMSEARCHUSERS = 154;

  private static final int LAYOUT_ITEMSEARCHUSERSHISTORY = 155;

  private static final int LAYOUT_ITEMSEAT = 156;

  private static final int LAYOUT_ITEMSELLEROFFLINERECHARGEHISTORY = 157;

  private static final int LAYOUT_ITEMSONG = 158;

  private static final int LAYOUT_ITEMSVGALIST = 159;

  private static final int LAYOUT_ITEMTICKET = 160;

  private static final int LAYOUT_ITEMUSERPROFILEIMAGEVIEW = 161;

  private static final int LAYOUT_ITEMVIDPROFILELIST = 162;

  private static final int LAYOUT_ITEMVIDEOGRID = 163;

  private static final int LAYOUT_ITEMVIEW = 164;

  private static final int LAYOUT_ITEMVIPPLAN = 165;

  private static final int LAYOUT_ITEMVIPSLIDER = 166;

  /**
   * Number 167: (167 - 1) / 50 = 3, so it is handled in band 3 along with the item, popup and
   * shimmer layouts around it.
   */
  private static final int LAYOUT_LYTNODATA = 167;

  /**
   * First popup layout, number 168; the popups take 168 to 180 and all stay inside band 3.
   */
  private static final int LAYOUT_POPUPDELETE = 168;

  private static final int LAYOUT_POPUPDELETECHAT = 169;

  private static final int LAYOUT_POPUPDIALOG = 170;

  private static final int LAYOUT_POPUPDISCARD = 171;

  private static final int LAYOUT_POPUPEXITAPP = 172;

  private static final int LAYOUT_POPUPLOGOUT = 173;

  private static final int LAYOUT_POPUPPKREQUEST = 174;

  private static final int LAYOUT_POPUPPLAYMUSIC = 175;

  private static final int LAYOUT_POPUPPRIVACY = 176;

  private static final int LAYOUT_POPUPRCOINCONVERT = 177;

  private static final int LAYOUT_POPUPREMOVE = 178;

  private static final int LAYOUT_POPUPSVGAPREVIEW = 179;

  private static final int LAYOUT_POPUPWITHVECTOR = 180;

  /**
   * First shimmer layout, number 181; the shimmer layouts take 181 to 198, the last 18 numbers,
   * all in band 3.
   */
  private static final int LAYOUT_SHIMMERACTIVITYHISTORY = 181;

  private static final int LAYOUT_SHIMMERACTIVITYRECORD = 182;

  private static final int LAYOUT_SHIMMERBOTTOMGUEST = 183;

  private static final int LAYOUT_SHIMMERGUEST = 184;

  private static final int LAYOUT_SHIMMERHOME = 185;

  private static final int LAYOUT_SHIMMERITEMBACKGROUND = 186;

  private static final int LAYOUT_SHIMMERITEMBLOCKEDUSERS = 187;

  private static final int LAYOUT_SHIMMERITEMCHATUSERS = 188;

  private static final int LAYOUT_SHIMMERITEMFEED = 189;

  private static final int LAYOUT_SHIMMERITEMFOLLOWERS = 190;

  private static final int LAYOUT_SHIMMERITEMLEVEL = 191;

  private static final int LAYOUT_SHIMMERITEMREDEEMHISTORY = 192;

  private static final int LAYOUT_SHIMMERITEMREELS = 193;

  private static final int LAYOUT_SHIMMERITEMRVPROFILE = 194;

  private static final int LAYOUT_SHIMMERITEMSEARCHUSERS = 195;

  private static final int LAYOUT_SHIMMERITEMSELLERRECHARGE = 196;

  private static final int LAYOUT_SHIMMERITEMSONG = 197;

  /**
   * Highest number in use; it sets the 198 entries in INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup. Band 3 runs to 200, since (200 - 1) / 50 = 3, so two more layouts fit
   * without a new helper. A 201st would give (201 - 1) / 50 = 4, for which getDataBinder has no
   * case, and it would get null back.
   */
  private static final int LAYOUT_SHIMMERPROFILE = 198;

  /**
   * Maps an R.layout resource ID to the internal number above. SparseIntArray keeps its keys in a
   * sorted array, finds them by binary search and returns 0 for an absent key, which is why no
   * layout uses 0. The 198 passed in is only the starting capacity, equal to the number of put
   * calls in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(198);

  static {
    // Each put pairs one resource with one internal number, and the pairs must stay one-to-one. A
    // second put with the same resource key would replace the earlier number and leave that
    // number's case unreachable; two resources given the same number would both be sent to one
    // binding class and fail its tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_music, LAYOUT_ACTIVITYADDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_call, LAYOUT_ACTIVITYAUDIOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_list, LAYOUT_ACTIVITYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked_user_list, LAYOUT_ACTIVITYBLOCKEDUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_income, LAYOUT_ACTIVITYCALLINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_call_request, LAYOUT_ACTIVITYCALLREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cash_out, LAYOUT_ACTIVITYCASHOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coin_seller_list, LAYOUT_ACTIVITYCOINSELLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complain_details, LAYOUT_ACTIVITYCOMPLAINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complain_list, LAYOUT_ACTIVITYCOMPLAINLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_complain, LAYOUT_ACTIVITYCREATECOMPLAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_audio_call, LAYOUT_ACTIVITYFAKEAUDIOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_audio_watch, LAYOUT_ACTIVITYFAKEAUDIOWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_call_request, LAYOUT_ACTIVITYFAKECALLREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_chat, LAYOUT_ACTIVITYFAKECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fake_video_call, LAYOUT_ACTIVITYFAKEVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_list, LAYOUT_ACTIVITYFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_followers_list, LAYOUT_ACTIVITYFOLLOWERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_diamonds, LAYOUT_ACTIVITYFREEDIAMONDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goto_live, LAYOUT_ACTIVITYGOTOLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guest, LAYOUT_ACTIVITYGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_live_audio, LAYOUT_ACTIVITYHOSTLIVEAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_host_request, LAYOUT_ACTIVITYHOSTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_preview, LAYOUT_ACTIVITYIMAGEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leader_board, LAYOUT_ACTIVITYLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_summary, LAYOUT_ACTIVITYLIVESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_choose, LAYOUT_ACTIVITYLOCATIONCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // activity_main maps to 33. In getDataBinder, (33 - 1) / 50 = 0, so a view from this layout is
    // bound by internalGetViewDataBinding0, which wants the tag text layout/activity_main_0 before
    // it constructs ActivityMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_folder, LAYOUT_ACTIVITYMUSICFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_income, LAYOUT_ACTIVITYMYINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_level_list, LAYOUT_ACTIVITYMYLEVELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_post, LAYOUT_ACTIVITYMYPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recorder, LAYOUT_ACTIVITYRECORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reels, LAYOUT_ACTIVITYREELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seller_offline_recharge, LAYOUT_ACTIVITYSELLEROFFLINERECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seller_recharge_history, LAYOUT_ACTIVITYSELLERRECHARGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_song_picker, LAYOUT_ACTIVITYSONGPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sticker_picker, LAYOUT_ACTIVITYSTICKERPICKER);
    // activity_store maps to 51, the first number that (51 - 1) / 50 = 1 sends to
    // internalGetViewDataBinding1; the line above, activity_sticker_picker at 50, still goes to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, LAYOUT_ACTIVITYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload, LAYOUT_ACTIVITYUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upload_post, LAYOUT_ACTIVITYUPLOADPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_call, LAYOUT_ACTIVITYVIDEOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list_grid, LAYOUT_ACTIVITYVIDEOLISTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_plan, LAYOUT_ACTIVITYVIPPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_audio_live, LAYOUT_ACTIVITYWATCHAUDIOLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    // bottom_sheet_audio_bg maps to 59. Resource IDs used as keys here come from R.layout and can
    // be in any order; the table never relies on their values, only on the internal number each
    // one is paired with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_audio_bg, LAYOUT_BOTTOMSHEETAUDIOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_audioroom_changepasscode, LAYOUT_BOTTOMSHEETAUDIOROOMCHANGEPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_audioroom_settings, LAYOUT_BOTTOMSHEETAUDIOROOMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_banned_list, LAYOUT_BOTTOMSHEETBANNEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_beautyoptions, LAYOUT_BOTTOMSHEETBEAUTYOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_call_type, LAYOUT_BOTTOMSHEETCALLTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_comment_like_list, LAYOUT_BOTTOMSHEETCOMMENTLIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_datepiker, LAYOUT_BOTTOMSHEETDATEPIKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_fake_user_profile, LAYOUT_BOTTOMSHEETFAKEUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_game_casino, LAYOUT_BOTTOMSHEETGAMECASINO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_game_list, LAYOUT_BOTTOMSHEETGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_game_teen_patti, LAYOUT_BOTTOMSHEETGAMETEENPATTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_guestuser_profile, LAYOUT_BOTTOMSHEETGUESTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_host_mic, LAYOUT_BOTTOMSHEETHOSTMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_online_profile, LAYOUT_BOTTOMSHEETONLINEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_payment, LAYOUT_BOTTOMSHEETPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_privacy, LAYOUT_BOTTOMSHEETPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_reactions, LAYOUT_BOTTOMSHEETREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_report, LAYOUT_BOTTOMSHEETREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_report_user, LAYOUT_BOTTOMSHEETREPORTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_chest, LAYOUT_BOTTOMSHEETROOMCHEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_poll, LAYOUT_BOTTOMSHEETROOMPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_tools, LAYOUT_BOTTOMSHEETROOMTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_room_wheel, LAYOUT_BOTTOMSHEETROOMWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_user_profile, LAYOUT_BOTTOMSHEETUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_viewers_online, LAYOUT_BOTTOMSHEETVIEWERSONLINE);
    // The resource bottomsheet_audioroom_name is keyed here under its own R.layout field. It is a
    // different resource from the bottom_sheet_audioroom_ ones above, even though their constant
    // names look alike.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_audioroom_name, LAYOUT_BOTTOMSHEETAUDIOROOMNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_audioroom_wheatmode, LAYOUT_BOTTOMSHEETAUDIOROOMWHEATMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_audiorrom_passcode_update, LAYOUT_BOTTOMSHEETAUDIORROMPASSCODEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_audiorrom_welcomemsg, LAYOUT_BOTTOMSHEETAUDIORROMWELCOMEMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_game, LAYOUT_DIALOGGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fake_item_chat, LAYOUT_FAKEITEMCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fake_item_chat_gift, LAYOUT_FAKEITEMCHATGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fake_item_chat_image, LAYOUT_FAKEITEMCHATIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_audio_live, LAYOUT_FRAGMENTAUDIOLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar_list, LAYOUT_FRAGMENTAVATARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji_bottomsheet, LAYOUT_FRAGMENTEMOJIBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_list, LAYOUT_FRAGMENTFEEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feed_main, LAYOUT_FRAGMENTFEEDMAIN);
    // fragment_guest_user_posts maps to 100, the last number in band 1, while the next line's
    // fragment_guest_user_reels maps to 101, the first in band 2. Swapping their numbers would
    // require swapping which helper holds each case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_user_posts, LAYOUT_FRAGMENTGUESTUSERPOSTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_user_reels, LAYOUT_FRAGMENTGUESTUSERREELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_list, LAYOUT_FRAGMENTLIVELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_main, LAYOUT_FRAGMENTLIVEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_post, LAYOUT_FRAGMENTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_reel, LAYOUT_FRAGMENTRECORDREEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_svga_list, LAYOUT_FRAGMENTSVGALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_bg, LAYOUT_ITEMAUDIOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audio_users, LAYOUT_ITEMAUDIOUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_audiolist, LAYOUT_ITEMAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_avatar_list, LAYOUT_ITEMAVATARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banned_list, LAYOUT_ITEMBANNEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_call, LAYOUT_ITEMCHATCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_gift, LAYOUT_ITEMCHATGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_image, LAYOUT_ITEMCHATIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_stiker, LAYOUT_ITEMCHATSTIKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_text, LAYOUT_ITEMCHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_users, LAYOUT_ITEMCHATUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_history, LAYOUT_ITEMCOINHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_coin_seller, LAYOUT_ITEMCOINSELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dailog, LAYOUT_ITEMDAILOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dots, LAYOUT_ITEMDOTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_emoji_grid, LAYOUT_ITEMEMOJIGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exit_live, LAYOUT_ITEMEXITLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed, LAYOUT_ITEMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_grid_list, LAYOUT_ITEMFEEDGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_followers, LAYOUT_ITEMFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_list, LAYOUT_ITEMGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gift_user_list, LAYOUT_ITEMGIFTUSERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_level, LAYOUT_ITEMLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_comment, LAYOUT_ITEMLIVESTREAMCOMMENT);
    // The key is R.layout.item_livestream_comment_1, a resource of its own, not a second entry for
    // item_livestream_comment on the line above; each has its own number, case and binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_livestream_comment_1, LAYOUT_ITEMLIVESTREAMCOMMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_liveuser, LAYOUT_ITEMLIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_party, LAYOUT_ITEMPARTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_invite_host, LAYOUT_ITEMPKINVITEHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_feature, LAYOUT_ITEMPROFILEFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_coin, LAYOUT_ITEMPURCHASECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ranklist, LAYOUT_ITEMRANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reaction, LAYOUT_ITEMREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recieve_gift, LAYOUT_ITEMRECIEVEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redeem_history, LAYOUT_ITEMREDEEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_redeem_method, LAYOUT_ITEMREDEEMMETHOD);
    // item_reels maps to 151, where band 3 begins. The line above, item_redeem_method at 150, is
    // the last layout handled by internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reels, LAYOUT_ITEMREELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rvprofile, LAYOUT_ITEMRVPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_users, LAYOUT_ITEMSEARCHUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_users_history, LAYOUT_ITEMSEARCHUSERSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seat, LAYOUT_ITEMSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seller_offline_recharge_history, LAYOUT_ITEMSELLEROFFLINERECHARGEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_song, LAYOUT_ITEMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_svga_list, LAYOUT_ITEMSVGALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket, LAYOUT_ITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_userprofile_imageview, LAYOUT_ITEMUSERPROFILEIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vid_profile_list, LAYOUT_ITEMVIDPROFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_grid, LAYOUT_ITEMVIDEOGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view, LAYOUT_ITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_plan, LAYOUT_ITEMVIPPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip_slider, LAYOUT_ITEMVIPSLIDER);
    // lyt_no_data maps to 167. Worked through getDataBinder: (167 - 1) / 50 = 166 / 50 = 3, so
    // internalGetViewDataBinding3 builds LytNoDataBindingImpl once the tag reads
    // layout/lyt_no_data_0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lyt_no_data, LAYOUT_LYTNODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_delete, LAYOUT_POPUPDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_delete_chat, LAYOUT_POPUPDELETECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_dialog, LAYOUT_POPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_discard, LAYOUT_POPUPDISCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_exit_app, LAYOUT_POPUPEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_logout, LAYOUT_POPUPLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_pk_request, LAYOUT_POPUPPKREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_play_music, LAYOUT_POPUPPLAYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_privacy, LAYOUT_POPUPPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_rcoin_convert, LAYOUT_POPUPRCOINCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_remove, LAYOUT_POPUPREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_svga_preview, LAYOUT_POPUPSVGAPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_with_vector, LAYOUT_POPUPWITHVECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_activity_history, LAYOUT_SHIMMERACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_activity_record, LAYOUT_SHIMMERACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_bottom_guest, LAYOUT_SHIMMERBOTTOMGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_guest, LAYOUT_SHIMMERGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_home, LAYOUT_SHIMMERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_background, LAYOUT_SHIMMERITEMBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_blocked_users, LAYOUT_SHIMMERITEMBLOCKEDUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_chat_users, LAYOUT_SHIMMERITEMCHATUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_feed, LAYOUT_SHIMMERITEMFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_followers, LAYOUT_SHIMMERITEMFOLLOWERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_level, LAYOUT_SHIMMERITEMLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_redeem_history, LAYOUT_SHIMMERITEMREDEEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_reels, LAYOUT_SHIMMERITEMREELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_rvprofile, LAYOUT_SHIMMERITEMRVPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_search_users, LAYOUT_SHIMMERITEMSEARCHUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_seller_recharge, LAYOUT_SHIMMERITEMSELLERRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_item_song, LAYOUT_SHIMMERITEMSONG);
    // Last entry: shimmer_profile maps to 198. Any layout added after it must also get a constant,
    // a case in the helper for its band, an entry in InnerLayoutIdLookup and the import of its
    // binding class; leaving out the put means getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shimmer_profile, LAYOUT_SHIMMERPROFILE);
  }

  /**
   * Handles internal numbers 1 to 50, the band getDataBinder sends here. For a known number it
   * compares the view's tag with the one tag text that layout accepts; a match returns a new
   * binding built from component and view, and a mismatch throws IllegalArgumentException naming
   * the layout and the tag it got. Numbers with no case fall out of the switch and return null,
   * which getDataBinder passes straight back.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case body ends in a return or a throw, so no case falls through into the next one even
    // though none has a break.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADDMUSIC: {
        // equals is called on the string literal, so a tag that is not a String, such as an
        // Integer, fails the test because String.equals returns false for any non-String argument.
        // getDataBinder has already thrown for a null tag, and this form would return false for
        // null anyway.
        if ("layout/activity_add_music_0".equals(tag)) {
          return new ActivityAddMusicBindingImpl(component, view);
        }
        // String concatenation prints the tag through its toString. Example: a view tagged
        // layout/activity_chat_0 arriving with the resource ID of activity_add_music yields the
        // message "The tag for activity_add_music is invalid. Received: layout/activity_chat_0".
        throw new IllegalArgumentException("The tag for activity_add_music is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOCALL: {
        if ("layout/activity_audio_call_0".equals(tag)) {
          return new ActivityAudioCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOLIST: {
        if ("layout/activity_audio_list_0".equals(tag)) {
          return new ActivityAudioListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBLOCKEDUSERLIST: {
        if ("layout/activity_blocked_user_list_0".equals(tag)) {
          return new ActivityBlockedUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_blocked_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLINCOME: {
        if ("layout/activity_call_income_0".equals(tag)) {
          return new ActivityCallIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_income is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCALLREQUEST: {
        if ("layout/activity_call_request_0".equals(tag)) {
          return new ActivityCallRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_call_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCASHOUT: {
        if ("layout/activity_cash_out_0".equals(tag)) {
          return new ActivityCashOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_out is invalid. Received: " + tag);
      }
      // Number 8 reaches this helper because (8 - 1) / 50 = 0. The tag must match in full, so a
      // tag that differs only in its ending, such as layout/activity_chat_1, is rejected by the
      // throw below rather than bound.
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOINSELLERLIST: {
        if ("layout/activity_coin_seller_list_0".equals(tag)) {
          return new ActivityCoinSellerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_coin_seller_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINDETAILS: {
        if ("layout/activity_complain_details_0".equals(tag)) {
          return new ActivityComplainDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complain_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLAINLIST: {
        if ("layout/activity_complain_list_0".equals(tag)) {
          return new ActivityComplainListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complain_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATECOMPLAIN: {
        if ("layout/activity_create_complain_0".equals(tag)) {
          return new ActivityCreateComplainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_complain is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAKEAUDIOCALL: {
        if ("layout/activity_fake_audio_call_0".equals(tag)) {
          return new ActivityFakeAudioCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fake_audio_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAKEAUDIOWATCH: {
        if ("layout/activity_fake_audio_watch_0".equals(tag)) {
          return new ActivityFakeAudioWatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fake_audio_watch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAKECALLREQUEST: {
        if ("layout/activity_fake_call_request_0".equals(tag)) {
          return new ActivityFakeCallRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fake_call_request is invalid. Received: " + tag);
      }
      // Number 17. The layouts named fake_ each have their own tag text and binding class here; a
      // view tagged for the activity_chat layout is refused by this case, and the other way round.
      case  LAYOUT_ACTIVITYFAKECHAT: {
        if ("layout/activity_fake_chat_0".equals(tag)) {
          return new ActivityFakeChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fake_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAKEVIDEOCALL: {
        if ("layout/activity_fake_video_call_0".equals(tag)) {
          return new ActivityFakeVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fake_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDLIST: {
        if ("layout/activity_feed_list_0".equals(tag)) {
          return new ActivityFeedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFOLLOWERSLIST: {
        if ("layout/activity_followers_list_0".equals(tag)) {
          return new ActivityFollowersListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_followers_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFREEDIAMONDS: {
        if ("layout/activity_free_diamonds_0".equals(tag)) {
          return new ActivityFreeDiamondsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_diamonds is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOTOLIVE: {
        if ("layout/activity_goto_live_0".equals(tag)) {
          return new ActivityGotoLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goto_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUEST: {
        if ("layout/activity_guest_0".equals(tag)) {
          return new ActivityGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guest is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORY: {
        if ("layout/activity_history_0".equals(tag)) {
          return new ActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOSTLIVEAUDIO: {
        if ("layout/activity_host_live_audio_0".equals(tag)) {
          return new ActivityHostLiveAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_host_live_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOSTREQUEST: {
        if ("layout/activity_host_request_0".equals(tag)) {
          return new ActivityHostRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_host_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEPREVIEW: {
        if ("layout/activity_image_preview_0".equals(tag)) {
          return new ActivityImagePreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEADERBOARD: {
        if ("layout/activity_leader_board_0".equals(tag)) {
          return new ActivityLeaderBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leader_board is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVESUMMARY: {
        if ("layout/activity_live_summary_0".equals(tag)) {
          return new ActivityLiveSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCATIONCHOOSE: {
        if ("layout/activity_location_choose_0".equals(tag)) {
          return new ActivityLocationChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Number 33; this case and the put for activity_main must agree on LAYOUT_ACTIVITYMAIN,
      // which is the only link between the resource ID and this block.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMUSICFOLDER: {
        if ("layout/activity_music_folder_0".equals(tag)) {
          return new ActivityMusicFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYINCOME: {
        if ("layout/activity_my_income_0".equals(tag)) {
          return new ActivityMyIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_income is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYLEVELLIST: {
        if ("layout/activity_my_level_list_0".equals(tag)) {
          return new ActivityMyLevelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_level_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPOST: {
        if ("layout/activity_my_post_0".equals(tag)) {
          return new ActivityMyPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWALLET: {
        if ("layout/activity_my_wallet_0".equals(tag)) {
          return new ActivityMyWalletBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORD: {
        if ("layout/activity_record_0".equals(tag)) {
          return new ActivityRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDER: {
        if ("layout/activity_recorder_0".equals(tag)) {
          return new ActivityRecorderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recorder is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREELS: {
        if ("layout/activity_reels_0".equals(tag)) {
          return new ActivityReelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reels is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
        if ("layout/activity_select_language_0".equals(tag)) {
          return new ActivitySelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELLEROFFLINERECHARGE: {
        if ("layout/activity_seller_offline_recharge_0".equals(tag)) {
          return new ActivitySellerOfflineRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seller_offline_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELLERRECHARGEHISTORY: {
        if ("layout/activity_seller_recharge_history_0".equals(tag)) {
          return new ActivitySellerRechargeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seller_recharge_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSONGPICKER: {
        if ("layout/activity_song_picker_0".equals(tag)) {
          return new ActivitySongPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_song_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      // Number 50, the last case of band 0; moving it to another helper would leave it
      // unreachable, since getDataBinder routes 50 only here.
      case  LAYOUT_ACTIVITYSTICKERPICKER: {
        if ("layout/activity_sticker_picker_0".equals(tag)) {
          return new ActivityStickerPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sticker_picker is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case above. getDataBinder sends only 1 to 50 here, and
    // each of those numbers has a case, so with the current tables this line is not hit; it
    // matters if a constant is renumbered without its case being moved.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100 in the same way as internalGetViewDataBinding0: an exact
   * tag match constructs the binding class, a mismatch throws IllegalArgumentException, and a
   * number with no case returns null. It covers the last eight activity layouts, every
   * bottom-sheet layout, the game dialog, the three fake_item_chat layouts and the fragments up to
   * the guest-user posts list.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 51 gives (51 - 1) / 50 = 1, which is why the store layout opens this helper rather
      // than closing the previous one.
      case  LAYOUT_ACTIVITYSTORE: {
        if ("layout/activity_store_0".equals(tag)) {
          return new ActivityStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPLOAD: {
        if ("layout/activity_upload_0".equals(tag)) {
          return new ActivityUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPLOADPOST: {
        if ("layout/activity_upload_post_0".equals(tag)) {
          return new ActivityUploadPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upload_post is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCALL: {
        if ("layout/activity_video_call_0".equals(tag)) {
          return new ActivityVideoCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOLISTGRID: {
        if ("layout/activity_video_list_grid_0".equals(tag)) {
          return new ActivityVideoListGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_list_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIPPLAN: {
        if ("layout/activity_vip_plan_0".equals(tag)) {
          return new ActivityVipPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWATCHAUDIOLIVE: {
        if ("layout/activity_watch_audio_live_0".equals(tag)) {
          return new ActivityWatchAudioLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watch_audio_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      // Number 59. The expected tag is built from the resource name, bottom_sheet_audio_bg, not
      // from the constant name, so the text here and the key in InnerLayoutIdLookup must stay
      // identical.
      case  LAYOUT_BOTTOMSHEETAUDIOBG: {
        if ("layout/bottom_sheet_audio_bg_0".equals(tag)) {
          return new BottomSheetAudioBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_audio_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETAUDIOROOMCHANGEPASSCODE: {
        if ("layout/bottom_sheet_audioroom_changepasscode_0".equals(tag)) {
          return new BottomSheetAudioroomChangepasscodeBindingImpl(component, view);
        }
        // The message names the layout by resource name, so when a tag check fails the log shows
        // which resource ID was passed in, while the text after "Received:" shows which layout the
        // view was actually inflated with.
        throw new IllegalArgumentException("The tag for bottom_sheet_audioroom_changepasscode is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETAUDIOROOMSETTINGS: {
        if ("layout/bottom_sheet_audioroom_settings_0".equals(tag)) {
          return new BottomSheetAudioroomSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_audioroom_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETBANNEDLIST: {
        if ("layout/bottom_sheet_banned_list_0".equals(tag)) {
          return new BottomSheetBannedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_banned_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETBEAUTYOPTIONS: {
        if ("layout/bottom_sheet_beautyoptions_0".equals(tag)) {
          return new BottomSheetBeautyoptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_beautyoptions is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCALLTYPE: {
        if ("layout/bottom_sheet_call_type_0".equals(tag)) {
          return new BottomSheetCallTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_call_type is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETCOMMENTLIKELIST: {
        if ("layout/bottom_sheet_comment_like_list_0".equals(tag)) {
          return new BottomSheetCommentLikeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_comment_like_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETDATEPIKER: {
        if ("layout/bottom_sheet_datepiker_0".equals(tag)) {
          return new BottomSheetDatepikerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_datepiker is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETFAKEUSERPROFILE: {
        if ("layout/bottom_sheet_fake_user_profile_0".equals(tag)) {
          return new BottomSheetFakeUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_fake_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETGAMECASINO: {
        if ("layout/bottom_sheet_game_casino_0".equals(tag)) {
          return new BottomSheetGameCasinoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_game_casino is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETGAMELIST: {
        if ("layout/bottom_sheet_game_list_0".equals(tag)) {
          return new BottomSheetGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETGAMETEENPATTI: {
        if ("layout/bottom_sheet_game_teen_patti_0".equals(tag)) {
          return new BottomSheetGameTeenPattiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_game_teen_patti is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETGUESTUSERPROFILE: {
        if ("layout/bottom_sheet_guestuser_profile_0".equals(tag)) {
          return new BottomSheetGuestuserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_guestuser_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETHOSTMIC: {
        if ("layout/bottom_sheet_host_mic_0".equals(tag)) {
          return new BottomSheetHostMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_host_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETONLINEPROFILE: {
        if ("layout/bottom_sheet_online_profile_0".equals(tag)) {
          return new BottomSheetOnlineProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_online_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETPAYMENT: {
        if ("layout/bottom_sheet_payment_0".equals(tag)) {
          return new BottomSheetPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETPRIVACY: {
        if ("layout/bottom_sheet_privacy_0".equals(tag)) {
          return new BottomSheetPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETREACTIONS: {
        if ("layout/bottom_sheet_reactions_0".equals(tag)) {
          return new BottomSheetReactionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_reactions is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETREPORT: {
        if ("layout/bottom_sheet_report_0".equals(tag)) {
          return new BottomSheetReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_report is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETREPORTUSER: {
        if ("layout/bottom_sheet_report_user_0".equals(tag)) {
          return new BottomSheetReportUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_report_user is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETROOMCHEST: {
        if ("layout/bottom_sheet_room_chest_0".equals(tag)) {
          return new BottomSheetRoomChestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_room_chest is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETROOMPOLL: {
        if ("layout/bottom_sheet_room_poll_0".equals(tag)) {
          return new BottomSheetRoomPollBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_room_poll is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETROOMTOOLS: {
        if ("layout/bottom_sheet_room_tools_0".equals(tag)) {
          return new BottomSheetRoomToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_room_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETROOMWHEEL: {
        if ("layout/bottom_sheet_room_wheel_0".equals(tag)) {
          return new BottomSheetRoomWheelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_room_wheel is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETUSERPROFILE: {
        if ("layout/bottom_sheet_user_profile_0".equals(tag)) {
          return new BottomSheetUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETVIEWERSONLINE: {
        if ("layout/bottom_sheet_viewers_online_0".equals(tag)) {
          return new BottomSheetViewersOnlineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_viewers_online is invalid. Received: " + tag);
      }
      // Number 85. The tag text begins layout/bottomsheet_ with no underscore after bottom,
      // matching its resource; a tag beginning layout/bottom_sheet_audioroom_ belongs to cases 60
      // and 61 and is refused here.
      case  LAYOUT_BOTTOMSHEETAUDIOROOMNAME: {
        if ("layout/bottomsheet_audioroom_name_0".equals(tag)) {
          return new BottomsheetAudioroomNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_audioroom_name is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETAUDIOROOMWHEATMODE: {
        if ("layout/bottomsheet_audioroom_wheatmode_0".equals(tag)) {
          return new BottomsheetAudioroomWheatmodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_audioroom_wheatmode is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETAUDIORROMPASSCODEUPDATE: {
        if ("layout/bottomsheet_audiorrom_passcode_update_0".equals(tag)) {
          return new BottomsheetAudiorromPasscodeUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_audiorrom_passcode_update is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEETAUDIORROMWELCOMEMSG: {
        if ("layout/bottomsheet_audiorrom_welcomemsg_0".equals(tag)) {
          return new BottomsheetAudiorromWelcomemsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_audiorrom_welcomemsg is invalid. Received: " + tag);
      }
      // Number 89; (89 - 1) / 50 = 1. A dialog layout goes through the same tag check as the
      // activity and bottom-sheet layouts; this mapper treats every layout kind alike.
      case  LAYOUT_DIALOGGAME: {
        if ("layout/dialog_game_0".equals(tag)) {
          return new DialogGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game is invalid. Received: " + tag);
      }
      // Number 90, the first of three fake_item_chat layouts at 90 to 92. Each has its own tag
      // text, so a view tagged layout/fake_item_chat_gift_0 is accepted only by case 91.
      case  LAYOUT_FAKEITEMCHAT: {
        if ("layout/fake_item_chat_0".equals(tag)) {
          return new FakeItemChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fake_item_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FAKEITEMCHATGIFT: {
        if ("layout/fake_item_chat_gift_0".equals(tag)) {
          return new FakeItemChatGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fake_item_chat_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_FAKEITEMCHATIMAGE: {
        if ("layout/fake_item_chat_image_0".equals(tag)) {
          return new FakeItemChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fake_item_chat_image is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUDIOLIVE: {
        if ("layout/fragment_audio_live_0".equals(tag)) {
          return new FragmentAudioLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audio_live is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATARLIST: {
        if ("layout/fragment_avatar_list_0".equals(tag)) {
          return new FragmentAvatarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatar_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVER: {
        if ("layout/fragment_discover_0".equals(tag)) {
          return new FragmentDiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMOJI: {
        if ("layout/fragment_emoji_0".equals(tag)) {
          return new FragmentEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMOJIBOTTOMSHEET: {
        if ("layout/fragment_emoji_bottomsheet_0".equals(tag)) {
          return new FragmentEmojiBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_emoji_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDLIST: {
        if ("layout/fragment_feed_list_0".equals(tag)) {
          return new FragmentFeedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDMAIN: {
        if ("layout/fragment_feed_main_0".equals(tag)) {
          return new FragmentFeedMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feed_main is invalid. Received: " + tag);
      }
      // Number 100, the last case in this helper. Since (100 - 1) / 50 = 1, moving this case into
      // internalGetViewDataBinding2 would make the layout unreachable.
      case  LAYOUT_FRAGMENTGUESTUSERPOSTS: {
        if ("layout/fragment_guest_user_posts_0".equals(tag)) {
          return new FragmentGuestUserPostsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_user_posts is invalid. Received: " + tag);
      }
    }
    // Only reached for a number with no case above; getDataBinder sends just 51 to 100 here and
    // each of those numbers is present, so with the current tables the result is never this null.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150: the remaining fragment layouts at 101 to 109 and the item
   * layouts from item_audio_bg through item_redeem_method. Each case accepts one exact tag text
   * and builds that layout's binding class, any other tag throws IllegalArgumentException, and a
   * number with no case returns null.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 101, the first value for which (n - 1) / 50 equals 2.
      case  LAYOUT_FRAGMENTGUESTUSERREELS: {
        if ("layout/fragment_guest_user_reels_0".equals(tag)) {
          return new FragmentGuestUserReelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guest_user_reels is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVELIST: {
        if ("layout/fragment_live_list_0".equals(tag)) {
          return new FragmentLiveListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEMAIN: {
        if ("layout/fragment_live_main_0".equals(tag)) {
          return new FragmentLiveMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOST: {
        if ("layout/fragment_post_0".equals(tag)) {
          return new FragmentPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_post is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRECORDREEL: {
        if ("layout/fragment_record_reel_0".equals(tag)) {
          return new FragmentRecordReelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_record_reel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSVGALIST: {
        if ("layout/fragment_svga_list_0".equals(tag)) {
          return new FragmentSvgaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_svga_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOLIST: {
        if ("layout/fragment_video_list_0".equals(tag)) {
          return new FragmentVideoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
      }
      // Number 110, the first item layout. Item layouts go through the same exact-tag check as the
      // screens; this method does not treat list rows differently.
      case  LAYOUT_ITEMAUDIOBG: {
        if ("layout/item_audio_bg_0".equals(tag)) {
          return new ItemAudioBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUDIOUSERS: {
        if ("layout/item_audio_users_0".equals(tag)) {
          return new ItemAudioUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audio_users is invalid. Received: " + tag);
      }
      // item_audiolist (112) and item_audio_users (111) are separate resources whose tags differ
      // in their underscores; the exact-match test keeps a view tagged for one from being bound
      // with the other's class.
      case  LAYOUT_ITEMAUDIOLIST: {
        if ("layout/item_audiolist_0".equals(tag)) {
          return new ItemAudiolistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_audiolist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAVATARLIST: {
        if ("layout/item_avatar_list_0".equals(tag)) {
          return new ItemAvatarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_avatar_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNEDLIST: {
        if ("layout/item_banned_list_0".equals(tag)) {
          return new ItemBannedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banned_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          return new ItemBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATCALL: {
        if ("layout/item_chat_call_0".equals(tag)) {
          return new ItemChatCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_call is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATGIFT: {
        if ("layout/item_chat_gift_0".equals(tag)) {
          return new ItemChatGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATIMAGE: {
        if ("layout/item_chat_image_0".equals(tag)) {
          return new ItemChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATSTIKER: {
        if ("layout/item_chat_stiker_0".equals(tag)) {
          return new ItemChatStikerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_stiker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATTEXT: {
        if ("layout/item_chat_text_0".equals(tag)) {
          return new ItemChatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATUSERS: {
        if ("layout/item_chat_users_0".equals(tag)) {
          return new ItemChatUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINHISTORY: {
        if ("layout/item_coin_history_0".equals(tag)) {
          return new ItemCoinHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOINSELLER: {
        if ("layout/item_coin_seller_0".equals(tag)) {
          return new ItemCoinSellerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coin_seller is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENT: {
        if ("layout/item_comment_0".equals(tag)) {
          return new ItemCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOUNTRY: {
        if ("layout/item_country_0".equals(tag)) {
          return new ItemCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDAILOG: {
        if ("layout/item_dailog_0".equals(tag)) {
          return new ItemDailogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dailog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOTS: {
        if ("layout/item_dots_0".equals(tag)) {
          return new ItemDotsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dots is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEMOJIGRID: {
        if ("layout/item_emoji_grid_0".equals(tag)) {
          return new ItemEmojiGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_emoji_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXITLIVE: {
        if ("layout/item_exit_live_0".equals(tag)) {
          return new ItemExitLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exit_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEED: {
        if ("layout/item_feed_0".equals(tag)) {
          return new ItemFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEEDGRIDLIST: {
        if ("layout/item_feed_grid_list_0".equals(tag)) {
          return new ItemFeedGridListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_grid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTER: {
        if ("layout/item_filter_0".equals(tag)) {
          return new ItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLDER: {
        if ("layout/item_folder_0".equals(tag)) {
          return new ItemFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWERS: {
        if ("layout/item_followers_0".equals(tag)) {
          return new ItemFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followers is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMELIST: {
        if ("layout/item_game_list_0".equals(tag)) {
          return new ItemGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGIFTUSERLIST: {
        if ("layout/item_gift_user_list_0".equals(tag)) {
          return new ItemGiftUserListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gift_user_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if ("layout/item_language_0".equals(tag)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEVEL: {
        if ("layout/item_level_0".equals(tag)) {
          return new ItemLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVESTREAMCOMMENT: {
        if ("layout/item_livestream_comment_0".equals(tag)) {
          return new ItemLivestreamCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_livestream_comment is invalid. Received: " + tag);
      }
      // Number 140; (140 - 1) / 50 = 2, so this case shares the helper with number 139 for
      // item_livestream_comment.
      case  LAYOUT_ITEMLIVESTREAMCOMMENT1: {
        // The expected tag ends in _1_0 because the resource name itself ends in _1;
        // InnerLayoutIdLookup stores the same text as its key, so getLayoutId and this check agree
        // on it.
        if ("layout/item_livestream_comment_1_0".equals(tag)) {
          return new ItemLivestreamComment1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_livestream_comment_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEUSER: {
        if ("layout/item_liveuser_0".equals(tag)) {
          return new ItemLiveuserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_liveuser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARTY: {
        if ("layout/item_party_0".equals(tag)) {
          return new ItemPartyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_party is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPKINVITEHOST: {
        if ("layout/item_pk_invite_host_0".equals(tag)) {
          return new ItemPkInviteHostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pk_invite_host is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEFEATURE: {
        if ("layout/item_profile_feature_0".equals(tag)) {
          return new ItemProfileFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASECOIN: {
        if ("layout/item_purchase_coin_0".equals(tag)) {
          return new ItemPurchaseCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKLIST: {
        if ("layout/item_ranklist_0".equals(tag)) {
          return new ItemRanklistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ranklist is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREACTION: {
        if ("layout/item_reaction_0".equals(tag)) {
          return new ItemReactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reaction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECIEVEGIFT: {
        if ("layout/item_recieve_gift_0".equals(tag)) {
          return new ItemRecieveGiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recieve_gift is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREDEEMHISTORY: {
        if ("layout/item_redeem_history_0".equals(tag)) {
          return new ItemRedeemHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem_history is invalid. Received: " + tag);
      }
      // Number 150, the last case in band 2: (150 - 1) / 50 = 2, while 151 already goes to
      // internalGetViewDataBinding3.
      case  LAYOUT_ITEMREDEEMMETHOD: {
        if ("layout/item_redeem_method_0".equals(tag)) {
          return new ItemRedeemMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_redeem_method is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here; getDataBinder sends just 101 to 150, all of
    // which are listed, so this null appears only if a constant and its case drift apart.
    return null;
  }

  /**
   * Handles internal numbers 151 to 198: the rest of the item layouts, lyt_no_data, the popups and
   * the shimmer layouts. It follows the same rule as the other three helpers: an exact tag match
   * builds the binding, any other tag throws IllegalArgumentException, and a number with no case
   * returns null. Band 3 can take numbers up to 200, so it holds 48 cases, two short of a full
   * band.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Number 151: (151 - 1) / 50 = 150 / 50 = 3, the first value that reaches this helper.
      case  LAYOUT_ITEMREELS: {
        if ("layout/item_reels_0".equals(tag)) {
          return new ItemReelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reels is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRVPROFILE: {
        if ("layout/item_rvprofile_0".equals(tag)) {
          return new ItemRvprofileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rvprofile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORY: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSERS: {
        if ("layout/item_search_users_0".equals(tag)) {
          return new ItemSearchUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_users is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHUSERSHISTORY: {
        if ("layout/item_search_users_history_0".equals(tag)) {
          return new ItemSearchUsersHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_users_history is invalid. Received: " + tag);
      }
      // Worked trace: getLayoutId("layout/item_seat_0") gives R.layout.item_seat; getDataBinder
      // maps that to 156, computes (156 - 1) / 50 = 3, and arrives here, where the same tag passes
      // and ItemSeatBindingImpl is constructed.
      case  LAYOUT_ITEMSEAT: {
        if ("layout/item_seat_0".equals(tag)) {
          return new ItemSeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seat is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELLEROFFLINERECHARGEHISTORY: {
        if ("layout/item_seller_offline_recharge_history_0".equals(tag)) {
          return new ItemSellerOfflineRechargeHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seller_offline_recharge_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSONG: {
        if ("layout/item_song_0".equals(tag)) {
          return new ItemSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSVGALIST: {
        if ("layout/item_svga_list_0".equals(tag)) {
          return new ItemSvgaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_svga_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKET: {
        if ("layout/item_ticket_0".equals(tag)) {
          return new ItemTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPROFILEIMAGEVIEW: {
        if ("layout/item_userprofile_imageview_0".equals(tag)) {
          return new ItemUserprofileImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_userprofile_imageview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDPROFILELIST: {
        if ("layout/item_vid_profile_list_0".equals(tag)) {
          return new ItemVidProfileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vid_profile_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOGRID: {
        if ("layout/item_video_grid_0".equals(tag)) {
          return new ItemVideoGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEW: {
        if ("layout/item_view_0".equals(tag)) {
          return new ItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPPLAN: {
        if ("layout/item_vip_plan_0".equals(tag)) {
          return new ItemVipPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIPSLIDER: {
        if ("layout/item_vip_slider_0".equals(tag)) {
          return new ItemVipSliderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vip_slider is invalid. Received: " + tag);
      }
      // Number 167. A tag from any other layout, for example layout/item_view_0, reaches this case
      // only if the resource ID of lyt_no_data was passed with that view, and it then throws
      // instead of binding.
      case  LAYOUT_LYTNODATA: {
        if ("layout/lyt_no_data_0".equals(tag)) {
          return new LytNoDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lyt_no_data is invalid. Received: " + tag);
      }
      // Number 168, the first of 13 popup cases at 168 to 180; each accepts only its own tag text.
      case  LAYOUT_POPUPDELETE: {
        if ("layout/popup_delete_0".equals(tag)) {
          return new PopupDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_delete is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDELETECHAT: {
        if ("layout/popup_delete_chat_0".equals(tag)) {
          return new PopupDeleteChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_delete_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDIALOG: {
        if ("layout/popup_dialog_0".equals(tag)) {
          return new PopupDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPDISCARD: {
        if ("layout/popup_discard_0".equals(tag)) {
          return new PopupDiscardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_discard is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPEXITAPP: {
        if ("layout/popup_exit_app_0".equals(tag)) {
          return new PopupExitAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_exit_app is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLOGOUT: {
        if ("layout/popup_logout_0".equals(tag)) {
          return new PopupLogoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPKREQUEST: {
        if ("layout/popup_pk_request_0".equals(tag)) {
          return new PopupPkRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_pk_request is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPLAYMUSIC: {
        if ("layout/popup_play_music_0".equals(tag)) {
          return new PopupPlayMusicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_play_music is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPPRIVACY: {
        if ("layout/popup_privacy_0".equals(tag)) {
          return new PopupPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPRCOINCONVERT: {
        if ("layout/popup_rcoin_convert_0".equals(tag)) {
          return new PopupRcoinConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_rcoin_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPREMOVE: {
        if ("layout/popup_remove_0".equals(tag)) {
          return new PopupRemoveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_remove is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPSVGAPREVIEW: {
        if ("layout/popup_svga_preview_0".equals(tag)) {
          return new PopupSvgaPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_svga_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPWITHVECTOR: {
        if ("layout/popup_with_vector_0".equals(tag)) {
          return new PopupWithVectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_with_vector is invalid. Received: " + tag);
      }
      // Number 181, the first of 18 shimmer cases at 181 to 198; they get the same tag check as
      // the other layouts.
      case  LAYOUT_SHIMMERACTIVITYHISTORY: {
        if ("layout/shimmer_activity_history_0".equals(tag)) {
          return new ShimmerActivityHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_activity_history is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERACTIVITYRECORD: {
        if ("layout/shimmer_activity_record_0".equals(tag)) {
          return new ShimmerActivityRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_activity_record is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERBOTTOMGUEST: {
        if ("layout/shimmer_bottom_guest_0".equals(tag)) {
          return new ShimmerBottomGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_bottom_guest is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERGUEST: {
        if ("layout/shimmer_guest_0".equals(tag)) {
          return new ShimmerGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_guest is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERHOME: {
        if ("layout/shimmer_home_0".equals(tag)) {
          return new ShimmerHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_home is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMBACKGROUND: {
        if ("layout/shimmer_item_background_0".equals(tag)) {
          return new ShimmerItemBackgroundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_background is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMBLOCKEDUSERS: {
        if ("layout/shimmer_item_blocked_users_0".equals(tag)) {
          return new ShimmerItemBlockedUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_blocked_users is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMCHATUSERS: {
        if ("layout/shimmer_item_chat_users_0".equals(tag)) {
          return new ShimmerItemChatUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_chat_users is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMFEED: {
        if ("layout/shimmer_item_feed_0".equals(tag)) {
          return new ShimmerItemFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMFOLLOWERS: {
        if ("layout/shimmer_item_followers_0".equals(tag)) {
          return new ShimmerItemFollowersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_followers is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMLEVEL: {
        if ("layout/shimmer_item_level_0".equals(tag)) {
          return new ShimmerItemLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_level is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMREDEEMHISTORY: {
        if ("layout/shimmer_item_redeem_history_0".equals(tag)) {
          return new ShimmerItemRedeemHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_redeem_history is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMREELS: {
        if ("layout/shimmer_item_reels_0".equals(tag)) {
          return new ShimmerItemReelsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_reels is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMRVPROFILE: {
        if ("layout/shimmer_item_rvprofile_0".equals(tag)) {
          return new ShimmerItemRvprofileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_rvprofile is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMSEARCHUSERS: {
        if ("layout/shimmer_item_search_users_0".equals(tag)) {
          return new ShimmerItemSearchUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_search_users is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMSELLERRECHARGE: {
        if ("layout/shimmer_item_seller_recharge_0".equals(tag)) {
          return new ShimmerItemSellerRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_seller_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_SHIMMERITEMSONG: {
        if ("layout/shimmer_item_song_0".equals(tag)) {
          return new ShimmerItemSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for shimmer_item_song is invalid. Received: " + tag);
      }
      // Number 198, the highest in use and the last case any helper holds; (198 - 1) / 50 = 3.
      case  LAYOUT_SHIMMERPROFILE: {
        if ("layout/shimmer_profile_0".equals(tag)) {
          return new ShimmerProfileBindingImpl(component, view);
        }
        // Example: a view tagged layout/shimmer_home_0 passed with the resource ID of
        // shimmer_profile ends here with "The tag for shimmer_profile is invalid. Received:
        // layout/shimmer_home_0".
        throw new IllegalArgumentException("The tag for shimmer_profile is invalid. Received: " + tag);
      }
    }
    // Reached only for a number this switch does not list; getDataBinder sends 151 and up here,
    // and every number from 151 to 198 is listed, so only a number above 198 would get this null.
    return null;
  }

  /**
   * Builds the binding for one inflated root view. The resource ID is turned into an internal
   * number, the view must carry a tag, and the number's band picks the helper that checks the tag
   * and constructs the binding class. The result is null when the resource ID is not in the table
   * or no band matches; a missing tag throws RuntimeException, and a wrong tag throws
   * IllegalArgumentException from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a resource ID that is not in the table, such as a layout
    // this mapper does not bind; that 0 fails the test below and the method returns null instead
    // of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the ID is known to be one of the 198 layouts, so views of other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout without a tag fails here with RuntimeException, before any band is
        // chosen. A tag that is present but wrong is reported later by the helper as
        // IllegalArgumentException, so the exception type shows which check failed.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits internal numbers into bands of 50, one per helper: 1-50 gives 0,
      // 51-100 gives 1, 101-150 gives 2, 151-200 gives 3. Example: LAYOUT_ITEMCOMMENT is 124, and
      // (124 - 1) / 50 = 123 / 50 = 2, so internalGetViewDataBinding2 handles it. Subtracting 1
      // first keeps 50 in band 0; without it, 50 / 50 would be 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // With 198 layouts the highest band reached is 3; a band of 4 or more would find no case
          // and fall through to the final return null.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned when the lookup gave 0 and also when no band case matched; a null from a helper is
    // returned directly from inside the switch.
    return null;
  }

  /**
   * Array variant of getDataBinder. It returns null for a null or empty array and for a resource
   * ID not in INTERNAL_LAYOUT_ID_LOOKUP. For a known ID it reads only the tag of views[0] and
   * throws RuntimeException if that tag is null; otherwise it also returns null, because no branch
   * here constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length test guards the views[0] access below, which would throw
    // ArrayIndexOutOfBoundsException on an empty array; a null array is caught first by the
    // short-circuit ||.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is consulted; tags on views[1] onward are never read, so a
      // null tag there passes unnoticed.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from tag text to R.layout resource ID, giving 0 for a null or unknown tag. Its
   * keys are the same tag texts the helpers test, so a result fed into getDataBinder reaches a
   * case that accepts that tag. Example: layout/activity_login_0 gives R.layout.activity_login,
   * which maps to 32, band (32 - 1) / 50 = 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also yield null here, since no null key is stored, so both routes
    // end at 0; the early test skips the map and leaves InnerLayoutIdLookup uninitialized.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is an Integer; the null test has to come before unboxing, because unboxing null
    // throws NullPointerException. An unknown tag such as layout/missing_0 gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable ID into its name by reading InnerBrLookup. Only 0 to 5 are
   * stored; any other int, negatives included, gives null, because SparseArray.get returns null
   * for a missing key, and that null is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one depends on: a single new instance of the mapper from
   * androidx.databinding.library.baseAdapters. A new list and a new mapper are created on every
   * call; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the variable names keyed by small ints. As a separate nested class it is initialized the
   * first time sKeys is touched, which is the first convertBrIdToString call, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 6 equals the six entries put below; the keys are the contiguous range 0 to
     * 5.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // _all is stored and returned like any other name; nothing in this class gives key 0 special
      // handling.
      sKeys.put(0, "_all");
      sKeys.put(1, "isLoading");
      sKeys.put(2, "loader");
      sKeys.put(3, "myLoder");
      // viewModel and viewmodel are distinct names under keys 4 and 5 because string keys differ
      // by letter case; dropping either one makes convertBrIdToString return null for its number.
      sKeys.put(4, "viewModel");
      sKeys.put(5, "viewmodel");
    }
  }

  /**
   * Tag-text to resource-ID table used by getLayoutId. Its static block runs on the first
   * getLayoutId call with a non-null tag, the only code here that touches sKeys; getDataBinder
   * never loads it, because the helpers compare tags against literals directly.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap with a starting capacity of 198, one slot per layout. The keys are the same texts
     * the helpers compare with equals, so renaming a layout means changing its text in both
     * places.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(198);

    static {
      // Each value is the fully qualified R.layout field for the same resource used as a key in
      // INTERNAL_LAYOUT_ID_LOOKUP, which is what lets getLayoutId's result go straight into
      // getDataBinder.
      sKeys.put("layout/activity_add_music_0", com.talneno.ultimate.R.layout.activity_add_music);
      sKeys.put("layout/activity_audio_call_0", com.talneno.ultimate.R.layout.activity_audio_call);
      sKeys.put("layout/activity_audio_list_0", com.talneno.ultimate.R.layout.activity_audio_list);
      sKeys.put("layout/activity_blocked_user_list_0", com.talneno.ultimate.R.layout.activity_blocked_user_list);
      sKeys.put("layout/activity_call_income_0", com.talneno.ultimate.R.layout.activity_call_income);
      sKeys.put("layout/activity_call_request_0", com.talneno.ultimate.R.layout.activity_call_request);
      sKeys.put("layout/activity_cash_out_0", com.talneno.ultimate.R.layout.activity_cash_out);
      sKeys.put("layout/activity_chat_0", com.talneno.ultimate.R.layout.activity_chat);
      sKeys.put("layout/activity_coin_seller_list_0", com.talneno.ultimate.R.layout.activity_coin_seller_list);
      sKeys.put("layout/activity_complain_details_0", com.talneno.ultimate.R.layout.activity_complain_details);
      sKeys.put("layout/activity_complain_list_0", com.talneno.ultimate.R.layout.activity_complain_list);
      sKeys.put("layout/activity_create_complain_0", com.talneno.ultimate.R.layout.activity_create_complain);
      sKeys.put("layout/activity_edit_profile_0", com.talneno.ultimate.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_fake_audio_call_0", com.talneno.ultimate.R.layout.activity_fake_audio_call);
      sKeys.put("layout/activity_fake_audio_watch_0", com.talneno.ultimate.R.layout.activity_fake_audio_watch);
      sKeys.put("layout/activity_fake_call_request_0", com.talneno.ultimate.R.layout.activity_fake_call_request);
      sKeys.put("layout/activity_fake_chat_0", com.talneno.ultimate.R.layout.activity_fake_chat);
      sKeys.put("layout/activity_fake_video_call_0", com.talneno.ultimate.R.layout.activity_fake_video_call);
      sKeys.put("layout/activity_feed_list_0", com.talneno.ultimate.R.layout.activity_feed_list);
      sKeys.put("layout/activity_filter_0", com.talneno.ultimate.R.layout.activity_filter);
      sKeys.put("layout/activity_followers_list_0", com.talneno.ultimate.R.layout.activity_followers_list);
      sKeys.put("layout/activity_free_diamonds_0", com.talneno.ultimate.R.layout.activity_free_diamonds);
      sKeys.put("layout/activity_goto_live_0", com.talneno.ultimate.R.layout.activity_goto_live);
      sKeys.put("layout/activity_guest_0", com.talneno.ultimate.R.layout.activity_guest);
      sKeys.put("layout/activity_history_0", com.talneno.ultimate.R.layout.activity_history);
      sKeys.put("layout/activity_host_live_audio_0", com.talneno.ultimate.R.layout.activity_host_live_audio);
      sKeys.put("layout/activity_host_request_0", com.talneno.ultimate.R.layout.activity_host_request);
      sKeys.put("layout/activity_image_preview_0", com.talneno.ultimate.R.layout.activity_image_preview);
      sKeys.put("layout/activity_leader_board_0", com.talneno.ultimate.R.layout.activity_leader_board);
      sKeys.put("layout/activity_live_summary_0", com.talneno.ultimate.R.layout.activity_live_summary);
      sKeys.put("layout/activity_location_choose_0", com.talneno.ultimate.R.layout.activity_location_choose);
      sKeys.put("layout/activity_login_0", com.talneno.ultimate.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.talneno.ultimate.R.layout.activity_main);
      sKeys.put("layout/activity_music_folder_0", com.talneno.ultimate.R.layout.activity_music_folder);
      sKeys.put("layout/activity_my_income_0", com.talneno.ultimate.R.layout.activity_my_income);
      sKeys.put("layout/activity_my_level_list_0", com.talneno.ultimate.R.layout.activity_my_level_list);
      sKeys.put("layout/activity_my_post_0", com.talneno.ultimate.R.layout.activity_my_post);
      sKeys.put("layout/activity_my_wallet_0", com.talneno.ultimate.R.layout.activity_my_wallet);
      sKeys.put("layout/activity_profile_0", com.talneno.ultimate.R.layout.activity_profile);
      sKeys.put("layout/activity_record_0", com.talneno.ultimate.R.layout.activity_record);
      sKeys.put("layout/activity_recorder_0", com.talneno.ultimate.R.layout.activity_recorder);
      sKeys.put("layout/activity_reels_0", com.talneno.ultimate.R.layout.activity_reels);
      sKeys.put("layout/activity_search_0", com.talneno.ultimate.R.layout.activity_search);
      sKeys.put("layout/activity_select_language_0", com.talneno.ultimate.R.layout.activity_select_language);
      sKeys.put("layout/activity_seller_offline_recharge_0", com.talneno.ultimate.R.layout.activity_seller_offline_recharge);
      sKeys.put("layout/activity_seller_recharge_history_0", com.talneno.ultimate.R.layout.activity_seller_recharge_history);
      sKeys.put("layout/activity_setting_0", com.talneno.ultimate.R.layout.activity_setting);
      sKeys.put("layout/activity_song_picker_0", com.talneno.ultimate.R.layout.activity_song_picker);
      sKeys.put("layout/activity_splash_0", com.talneno.ultimate.R.layout.activity_splash);
      sKeys.put("layout/activity_sticker_picker_0", com.talneno.ultimate.R.layout.activity_sticker_picker);
      sKeys.put("layout/activity_store_0", com.talneno.ultimate.R.layout.activity_store);
      sKeys.put("layout/activity_upload_0", com.talneno.ultimate.R.layout.activity_upload);
      sKeys.put("layout/activity_upload_post_0", com.talneno.ultimate.R.layout.activity_upload_post);
      sKeys.put("layout/activity_video_call_0", com.talneno.ultimate.R.layout.activity_video_call);
      sKeys.put("layout/activity_video_list_grid_0", com.talneno.ultimate.R.layout.activity_video_list_grid);
      sKeys.put("layout/activity_vip_plan_0", com.talneno.ultimate.R.layout.activity_vip_plan);
      sKeys.put("layout/activity_watch_audio_live_0", com.talneno.ultimate.R.layout.activity_watch_audio_live);
      sKeys.put("layout/activity_web_0", com.talneno.ultimate.R.layout.activity_web);
      // The first bottom_sheet_ tag text; the bottomsheet_ entries further down are separate keys,
      // because the two spellings differ by one underscore.
      sKeys.put("layout/bottom_sheet_audio_bg_0", com.talneno.ultimate.R.layout.bottom_sheet_audio_bg);
      sKeys.put("layout/bottom_sheet_audioroom_changepasscode_0", com.talneno.ultimate.R.layout.bottom_sheet_audioroom_changepasscode);
      sKeys.put("layout/bottom_sheet_audioroom_settings_0", com.talneno.ultimate.R.layout.bottom_sheet_audioroom_settings);
      sKeys.put("layout/bottom_sheet_banned_list_0", com.talneno.ultimate.R.layout.bottom_sheet_banned_list);
      sKeys.put("layout/bottom_sheet_beautyoptions_0", com.talneno.ultimate.R.layout.bottom_sheet_beautyoptions);
      sKeys.put("layout/bottom_sheet_call_type_0", com.talneno.ultimate.R.layout.bottom_sheet_call_type);
      sKeys.put("layout/bottom_sheet_comment_like_list_0", com.talneno.ultimate.R.layout.bottom_sheet_comment_like_list);
      sKeys.put("layout/bottom_sheet_datepiker_0", com.talneno.ultimate.R.layout.bottom_sheet_datepiker);
      sKeys.put("layout/bottom_sheet_fake_user_profile_0", com.talneno.ultimate.R.layout.bottom_sheet_fake_user_profile);
      sKeys.put("layout/bottom_sheet_game_casino_0", com.talneno.ultimate.R.layout.bottom_sheet_game_casino);
      sKeys.put("layout/bottom_sheet_game_list_0", com.talneno.ultimate.R.layout.bottom_sheet_game_list);
      sKeys.put("layout/bottom_sheet_game_teen_patti_0", com.talneno.ultimate.R.layout.bottom_sheet_game_teen_patti);
      sKeys.put("layout/bottom_sheet_guestuser_profile_0", com.talneno.ultimate.R.layout.bottom_sheet_guestuser_profile);
      sKeys.put("layout/bottom_sheet_host_mic_0", com.talneno.ultimate.R.layout.bottom_sheet_host_mic);
      sKeys.put("layout/bottom_sheet_online_profile_0", com.talneno.ultimate.R.layout.bottom_sheet_online_profile);
      sKeys.put("layout/bottom_sheet_payment_0", com.talneno.ultimate.R.layout.bottom_sheet_payment);
      sKeys.put("layout/bottom_sheet_privacy_0", com.talneno.ultimate.R.layout.bottom_sheet_privacy);
      sKeys.put("layout/bottom_sheet_reactions_0", com.talneno.ultimate.R.layout.bottom_sheet_reactions);
      sKeys.put("layout/bottom_sheet_report_0", com.talneno.ultimate.R.layout.bottom_sheet_report);
      sKeys.put("layout/bottom_sheet_report_user_0", com.talneno.ultimate.R.layout.bottom_sheet_report_user);
      sKeys.put("layout/bottom_sheet_room_chest_0", com.talneno.ultimate.R.layout.bottom_sheet_room_chest);
      sKeys.put("layout/bottom_sheet_room_poll_0", com.talneno.ultimate.R.layout.bottom_sheet_room_poll);
      sKeys.put("layout/bottom_sheet_room_tools_0", com.talneno.ultimate.R.layout.bottom_sheet_room_tools);
      sKeys.put("layout/bottom_sheet_room_wheel_0", com.talneno.ultimate.R.layout.bottom_sheet_room_wheel);
      sKeys.put("layout/bottom_sheet_user_profile_0", com.talneno.ultimate.R.layout.bottom_sheet_user_profile);
      sKeys.put("layout/bottom_sheet_viewers_online_0", com.talneno.ultimate.R.layout.bottom_sheet_viewers_online);
      sKeys.put("layout/bottomsheet_audioroom_name_0", com.talneno.ultimate.R.layout.bottomsheet_audioroom_name);
      sKeys.put("layout/bottomsheet_audioroom_wheatmode_0", com.talneno.ultimate.R.layout.bottomsheet_audioroom_wheatmode);
      sKeys.put("layout/bottomsheet_audiorrom_passcode_update_0", com.talneno.ultimate.R.layout.bottomsheet_audiorrom_passcode_update);
      sKeys.put("layout/bottomsheet_audiorrom_welcomemsg_0", com.talneno.ultimate.R.layout.bottomsheet_audiorrom_welcomemsg);
      sKeys.put("layout/dialog_game_0", com.talneno.ultimate.R.layout.dialog_game);
      sKeys.put("layout/fake_item_chat_0", com.talneno.ultimate.R.layout.fake_item_chat);
      sKeys.put("layout/fake_item_chat_gift_0", com.talneno.ultimate.R.layout.fake_item_chat_gift);
      sKeys.put("layout/fake_item_chat_image_0", com.talneno.ultimate.R.layout.fake_item_chat_image);
      sKeys.put("layout/fragment_audio_live_0", com.talneno.ultimate.R.layout.fragment_audio_live);
      sKeys.put("layout/fragment_avatar_list_0", com.talneno.ultimate.R.layout.fragment_avatar_list);
      sKeys.put("layout/fragment_discover_0", com.talneno.ultimate.R.layout.fragment_discover);
      sKeys.put("layout/fragment_emoji_0", com.talneno.ultimate.R.layout.fragment_emoji);
      sKeys.put("layout/fragment_emoji_bottomsheet_0", com.talneno.ultimate.R.layout.fragment_emoji_bottomsheet);
      sKeys.put("layout/fragment_feed_list_0", com.talneno.ultimate.R.layout.fragment_feed_list);
      sKeys.put("layout/fragment_feed_main_0", com.talneno.ultimate.R.layout.fragment_feed_main);
      sKeys.put("layout/fragment_guest_user_posts_0", com.talneno.ultimate.R.layout.fragment_guest_user_posts);
      sKeys.put("layout/fragment_guest_user_reels_0", com.talneno.ultimate.R.layout.fragment_guest_user_reels);
      sKeys.put("layout/fragment_live_list_0", com.talneno.ultimate.R.layout.fragment_live_list);
      sKeys.put("layout/fragment_live_main_0", com.talneno.ultimate.R.layout.fragment_live_main);
      sKeys.put("layout/fragment_message_0", com.talneno.ultimate.R.layout.fragment_message);
      sKeys.put("layout/fragment_post_0", com.talneno.ultimate.R.layout.fragment_post);
      sKeys.put("layout/fragment_profile_0", com.talneno.ultimate.R.layout.fragment_profile);
      sKeys.put("layout/fragment_record_reel_0", com.talneno.ultimate.R.layout.fragment_record_reel);
      sKeys.put("layout/fragment_svga_list_0", com.talneno.ultimate.R.layout.fragment_svga_list);
      sKeys.put("layout/fragment_video_list_0", com.talneno.ultimate.R.layout.fragment_video_list);
      sKeys.put("layout/item_audio_bg_0", com.talneno.ultimate.R.layout.item_audio_bg);
      sKeys.put("layout/item_audio_users_0", com.talneno.ultimate.R.layout.item_audio_users);
      sKeys.put("layout/item_audiolist_0", com.talneno.ultimate.R.layout.item_audiolist);
      sKeys.put("layout/item_avatar_list_0", com.talneno.ultimate.R.layout.item_avatar_list);
      sKeys.put("layout/item_banned_list_0", com.talneno.ultimate.R.layout.item_banned_list);
      sKeys.put("layout/item_banner_0", com.talneno.ultimate.R.layout.item_banner);
      sKeys.put("layout/item_chat_call_0", com.talneno.ultimate.R.layout.item_chat_call);
      sKeys.put("layout/item_chat_gift_0", com.talneno.ultimate.R.layout.item_chat_gift);
      sKeys.put("layout/item_chat_image_0", com.talneno.ultimate.R.layout.item_chat_image);
      sKeys.put("layout/item_chat_stiker_0", com.talneno.ultimate.R.layout.item_chat_stiker);
      sKeys.put("layout/item_chat_text_0", com.talneno.ultimate.R.layout.item_chat_text);
      sKeys.put("layout/item_chat_users_0", com.talneno.ultimate.R.layout.item_chat_users);
      sKeys.put("layout/item_coin_history_0", com.talneno.ultimate.R.layout.item_coin_history);
      sKeys.put("layout/item_coin_seller_0", com.talneno.ultimate.R.layout.item_coin_seller);
      sKeys.put("layout/item_comment_0", com.talneno.ultimate.R.layout.item_comment);
      sKeys.put("layout/item_country_0", com.talneno.ultimate.R.layout.item_country);
      sKeys.put("layout/item_dailog_0", com.talneno.ultimate.R.layout.item_dailog);
      sKeys.put("layout/item_dots_0", com.talneno.ultimate.R.layout.item_dots);
      sKeys.put("layout/item_emoji_grid_0", com.talneno.ultimate.R.layout.item_emoji_grid);
      sKeys.put("layout/item_exit_live_0", com.talneno.ultimate.R.layout.item_exit_live);
      sKeys.put("layout/item_feed_0", com.talneno.ultimate.R.layout.item_feed);
      sKeys.put("layout/item_feed_grid_list_0", com.talneno.ultimate.R.layout.item_feed_grid_list);
      sKeys.put("layout/item_filter_0", com.talneno.ultimate.R.layout.item_filter);
      sKeys.put("layout/item_folder_0", com.talneno.ultimate.R.layout.item_folder);
      sKeys.put("layout/item_followers_0", com.talneno.ultimate.R.layout.item_followers);
      sKeys.put("layout/item_game_list_0", com.talneno.ultimate.R.layout.item_game_list);
      sKeys.put("layout/item_gift_user_list_0", com.talneno.ultimate.R.layout.item_gift_user_list);
      sKeys.put("layout/item_language_0", com.talneno.ultimate.R.layout.item_language);
      sKeys.put("layout/item_level_0", com.talneno.ultimate.R.layout.item_level);
      sKeys.put("layout/item_livestream_comment_0", com.talneno.ultimate.R.layout.item_livestream_comment);
      // The key ends in _1_0 and the value is R.layout.item_livestream_comment_1, matching the tag
      // literal in the case for number 140; the line above, ending in comment_0, belongs to number
      // 139.
      sKeys.put("layout/item_livestream_comment_1_0", com.talneno.ultimate.R.layout.item_livestream_comment_1);
      sKeys.put("layout/item_liveuser_0", com.talneno.ultimate.R.layout.item_liveuser);
      sKeys.put("layout/item_party_0", com.talneno.ultimate.R.layout.item_party);
      sKeys.put("layout/item_pk_invite_host_0", com.talneno.ultimate.R.layout.item_pk_invite_host);
      sKeys.put("layout/item_profile_feature_0", com.talneno.ultimate.R.layout.item_profile_feature);
      sKeys.put("layout/item_purchase_coin_0", com.talneno.ultimate.R.layout.item_purchase_coin);
      sKeys.put("layout/item_ranklist_0", com.talneno.ultimate.R.layout.item_ranklist);
      sKeys.put("layout/item_reaction_0", com.talneno.ultimate.R.layout.item_reaction);
      sKeys.put("layout/item_recieve_gift_0", com.talneno.ultimate.R.layout.item_recieve_gift);
      sKeys.put("layout/item_redeem_history_0", com.talneno.ultimate.R.layout.item_redeem_history);
      sKeys.put("layout/item_redeem_method_0", com.talneno.ultimate.R.layout.item_redeem_method);
      sKeys.put("layout/item_reels_0", com.talneno.ultimate.R.layout.item_reels);
      sKeys.put("layout/item_rvprofile_0", com.talneno.ultimate.R.layout.item_rvprofile);
      sKeys.put("layout/item_search_history_0", com.talneno.ultimate.R.layout.item_search_history);
      sKeys.put("layout/item_search_users_0", com.talneno.ultimate.R.layout.item_search_users);
      sKeys.put("layout/item_search_users_history_0", com.talneno.ultimate.R.layout.item_search_users_history);
      sKeys.put("layout/item_seat_0", com.talneno.ultimate.R.layout.item_seat);
      sKeys.put("layout/item_seller_offline_recharge_history_0", com.talneno.ultimate.R.layout.item_seller_offline_recharge_history);
      sKeys.put("layout/item_song_0", com.talneno.ultimate.R.layout.item_song);
      sKeys.put("layout/item_svga_list_0", com.talneno.ultimate.R.layout.item_svga_list);
      sKeys.put("layout/item_ticket_0", com.talneno.ultimate.R.layout.item_ticket);
      sKeys.put("layout/item_userprofile_imageview_0", com.talneno.ultimate.R.layout.item_userprofile_imageview);
      sKeys.put("layout/item_vid_profile_list_0", com.talneno.ultimate.R.layout.item_vid_profile_list);
      sKeys.put("layout/item_video_grid_0", com.talneno.ultimate.R.layout.item_video_grid);
      sKeys.put("layout/item_view_0", com.talneno.ultimate.R.layout.item_view);
      sKeys.put("layout/item_vip_plan_0", com.talneno.ultimate.R.layout.item_vip_plan);
      sKeys.put("layout/item_vip_slider_0", com.talneno.ultimate.R.layout.item_vip_slider);
      sKeys.put("layout/lyt_no_data_0", com.talneno.ultimate.R.layout.lyt_no_data);
      sKeys.put("layout/popup_delete_0", com.talneno.ultimate.R.layout.popup_delete);
      sKeys.put("layout/popup_delete_chat_0", com.talneno.ultimate.R.layout.popup_delete_chat);
      sKeys.put("layout/popup_dialog_0", com.talneno.ultimate.R.layout.popup_dialog);
      sKeys.put("layout/popup_discard_0", com.talneno.ultimate.R.layout.popup_discard);
      sKeys.put("layout/popup_exit_app_0", com.talneno.ultimate.R.layout.popup_exit_app);
      sKeys.put("layout/popup_logout_0", com.talneno.ultimate.R.layout.popup_logout);
      sKeys.put("layout/popup_pk_request_0", com.talneno.ultimate.R.layout.popup_pk_request);
      sKeys.put("layout/popup_play_music_0", com.talneno.ultimate.R.layout.popup_play_music);
      sKeys.put("layout/popup_privacy_0", com.talneno.ultimate.R.layout.popup_privacy);
      sKeys.put("layout/popup_rcoin_convert_0", com.talneno.ultimate.R.layout.popup_rcoin_convert);
      sKeys.put("layout/popup_remove_0", com.talneno.ultimate.R.layout.popup_remove);
      sKeys.put("layout/popup_svga_preview_0", com.talneno.ultimate.R.layout.popup_svga_preview);
      sKeys.put("layout/popup_with_vector_0", com.talneno.ultimate.R.layout.popup_with_vector);
      sKeys.put("layout/shimmer_activity_history_0", com.talneno.ultimate.R.layout.shimmer_activity_history);
      sKeys.put("layout/shimmer_activity_record_0", com.talneno.ultimate.R.layout.shimmer_activity_record);
      sKeys.put("layout/shimmer_bottom_guest_0", com.talneno.ultimate.R.layout.shimmer_bottom_guest);
      sKeys.put("layout/shimmer_guest_0", com.talneno.ultimate.R.layout.shimmer_guest);
      sKeys.put("layout/shimmer_home_0", com.talneno.ultimate.R.layout.shimmer_home);
      sKeys.put("layout/shimmer_item_background_0", com.talneno.ultimate.R.layout.shimmer_item_background);
      sKeys.put("layout/shimmer_item_blocked_users_0", com.talneno.ultimate.R.layout.shimmer_item_blocked_users);
      sKeys.put("layout/shimmer_item_chat_users_0", com.talneno.ultimate.R.layout.shimmer_item_chat_users);
      sKeys.put("layout/shimmer_item_feed_0", com.talneno.ultimate.R.layout.shimmer_item_feed);
      sKeys.put("layout/shimmer_item_followers_0", com.talneno.ultimate.R.layout.shimmer_item_followers);
      sKeys.put("layout/shimmer_item_level_0", com.talneno.ultimate.R.layout.shimmer_item_level);
      sKeys.put("layout/shimmer_item_redeem_history_0", com.talneno.ultimate.R.layout.shimmer_item_redeem_history);
      sKeys.put("layout/shimmer_item_reels_0", com.talneno.ultimate.R.layout.shimmer_item_reels);
      sKeys.put("layout/shimmer_item_rvprofile_0", com.talneno.ultimate.R.layout.shimmer_item_rvprofile);
      sKeys.put("layout/shimmer_item_search_users_0", com.talneno.ultimate.R.layout.shimmer_item_search_users);
      sKeys.put("layout/shimmer_item_seller_recharge_0", com.talneno.ultimate.R.layout.shimmer_item_seller_recharge);
      sKeys.put("layout/shimmer_item_song_0", com.talneno.ultimate.R.layout.shimmer_item_song);
      // The last of the 198 entries, matching the count in INTERNAL_LAYOUT_ID_LOOKUP; a layout
      // added to that table needs an entry here too, or getLayoutId returns 0 for its tag.
      sKeys.put("layout/shimmer_profile_0", com.talneno.ultimate.R.layout.shimmer_profile);
    }
  }
}
