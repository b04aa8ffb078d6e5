/*
 * Screen where a driver fills in personal and vehicle details and sends them for registration.
 * Tapping the sex, car, preferred-car or location fields opens a pick dialog, and
 * mItemClickListener writes the choice back; location chains from a province list to that
 * province's cities. The avatar path comes from a gallery pick or a camera shot passed through a
 * square crop. afterTextChanged enables the next button once the checked fields are non-empty, and
 * onClick copies the fields into member strings. saveUserinfo then sends them with the callback
 * from initCallback, which opens the approval screen on success.
 */
package com.cyrevik.lj.driver.view.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.RegisterUserInfoCallback;
import com.cyrevik.lj.driver.constants.DataConstants;
import com.cyrevik.lj.driver.constants.PageDataConstantes;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.pojo.register.ProvinceInfo;
import com.cyrevik.lj.driver.request.register.LgDrvRegisterRequest;
import com.cyrevik.lj.driver.widget.dialog.PickDialog;
import com.lg.common.libary.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 填写个人资料activity
 */
public class RegisterUserInfoActivity extends LJBaseActivity implements TextWatcher {

    @InjectView(R.id.reg_phone_next_tv)
    public TextView nextBt;
    @InjectView(R.id.reg_userinfo_username_et)
    public EditText userNameEt;
    @InjectView(R.id.reg_userinfo_sex_tv)
    public EditText sexEt;
    @InjectView(R.id.reg_userinfo_card_et)
    public EditText cardEt;
    @InjectView(R.id.reg_userinfo_car_type_et)
    public EditText carEt;
    @InjectView(R.id.reg_userinfo_number_et)
    public EditText numberEt;
    @InjectView(R.id.reg_userinfo_license_et)
    public EditText licenseEt;
    @InjectView(R.id.reg_userinfo_good_car_type_et)
    public EditText goodEt;
    @InjectView(R.id.reg_userinfo_where_et)
    public EditText whereEt;
    @InjectView(R.id.reg_userinfo_friend_phone_et)
    public EditText friendPhoneEt;
    @InjectView(R.id.reg_userinfo_friend_et)
    public EditText friendNameEt;

    /**
     * Picks the branch RadioOnClick takes; it starts at 0, which matches no branch, and the city
     * dialog opened from branch 4 sets it to 5 so the next choice is read as a city.
     */
    private int dialogMark = 0;

    private Bitmap photo;

    private AlertDialog carDialog;
    private AlertDialog goodCarDialog;
    private AlertDialog pDialog;
    private AlertDialog cDialog;
    private AlertDialog sexDialog;
    private AlertDialog picPathDialog;
    RadioOnClick radioClick = new RadioOnClick();

    private String[] pStrings;
    private String[] cStrings;
    /**
     * Replaced in initViews by the list passed in the intent; its order is the order shown in the
     * province dialog, so an index picked there indexes this list directly.
     */
    List<ProvinceInfo> provinceList = new ArrayList<ProvinceInfo>();
    private String pName;
    private String cName;
    /**
     * Index of the chosen province, kept so the later city pick reads cities from that same
     * province.
     */
    private int pMark;

    private String prvinceId, cityId;
    private String driverName = "";
    private String agentId = "";
    private String sex = "";
    private String sexT = "";
    private String idNumber = "";
    private String goodCarType = "";
    private String fName = "";
    private String fPhone = "";
    private String car = "";
    /**
     * Avatar path sent at registration: set to the saved icon file in initViews, then replaced by
     * the crop output after a successful crop.
     */
    private String hUrl = "";
    private String license = "";
    private String achiveNum = "";
    private DisplayImageOptions mDisplayImageOptions = null;
    public PickDialog mDialog;
    /**
     * Value returned by setOnItemListener when a pick dialog opens; the shared item listener
     * switches on it to decide which field a tap fills.
     */
    public int mType;
    public final int DIALOG_TYPE_SEX = 1001;
    public final int DIALOG_TYPE_LOCATION_PROVINCE = 1002;
    public final int DIALOG_TYPE_LOCATION_CITY = 1003;
    public final int DIALOG_TYPE_AVATAR = 1004;
    public final int DIALOG_TYPE_CAR = 1005;
    public final int DIALOG_TYPE_GOOD_CAR = 1006;
    private RegisterUserInfoCallback regCallbcak;

    @Override
    protected int getContainerView() {
        return R.layout.lg_lj_activity_register_userinfo;
    }

    @Override
    public String getHeaderTitle() {
        return getResources().getString(R.string.title_register_info);
    }

    @Override
    protected void initViews() {
        // The location dialogs show whatever the starting screen put under PCA_LIST.
        provinceList = (List<ProvinceInfo>) getIntent().getSerializableExtra(DataConstants.PCA_LIST);
        // The four picker fields get click listeners, not text watchers, and only the six typed
        // fields get watchers, so only edits to those six re-run the check in afterTextChanged.
        sexEt.setOnClickListener(this);
        carEt.setOnClickListener(this);
        whereEt.setOnClickListener(this);
        goodEt.setOnClickListener(this);
        userNameEt.addTextChangedListener(this);
        cardEt.addTextChangedListener(this);
        numberEt.addTextChangedListener(this);
        friendNameEt.addTextChangedListener(this);
        friendPhoneEt.addTextChangedListener(this);
        licenseEt.addTextChangedListener(this);
        // Must run before any save, because saveUserinfo does nothing while the callback is null.
        initCallback();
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
        // Writes the app icon to external storage and makes its path the default avatar path, so
        // hUrl is non-empty even if no photo is cropped, provided storage is mounted.
        saveImageToGallery(this, getResBitmap());
    }

    /**
     * Resolves the drawable named icon by name within this package and decodes it at full size.
     */
    public Bitmap getResBitmap() {
        ApplicationInfo appInfo = getApplicationInfo();
        int resID = getResources().getIdentifier("icon", "drawable", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(), resID);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each call creates a new PickDialog and overwrites mDialog and mType, so the item listener
     * always acts on the most recently opened dialog; the title is set after show.
     */
    private void showDialog(String title, int type, String[] list) {
        mDialog = new PickDialog(this, R.style.PickDialog, type, list);
        mDialog.show();
        mDialog.setDialogTitle(title);
        mType = mDialog.setOnItemListener(mItemClickListener);
    }

    /**
     * A tap at index i fills the field matching mType with entry i of the array the dialog was
     * built from; for example, index 1 in the car dialog writes carTypeMin[1] into carEt.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int i, long id) {
            switch (mType) {
                case DIALOG_TYPE_SEX:
                    sexEt.setText(PageDataConstantes.sex[i]);
                    mDialog.dismiss();
                    break;
                case DIALOG_TYPE_CAR:
                    carEt.setText(PageDataConstantes.carTypeMin[i]);
                    mDialog.dismiss();
                    break;
                case DIALOG_TYPE_GOOD_CAR:
                    goodEt.setText(PageDataConstantes.carType[i]);
                    mDialog.dismiss();
                    break;
                // Province choice fills no field yet. It records the province and builds its city
                // names (a province with three cities gives cStrings of length 3), then replaces
                // this dialog with the city dialog, which resets mType to the city type.
                case DIALOG_TYPE_LOCATION_PROVINCE:
                    prvinceId = provinceList.get(i).getProvinceId();
                    pName = provinceList.get(i).getProvinceName();
                    pMark = i;
                    cStrings = new String[provinceList.get(pMark).getCityModels().size()];
                    for (int j = 0; j < provinceList.get(pMark).getCityModels().size(); j++) {
                        cStrings[j] = provinceList.get(pMark).getCityModels().get(j).getCityName();
                    }
                    mDialog.dismiss();
                    showDialog("选择城市", DIALOG_TYPE_LOCATION_CITY, cStrings);
                    break;
                case DIALOG_TYPE_LOCATION_CITY:
                    // pMark ties this index to the province picked before. The cityId and agentId
                    // of this city are what registration sends, while whereEt shows the province
                    // and city names joined with no separator.
                    cityId = provinceList.get(pMark).getCityModels().get(i).getCityId();
                    cName = provinceList.get(pMark).getCityModels().get(i).getCityName();
                    agentId = provinceList.get(pMark).getCityModels().get(i).getAgentId();
                    whereEt.setText(pName + cName);
                    mDialog.dismiss();
                    break;
                // Index 0 opens the gallery through the crop library, and index 1 starts the
                // camera writing headPic.png at the external storage root; both results return
                // through onActivityResult.
                case DIALOG_TYPE_AVATAR:
                    if (i == 0) {
                        Crop.pickImage(RegisterUserInfoActivity.this);
                    } else if (i == 1) {
                        Intent intentT = new Intent("android.media.action.IMAGE_CAPTURE");
                        intentT.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headPic.png")));
                        startActivityForResult(intentT, PHOTOHRAPH);
                    }
                    mDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reg_phone_next_tv:
                // All fields are read again at submit time, so any edit made after a pick is what
                // gets sent.
                driverName = userNameEt.getText().toString();
                sex = sexEt.getText().toString();
                idNumber = cardEt.getText().toString();
                car = carEt.getText().toString();
                fName = friendNameEt.getText().toString();
                fPhone = friendPhoneEt.getText().toString();
                license = licenseEt.getText().toString();
                achiveNum = numberEt.getText().toString();
                goodCarType = goodEt.getText().toString();
                // Any sex text other than exactly 男, including empty text, is sent as 1.
                if (sex.equals("男")) {
                    sexT = "0";
                } else {
                    sexT = "1";
                }
                // A FileNotFoundException from saving is only printed to the log, and no message
                // is shown to the user.
                try {
                    saveUserinfo();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.reg_userinfo_sex_tv:
                showDialog("选择性别", DIALOG_TYPE_SEX, PageDataConstantes.sex);
                break;
            case R.id.reg_userinfo_car_type_et:
                showDialog("选择", DIALOG_TYPE_CAR, PageDataConstantes.carTypeMin);
                break;
            case R.id.reg_userinfo_good_car_type_et:
                showDialog("选择", DIALOG_TYPE_GOOD_CAR, PageDataConstantes.carType);
                break;
            case R.id.reg_userinfo_where_et:
                // Province names are rebuilt from provinceList on every open, which keeps dialog
                // indices aligned with the list.
                pStrings = new String[provinceList.size()];
                for (int i = 0; i < provinceList.size(); i++) {
                    pStrings[i] = provinceList.get(i).getProvinceName();
                }
                showDialog("选择省份", DIALOG_TYPE_LOCATION_PROVINCE, pStrings);
                break;
            case R.id.reg_userInfo_headpic_iv:
                showDialog("选择", DIALOG_TYPE_AVATAR, PageDataConstantes.picPaht);
                break;
            default:
                break;
        }
    }

    public static final String IMAGE_UNSPECIFIED = "image/*";
    public static final int NONE = 0;
    /**
     * Request code for the camera intent; onActivityResult matches it to crop the saved shot.
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // NONE is 0, the same value as RESULT_CANCELED, so a cancelled pick, shot or crop returns
        // here without reaching the superclass.
        if (resultCode == NONE)
            return;
        // A gallery pick or camera shot starts a crop, and the crop result lands in handleCrop.
        // The camera branch reads the file it asked the camera to write rather than the returned
        // intent.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else if (requestCode == PHOTOHRAPH) {
            File picture = new File(Environment.getExternalStorageDirectory() + "/headPic.png");
            beginCrop(Uri.fromFile(picture));
        }

        super.onActivityResult(requestCode, resultCode, result);
    }

    // ---------------拍摄照片及相册选择照片开始-----------------

    private void beginCrop(Uri source) {
        // 文件地址
        Uri destination = Uri.fromFile(new File(getCacheDir(), "headPic.png"));
        // Output goes to headPic.png in the app cache directory, cropped to a square, and comes
        // back with Crop.REQUEST_CROP.
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * Only a successful crop changes hUrl; on error the library's message is shown and the earlier
     * path stays.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            hUrl = Crop.getOutput(result).getPath();
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Single-choice listener for AlertDialog lists that dispatches on dialogMark. Each branch
     * fills a field, dismisses its dialog and nulls it, so a null check can build a fresh one
     * later.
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
                case 2:
                    if (whichButton == 0) {
                        Crop.pickImage(RegisterUserInfoActivity.this);
                    } else if (whichButton == 1) {
                        Intent intentT = new Intent("android.media.action.IMAGE_CAPTURE");
                        intentT.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "headPic.png")));
                        startActivityForResult(intentT, PHOTOHRAPH);
                    }
                    picPathDialog.dismiss();
                    picPathDialog = null;
                    break;
                case 3:
                    carEt.setText(PageDataConstantes.carType[whichButton]);
                    carDialog.dismiss();
                    carDialog = null;
                    break;
                case 4:
                    prvinceId = provinceList.get(whichButton).getProvinceId();
                    pName = provinceList.get(whichButton).getProvinceName();
                    pMark = whichButton;
                    pDialog.dismiss();
                    pDialog = null;
                    cStrings = new String[provinceList.get(pMark).getCityModels().size()];
                    for (int j = 0; j < provinceList.get(pMark).getCityModels().size(); j++) {
                        cStrings[j] = provinceList.get(pMark).getCityModels().get(j).getCityName();
                    }
                    // The city dialog is built only while cDialog is null, and dialogMark is set
                    // to 5 first so the next tap in it goes to the city branch.
                    if (cDialog == null) {
                        dialogMark = 5;
                        cDialog = new AlertDialog.Builder(RegisterUserInfoActivity.this)
                                .setTitle("选择城市")
                                .setSingleChoiceItems(cStrings, 0, radioClick)
                                .create();
                        cDialog.setCanceledOnTouchOutside(false);
                        cDialog.show();
                    }
                    break;
                case 5:
                    cityId = provinceList.get(pMark).getCityModels().get(whichButton).getCityId();
                    cName = provinceList.get(pMark).getCityModels().get(whichButton).getCityName();
                    agentId = provinceList.get(pMark).getCityModels().get(whichButton).getAgentId();
                    cDialog.dismiss();
                    cDialog = null;
                    whereEt.setText(pName + cName);
                    break;
                case 10:
                    goodEt.setText(PageDataConstantes.carType[whichButton]);
                    goodCarDialog.dismiss();
                    goodCarDialog = null;
                    break;
                default:
                    break;
            }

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

        // Nine fields are checked and license is not among them, so an empty license still enables
        // the button.
        boolean userNameSign = userNameEt.getText().toString().length() > 0;
        boolean cardSign = cardEt.getText().toString().length() > 0;
        boolean numberSign = numberEt.getText().toString().length() > 0;
        boolean friendNameSign = friendNameEt.getText().toString().length() > 0;
        boolean friendPhoneSign = friendPhoneEt.getText().toString().length() > 0;
        boolean sexSign = sexEt.getText().toString().length() > 0;
        boolean carSign = carEt.getText().toString().length() > 0;
        boolean whereSign = whereEt.getText().toString().length() > 0;
        boolean goodCarTypeSign = goodEt.getText().toString().length() > 0;

        // The click listener is attached only on this path, so the button does nothing until every
        // checked field is filled. For example, typing the last missing name turns it green and
        // clickable.
        if (userNameSign && cardSign && numberSign && friendPhoneSign && friendNameSign && sexSign && carSign && whereSign && goodCarTypeSign) {
            nextBt.setBackgroundResource(R.drawable.btn_green_blue);
            nextBt.setOnClickListener(this);
        } else {
            // This path greys the button and clears clickability; a listener attached earlier
            // stays set.
            nextBt.setClickable(false);
            nextBt.setBackgroundResource(R.drawable.btn_next_gray);
        }
    }

    public void initCallback() {
        // onFail shows the raw response body. onSuccess still checks getResult: true opens the
        // approval screen and closes this one, and false shows the server message and keeps the
        // user here.
        regCallbcak = new RegisterUserInfoCallback() {
            @Override
            public void onFail(int statusCode, String rawJsonData) {
                stopGlobalLoading();
                Log.d("Register", "register fail :" + rawJsonData);
                showToast(rawJsonData);
            }

            @Override
            public void onSuccess(CommonRes response) {
                stopGlobalLoading();

                if (response.getResult()){
                    Intent intent = new Intent();
                    intent.setClass(RegisterUserInfoActivity.this, RegisterApproveInfoActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    showToast(response.getMessage());
                }

            }

            @Override
            public void onFinish(){
                // Loading is stopped here as well as in onSuccess and onFail.
                super.onFinish();
                stopGlobalLoading();
            }
        };
    }


    /**
     * 上传司机信息
     *
     * @throws java.io.FileNotFoundException
     */
    public void saveUserinfo() throws FileNotFoundException {
        // Sends the values copied in onClick; cityId and agentId are set only by a city pick, and
        // prvinceId is not sent.
        if (regCallbcak != null) {
            showGlobalLoading();
            LgDrvRegisterRequest.regUserInfo(this,agentId, cityId, driverName, sexT, idNumber, goodCarType, fName, fPhone, car, hUrl, license, achiveNum, regCallbcak);
        }
    }

    /**
     * 保存图片到本地
     * @param context
     * @param bmp
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            // Runs only when external storage is mounted; otherwise hUrl keeps its previous value.
            File appDir = new File(Environment.getExternalStorageDirectory(),
                    "qrcode");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = "qrcode.png";
            File file = new File(appDir, fileName);
            // An existing file is left untouched.
            if (!file.exists()) {
                //也存在sdcard当中
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 does not change the output;
                    // try-with-resources closes the stream after the flush.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Set after the write attempt and outside the exists check, so this path is used
            // whether the file was just written, already existed, or failed to write.
            hUrl = file.getAbsolutePath();
        }
    }
}
