/*
 * Builds a full-width popup offering gallery, camera and cancel buttons. The two picking buttons
 * call back into a PickListener supplied by the caller and then close the popup. The constructor
 * inflates pop_select_pic, sizes and styles the window, attaches a PopupTouchListener that closes
 * it on taps above the panel, and finally wires the buttons in initViews.
 */
package com.cyretia.zhaoshang.clipimage;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.ImagePicker;

/**
 * 图片选择弹框 从相册选择，使用照相机，取消
 */
public class SelectPicPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Package-visible so that PopupTouchListener can find the panel inside it.
     */
    View contentView;

    private Button galleryButton;
    private Button takePicButton;
    private Button cancelButton;

    private ImagePicker dialog;

    public interface PickListener {
        void takeClick();

        void galleryClick();
    }

    private PickListener listener;

    /**
     * listener must be non-null before the camera or gallery button is pressed, since onClick
     * calls it without a check.
     */
    public SelectPicPopup(Activity activity, PickListener listener) {
        super();
        this.listener = listener;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_select_pic, null);
        // 获取屏幕的高宽
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(screenWidth);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable together with outside-touchable lets touches outside the window close it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwin_anim_style);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // In ARGB, 0x33131313 is a dark grey at alpha 0x33 (about 20%), drawn behind the content.
        ColorDrawable dw = new ColorDrawable(0x33131313);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框上方则销毁弹出框
        contentView.setOnTouchListener(new PopupTouchListener(this));
        // Runs only after contentView is inflated and set, because it looks up the buttons inside
        // it.
        initViews(activity);

    }

    public void initViews(Activity activity) {
        dialog = new ImagePicker(activity, "");
        galleryButton = (Button) contentView.findViewById(R.id.pop_gallery);
        takePicButton = (Button) contentView.findViewById(R.id.pop_take_pic);
        cancelButton = (Button) contentView.findViewById(R.id.pop_cancle);
        cancelButton.setOnClickListener(this);
        takePicButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so the caller's action starts while the popup is still
        // showing.
        switch (v.getId()) {
            case R.id.pop_cancle:
                this.dismiss();
                break;
            case R.id.pop_take_pic:
                listener.takeClick();
                this.dismiss();
                break;
            case R.id.pop_gallery:
                listener.galleryClick();
                this.dismiss();
                break;

            default:
                break;
        }
    }


}
