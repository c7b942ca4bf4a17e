/*
 * Builds the account ("mine") screen. On first creation it inflates the layout, asks for storage
 * permissions and wires click listeners. onResume then switches the header between a signed-in
 * view (avatar plus nickname or mobile) and a login/register row, using saved preferences. A
 * single onClick handles taps from three places: the screen itself, the font-size popup's done
 * button and the share dialog. Most entries pass through checkIsLogin, which opens the login
 * screen when no token is saved. The font-size level is shared state: setPopType loads it from the
 * "TextColor" preference, the popup's options change it and the screen label, and done writes it
 * back.
 */
package com.evvadex.newspaper.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.AccountManagementActivity;
import com.evvadex.newspaper.activity.CollectActivity;
import com.evvadex.newspaper.activity.CommentActivity;
import com.evvadex.newspaper.activity.DiscloseActivity;
import com.evvadex.newspaper.activity.FileActivity;
import com.evvadex.newspaper.activity.FrenchActivity;
import com.evvadex.newspaper.activity.LoginActivity;
import com.evvadex.newspaper.activity.MessageActivity;
import com.evvadex.newspaper.activity.RegisterActivity;
import com.evvadex.newspaper.activity.SearchPeopleAty;
import com.evvadex.newspaper.activity.SettingActivity;
import com.evvadex.newspaper.activity.ThirdWebView;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ShareUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.CircleImageView;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and its listeners are
     * wired once per fragment instance.
     */
    private View view;
    private RelativeLayout mLin;
    private TextView mLogin;
    private LinearLayout mCollect;
    private LinearLayout mComment;
    private LinearLayout mFile;
    private RelativeLayout mDisclose;
    private RelativeLayout mFrench;
    private RelativeLayout mGeneralize;
    private LinearLayout mMessage;
    private TextView mRegister;
    private RelativeLayout mSet;
    private CircleImageView headImage;
    private TextView mType;
    private TextView mNickName;
    private LinearLayout linearLayout;
    private RelativeLayout mineLinAbout;
    private RelativeLayout mineLinSearch;
    //右侧状态提示1超小   2   小   3  标准   4大    5超大
    private int textSizeLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view inflated on an earlier call, so the permission check and initView run
        // only the first time this instance creates its view.
        if (null != view) {
            return view;
        }
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Runs before initView and uses getActivity, so it relies on the fragment already being
        // attached when the view is created.
        getSystemPermission();
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header's signed-in state depends only on this key being non-empty, while
        // checkIsLogin decides by the saved "token" key instead.
        String userId = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        String avatar = PreferenceUtils.getPrefString(getActivity(), "avatar", "");
        String nickname = PreferenceUtils.getPrefString(getActivity(), "realname", "");
        if (!userId.equals("")) {
            // With an empty avatar the image is left as it was. A failed load falls back to the
            // headnew drawable.
            if (!avatar.equals("") && getActivity() != null) {
                Glide.with(getActivity()).load(avatar).error(R.mipmap.headnew).into(headImage);
            }
            linearLayout.setVisibility(View.GONE);
            // For example, with nickname "" the saved "mobile" value is shown instead, and that
            // value may itself be empty.
            if (!nickname.equals("")) {
                mNickName.setText(nickname);
            } else {
                String username = PreferenceUtils.getPrefString(getActivity(), "mobile", "");
                mNickName.setText(username);
            }
            mNickName.setVisibility(View.VISIBLE);
        } else {
            mNickName.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // Visibilities are already switched to the signed-out state here; without an activity
            // only the default avatar load is skipped.
            if (getActivity() == null) {
                return;
            }
            Glide.with(getActivity()).load(R.mipmap.headnew).error(R.mipmap.headnew).into(headImage);
        }

    }

    /**
     * Needs the view inflated in onCreateView. Every clickable entry on the screen routes to this
     * fragment's onClick, and the size label mType is filled from the saved level.
     */
    private void initView() {
        mLin = view.findViewById(R.id.mine_lin_type);
        mineLinAbout = view.findViewById(R.id.mine_lin_about);
        mNickName = view.findViewById(R.id.mine_tv_nickname);
        linearLayout = view.findViewById(R.id.mine_lin);
        // The font-size row; its tap opens the popup built in setPopType.
        mLin.setOnClickListener(this);
        mLogin = view.findViewById(R.id.mine_tv_login);
        mLogin.setOnClickListener(this);
        headImage = view.findViewById(R.id.mine_iv_head);
        mCollect = view.findViewById(R.id.mine_lin_collect);
        mComment = view.findViewById(R.id.mine_lin_comment);
        mFile = view.findViewById(R.id.mine_lin_file);
        mDisclose = view.findViewById(R.id.mine_lin_disclose);
        mFrench = view.findViewById(R.id.mine_lin_french);
        mGeneralize = view.findViewById(R.id.mine_lin_generalize);
        mMessage = view.findViewById(R.id.mine_lin_message);
        mRegister = view.findViewById(R.id.mine_tv_register);
        mSet = view.findViewById(R.id.mine_lin_set);
        mType = view.findViewById(R.id.mine_tv_type);
        mineLinSearch = view.findViewById(R.id.mine_lin_search);


        mRegister.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mComment.setOnClickListener(this);
        mFile.setOnClickListener(this);
        mDisclose.setOnClickListener(this);
        mFrench.setOnClickListener(this);
        mGeneralize.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        mSet.setOnClickListener(this);
        // Tapping the nickname opens account management, but only after the login check.
        mNickName.setOnClickListener(this);
        mineLinAbout.setOnClickListener(this);
        mineLinSearch.setOnClickListener(this);


        // The default STANDARD shows "标准" when nothing has been saved yet. Values outside
        // SUBMINIATURE to HUGE leave the text the layout set.
        textSizeLevel = PreferenceUtils.getPrefInt(getActivity(), "TextColor", STANDARD);
        switch (textSizeLevel) {
            case SUBMINIATURE:
                mType.setText("超小");
                break;
            case LITTLE:
                mType.setText("小");
                break;
            case STANDARD:
                mType.setText("标准");
                break;
            case BIG:
                mType.setText("大");
                break;
            case HUGE:
                mType.setText("超大");
                break;
        }
    }

    private Dialog dialogShare;
    private PopupWindow window;

    @Override
    public void onClick(View view) {
        // Ids come from three sources: rows on the screen, the popup's done button (registered in
        // setPopType) and the share dialog buttons (registered in shareApp).
        switch (view.getId()) {
            // The share dialog buttons only exist while the dialog made in shareApp is open, so
            // dialogShare is not null when these cases run.
            case R.id.dialog_share_links:
                //获取剪贴板
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                //创建剪贴
                clipboardManager.setText("中国食品报新闻客户端:" + path);
                ToastUtils.showLong(getActivity(), "复制成功");
                // The dialog is closed only after the copy and the toast.
                dialogShare.cancel();
                break;
            case R.id.dialog_share_qq:
                // The dialog is cancelled first, then the title, content, share image constant and
                // path are handed to ShareUtils.
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQ(mTitle, content, ConfigConstants.SHAREIMAGE, path);
                break;
            case R.id.dialog_share_qz:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsQQzone(mTitle, content, ConfigConstants.SHAREIMAGE, path);
                break;
            case R.id.dialog_share_wx:
                dialogShare.cancel();
                // These two cases make the same ShareUtils call and differ only in the first
                // argument, 0 here and 1 below.
                ShareUtils.getShare(getActivity()).shareUtilsWX(0, mTitle, content, path);
                break;
            case R.id.dialog_share_wc:
                dialogShare.cancel();
                ShareUtils.getShare(getActivity()).shareUtilsWX(1, mTitle, content, path);
                break;
            case R.id.tv_cancle:
                dialogShare.cancel();
                break;
            case R.id.mine_tv_login://登录
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.mine_lin_collect://我的收藏
                // If checkIsLogin fails it has already started LoginActivity, so the user lands on
                // login instead of the collection screen.
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), CollectActivity.class));
                }
                break;
            case R.id.mine_lin_comment://评论
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), CommentActivity.class));
                }
                break;
            case R.id.mine_lin_search://搜索用户
                // Search, the French entry, about, login and register open without any login
                // check.
                startActivity(new Intent(getActivity(), SearchPeopleAty.class));
                break;
            case R.id.mine_lin_file://归档文件
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), FileActivity.class));
                }
                break;
            case R.id.mine_lin_disclose://披露
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), DiscloseActivity.class));
                }
                break;
            case R.id.mine_lin_french:
                startActivity(new Intent(getActivity(), FrenchActivity.class));
                break;
            case R.id.mine_lin_generalize://推广
                if (checkIsLogin()) {
                    // The share sheet is built only for a user who has a saved token.
                    shareApp();
                }
                break;
            case R.id.mine_lin_message://消息提醒
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            case R.id.mine_lin_set://设置
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
            case R.id.mine_lin_type://字形变化
                setPopType();
                break;
            case R.id.mine_pop_tv_accomplish:
                // Saves whatever level the option taps last set; this is the same key that
                // initView and setPopType read back.
                PreferenceUtils.setPrefInt(getActivity(), "TextColor", textSizeLevel);
                // Dismisses the most recent popup, since window always points to the one
                // setPopType last created.
                window.dismiss();
                break;
            case R.id.mine_tv_nickname:
                if (checkIsLogin()) {
                    startActivity(new Intent(getActivity(), AccountManagementActivity.class));
                }
                break;
            case R.id.mine_lin_about:
                // Opens the web view screen with "url" and "title" extras for the about page.
                Intent intent = new Intent(getActivity(), ThirdWebView.class);
                intent.putExtra("url", "http://static.newsapp.example/about.html");
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
            case R.id.mine_tv_register:
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
        }
    }


    /**
     * Levels 1 to 5 as stored under "TextColor". Because they are final ints with constant
     * initializers, they count as constants and can serve as switch case labels.
     */
    private final int SUBMINIATURE = 1;
    private final int LITTLE = 2;
    private final int STANDARD = 3;
    private final int BIG = 4;
    private final int HUGE = 5;
    /**
     * Option views of the most recent popup. setPopType reassigns them each time it runs, and the
     * option listeners read them.
     */
    private TextView mBig;
    private TextView mHuge;
    private TextView mLittle;
    private TextView mStandard;
    private TextView mSubminiature;

    private void setPopType() {
        // The highlight and textSizeLevel start from the saved value, so a choice that was never
        // confirmed is neither shown here nor saved by "done".
        textSizeLevel = PreferenceUtils.getPrefInt(getActivity(), "TextColor", STANDARD);
        // A new popup is inflated on every call, so the window and option fields always refer to
        // the latest one.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mine_pop, null);
        // The whole popup content is drawn at 80% opacity.
        view.setAlpha(0.8f);
        // Fills the screen and is created focusable (the last argument), so it takes input while
        // shown.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RelativeLayout popLin = view.findViewById(R.id.mine_lin_pop);
        TextView mAccomplish = view.findViewById(R.id.mine_pop_tv_accomplish);
        mBig = view.findViewById(R.id.mine_pop_tv_big);
        mHuge = view.findViewById(R.id.mine_pop_tv_huge);
        mLittle = view.findViewById(R.id.mine_pop_tv_little);
        mStandard = view.findViewById(R.id.mine_pop_tv_standard);
        mSubminiature = view.findViewById(R.id.mine_pop_tv_subminiature);
        mAccomplish.setOnClickListener(this);
        // Highlights only the saved level. The other options keep the color from the layout, and a
        // value outside 1 to 5 highlights none.
        switch (textSizeLevel) {
            case SUBMINIATURE:
                mSubminiature.setTextColor(getResources().getColor(R.color.mien_red));
                break;
            case LITTLE:
                mLittle.setTextColor(getResources().getColor(R.color.mien_red));
                break;
            case STANDARD:
                mStandard.setTextColor(getResources().getColor(R.color.mien_red));
                break;
            case BIG:
                mBig.setTextColor(getResources().getColor(R.color.mien_red));
                break;
            case HUGE:
                mHuge.setTextColor(getResources().getColor(R.color.mien_red));
                break;
        }
        // Each option listener turns itself mien_red and the other four gray, updates the screen
        // label right away and sets textSizeLevel without saving. For example, tapping "大" makes
        // textSizeLevel 4, but the preference stays unchanged until done is pressed.
        mBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBig.setTextColor(getResources().getColor(R.color.mien_red));
                mHuge.setTextColor(getResources().getColor(R.color.gray));
                mLittle.setTextColor(getResources().getColor(R.color.gray));
                mStandard.setTextColor(getResources().getColor(R.color.gray));
                mSubminiature.setTextColor(getResources().getColor(R.color.gray));
                mType.setText("大");
                textSizeLevel = BIG;
            }
        });
        // Same pattern as above, for level 3.
        mStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBig.setTextColor(getResources().getColor(R.color.gray));
                mHuge.setTextColor(getResources().getColor(R.color.gray));
                mLittle.setTextColor(getResources().getColor(R.color.gray));
                mStandard.setTextColor(getResources().getColor(R.color.mien_red));
                mSubminiature.setTextColor(getResources().getColor(R.color.gray));
                mType.setText("标准");
                textSizeLevel = STANDARD;
            }
        });
        // Same pattern, for level 1.
        mSubminiature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBig.setTextColor(getResources().getColor(R.color.gray));
                mHuge.setTextColor(getResources().getColor(R.color.gray));
                mLittle.setTextColor(getResources().getColor(R.color.gray));
                mStandard.setTextColor(getResources().getColor(R.color.gray));
                mSubminiature.setTextColor(getResources().getColor(R.color.mien_red));
                mType.setText("超小");
                textSizeLevel = SUBMINIATURE;
            }
        });
        // Same pattern, for level 2.
        mLittle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBig.setTextColor(getResources().getColor(R.color.gray));
                mHuge.setTextColor(getResources().getColor(R.color.gray));
                mLittle.setTextColor(getResources().getColor(R.color.mien_red));
                mStandard.setTextColor(getResources().getColor(R.color.gray));
                mSubminiature.setTextColor(getResources().getColor(R.color.gray));
                mType.setText("小");
                textSizeLevel = LITTLE;
            }
        });
        // Same pattern, for level 5.
        mHuge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBig.setTextColor(getResources().getColor(R.color.gray));
                mHuge.setTextColor(getResources().getColor(R.color.mien_red));
                mLittle.setTextColor(getResources().getColor(R.color.gray));
                mStandard.setTextColor(getResources().getColor(R.color.gray));
                mSubminiature.setTextColor(getResources().getColor(R.color.gray));
                mType.setText("超大");
                textSizeLevel = HUGE;
            }
        });
        window.setTouchable(true);
        // Anchored under the popup's own mine_lin_pop row with an x offset of 81 px, no y offset
        // and gravity 0.
        window.showAsDropDown(popLin, 81, 0, 0);
    }

    /**
     * Share link used in the clipboard text and in every ShareUtils call in onClick.
     */
    private String path = "http://share.newsapp.example/2p1l";
    private boolean flage = false;
    /**
     * Description passed to the two share calls that take a content argument.
     */
    private String content = "关于食品行业最专业的及时性的新闻报道的app。";
    private String img = "http://static.newsapp.example/image/logo1.png";
    /**
     * Title passed to every ShareUtils share call.
     */
    private String mTitle = "中国食品报新闻客户端";

    /**
     * Builds a new bottom-sheet dialog on each call and replaces dialogShare. All six buttons
     * route to onClick, which closes the sheet through this field.
     */
    public void shareApp() {
        dialogShare = new Dialog(getActivity(), R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share1, null);
        root.findViewById(R.id.tv_cancle).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_links).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_qz).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wx).setOnClickListener(this);
        root.findViewById(R.id.dialog_share_wc).setOnClickListener(this);
        dialogShare.setContentView(root);
        Window dialogWindow = dialogShare.getWindow();
        // Dims the screen behind the sheet, pins it to the bottom edge and applies the slide
        // animation style.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The width is the full display width in pixels, so the sheet spans edge to edge.
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        // The window height is taken from the root's measured height after this measure call
        // rather than from layout params.
        root.measure(180, 180);
        lp.height = root.getMeasuredHeight();
        // The changed attributes take effect only once they are written back to the window, before
        // show.
        dialogWindow.setAttributes(lp);
        dialogShare.show();
    }

    @Override
    public void onDestroy() {
        // Dismisses anything the fragment opened that is still showing.
        super.onDestroy();
        // Dismisses a popup or share sheet that is still open so its window does not outlive the
        // fragment.
        if (null != window && window.isShowing()) {
            window.dismiss();
        }
        if (null != dialogShare && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
    }

    /**
     * 验证登录
     */
    public boolean checkIsLogin() {
        // A missing or empty token makes TextUtils.isEmpty true. The method then starts
        // LoginActivity itself and returns false, so callers simply skip their own action.
        String token = PreferenceUtils.getPrefString(getActivity(), "token", "");
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Tags the storage permission request; the result comes back in the host activity's permission
     * result callback, because the request is made through the activity.
     */
    private static int REQUEST_PERMISSION_CODE = 1;

    // 申请文件读写权限
    private void getSystemPermission() {
        // Both read and write permissions are requested together, but only the write permission is
        // checked before asking.
        String[] mPermissionList = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The check runs only on API levels above Lollipop; older devices skip the request
        // completely.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), mPermissionList, REQUEST_PERMISSION_CODE);
            }
        }
    }
}
