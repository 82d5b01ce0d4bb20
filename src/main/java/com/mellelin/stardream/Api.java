/*
 * Holds the app's server endpoint addresses as string constants, each built by concatenation from
 * the root NETURL, so changing NETURL moves every endpoint at once. BASEURL, HOMEURL, MYBASEURL,
 * xmusic and xdynamics form a chain of prefixes, each appending a path segment to an earlier one.
 * Java rejects a simple-name forward reference in a field initializer, so each constant must be
 * declared after the ones it reads. Most resources come in pairs: an item address ending in a
 * slash and a listing address ending in page. The class also holds two app identifiers and a
 * shared page size.
 */
package com.mellelin.stardream;

public class Api {

    /**
     * Root of every endpoint address here, reached through BASEURL, HOMEURL, MYBASEURL, xmusic,
     * xdynamics or directly. Its trailing slash lets each child append a bare segment such as
     * admin/ and still form a separate path segment.
     */
    public static final String NETURL = "https://api.app.example/";

    /**
     * Every final String built only from literals and other such constants is a compile-time
     * constant expression, so its value is inlined into any class that reads it. Editing one of
     * these strings therefore takes effect only in callers that are recompiled, not just in this
     * class.
     */
    public static final String BASEURL = NETURL + "admin/";
    /**
     * Worked chain: HOMEURL is NETURL + admin/ + xhome/, so RECOMMEND below ends in
     * admin/xhome/recommend.
     */
    public static final String HOMEURL = BASEURL + "xhome/";
    /**
     * Built on NETURL rather than BASEURL, so the auth/ path sits beside admin/ instead of under
     * it.
     */
    public static final String LOGINAPI = NETURL + "auth/";
    /**
     * Prefix for the profile endpoints; annunciate further down appends to it, giving
     * admin/xprofile/annunciate.
     */
    public static final String MYBASEURL = BASEURL + "xprofile/";


    /**
     * Resources come in pairs: the first constant ends in a slash, so text concatenated onto it
     * becomes the next path segment, while the Page variant ends in page with no trailing slash.
     */
    public static final String CrewRecommendURI = BASEURL + "/crewrecommend/";
    public static final String CrewRecommendPageURI = BASEURL + "/crewrecommend/page";
    public static final String TalentShowURI = BASEURL + "/talentshow/";
    public static final String TalentShowPageURI = BASEURL + "/talentshow/page";
    public static final String TalentApplyURI = BASEURL + "/talentapply/";
    public static final String TalentApplyPageURI = BASEURL + "/talentapply/page";
    public static final String ArtistURI = BASEURL + "/artist/";
    public static final String ArtistPageURI = BASEURL + "/artist/page";
    public static final String ArtistIntroURI = BASEURL + "/artistintro/";
    public static final String ArtistIntroPageURI = BASEURL + "/artistintro/page";
    public static final String ArtistScheduleURI = BASEURL + "/artistschedule/";
    public static final String ArtistSchedulePageURI = BASEURL + "/artistschedule/page";
    public static final String ArtistBPageURI = BASEURL + "/artistb/page";
    public static final String ArtistBURI = BASEURL + "/artistb/";
    public static final String ProvideServiceURI = BASEURL + "/provideservice/";
    public static final String ProvideServicePageURI = BASEURL + "/provideservice/page";
    /**
     * The six constants from PersonalMusicURI to PersonalPhotoPageURI add their segment with no
     * leading slash; from PersonalWorksURI on, the constants return to the leading-slash form used
     * above.
     */
    public static final String PersonalMusicURI = BASEURL + "personalmusic/";
    public static final String PersonalMusicPageURI = BASEURL + "personalmusic/page";
    public static final String PersonalVedioURI = BASEURL + "personalvedio/";
    public static final String PersonalVedioPageURI = BASEURL + "personalvedio/page";
    public static final String PersonalPhotoURI = BASEURL + "personalphoto/";
    /**
     * The text added here starts with personalphoto/, since BASEURL already includes admin/.
     */
    public static final String PersonalPhotoPageURI = BASEURL + "personalphoto/page";
    public static final String PersonalWorksURI = BASEURL + "/personalworks/";
    public static final String PersonalWorksPageURI = BASEURL + "/personalworks/page";
    public static final String MusicClubURI = BASEURL + "/musicclub/";
    public static final String MusicClubPageURI = BASEURL + "/musicclub/page";
    public static final String AgentListURI = BASEURL + "/agentlist/";
    public static final String AgentListPageURI = BASEURL + "/agentlist/page";
    public static final String AttentionsInfoURI = BASEURL + "/attentionsinfo/";
    public static final String AttentionsInfoPageURI = BASEURL + "/attentionsinfo/page";
    public static final String AttentionURI = BASEURL + "/attention/";
    public static final String AttentionPageURI = BASEURL + "/attention/page";
    public static final String OrganAttentionURI = BASEURL + "/organattention/";
    public static final String OrganAttentionPageURI = BASEURL + "/organattention/page";
    public static final String ReferralCodeURI = BASEURL + "/referralcode/";
    public static final String ReferralCodePageURI = BASEURL + "/referralcode/page";
    public static final String TopDailyURI = BASEURL + "/topdaily/";
    public static final String TopDailyPageURI = BASEURL + "/topdaily/page";
    public static final String PopularityURI = BASEURL + "/popularity/";
    public static final String PopularityPageURI = BASEURL + "/popularity/page";
    public static final String CompeteRankURI = BASEURL + "/competerank/";
    public static final String CompeteRankPageURI = BASEURL + "/competerank/page";
    public static final String AnnunciateURI = BASEURL + "/annunciate/";
    public static final String AnnunciatePageURI = BASEURL + "/annunciate/page";
    public static final String AnnunciateArtistURI = BASEURL + "/annunciateartist/";
    public static final String AnnunciateArtistPageURI = BASEURL + "/annunciateartist/page";
    public static final String PosterURI = BASEURL + "/poster/";
    public static final String PosterPageURI = BASEURL + "/poster/page";
    public static final String SignArtistURI = BASEURL + "/signartist/";
    public static final String SignArtistPageURI = BASEURL + "/signartist/page";
    public static final String LikesURI = BASEURL + "/likes/";
    public static final String LikesPageURI = BASEURL + "/likes/page";
    public static final String LabelsURI = BASEURL + "/labels/";
    public static final String LabelsPageURI = BASEURL + "/labels/page";
    public static final String AppraiseURI = BASEURL + "/appraise/";
    public static final String AppraisePageURI = BASEURL + "/appraise/page";
    public static final String EnterpriseURI = BASEURL + "/enterprise/";
    public static final String EnterprisePageURI = BASEURL + "/enterprise/page";
    public static final String VcrURI = BASEURL + "/vcr/";
    public static final String VcrPageURI = BASEURL + "/vcr/page";
    public static final String TelRecordURI = BASEURL + "/telrecord/";
    public static final String TelRecordPageURI = BASEURL + "/telrecord/page";
    public static final String SourceImageURI = BASEURL + "/sourceimage/";
    public static final String SourceImagePageURI = BASEURL + "/sourceimage/page";
    public static final String SourceAudioURI = BASEURL + "/sourceaudio/";
    public static final String SourceAudioPageURI = BASEURL + "/sourceaudio/page";
    public static final String SourceVideoURI = BASEURL + "/sourcevideo/";
    public static final String SourceVideoPageURI = BASEURL + "/sourcevideo/page";
    /**
     * From here on each pair lists the page variant first; declaration order within a pair has no
     * effect on either value.
     */
    public static final String PersonalNewsPageURI = BASEURL + "/personalnews/page";
    public static final String PersonalNewsURI = BASEURL + "/personalnews/";
    public static final String ForwardPageURI = BASEURL + "/forward/page";
    public static final String ForwardURI = BASEURL + "/forward/";
    public static final String SysNoticePageURI = BASEURL + "/sysnotice/page";
    public static final String SysNoticeURI = BASEURL + "/sysnotice/";
    public static final String BankCardPageURI = BASEURL + "/bankcard/page";
    public static final String BankCardURI = BASEURL + "/bankcard/";
    public static final String HireAccountPageURI = BASEURL + "/hireaccount/page";
    public static final String HireAccountURI = BASEURL + "/hireaccount/";
    public static final String PayInfoPageURI = BASEURL + "/payinfo/page";
    public static final String PayInfoURI = BASEURL + "/payinfo/";
    public static final String RefundInfoPageURI = BASEURL + "/refundinfo/page";
    public static final String RefundInfoURI = BASEURL + "/refundinfo/";
    public static final String PersonalAttestationPageURI = BASEURL + "/personalattestation/page";
    public static final String PersonalAttestationURI = BASEURL + "/personalattestation/";
    public static final String ProfitAccountPageURI = BASEURL + "/profitaccount/page";
    public static final String ProfitAccountURI = BASEURL + "/profitaccount/";
    public static final String RechargePageURI = BASEURL + "/recharge/page";
    public static final String RechargeURI = BASEURL + "/recharge/";
    public static final String WithdrawInfoPageURI = BASEURL + "/withdrawinfo/page";
    public static final String WithdrawInfoURI = BASEURL + "/withdrawinfo/";
    public static final String BenefitConfigPageURI = BASEURL + "/benefitconfig/page";
    public static final String BenefitConfigURI = BASEURL + "/benefitconfig/";
    public static final String BenefitWaterPageURI = BASEURL + "/benefitwater/page";
    public static final String BenefitWaterURI = BASEURL + "/benefitwater/";
    public static final String HireAmountWaterPageURI = BASEURL + "/hireamountwater/page";
    public static final String HireAmountWaterURI = BASEURL + "/hireamountwater/";
    public static final String HireConfigPageURI = BASEURL + "/hireconfig/page";
    public static final String HireConfigURI = BASEURL + "/hireconfig/";
    public static final String MemberScorePageURI = BASEURL + "/memberscore/page";
    public static final String MemberScoreURI = BASEURL + "/memberscore/";
    public static final String MemberScoreWaterPageURI = BASEURL + "/memberscorewater/page";
    public static final String MemberScoreWaterURI = BASEURL + "/memberscorewater/";
    public static final String MemberLevelConfigPageURI = BASEURL + "/memberlevelconfig/page";
    public static final String MemberLevelConfigURI = BASEURL + "/memberlevelconfig/";
    public static final String WalletPageURI = BASEURL + "/wallet/page";
    public static final String WalletURI = BASEURL + "/wallet/";
    public static final String WalletWaterPageURI = BASEURL + "/walletwater/page";
    public static final String WalletWaterURI = BASEURL + "/walletwater/";
    public static final String XmbOrderPageURI = BASEURL + "/xmborder/page";
    public static final String XmbOrderURI = BASEURL + "/xmborder/";
    public static final String AdvertPageURI = BASEURL + "/advert/page";
    public static final String AdvertURI = BASEURL + "/advert/";
    /**
     * AdvertDetailsURI and GetAdvertDetailsURI evaluate to the same string.
     */
    public static final String AdvertDetailsURI = BASEURL + "/advertdetails/";
    public static final String GetAdvertDetailsURI = BASEURL + "/advertdetails/";
    public static final String StarDiamondPageURI = BASEURL + "/stardiamond/page";
    public static final String StarDiamondURI = BASEURL + "/stardiamond/";
    public static final String StardiamondWaterPageURI = BASEURL + "/stardiamondwater/page";
    public static final String StardiamondWaterURI = BASEURL + "/stardiamondwater/";

    /**
     * Sits under NETURL, not BASEURL, so music resolves to xmusic/music/style outside admin/.
     */
    public static final String xmusic = NETURL + "xmusic/";
    public static final String music = xmusic + "music/style";
    /**
     * The only non-final field: mutable static state shared across the process, null until some
     * code assigns it; nothing in this class does.
     */
    public static String WX_APP_ID;
    /**
     * Final compile-time constant with no link to WX_APP_ID; assigning WX_APP_ID leaves this value
     * unchanged.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Dynamics prefix under admin/. Its children end differently: newly, attent and personalnews
     * end with a slash and act as prefixes, while topart has none and is a complete address.
     */
    public static final String xdynamics = BASEURL + "xdynamics/";
    public static final String newly = xdynamics + "newly/";
    public static final String attent = xdynamics + "news/attent/";
    public static final String personalnews = xdynamics + "personalnews/";
    public static final String topart = xdynamics + "topart";
    /**
     * Sits directly under admin/ as xannunciate/, a different path from annunciate, which is built
     * on the profile prefix.
     */
    public static final String xannunciate = BASEURL + "xannunciate/";

    //首页
    public static final String RECOMMEND = HOMEURL + "recommend";
    /**
     * Each home constant appends a bare word to HOMEURL with no trailing slash; for example,
     * search becomes admin/xhome/search.
     */
    public static final String ofo = HOMEURL + "ofo";
    public static final String labeltoenter = HOMEURL + "labeltoenter";
    public static final String enterprise = HOMEURL + "enterprise";
    public static final String lable = HOMEURL + "lable";
    public static final String notice = HOMEURL + "notice";
    public static final String search = HOMEURL + "search";
    /**
     * The one entry in this group built on MYBASEURL rather than HOMEURL.
     */
    public static final String annunciate = MYBASEURL + "annunciate";


    /**
     * Fixed at 10. As a static final int, it is inlined into reading classes, so a change needs
     * those classes recompiled.
     */
    public static final int PAGE_SIZE = 10;
}
