/*
 * Lets a registering driver pick or photograph an approval picture, crop it to a square and upload
 * it. The next button opens a chooser dialog. Gallery picks and camera shots both come back
 * through onActivityResult and go to beginCrop. handleCrop then stores the cropped file's path in
 * picUrl and shows the upload button. The upload button sends picUrl with the callback that
 * initViews built, and a true result moves on to RegisterCommitActivity. picUrl and callback are
 * the shared state, so initViews must run before any upload.
 */
package com.cyrevik.lj.driver.view.register;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.RegisterApproveCallback;
import com.cyrevik.lj.driver.constants.PageDataConstantes;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.request.register.LgDrvRegisterRequest;
import com.cyrevik.lj.driver.widget.dialog.PickDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;

public class RegisterApproveInfoActivity extends LJBaseActivity {

    /**
     * Compared with the result code in onActivityResult; 0 is also the value of
     * Activity.RESULT_CANCELED.
     */
    public static final int NONE = 0;
    /**
     * Request code for the camera capture; onActivityResult crops the captured file when this code
     * returns.
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果
    public static final String IMAGE_UNSPECIFIED = "image/*";
    public Bitmap photo;// 用于存放图片
    @InjectView(R.id.reg_approve_next_tv)
    public TextView nextBt;
    @InjectView(R.id.reg_pic_iv)
    public ImageView picIv;
    @InjectView(R.id.reg_approve_commit_tv)
    public TextView uploadTv;
    public AlertDialog picPathDialog;
    /**
     * Local path of the latest cropped image, set by handleCrop; it is null until a crop succeeds,
     * and the upload button does nothing while it is null.
     */
    public String picUrl;
    RadioOnClick radioClick = new RadioOnClick();
    public PickDialog mDialog;
    /**
     * Built by initCallback during initViews; uploadPic sends nothing while it is null.
     */
    private RegisterApproveCallback callback;
    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_register_approveinfo;
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_register_approve);
    }

    /**
     * Display options handed to ImageLoader when the cropped picture is shown.
     */
    private DisplayImageOptions mDisplayImageOptions = null;
    @Override
    protected void initViews() {
        nextBt.setOnClickListener(this);
        uploadTv.setOnClickListener(this);
        // Creates the upload callback; without it uploadPic silently sends nothing.
        initCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showDialog(){
        // A new dialog is built on each open from the choices in PageDataConstantes.picPaht. Item
        // 0 is the gallery, 1 is the camera, and any other item just closes it.
        mDialog = new PickDialog(RegisterApproveInfoActivity.this, R.style.PickDialog, 0, PageDataConstantes.picPaht);
        mDialog.show();
        mDialog.setDialogTitle("选择");
        mDialog.setOnItemListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Clears the old preview before a new image is chosen, so a pick that is backed
                // out of leaves the view empty.
                picIv.setImageDrawable(null);
                if (position == 0) {
                    Crop.pickImage(RegisterApproveInfoActivity.this);
                } else if (position == 1) {
                    Intent intentT = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to approve.png at the external storage
                    // root, and onActivityResult reads the same path back for PHOTOHRAPH.
                    intentT.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"approve.png")));
                    startActivityForResult(intentT,PHOTOHRAPH);
                } else {
                    mDialog.dismiss();
                }
                // Runs after every branch, so the dialog closes whichever item was tapped.
                mDialog.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.reg_approve_next_tv:
                showDialog();
                break;
            case R.id.reg_approve_commit_tv:
                // Upload starts only after a crop has set picUrl.
                if(picUrl!=null &&picUrl!=""){
                    try {
                        uploadPic();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // uploadPic showed the loading indicator before the file failed to open.
                        stopGlobalLoading();
                        showToast("信息提交失败  ！");
                    }
                }

                break;
            default:
                break;
        }
    }
    /**
     * Sends nothing until initViews has built the callback. The loading indicator is cleared in
     * the callback's onSuccess, or by onClick when the file cannot be opened.
     */
    public void uploadPic() throws FileNotFoundException {
        if(callback != null){
            showGlobalLoading();
            LgDrvRegisterRequest.regApprove(this, picUrl, callback);
        }
    }
    public void initCallback(){
        callback = new RegisterApproveCallback() {
            @Override
            public void onSuccess(CommonRes res) {
                stopGlobalLoading();
                // Only a true result advances, and finish removes this screen so back does not
                // return to it. A false result keeps picUrl, so the user can tap upload again.
                if(res.getResult()){
                    Intent intent = new Intent();
                    intent.setClass(RegisterApproveInfoActivity.this, RegisterCommitActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    showToast("信息提交失败  ！");
                }

            }
        };
    }

    /**
     * Dialog button handler offering the same gallery and camera choices as showDialog, keyed by
     * button index. It closes picPathDialog and drops the reference afterwards.
     */
    class RadioOnClick implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            picIv.setImageDrawable(null);
            if (whichButton == 0) {
                Crop.pickImage(RegisterApproveInfoActivity.this);
            } else if (whichButton == 1) {
                Intent intentT = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intentT.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"approve.png")));
                startActivityForResult(intentT, PHOTOHRAPH);
            }
            picPathDialog.dismiss();
            picPathDialog = null;
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A result code of 0 is ignored entirely, including the super call. For example, backing
        // out of the camera returns 0, so no crop starts.
        if (resultCode != NONE) {
            // A gallery pick must also be RESULT_OK, since its Uri comes from the returned intent.
            // The camera branch instead reads its known file.
            if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
                beginCrop(result.getData());
            } else if (requestCode == Crop.REQUEST_CROP) {
                // Crop results with any non-zero code go to handleCrop, which tells success from
                // error.
                handleCrop(resultCode, result);
            } else if (requestCode == PHOTOHRAPH) {
                File picture = new File(Environment.getExternalStorageDirectory()
                        + "/approve.png");
                beginCrop(Uri.fromFile(picture));
            }
            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    private void beginCrop(Uri source) {
        // Every crop writes to the same file in the app cache, so a new crop replaces the one that
        // picUrl named.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "approve.png"));
        // asSquare fixes the crop frame at 1:1, and the outcome returns with request code
        // Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    @SuppressWarnings("deprecation")
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            uploadTv.setVisibility(View.VISIBLE);
            // The upload sends this plain local path; the display call below wraps the same path
            // in the file scheme that ImageLoader expects.
            picUrl = Crop.getOutput(result).getPath();
            picIv.setImageDrawable(null);
            Log.e("test", picUrl.toString());
            ImageLoader.getInstance().displayImage(
                    ImageDownloader.Scheme.FILE.wrap(Crop.getOutput(result).getPath()), picIv,
                    mDisplayImageOptions);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // On a crop error the library's message is shown, and picUrl keeps its previous value.
            showToast(Crop.getError(result).getMessage());
        }
    }

}
