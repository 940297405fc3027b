/*
 * Lists the cities of one province and saves the chosen city after the user confirms in
 * AddCityDialog. The save goes to the city table, and other screens are told through EventBus.
 * initData takes the province id from the intent and loads that province's cities through
 * ProvinceController. processLogic then builds the list from that result, so it depends on
 * initData running first.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.db.CityController;
import com.ralrorix.pw.weather.db.ProvinceController;
import com.ralrorix.pw.weather.dialog.AddCityDialog;
import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.entity.db.CityChildren;
import com.ralrorix.pw.weather.event.CityEvent;
import com.ralrorix.pw.weather.ui.adapter.CityListAdapter;
import com.ralrorix.pw.weather.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.listview)
    ListView mListView;

    private List<CityChildren> mCityList;

    private CityController mController;

    @Override
    protected int getContentId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mController = CityController.getInstance(this);
        Intent intent = getIntent();
        intent.getStringExtra("name");
        // A missing id extra falls back to 0L, which is passed to the query unchanged.
        Long provinceId = intent.getLongExtra("id",0L);
        mCityList = ProvinceController.getInstance(this).queryCityById(provinceId);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.add_city);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        CityListAdapter adapter = new CityListAdapter(this,mCityList);
        mListView.setAdapter(adapter);
        // Each tap opens a new dialog, and the captured position picks the city when the dialog's
        // confirm callback fires.
        mListView.setOnItemClickListener((adapterView, view, position, l) -> new AddCityDialog(this,this, new AddCityDialog.OnRemoteListener() {
            @Override
            public void onRemoteSuccess() {
                City city = new City();
                // The stored name is the child's name with 市 appended, and the city is added as
                // non-default.
                city.setCity(mCityList.get(position).getName()+"市");
                city.setIsDefault(false);
                mController.insert(city);
                // Posting CityEvent(0) lets any subscriber react to the new city before this
                // screen closes.
                EventBus.getDefault().post(new CityEvent(0));
                Toast.makeText(CityActivity.this,"添加该城市成功",Toast.LENGTH_SHORT).show();
                finish();
            }
        }).show());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and the back-button click handler to this activity.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }
}
