/*
 * Pull-to-refresh handler for the garden scroll view. It sets the last-updated label to the
 * current date and time and requests data according to defaultFilterType. It then notifies the
 * list adapter and ends the refresh; any other defaultFilterType value skips straight to those
 * last two steps.
 */
package com.cyretia.zhaoshang.avtivity;

import android.text.format.DateUtils;
import android.util.Log;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GardenRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView>
{
    final GardenBusinessActivity activity;

    GardenRefreshListener(GardenBusinessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        String label = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        if (this.activity.defaultFilterType.equals("default"))
        {
            // page++ is a post-increment: with page at 1, the address carries page=1 and the field
            // becomes 2 for the next pull.
            this.activity.url = "http://www.merchant-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=" + "" + "&page=" + this.activity.page++;
            this.activity.fetchGardenList(this.activity.url);
        }
        else if (this.activity.defaultFilterType.equals("shaixuan"))
        {
            // requestUrl is rebuilt with page=1 only for the log line; the request itself is
            // started by loadNextPage with the four stored filters.
            this.activity.requestUrl = "http://www.merchant-portal.example/ipaa/new.php?g=new&m=GovnetApi&a=gardenList&grading=" + this.activity.grading + "&nature=" + this.activity.nature + "&novelty=" + this.activity.novelty + "&gardentype=" + this.activity.gardenType + "&page=1";
            this.activity.loadNextPage(this.activity.grading, this.activity.nature, this.activity.novelty, this.activity.gardenType);
            Log.e("GardenBusinessActivity", "shaixuan==" + this.activity.requestUrl);
        }
        // These steps run right after the request starts, not when its response arrives, so the
        // refresh indicator closes before new data is in.
        this.activity.listAdapter.notifyDataSetChanged();
        this.activity.scrollView.onRefreshComplete();
    }
}
