/*
 * Shows one day's newspaper edition in two fragments, LayoutFragment and CatalogFragment, along
 * with a page-picker popup and a month-calendar popup for choosing another date. initData sets
 * format to today's date, adds both fragments to one container and calls httpUtils. On success the
 * callback parses the JSON into a NewsPageBean, fills pageList and the title list strings, then
 * posts the bean and a MessageEvent on the default EventBus. The flag field and the two popup
 * windows carry state from one click to the next. The calendar's inquire button calls httpUtils
 * again with whatever date the calendar last stored in format.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.NewsPagerShowItemAdapter;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.MessageEvent;
import com.evvadex.newspaper.bean.NewsPageBean;
import com.evvadex.newspaper.bean.NewsPageBean.PageBean;
import com.evvadex.newspaper.fragment.CatalogFragment;
import com.evvadex.newspaper.fragment.LayoutFragment;
import com.evvadex.newspaper.utils.SpecialUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.NewsPaperPopWindow;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.google.gson.Gson;
import com.necer.calendar.MonthCalendar;
import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class NewsPaperActivity extends BaseLoginActivity {
    @BindView(R.id.tv_back)
    TextView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.newspager_lin_layout)
    LinearLayout mLinLayout;
    @BindView(R.id.newspager_lin_catalog)
    LinearLayout mLinCatalog;
    @BindView(R.id.newspager_lin_past)
    LinearLayout mLinPast;
    @BindView(R.id.newspager_tv_layout)
    TextView mTvLayout;
    @BindView(R.id.newspager_tv_catalog)
    TextView mTvCatalog;
    @BindView(R.id.newspager_tv_past)
    TextView mTvPast;
    @BindView(R.id.head_all)
    RelativeLayout headAll;
    @BindView(R.id.newspager_linear_line)
    LinearLayout mLine;
    /**
     * Set to 1 when getSwitch(1) shows the layout fragment and reset to 0 by getSwitch(2). While
     * it is 1, another layout tab press opens or closes the page popup instead of showing the
     * fragment again.
     */
    private int flag = 0;
    /**
     * pageWindow is built anew on every setItem call. calendarWindow is built once by setDialog
     * and re-shown after that.
     */
    private NewsPaperPopWindow pageWindow,calendarWindow;
    private GridView mGridView;
    private TextView mData;
    private CatalogFragment catalogFragment;
    private LayoutFragment layoutFragment;
    private NewsPagerShowItemAdapter adapter;
    private SimpleDateFormat simpleDateFormat;
    private Date date;
    /**
     * Date sent as the qdate parameter. It starts as today in yyyy-MM-dd form and is replaced by
     * the string form of any date picked in the calendar popup.
     */
    private String format;
    /**
     * Page titles sorted by page number and rebuilt on each successful response. The page popup
     * grid shows them, and a grid position indexes this list.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Page values in the order the response lists them, captured before sorting and sent to
     * subscribers inside the MessageEvent.
     */
    private List<String> pageList=new ArrayList<>();
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(layoutFragment);
        EventBus.getDefault().register(catalogFragment);
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_news_paper;
    }

    @Override
    protected void initView() {
        mTitle.setText("读报");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
        // hyphens.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        date = new Date(System.currentTimeMillis());
        format = simpleDateFormat.format(date);
        layoutFragment = new LayoutFragment();
        catalogFragment = new CatalogFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Both fragments share one container, and getSwitch picks the visible one with show/hide
        // rather than replace, so neither is recreated when switching.
        fragmentTransaction.add(R.id.newspager_fragment,layoutFragment).add(R.id.newspager_fragment,catalogFragment).commit();
        // flag is still 0 here, so this shows the layout fragment, hides the catalog, colours the
        // tab labels and sets flag to 1.
        getSwitch(1);
        httpUtils();
    }

    /**
     * Requests the edition for the current format with request code 10021. A cancelable loading
     * HUD stays up until either callback dismisses it.
     */
    private void httpUtils() {
        List<Parameter> parameters=new ArrayList<>();
        parameters.add(new Parameter("qdate",format));
        SimpleHUD.showLoadingMessage(getActivity(),"加载中...",true);
        HttpManager.getInstance().get(parameters, "http://www.newspaper.example/electronic", 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                SimpleHUD.dismiss();
                // Cleared first so a new response replaces the previous date's pages instead of
                // adding to them.
                pageList.clear();
                try {
                    JSONObject jsonObject=new JSONObject(resultJson);
                    // If the items key is missing, getJSONArray throws JSONException here, which
                    // skips every step below and shows the failure toast.
                    JSONArray jsonArray= jsonObject.getJSONArray("items");
                    Gson gson=new Gson();
                    final NewsPageBean newsPageBean=gson.fromJson(resultJson,NewsPageBean.class);
                    newsPageBean.getItems();
                    List<PageBean> pageBeans= newsPageBean.getPage();
                    for (int i=0;i<pageBeans.size();i++){
                        pageList.add(pageBeans.get(i).getPage());
                    }
                    // Attaches the requested date to the bean before it is posted.
                    newsPageBean.setDate(NewsPaperActivity.this.format);
                    strings.clear();
                    // Sorting uses PageBeanComparator, so strings follows numeric page order,
                    // while pageList was filled above and keeps the response order.
                    Collections.sort(pageBeans,new PageBeanComparator());
                    for (int i = 0; i < pageBeans.size(); i++) {
                        strings.add(pageBeans.get(i).getTitle());
                    }
                    // An open page popup is closed and rebuilt so it lists the new titles at once.
                    if (pageWindow !=null && pageWindow.isShowing()){
                        pageWindow.dismiss();
                        setItem();
                    }
                    EventBus.getDefault().post(newsPageBean);
                    EventBus.getDefault().post(new MessageEvent(NewsPaperActivity.this.format,pageList));
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), "数据加载失败");
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                SimpleHUD.dismiss();
            }
        });
    }

    @OnClick({R.id.newspager_lin_layout, R.id.newspager_lin_catalog, R.id.newspager_lin_past,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newspager_lin_layout:
                getSwitch(1);
                break;
            case R.id.newspager_lin_catalog:
                getSwitch(2);
                break;
            case R.id.newspager_lin_past:
                getSwitch(3);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Code 1 acts as a toggle. Trace from a fresh start: with flag 0 the fragment is shown and
     * flag becomes 1; the next press, with no popup open, calls setItem; the press after that
     * dismisses the popup.
     */
    public void getSwitch(int i) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        switch (i) {
            case 1:
                if (flag == 0) {
                    fragmentTransaction.show(layoutFragment).hide(catalogFragment).commit();
                    mTvLayout.setTextColor(getResources().getColor(R.color.action_comment_bg));
                    mTvCatalog.setTextColor(getResources().getColor(R.color.back_color));
                    flag++;
                } else {
                    if (pageWindow != null && pageWindow.isShowing()) {
                        pageWindow.dismiss();
                    }
                    else {
                        setItem();
                    }
                }break;
            // Resets flag, so the next layout press shows the fragment again rather than toggling
            // the popup; any open page popup is closed as well.
            case 2:
                fragmentTransaction.show(catalogFragment).hide(layoutFragment).commit();
                mTvLayout.setTextColor(getResources().getColor(R.color.back_color));
                mTvCatalog.setTextColor(getResources().getColor(R.color.action_comment_bg));
                flag =0;
                if (pageWindow !=null && pageWindow.isShowing()){
                    pageWindow.dismiss();
                }
                break;
            case 3:
                // The calendar popup is inflated only on the first press and is re-shown below the
                // header after that.
                if (calendarWindow!=null){
                    calendarWindow.showAsDropDown(headAll,0,0);
                }else {
                    setDialog();
                }

                break;
        }

    }
    /**
     * Builds a new full-screen page popup from strings and shows it below mLine. When strings is
     * empty, the grid is hidden and the mData view is shown instead.
     */
    private void setItem() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.newspager_showitem, null);
        view.setAlpha(0.9f);
        mGridView = view.findViewById(R.id.newsPager_showItem_gridView);
        mData = view.findViewById(R.id.newsPager_showItem_data);
        if (strings.size() == 0) {
            mGridView.setVisibility(View.GONE);
            mData.setVisibility(View.VISIBLE);
        } else {
            mData.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
            adapter = new NewsPagerShowItemAdapter(getActivity(), strings);
            mGridView.setAdapter(adapter);
            mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes strings, which is sorted by page number, and that index is
                    // passed unchanged to layoutFragment.getItem.
                    layoutFragment.getItem(position);
                    pageWindow.dismiss();
                }
            });
        }
        pageWindow = new NewsPaperPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is set non-focusable and not outside-touchable. The code closes it from
        // getSwitch, the item click, httpUtils and onDestroy.
        pageWindow.setFocusable(false);
        pageWindow.setOutsideTouchable(false);
        pageWindow.showAsDropDown(mLine);
    }
    /**
     * Orders pages by the int parsed from the string SpecialUtils.keepDigits returns for each page
     * value. For example, returned strings 2 and 10 compare as integers with 2 before 10, whereas
     * a string comparison would put 10 first.
     */
    class PageBeanComparator implements Comparator<PageBean> {
        @Override
        public int compare(PageBean o1, PageBean o2) {
            String s1= SpecialUtils.keepDigits(o1.getPage());
            String s2=SpecialUtils.keepDigits(o2.getPage());
            return Integer.valueOf(s1).compareTo(Integer.valueOf(s2));
        }
    }
    private TextView mDate;
    private MonthCalendar monthCalendar;
    /**
     * Handles the four calendar popup buttons that setDialog points at this activity; every click
     * first goes to the base class's onClick.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.calendar_watch_but_inquire:
                calendarWindow.dismiss();
                // Requests again with format, which onMonthSelect may already have changed to the
                // picked date.
                httpUtils();
                break;
            case R.id.calendar_watch_but_cancel:
                calendarWindow.dismiss();
            break;
            case R.id.calendar_watch_but_last:
                // The previous and next buttons only page the calendar, without changing format.
                monthCalendar.toLastPager();
            break;
            case R.id.calendar_watch_but_next:
                monthCalendar.toNextPager();
            break;

        }
    }

    /**
     * Inflates the calendar popup and routes its buttons to onClick. Each month selection stores
     * the picked date's string in format and shows year-month in mDate, with the month not
     * zero-padded, so March shows as the year followed by -3.
     */
    private void setDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.calendar_watch, null);
        view.setAlpha(0.9f);
        mDate = view.findViewById(R.id.calendar_watch_tv_date);
        view.findViewById(R.id.calendar_watch_but_next).setOnClickListener(this);
        view.findViewById(R.id.calendar_watch_but_last).setOnClickListener(this);
        monthCalendar = view.findViewById(R.id.calendar_watch_monthcalendar);
        view.findViewById(R.id.calendar_watch_but_cancel).setOnClickListener(this);
        view.findViewById(R.id.calendar_watch_but_inquire).setOnClickListener(this);
        calendarWindow = new NewsPaperPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        calendarWindow.setFocusable(false);
        calendarWindow.setOutsideTouchable(false);
        monthCalendar.setOnMonthSelectListener(new OnMonthSelectListener() {
            @Override
            public void onMonthSelect(NDate nDate) {
                NewsPaperActivity.this.format = nDate.localDate.toString();
                int year = nDate.localDate.getYear();
                int month = nDate.localDate.getMonthOfYear();
                mDate.setText(year + "-" + month);
            }
        });
        calendarWindow.showAsDropDown(headAll,0,0);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (calendarWindow!=null && calendarWindow.isShowing()){
            calendarWindow.dismiss();
        }
        if (pageWindow !=null && pageWindow.isShowing()){
            pageWindow.dismiss();
        }
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(layoutFragment);
        EventBus.getDefault().unregister(catalogFragment);
    }

    @Override
    protected Activity getActivity() {
        return this;
    }
}
