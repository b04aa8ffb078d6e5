/*
 * Lets a driver view and edit their profile. It loads the current data from the server into the
 * form, lets the user replace the avatar from the gallery or the camera with a square crop, and
 * lets them choose a familiar car type. `initViews` builds the load callback and then requests the
 * driver info, whose success fills the fields and sets `hUrl`. Avatar changes go from a pick
 * dialog through `onActivityResult`, `beginCrop` and `handleCrop`, which sets `hUrl` to the
 * cropped file. The toolbar submit validates the form and calls `saveDriverInfo`, which uses
 * `hUrl` and `isUpdataPhoto` and finishes the screen on success.
 */
package com.cyrevik.lj.driver.view.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.avos.avoscloud.LogUtil;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.DriverInfoCallback;
import com.cyrevik.lj.driver.callback.UpdateDriverInfoCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.constants.PageDataConstantes;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.EventBus;
import com.cyrevik.lj.driver.pojo.driver.DriverInfoBean;
import com.cyrevik.lj.driver.pojo.driver.EditDriverInfoRes;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.pojo.register.ProvinceInfo;
import com.cyrevik.lj.driver.request.my.LgDrvMyRequest;
import com.cyrevik.lj.driver.widget.dialog.PickDialog;
import com.lg.common.libary.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EditUserInfoActivity extends LJBaseActivity implements TextWatcher {

    /**
     * Selects the `RadioOnClick` branch: 1 sex, 3 car type, 10 familiar car, 4 province, 5 city.
     * It is set to 1 before the sex dialog opens and switched to 5 when a province choice opens
     * the city dialog.
     */
    private int dialogMark;

    @InjectView(R.id.reg_userInfo_headpic_iv)
    public ImageView headPicIv;                   //头像控件
    @InjectView(R.id.reg_userinfo_username_et)
    public EditText userNameEt;                  //姓名控件
    @InjectView(R.id.reg_userinfo_sex_tv)
    public EditText sexEt;                       //性别控件
    @InjectView(R.id.reg_userinfo_card_et)
    public EditText cardEt;                      //身份证控件
    @InjectView(R.id.reg_userinfo_car_type_et)
    public EditText carEt;                      //准驾车型控件
    @InjectView(R.id.reg_userinfo_number_et)
    public EditText numberEt;                   //档案编号控件
    @InjectView(R.id.reg_userinfo_good_car_type_et)
    public EditText goodEt;                     //熟悉车型控件
    @InjectView(R.id.reg_userinfo_where_et)
    public EditText whereEt;                   //经营区域

    @InjectView(R.id.etEmergencyContactPhone)
    public EditText mEdEmergencyContactPhone;//紧急联系人电话

    @InjectView(R.id.etEmergencyContact)
    public EditText mEdEmergencyContact;     //紧急联系人

    @InjectView(R.id.etDriverNum)
    public EditText mEtDriverNum;            //驾照号码


    /**
     * Each dialog field is null while that dialog is closed; `RadioOnClick` dismisses and nulls it
     * so the next open builds a fresh one.
     */
    private AlertDialog picPathDialog;              //照片路径提示框
    private AlertDialog sexDialog;                 //性别对话框
    private AlertDialog carDialog;                 //准驾车型对话框
    private AlertDialog goodCarDialog;                 //熟悉车型对话框
    private AlertDialog pDialog;                   //省对话框
    private AlertDialog cDialog;                   //市对话框
    /**
     * One listener serves every `AlertDialog` here. It decides what to do from `dialogMark`, not
     * from the dialog instance passed in.
     */
    RadioOnClick radioClick = new RadioOnClick();
    private String[] pStrings;        //省字符串
    /**
     * Rebuilt from the chosen province's city list each time a province is picked.
     */
    private String[] cStrings;        //市字符串
    /**
     * Index into `provinceList` of the chosen province; the city branch reads cities through it,
     * so a province must be chosen before a city.
     */
    private int pMark;
    /**
     * Replaced in `initViews` by the list carried in the starting intent. If that extra is
     * missing, this becomes null.
     */
    List<ProvinceInfo> provinceList = new ArrayList<ProvinceInfo>();

    /**
     * `NONE` equals 0, the same value as `RESULT_CANCELED`, so `onActivityResult` returns early
     * for cancelled results.
     */
    public static final int NONE = 0;
    /**
     * Request code for the camera intent; `onActivityResult` matches it to crop the saved camera
     * file.
     */
    public static final int PHOTOHRAPH = 1;
    public static final int PHOTOZOOM = 2;
    public static final int PHOTORESOULT = 3;

    /**
     * Set when the user chooses gallery or camera, even if that flow is later cancelled. It is
     * cleared after a successful submit.
     */
    private boolean isUpdataPhoto = false;

    private String driverName = "";
    private String adress = "";
    private String agentId = "";
    private String sex = "";  //用于页面显示：男、女
    private String sexT = ""; //用于提交：0代表男，1代表女
    private String idNumber = "";
    private String goodCarType = "";
    private String pName;
    private String cName;
    private String prvinceId;
    private String cityId;
    private String fName = "";
    private String fPhone = "";
    private String car = "";
    /**
     * Avatar location: the server photo URL after loading, or the local cropped file path after
     * `handleCrop`. Submit refuses to proceed while it is empty.
     */
    private String hUrl = "";

    private String license = "";  //驾驶证号码
    private String achiveNum = "";  //档案编号

    /**
     * UIL Options.
     */
    private DisplayImageOptions mDisplayImageOptions = null;

    private Bitmap photo;

    /**
     * The constant IMAGE_UNSPECIFIED.
     */
    public static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * The constant DIALOG_TYPE_AVATAR.
     */
    public final int DIALOG_TYPE_AVATAR = 1004;
    /**
     * The constant DIALOG_TYPE_CAR.
     */
    public final int DIALOG_TYPE_CAR = 1005;

    /**
     * The constant DIALOG_TYPE_GOOD_CAR.
     */
    public final int DIALOG_TYPE_GOOD_CAR = 1006;

    /**
     * The `PickDialog` most recently opened; each `showDialog` call replaces it with a new
     * instance.
     */
    public PickDialog mDialog;

    /**
     * Holds what `setOnItemListener` returns; `mItemClickListener` switches on it.
     */
    public int mType;

    private DriverInfoCallback infoCallbcak;


    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_userinfo_update;
    }

    /**
     * `initCallback` must run before `getDriverInfo`, because the request is skipped while the
     * callback is null. The image options built last are used both by the load callback and by
     * `handleCrop`.
     */
    @Override
    protected void initViews() {
        // The activity itself is the listener; submit is handled in the `tvToolBarRight` case of
        // `onClick`.
        getToolBar().setRightBtn(-1, "提交", this);
        // Unchecked cast of the serialized extra; the province and city branches index into
        // whatever list arrives here.
        provinceList = (List<ProvinceInfo>) getIntent().getSerializableExtra(DataConstants.PCA_LIST);
        // Only these three views get click listeners here; the toolbar button was registered just
        // above.
        whereEt.setOnClickListener(this);
        goodEt.setOnClickListener(this);
        headPicIv.setOnClickListener(this);//为头像添加点击事件
        initCallback();
        getDriverInfo();
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon)
                .showImageForEmptyUri(R.drawable.icon)
                .showImageOnFail(R.drawable.icon)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(180))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_register_info);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvToolBarRight:
                // The address and car type are copied before validation, but `saveDriverInfo`
                // sends only the car type and `hUrl`.
                adress = whereEt.getText().toString();
                goodCarType = goodEt.getText().toString();
                boolean whereSign = whereEt.getText().toString().length() > 0 ? true : false;
                boolean goodCarTypeSign = goodEt.getText().toString().length() > 0 ? true : false;
                boolean headUrlSign = hUrl.length() > 0 ? true : false;
                // Messages are checked in order: avatar, then car type, then a generic one that
                // covers an empty area field. Example: empty `hUrl` and empty car type give only
                // the avatar message.
                if (whereSign && goodCarTypeSign && headUrlSign) {
                    saveDriverInfo();
                } else {
                    if (!headUrlSign) {
                        showToast("请修改头像");
                    } else if (!goodCarTypeSign) {
                        showToast("请选择熟悉的驾驶车型");
                    } else {
                        showToast("请填写信息");
                    }
                }
                break;
            case R.id.reg_userinfo_sex_tv:
                // The sex dialog is built only if none is open. `dialogMark` becomes 1 so
                // `RadioOnClick` writes into `sexEt`. The dialog cannot be cancelled, so a choice
                // is required to close it.
                if (this.sexDialog == null) {
                    dialogMark = 1;
                    this.sexDialog = new AlertDialog.Builder(this)
                            .setTitle("选择性别")
                            .setSingleChoiceItems(PageDataConstantes.sex, 0, radioClick)
                            .create();
                    this.sexDialog.setCancelable(false);
                    this.sexDialog.setCanceledOnTouchOutside(false);
                    sexDialog.show();
                }
                break;

            case R.id.reg_userinfo_car_type_et:
                // Both car-type entries open a `PickDialog` of type `DIALOG_TYPE_CAR`, whose item
                // handler writes the choice into `goodEt`.
                showDialog("选择", DIALOG_TYPE_CAR, PageDataConstantes.carType);
                break;
            case R.id.reg_userinfo_good_car_type_et:
                showDialog("选择", DIALOG_TYPE_CAR, PageDataConstantes.carType);
                break;

            case R.id.reg_userInfo_headpic_iv:
                // Avatar menu: item 0 starts the gallery pick and item 1 the camera, as handled in
                // `mItemClickListener`.
                showDialog("选择", DIALOG_TYPE_AVATAR, PageDataConstantes.picPaht);
                break;

            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        boolean sign1 = userNameEt.getText().toString().length() > 0 ? true : false;
        boolean sign2 = cardEt.getText().toString().length() == 18 ? true : false;
        boolean sign3 = numberEt.getText().toString().length() > 0 ? true : false;
    }


    /**
     * `whichButton` is the index checked in the single-choice list, so each branch indexes the
     * same array the dialog was built from.
     */
    class RadioOnClick implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int whichButton) {
            switch (dialogMark) {
                case 1:
                    sexEt.setText(PageDataConstantes.sex[whichButton]);
                    sexDialog.dismiss();
                    sexDialog = null;
                    break;
                case 3:
                    carEt.setText(PageDataConstantes.carType[whichButton]);
                    carDialog.dismiss();
                    carDialog = null;
                    break;
                case 10:
                    goodEt.setText(PageDataConstantes.carType[whichButton]);
                    goodCarDialog.dismiss();
                    goodCarDialog = null;
                    break;
                // Records the province, then builds its city names and opens the city dialog with
                // `dialogMark` 5. Example: a province at index 2 with three cities yields a
                // three-entry `cStrings`, with entry 0 checked initially.
                case 4:
                    prvinceId = provinceList.get(whichButton).getProvinceId();
                    pName = provinceList.get(whichButton).getProvinceName();
                    pMark = whichButton;
                    pDialog.dismiss();
                    pDialog = null;
                    cStrings = new String[provinceList.get(pMark).getCityModels().size()];

                    for (int i = 0; i < provinceList.get(pMark).getCityModels().size(); i++) {
                        cStrings[i] = provinceList.get(pMark).getCityModels().get(i).getCityName();
                    }
                    if (cDialog == null) {
                        dialogMark = 5;

                        cDialog = new AlertDialog.Builder(EditUserInfoActivity.this)
                                .setTitle("选择城市")
                                .setSingleChoiceItems(cStrings, 0, radioClick)
                                .create();
                        cDialog.show();
                    }
                    break;
                case 5:
                    // City indexes are relative to the province stored in `pMark`, so this only
                    // matches the list shown by the province step.
                    cityId = provinceList.get(pMark).getCityModels().get(whichButton).getCityId();
                    cName = provinceList.get(pMark).getCityModels().get(whichButton).getCityName();
                    agentId = provinceList.get(pMark).getCityModels().get(whichButton).getAgentId();
                    cDialog.dismiss();
                    cDialog = null;
                    // The area field shows the province name directly followed by the city name,
                    // with no separator.
                    whereEt.setText(pName + cName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On failure only the loading indicator stops and the form keeps its current content. On
     * success the fields are filled only when the response's result flag is true.
     */
    public void initCallback() {
        infoCallbcak = new DriverInfoCallback() {
            @Override
            public void onFail(int statusCode, String rawJsonData) {
                stopGlobalLoading();
            }

            @Override
            public void onSuccess(EditDriverInfoRes response) {
                stopGlobalLoading();
                if (response.isResult()) {
                    DriverInfoBean info = response.getData();
                    userNameEt.setText(info.getName());
                    // Gender "0" shows 男 and "1" shows 女; any other value leaves `sexEt`
                    // unchanged.
                    if (info.getGender().equals("0")) {
                        sexEt.setText("男");
                    } else if (info.getGender().equals("1")) {
                        sexEt.setText("女");
                    }
                    // Keeping the server photo URL lets submit pass the avatar check without
                    // choosing a new picture.
                    hUrl = info.getPhoto();
                    cardEt.setText(info.getIdNumber());
                    carEt.setText(info.getLicenseType());
                    numberEt.setText(info.getArchiveNum());
                    whereEt.setText(info.getAddress());
                    goodEt.setText(info.getFamiliarCarType());
                    mEdEmergencyContact.setText(info.getEcName());
                    mEdEmergencyContactPhone.setText(info.getEcMobile());
                    mEtDriverNum.setText(info.getLicenseNum());

                    ImageLoader.getInstance().displayImage(info.getPhoto(), headPicIv, mDisplayImageOptions);

                }
            }
        };
    }

    /**
     * 初始化司机信息
     */
    public void getDriverInfo() {
        // The request goes out only when the callback exists and `DriverInfoManager` holds a
        // driver; otherwise the form stays empty.
        if (infoCallbcak != null) {
            DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
            if (driverInfo != null) {
                LgDrvMyRequest.getDriverInfo(this, infoCallbcak);
            }
        }
    }

    /**
     * 更新司机信息
     */
    public void saveDriverInfo() {
        // The loading indicator is stopped on both failure paths; the success path finishes the
        // activity instead.
        showGlobalLoading();
        // A URL containing "http", or one with a disk-cache entry, is replaced by the cached
        // file's local path. A plain local crop path with no cache entry passes through unchanged.
        if (hUrl.indexOf("http") >= 0 || ImageLoader.getInstance().getDiscCache().get(hUrl) != null) {
            hUrl = ImageLoader.getInstance().getDiscCache().get(hUrl).getPath();
        }

        // Sends 0 when a new photo was chosen through the avatar menu and -1 otherwise.
        int UpdataPhoto;
        if (isUpdataPhoto) {
            UpdataPhoto = 0;
        } else {
            UpdataPhoto = -1;
        }
        LogUtil.log.d("Updata", "Updata:" + UpdataPhoto);
        LgDrvMyRequest.updateDriverInfo(this, goodCarType, hUrl, UpdataPhoto, new UpdateDriverInfoCallback() {
            @Override
            public void onSuccess(CommonRes response) {
                // On success the photo flag is cleared, an empty `EventBus` object is posted
                // through `ManagedEventBus` for its subscribers, and the screen closes.
                if (response.getResult()) {
                    isUpdataPhoto = false;
                    EventBus bean = new EventBus();
                    ManagedEventBus.getInstance().post(bean);

                    showToast("提交成功");
                    finish();
                } else {
                    // A false result keeps the screen open with `isUpdataPhoto` still set, so a
                    // second submit sends the photo flag again.
                    stopGlobalLoading();
                    showToast("修改失败");
                }
            }

            @Override
            public void onFail(int statusCode, String rawJsonData) {
                // The photo stays marked as chosen, so a retry still uploads it.
                stopGlobalLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Cancelled results return here without reaching `super.onActivityResult`.
        if (resultCode == NONE)
            return;

        // A gallery pick supplies its URI in the result intent. The camera branch instead reads
        // the fixed external file that the capture intent was told to write, so both paths must
        // name the same file.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else if (requestCode == PHOTOHRAPH) {
            // 设置文件保存路径这里放在跟目录下
            File picture = new File(Environment.getExternalStorageDirectory() + "/headPic.png");
            beginCrop(Uri.fromFile(picture));
        }

        super.onActivityResult(requestCode, resultCode, result);

    }

    //对照片进行裁剪
    private void beginCrop(Uri source) {
        // Every crop writes to the same cache file, overwriting the previous crop.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "headPic.png"));
        Crop.of(source, destination).asSquare().start(this);
    }

    // 获取裁切后的图片
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            headPicIv.setImageDrawable(null);
            hUrl = Crop.getOutput(result).getPath();
            ImageLoader.getInstance().displayImage("file://" + Crop.getOutput(result).getPath(), headPicIv, mDisplayImageOptions);
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Crop failures show the crop library's error message and leave `hUrl` unchanged.
            Toast.makeText(this, "wrong" + Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A new `PickDialog` is created on every call; the title is set after `show`, and the
     * listener's return value becomes `mType`.
     */
    private void showDialog(String title, int type, String[] list) {
        mDialog = new PickDialog(this, R.style.PickDialog, type, list);
        mDialog.show();
        mDialog.setDialogTitle(title);
        mType = mDialog.setOnItemListener(mItemClickListener);
    }

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // `DIALOG_TYPE_CAR` fills `goodEt`, and `DIALOG_TYPE_GOOD_CAR` only closes the dialog.
            // For the avatar, any position other than 0 or 1 also just closes it.
            switch (mType) {
                case DIALOG_TYPE_CAR:
                    goodEt.setText(PageDataConstantes.carType[position]);
                    mDialog.dismiss();
                    break;
                case DIALOG_TYPE_AVATAR:
                    if (position == 0) {
                        isUpdataPhoto = true;
                        Crop.pickImage(EditUserInfoActivity.this);
                    } else if (position == 1) {
                        isUpdataPhoto = true;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //下面这句指定调用相机拍照后的照片存储的路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headPic.png")));
                        startActivityForResult(intent, PHOTOHRAPH);
                    }
                    mDialog.dismiss();
                    break;
                case DIALOG_TYPE_GOOD_CAR:
                    mDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
