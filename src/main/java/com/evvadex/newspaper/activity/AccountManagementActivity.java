/*
 * Shows and edits the account stored in preferences: phone, nickname and avatar, with buttons to
 * change password, log out on the server, or clear the local session and leave. initView fills the
 * views from preferences and, only when a user id is stored, adds a watcher that records the
 * edited nickname and reveals the save button. Changing the avatar is a chain of steps: the picker
 * returns an image path to onActivityResult, SelectInit shows the file and calls uploadPics, and a
 * successful upload messages handler, which runs httpAvatar to send the returned URL to the
 * server. The fields suerid, token, nickName, urls and selImageList are shared across these
 * callbacks. An empty stored user id is how this screen tells that no one is signed in.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.ImagePickerAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.ImageCompressUtil;
import com.evvadex.newspaper.utils.LogCatUtils;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.CircleImageView;
import com.evvadex.newspaper.view.EdittextView;
import com.evvadex.newspaper.view.dialog.SelectImgDialog;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * Overrides initLayout, initData, initView and getActivity declared by BaseLoginActivity. Views
 * and clicks are wired by AccountManagementActivity_ViewBinding.
 */
public class AccountManagementActivity extends BaseLoginActivity {

    /**
     * Views assigned by the generated binding class, which looks each one up by id as a required
     * view.
     */
    @BindView(R.id.account_management_bt_logout)
    Button mLogout;
    @BindView(R.id.white_tv_title)
    TextView mTvTitle;
    @BindView(R.id.account_management_im_circle)
    CircleImageView mImCircle;
    @BindView(R.id.account_management_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.account_management_ed_nickname)
    EdittextView mEdNickName;
    @BindView(R.id.account_management_bt_quit)
    Button mQuit;
    /**
     * Title-bar text view used as the nickname save button; initView hides it until the nickname
     * text changes.
     */
    @BindView(R.id.white_tv_user)
    TextView whiteTvUser;

    /**
     * Request code for both camera and gallery picker launches; onActivityResult accepts an item
     * result only under this code.
     */
    public static final  int  REQUEST_CODE_SELECT =100;
    /**
     * Request code that onActivityResult pairs with the picker's back (preview) result.
     */
    public static final  int REQUEST_CODE_PREVIEW =101;
    private ImagePickerAdapter adapterImage;
    /**
     * Built on the first setImageUrl call and reused after that, so the placeholder passed on that
     * first call is the one kept.
     */
    private DisplayImageOptions options;
    /**
     * Rebuilt by SelectInit on each pick with a single entry under SC_ID_KEY holding the chosen
     * local path.
     */
    private Map<String, String> picMap;
    private String SC_ID_KEY="SC_ID";
    /**
     * Last list the picker returned; it is replaced on every accepted result.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * User id and token read from preferences in initView and sent with the logout and nickname
     * calls; httpAvatar reads the user id again but uses this token.
     */
    private String suerid,token;
    /**
     * nickName is the trimmed editor text after the latest change; urls is the server image URL
     * from a successful upload, sent and saved by httpAvatar.
     */
    private String nickName,urls;
    /**
     * Images picked for the current avatar change. The picker limit is 1 minus its size, so an
     * empty list allows one image. The upload and avatar-update outcomes clear it.
     */
    private ArrayList<ImageItem> selImageList  = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_account_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Sets the title and hides the save button until the nickname is edited.
        mTvTitle.setText("账号管理");
        whiteTvUser.setVisibility(View.GONE);
        // Every value defaults to an empty string, so a missing key reads the same as a cleared
        // one.
        suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        String avatar= PreferenceUtils.getPrefString(getActivity(), "avatar", "");
        String mobile= PreferenceUtils.getPrefString(getActivity(), "mobile", "");
        String name= PreferenceUtils.getPrefString(getActivity(), "realname", "");
        token=PreferenceUtils.getPrefString(getActivity(), "token", "");
        // Signed-in branch. The avatar is loaded only when a URL is stored; otherwise the circle
        // view keeps its layout image.
        if (!suerid.equals("")){
            if (!avatar.equals("")){
                // Glide caches the avatar on disk and shows the headnew image if loading fails.
                Glide.with(getActivity()).load(avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.headnew)
                        .into(mImCircle);
            }
            mQuit.setText("退出登录");
        mTvPhone.setText(mobile);
        // Shows the phone number as the nickname when no real name is stored.
        if (name.equals("")){
            mEdNickName.setText(mobile);
        }else {
            mEdNickName.setText(name);
        }
        // The watcher is added after the setText calls above, so filling the field here does not
        // show the save button; only later edits do.
        mEdNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("修改昵称s:","beforeTextChanged:"+s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the latest trimmed text; the save click reads this field, not the editor.
                nickName=s.toString().trim();
                Log.e("修改昵称s:","onTextChanged:"+s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change, even clearing the field, reveals the save button; an empty name is
                // refused at click time.
                whiteTvUser.setText("保存");
                whiteTvUser.setVisibility(View.VISIBLE);
            }
        });
            }else {
            // Signed-out branch: the quit button becomes a login button and no nickname watcher is
            // added.
            mQuit.setText("登录");
        }
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @OnClick({R.id.white_tv_back, R.id.account_management_im_circle, R.id.account_management_lin_password,
            R.id.account_management_bt_logout, R.id.white_tv_user,R.id.account_management_bt_quit})
    public void onViewClicked(View view) {
        // One handler for the six views bound in the binding class, chosen by view id.
        switch (view.getId()) {
            case R.id.white_tv_back:
                finish();
                break;
            case R.id.account_management_lin_password:
                // Password change opens only when a user id is stored.
                if (suerid.equals("")){
                    ToastUtils.showLong(getActivity(),"请先登录");
                }else {
                    startActivity(new Intent(getActivity(), PasswordUpdateActivity.class));
                }
                break;
            // Logout button: with a stored user id it calls the server logout, otherwise it opens
            // the login screen.
            case R.id.account_management_bt_logout:
                if (suerid.equals("")){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    Logout();
                }
                break;
            // Quit button clears the same preference keys as a successful server logout, with no
            // network call.
            case R.id.account_management_bt_quit:
                if (suerid.equals("")){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else {
                    PreferenceUtils.setPrefString(getActivity(), "suerid", "");
                    PreferenceUtils.setPrefString(getActivity(), "token", "");
                    PreferenceUtils.setPrefString(getActivity(), "avatar", "");
                    PreferenceUtils.setPrefString(getActivity(), "mobile", "");
                    PreferenceUtils.setPrefString(getActivity(), "realname", "");
                    PreferenceUtils.setPrefInt(getActivity(), "verified",0);
                }
                    // finish runs in both branches, so this screen also closes right after the
                    // login screen is opened.
                    finish();


                break;
            case R.id.white_tv_user:
                // An empty trimmed nickname is refused locally; otherwise the nickname update is
                // posted.
                if (nickName.equals("")){
                    ToastUtils.showLong(getActivity(),"昵称不能为空");
                }else {
                    httpNickName();
                }
                break;
            case R.id.account_management_im_circle:
                // Avatar tap when signed in shows a two-item dialog: position 0 opens the picker
                // straight into the camera through the TAKE extra, position 1 opens the image
                // grid.
                if (suerid.equals("")){
                    ToastUtils.showLong(getActivity(),"请先登录");
                }else {
                    List<String> strData = new ArrayList<>();
                    strData.add("拍照");
                    strData.add("相册");
                    showDialog(new SelectImgDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(1-selImageList.size());
                                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(1-selImageList.size());
                                Intent intent1 = new Intent(getActivity(), ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, strData);  }
                break;
        }
    }

    private void Logout() {
        // Shows a loading HUD on the application context, then sends userid and token as a GET to
        // the logout endpoint.
        SimpleHUD.showLoadingMessage(AccountManagementActivity.this.getApplicationContext(), "提交中...", true);
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("userid", suerid.trim()));
        parameters.add(new Parameter("token", token.trim()));
        HttpManager
                .getInstance()
                .get(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.LOGOUT, 10021,
                        new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    int code = jsonObject.optInt("code");
                                    String desc = jsonObject.optString("desc");
                                    // Code 0 is success: the stored session keys are cleared so
                                    // this screen reads as signed out next time, then the screen
                                    // closes.
                                    if (code==0) {
                                        CustToast.makeText(getActivity(), "注销成功", Toast.LENGTH_SHORT).show();
                                        PreferenceUtils.setPrefString(getActivity(), "suerid", "");
                                        PreferenceUtils.setPrefString(getActivity(), "token", "");
                                        PreferenceUtils.setPrefString(getActivity(), "avatar", "");
                                        PreferenceUtils.setPrefString(getActivity(), "mobile", "");
                                        PreferenceUtils.setPrefString(getActivity(), "realname", "");
                                        PreferenceUtils.setPrefInt(getActivity(), "verified",0);
                                        finish();
                                    } else {
                                        // Any other code shows the server's desc text.
                                        CustToast.makeText(getActivity(),desc, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // An unparsable response is only printed; no toast is shown.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onHttpRequestError(int requestCode, Exception e) {
                                CustToast.makeText(getActivity(), "注销失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Posts userid, nickName and token to the nickname endpoint. On code 0 the name is saved as
     * realname, which initView shows on the next open.
     */
    private void httpNickName() {
        SimpleHUD.showLoadingMessage(AccountManagementActivity.this.getApplicationContext(), "提交中...", true);
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("userid", suerid));
        parameters.add(new Parameter("realname", nickName));
        parameters.add(new Parameter("token", token));
        HttpManager
                .getInstance()
                .post(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.NICKNAMEUPDATE, 10021,
                        new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    int code = jsonObject.optInt("code");
                                    String desc = jsonObject.optString("desc");
                                    if (code==0){
                                        PreferenceUtils.setPrefString(getActivity(), "realname", nickName);
                                        CustToast.makeText(getActivity(), "修改昵称成功", Toast.LENGTH_SHORT).show();
                                    }else {
                                        CustToast.makeText(getActivity(),desc, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onHttpRequestError(int requestCode, Exception e) {
                                CustToast.makeText(getActivity(), "修改昵称失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Builds the two-item dialog and shows it only if the activity is not finishing; the dialog is
     * returned either way.
     */
    private SelectImgDialog showDialog(SelectImgDialog.SelectDialogListener listener, List<String> names) {
        SelectImgDialog dialog = new SelectImgDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches also check the request code, so a result with the right result code under
        // another request code is dropped.
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result codes for a selection and for a preview; any other result is
        // ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {     //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Picked items are added to the selection, and the first image's path starts the
                // avatar display and upload.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    SelectInit(images.get(0).path);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {     //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // A preview result replaces the whole selection with the list returned under
                // EXTRA_IMAGE_ITEMS.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                }
            }
        }
    }

    /**
     * Keys the path under SC_ID_KEY, shows the local file at once, then uploads it.
     */
    private void SelectInit(String path) {
        picMap = new HashMap<>();
        picMap.put(SC_ID_KEY, path);
        setImageUrl(mImCircle, "file://" + picMap.get(SC_ID_KEY), R.mipmap.fabuyq, 10);
        uploadPics(picMap.get(SC_ID_KEY));
    }

    public void setImageUrl(final ImageView view, String url, int placeholder, int size) {
        // Options are built once; caching in memory and on disk with RGB_565 bitmaps and EXIF
        // rotation applied.
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(placeholder)    // resource or drawable, 设置图片下载期间显示的图片
                    .showImageForEmptyUri(placeholder)    // resource or drawable, 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnFail(placeholder)    // resource or drawable, 设置图片加载或解码过程中发生错误显示的图片
                    .cacheInMemory(true)    // default，设置下载的图片是否缓存在内存中
                    .cacheOnDisk(true)    // default，设置下载的图片是否缓存在SD卡中
                    .considerExifParams(true)    // default，是否考虑JPEG图像EXIF参数(旋转，翻转)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        PreferenceUtils.setPrefString(getActivity(), "avatar", url);
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public void uploadPics(String SC_ID) {

        // The file is labelled image/png whatever format the compressed file has.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
        // Upload action on the app server, reached through query parameters.
        String url = ConfigConstants.APP_SERVER_API + "?g=client&m=public&a=file";
        OkHttpClient client = new OkHttpClient();
        try {
            MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // ImageCompressUtil returns the compressed file that is sent in place of the original
            // path.
            File file = ImageCompressUtil.getimage(SC_ID);
            // Sent as multipart form field image with the file's own name.
            requestBody.addFormDataPart("image", file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            RequestBody body = requestBody.build();
            Request request = new Request.Builder().url(url).post(body).build();
            //请求加入调度
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    selImageList.clear();
                    ToastUtils.showLong(getActivity(),e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // Reads the body as text; code is read as a string, so only the text 0
                        // counts as success.
                        JSONObject object = new JSONObject(response.body().string());
                        String code=object.getString("code");
                        if (code.equals("0")) {
                            LogCatUtils.i("", object.toString());
                            JSONObject data = object.getJSONObject("data");
                            // Keeps the returned image URL for httpAvatar to send.
                            urls = data.getString("image");
                            // A helper thread waits 100 ms, then messages handler, so httpAvatar
                            // runs on the handler's thread rather than on OkHttp's.
                            new Thread() {
                                public void run() {
                                    try {
                                        Thread.sleep(100);
                                        handler.sendEmptyMessage(0);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();
                        } else {
                            // This toast is raised from the OkHttp callback thread, as is the one
                            // in onFailure. A failed upload clears the selection, as the update does.
                            selImageList.clear();
                            ToastUtils.show(getActivity(), object.getString("desc"), 1000);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A response that is not the expected JSON clears the selection without a
                        // message.
                        selImageList.clear();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the request, such as a compression failure, are printed and
            // nothing is sent.
            System.out.println(e.toString());
        }
    }

    /**
     * Created with the activity on the main thread, so its messages run there; any message starts
     * httpAvatar.
     */
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            httpAvatar();
        }
    };

    /**
     * Sends the uploaded image URL as the new avatar, with the stored user id and the token field.
     */
    private void httpAvatar() {
        SimpleHUD.showLoadingMessage(this.getApplicationContext(), "提交中...", true);
        // Reads the user id from preferences again instead of using the field.
        String suerid = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("userid", suerid));
        parameters.add(new Parameter("avatar", urls));
        parameters.add(new Parameter("token", token));
        HttpManager
                .getInstance()
                .post(parameters, ConfigConstants.APP_SERVER_API + ConfigConstants.HEADUPDATE, 10021,
                        new HttpManager.OnHttpResponseListener() {
                            @Override
                            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                                try {
                                    JSONObject jsonObject = new JSONObject(resultJson);
                                    int code = jsonObject.optInt("code");
                                    // Code 0 saves the server URL as the avatar, replacing the
                                    // local file path setImageUrl stored, then loads it into the
                                    // circle view.
                                    if (code==0) {
                                        PreferenceUtils.setPrefString(getActivity(), "avatar", urls);
                                        // Glide.with does not accept a destroyed activity, so
                                        // loading stops here; the preference has already been
                                        // saved.
                                        if (getActivity().isDestroyed()){
                                            return;
                                        }
                                        Glide.with(getActivity()).load(urls)
                                                .error(R.mipmap.headnew)
                                                .into(mImCircle);
                                    } else {
                                        CustToast.makeText(getActivity(),jsonObject.optString("desc"), Toast.LENGTH_SHORT).show();
                                    }
                                    // Cleared after either outcome, so the next pick again gets a
                                    // limit of one.
                                    selImageList.clear();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onHttpRequestError(int requestCode, Exception e) {
                                // A network error only clears the selection; no message is shown.
                                selImageList.clear();
                            }
                        });
    }


}
