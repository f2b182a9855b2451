/*
 * Shows the welcome screen, asks for phone-state permission, and checks for a hot update of the
 * script bundle before opening MainActivity. The hotUpgrade request answers by reflection into
 * refreshHotUpgrade or showErrorMessage. A newer or missing bundle is downloaded and unpacked on a
 * worker thread, which reports progress and completion to handler. Every route ends in nextPage,
 * which starts MainActivity two seconds later and finishes this activity.
 */
package com.zalbetro.app.ball.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbetro.app.ball.BuildConfig;
import com.zalbetro.app.ball.MainActivity;
import com.zalbetro.app.ball.R;
import com.zalbetro.app.ball.base.constant.Constants;
import com.zalbetro.app.ball.base.tools.FileUtils;
import com.zalbetro.app.ball.base.tools.ProxyUtils;
import com.zalbetro.app.ball.base.tools.SystemUtils;
import com.zalbetro.app.ball.base.tools.ToastUtils;
import com.zalbetro.app.ball.service.entity.UpdateBean;
import com.zalbetro.app.ball.ui.base.BaseActivity;

import java.io.File;

/**
 * 首次加载界面
 */
public class SplashActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

	public static final int REQUEST_READ_PHONE_STATE = 0x00000100;
	public static final Integer DOWNLOADING = 1;
	public static final Integer DONE = 2;

	// 延迟2秒
	private static long DELAY_MILLIS = 2000;
	private LinearLayout mUpdate;
	private TextView mTv;
	private ImageView mImageView;

	/**
	 * Created on the main thread, so the worker thread posts here both progress, which updates
	 * mTv, and DONE, which leaves the screen.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DOWNLOADING) {
				mTv.setText("正在更新内容:" + msg.obj.toString() + "%");
			} else if (msg.what == DONE) {
				nextPage();
			}
		}

	};

	/**
	 * Used only to end the process one second after a permission denial, once the toast has shown.
	 */
	private Handler exitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			System.exit(0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.onCreateView(R.layout.activity_splash);
	}

	@Override
	protected void findWidgets() {
		mUpdate = (LinearLayout) findViewById(R.id.ll_update);
		mTv = (TextView) findViewById(R.id.tv_update);

		mImageView = (ImageView) findViewById(R.id.iv_original);
		//设置不同的包名显示不同的图片，根据需求增加else if
		if (BuildConfig.APPLICATION_ID.equals("com.zalbetro.app.ball")) {
			mImageView.setImageResource(R.drawable.bg_welcome);
		} else {
			mImageView.setImageResource(R.drawable.bg_welcome2);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 权限申请
		int hasReadPhoneStatePermission = ContextCompat.checkSelfPermission(SplashActivity.this,
				Manifest.permission.READ_PHONE_STATE);
		// 判断权限申请结果
		if (hasReadPhoneStatePermission != PackageManager.PERMISSION_GRANTED) {
			// The permission is asked for again on every resume while it is missing. The answer
			// comes back in onRequestPermissionsResult.
			ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_READ_PHONE_STATE);
		}
	}

	/**
	 * 发起请求后的权限申请回调方法
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_READ_PHONE_STATE:
				// 读取手机状态权限被拒绝
				if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
					// An empty result, as when the request is cancelled, is treated like a denial.
					ToastUtils.custom("应用没有获取到读取手机状态的权限，请在设置里修改权限");
					//1秒之后退出
					exitHandler.sendEmptyMessageDelayed(0, 1000);
				}
				// 权限通过
				else {
					Log.d("Tag", "PERMISSION_GRANTED");
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void asyncRetrive() {
		// The answer arrives through HttpResponseHandler, which calls either refreshHotUpgrade
		// with an UpdateBean or showErrorMessage on this activity.
		ProxyUtils.getHttpProxy().hotUpgrade(this, Constants.APP_TYPE, SystemUtils.getAppVersionCode(this));
	}

	@Override
	protected void showErrorMessage(Integer errorCode, String errorMessage) {
		System.out.println(errorCode);
		// A failed check never blocks startup; the app moves on to MainActivity without updating.
		nextPage();
	}

	protected void refreshHotUpgrade(UpdateBean bean) {
		File file = new File(Constants.BUNDLE_VERSION_FILE_PATH);
		// Without the version file, the local bundle is treated as absent and always downloaded.
		// Otherwise the versions are compared as integers: a server version of 5 against a local 3
		// downloads, while 3 against 3 skips the update.
		if (file.exists()) {
			String nativePatchVersion = SystemUtils.getPatchVersion();
			if (Integer.parseInt(bean.getHotVerName()) > Integer.parseInt(nativePatchVersion)) {
				excuteHotUpdate(bean.getUrl(), subFileName(bean.getUrl()));
			} else {
				nextPage();
			}
		} else {
			excuteHotUpdate(bean.getUrl(), subFileName(bean.getUrl()));
		}
	}

	private void nextPage() {

		//延时2秒
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(SplashActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, DELAY_MILLIS);
	}

	/**
	 * Order matters here. The old bundle folder is emptied before the download, and the zip is
	 * then unpacked and deleted inside that folder.
	 */
	private void excuteHotUpdate(final String zipUrl, final String zipName) {
		mUpdate.setVisibility(View.VISIBLE);

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					FileUtils.delAllFile(Constants.BUNDLE_FOLDER_PATH);
					FileUtils.downloadFile(zipUrl, zipName, Constants.BUNDLE_FOLDER_PATH, handler);
					FileUtils.decompression(Constants.BUNDLE_FOLDER_PATH + zipName);
					FileUtils.deleteFile(Constants.BUNDLE_FOLDER_PATH + zipName);
					handler.obtainMessage(DONE).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// A failure at any step still sends DONE, so startup goes on even with a
					// partly removed or partly unpacked bundle.
					handler.obtainMessage(DONE).sendToTarget();
				}
			}
		});
		thread.start();
	}

	private String subFileName(String url) {
		// The result keeps the leading slash, so x/y/bundle.zip gives /bundle.zip, which is
		// appended directly to BUNDLE_FOLDER_PATH. A URL with no slash makes substring throw.
		return url.substring(url.lastIndexOf("/"));
	}
}
