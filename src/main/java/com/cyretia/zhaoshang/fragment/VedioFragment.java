/*
 * Inflates a layout and runs view injection on it; initData adds nothing beyond the base class.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;

import com.cyretia.zhaoshang.R;

import org.xutils.x;

public class VedioFragment extends BaseFragment {
    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.test, null);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
