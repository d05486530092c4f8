/*
 * Keeps the app's per-user and per-device state as key/value entries in one named preferences
 * file, PRE_NAME, behind static getters and setters. Each public accessor pairs a private key
 * constant with either the generic putValue, which picks a typed PreferencesUtil writer from the
 * value's runtime class, or one of the typed private readers, each of which supplies its own
 * default for absent keys. Login state is written by putAccount, which also raises the signed-in
 * flag. createSign derives a stored signature from the saved account id and last login time, so
 * those two values must be written before it runs.
 */
package com.pribevan.www.manager;

import com.pribevan.www.data.DataMapper;
import com.pribevan.www.utils.AccountBase64Util;
import com.pribevan.www.utils.Md5Util;
import com.pribevan.www.utils.PreferencesUtil;

import java.io.UnsupportedEncodingException;

/**
 * All members are static, so the class holds no instance state; every value lives in the
 * preferences file and is shared by every caller in the process. Keys are plain strings, so two
 * constants holding the same string make their accessors read and write one shared entry.
 */
public class SharedPreferencesManager {
    /**
     * 个人信息
     */
    public static final String PRE_NAME = "com.hhs.PREFERENCE_FILE_KEY";

    // 账户标识是否已经登录的标记
    private static final String PRE_ACCOUNT_IS_SIGN = "account_is_sign";
    // 账户唯一标记
    public static final String PRE_ACCOUNT_DATA = "account_data";
    // 用户Token
    private static final String TOKEN = "token";
    // 用户标识符
    private static final String PRE_ACCOUNT_ID = "account_id";
    // 超时时间(时间戳)
    private static final String PRE_ACCOUNT_LAST_LOGIN_TIME = "account_last_login_time";
    // 账户标识符
    private static final String PRE_ACCOUNT_SIGN = "account_sign";

    //邀请码
    private static final String SHARE_CODE = "share_code";
    //等级名称
    private static final String SHARE_PEOP = "share_peop";
    //昵称
    private static final String UMUSER = "umuser";

    //首次绑定推荐码
    private static final String FIRST_BEIZHU = "first_beizhu";
    // 店家id
    private static final String STORE_ID = "store_id";
    // 默认显示页面tab
    private static final String PAGE_INDEX = "page_index";
    // 淘宝用户id
    private static final String UID = "uid";
    private static final String ZFB_ACCOUNT = "zfb_account";
    private static final String ZFB_NAME = "zfb_name";
    //推送id
    private static final String PUSHID = "pushid";
    //推送设置
    private static final String PUSH = "push";
    private static final String PUSH_SIGN = "push_sign";
    //0外卖订单1拼团订单2开车码3提现4拼团成功
    private static final String PUSH_WAIMAI = "push_waimai";
    //用户登录ip
    private static final String USER_IP = "user_ip";
    //极光id
    private static final String JPUSHID = "jpushid";
    //新密码
    private static final String NEWPWD = "newpwd";
    private static final String EQUIPMENT_ID = "equipment_id";
    //绑定那个店家的码
    private static final String BINDCODE = "bindcode";
    //能够过期的特权
    private static final String OVERDAY = "overday";
    //是否分享app过
    private static final String ISSHARETOFIEND = "sharefriend";

    //刷新首页时时间戳
    private static final String POPTIME = "poptime";


    //保存在手机里面的头像,昵称等信息
    //头像
    private static final String PRE_ACCOUNT_AVATAR = "account_head";
    // 昵称
    private static final String PRE_ACCOUNT_NICKNAME = "account_nickname";

    //用户真实姓名
    private static final String PRE_ACCOUNT_REAL_NAME = "account_real_name";

    //邮箱地址
    private static final String PRE_ACCOUNT_EMAIL = "account_email";


    //生日
    private static final String PRE_ACCOUNT_BIRTHDAY = "account_birthday";

    //性别
    private static final String PRE_ACCOUNT_SEX = "account_sex";

    //用户注册页面的码，可能为手机号
    private static final String PRE_REGISTER_PAGE = "account_register";
    private static final String PRE_ACCOUNT_PHONE = "account_phone";
    //搜索历史
    private static final String SEARCHHISTORY = "searchhistory";
    //增加商品弹框天数
    private static final String ADDGOODSSIZE = "addgoodssize";
    //是否升级
    private static final String ISUPDATE = "ISUPDATE";
    //version
    private static final String VERSIONCODE = "versioncode";
    // 渠道
    private static final String CHANNEL = "channel";
    //渠道密码
    private static final String CHANNELPASS = "channelPass";
    //渠道更新版本
    private static final String CHANNELUPDATE = "channelUpdate";
    // 渠道扩展
    private static final String CHANNEL_EXTENSION = "channel_extension";
    //是否实名
    private static final String IS_REALNAME = "is_realname";
    /**
     * A separate key from PRE_ACCOUNT_REAL_NAME ("account_real_name"), so getUserRealName and
     * getAccountRealName never see each other's writes.
     */
    private static final String REALNAME = "realname";
    private static final String IDCARD = "idCard";
    //我的二维码
    private static final String MYEWM = "myewm";

    //显示的什么fragment
    private static final String SHOWSTATE = "showState";
    private static final String AGENT = "agent";
    //新的手机机器id
    private static final String REGINID = "reginid";
    //登出删除的id
    private static final String UNREGISTERUID = "unregisteruid";
    //存储的id，用来进入app记录访问
    private static final String UIDSAVE = "uidsave";
    //环信id
    private static final String IMACCOUNT = "IMaccount";
    //任务卡片是否是第一次进去
    private static final String ISFIRST_TASKCARD = "isfirst_taskcard";
    private static final String TAOBAOSESSION = "taobaosession";
    //是否设置支付密码
    private static final String ISSETPWD = "issetpwd";
    //淘宝是否开通同盟
    private static final String ISOPENLEAGUE = "isopenleague";
    /**
     * Holds the same string as USER_PWD, which is declared at the end of the class, so
     * getPwd/putPwd and getUserPwd/putUserPwd use one shared entry.
     */
    private static final String PWD = "pwd";
    //是否第一次进app
    private static final String ISFIRSTINTO = "isfirstinto";
    /**
     * This flag and the ones up to ISFIRSTBUY are separate booleans; their getters choose
     * different defaults, true for some and false for others.
     */
    private static final String ISFIRSTINTOAPP = "isfirstintoapp";
    private static final String ISFIRSTINTOAPPNEWTEACH = "isfirstintoappnewteach";
    private static final String ISFIRSTINTOVIDEO = "isfirstintovideo";
    private static final String ISFIRSTBUY = "isfirstbuy";

    private static final String ISFIRSTSEARCHPRO = "isfirstsearchpro";

    //记录选择优惠券链接
    private static final String SELECTCOUNPONURL = "selectcounponurl";
    private static final String USEROAID = "useroaid";

    private static final String USERSPECIALID = "userspecialid";
    private static final String WECHAT_NAME = "wechatname";
    //同意协议
    private static final String AGREEAGUMENT = "agreeagument";


    /**
     * 是否已经登录
     */
    public static void putSignIn(boolean sign) {
        // The primitive is autoboxed to Boolean, which selects putValue's Boolean branch.
        putValue(PRE_NAME, PRE_ACCOUNT_IS_SIGN, sign);
    }

    public static boolean isSignIn() {
        // The false default means a fresh install or a cleared file counts as signed out.
        return getBooleanValue(PRE_NAME, PRE_ACCOUNT_IS_SIGN, false);
    }

    /**
     * 设置当前装载的账户信息
     */
    public static void putAccount(String jsonValue) {
        // The flag is written first, on its own, and stays true until putSignIn(false) is called,
        // even if a later step in this method throws.
        putSignIn(true);
        // The incoming string is passed through DataMapper's beanToJson, and the result is what
        // gets encoded and stored.
        String account = DataMapper.getInstance().beanToJson(jsonValue);
        // encodeString declares UnsupportedEncodingException. If it is thrown, the empty catch
        // leaves account holding the beanToJson output, so that unencoded value is stored instead.
        try {
            account = AccountBase64Util.encodeString(account);
        } catch (UnsupportedEncodingException e) {

        }
        // Replaces any previous account entry. A null account matches no branch in putValue, which
        // leaves the old entry in place.
        putValue(PRE_NAME, PRE_ACCOUNT_DATA, account);
    }

    /**
     * 创建并保存签名
     */
    public static void createSign() {
        // Concatenates a fixed prefix, the stored account id and the last login time, passes the
        // string to Md5Util.encryption and saves the result. Example: with id 42 and time 1600 the
        // input is the prefix followed by "421600". With neither value stored, the parts are "-1"
        // and "0". Call this only after putAccountId and putAccountLastLoginTime, otherwise the
        // hash uses stale or default values.
        putAccountSign(Md5Util.encryption("android2.0.9" + getAccountId() + getAccountLastLoginTime()));
    }

    //Token信息
    public static void putToken(String token) {
        // A null token matches no branch in putValue, so it does not erase an existing token;
        // removePreference is needed to clear it.
        putValue(PRE_NAME, TOKEN, token);
    }

    public static String getToken() {
        // Returns null when no token has ever been stored, because getStringValue defaults to
        // null.
        return getStringValue(PRE_NAME, TOKEN);
    }

    /**
     * 我的二维码
     */
    public static String getUserEwm() {
        return getStringValue(PRE_NAME, MYEWM);
    }

    public static void putUserEwm(String myewm) {
        putValue(PRE_NAME, MYEWM, myewm);
    }

    /**
     * 用户真实姓名
     */
    public static String getUserRealName() {
        return getStringValue(PRE_NAME, REALNAME);
    }

    public static void putUserRealName(String realName) {
        putValue(PRE_NAME, REALNAME, realName);
    }

    /**
     * 用户身份证
     */
    public static String getIdCard() {
        return getStringValue(PRE_NAME, IDCARD);
    }

    public static void putIdCard(String idCard) {
        putValue(PRE_NAME, IDCARD, idCard);
    }

    /**
     * 设置当前签名
     */
    private static void putAccountSign(String accountSign) {
        // Being private, the signature can only be set through createSign.
        putValue(PRE_NAME, PRE_ACCOUNT_SIGN, accountSign);
    }

    public static String getAccountSign() {
        // Null until createSign has run at least once on this file.
        return getStringValue(PRE_NAME, PRE_ACCOUNT_SIGN);
    }


    //如果1则认证，除此是未认证
    public static void putUserIsRealName(String isRealName) {
        putValue(PRE_NAME, IS_REALNAME, isRealName);
    }

    public static String getUserIsRealName() {
        return getStringValue(PRE_NAME, IS_REALNAME);
    }

    /**
     * 账户标识
     */

    public static void putAccountId(int id) {
        // The int is autoboxed to Integer, which selects putValue's Integer branch.
        putValue(PRE_NAME, PRE_ACCOUNT_ID, id);
    }

    public static int getAccountId() {
        // Uses the two-argument reader, so an absent id comes back as -1 rather than 0.
        return getIntegerValue(PRE_NAME, PRE_ACCOUNT_ID);
    }

    /**
     * 账户最后登录时间 (时间戳)
     */
    public static void putAccountLastLoginTime(Long accountLastLoginTime) {
        // The parameter is a boxed Long, and passing null writes nothing.
        putValue(PRE_NAME, PRE_ACCOUNT_LAST_LOGIN_TIME, accountLastLoginTime);
    }

    public static Long getAccountLastLoginTime() {
        // The primitive long returned by getLongValue is boxed here, so this never returns null;
        // an absent key gives 0L.
        return getLongValue(PRE_NAME, PRE_ACCOUNT_LAST_LOGIN_TIME);
    }

    /**
     * 账户当前头像
     */
    public static void putAccountAvatar(String accountAvatar) {
        // The setter says avatar and the getter says head, but both use the PRE_ACCOUNT_AVATAR
        // key.
        putValue(PRE_NAME, PRE_ACCOUNT_AVATAR, accountAvatar);
    }

    public static String getAccountHead() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_AVATAR);
    }

    public static void putAccountNickname(String accountNickname) {
        putValue(PRE_NAME, PRE_ACCOUNT_NICKNAME, accountNickname);
    }

    public static String getAccountNickName() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_NICKNAME);
    }

    public static void putAccountRealname(String accountRealname) {
        // Writes "account_real_name", not the REALNAME key used by putUserRealName.
        putValue(PRE_NAME, PRE_ACCOUNT_REAL_NAME, accountRealname);
    }

    public static String getAccountRealName() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_REAL_NAME);
    }

    public static void putAccountEmail(String accountEmail) {
        putValue(PRE_NAME, PRE_ACCOUNT_EMAIL, accountEmail);
    }

    public static String getAccountEmail() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_EMAIL);
    }

    public static void putAccountBirthday(String birthday) {
        putValue(PRE_NAME, PRE_ACCOUNT_BIRTHDAY, birthday);
    }

    public static String getAccountBirthday() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_BIRTHDAY);
    }

    public static void putAccountSex(String sex) {
        putValue(PRE_NAME, PRE_ACCOUNT_SEX, sex);
    }

    public static String getAccountSex() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_SEX);
    }

    /**
     * 绑定店铺码
     */
    public static void putAccountBindCode(String bindcode) {
        putValue(PRE_NAME, BINDCODE, bindcode);
    }

    public static String getAccountBindCode() {
        return getStringValue(PRE_NAME, BINDCODE);
    }

    /**
     * 特权过期时间
     */
    public static void putAccountOverDate(String overday) {
        putValue(PRE_NAME, OVERDAY, overday);
    }

    public static String getAccountOverDate() {
        return getStringValue(PRE_NAME, OVERDAY);
    }

    /**
     * 是否分享app
     */
    public static void putShareFriend(String sharefriend) {
        putValue(PRE_NAME, ISSHARETOFIEND, sharefriend);
    }

    public static String getShareFriend() {
        return getStringValue(PRE_NAME, ISSHARETOFIEND);
    }


    public static void putAccountPhone(String accountPhone) {
        putValue(PRE_NAME, PRE_ACCOUNT_PHONE, accountPhone);
    }

    public static String getAccountPhone() {
        return getStringValue(PRE_NAME, PRE_ACCOUNT_PHONE);
    }

    /**
     * 历史搜索
     */

    public static void putHistorySearch(String search) {
        // The whole history is kept as one string exactly as given; this class does not split,
        // trim or cap it.
        putValue(PRE_NAME, SEARCHHISTORY, search);
    }

    /**
     * Reads the ADDGOODSSIZE entry as a string; null when it was never saved.
     */
    public static String getAddGoodsSizeDate() {
        return getStringValue(PRE_NAME, ADDGOODSSIZE);
    }

    public static void putAddGoodsSizeDate(String search) {
        putValue(PRE_NAME, ADDGOODSSIZE, search);
    }

    /**
     * Returns null when no history has been saved.
     */
    public static String getHistorySearch() {
        return getStringValue(PRE_NAME, SEARCHHISTORY);
    }

    /**
     * 是否更新
     */

    public static void putIsUpdate(String is) {
        putValue(PRE_NAME, ISUPDATE, is);
    }

    public static String getIsUpdate() {
        return getStringValue(PRE_NAME, ISUPDATE);
    }

    /**
     * versionCode
     */

    public static void putVersionCode(int versionCode) {
        // Stored through the Integer branch of putValue.
        putValue(PRE_NAME, VERSIONCODE, versionCode);
    }

    public static int getVersionCode() {
        // Uses the three-argument reader with 0, unlike getAccountId, which falls back to -1, so a
        // missing version reads as 0.
        return getIntegerValue(PRE_NAME, VERSIONCODE, 0);
    }

    /**
     * 渠道
     */
    public static void putChannel(String channel) {
        putValue(PRE_NAME, CHANNEL, channel);
    }

    public static String getChannel() {
        // CHANNEL is a different key from CHANNEL_EXTENSION, which is read by getApkChannel.
        return getStringValue(PRE_NAME, CHANNEL);
    }

    /**
     * 渠道密码
     */
    public static void putChannelPass(String channelPass) {
        putValue(PRE_NAME, CHANNELPASS, channelPass);
    }

    public static String getChannelPass() {
        return getStringValue(PRE_NAME, CHANNELPASS);
    }

    public static void putChannelUpdateVersion(String channelUpdate) {
        putValue(PRE_NAME, CHANNELUPDATE, channelUpdate);
    }

    public static String getChannelUpdateVersion() {
        return getStringValue(PRE_NAME, CHANNELUPDATE);
    }


    /**
     * 显示什么fragment
     */
    public static void putShowFragmentState(String isShow) {
        putValue(PRE_NAME, SHOWSTATE, isShow);
    }

    public static String getShowFragmentState() {
        // Any string can be stored; this class does not check it against a set of states.
        return getStringValue(PRE_NAME, SHOWSTATE);
    }


    /**
     * 用户uid
     */
    public static void putAccountUid(String uid) {
        putValue(PRE_NAME, UID, uid);
    }

    public static String getAccountUid() {
        return getStringValue(PRE_NAME, UID);
    }

    /**
     * 是否推送
     */

    public static void putPush(String push) {
        putValue(PRE_NAME, PUSH, push);
    }

    public static String getPush() {
        // The setting is kept as a string and is null when never saved.
        return getStringValue(PRE_NAME, PUSH);
    }

    /**
     * 登出消息,要解绑的id
     */

    public static void putUnregisterUid(String uid) {
        putValue(PRE_NAME, UNREGISTERUID, uid);
    }

    public static String getUnregisterUid() {
        return getStringValue(PRE_NAME, UNREGISTERUID);
    }

    /**
     * 登录记录访问id
     */

    public static void putSaveAccountUid(String uid) {
        putValue(PRE_NAME, UIDSAVE, uid);
    }

    public static String getSaveAccountUid() {
        return getStringValue(PRE_NAME, UIDSAVE);
    }

    /**
     * 机器码
     */

    public static void putReginid(String uid) {
        putValue(PRE_NAME, REGINID, uid);
    }

    public static String getReginid() {
        return getStringValue(PRE_NAME, REGINID);
    }


    /**
     * 手机系统
     */

    public static void putPhoneType(String phoneType) {
        // PHONETYPE is declared at the bottom of the class; method bodies may refer to static
        // fields declared later in the same class.
        putValue(PRE_NAME, PHONETYPE, phoneType);
    }

    public static String getPhoneType() {
        return getStringValue(PRE_NAME, PHONETYPE);
    }

    /**
     * 图片路径
     */

    public static void putShareImgPath(String path) {
        // SHAREIMGPATH is also declared at the bottom of the class.
        putValue(PRE_NAME, SHAREIMGPATH, path);
    }

    public static String getShareImgPath() {
        return getStringValue(PRE_NAME, SHAREIMGPATH);
    }


    /**
     * 环信
     */

    public static void putUserIMAccount(String account) {
        // Writes "IMaccount"; the IM sign goes to the separate "IMaccountSign" key through
        // putUserIMSign.
        putValue(PRE_NAME, IMACCOUNT, account);
    }

    public static String getUserIMAccount() {
        return getStringValue(PRE_NAME, IMACCOUNT);
    }

    /**
     * 任务卡片是否是第一次进去
     */

    public static void putIsFirstTaskCard(String account) {
        putValue(PRE_NAME, ISFIRST_TASKCARD, account);
    }

    public static String getIsFirstTaskCard() {
        return getStringValue(PRE_NAME, ISFIRST_TASKCARD);
    }

    /**
     * 环信
     */

    public static void putUserIMSign(String account) {
        // Pairs with getUserIMSign, which is defined further down the class.
        putValue(PRE_NAME, IMACCOUNTSIGN, account);
    }

    /**
     * 获取 用户 密码
     */
    public static String getUserPwd() {
        // USER_PWD is the same string as PWD, so this returns what getPwd returns, and putPwd
        // overwrites it.
        return getStringValue(PRE_NAME, USER_PWD);
    }

    public static void putUserPwd(String pwd) {
        // Writing here also changes what getPwd returns.
        putValue(PRE_NAME, USER_PWD, pwd);
    }


    public static String getTodayIsSign() {
        // The key TODAYISSIGN is declared at the bottom of the class; its setter's parameter is
        // named pwd but holds this flag's value.
        return getStringValue(PRE_NAME, TODAYISSIGN);
    }

    public static void putTodayIsSign(String pwd) {
        putValue(PRE_NAME, TODAYISSIGN, pwd);
    }

    public static String getTodayIsShare() {
        // Stored and returned as a plain string, null when unset.
        return getStringValue(PRE_NAME, TODAYISSHARE);
    }

    public static void putTodayIsShare(String pwd) {
        putValue(PRE_NAME, TODAYISSHARE, pwd);
    }

    public static String getShareCode() {
        return getStringValue(PRE_NAME, SHARE_CODE);
    }

    public static void putShareCode(String pwd) {
        putValue(PRE_NAME, SHARE_CODE, pwd);
    }

    public static String getUserWechatName() {
        return getStringValue(PRE_NAME, WECHAT_NAME);
    }

    public static void putUserWechatName(String pwd) {
        putValue(PRE_NAME, WECHAT_NAME, pwd);
    }

    public static String getUserSpecialId() {
        return getStringValue(PRE_NAME, USERSPECIALID);
    }

    public static void putUserSpecialId(String pwd) {
        putValue(PRE_NAME, USERSPECIALID, pwd);
    }

    public static String getSharePerson() {
        return getStringValue(PRE_NAME, SHARE_PEOP);
    }

    public static void putSharePerson(String pwd) {
        putValue(PRE_NAME, SHARE_PEOP, pwd);
    }

    /**
     * 是否未设置支付密码
     */
    public static String getIsSetPwd() {
        // The flag is a string, so callers compare its text; null when never saved.
        return getStringValue(PRE_NAME, ISSETPWD);
    }

    public static void putIsSetPwd(String pwd) {
        putValue(PRE_NAME, ISSETPWD, pwd);
    }

    /**
     * 淘宝是否开通同盟
     */
    public static String getIsOpenLeague() {
        return getStringValue(PRE_NAME, ISOPENLEAGUE);
    }

    public static void putIsOpenLeague(String pwd) {
        putValue(PRE_NAME, ISOPENLEAGUE, pwd);
    }

    /**
     * 代理商编码
     */
    public static String getAgent() {
        return getStringValue(PRE_NAME, AGENT);
    }

    public static void putAgent(String agent) {
        putValue(PRE_NAME, AGENT, agent);
    }


    /**
     * 登录密码
     */
    public static String getPwd() {
        // Shares its entry with getUserPwd because both key constants are "pwd".
        return getStringValue(PRE_NAME, PWD);
    }

    public static void putPwd(String agent) {
        putValue(PRE_NAME, PWD, agent);
    }

    /**
     * 获取用户店家 ID
     */
    public static String getStoreID() {
        return getStringValue(PRE_NAME, STORE_ID);
    }

    /**
     * 存储商家id
     */
    public static void putStoreID(String id) {
        putValue(PRE_NAME, STORE_ID, id);
    }

    public static String getMainTab() {
        // The tab index is stored as a string, so callers must parse it.
        return getStringValue(PRE_NAME, PAGE_INDEX);
    }

    public static void putMainTab(String id) {
        putValue(PRE_NAME, PAGE_INDEX, id);
    }

    /**
     * 第一次绑定推荐码
     */
    public static String getFirstBeiZhu() {
        return getStringValue(PRE_NAME, FIRST_BEIZHU);
    }

    public static void putFirstBeiZhu(String id) {
        putValue(PRE_NAME, FIRST_BEIZHU, id);
    }

    /**
     * 昵称
     */
    public static String getUMuster() {
        return getStringValue(PRE_NAME, UMUSER);
    }

    public static void putUMuster(String id) {
        putValue(PRE_NAME, UMUSER, id);
    }

    /**
     * 环信密码
     */
    public static String getUserIMSign() {
        // Reads the value written by putUserIMSign, or null when absent.
        return getStringValue(PRE_NAME, IMACCOUNTSIGN);
    }

    /**
     * 是否同意协议
     */
    public static boolean getUserAgree() {
        // Defaults to false, so agreement reads true only after it has been saved explicitly.
        return getBooleanValue(PRE_NAME, AGREEAGUMENT, false);
    }

    public static void putUserAgree(Boolean id) {
        // A null Boolean matches no branch in putValue, so a previously saved answer remains.
        putValue(PRE_NAME, AGREEAGUMENT, id);
    }

    /**
     * 淘宝的Session
     */
    public static String getTaobaoSession() {
        return getStringValue(PRE_NAME, TAOBAOSESSION);
    }

    public static void putTaobaoSession(String id) {
        putValue(PRE_NAME, TAOBAOSESSION, id);
    }

    /**
     * 绑定的支付宝
     */
    public static String getBindZfbAccount() {
        return getStringValue(PRE_NAME, ZFB_ACCOUNT);
    }

    public static void putBindZfbAccount(String id) {
        putValue(PRE_NAME, ZFB_ACCOUNT, id);
    }

    public static String getBindZfbName() {
        return getStringValue(PRE_NAME, ZFB_NAME);
    }

    public static void putBindZfbName(String id) {
        putValue(PRE_NAME, ZFB_NAME, id);
    }

    /**
     * 获取推送id
     */
    public static String getPhonePushId() {
        // PUSHID and JPUSHID are separate keys, so the two push ids are stored independently.
        return getStringValue(PRE_NAME, PUSHID);
    }

    public static void putPhonePushId(String id) {
        putValue(PRE_NAME, PUSHID, id);
    }


    /**
     * 获取极光推送id
     */
    public static String getJPushId() {
        return getStringValue(PRE_NAME, JPUSHID);
    }

    public static void putJPushId(String id) {
        putValue(PRE_NAME, JPUSHID, id);
    }

    public static String getPushSign() {
        return getStringValue(PRE_NAME, PUSH_SIGN);
    }

    public static void putPushSign(String id) {
        putValue(PRE_NAME, PUSH_SIGN, id);
    }

    /**
     * 0外卖订单1拼团订单2开车码3提现4拼团成功
     */
    public static String getPushWaiMai() {
        // Stored as a string, null when never saved.
        return getStringValue(PRE_NAME, PUSH_WAIMAI);
    }

    public static void putPushWaiMai(String id) {
        putValue(PRE_NAME, PUSH_WAIMAI, id);
    }


    /**
     * 新密码
     */
    public static String getNewPwd() {
        return getStringValue(PRE_NAME, NEWPWD);
    }

    public static void putNewPwd(String id) {
        putValue(PRE_NAME, NEWPWD, id);
    }

    /**
     * 设备 id
     */
    public static String getEquipmentId() {
        return getStringValue(PRE_NAME, EQUIPMENT_ID);
    }

    public static void putEquipmentId(String id) {
        putValue(PRE_NAME, EQUIPMENT_ID, id);
    }

    /**
     * 用户登陆 ip
     */
    public static String getUserIP() {
        return getStringValue(PRE_NAME, USER_IP);
    }

    public static void putUserIP(String id) {
        putValue(PRE_NAME, USER_IP, id);
    }

    /**
     * APK 渠道追踪
     */
    public static String getApkChannel() {
        // Reads CHANNEL_EXTENSION, not the CHANNEL key used by getChannel.
        return getStringValue(PRE_NAME, CHANNEL_EXTENSION);
    }

    public static void putApkChannel(String id) {
        putValue(PRE_NAME, CHANNEL_EXTENSION, id);
    }


    /**
     * 是否是首次进入
     */
    public static boolean getIsFirstInto() {
        // Defaults to true, so a fresh file reports a first entry until putIsFirstInto(false) is
        // saved.
        return getBooleanValue(PRE_NAME, ISFIRSTINTO, true);
    }

    public static void putIsFirstInto(boolean id) {
        putValue(PRE_NAME, ISFIRSTINTO, id);
    }

    /**
     * 是否是第一次进入视频列表详情
     */
    public static boolean getIsFirstIntoVideoList() {
        // Also defaults to true until false is saved.
        return getBooleanValue(PRE_NAME, ISFIRSTINTOVIDEO, true);
    }

    public static void putIsFirstIntoVideoList(boolean id) {
        putValue(PRE_NAME, ISFIRSTINTOVIDEO, id);
    }

    /**
     * 是否是第一次进入app
     */
    public static boolean getIsFirstIntoApp() {
        // Also defaults to true until false is saved.
        return getBooleanValue(PRE_NAME, ISFIRSTINTOAPP, true);
    }

    public static void putIsFirstIntoApp(boolean id) {
        putValue(PRE_NAME, ISFIRSTINTOAPP, id);
    }

    /**
     * 是否是第一次进入app 新人教学
     */
    public static boolean getIsFirstIntoAppNewTeach() {
        // Also defaults to true until false is saved.
        return getBooleanValue(PRE_NAME, ISFIRSTINTOAPPNEWTEACH, true);
    }

    public static void putIsFirstIntoAppNewTeach(boolean id) {
        putValue(PRE_NAME, ISFIRSTINTOAPPNEWTEACH, id);
    }

    /**
     * 是否是第一次搜索商品
     */
    public static boolean getIsFirstSearchPro() {
        // Unlike the flags above, this defaults to false, so an unset value reads as not first.
        return getBooleanValue(PRE_NAME, ISFIRSTSEARCHPRO, false);
    }

    public static void putIsFirstSearchPro(boolean id) {
        putValue(PRE_NAME, ISFIRSTSEARCHPRO, id);
    }

    /**
     * 是否是第一次购买商品
     */
    public static boolean getIsFirstBuy() {
        // Defaults to false, the same as getIsFirstSearchPro.
        return getBooleanValue(PRE_NAME, ISFIRSTBUY, false);
    }

    public static void putIsFirstBuy(boolean id) {
        putValue(PRE_NAME, ISFIRSTBUY, id);
    }

    /**
     * 纪录选择商品优惠券链接
     */
    public static String getSelectCcouponUrl() {
        return getStringValue(PRE_NAME, SELECTCOUNPONURL);
    }

    public static void putSelectCcouponUrl(String id) {
        putValue(PRE_NAME, SELECTCOUNPONURL, id);
    }

    /**
     * oa ID
     */
    public static String getUserOAID() {
        return getStringValue(PRE_NAME, USEROAID);
    }

    public static void putUserOAID(String id) {
        putValue(PRE_NAME, USEROAID, id);
    }

    /**
     * 上次刷新首页时间戳
     */
    public static long getUsePopTime() {
        // Returns 0 when never set.
        return getLongValue(PRE_NAME, POPTIME);
    }

    public static void putUserPopTime(long id) {
        // The long is boxed to Long, which selects putValue's Long branch.
        putValue(PRE_NAME, POPTIME, id);
    }

    /**
     * 设置SharedPreferences值.
     *
     * @param preferencesName
     * @param key
     * @param value
     */
    public static void putValue(String preferencesName, String key, Object value) {
        // Dispatches on runtime class: String, Integer, Boolean, Float and Long each go to their
        // own typed writer. Any other type, such as Double or Short, and null match none of the
        // branches, so nothing is stored and no error is raised. Example: a value of 5L takes the
        // Long branch, while an int 5 would be stored as an Integer under the same key.
        if (value instanceof String) {
            PreferencesUtil.getInstance(preferencesName).putString(key, (String) value);
        } else if (value instanceof Integer) {
            PreferencesUtil.getInstance(preferencesName).putInteger(key,
                    (Integer) value);
        } else if (value instanceof Boolean) {
            PreferencesUtil.getInstance(preferencesName).putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            PreferencesUtil.getInstance(preferencesName).putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            PreferencesUtil.getInstance(preferencesName).putLong(key, (Long) value);
        }
    }

    private static String getStringValue(String filename, String key) {
        // The null default lets callers tell "never stored" apart from an empty string.
        return PreferencesUtil.getInstance(filename).getString(key, null);
    }

    private static int getIntegerValue(String filename, String key) {
        // The -1 default is what getAccountId returns for a missing id.
        return PreferencesUtil.getInstance(filename).getInteger(key, -1);
    }

    private static int getIntegerValue(String filename, String key, int defValue) {
        // The caller supplies the default; getVersionCode passes 0.
        return PreferencesUtil.getInstance(filename).getInteger(key, defValue);
    }

    private static boolean getBooleanValue(String filename, String key, boolean def) {
        // Each boolean getter picks its own default, so the same absent key can read true or false
        // depending on the accessor.
        return PreferencesUtil.getInstance(filename).getBoolean(key, def);
    }

    private static Float getFloatValue(String filename, String key) {
        return PreferencesUtil.getInstance(filename).getFloat(key, 0);
    }

    private static long getLongValue(String filename, String key) {
        // The 0 default is what getAccountLastLoginTime and getUsePopTime return when unset.
        return PreferencesUtil.getInstance(filename).getLong(key, 0);
    }

    /**
     * 删除数据
     */
    public static void removePreference(String filename, String key) {
        // Deletes the entry. This is the only way in this class to clear a value, since putValue
        // ignores null. It takes any file name, not only PRE_NAME.
        PreferencesUtil.getInstance(filename).remove(key);
    }

    /**
     * Same string as PWD, so both accessor pairs read and write one entry.
     */
    private static final String USER_PWD = "pwd";
    private static final String TODAYISSIGN = "todayissign";
    private static final String TODAYISSHARE = "todayisshare";

    /**
     * Distinct from IMACCOUNT's "IMaccount", so the IM sign and the IM account are kept in
     * separate entries.
     */
    private static final String IMACCOUNTSIGN = "IMaccountSign";
    private static final String PHONETYPE = "phonetype";
    private static final String SHAREIMGPATH = "shareimgpath";


}
