/*
 * One click listener per province row, holding the row's FlowLayout, index and bean. A click flips
 * the row's entry in fragment.expandedStates; expanding builds one TextView per city, each with a
 * GovSiteClickListener carrying this holder and the city index, while collapsing empties and hides
 * the layout.
 */
package com.cyretia.zhaoshang.fragment;

import android.view.View;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.bean.CityJiGuan;
import com.cyretia.zhaoshang.view.FlowLayout;

/**
 * Tapping a province expands or collapses its city labels and records the state for the row.
 */
class JiguanCityHolder implements View.OnClickListener {
    final JiguanFragment.CityAdapter owner;
    final FlowLayout flowLayout;
    final int position;
    final CityJiGuan.DataBean cityBean;

    JiguanCityHolder(JiguanFragment.CityAdapter owner, FlowLayout flowLayout, int position, CityJiGuan.DataBean cityBean) {
        this.owner = owner;
        this.flowLayout = flowLayout;
        this.position = position;
        this.cityBean = cityBean;
    }

    @Override
    public void onClick(View v) {
        JiguanFragment fragment = owner.fragment;
        // Unboxes the Boolean, so the index must already have an entry, as CityResponseCallback
        // puts one for every province.
        if (fragment.expandedStates.get(position)) {
            fragment.expandedStates.put(position, false);
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.GONE);
            return;
        }
        fragment.expandedStates.put(position, true);
        // Cleared first so repeated expands do not stack duplicate labels.
        flowLayout.removeAllViews();
        flowLayout.setVisibility(View.VISIBLE);
        for (int n = 0; n < cityBean.getShi().size(); n++) {
            TextView textView = new TextView(fragment.getActivity());
            // 12dp left and right, 10dp below, none above.
            textView.setPadding((int) fragment.getResources().getDimension(R.dimen.base12dp), 0, (int) fragment.getResources().getDimension(R.dimen.base12dp)
                    , (int) fragment.getResources().getDimension(R.dimen.base10dp));
            textView.setTextSize(18);
            textView.setTextColor(fragment.getResources().getColor(R.color.textcolor));
            textView.setText(cityBean.getShi().get(n).getName());
            flowLayout.addView(textView);
            // The index lets the listener find which city in cityBean.getShi() was tapped.
            textView.setOnClickListener(new GovSiteClickListener(this, n));
        }
    }
}
