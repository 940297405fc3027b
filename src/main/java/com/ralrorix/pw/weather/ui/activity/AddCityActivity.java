/*
 * Shows a list of provinces to choose from when adding a city. The list comes from the local
 * database, or from the server when the database has none, and server data is stored before it is
 * shown. initData picks one of these two paths, and both end in initAdapter, which sorts
 * mProvinceList and wires the list view and the letter index bar to it. A tap opens CityActivity
 * for that province's id and closes this screen. The adapter, the click handler and the letter
 * lookup all index into mProvinceList, so it must be sorted before any of them read positions.
 */
package com.ralrorix.pw.weather.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.db.ProvinceController;
import com.ralrorix.pw.weather.entity.CitySet;
import com.ralrorix.pw.weather.entity.db.CityChildren;
import com.ralrorix.pw.weather.entity.db.Province;
import com.ralrorix.pw.weather.http.RequestManager;
import com.ralrorix.pw.weather.listener.OnCitySetListener;
import com.ralrorix.pw.weather.ui.adapter.ProvinceListAdapter;
import com.ralrorix.pw.weather.ui.base.BaseActivity;
import com.ralrorix.pw.weather.util.PinYinUtils;
import com.ralrorix.pw.weather.view.QuickIndexBar;

import java.util.Collections;
import java.util.List;

public class AddCityActivity extends BaseActivity implements OnCitySetListener{
    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.quickindexbar)
    QuickIndexBar mQuickindexbar;
    @BindView(R.id.tv_hint)
    TextView mTvHint;

    /**
     * Provinces that back the list; reassigned after each server insert and sorted in place by
     * initAdapter.
     */
    private List<Province> mProvinceList;
    private ProvinceController mController;

    @Override
    protected int getContentId() {
        return R.layout.activity_add_city;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mController = ProvinceController.getInstance(this);
        mProvinceList = mController.queryAllProviceData();
        // Null and empty both mean no provinces are stored yet. In that case the server request is
        // made and onCitySetSuccess builds the list later; otherwise the stored data is shown at
        // once.
        if (mProvinceList == null || mProvinceList.size() <= 0){
            RequestManager.getInstance().requestCityList(this);
        }else {
            initAdapter();
        }
    }

    private void initAdapter() {
        // Sorting uses Province's own compareTo and must come first, because click positions and
        // letter lookups are read back from this same list.
        Collections.sort(mProvinceList);
        ProvinceListAdapter adapter = new ProvinceListAdapter(
                AddCityActivity.this,
                mProvinceList);
        mListView.setAdapter(adapter);
        // The click position i is used as an index into mProvinceList. Calling finish here means
        // backing out of CityActivity does not return to this screen.
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(this,CityActivity.class);
            intent.putExtra("name",mProvinceList.get(i).getName());
            intent.putExtra("id",mProvinceList.get(i).getId());
            startActivity(intent);
            finish();
        });
        mQuickindexbar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListen() {
            @Override
            public void onLetterChange(String letter) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText(letter);
                // 根据拼音首字母，定位到列表中第一个对应的省份
                for (int i = 0; i < mProvinceList.size(); i++) {
                    // Only the first character of getPy() is compared with the letter, and the
                    // match is case-sensitive. For example, letter "G" selects the first entry
                    // whose getPy() starts with 'G'; if nothing matches, the selection stays where
                    // it was.
                    char py = mProvinceList.get(i).getPy().charAt(0);
                    if((py+"").equals(letter)){
                        mListView.setSelection(i);
                        break;
                    }
                }

            }

            // Hides the floating letter hint that onLetterChange made visible.
            @Override
            public void onResert() {
                mTvHint.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        /**
         * 设置控件样式
         */
        mToolLayout.setBackgroundResource(R.color.colorBlue1);
        mToolbarTitle.setText(R.string.choose_province);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
    }

    /**
     * For each server entry, stores its province, reads the stored row back to learn its id, and
     * stores the city under that id. It then reloads the province list from the database and
     * rebuilds the adapter.
     */
    @Override
    public void onCitySetSuccess(CitySet citySet) {
        List<CitySet.ResultBean> cities = citySet.getResult();
        for (int i = 0; i < cities.size(); i++) {
            CitySet.ResultBean bean = cities.get(i);
            // 将服务器获得的城市信息，包含省份，以及侧属城市保存到数据库中
            String provinceName = bean.getProvince();
            Province province = new Province();
            province.setName(provinceName);
            province.setPy(PinYinUtils.getPinyin(provinceName));
            mController.insertParentData(province);
            // 获得省份在数据库中的id
            Province parents = mController.queryParent(province);

            // The city is saved only when the row read back has the same province name, so a city
            // is never attached to another province's id.
            if (TextUtils.equals(provinceName,parents.getName())){
                CityChildren cityChildren = new CityChildren();
                cityChildren.setName(bean.getCity());
                cityChildren.setParentId(parents.getId());
                mController.insertChildrenData(cityChildren);
            }

            mProvinceList = mController.queryAllProviceData();
            initAdapter();
        }
    }

    @Override
    public void onCitySetFail(int errorCode, String msg) {

    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }
}
