/*
 * Magazine screen that shows either a subscribe panel or a subscribed panel, depending on a stored
 * "Payment" flag. It also shows a fixed table of contents in an expandable list and lets the user
 * pick an issue from a drop-down. onCreateView binds the views and fills groups and childs,
 * onActivityCreated fills the issue list and attaches the adapter, and onStart re-reads the flag
 * each time the fragment starts. A single onClick handles subscribe, the issue picker and both
 * buttons of the login hint dialog, and onDestroy closes the dialog or popup if either is still
 * showing.
 */
package com.evvadex.newspaper.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.LoginActivity;
import com.evvadex.newspaper.activity.MagazinePaymentActivity;
import com.evvadex.newspaper.adapter.MagazineAdapter;
import com.evvadex.newspaper.adapter.MagazineDialogAdapter;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MagazineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached in onStart and read by onClick, so the subscribe decision uses the value from the
     * last onStart.
     */
    private boolean payment;

    private View view;
    private TextView mLogin;
    private TextView mCancel;
    private LinearLayout mOne;

    private PopupWindow window;

    /**
     * Issue labels for the picker. Each must contain "月", or indexOf returns -1 in onItemClick and
     * substring(0, -1) throws.
     */
    private List<String> list = new ArrayList<>();

    private String web = "http://172.16.16.66/20180815/details.html?n2";

    private TextView mBack;
    private Button mSubscribe;
    private LinearLayout mTwo;

    private TextView mLine;
    private ImageView imBack;
    private TextView mExpect;

    private TextView mDate;

    private ExpandableListView mList;

    private List<String> groups = new ArrayList<>();
    private List<List<String>> childs = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_magazine,container,false);

        mOne = view.findViewById(R.id.magazine_lin_one);
        mTwo = view.findViewById(R.id.magazine_lin_two);
        mSubscribe = view.findViewById(R.id.magazineFragment_bu_sub);
        mBack = view.findViewById(R.id.magzain_tv_back);
        mExpect = view.findViewById(R.id.magzain_tv_expect);
        mDate = view.findViewById(R.id.magzain_tv_date);

        mSubscribe.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mList = view.findViewById(R.id.magazine_expandableListView);


        mLine = view.findViewById(R.id.magzain_tv_line);
        imBack = view.findViewById(R.id.magzain_im_back);

        initView();

        return view;
    }

    private void initView() {

        // onCreateView can run again on the same instance when the view is recreated. The fields
        // persist, so without clearing, each run would add four more groups.
        groups.clear();
        childs.clear();

        groups.add("热点聚焦");
        groups.add("舆情之窗");
        groups.add("舆情观察");
        groups.add("舆情研究");

        // Adds one child list per group, so childs.get(i) lines up with groups.get(i) for all four
        // groups.
        for (int i = 0; i < 4; i++) {
            List<String> child = new ArrayList<>();
            child.add("我国食品安全形势依然严峻");
            child.add("夏天食物中毒事件频发如何防止？");
            child.add("夏天食物中毒事件频发如何防止？");
            child.add("夏天食物中毒事件频发如何防止？");
            childs.add(child);
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Cleared for the same reason as in initView, so a repeated onActivityCreated does not
        // duplicate issues.
        list.clear();

        list.add("2018年4月第20期");
        list.add("2018年4月第21期");
        list.add("2018年5月第22期");
        list.add("2018年5月第23期");
        list.add("2018年6月第24期");
        list.add("2018年6月第25期");
        list.add("2018年7月第26期");
        list.add("2018年7月第27期");
        list.add("2018年8月第28期");
        list.add("2018年8月第29期");
        list.add("2018年9月第30期");
        list.add("2018年9月第31期");
        list.add("2018年10月第32期");
        list.add("2018年10月第33期");

        // Passing null removes the default expand/collapse arrow drawn beside each group.
        mList.setGroupIndicator(null);

        mList.setAdapter(new MagazineAdapter(getActivity(),groups,childs));

    }

    @Override
    public void onStart() {
        super.onStart();
        // Read in onStart so a payment made in MagazinePaymentActivity shows up on return: mOne is
        // shown when unpaid and mTwo when paid.
        payment = PreferenceUtils.getPrefBoolean(getActivity(), "Payment", false);

        if(payment){
            mOne.setVisibility(View.GONE);
            mTwo.setVisibility(View.VISIBLE);
        }else{
            mOne.setVisibility(View.VISIBLE);
            mTwo.setVisibility(View.GONE);
        }
    }



    private Dialog dialog;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.magazineFragment_bu_sub:

                // 判断 是否已经登录了
                String userId = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
                // An empty stored id, which is also the default, counts as not logged in, so the
                // login hint is shown.
                if (userId.equals("")) {
                    showLoginHint();
                } else {
                    if (!payment) {
                        // 支付
                        startActivity(new Intent(getActivity(), MagazinePaymentActivity.class));
                    } else {
                        // Already paid: the subscribe click does nothing.
                        return;
                    }

                }

                break;

            case R.id.magzain_tv_back:

                // The arrow points up while the picker is open, and mDismissListener turns it back
                // down.
                imBack.setImageResource(R.drawable.expand_iv_up);

                // The popup is anchored below mLine, not below the clicked view.
                showIssuePicker(mLine);


                break;

            // The hint dialog's buttons share this listener; dialog is always set here, because
            // these views exist only after showLoginHint has run.
            case R.id.dialog_hint_cancel:

                dialog.cancel();

                break;

            case R.id.dialog_hint_login:

                dialog.cancel();

                startActivity(new Intent(getActivity(), LoginActivity.class));

                break;
        }
    }

    private void showIssuePicker(View view) {

        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.magazine_dialog, null);

        ListView listView = popupView.findViewById(R.id.magazine_dialog_listView);

        MagazineDialogAdapter magazineDialogAdapter = new MagazineDialogAdapter(getActivity(), list);

        listView.setAdapter(magazineDialogAdapter);

        // A new focusable PopupWindow is created on each click, so outside touches and Back
        // dismiss it. The window field keeps the latest one so onDestroy can close it.
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        window.setTouchable(true);

        window.showAsDropDown(view);

        // 设置弹出框消失监听器
        window.setOnDismissListener(mDismissListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes list directly because the dialog adapter was built from the
                // same list.
                String issue = list.get(position);

                // Splits at "月", which is dropped: "2018年10月第32期" gives "2018年10" and "第32期".
                String date = issue.substring(0,issue.indexOf("月"));
                String expect = issue.substring(issue.indexOf("月")+1);

                mDate.setText(date);

                mExpect.setText(expect);

                window.dismiss();

            }
        });


    }
    // 弹出框消失监听器
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {

        // Runs on every dismissal, whether from picking an item or touching outside, so the arrow
        // is always restored.
        public void onDismiss() {
            imBack.setImageResource(R.drawable.expand_iv_down);
        }
    };

    /**
     * Builds a new Dialog on each call and routes its two buttons back to this fragment's onClick
     * by view id.
     */
    private void showLoginHint() {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);

        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_hint, null);

        mCancel = root.findViewById(R.id.dialog_hint_cancel);

        mLogin = root.findViewById(R.id.dialog_hint_login);

        mCancel.setOnClickListener(this);
        mLogin.setOnClickListener(this);

        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // The dialog spans the full screen width, and its height comes from the measured root
        // layout.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(180, 180);
        lp.height = root.getMeasuredHeight();

        // WindowManager alpha is 0 to 1: the dialog is slightly translucent.
        lp.alpha = 0.9f;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog and popup if they are still showing, so they do not outlive the
        // fragment.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }

        if (window != null && window.isShowing()) {
            window.dismiss();
        }

    }
}
