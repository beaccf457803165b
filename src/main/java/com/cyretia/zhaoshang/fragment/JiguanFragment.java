/*
 * Shows a list of entries, each with a name row and an optional flow of sub-entry labels.
 * createView inflates the layout and binds the annotated fields, and initData creates the
 * expansion map and starts one GET request whose result goes to CityResponseCallback. CityAdapter
 * draws each row from cityData. A row's sub-entries appear only when expandedStates holds true for
 * that position. cityData must be assigned before the adapter is attached, because every adapter
 * method reads it without a null check.
 */
package com.cyretia.zhaoshang.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyretia.zhaoshang.R;
import com.cyretia.zhaoshang.avtivity.MainActivity;
import com.cyretia.zhaoshang.bean.CityJiGuan;
import com.cyretia.zhaoshang.view.FlowLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 招商机构的界面
 */
public class JiguanFragment extends BaseFragment {
    @ViewInject(R.id.lv_city)
    ListView cityListView;
    @ViewInject(R.id.rl_jiguan)
    RelativeLayout jiguanLayout;
    @ViewInject(R.id.tv_government)
    TextView governmentView;
    CityJiGuan cityData;

    /**
     * Keyed by list position; getView reads this map to decide whether a row shows its
     * sub-entries, so each drawn position needs an entry.
     */
    HashMap<Integer, Boolean> expandedStates;

    @Override
    public View createView() {
        View view = View.inflate(activity, R.layout.fragment_jiguan, null);
        // Fills the @ViewInject fields from the inflated view; they stay null until this runs.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void initData() {
        // Created before the request starts so the map exists by the time rows are drawn.
        expandedStates = new HashMap<Integer, Boolean>();
        loadCityData();
    }

    /**
     * Casts the host to MainActivity for its loading overlay, so this fragment only works inside
     * that activity; uses a 7 s connect timeout and 10 s read and write timeouts.
     */
    final void loadCityData(){
        ((MainActivity)activity).showLoading();
        Log.i("JiguanFragment","http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=jg&page=1");
        OkHttpUtils
                .get()
                .url("http://www.investment-portal.example/ipaa/index.php?g=home&m=Findzx&a=index&type=jg&page=1")
                .build()
                .connTimeOut(7000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new CityResponseCallback(this));
    }

    class CityAdapter extends BaseAdapter {
        final JiguanFragment fragment = JiguanFragment.this;
        @Override
        public int getCount() {
            return cityData.getData().size();
        }

        @Override
        public Object getItem(int position) {
            return cityData.getData().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            final CityJiGuan.DataBean data = cityData.getData().get(position);
            // A new row is inflated on every call and the recycled view is ignored, so the flow
            // layout always starts empty and labels are never added twice.
            View view = LinearLayout.inflate(activity, R.layout.item_city_jiguan, null);
            TextView nameView = (TextView) view.findViewById(R.id.province);
            FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.city);
            nameView.setText(data.getName());
            // The listener gets the adapter, this row's flow layout, its position and its data.
            nameView.setOnClickListener(new JiguanCityHolder(this,flowLayout,position,data));
            Boolean isExapnd = expandedStates.get(position);
            Log.i("JiguanFragment","***:"+isExapnd);
            // Collapsed rows keep the flow layout at the visibility set in the item layout and get
            // no labels.
            if(expandedStates.get(position)){
                flowLayout.setVisibility(View.VISIBLE);
                for(int n = 0;n<data.getShi().size();n++){
                   TextView textView = new TextView(getActivity());
                    // Padding of 12dp left and right, 0 top and 10dp bottom; getDimension returns
                    // pixels and the cast truncates them.
                    textView.setPadding((int)getResources().getDimension(R.dimen.base12dp),0,(int)getResources().getDimension(R.dimen.base12dp)
                            ,(int)getResources().getDimension(R.dimen.base10dp));
                    textView.setTextSize(18);
                    textView.setTextColor(getResources().getColor(R.color.textcolor));
                    textView.setText(data.getShi().get(n).getName());
                    flowLayout.addView(textView);

                    // Each label's listener gets the adapter, the row's data and the label index
                    // n.
                    textView.setOnClickListener(new JiguanSiteClickListener(this,data,n));
                }
            }
            return view;
        }
    }
}
