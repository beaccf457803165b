/*
 * Handles the server reply after a business card upload. It hides the loading indicator, logs the
 * card fields, and lets the "status" value of the JSON reply choose one of three toasts. The
 * BucardRunner closes only on "ok". The content and file given at construction are used here only
 * in the log line.
 */
package com.cyretia.zhaoshang.avtivity;

import android.util.Log;
import android.widget.Toast;

import com.cyretia.zhaoshang.util.MyApp;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCardCallback extends StringCallback
{
    final BucardRunner runner;
    final String content;
    final File file;

    public void onResponse(Object obj)
    {
        parseUploadResult((String)obj);
    }

    public void onError(Call call, Exception ex)
    {
        // The loader is hidden on this error path as well as on success, and the screen stays open
        // so the upload can be retried.
        runner.hideLoading();
        Toast.makeText(runner, "\u8BF7\u68C0\u67E5\u7F51\u7EDC\uFF01\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_SHORT).show();
    }

    public void parseUploadResult(String json)
    {
        runner.hideLoading();
        Log.e("ssssssssss", (new StringBuilder("\u4E0A\u4F20\u7684\u6570\u636E==")).append(json).toString());
        Log.e("1234.....", json);
        Log.e("1234.....", (new StringBuilder("http://www.server.example/ipaa/uh.php?g=Uh&m=Card&a=add_card&name=")).append(MyApp.instance.preferences.getString("phone", "")).toString());
        Log.e("1234.....", (new StringBuilder(String.valueOf(runner.name))).append("**").append(runner.position).append("**").append(runner.mobile).append("**").append(runner.company).append("**").append(runner.address).append("**").append(runner.telephone).append("**").append(runner.fax).append("**").append(runner.email).append("**").append(runner.website).append("**").append(runner.postcode).append("**").append(content).append("**").append(file).toString());
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns an empty string when "status" is missing, so such a reply matches
            // no branch and shows no toast.
            String result = jsonObject.optString("status");
            Log.e("1234.....", result);
            if(result.equals("ok"))
            {
                Toast.makeText(runner, "\u4FDD\u5B58\u6210\u529F", Toast.LENGTH_SHORT).show();
                runner.finish();
            } else
            if(result.equals("no"))
            {
                Toast.makeText(runner, "\u4FDD\u5B58\u5931\u8D25", Toast.LENGTH_SHORT).show();
            } else
            if(result.equals("nothing"))
            {
                Toast.makeText(runner, "\u6CA1\u6709\u6DFB\u52A0\u4EFB\u4F55\u503C", Toast.LENGTH_SHORT).show();
            }
        }
        catch(JSONException e)
        {
            // A reply that is not valid JSON only prints the stack trace: no toast appears and the
            // screen stays open.
            e.printStackTrace();
        }
    }

    UploadCardCallback(BucardRunner bucardRunner, String str, File file1)
    {
        super();
        runner = bucardRunner;
        content = str;
        file = file1;
    }
}
