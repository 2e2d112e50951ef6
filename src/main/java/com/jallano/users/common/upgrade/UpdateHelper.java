/*
 * Checks for a newer app release and asks the user to install it. checkNewVersion reads the
 * installed versionName and hands it to VersionChecker. When the reply reports an update, it shows
 * a dialog whose OK button opens the release URL through ACTION_VIEW. The reply's isUpdate value
 * drives the flow: zero or less does nothing, 2 makes the dialog mandatory, and any other positive
 * value lets the user dismiss it. The version helpers fall back to fixed values when the package
 * lookup fails.
 */
package com.jallano.users.common.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.jallano.users.common.bean.UpgradeBean;
import com.jallano.users.common.o.CommonDialog;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.SafeLog;

import io.reactivex.rxjava3.annotations.NonNull;

public class UpdateHelper {

    private static void showUpdateDialog(@NonNull AppCompatActivity activity, @NonNull UpgradeBean upgradeBean) {
        // Example: isUpdate 2 gives a forced dialog that an outside tap cannot dismiss, while
        // isUpdate 1 gives an optional one.
        final boolean isForce = upgradeBean.getIsUpdate() == 2;
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitleText("升级");
        dialog.setContentText("检测到新版本，请升级");
        if (isForce) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMode(3);
        }
        // One cancel button serves both cases, labelled exit when forced and ignore otherwise. In
        // the forced case, declining calls finishAffinity and closes every activity in the task,
        // so the app cannot be used without upgrading.
        dialog.setCancelButton(isForce ? "退出" : "忽略", v -> {
            dialog.cancel();
            if (isForce) activity.finishAffinity();
        });
        // The dialog stays open after this tap, and the URL from the reply goes to the system as a
        // view intent.
        dialog.setOkButton("升级", v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(upgradeBean.getVersion_url()));
            activity.startActivity(intent);
        });
        dialog.show();
    }


    public static void checkNewVersion(@NonNull AppCompatActivity activity) {
        VersionChecker.checkVersion(activity, getVersionName(activity.getApplicationContext()), new LoadingObserver<UpgradeBean>() {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull UpgradeBean bean) {
                super.onNext(bean);
                // The null check covers a missing body. super.onNext runs first so
                // LoadingObserver's own handling still happens.
                if (bean != null && bean.getIsUpdate() > 0) showUpdateDialog(activity, bean);
            }

            @Override
            public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                // After the base handling, the failure is only logged and no dialog appears.
                super.onError(e);
                SafeLog.debug("checkNewVersion", "get new version err " + e.toString());
            }
        });
    }

    /**
     * 获取当前版号
     */
    public static synchronized long getVersionCode(Context context) {
        try {
            // getLongVersionCode needs API 28 or later, and the -1 below signals that the app's
            // own package could not be found.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前版本名
     */
    public static synchronized String getVersionName(Context context) {
        try {
            // VersionChecker sends this name as version_num, and the 1.0.0 fallback lets the check
            // still run when the lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

}
