/*
 * Receives the profile JSON for one person, parses it into the FriendInfo activity's friendDetail,
 * and fills that screen. It first decides which action buttons appear and which listeners they
 * get, then sets nickname, sex icon, address, hometown, industry, job and photo. The button
 * listeners it creates keep a reference to this callback so they can reach both the phone and the
 * activity. A profile field that is null leaves its view unchanged.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.Frienddetial;
import com.cyretia.zhaoshang.util.JsonUtil;
import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class FriendInfoDetailCallback extends StringCallback
{
    final FriendInfo friendInfo;
    /**
     * Phone of the person shown; it is compared with the phone stored in prefs and used by the add
     * and delete actions.
     */
    final String phone;

    FriendInfoDetailCallback(FriendInfo friendInfo, String phone)
    {
        this.friendInfo = friendInfo;
        this.phone = phone;
    }

    @Override
    public void onResponse(String response)
    {
        showFriendInfo(response);
    }

    @Override
    public void onError(Call call, Exception e)
    {
        Toast.makeText(friendInfo, "请检查网络！稍后重试！", Toast.LENGTH_SHORT).show();
    }

    public void showFriendInfo(String response)
    {
        Log.i("FriendInfo", response);
        if (response != null)
        {
            friendInfo.friendDetail = JsonUtil.fromJson(response, Frienddetial.class);
            // isfrd is compared as the text "true", not as a boolean; any other value, such as
            // "false", takes the add-request branch.
            if (friendInfo.friendDetail.getList().getIsfrd().equals("true"))
            {
                // Hello and delete appear only when this phone differs from the value saved under
                // "phone" in prefs (empty if missing), so a matching phone shows neither button.
                if (!phone.equals(friendInfo.prefs.getString("phone", "")))
                {
                    friendInfo.helloButton.setVisibility(View.VISIBLE);
                    friendInfo.helloButton.setOnClickListener(new FriendInfoAddClickListener(this));
                    friendInfo.addButton.setVisibility(View.VISIBLE);
                    // addButton is reused. Here it is relabelled for delete and given the delete
                    // listener; in the non-friend branch it keeps its existing label and gets the
                    // request listener.
                    friendInfo.addButton.setText("删除好友");
                    friendInfo.addButton.setOnClickListener(new FriendInfoDeleteClickListener(this));
                }
            }
            else
            {
                friendInfo.addButton.setVisibility(View.VISIBLE);
                friendInfo.addButton.setOnClickListener(new FriendInfoRequestClickListener(this));
            }
            if (friendInfo.friendDetail.getList().getApp_nickname() != null)
            {
                friendInfo.nameView.setText(friendInfo.friendDetail.getList().getApp_nickname());
            }
            // A null sex hides the icon; a value other than the two matched ones leaves the icon's
            // visibility and background as they were.
            if (friendInfo.friendDetail.getList().getSex() == null)
            {
                friendInfo.typeView.setVisibility(View.GONE);
            }
            else if (friendInfo.friendDetail.getList().getSex().equals("男"))
            {
                friendInfo.typeView.setVisibility(View.VISIBLE);
                friendInfo.typeView.setBackground(friendInfo.getResources().getDrawable(R.drawable.man_true));
            }
            else if (friendInfo.friendDetail.getList().getSex().equals("女"))
            {
                friendInfo.typeView.setVisibility(View.VISIBLE);
                friendInfo.typeView.setBackground(friendInfo.getResources().getDrawable(R.drawable.women_true));
            }
            if (friendInfo.friendDetail.getList().getAddress() != null)
            {
                friendInfo.locationView.setText(friendInfo.friendDetail.getList().getAddress());
            }
            // Hometown is shown only when all three region parts are non-null, joined with single
            // spaces, for example "A B C".
            if (friendInfo.friendDetail.getList().getApp_province() != null && friendInfo.friendDetail.getList().getApp_city() != null && friendInfo.friendDetail.getList().getApp_prefectural() != null)
            {
                friendInfo.homeView.setText(friendInfo.friendDetail.getList().getApp_province() + " " + friendInfo.friendDetail.getList().getApp_city() + " " + friendInfo.friendDetail.getList().getApp_prefectural());
            }
            if (friendInfo.friendDetail.getList().getIndustry() != null)
            {
                friendInfo.industryView.setText(friendInfo.friendDetail.getList().getIndustry());
            }
            if (friendInfo.friendDetail.getList().getPosition() != null)
            {
                friendInfo.jobView.setText(friendInfo.friendDetail.getList().getPosition());
            }
            // An empty face shows the bundled logo_xian drawable. Otherwise the face path is
            // appended to the server base address and loaded with the app's shared display
            // options.
            if ("".equals(friendInfo.friendDetail.getList().getFace()) && friendInfo.friendDetail.getList().getFace() != null)
            {
                friendInfo.myPhotoView.setBackground(friendInfo.getResources().getDrawable(R.drawable.logo_xian));
            }
            else
            {
                friendInfo.imageLoader.displayImage("http://www.merchant-portal.example" + friendInfo.friendDetail.getList().getFace(), friendInfo.myPhotoView, MyApp.instance.displayOptions);
            }
        }
    }
}
