/*
 * Wraps one private SharedPreferences file for string reads and writes, stores Java-serialized
 * objects there as Base64 text, and keeps the logged-in user as JSON under USER_KEY with a lazily
 * filled in-memory copy in currentUser. getCurrentUser and saveCurrentUser share state only
 * through that stored JSON. requestPermissionsWithHint starts a runtime permission request, and
 * the result arrays the activity later receives are what onPermissionResult inspects. The
 * remaining methods are small intent, window and keyboard helpers.
 */
package com.jallano.users.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.dao.UserBean2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AppHelper {
    /**
     * Default preferences file behind the two-argument getPref and putPref, and so behind the
     * stored user JSON.
     */
    private static final String PREFS_NAME = "hellouxing_driver";
    public static final String USER_KEY="user";
    public static final String USERNAME_KEY = "username";
    public static final String PASSWORD_KEY = "password";
    public static final String TOKEN_KEY = "token";
    public static final String IS_INNER_KEY="isInner";

    /*当前登录用户信息缓存*/
    public static UserBean2 currentUser = null;
    public static String tempString;

    /**
     * Removes every key of the named file; apply updates memory at once and writes to disk in the
     * background. currentUser is not reset, so getCurrentUser keeps returning any object it
     * already cached.
     */
    public static void clearPreferences(Context context, String preferencesName) {
        SharedPreferences sp = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.clear();
        e.apply();
    }

    public static String getPref(Context context, String key) {
        return getPref(context, PREFS_NAME, key);
    }

    public static void putPref(Context context, String key, String value) {
        savePref(context, PREFS_NAME, key, value);
    }

    /**
     * Returns null rather than an empty string for a missing key, which is what loadObject tests
     * for.
     */
    public static String getPref(Context context, String preferencesName, String key) {
        SharedPreferences sp = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (sp != null) {
            return sp.getString(key, null);
        }
        return null;
    }

    /**
     * Joins the asset's lines without their line breaks, so multi-line text comes back as one
     * line; a missing file or any read error yields an empty string instead of an exception.
     */
    public static String readAssetFile(Activity activity, String fileName) {
        try {
            //将文件内容拼接成字符串
            StringBuilder stringBuilder = new StringBuilder();
            //获取assets资源管理器
            AssetManager assetManager = activity.getResources().getAssets();
            //通过管理器打开文件并读取
            InputStreamReader inputStreamReader =
                    new InputStreamReader(assetManager.open(fileName));
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line = "";
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses commit, so the write reaches disk before returning, unlike the background apply in
     * clearPreferences.
     */
    public static void savePref(Context context, String prefName, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString(key, value);
        e.commit();
    }

    /**
     * Falls back to the string resource resId when the key is missing or holds an empty string.
     */
    public static String getPrefOrResource(Context context, String prefName, String key, int resId) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String pref = sp.getString(key, null);
        if (pref == null || "".equals(pref)) {
            return context.getString(resId);
        } else {
            return pref;
        }
    }

    /**
     * obj must implement Serializable, otherwise the IOException is swallowed and nothing is
     * written; a null obj leaves any earlier value in place. Base64.DEFAULT may insert line
     * breaks, and loadObject decodes with the same flag, so the two must stay in step.
     */
    public static void saveObject(Context context, String prefName, String key, Object obj) {
        if (obj == null) {
            return;
        }

        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);

            final String str = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            AppHelper.savePref(context, prefName, key, str);

        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reverses saveObject; null comes back when the key is missing and also when decoding or
     * deserialization fails, for example after the stored class has changed incompatibly.
     */
    public static Object loadObject(Context context, String prefName, String key) {
        String pref = AppHelper.getPref(context, prefName, key);
        if (pref == null) {
            return null;
        }

        Object obj = null;
        ObjectInputStream ois = null;
        try {
            byte[] b = Base64.decode(pref.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            ois = new ObjectInputStream(bis);
            obj = ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Parses the stored JSON only on a call that finds currentUser null; later calls return the
     * cached object without reading preferences, and null is returned while nothing is stored.
     */
    public static UserBean2 getCurrentUser(Context context){
        if(currentUser==null){
            String jsonStr=AppHelper.getPref(context,USER_KEY);
            if(!TextUtils.isEmpty(jsonStr)){
                currentUser= GsonUtils.fromJson(jsonStr,UserBean2.class);
            }
        }
        return currentUser;
    }

    /**
     * Writes the JSON only; currentUser is left untouched, so a previously cached user is still
     * what getCurrentUser returns until currentUser is reassigned.
     */
    public static void saveCurrentUser(Context context,UserBean2 user){
        String jsonStr=new Gson().toJson(user);
        AppHelper.putPref(context,USER_KEY,jsonStr);
    }


    /**
     * Returns the top edge of the window's visible display frame, which matches the status bar
     * height when the status bar sits at the top.
     */
    public static int getStatusBarHeight(Activity mActivity){
        Rect frame = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static String getBroadcastPermission(){
        String permissionStr=AppConfig.application.getPackageName()+".broadcast.permission";
        LogUtils.e("permission",permissionStr);
        return permissionStr;
    }

    /**
     * The rationale check runs right after the asynchronous request is issued, so it reflects the
     * state before the user answers this request.
     */
    public static void requestPermissionsWithHint(Activity activity, String hitPermission, String[] permissionsRequest, int requestCode){
        ActivityCompat.requestPermissions(activity, permissionsRequest, requestCode);
        boolean isNeedHint=ActivityCompat.shouldShowRequestPermissionRationale(activity,hitPermission);
        if(isNeedHint){
            ToastUtils.showShort("请开通相关权限，否则无法正常使用本应用！");
        }
    }

    /**
     * Stops at the first denial, so at most one dialog or onDenied call happens per invocation.
     * Returns true only when nothing was denied, including when grantResults is empty; onGranted
     * is never called here, so callers act on the return value for the granted path.
     */
    public static boolean onPermissionResult(final Activity activity, String[] permissions, int[] grantResults, String module, int requestCode, PermissionCallback permissionCallback){
        /*如果未获得此权限且不再询问，则提示用户到设置里面手动开启，否则交给回调处理。*/
        boolean isGranted=true;
        for(int i=0;i<grantResults.length;i++){
            final PermissionCallback callback=permissionCallback;
            if(grantResults[i]==PackageManager.PERMISSION_DENIED){
                // No rationale after a denial means the system will not show its request dialog
                // again, so the user is offered the app's settings page; a negative tap reports
                // onDenied and cancelling the dialog does nothing.
                if(!ActivityCompat.shouldShowRequestPermissionRationale(activity,permissions[i])){
                    new AlertDialog.Builder(activity).setMessage("\r\n"+"获取相关权限失败:"+ module +",将导致部分功能无法正常使用，需要到设置页面手动授权")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", AppConfig.application.getPackageName(), null));
                                    // Started for a result with requestCode, so the activity
                                    // learns through onActivityResult when the user returns from
                                    // settings.
                                    activity.startActivityForResult(intent, requestCode);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onDenied();
                        }
                    })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            })
                            .show();
                }else {
                    callback.onDenied();
                }
                isGranted=false;
                break;
            }
        }
        return isGranted;
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
     */
    public static void dialPhone(Activity activity,String mobileNum){
        Intent intent=new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+mobileNum));
        activity.startActivity(intent);
    }

    /**
     * SHOW_IMPLICIT is a request the input method may ignore, and v should be the focused view for
     * it to take effect.
     */
    public static void showKeyboard(Activity activity, View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)v.getContext().getSystemService(activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v,InputMethodManager.SHOW_IMPLICIT);
    }
}
