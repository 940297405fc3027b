/*
 * Shows the constellations from Seal.getConstellationList in a three-column grid so the user can
 * pick one. The adapter's item callback posts an AstroEvent carrying the chosen constellation and
 * closes the screen. Its lock callback opens LookVideoDialog, whose success callback starts
 * RewardVideoActivity with the item's position. A LockEvent received later clears the lock at that
 * position and refreshes the grid. The list is loaded in initData and the adapter is built in
 * processLogic, so the list exists before the adapter needs it.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.activity.RewardVideoActivity;
import com.ralrorix.pw.weather.dialog.AddCityDialog;
import com.ralrorix.pw.weather.dialog.LookVideoDialog;
import com.ralrorix.pw.weather.entity.Constellation;
import com.ralrorix.pw.weather.event.AstroEvent;
import com.ralrorix.pw.weather.event.LockEvent;
import com.ralrorix.pw.weather.ui.adapter.ConstellViewAdapter;
import com.ralrorix.pw.weather.ui.base.BaseActivity;
import com.ralrorix.pw.weather.util.Seal;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择星座
 */
public class ConstellationChangeActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Same list object given to the adapter; onUnlock edits its entries in place before
     * refreshing.
     */
    private ArrayList<Constellation> mConstellationList;
    private ConstellViewAdapter mConstellViewAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        registerEventBus();
        mConstellationList = Seal.getConstellationList();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.change_constell);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mConstellViewAdapter = new ConstellViewAdapter(this, mConstellationList);
        mRecyclerView.setAdapter(mConstellViewAdapter);
        mConstellViewAdapter.setListener(new ConstellViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Constellation constellation) {
                // Sends the chosen constellation to any AstroEvent subscriber, then closes this
                // screen.
                EventBus.getDefault().post(new AstroEvent(constellation));
                finish();
            }

            @Override
            public void onLockClick(int pos) {
                // RewardVideoActivity starts only from the dialog's success callback and carries
                // pos under "pos", so a later unlock can target the same grid item.
                LookVideoDialog lookVideoDialog = new LookVideoDialog(ConstellationChangeActivity.this, new AddCityDialog.OnRemoteListener() {
                    @Override
                    public void onRemoteSuccess() {
                        Intent intent = new Intent(ConstellationChangeActivity.this, RewardVideoActivity.class);
                        intent.putExtra("pos", pos);
                        startActivity(intent);
                    }
                });
                lookVideoDialog.show();
            }
        });
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_constellation_change;
    }

    @OnClick({R.id.toolbar_onBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initData so this activity stops receiving LockEvents.
        unregisterEventBus();
    }

    /**
     * Main-thread subscriber. The event's pos indexes mConstellationList directly, so it must be a
     * valid position in that list, and the whole grid is redrawn afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(LockEvent lockEvent) {
        int pos = lockEvent.getPos();
        mConstellationList.get(pos).setLock(false);

        mConstellViewAdapter.notifyDataSetChanged();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(ConstellationChangeActivity.this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(ConstellationChangeActivity.this);
    }
}
