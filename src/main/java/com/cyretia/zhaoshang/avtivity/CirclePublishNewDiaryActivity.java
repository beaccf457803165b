/*
 * Lets the user pick a privacy setting on the new-diary screen. Tapping the privacy row builds a
 * popup anchored below diaryLayout, or dismisses it if it is showing. Choosing one of its three
 * options copies that option's text into privacyDetailView and closes the popup. Option views are
 * created with each popup, so their fields are only set after initmPopupWindowView has run.
 */
package com.cyretia.zhaoshang.avtivity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

public class CirclePublishNewDiaryActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.iv_circle_diary_back)
    private ImageView backButton;
    @ViewInject(R.id.rl_yssz)
    private RelativeLayout privacyLayout;
    /**
     * Null until the privacy row is first tapped; a new popup is built each time it is opened.
     */
    PopupWindow popupWindow;
    @ViewInject(R.id.tv_yssz_detail)
    private TextView privacyDetailView;
    @ViewInject(R.id.rl_circle_diary)
    private RelativeLayout diaryLayout;
    /**
     * Views from the popup layout; the activity is their click listener, so onClick handles their
     * ids as well.
     */
    private TextView positionOneView;
    private TextView positionTwoView;
    private TextView positionFourView;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_new_diary;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
    }

    @Override
    protected void initView2() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_circle_diary_back:
                this.finish();
                break;
            case R.id.rl_yssz:
                // Acts as a toggle: a showing popup is dismissed, otherwise a fresh one is built
                // and shown.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    if (popupWindow !=null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }else {
                        initmPopupWindowView(diaryLayout);
                    }
                }
                break;
            // Reached only from inside an open popup, because these ids exist only in its layout;
            // the chosen option's text becomes the displayed privacy setting.
            case R.id.position_one:
                privacyDetailView.setText(positionOneView.getText().toString());
                dismissPopupWindow(popupWindow);
                break;
            case R.id.position_two:

                privacyDetailView.setText(positionTwoView.getText().toString());
                dismissPopupWindow(popupWindow);

                break;
            case R.id.position_four:
                privacyDetailView.setText(positionFourView.getText().toString());
                dismissPopupWindow(popupWindow);
                break;
        }
    }
    private void initmPopupWindowView(View view) {

        // 获取自定义布局文件popup_yssz.xml的视图
        View customView = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.popup_yssz, null);
        // 创建PopupWindow实例,宽度和高度都是LayoutParams.MATCH_PARENT
        popupWindow = new PopupWindow(customView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);

        // Looked up in this popup's own layout and stored in fields so onClick can read the chosen
        // option's text.
        positionOneView =(TextView) customView.findViewById(R.id.position_one);
        positionTwoView =(TextView) customView.findViewById(R.id.position_two);
        positionFourView =(TextView) customView.findViewById(R.id.position_four);
        positionOneView.setOnClickListener(this);
        positionTwoView.setOnClickListener(this);
        positionFourView.setOnClickListener(this);

        // The touch interceptor, which is handed this activity, receives touches on the popup
        // before its content does.
        popupWindow.setTouchInterceptor(new DismissOnTouchListener(this));
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x0b131313);
        // The popup is given a background drawable and made focusable; PopupWindow depends on a
        // background to dismiss on outside touches and the back key on older API levels.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // Anchored below the view passed in, which onClick gives as diaryLayout.
        popupWindow.showAsDropDown(view);
    }

    /**
     * The null and isShowing guard makes this harmless when no popup has been built yet or it is
     * already closed.
     */
    final void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
