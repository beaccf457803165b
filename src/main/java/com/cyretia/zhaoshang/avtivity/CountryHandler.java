/*
 * Routes region-list messages to the three columns. what 1 fills the left column, 2 the middle and
 * 3 the right, and each gets a fresh CountryAdapter over the matching list plus its click
 * listener.
 */
package com.cyretia.zhaoshang.avtivity;

import android.os.Handler;
import android.os.Message;

class CountryHandler extends Handler {
    final MainActivity activity;

    CountryHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                final MainActivity.CountryAdapter adapter = activity.new CountryAdapter(activity.firstLevelList);
                activity.leftList.setAdapter(adapter);
                activity.leftList.setOnItemClickListener(new CountryItemClickListener(this, adapter));
                break;
            case 2:
                final MainActivity.CountryAdapter adapter2 = activity.new CountryAdapter(activity.secondLevelList);
                // obj must be an Integer row position; any other type makes this cast throw.
                final int position = (Integer) msg.obj;
                activity.middleList.setAdapter(adapter2);
                // The first-level row from obj is kept so that the middle column's row 0 can label
                // the choice.
                activity.middleList.setOnItemClickListener(new ProvinceItemClickListener2(this, adapter2, position));
                break;
            case 3:
                final MainActivity.CountryAdapter adapter3 = activity.new CountryAdapter(activity.thirdLevelList);
                final int position3 = (Integer) msg.obj;
                activity.rightList.setAdapter(adapter3);
                // Row 0 of the right column needs the second-level row, so it is handed on as
                // well.
                activity.rightList.setOnItemClickListener(new CityItemClickListener2(this, position3));
                break;
        }
    }
}
