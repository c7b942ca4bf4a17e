/*
 * Shows a two-column grid of four fixed titled entries above a vertical news list loaded from the
 * server. initView runs only on the first onCreateView. It sets up both RecyclerViews and starts
 * getNewsList, so each fragment instance fetches once. A successful response is parsed with Gson
 * and poured into allData, and the list adapter then redraws.
 */
package com.evvadex.newspaper.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.FoodSafeGrdAdp;
import com.evvadex.newspaper.adapter.FoodSafeRcyAdp;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.FoodSafeGridBean;
import com.evvadex.newspaper.bean.FoodSafeNewsListBean;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;

public class FoodSafeFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    RecyclerView recyList, recyGrid;
    private FoodSafeRcyAdp foodSafeRcyAdp;
    private FoodSafeGrdAdp foodSafeGrdAdp;
    /**
     * Handed to the list adapter in initView; initData refills this same list in place rather than
     * replacing it.
     */
    private List<FoodSafeNewsListBean.DataBean> allData = new ArrayList<>();
    private List<FoodSafeGridBean> foodSafeGridBeans = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (this.view != null) {
            return view;
        }
        this.view = inflater.inflate(R.layout.fragment_foodsafe, container, false);
        initView();
        return this.view;
    }

    private void initView() {
        recyList = view.findViewById(R.id.recy_list);
        recyGrid = view.findViewById(R.id.recy_grid);
        LinearLayoutManager listManager = new LinearLayoutManager(getContext());
        listManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyList.setLayoutManager(listManager);
        // Two spans, so the four grid entries form two rows of two.
        GridLayoutManager gridManager = new GridLayoutManager(getContext(), 2);
        gridManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyGrid.setLayoutManager(gridManager);


        // Only titles are set on these fixed grid entries.
        FoodSafeGridBean foodSafeGridBean = new FoodSafeGridBean();
        foodSafeGridBean.setTitle("中食舆情");
        foodSafeGridBeans.add(foodSafeGridBean);
        FoodSafeGridBean foodSafeGridBean1 = new FoodSafeGridBean();
        foodSafeGridBean1.setTitle("食安评估");
        foodSafeGridBeans.add(foodSafeGridBean1);
        FoodSafeGridBean foodSafeGridBean2 = new FoodSafeGridBean();
        foodSafeGridBean2.setTitle("食产动态");
        foodSafeGridBeans.add(foodSafeGridBean2);
        FoodSafeGridBean foodSafeGridBean3 = new FoodSafeGridBean();
        foodSafeGridBean3.setTitle("校园食安");
        foodSafeGridBeans.add(foodSafeGridBean3);
        foodSafeGrdAdp = new FoodSafeGrdAdp(foodSafeGridBeans);
        foodSafeRcyAdp = new FoodSafeRcyAdp(allData);
        // Turning nested scrolling off means neither list joins nested scrolling with a scrolling
        // parent.
        recyList.setNestedScrollingEnabled(false);
        recyGrid.setNestedScrollingEnabled(false);
        recyList.setAdapter(foodSafeRcyAdp);
        recyGrid.setAdapter(foodSafeGrdAdp);
        getNewsList();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void getNewsList() {
        SimpleHUD.showLoadingMessage(getActivity(), "加载中...", true);
        // Posts with null parameters. The request code 10021 is handed back as requestCode in both
        // callbacks.
        HttpManager.getInstance().post(null, ConfigConstants.FoodSafeNewsList, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultData) {
                // The HUD is dismissed before parsing, so it closes even when parsing fails.
                SimpleHUD.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    // optInt returns 0 when "code" is missing or not numeric, so such a response
                    // takes the success path.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        // Gson parses resultJson, while the check above reads resultData. Both
                        // must carry code 0 before initData runs.
                        FoodSafeNewsListBean foodSafeNewsListBean = gson.fromJson(resultJson, FoodSafeNewsListBean.class);
                        if (foodSafeNewsListBean.getCode() == 0) {
                            List<FoodSafeNewsListBean.DataBean> data = foodSafeNewsListBean.getData();
                            initData(data);
                        }
                    } else {
                        ToastUtils.showLong(getActivity(), "数据加载失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                // Any exception thrown while dismissing or showing the toast is caught and logged.
                try {
                    SimpleHUD.dismiss();
                    ToastUtils.showLong(getActivity(), e.toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    private void initData(List<FoodSafeNewsListBean.DataBean> dataBeanList) {
        // Old rows are cleared only when new data arrives. An empty response leaves the previous
        // list on screen.
        if (dataBeanList.size() > 0) {
            allData.clear();
        }
        allData.addAll(dataBeanList);
        // Normally false, because initView already created the adapter; the else branch then
        // redraws the refilled allData.
        if (foodSafeRcyAdp == null) {
            foodSafeRcyAdp = new FoodSafeRcyAdp(allData);
            recyList.setAdapter(foodSafeRcyAdp);
        } else {
            foodSafeRcyAdp.notifyDataSetChanged();
        }
    }


}
