/*
 * Static helpers for an Android app. Most methods persist one value each in a private
 * SharedPreferences file, and the others cover screen metrics, unit and text conversion, hashing,
 * time comparison, dialogs, and a shared list of open activities. Each save or set method opens
 * the same file name and key as its get partner, so a value written by one is read back by the
 * other. A few files hold more than one key, such as "Mobile" with phone and password. Every
 * writer here calls commit, so the write finishes on the calling thread before the method returns.
 * Getters fall back to a default when the key is absent: an empty string for text, false or true
 * for flags, and -1 or 0 for ints.
 */
package com.pribevan.www.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Holds no instance state; every member is static, including the activity list shared by the whole
 * process.
 */
public class PreferenceHelper {




    //获取屏幕宽高
    public static int[] getScreeWH(Context ctx) {
        // Asks the window service for the default display's metrics and returns a two-element
        // array with the width at index 0 and the height at index 1, both in pixels.
        WindowManager manager = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE));
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int[] screenSize = new int[2];
        screenSize[0] = width;
        screenSize[1] = height;
        return screenSize;
    }


    //保存注册页面
    public static void saveRegisterPage(Context context, String RegisterPage) {
        // The file name and the key are both "RegisterPage"; getRegisterPage must use the same
        // pair to see this value.
        SharedPreferences sp = context.getSharedPreferences("RegisterPage",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("RegisterPage", RegisterPage);
        // commit writes synchronously and returns whether the write succeeded, but that result is
        // not passed back to the caller.
        et.commit();
    }

    public static String getRegisterPage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("RegisterPage",
                Context.MODE_PRIVATE);
        // Returns "" both when nothing was ever saved and when an empty string was saved, so a
        // caller cannot tell those two cases apart.
        return sp.getString("RegisterPage", "");
    }


    //保存输入内容
    public static void saveInput(Context context, String input) {
        SharedPreferences sp = context.getSharedPreferences("Input",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("Input", input);
        et.commit();
    }

    public static String getInput(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Input",
                Context.MODE_PRIVATE);
        return sp.getString("Input", "");
    }

    //roomId
    public static void saveRoomId(Context context, String roomId) {
        SharedPreferences sp = context.getSharedPreferences("roomId",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("roomId", roomId);
        et.commit();
    }

    public static String getRoomId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("roomId",
                Context.MODE_PRIVATE);
        return sp.getString("roomId", "");
    }

    //改变ischecked的值
    public static void setChecked(Context context, boolean isCheck) {
        // The file is "IsChecked" but the key is lowercase "ischecked". Keys are case-sensitive,
        // so setter and getter must spell them exactly alike.
        SharedPreferences sp = context.getSharedPreferences("IsChecked",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean("ischecked", isCheck);
        et.commit();
    }

    public static boolean getChecked(Context context) {
        SharedPreferences sp = context.getSharedPreferences("IsChecked",
                Context.MODE_PRIVATE);
        // Defaults to false until setChecked has stored a value.
        return sp.getBoolean("ischecked", false);
    }

    //用户昵称
    public static void saveNickName(Context context, String nickName) {
        SharedPreferences sp = context.getSharedPreferences("NickName",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("nickName", nickName);
        et.commit();
    }

    public static String getNickName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("NickName",
                Context.MODE_PRIVATE);
        return sp.getString("nickName", "");
    }

    //用户头像
    public static void saveUserImg(Context context, String userImg) {
        // The avatar string lives in file "UserInfo" under "imgUrl", separate from the nickname
        // file.
        SharedPreferences sp = context.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("imgUrl", userImg);
        et.commit();
    }

    public static String getUserImg(Context context) {
        SharedPreferences sp = context.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE);
        return sp.getString("imgUrl", "");
    }

    //保存登录的类型
    public static String getLogintype(Context context) {
        SharedPreferences sp = context.getSharedPreferences("LoginType",
                Context.MODE_PRIVATE);
        return sp.getString("logintype", "");
    }

    /**
     * Stores whatever string is passed under "logintype" in file "LoginType", the same pair
     * getLogintype reads.
     */
    public static void SavaLogintype(Context context, String appId) {
        SharedPreferences sp = context.getSharedPreferences("LoginType",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("logintype", appId);
        et.commit();
    }

    //保存Appsecret
    public static void SavaAppsecret(Context context, String appsecret) {
        SharedPreferences sp = context.getSharedPreferences("Appsecret",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("appsecret", appsecret);
        et.commit();
    }

    public static String GetAppsecret(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Appsecret",
                Context.MODE_PRIVATE);
        return sp.getString("appsecret", "");

    }


    //保存分享码
    public static void SavaSharecode(Context context, String sharecode) {
        SharedPreferences sp = context.getSharedPreferences("ShareCode",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("sharecode", sharecode);
        et.commit();
    }

    public static String getSharecode(Context context) {

        SharedPreferences sp = context.getSharedPreferences("ShareCode",
                Context.MODE_PRIVATE);
        return sp.getString("sharecode", "");

    }


    //保存用户id
    public static String getUid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Loginuid",
                Context.MODE_PRIVATE);
        return sp.getString("loginuid", "");
    }

    public static void saveUid(Context context, String loginuid) {
        SharedPreferences sp = context.getSharedPreferences("Loginuid",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("loginuid", loginuid);
        et.commit();
    }


    //保存token
    public static void saveToken(Context context, String token) {
        // The token is kept in file "User" under key "token".
        SharedPreferences sp = context.getSharedPreferences("User",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("token", token);
        et.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("User",
                Context.MODE_PRIVATE);
        return sp.getString("token", "");
    }

    //保存cookie
    public static void saveCookieP(Context context, String cookie) {
        SharedPreferences sp = context.getSharedPreferences("Cookie",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        // TextUtils.isEmpty is true for both null and "", so either input is stored as "". A null
        // is never written, and a later getCookieP returns "" in both cases.
        if (!TextUtils.isEmpty(cookie)) {
            et.putString("cookie", cookie);
        } else {
            et.putString("cookie", "");
        }
        et.commit();
    }

    public static String getCookieP(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Cookie",
                Context.MODE_PRIVATE);
        return sp.getString("cookie", "");

    }

    //布局适配
    //px转sp
    public static int px2sp(Context context, float pxValue) {
        // Dividing by scaledDensity also takes the user's font scale into account. Adding 0.5
        // before the int cast rounds positive results to the nearest integer: 25 px at
        // scaledDensity 2.0 gives 12.5 + 0.5 = 13.0, which becomes 13.
        final float fontscale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontscale + 0.5f);
    }


    /**
     * Returns the MD5 digest of key as 32 lowercase hex characters. If no MD5 provider is found,
     * the exception is rethrown unchecked as a RuntimeException.
     */
    public static String MD5(String key) {
        char hexDigits[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
        };
        MessageDigest mdInst;
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            mdInst = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.getLogger("context", e.getMessage());
            throw new RuntimeException(e);
        }
        // 每个字符只取低8位作为字节
        char[] chars = key.toCharArray();
        byte[] btInput = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // The cast drops the high byte, so only characters up to U+00FF hash like their
            // Latin-1 byte. For example U+4E2D becomes byte 0x2D, the same byte as '-'.
            btInput[i] = (byte) chars[i];
        }
        // 使用指定的字节更新摘要
        mdInst.update(btInput);
        // 获得密文
        byte[] md = mdInst.digest();
        // 把密文转换成十六进制的字符串形式
        int j = md.length;
        // Each digest byte becomes two hex characters, so the 16-byte MD5 result yields 32
        // characters.
        char str[] = new char[j * 2];
        int k = 0;
        for (int i = 0; i < j; i++) {
            byte byte0 = md[i];
            // The byte is sign-extended to int before >>> 4, and the & 0xf then keeps only the
            // high nibble. Byte 0xAB (-85) gives 0xA, which is 'a', here and 0xB, which is 'b', on
            // the next line.
            str[k++] = hexDigits[byte0 >>> 4 & 0xf];
            str[k++] = hexDigits[byte0 & 0xf];
        }
        return new String(str);
    }
    /**
     * 字符异或加密
     *
     * @param info   加密之前的字符串
     * @return
     */
    public static String encryptmd5(String info) {
        // Each char is XORed with 0x6c, so 'A' (0x41) becomes 0x2D. Applying the method twice
        // returns the input, because x ^ k ^ k == x, and the length never changes.
        char[] a = info.toCharArray();
        for (int i = 0; i < a.length; i++) {
            a[i] = (char) (a[i] ^ 0x6c);
        }
        String s = new String(a);
        return s;
    }

    public static void setButtonTextSize(Context context,Button mbtn,int size){
        // Button.setTextSize(float) reads its argument as sp, so the pixel size is converted
        // first. The int from px2sp drops any fraction.
        mbtn.setTextSize(px2sp(context, size));//btn
    }


    //全角转换为半角
    public static String ToDBC(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        int i = arrayOfChar.length;
        for (int j = 0; (j < i); j++) {
            // 12288 (the ideographic space) becomes ASCII space 32.
            if (arrayOfChar[j] == 12288) {
                arrayOfChar[j] = 32;
            } else {
                // Chars strictly between 65280 and 65375, that is 65281 to 65374, are shifted down
                // by 65248 onto 33 to 126. For example 65313 becomes 65, which is 'A'. Every other
                // char is left as it is.
                if (((65280 < arrayOfChar[j]) && (arrayOfChar[j] < 65375))) {
                    arrayOfChar[j] = (char) (arrayOfChar[j] - 65248);
                }
            }
        }
        return new String(arrayOfChar);
    }

    //截取字符串
    public static String FenGeString(String s) {
        // The result depends only on the length. Lengths 2, 3 and 5 put a single space between the
        // characters, so "abc" gives "a b c". Lengths 6 to 8 rejoin the characters with no spaces,
        // which equals the input. A null s throws NullPointerException at length().
        String s1 = null, s2 = null, s3 = null, s4 = null, s5 = null, s6 = null, s7 = null, s8 = null;
        if (s.length() == 2) {
            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            return s1 + " " + s2;
        } else if (s.length() == 3) {
            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            s3 = s.substring(2, 3);
            return s1 + " " + s2 + " " + s3;
        } else if (s.length() == 4) {

            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            s3 = s.substring(2, 3);
            s4 = s.substring(3, 4);
            return s1 + " " + s2 + " " + s3 + s4;

        } else if (s.length() == 5) {
            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            s3 = s.substring(2, 3);
            s4 = s.substring(3, 4);
            s5 = s.substring(4, 5);
            return s1 + " " + s2 + " " + s3 + " " + s4 + " " + s5;
        } else if (s.length() == 6) {
            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            s3 = s.substring(2, 3);
            s4 = s.substring(3, 4);
            s5 = s.substring(4, 5);
            s6 = s.substring(5, 6);
            return s1 + s2 + s3 + s4 + s5 + s6;
        } else if (s.length() == 7) {
            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            s3 = s.substring(2, 3);
            s4 = s.substring(3, 4);
            s5 = s.substring(4, 5);
            s6 = s.substring(5, 6);
            s7 = s.substring(6, 7);
            return s1 + s2 + s3 + s4 + s5 + s6 + s7;
        } else if (s.length() == 8) {
            s1 = s.substring(0, 1);
            s2 = s.substring(1, 2);
            s3 = s.substring(2, 3);
            s4 = s.substring(3, 4);
            s5 = s.substring(4, 5);
            s6 = s.substring(5, 6);
            s7 = s.substring(6, 7);
            s8 = s.substring(7, 8);
            return s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8;
        }
        // Any length outside 2 to 8, including 0, 1 and anything over 8, returns null.
        return null;
    }

    public static void setLayoutProGressBar(final Context context,String tittle, String msg) {
        // Shows an indeterminate progress dialog that the user cannot cancel. The worker thread
        // below sleeps 2000 ms and then calls dismiss.
        final ProgressDialog mProgressDialog = ProgressDialog.show(context,tittle,msg, true,false);

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    mProgressDialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.getLogger("context", e.getMessage());
                    throw new RuntimeException(e);
                }
            }
        }).start();

    }

    /**
     * 两个时间的差，不超过24小时
     *
     * @return
     */
    public static boolean jisuan(String s1, String s2) throws Exception {
        // 创建一个SimpleDateFormat对象，指定时间显示的格式
        SimpleDateFormat curFormater = new SimpleDateFormat(
                "yyyy-M-d HH:mm:ss");
        // Both strings must match "yyyy-M-d HH:mm:ss". Otherwise parse throws a ParseException,
        // which the method passes on through its throws clause.
        Date curDate = curFormater.parse(s1);
        Date preDate = curFormater.parse(s2);
        // The difference is s2 minus s1 in milliseconds, so the argument order matters.
        long lReturnInfo = (preDate.getTime() - curDate.getTime());
        // 毫秒
        double returntime = (lReturnInfo) * 1.0 / (1000 * 60 * 60);
        // The division by 3,600,000 turns milliseconds into hours. 86,400,000 ms gives 24.0, which
        // is true, and 90,000,000 ms gives 25.0, which is false. Only the upper bound is checked,
        // so a negative difference, with s2 earlier than s1, also returns true.
        return returntime <= 24.0;
    }

    /**
     * 设置保留小数点后面两位有效数字
     * @param data
     * @return
     */
    public static String keepTwoDecimals(String data) {
        Double d = Double.parseDouble(data);
        // "#0.00" always prints exactly two decimals and at least one integer digit. "5" gives
        // "5.00", ".5" gives "0.50" and "3.14159" gives "3.14". Text that is not a number makes
        // parseDouble throw NumberFormatException.
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * 验证密码
     *
     * @param password
     * @return
     */
    public static String checkPassword(String password) {
        // Lengths 6 to 16 inclusive return the password unchanged; any other length returns a
        // fixed error text instead. A null password throws NullPointerException at length().
        return ("".equals(password) || password.length() <= 5
                || password.length() >= 17) ? "密码不合法" : password;
    }

    /**
     * 校验提示框
     *
     * @param context
     * @param text
     * @param msg
     */
    public static void setDialog(final Context context, String text, String msg) {
        final Window window;
        // The title is fixed and the message comes from text. Both buttons only cancel the dialog
        // and trigger no other action.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("温馨提示")
                .setMessage(text).setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                }).setNeutralButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        // getWindow returns the dialog's window once create has run. Setting alpha to 0.6 makes
        // the whole dialog window 60% opaque, and because the attributes are applied before show,
        // the dialog first appears already translucent.
        window = dialog.getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.setAttributes(lp);
        dialog.show();

    }

    public static String getBandName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BANK",
                Context.MODE_PRIVATE);
        // Reads "bankName" from file "BANK" and returns "" if it is absent.
        return sp.getString("bankName", "");
    }

    /**
     * 获得Mac地址
     *
     * @param context
     * @return
     */
    public static String getLocalMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // Returns the MAC string that the Wi-Fi service reports in its current connection info.
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获取用户名
     *
     * @return
     */
    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Mobile",
                Context.MODE_PRIVATE);
        // Reads key "phone" from file "Mobile", the same file and key saveUserName writes the
        // username to.
        return sp.getString("phone", "");
    }

    /**
     * 获取密码
     *
     * @return
     */
    public static String getUserPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences("Mobile",
                Context.MODE_PRIVATE);
        return sp.getString("password", "");

    }

    /**
     * 获得手机型号
     *
     * @param context
     * @return
     */
    public static String getModel(Context context) {
        SharedPreferences sp = context.getSharedPreferences("model",
                Context.MODE_PRIVATE);
        // Reads key "model" from file "model" and returns "" if it is absent.
        return sp.getString("model", "");

    }

    public static void saveUserName(Context context, String username,
                                    String password) {
        SharedPreferences sp = context.getSharedPreferences("Mobile",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        // The username goes under "phone" and the password under "password". Both are written by
        // the one commit below, so they are stored together.
        et.putString("phone", username);
        et.putString("password", password);
        et.commit();
    }

    /**
     * 关闭界面的方法
     *
     * @param className
     */
    public static final List<Activity> activityList1 = new ArrayList<>();

    /**
     * Works on the static activityList1. It finishes every non-null entry whose runtime class is
     * exactly className, so subclasses do not match. The loop does not remove the finished
     * activities from the list.
     */
    public static void closeSingleActivity(Class<?> className) {
        for (Activity activity : activityList1) {
            if (activity != null)
                if (activity.getClass() == className) {
                    activity.finish();
                }
        }
    }

    /**
     * 首次登陆保存状态
     *
     * @param context
     * @param isFirst
     */
    public static void setFirstLogin(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences("IsFirst",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean("isfirst", isFirst);
        et.commit();
    }

    public static boolean getFirstLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences("IsFirst",
                Context.MODE_PRIVATE);
        // Returns true until setFirstLogin stores a value.
        return sp.getBoolean("isfirst", true);

    }

    /**
     * 保存手机号码
     *
     * @param context
     * @param phoneNum
     */
    public static void savePhoneNum(Context context, String phoneNum) {
        SharedPreferences sp = context.getSharedPreferences("PHONE",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        // This is file "PHONE" with key "phoneNum", which is separate from the "phone" key in
        // "Mobile", and nothing here keeps the two in step.
        et.putString("phoneNum", phoneNum);
        et.commit();
    }

    public static String getPhoneNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences("PHONE",
                Context.MODE_PRIVATE);
        return sp.getString("phoneNum", "");
    }

    /**
     * 保存姓名
     *
     * @param context
     * @param name
     */
    public static void saveName(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences("NAME",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("name", name);
        et.commit();
    }

    public static String getName(Context context) {
        SharedPreferences sp = context.getSharedPreferences("NAME",
                Context.MODE_PRIVATE);
        return sp.getString("name", "");
    }

    /**
     * 保存身份证号
     *
     * @param context
     * @param idcard
     */
    public static void saveId(Context context, String idcard) {
        // The ID card number is kept in its own file "ID" under the key "idcard".
        SharedPreferences sp = context.getSharedPreferences("ID",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putString("idcard", idcard);
        et.commit();
    }

    public static String getId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ID",
                Context.MODE_PRIVATE);
        return sp.getString("idcard", "");
    }

    /**
     * 保存通知ID
     *
     * @param context
     * @param id
     */
    public static void saveNotificationID(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences("NotificationID",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putInt("notificationId", id);
        et.commit();
    }

    public static int getNotificationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("NotificationID",
                Context.MODE_PRIVATE);
        // -1 marks "never saved", but a stored -1 reads back the same.
        return sp.getInt("notificationId", -1);
    }

    /**
     * 保存选中位置
     *
     * @param context
     * @param id
     */
    public static void saveSelPosition(Context context, int id) {
        SharedPreferences sp = context.getSharedPreferences("POSITION",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putInt("POSITION", id);
        et.commit();
    }

    public static int getSelPosition(Context context) {
        SharedPreferences sp = context.getSharedPreferences("POSITION",
                Context.MODE_PRIVATE);
        // Returns position 0 when no selection has been saved.
        return sp.getInt("POSITION", 0);
    }

    /**
     * 保存首次进入的boolean值
     *
     * @param context
     * @param isFirst
     */
    public static void setIsFirstInto(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences("appisFirst",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean("appisFirst", isFirst);
        et.commit();
    }

    public static boolean getIsFirstInto(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appisFirst",
                Context.MODE_PRIVATE);
        // Returns true until setIsFirstInto stores a value. This flag is kept apart from the
        // "IsFirst" file that getFirstLogin reads.
        return sp.getBoolean("appisFirst", true);
    }
}
