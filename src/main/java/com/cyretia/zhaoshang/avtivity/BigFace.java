/*
 * Shows one picture in a zoomable view. A non-empty "face" extra other than "xian" is loaded
 * synchronously as an image URL. "xian" shows the bundled logo. Otherwise a local file path saved
 * in shared preferences is decoded and rotated by its recorded orientation, with the logo as the
 * fallback when no path is stored. Tapping the view is handled by BigFaceBackClickListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.clipimage.ClipZoomImageView;
import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.MyApp;

import org.xutils.view.annotation.ViewInject;

/**
 * 大头照页面
 */
public class BigFace extends BaseActivity {

	@ViewInject(R.id.clip)
	private ClipZoomImageView clipImageView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bigface;
	}

	@Override
	protected void beforeInit() {

	}

	@Override
	protected void initView2() {
		ImageLoader loader = ImageLoader.getInstance();
		String url = getIntent().getStringExtra("face");
		if (!"".equals(url) && !"xian".equals(url)) {
			// loadImageSync blocks the calling thread until the bitmap is fetched and decoded.
			clipImageView.setImageBitmap(loader.loadImageSync(url));
		} else if("xian".equals(url)){
			clipImageView.setBackground(this.getResources().getDrawable(
					R.drawable.logo_xian));
		}else {
			if(!"".equals(MyApp.instance.preferences.getString("nativepath",""))){
				String nativepath = MyApp.instance.preferences.getString(
						"nativepath", "");
				
				// Rebuilds the path only when both stored paths contain their marker: the part of
				// nativepath after "/img/" plus the part of imagepath after "/big/", e.g.
				// "a/img/x/" and "b/big/y.jpg" give "x/y.jpg".
				if (nativepath.split("/img/").length > 1
						&& MyApp.instance.preferences.getString("imagepath",
								"").split("/big/").length > 1) {
					nativepath = MyApp.instance.preferences.getString(
							"nativepath", "").split("/img/")[1]
							+ MyApp.instance.preferences.getString("imagepath",
									"").split("/big/")[1];
					MyApp.instance.preferences.edit().putString("nativepath",
							nativepath);
				}
				// Degree and bitmap are both read from the "nativepath" preference; a zero degree
				// shows the bitmap as decoded, any other value rotates it first.
				int degree = BitmapUtil.readDegree(MyApp.instance.preferences.getString("nativepath", ""));
    			Bitmap bm = BitmapUtil.decodeFile(MyApp.instance.preferences.getString(
						"nativepath", ""));
    			// A null result from decodeFile leaves the view empty, without the logo.
    			if (bm != null) {
					if (degree == 0) {
						clipImageView.setImageBitmap(bm);
					} else {
						clipImageView.setImageBitmap(BitmapUtil.rotate(degree,
								bm));
					}
				}	
			}else{
				clipImageView.setBackground(this.getResources().getDrawable(
						R.drawable.logo_xian));
			}
			
		}

	}

	@Override
	protected void initListener() {

		clipImageView.setOnClickListener(new BigFaceBackClickListener(this));

	}

}
