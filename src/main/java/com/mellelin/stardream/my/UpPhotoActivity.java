/*
 * Lets the user pick or shoot photos, then crops and compresses each one, uploads it to object
 * storage, and finally saves all the collected image URLs for the member in one request. The
 * grid's list holds uploaded photos plus a trailing empty placeholder. Tapping a cell records pos
 * and opens a camera/gallery dialog. The cropper calls onCropped, which passes the file to luban
 * for compression, then uploadBitmapToOss uploads it and, on the UI handler, either replaces the
 * placeholder or updates the photo at pos. App.status7 acts as the photo limit: 0 blocks uploads,
 * and it is checked before submit posts the URLs as JSON.
 */
package com.mellelin.stardream.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;
import com.google.gson.Gson;
import com.valvoza.cropview.cropper.CropperHandler;
import com.valvoza.cropview.cropper.CropperManager;
import com.valvoza.cropview.cropper.CropperParams;
import com.mellelin.stardream.App;
import com.mellelin.stardream.R;
import com.mellelin.stardream.my.adapter.UpPhotoAdapter;
import com.mellelin.stardream.response.AlbumBean;
import com.mellelin.stardream.response.BitmapDataBean;
import com.mellelin.stardream.utils.ImageUploadUtil;
import com.pelvotia.anlib.AfinalActivity;
import com.pelvotia.anlib.http.HttpCallback;
import com.pelvotia.anlib.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class UpPhotoActivity extends AfinalActivity implements View.OnClickListener , CropperHandler {
	@Bind(R.id.gv_photo)
	GridView gv_photo;

	private static final int TAKE_PICTURE = 1;// 照相
	private static final int IMG_ONE = 100;
	Bitmap bms = null;

	UpPhotoAdapter adapter;
	List<BitmapDataBean> list;

	/**
	 * Full URL of the latest upload, built from the storage key returned by the upload callback.
	 */
	public String imagPath = "";
	/**
	 * Index of the tapped cell when it already holds an uploaded photo, or -1 for a cell without a
	 * URL. It is read only when the delayed list update runs.
	 */
	int pos = 0;

	@Override
	public void onClick(View v) {
		final Animation animation;
		animation = AnimationUtils.loadAnimation(mContext,
				R.anim.alpha_action);
		v.startAnimation(animation);
		switch (v.getId()) {
			case R.id.ll_close:
				finish();
				break;
		}

	}

	@Override
	public void initView(View view) {
		setBack(this, "相册");
		setRight(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.status7 == 0) {
					ToastUtil.showToast(mContext, "您当前不能上传照片!");
				}else
				if (App.status7 < list.size() - 1) {
					ToastUtil.showToast(mContext, "您当前最多能上传" + App.status7 + "张照片!");
				} else {
					submit();
				}
			}
		}, "上传");
		// The list starts with one empty bean, which is the placeholder shown as the grid's first
		// cell.
		list = new ArrayList<>();
		BitmapDataBean bitmapDataBean = new BitmapDataBean();
		list.add(bitmapDataBean);
		adapter = new UpPhotoAdapter(this.mContext, list);
		gv_photo.setAdapter(adapter);
		gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (App.status7 == 0) {
					ToastUtil.showToast(mContext, "您当前不能上传照片!");
				}else {
					BitmapDataBean bitmapDataBean = (BitmapDataBean) parent.getAdapter().getItem(position);
					// A cell with a URL is a photo to replace; a cell without one marks a new
					// photo with pos -1.
					if (bitmapDataBean != null && bitmapDataBean.getUrl() != null) {
						pos = position;
					} else {
						pos = -1;
					}
					// A new dialog is built on every tap, and the field keeps only the latest one.
					wheelViewDialog = createWheelViewDialog();
					wheelViewDialog.show();
				}
			}
		});
		// Registers this activity as the cropper's handler; the pick methods and handleResult
		// below all work through that registration.
		CropperManager.getInstance().build(this);
	}
	Dialog wheelViewDialog;

	public Dialog createWheelViewDialog() {
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View viewP2 = View.inflate(this, R.layout.showdialogs, null);
		
		TextView image = viewP2.findViewById(R.id.tv_photo);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pickFromGallery();
			}
		});
		
		TextView photos = viewP2.findViewById(R.id.tv_photos);
		TextView video = viewP2.findViewById(R.id.tv_video);
		photos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				pickFromCamera();
			}
		});
		
		dialog.setContentView(viewP2);
		return dialog;

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * Both values stay 0 in this class and are passed unchanged to CropperParams.
	 */
	int aspectX = 0;
	int aspectY = 0;

	@Override
	public CropperParams getCropperParams() {
		//裁切
		return new CropperParams(aspectX, aspectY);
	}

	@Override
	public void onCropped(Uri uri) {
		Log.d("=====onCropped======", "======裁切成功=======" + uri);
		try {
			// The cropped file's path goes straight to compression, and any exception is only
			// logged.
			luban(uri.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCropCancel() {
		Log.d("=====onCropCancel====", "======裁切取消=====");
	}

	@Override
	public void onCropFailed(String message) {
		Log.d("=====onCropFailed===", "=======裁切失败======" + message);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	/**
	 * Shows a dialog that cannot be cancelled, in which the user either continues or abandons a
	 * pending permission request through proceed or cancel.
	 */
	private void showRationaleDialog(String message, final PermissionRequest request) {
		new AlertDialog.Builder(this)
				.setPositiveButton("允许", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(@NonNull DialogInterface dialog, int which) {
						request.proceed();
					}
				})
				.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(@NonNull DialogInterface dialog, int which) {
						request.cancel();
					}
				})
				.setCancelable(false)
				.setMessage(message)
				.show();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * Annotated with the permissions it needs. The dispatcher's pickFromCameraWithCheck calls it
	 * only once those are held or have been granted.
	 */
	@NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void pickFromCamera() {
		CropperManager.getInstance().pickFromCamera();
	}

	@NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
	public void pickFromGallery() {
		CropperManager.getInstance().pickFromGallery();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the cropper so that its pick and crop results reach
		// it.
		CropperManager.getInstance().handleResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the build call in initView.
		CropperManager.getInstance().destroy();
	}

	private void submit() {
		List<AlbumBean> albumBeen = new ArrayList<>();
		// Only entries with a URL become AlbumBeans, so the placeholder is skipped. For example,
		// [A, B, placeholder] yields two beans, while [placeholder] alone ends at the choose-photo
		// toast.
		if (list != null && list.size() > 0) {
			int size = list.size();
			for (int i = 0; i < list.size(); i++) {
				if ( list.get(i) != null && list.get(i).getUrl() != null) {
					AlbumBean albumBean = new AlbumBean();
					albumBean.artistid = App.getMemberId();
					albumBean.image = list.get(i).getUrl();
					albumBeen.add(albumBean);
				}
			}
			if (albumBeen.size() == 0) {
				ToastUtil.showToast(App.mContext, "请选择相片！");
				return;
			}
			upimage(albumBeen);
		} else {
			ToastUtil.showToast(App.mContext, "请选择相片！");
		}
	}

	private void upimage(List<AlbumBean> albumBeen) {
		Map<String, String> map = new HashMap<String, String>();
		// All photos go in one request as a JSON array under personalPhotos, each entry with the
		// member id and the image URL.
		map.put("personalPhotos", new Gson().toJson(albumBeen) );
		httpPost(map, "https://api.example/admin/personalphoto/save", new HttpCallback<Object>() {
			@Override
			public void onSuccess(Object s) {
				ToastUtil.showToast(mContext, "上传相册成功！");
				App.getBusicheck();
				finish();
			}
		});

	}

	private void luban(String path) {
		try {
			// The loading dialog opened here is closed by onError below or by the upload callbacks
			// later.
			showLoadingDialogs();
			// The compressed output is written to the DCIM folder on external storage.
			String imgUrl = Environment.getExternalStorageDirectory() + File.separator
					+ Environment.DIRECTORY_DCIM + File.separator;
			Luban.with(UpPhotoActivity.this).load(path).ignoreBy(100).putGear(4).setTargetDir(imgUrl).setCompressListener(new OnCompressListener() {
				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(File file) {
					// The compressed file is decoded back to a Bitmap, which is both uploaded and
					// kept for the grid cell.
					Bitmap b = decodeUriAsBitmap(file.getPath());

					uploadBitmapToOss(100, b);
				}

				@Override
				public void onError(Throwable e) {
					closeLoadingDialog();
				}
			}).launch();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void uploadBitmapToOss(final int cord, final Bitmap bm) {

		// The upload runs off the UI thread; its callbacks post list changes and toasts back
		// through App's UI handler.
		Executors.newSingleThreadExecutor().execute(new Runnable() {
			@Override
			public void run() {
				Executors.newSingleThreadExecutor().execute(new Runnable() {
					@Override
					public void run() {
						try {
							ImageUploadUtil.doUploadRegisters(bm, new SaveCallback() {
								@Override
								public void onSuccess(String s) {
									try {
										// The storage key returned by the upload is appended to
										// the images base URL.
										imagPath = "https://images.example/" + s;
										// The list change runs on the UI thread after 100 ms and
										// reads pos at that moment.
										App.getUIHandler().postDelayed(new Runnable() {
											@Override
											public void run() {
												if (pos == -1) {
													//新增图片：替换末尾的添加占位项
													list.remove(list.size()-1);
													BitmapDataBean bitmapDataBean = new BitmapDataBean();
													bitmapDataBean.setImgUrl(bm);
													bitmapDataBean.setUrl(imagPath);
													list.add(bitmapDataBean);
													// A placeholder is re-added only while the limit
													// allows. For example, with status7 2 and [A,
													// placeholder]: the placeholder is removed and B is
													// added, giving size 2; since 2 >= 2, a placeholder
													// is added, giving [A, B, placeholder].
													if (App.status7 >= list.size() ) {
														list.add(new BitmapDataBean());
													}
													adapter.notifyDataSetChanged();
												}else {
													// Replacing an existing photo keeps the list length
													// the same; the cell at pos gets the new URL and
													// bitmap.
													list.get(pos).setUrl(imagPath);
													list.get(pos).setImgUrl(bm);
													adapter.notifyDataSetChanged();
												}
											}
										}, 100);
									} catch (Resources.NotFoundException e) {
										e.printStackTrace();
									}
									// Runs here, before the delayed list update.
									closeLoadingDialog();
								}

								@Override
								public void onProgress(String s, int i, int i1) {

								}

								@Override
								public void onFailure(String s, OSSException e) {
									// Logs the failure, then closes the loading dialog and tells the user.
									Log.e("uploadInBackground", "上传失败" + s + "Exception:" + e);
									App.getUIHandler().post(new Runnable() {
										@Override
										public void run() {
											closeLoadingDialog();
											ToastUtil.showToast(mContext, "上传失败");
										}
									});
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});

	}

	/**
	 * Opens the file as a file Uri through the content resolver. It returns null if the file
	 * cannot be opened, and whatever decodeStream returns otherwise.
	 */
	private Bitmap decodeUriAsBitmap(String imgUrl) {
		File file = new File(imgUrl);
		Uri uri = Uri.fromFile(file);
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_up_photo;
	}
}
