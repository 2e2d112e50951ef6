/*
 * Builds and shows an AlertDialog from a VersionBean and turns its positive button into a
 * DownloadManager request. The dialog is built in show and the request in download, and both read
 * only the fields passed to the constructor.
 */
package com.jallano.users.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.jallano.users.person.beans.VersionBean;

/**
 * "发现新版本" dialog. 升级 downloads the new APK (version_url) with the system DownloadManager into
 * the public Downloads folder under apkName; its notification opens the installer. 以后再说 closes
 * the dialog and calls the cancel listener; a forced update (isUpdate 2) has no such button.
 */
public class AppUpdateDialog {

    private final Activity activity;
    private final VersionBean version;
    private final String apkName;
    private final UpdateCancelListener listener;

    public AppUpdateDialog(Activity activity, VersionBean version, String apkName, UpdateCancelListener listener) {
        this.activity = activity;
        this.version = version;
        this.apkName = apkName;
        this.listener = listener;
    }

    public void show() {
        // isUpdate 2 is the only value treated as forced; the bz note, when present, goes on its
        // own line under the version.
        boolean forced = version.getIsUpdate() == 2;
        String message = "最新版本v" + version.getVersion_num();
        if (!TextUtils.isEmpty(version.getBz())) {
            message += "\n" + version.getBz();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(message)
                .setCancelable(!forced)
                .setPositiveButton("升级", (dialog, which) -> download());
        if (!forced) {
            builder.setNegativeButton("以后再说", (dialog, which) -> {
                if (listener != null) {
                    listener.cancel();
                }
            });
        }
        AlertDialog shown = builder.show();
        if (forced) {
            // An AlertDialog button dismisses the dialog after its listener runs. Replacing the
            // button's own click listener after show, when getButton no longer returns null, keeps
            // a forced dialog open so that 升级 can be tapped again.
            shown.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> download());
        }
    }

    private void download() {
        // An empty version_url ends with a toast and nothing is enqueued.
        if (TextUtils.isEmpty(version.getVersion_url())) {
            ToastUtils.showShort("下载地址无效");
            return;
        }
        // DownloadManager.Request rejects URIs that are not HTTP or HTTPS, and enqueue can throw;
        // any such exception becomes the 下载失败 toast.
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getVersion_url()));
            request.setTitle(apkName);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file is saved as apkName in the shared Downloads directory, and setTitle shows
            // the same name in the notification.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            ToastUtils.showShort("正在下载新版本");
        } catch (Exception e) {
            ToastUtils.showShort("下载失败");
        }
    }

    public interface UpdateCancelListener {
        void cancel();
    }
}
