/*
 * Holds the circle keyword input and wires its three buttons, back, clear and search, to separate
 * listener classes that each receive this activity; the screen itself runs no other logic.
 */
package com.cyretia.zhaoshang.avtivity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;

import org.xutils.view.annotation.ViewInject;

/**
 * 搜索圈子: the keyword input; the search opens ActivitySearchCircleList with "content".
 */
public class ActivitySearchCircle extends BaseActivity {

    @ViewInject(R.id.iv_searchcircle_back)
    private ImageView backButton;

    @ViewInject(R.id.et_search_circle)
    EditText searchInput;

    @ViewInject(R.id.iv_search_clear)
    private ImageView clearButton;

    @ViewInject(R.id.tv_search_circle)
    private TextView searchButton;

    @Override
    protected void beforeInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_circle;
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(new SearchCircleCloseListener(this));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchButton.setOnClickListener(new SearchCircleSubmitListener(this));
    }

    @Override
    protected void initView2() {

    }
}
