/*
 * Search entry screen for finding people. A text watcher keeps keyword equal to the trimmed input
 * and echoes it on four option labels. Tapping any of the four rows opens AddFriendListActivity
 * with a fixed search type ("type_switch", "type_nickname", "type_company" or "type_city") and the
 * current keyword as "param". The clear button empties the field, which goes through the same
 * watcher and resets keyword.
 */
package com.cyretia.zhaoshang.avtivity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.util.KeyboardUtils;

import org.xutils.view.annotation.ViewInject;

public class AddFriendActivity extends BaseActivity {



    @ViewInject(R.id.et_add_search)
    EditText searchEdit;
    /**
     * Reused by every option click; each click replaces it with a new intent.
     */
    Intent intent;
    /**
     * Starts empty, so tapping an option before typing sends "" as the search parameter.
     */
    String keyword="";
    @ViewInject(R.id.ll_circle_searchall)
    private LinearLayout searchAllLayout;
    @ViewInject(R.id.ll_circle_searchperson)
    private LinearLayout searchPersonLayout;
    @ViewInject(R.id.ll_circle_searchworkmate)
    private LinearLayout searchWorkmateLayout;
    @ViewInject(R.id.ll_circle_searchcity)
    private LinearLayout searchCityLayout;
    @ViewInject(R.id.tv_circle_searchall)
    TextView searchAllText;
    @ViewInject(R.id.tv_circle_searchperson)
    TextView searchPersonText;
    @ViewInject(R.id.tv_circle_searchworkmate)
    TextView searchWorkmateText;
    @ViewInject(R.id.tv_circle_searchcity)
    TextView searchCityText;
    @ViewInject(R.id.ll_circle_search)
    LinearLayout searchLayout;
    @ViewInject(R.id.iv_add_clean)
    private ImageView cleanButton;
    @ViewInject(R.id.iv_addfriend_back)
    private ImageView backButton;


    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addfriend;   //添加我的朋友
    }

    @Override
    protected void initListener() {
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires onTextChanged, which resets keyword and restores the bare
                // labels.
                searchEdit.setText("");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendActivity.this.finish();
            }
        });
        searchAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four option listeners differ only in the type extra they send.
                intent = new Intent(AddFriendActivity.this, AddFriendListActivity.class);
                intent.putExtra("type", "type_switch");
                intent.putExtra("param", keyword);
                startActivity(intent);
            }
        });
        searchPersonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(AddFriendActivity.this, AddFriendListActivity.class);
                intent.putExtra("type", "type_nickname");
                intent.putExtra("param", keyword);
                startActivity(intent);
            }
        });
        searchWorkmateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(AddFriendActivity.this, AddFriendListActivity.class);
                intent.putExtra("type", "type_company");
                intent.putExtra("param", keyword);
                startActivity(intent);
            }
        });
        searchCityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(AddFriendActivity.this, AddFriendListActivity.class);
                intent.putExtra("type", "type_city");
                intent.putExtra("param", keyword);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView2() {
        // Shows the keyboard for searchEdit after a delay managed by KeyboardUtils.
        KeyboardUtils.showKeyboardDelayed(AddFriendActivity.this, searchEdit);
        // These initial labels match the empty-keyword branch of the watcher below.
        searchAllText.setText("搜索:");
        searchWorkmateText.setText("找同事:");
        searchPersonText.setText("找人:");
        searchCityText.setText("找同城:");
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming turns "  li " into "li", and input of only spaces counts as empty.
                keyword = s.toString().trim();
                // An empty keyword shows the bare prefixes. Otherwise the keyword is appended,
                // e.g. "找人:li".
                if ("".equals(keyword)) {
                    searchAllText.setText("搜索:");
                    searchWorkmateText.setText("找同事:");
                    searchPersonText.setText("找人:");
                    searchCityText.setText("找同城:");
                } else {
                    searchAllText.setText("搜索:" + keyword);
                    searchWorkmateText.setText("找同事:" + keyword);
                    searchPersonText.setText("找人:" + keyword);
                    searchCityText.setText("找同城:" + keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
