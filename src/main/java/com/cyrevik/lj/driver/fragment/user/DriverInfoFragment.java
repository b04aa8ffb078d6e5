/*
 * Shows the driver's stored profile, lets the driver replace the head photo and choose a familiar
 * car type, and submits both. initViews fills the fields from DriverInfoManager and sets
 * mImgHeadUrl. Tapping the photo or the car type opens a PickDialog, and its item handler
 * dispatches on mType. A new photo goes from the gallery or camera to onActivityResult, then
 * beginCrop, then handleCrop, which points mImgHeadUrl at the cropped file and raises
 * isUpdataPhoto. Submit needs a non-empty mImgHeadUrl and car type; requestSaveDriverInfo then
 * sends both with the photo flag and closes the activity on success.
 */
package com.cyrevik.lj.driver.fragment.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.callback.UpdateDriverInfoCallback;
import com.cyrevik.lj.driver.constants.PageDataConstantes;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.EventBus;
import com.cyrevik.lj.driver.pojo.register.CommonRes;
import com.cyrevik.lj.driver.request.my.LgDrvMyRequest;
import com.cyrevik.lj.driver.widget.dialog.PickDialog;
import com.lg.common.libary.event.ManagedEventBus;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.soundcloud.android.crop.Crop;

import java.io.File;

public class DriverInfoFragment extends LJBaseFragment implements View.OnClickListener {

	public EditText mEtCartype;
	public PickDialog mDialog;
	public int mType;
	public EditText mEtEContactPhone, mEtEContactName, mEtDriverIDCard,
			mEtDrivingLicense, mEtDrivingLicenseFile, mEtDrivingLicenseNum,
			mEtDriverSex, mEtDriverName, mEtDriverLocation;
	public ImageView mImgDriverHead;
	private DisplayImageOptions mDisplayImageOptions = null;
	private String mImgHeadUrl = null;
	public static final int NONE = 0;
	public static final int PHOTOHRAPH = 1;
	/**
	 * The item handler compares mType against these three dialog types; DIALOG_TYPE_GOOD_CAR only
	 * dismisses the dialog.
	 */
	public final int DIALOG_TYPE_AVATAR = 1004;
	public final int DIALOG_TYPE_CAR = 1005;
	public final int DIALOG_TYPE_GOOD_CAR = 1006;
	/**
	 * Set when a picked or taken photo has been cropped, and cleared after a successful submit.
	 * It becomes the photo flag sent to the server: 0 for a new photo, -1 for unchanged.
	 */
	private boolean isUpdataPhoto = false;

	@Override
	protected int getContainerView() {
		return R.layout.fragment_driverinfo;
	}

	@Override
	protected void initViews(View view) {
		initUI(view);
		// Memory and disk caching are off, so each crop is loaded from its file again. Every crop
		// is written to the same file name, and a cache keyed by that name could return an older
		// picture. The rounded displayer uses a corner radius of 180.
		mDisplayImageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_data_touxiang_normal)
				.showImageForEmptyUri(R.drawable.ic_data_touxiang_normal)
				.showImageOnFail(R.drawable.ic_data_touxiang_normal)
				.cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		DriverInfo info = DriverInfoManager.getInstance().getDriverInfo();
		if (info == null) {
			setDriverInfo(info);
		} else {
			// When info is stored, a refresh is requested and the manager is read again; the
			// fields show whatever it holds at that moment.
			DriverInfoManager.getInstance().refreshDriverDetailInfo(
					getApplicationContext());
			DriverInfo infos = DriverInfoManager.getInstance().getDriverInfo();
			setDriverInfo(infos);
		}
		// Registers this fragment as the toolbar's right-button listener, so submit arrives in
		// onClick.
		getToolBar().setRightBtn(-1, "提交", this);
	}

	private void initUI(View view) {
		mImgDriverHead = (ImageView) view.findViewById(R.id.imgDriverHead);
		mEtDriverName = (EditText) view.findViewById(R.id.etDriverName);
		mEtDriverSex = (EditText) view.findViewById(R.id.etDriverSex);
		mEtDriverIDCard = (EditText) view.findViewById(R.id.etDriverIDCard);
		mEtDrivingLicense = (EditText) view.findViewById(R.id.etDrivingLicense);
		mEtDrivingLicenseNum = (EditText) view
				.findViewById(R.id.etDrivingLicenseNum);
		mEtDrivingLicenseFile = (EditText) view
				.findViewById(R.id.etDrivingLicenseFile);
		mEtDriverLocation = (EditText) view.findViewById(R.id.etDriverLocation);
		mEtEContactName = (EditText) view.findViewById(R.id.etEContactName);
		mEtEContactPhone = (EditText) view.findViewById(R.id.etEContactPhone);
		mEtCartype = (EditText) view.findViewById(R.id.etCarType);

		// Only the photo and the car type react to taps; setDriverInfo fills the other fields.
		mImgDriverHead.setOnClickListener(this);
		mEtCartype.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgDriverHead:
			showPickDialog("选择", DIALOG_TYPE_AVATAR,
					PageDataConstantes.picPaht);
			break;
		case R.id.etCarType:
			showPickDialog("选择", DIALOG_TYPE_CAR,
					PageDataConstantes.carType);
			break;
		// Submit checks in order. An empty photo URL (no stored photo and no crop yet) asks for a
		// new photo, and an empty car type asks for one to be picked. Only when both are set is
		// the request sent.
		case R.id.tvToolBarRight:
			if (mImgHeadUrl == null || mImgHeadUrl.equals("")) {
				showToast("请修改头像");
			} else if (mEtCartype.getText().toString() == null
					|| mEtCartype.getText().toString().equals("")) {
				showToast("请选择熟悉的驾驶车型");
			} else {
				requestSaveDriverInfo(mEtCartype.getText().toString());
			}
			break;
		}
	}

	private void showPickDialog(String title, int type, String[] list) {
		mDialog = new PickDialog(getActivity(), R.style.PickDialog, type, list);
		mDialog.show();
		mDialog.setDialogTitle(title);
		// mType holds what setOnItemListener returns, and the item handler switches on it to know
		// which list was shown.
		mType = mDialog.setOnItemListener(mItemClickListener);
	}

	private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			switch (mType) {
			case DIALOG_TYPE_AVATAR:
				// Position 0 picks from the gallery and is answered with Crop.REQUEST_PICK.
				// Position 1 asks the camera to write headPic.png to external storage and is
				// answered with PHOTOHRAPH. The dialog closes for any position.
				if (position == 0) {
					Crop.pickImage(getActivity(),
							DriverInfoFragment.this);
				} else if (position == 1) {
					Intent intentT = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					intentT.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
							new File(Environment.getExternalStorageDirectory(),
									"headPic.png")));
					startActivityForResult(intentT, PHOTOHRAPH);
				}
				mDialog.dismiss();
				break;
			case DIALOG_TYPE_CAR:
				// The position indexes the same carType array the dialog was built from.
				mEtCartype.setText(PageDataConstantes.carType[position]);
				mDialog.dismiss();
				break;
			case DIALOG_TYPE_GOOD_CAR:
				mDialog.dismiss();
				break;
			}
		}
	};

	private void requestSaveDriverInfo(String carType) {// 保存
		// A URL containing "http", or one that the image loader's disc cache has a file for, is
		// swapped for the cached file's path when that file exists. Example: a stored photo URL
		// with a cached copy becomes that local path. With no cached copy the URL goes out
		// unchanged, and so does a cropped path with no cache entry.
		if (mImgHeadUrl.indexOf("http") >= 0 || ImageLoader.getInstance().getDiscCache().get(mImgHeadUrl) != null) {
			// Use the locally cached copy of the photo when one exists
			File cachedFile = ImageLoader.getInstance().getDiscCache().get(mImgHeadUrl);
			if (cachedFile != null) {
				mImgHeadUrl = cachedFile.getPath();
			}
		}
		int UpdataPhoto;
		if (isUpdataPhoto) {
			UpdataPhoto = 0;
		} else {
			UpdataPhoto = -1;
		}
		showGlobalLoading();
		Log.d("test",mImgHeadUrl.toString());

			LgDrvMyRequest.updateDriverInfo(getActivity(), carType, mImgHeadUrl,
					UpdataPhoto, new UpdateDriverInfoCallback() {

				@Override
				public void onSuccess(CommonRes response) {
					// A true result clears the photo flag, posts an EventBus bean on
					// ManagedEventBus and closes the hosting activity. A false result leaves the
					// screen and the flag as they are.
					if (response.getResult()) {
						isUpdataPhoto = false;
						EventBus bean = new EventBus();
						ManagedEventBus.getInstance().post(bean);
						showToast("提交成功");
						getActivity().finish();
					} else {
						showToast("提交失败");
					}
				}

				@Override
				public void onFail(int statusCode, String rawJsonData) {
					// Loading is stopped here and again in onFinish; a second stop must be
					// harmless. The photo stays marked as new, so a retry still uploads it.
					stopGlobalLoading();
					showToast(rawJsonData);
				}

				@Override
				public void onFinish() {
					stopGlobalLoading();
				}
			});
	}

	/**
	 * Gender 0 shows 男 and 1 shows 女; any other value leaves the field as it was. The photo URL
	 * also becomes mImgHeadUrl, which submit requires to be non-empty. With no driver info stored
	 * the fields stay empty.
	 */
	private void setDriverInfo(DriverInfo driverInfo) {
		if (driverInfo == null) {
			return;
		}
		mEtDriverName.setText(driverInfo.getName());
		if (driverInfo.getGender() == 0) {
			mEtDriverSex.setText("男");
		} else if (driverInfo.getGender() == 1) {
			mEtDriverSex.setText("女");
		}
		mEtDriverIDCard.setText(driverInfo.getIdNumber());
		mEtDrivingLicense.setText(driverInfo.getLicenseType());
		mEtDrivingLicenseNum.setText(driverInfo.getLicenseNum());
		mEtDrivingLicenseFile.setText(driverInfo.getArchiveNum());
		mEtDriverLocation.setText(driverInfo.getAddress());
		mEtEContactName.setText(driverInfo.getEcName());
		mEtEContactPhone.setText(driverInfo.getEcMobile());
		mEtCartype.setText(driverInfo.getFamiliarCarType());
		ImageLoader.getInstance().displayImage(driverInfo.getPhoto(),
				mImgDriverHead, mDisplayImageOptions);
		mImgHeadUrl = driverInfo.getPhoto();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		// NONE is 0, the value of Activity.RESULT_CANCELED, so a cancelled pick, capture or crop
		// ends here with nothing changed.
		if (resultCode == NONE) {
			return;
		}
		if (requestCode == Crop.REQUEST_PICK
				&& (resultCode == getActivity().RESULT_OK)) {
			beginCrop(result.getData());

		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);
		} else if (requestCode == PHOTOHRAPH) {
			// The camera has written to the file named in the capture intent; it is read from that
			// same path and cropped.
			File picture = new File(Environment.getExternalStorageDirectory()
					+ "/headPic.png");
			beginCrop(Uri.fromFile(picture));
		}
		super.onActivityResult(requestCode, resultCode, result);
	}

	private void beginCrop(Uri source) {
		// Every crop writes to headPic.png in the app cache dir, so each new crop replaces the
		// last one; asSquare keeps the result square.
		Uri destination = Uri.fromFile(new File(getActivity().getCacheDir(),
				"headPic.png"));
		Crop.of(source, destination).asSquare().start(getActivity(), this);
	}

	private void handleCrop(int resultCode, Intent result) {
		if (resultCode == getActivity().RESULT_OK) {
			mImgDriverHead.setImageDrawable(null);
			mImgHeadUrl = Crop.getOutput(result).getPath();
			isUpdataPhoto = true;
			Log.d("test", mImgHeadUrl.toString());
			ImageLoader.getInstance().displayImage(
					"file://" + Crop.getOutput(result).getPath(),
					mImgDriverHead, mDisplayImageOptions);
		} else if (resultCode == Crop.RESULT_ERROR) {
			// Crop errors show the library's message; any other result code is ignored.
			showToast("error:" + Crop.getError(result).getMessage());
		}

	}
	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_register_info);
	}
}
