/*
 * Builds the user's profile page from values kept in the app's shared preferences. initData first
 * checks the storage write permission; without it, access is requested and handlePermissionResult
 * later runs the same login check and profile load. With it, an empty phone or password opens the
 * login screen, otherwise the avatar, name, position, address and home address are filled in.
 * loadAvatar uses a decodable local image whose name matches the server path and otherwise
 * downloads through fetchImage. onActivityResult reacts to result codes 9 and 8, and row clicks
 * open the related screens.
 */
package com.cyretia.zhaoshang.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.AddressActivity;
import com.cyretia.zhaoshang.avtivity.BaseActivity;
import com.cyretia.zhaoshang.avtivity.BusinessPartyMyActivity;
import com.cyretia.zhaoshang.avtivity.LoginActivity;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.avtivity.MyPublishActivity;
import com.cyretia.zhaoshang.avtivity.MyRequestBusinessActivity;
import com.cyretia.zhaoshang.avtivity.MyShareActivity;
import com.cyretia.zhaoshang.avtivity.PersonActivity;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyFragment extends BaseFragment implements OnClickListener {

	@ViewInject(R.id.rl_sign_in)
	private RelativeLayout signInLayout;
	@ViewInject(R.id.rl_true)
	private RelativeLayout personLayout;
	@ViewInject(R.id.ll_my_publish)
	private LinearLayout publishLayout;
	@ViewInject(R.id.ll_my_request)
	private LinearLayout requestLayout;
	@ViewInject(R.id.ll_my_share)
	private LinearLayout shareLayout;
	@ViewInject(R.id.ll_my_activity)
	private LinearLayout activityLayout;
	@ViewInject(R.id.my_home)
	private LinearLayout homeLayout;
	String path;
	@ViewInject(R.id.tv_my_name)
	private TextView nameText;	//名字
	@ViewInject(R.id.tv_my_type)
	private TextView typeText;	//职位
	@ViewInject(R.id.tv_my_location)
	public TextView locationText;//详细地址
	@ViewInject(R.id.tv_my_home)
	private TextView homeAddressText;	//我的故乡
	/**
	 * Shared by every navigation below; each branch overwrites it before starting a screen.
	 */
	Intent intent;
	@ViewInject(R.id.iv_myphoto)
	ImageView photoImage;//头像
	@Override
	public View createView() {
		View view = View.inflate(activity, R.layout.fragment_my, null);
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void initData() {
		super.initData();
		// The profile is loaded here only when write access is already granted. Otherwise the
		// request sent below uses code 1, which is the only code handlePermissionResult acts on.
		if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED)){
			if((ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS))){
				Log.i("asker","\u5f00\u59cb******path:explanation");
			}else{//申请权限
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE} ,1);
			}

		}else{
			//判断sharedpreference里面是否有手机号和密码有就加载登陆信息
			if("".equals(MyApp.instance.preferences.getString("phone", ""))||"".equals(MyApp.instance.preferences.getString("password", ""))){
				Log.i("1111111111111111", MyApp.instance.preferences.getString("phone", "")+"***");
				//未登陆跳转
				intent = new Intent(activity, LoginActivity.class);
				// The host activity is finished right after the login screen starts, so with no
				// phone or password nothing of the profile is loaded on this path.
				startActivityForResult(intent, 1);
				activity.finish();
			}else{
				((BaseActivity) activity).showLoading();
				// nativepath is passed as the local path and imagepath as the server path. The
				// paths in loadAvatar that finish locally hide the loading view. The fetch paths
				// hand it to AvatarBitmapCallback and do not hide it themselves.
				loadAvatar(MyApp.instance.preferences.getString("nativepath",""), MyApp.instance.preferences.getString("imagepath",""));
				//获取名字职位详细地址
				nameText.setText("".equals(MyApp.instance.preferences.getString("nickname", ""))?"未设置昵称" : MyApp.instance.preferences.getString("nickname", ""));
				typeText.setText("".equals(MyApp.instance.preferences.getString("position", ""))?"未设置职位" : MyApp.instance.preferences.getString("position", ""));
				locationText.setText("".equals(MyApp.instance.preferences.getString("address", ""))?"未设置详细地址" : MyApp.instance.preferences.getString("address", ""));
				String myhome=MyApp.instance.preferences.getString("homeaddress", "");
				// Unlike the other fields, an empty home address gets no placeholder here, so the
				// text view keeps whatever it already shows.
				if (!"".equals(myhome)&&myhome!=null){
					homeAddressText.setText(myhome);
				}
			}
		}

		//绑定点击事件
		bindClicks();
	}
	/**
	 * localPath is the avatar's path on the phone and must contain "/img/"; serverPath, its path on
	 * the server, must contain "/big/".
	 * Example: localPath "/sdcard/img/123clip_temp.jpg" gives "123". That is contained in "123.jpg" from
	 * serverPath "/up/big/123.jpg", so the local file is decoded and rotated by the degree read from it.
	 * If decoding fails or the names differ, the image is fetched from the server.
	 */
	private void loadAvatar(String localPath, String serverPath) {
		Log.i("asker","s1:"+localPath);
		Log.i("asker","s2"+serverPath);
		if (!localPath.equals("") && !"".equals(serverPath)) {
			// A path missing either marker makes split return one element, and index 1 then throws
			// ArrayIndexOutOfBoundsException. The check is a contains test, so any server file
			// name holding the local prefix counts as a match.
			if(serverPath.split("/big/")[1].contains(localPath.split("/img/")[1].split("clip_temp")[0])){
				// The degree is read before decoding so that the bitmap is rotated only when it is
				// non-zero, which skips building a second bitmap for upright images.
				int rotate = BitmapUtil.readDegree(localPath);
				Bitmap bitmap =BitmapUtil.decode(localPath);
				if (bitmap!=null){
					Log.i("asker","bitmap"+localPath);
					if (rotate==0){
						photoImage.setImageBitmap(bitmap);
					}else{
						bitmap =BitmapUtil.rotate(rotate,bitmap);
						photoImage.setImageBitmap(bitmap);
					}
					((BaseActivity)activity).hideLoading();
				}else{
					// A matching name whose local file cannot be decoded falls back to the server
					// copy.
					fetchImage(serverPath);
				}
			}else{
				// Reached when the server file name does not contain the local prefix; the server
				// image is fetched after the save call either way.
				BitmapUtil.save(localPath,activity);//保存或替换头像
				fetchImage(serverPath);
			}
		}else{

			// No server path: shows the default logo and ends loading.
			if((serverPath==null)|("".equals(serverPath))){
				Toast.makeText(activity,"未上传头像！",Toast.LENGTH_SHORT).show();
				Drawable drawable= getResources().getDrawable(R.drawable.logo_xian);
				photoImage.setBackground(drawable);
				((BaseActivity)activity).hideLoading();
			}else{
				// Only the local path was empty here, so the avatar comes straight from the
				// server.
				Log.i("asker","s2:******"+serverPath);
				fetchImage(serverPath);
			}
		}


	}
	/**
	 * The response goes to AvatarBitmapCallback together with this fragment and the server path,
	 * so any handling of the downloaded image happens in that callback.
	 */
	private void fetchImage(final String serverPath) {
		// serverPath is appended directly to the host, so it must begin with "/". Connect timeout is 7 s;
		// read and write timeouts are 10 s.
		OkHttpUtils.get().url("http://www.server.example"+serverPath)
				.build()
				.connTimeOut(7000)
				.readTimeOut(10000)
				.writeTimeOut(10000)
				.execute(new AvatarBitmapCallback(this,serverPath));
	}
	/**
	 * 给各个布局绑定点击事件
	 */
	private void bindClicks() {
		// Called at the end of initData on every branch, so the rows are clickable even while
		// permission or login is still unresolved.
		signInLayout.setOnClickListener(this);
		personLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		requestLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		activityLayout.setOnClickListener(this);
		homeLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Request codes 2 and 7 are sent here, but onActivityResult branches only on resultCode,
		// so any screen returning 9 or 8 triggers the same handling.
		switch (v.getId()) {
		case R.id.rl_true:
			//设置跳转个人设置页面
			startActivityForResult(new Intent(activity, PersonActivity.class), 2);
			break;
		case R.id.my_home:
			//跳转地址设置页面
			intent=new Intent(activity, AddressActivity.class);
			intent.putExtra("type","address");
			startActivityForResult(intent, 7);
			break;
		case R.id.ll_my_publish:
			intent=new Intent(activity, MyPublishActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_my_request:
			intent=new Intent(activity, MyRequestBusinessActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_my_activity:
			 intent=new Intent(activity, BusinessPartyMyActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_my_share:
			 intent=new Intent(activity, MyShareActivity.class);
			startActivity(intent);
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("resultCode", requestCode+"****"+resultCode);
		// Result 9 must come with a non-null Intent carrying the homeaddress extra. The text is
		// shown here and also passed to the host MainActivity through setCity.
		if (resultCode==9){
			Log.i("resultCode", "s****"+data.getStringExtra("homeaddress"));
			String aadress=data.getStringExtra("homeaddress");
			homeAddressText.setText(aadress);
			((MainActivity)activity).setCity(new CachePathProvider(this,aadress));
		}else if (resultCode==8) {
			Log.i("resultCode", "***" + resultCode);
			// The same login check as initData, run again after a child screen returns 8, in case
			// the stored phone or password was cleared there.
			if ("".equals(MyApp.instance.preferences.getString("phone", "")) || "".equals(MyApp.instance.preferences.getString("password", ""))) {
				intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				activity.finish();
			} else {
				((BaseActivity) activity).showLoading();
				// Only a stored local avatar is redrawn here. An empty nativepath or a failed
				// decode leaves the current image as it is, and no server fetch is made.
				if(!"".equals(MyApp.instance.preferences.getString("nativepath",""))){
					Log.i("resultCode", "***"+MyApp.instance.preferences.getString("nativepath",""));
					int rotate = BitmapUtil.readDegree(MyApp.instance.preferences.getString("nativepath",""));
					Bitmap bitmap =BitmapUtil.decode(MyApp.instance.preferences.getString("nativepath",""));
					if (bitmap != null) {
						if (rotate == 0) {
							photoImage.setImageBitmap(bitmap);
						} else {
							bitmap = BitmapUtil.rotate(rotate, bitmap);
							photoImage.setImageBitmap(bitmap);
						}
					}
				}
				nameText.setText("".equals(MyApp.instance.preferences.getString("nickname", ""))?"未设置昵称" : MyApp.instance.preferences.getString("nickname", ""));
				typeText.setText("".equals(MyApp.instance.preferences.getString("position", ""))?"未设置职位" : MyApp.instance.preferences.getString("position", ""));
				locationText.setText("".equals(MyApp.instance.preferences.getString("address", ""))?"未设置详细地址" : MyApp.instance.preferences.getString("address", ""));
				// Here an empty home address does get a placeholder, unlike the initial load.
				homeAddressText.setText("".equals(MyApp.instance.preferences.getString("homeaddress", ""))?"未设置我的故乡" : MyApp.instance.preferences.getString("homeaddress", ""));
				((BaseActivity) activity).hideLoading();
			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// The superclass call comes first, then only the request code and grant results are used,
		// because handlePermissionResult needs nothing else.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		handlePermissionResult(requestCode,grantResults);

	}

	private void handlePermissionResult(int requestCode, int[] grantResults) {
		if (requestCode == 1) {
			// Only the first result is checked, which is READ_EXTERNAL_STORAGE given the order of
			// the array requested in initData. With no results, for example an interrupted
			// request, the denied branch runs.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意
				if ("".equals(MyApp.instance.preferences.getString("phone", "")) || "".equals(MyApp.instance.preferences.getString("password", ""))) {
					//未登陆跳转
					intent = new Intent(activity, LoginActivity.class);
					// Unlike initData, the host activity is not finished here, so this fragment
					// stays open beneath the login screen.
					startActivityForResult(intent, 1);
				} else {
					((BaseActivity) activity).showLoading();
					loadAvatar(MyApp.instance.preferences.getString("nativepath", ""), MyApp.instance.preferences.getString("imagepath", ""));
					//获取名字职位详细地址
					nameText.setText("".equals(MyApp.instance.preferences.getString("nickname", "")) ? "未设置昵称" : MyApp.instance.preferences.getString("nickname", ""));
					typeText.setText("".equals(MyApp.instance.preferences.getString("position", "")) ? "未设置职位" : MyApp.instance.preferences.getString("position", ""));
					locationText.setText("".equals(MyApp.instance.preferences.getString("address", "")) ? "未设置详细地址" : MyApp.instance.preferences.getString("address", ""));
					String myhome = MyApp.instance.preferences.getString("homeaddress", "");
					if (!"".equals(myhome) && myhome != null) {
						homeAddressText.setText(myhome);
					}
				}
			}else {
				// When access is refused, only the default logo is shown; no profile text is
				// loaded and the loading view was never shown.
				Drawable drawable = getResources().getDrawable(R.drawable.logo_xian);
				photoImage.setBackground(drawable);

			}
		}

	}

}
