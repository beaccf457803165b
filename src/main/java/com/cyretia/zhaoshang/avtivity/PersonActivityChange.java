/*
 * Edits one free-text profile field, chosen by the "type" extra that PersonActivity sends.
 * initView2 sets the title, the input hint and an empty-input message for that type, and builds a
 * ProfileUpdater from this activity and its launching intent. The submit button and back icon are
 * wired to PasswordSubmitClickListener and CloseClickListener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.ProfileUpdater;

import org.xutils.view.annotation.ViewInject;

public class PersonActivityChange extends BaseActivity {

    @ViewInject(R.id.change_type)
    private TextView change_type;
    @ViewInject(R.id.et_change_message)
    EditText messageEdit;
    @ViewInject(R.id.bt_change)
    private Button btChange;
    @ViewInject(R.id.iv_person_back)
    private ImageView ivBack;
    /**
     * Type key from the launching intent; PersonActivity sends one of the six cases below.
     */
    String changeType;
    /**
     * Message text chosen per type in initView2.
     */
    String emptyMessage;
    ProfileUpdater changeHelper;
    private boolean isChanging = false;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_change;
    }

    @Override
    protected void initListener() {
        btChange.setOnClickListener(new PasswordSubmitClickListener(this));
        ivBack.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void initView2() {
        // 根据不同的标志显示不同的内容
        Intent getIntent = getIntent();
        changeType = getIntent.getStringExtra("type");
        changeHelper = new ProfileUpdater(this, getIntent);
        // A switch on a null String throws, so the "type" extra must be present. An unknown type
        // keeps the layout's title and hint, and emptyMessage stays null.
        switch (changeType) {
            case "app_nickname":
                change_type.setText("修改昵称");
                messageEdit.setHint("昵称");
                emptyMessage = "昵称不能为空！";
                break;
            case "uname":
                change_type.setText("修改姓名");
                messageEdit.setHint("姓名");
                emptyMessage = "姓名不能为空！";
                break;
            case "phone":
                change_type.setText("修改办公电话");
                messageEdit.setHint("电话");
                emptyMessage = "电话不能为空！";
                break;
            case "company":
                change_type.setText("修改单位名称");
                messageEdit.setHint("单位名称");
                emptyMessage = "单位名称不能为空！";
                break;
            case "department":
                change_type.setText("修改部门名称");
                messageEdit.setHint("部门名称");
                emptyMessage = "部门名称不能为空！";
                break;
            case "address":
                change_type.setText("详细地址");
                messageEdit.setHint("地址");
                emptyMessage = "地址名称不能为空！";
                break;
        }
    }


}
