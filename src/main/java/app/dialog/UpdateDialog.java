/*
 * Shows a non-cancelable version-update prompt. The constructor only stores values. onCreate
 * inflates the layout and calls initViews, which fills the texts, deletes any saved file named
 * after the download URL and wires both buttons. Pressing download swaps the content area for the
 * progress bar, then calls onStartDownload.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.settings.ToastUtils;
import com.lf.wifi.stllzs.R;

import java.io.File;

/**
 * ClassName：UpdateDialog
 * Description：版本更新对话框
 */
public class UpdateDialog extends Dialog {
    public Activity activity;

    public TextView downloadButton;
    public TextView cancelButton;
    public ProgressBar progressBar;
    public LinearLayout contentLayout;
    /**
     *  版本
     */
    public String version;
    /**
     *  描述
     */
    public String title;
    /**
     *  下载地址
     */
    public String downloadUrl;

    /**
     *是否显示取消
     */
    public String  showCancel;

    /**
     * Only stores values, because the views don't exist until onCreate runs; downloadUrl must be
     * non-null by the time the dialog is shown.
     */
    public UpdateDialog(Activity activity, String version, String title, String downloadUrl, String showCancel) {
        super(activity, R.style.push_dialog);
        this.activity = activity;
        this.version = version;
        this.title = title;
        this.showCancel=showCancel;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata);
        // With cancel disabled, Back and outside taps don't close the dialog, so the user closes
        // it with the cancel button's dismiss.
        setCancelable(false);
        // A fully transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initViews();
    }


    public final void initViews() {
        downloadButton = (TextView) findViewById(R.id.dl_btn_download);
        cancelButton = (TextView) findViewById(R.id.dl_btn_cancel);
        TextView versionTV = (TextView) findViewById(R.id.dl_tv_version);
        TextView descriptionTV = (TextView) findViewById(R.id.dl_tv_description);
        TextView tips=(TextView) findViewById(R.id.dl_tip);
        progressBar = (ProgressBar) findViewById(R.id.dl_pb_update);
        contentLayout = (LinearLayout) findViewById(R.id.dl_ll_container);
        versionTV.setText("V" + version);
        descriptionTV.setText(title);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        String url = downloadUrl;
        String dateFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        File needDeletePath = new File(Environment.getExternalStorageDirectory() + "/xiya/" + dateFileName);
        // Removes any earlier copy in the external-storage xiya folder; a path that doesn't exist
        // is skipped.
        deleteRecursively(needDeletePath);

        final File apkFile;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String url1 = activity.getFilesDir().getAbsolutePath()+"/xiya/xiya.apk";
            apkFile = new File(url1);
        } else {
            ToastUtils.showShort("SDCard不存在或者写保护");
        }
        if("false".equals(showCancel)){
            cancelButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.GONE);
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("开始下载");
                // The progress bar is shown and the content hidden before onStartDownload, so the
                // hook runs with the progress view already visible.
                progressBar.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                onStartDownload();

            }
        });

    }


    /**
     * Deletes depth-first: children go before their directory because File.delete fails on a
     * non-empty directory. A path that is neither a file nor a directory is left alone, and a null
     * listing is handled like an empty directory.
     */
    public void deleteRecursively(File f) {
        if (f.isFile()) {
            f.delete();
        } else if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files == null || files.length == 0) {
                f.delete();
                return;
            }
            for (File child : files) {
                deleteRecursively(child);
            }
            f.delete();
        }
    }

    /**
     * 开始下载回调方法
     */
    public void onStartDownload() {
    }

}
