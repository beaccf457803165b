/*
 * Sends friend requests and verification messages to the app server. initView2 takes username and
 * message from the launching intent, and the submit button is handed to AddFriendSubmitListener
 * with this activity. sendFriendRequest and sendPoke each post one form field named "note" and
 * read the integer "ret" from the JSON reply. Each shows a success toast only when that value is
 * 0.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.AddFriendStatus;
import com.cyretia.zhaoshang.bean.JoinCircle;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class AddFriend extends BaseActivity {


    String username;
    /**
     * Sent as the note form field by sendFriendRequest, so it must be set before that call.
     */
    String note;
    String message;
    @ViewInject(R.id.et_add_name)
    EditText nameEdit;
    AddFriendStatus addFriendStatus;
    JoinCircle joinCircle;
    @ViewInject(R.id.iv_friend_add)
    private ImageView addButton;
    @ViewInject(R.id.tv_add_request)
    private TextView requestButton;


    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addfriend_submit;
    }

    @Override
    protected void initListener() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestButton.setOnClickListener(new AddFriendSubmitListener(this));
    }

    @Override
    protected void initView2() {
        Intent intent = getIntent();
        username = intent.getStringExtra("username");
        message = intent.getStringExtra("message");
    }


    /**
     * 点击加好友，发送好友申请
     *
     * @param toName      向谁申请好友
     */
    final void sendFriendRequest(String from,  String toName) {
        // The logged URL is built the same way as the request below, with the sender as name and
        // the target as feeduid.
        Log.i("FriendInfo", "http://www.appserver.example/ipaa/uh.php?g=Uh&m=Friend&a=addFriend&" +
                "name=" + from + "&feeduid=" + toName);
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/uh.php?g=Uh&m=Friend&a=addFriend&name=" + from + "&feeduid=" + toName).
                addParams("note", note).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                // Stays -1 when the reply is not JSON or lacks an integer "ret", which takes the
                // failure branch just like a nonzero code.
                int ret = -1;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ret = jsonObject.getInt("ret");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (0 == ret) {
                    Toast.makeText(context, "好友发布成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 点击发送消息,发送验证消息
     * @param tousername  向谁发送
     * @param neirong     验证信息
     */
    final void sendPoke(final String tousername, String neirong) {
        // The sender is the phone stored in prefs ("" when absent) and jname is the target user.
        // The verification text goes in the note field.
        OkHttpUtils.post().
                url("http://www.appserver.example/ipaa/uh.php?g=Uh&m=Message&a=poke&name=" + prefs.getString("phone", "") + "&jname=" + tousername).
                addParams("note", neirong).
                build().
                connTimeOut(7000).
                readTimeOut(10000).
                writeTimeOut(10000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s) {
                int ret = -1;
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    ret = jsonObject.getInt("ret");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Any value other than 0, including -1 from a parse failure, shows the failure
                // toast.
                if (0 == ret) {
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
