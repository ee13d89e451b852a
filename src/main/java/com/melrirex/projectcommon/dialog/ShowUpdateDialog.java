/*
 * Shows a version-update dialog and, when the user accepts, downloads the new APK and hands it to
 * the system installer. The constructor builds the dialog from the update response, wires both
 * buttons and creates the AlertDialog, but it does not display it: callers must call show().
 * Upgrading deletes any old file at the fixed local path, starts a FileDownloader task and
 * reflects its progress on the ProgressButton. When the download completes, installApk is
 * launched; on completion or error the dialog is dismissed and the host Activity finished.
 */
package com.melrirex.projectcommon.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.melrirex.base.utils.FileUtils;
import com.melrirex.base.utils.StringPrintUtilsKt;
import com.melrirex.base.widget.ProgressButton;
import com.melrirex.projectcommon.R;
import com.melrirex.projectcommon.bean.UpdateResponseBean;
import com.melrirex.projectcommon.utils.VersionUtils;

import java.io.File;

/**
 * 版本更新弹窗
 */
public class ShowUpdateDialog {
    /**
     * Created at the end of the constructor and non-cancelable, so it only closes through
     * dismiss().
     */
    AlertDialog mViewDialog;
    private Context context;
    /**
     * Inflated with a null root; kept so the upgrade listener can disable the cancel button later.
     */
    View view;// 下载弹出框

    /**
     * Inside the listeners, context means this Activity parameter, which shadows the field and is
     * why finish() can be called on it.
     */
    public ShowUpdateDialog(Activity context, UpdateResponseBean response, ShowUpdateDialogCallBack callBack) {
        this.context = context;
        // 文件下载到本地路径
        String finalLocalPath = FileUtils.getRootPath() + "/BEREST.apk";
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        ProgressButton buttonShengJi = view.findViewById(R.id.buttonShengJi);// 升级按钮
        view.findViewById(R.id.CancleTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "1" forces the update; any other value, including null,
                // lets the callback decide. The dialog is not dismissed here, so the callback must
                // do it.
                if ("1".equals(response.getIsforce())){
                    // 强制更新，禁用取消
                    ToastUtils.showShort(R.string.is_force_update);
                }else {
                    // 普通更新
                    callBack.noUpdate(ShowUpdateDialog.this);
                }
            }
        });

        TextView dialog_shengji_version_title_tv = view.findViewById(R.id.dialog_shengji_version_title_tv);// 发布新版本标题
        TextView dialog_shengji_version_tv = view.findViewById(R.id.dialog_shengji_version_tv);// 新版本版本号展示
        TextView contentMessageTv = view.findViewById(R.id.contentMessageTv);// 新版本内容

        // The raw appversion is converted to a display name before the "new version" prefix is
        // added.
        String appVerName = VersionUtils.versionToVersionName(response.getAppversion());
        dialog_shengji_version_tv.setText(StringPrintUtilsKt.printNoNull(context.getString(R.string.new_version) + appVerName));
        contentMessageTv.setText(StringPrintUtilsKt.printNoNull(response.getNotice()));
        // Lets a long notice scroll inside the TextView instead of growing the dialog.
        contentMessageTv.setMovementMethod(ScrollingMovementMethod.getInstance());// 文字滚动


        // 升级按钮
        buttonShengJi.setMaxProgress(100);
        // The 0–100 range matches the percentage computed in progress().
        buttonShengJi.setMinProgress(0);

        buttonShengJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 下载之前先清除旧文件
                buttonShengJi.setProgress(0);
                // Every attempt reuses the same path, so a leftover file is removed before writing
                // to it.
                File file = new File(finalLocalPath);
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both buttons are disabled, so the user cannot leave the non-cancelable dialog
                // until completed() or error() runs.
                buttonShengJi.setEnabled(false);// 点击升级按钮后,按钮禁用
                ShowUpdateDialog.this.view.findViewById(R.id.CancleTv).setEnabled(false);// 点击升级按钮后,取消按钮禁用
                buttonShengJi.setText(R.string.update_start_up);
                // 初始化框架
                FileDownloader.setup(context);
                FileDownloader.getImpl().create(response.getUrl()) // 使用服务器地址
                        .setPath(finalLocalPath) // 使用项目数据存储路径
                        .setListener(new FileDownloadLargeFileListener() {
                            @Override
                            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                // 等待，已经进入下载队列
                            }

                            @Override
                            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                // 进度,需要计算百分比的值
                                int progress = (int) (soFarBytes * 100 / totalBytes);
                                // 不显示100%，下载完成才显示100%
                                if (progress < 100) {
                                    // Multiplying before dividing in long keeps small ratios from
                                    // dropping to zero: 5,000,000 of 20,000,000 bytes gives
                                    // 500,000,000 / 20,000,000 = 25. Values are held below 100, so
                                    // 100% appears only in completed().
                                    buttonShengJi.setProgress(progress);
                                    buttonShengJi.setText(progress + "%");
                                }
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                buttonShengJi.setProgress(100);
                                buttonShengJi.setText(context.getString(R.string.complete));
                                // 完成后,进入apk的安装界面
                                try {
                                    // On failure the toast includes the file path, so the user can
                                    // still find and install the package by hand.
                                    installApk(context, finalLocalPath);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(context.getString(R.string.auto_install_err) + finalLocalPath);
                                }
                                // The dialog closes and the Activity finishes whether or not the
                                // installer could be started.
                                ShowUpdateDialog.this.dismiss();
                                context.finish();
                            }

                            @Override
                            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                                // 暂停
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                // 失败
                                ToastUtils.showShort(context.getString(R.string.check_update_file_down_err));
                                // No retry is offered: a failed download ends the dialog and the
                                // Activity.
                                ShowUpdateDialog.this.dismiss();
                                context.finish();
                            }

                            @Override
                            protected void warn(BaseDownloadTask task) {
                                // 该任务已存在
                            }
                        }).start();
            }
        });

        // Non-cancelable, so the back key and outside touches do not close it.
        mViewDialog = new AlertDialog.Builder(context).setCancelable(false).create();
        mViewDialog.setView(view);
    }

    public void show() {
        mViewDialog.show();
    }

    /**
     * 销毁弹窗
     */
    public void dismiss() {
        if (mViewDialog != null) {
            mViewDialog.dismiss();
        }
    }

    /**
     * 更新弹窗回调
     */
    public interface ShowUpdateDialogCallBack {
        /**
         * Called only when cancel is tapped on a non-forced update; the dialog is passed so the
         * implementer can dismiss it.
         */
        void noUpdate(ShowUpdateDialog mViewDialog);
    }

    /**
     * 弹出安装的界面
     *
     * @param context     上下文对象
     * @param finalApkUrl apk安装包的路径
     */
    public static void installApk(Context context, String finalApkUrl) {
        // ACTION_VIEW with the APK MIME type opens the system package installer for the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(finalApkUrl);
        LogUtils.e("安装路径==" + finalApkUrl);
        // 兼容7.0版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.melrirex.base.provider.MainFileProviderTw", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Older versions accept a plain file URI; NEW_TASK is set because the context may not
            // be an Activity.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }
}
