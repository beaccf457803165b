/*
 * Takes the path returned by the image picker and decodes it into the circle setting screen's
 * shared bitmap field. If decoding succeeds, it shows the loading indicator and starts the upload
 * of that path. If decoding gives null, it closes the screen.
 */
package com.cyretia.zhaoshang.avtivity;

import com.cyretia.zhaoshang.util.BitmapUtil;
import com.cyretia.zhaoshang.util.ImagePicker;

class ActivityCircleSettingUploadListener implements ImagePicker.PathCallback {
    final ActivityCircleSetting setting;

    ActivityCircleSettingUploadListener(ActivityCircleSetting activityCircleSetting) {
        this.setting = activityCircleSetting;
    }

    @Override
    public void onPathResult(String path) {
        setting.bitmap = BitmapUtil.loadBitmap(path);
        if (setting.bitmap != null) {
            setting.showLoading();
            setting.uploadPicture(path);
        } else {
            setting.finish();
        }
    }
}
