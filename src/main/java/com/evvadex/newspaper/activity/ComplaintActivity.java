/*
 * Collects a complaint from a form and posts it to the server, optionally with up to eight images
 * picked from the camera or gallery. The submit click checks the fields in a fixed order and, when
 * images are present, uploads them first through HttpUtil. The URLs the upload returns are stored
 * in mListImageUrl, and a short background thread then messages the handler, which calls
 * httpComplaint on the main thread. With no images, httpComplaint runs at once. The submit button
 * stays unclickable while a request is in flight, and every callback of both requests makes it
 * clickable again, except a successful upload, which hands that job to httpComplaint's callbacks.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.ImagePickerAdapter;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.utils.EmojiUtils;
import com.evvadex.newspaper.utils.HttpUtil;
import com.evvadex.newspaper.utils.LogCatUtils;
import com.evvadex.newspaper.utils.MyStringCallBack;
import com.evvadex.newspaper.utils.PhoneUtils;
import com.evvadex.newspaper.utils.SDPathUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.evvadex.newspaper.view.dialog.SelectImgDialog;
import com.evvadex.newspaper.view.hud.SimpleHUD;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class ComplaintActivity extends BaseLoginActivity implements View.OnClickListener, ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private String title;
    private String content;
    private String nickname;
    private String units;
    private String phone;
    private String token;
    private String who;
    /**
     * Holds 0 for a department target and 1 for a person. It is reassigned only when the who text
     * equals one of the two literals, so any other text keeps the previous value, which starts as
     * 0.
     */
    private int targetType;
    /**
     * Read from the "suerid" intent extra and sent as the "userid" parameter.
     */
    private String suerid;
    private String names;
    private String phones;
    private String unit;
    private String unitss;
    @BindView(R.id.white_tv_title)
    TextView whiteTvTitle;
    @BindView(R.id.complaint_ed_nickname)
    EditText mEdNickname;
    @BindView(R.id.complaint_ed_title)
    EditText mEdTitle;
    @BindView(R.id.complaint_ed_phone)
    EditText mEdPhone;
    @BindView(R.id.complaint_ed_content)
    EditText mEdContent;
    @BindView(R.id.complaint_ed_who)
    EditText mEdWho;
    @BindView(R.id.complaint_im_who)
    ImageView mImWho;
    @BindView(R.id.complaint_name_reporter)
    CheckBox mCbReporter;
    @BindView(R.id.complaint_rela_reporter)
    RelativeLayout mRelaReporter;
    @BindView(R.id.complaint_name_company)
    CheckBox mCbCompany;
    @BindView(R.id.complaint_rela_company)
    RelativeLayout mRelaCompany;
    @BindView(R.id.complaint_ed_units)
    EditText mEdUnits;
    @BindView(R.id.complaint_lin_names)
    LinearLayout mLinNames;
    @BindView(R.id.complaint_lin_unitss)
    LinearLayout mLinUnitss;
    @BindView(R.id.complaint_ed_names)
    EditText mEdNames;
    @BindView(R.id.complaint_ed_phones)
    EditText mEdPhones;
    @BindView(R.id.complaint_ed_unit)
    EditText mEdUnit;
    @BindView(R.id.complaint_ed_unitss)
    EditText mEdUnitss;
    @BindView(R.id.complaint_bt_sure)
    TextView mSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uploadImage also creates httpUtil when it is null, so an upload still works if this line
        // has not yet run.
        httpUtil = new HttpUtil();

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_complaint;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        whiteTvTitle.setText("发布投诉");
        Intent intent = getIntent();
        // Both extras go into the request parameters unchanged, so a caller that omits them sends
        // null values.
        token = intent.getStringExtra("token");
        suerid = intent.getStringExtra("suerid");


        RecyclerView recyclerView = findViewById(R.id.complaint_recyclerView);
        // The adapter and this activity share this list. Submit reads its size, and the picker
        // limit is worked out from it.
        selImageList=new ArrayList<>();
        adapterImage = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapterImage.setOnItemClickListener(this);
        // Four columns, so the eight allowed images fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapterImage);

        // setFilters replaces any filters already on a field, for example a maxLength set in the
        // layout. The target-detail fields and mEdUnits get no emoji filter.
        InputFilter emojiFilter = EmojiUtils.getEmojiFilter(getActivity());
        mEdNickname.setFilters(new InputFilter[]{emojiFilter});
        mEdTitle.setFilters(new InputFilter[]{emojiFilter});
        mEdPhone.setFilters(new InputFilter[]{emojiFilter});
        mEdContent.setFilters(new InputFilter[]{emojiFilter});
        mEdWho.setFilters(new InputFilter[]{emojiFilter});

    }

    @Override
    protected void initData() {

    }

    /**
     * Both the checkbox and its row pick the same target mode. The who row opens and closes the
     * dropdown, and the sure button runs the validation chain.
     */
    @OnClick({R.id.white_tv_back, R.id.complaint_im_who,R.id.complaint_bt_sure,R.id.complaint_rela_who,R.id.complaint_name_reporter,R.id.complaint_name_company,R.id.complaint_rela_reporter,R.id.complaint_rela_company})


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaint_name_reporter:
                initMode(1);
                break;
            case R.id.complaint_name_company:
                initMode(2);
                break;
            case R.id.complaint_rela_reporter:
                initMode(1);
                break;
            case R.id.complaint_rela_company:
                initMode(2);
                break;
            case R.id.complaint_rela_who:
                // Passes the current state in num: 1 opens the dropdown and 2 closes it.
                initImage(num);
                break;
            case R.id.white_tv_back:
                finish();
                break;

            case R.id.complaint_bt_sure:
                // The fields are read only at submit time. The checks run as: title present, title
                // length, content, nickname, phone present, phone format, target chosen, and then
                // the target-specific fields. The first failure shows a toast and stops.
                nickname = mEdNickname.getText().toString().trim();
                content = mEdContent.getText().toString().trim();
                phone = mEdPhone.getText().toString().trim();
                who = mEdWho.getText().toString().trim();
                title = mEdTitle.getText().toString().trim();
                units = mEdUnits.getText().toString().trim();
                if (!TextUtils.isEmpty(title)) {
                    // The length is counted after trimming and the bounds are inclusive. For
                    // example, "abcd" (4 chars) fails, while a title of 5 to 20 chars passes.
                    if (title.length() >= 5 && title.length() <= 20) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showLong(getActivity(), "请填写投诉内容");
                            return;
                        } else {
                            if (TextUtils.isEmpty(nickname)) {
                                ToastUtils.showLong(getActivity(), "请填写自己昵称");
                                return;
                            } else {
                                if (TextUtils.isEmpty(phone)) {
                                    ToastUtils.showLong(getActivity(), "请填写自己手机号");
                                    return;
                                } else {
                                    if (PhoneUtils.isChinaPhoneLegal(phone)) {
                                        if (TextUtils.isEmpty(who)) {
                                            ToastUtils.showLong(getActivity(), "请选择要投诉的对象");
                                            return;
                                        } else {
                                            // mEdWho only holds these literals once initMode has
                                            // written them.
                                            if (who.equals("部门")) {
                                                targetType = 0;
                                            } else if (who.equals("个人")) {
                                                targetType = 1;
                                            }
                                            // A department needs only its name. A person needs a
                                            // name and a unit, and phones may be empty.
                                            if (targetType == 0) {
                                                unitss = mEdUnitss.getText().toString().trim();
                                                if (TextUtils.isEmpty(unitss)) {
                                                    ToastUtils.showLong(getActivity(), "请填写要投诉的部门名称");
                                                    return;
                                                }

                                            } else if (targetType == 1) {
                                                names = mEdNames.getText().toString().trim();
                                                phones = mEdPhones.getText().toString().trim();
                                                unit = mEdUnit.getText().toString().trim();
                                                if (TextUtils.isEmpty(names)) {
                                                    ToastUtils.showLong(getActivity(), "请填写被投诉个人的姓名");
                                                    return;
                                                } else {

                                                    if (TextUtils.isEmpty(unit)) {
                                                        ToastUtils.showLong(getActivity(), "请填写被投诉个人的单位");
                                                        return;
                                                    }
                                                }
                                            }
                                            // When there are images the HUD is shown here, before
                                            // the upload starts. httpComplaint checks isShowing,
                                            // so it does not open a second one.
                                            if (selImageList != null && selImageList.size() > 0) {
                                                SimpleHUD.showLoadingMessage(getActivity(), "发送中...", true);

                                                uploadImage(selImageList);
                                                // The button is disabled after the request is
                                                // started. Each callback turns it back on.
                                                mSure.setClickable(false);
                                            } else {
                                                httpComplaint();
                                                mSure.setClickable(false);
                                            }

                                        }
                                    } else {
                                        ToastUtils.showLong(getActivity(), "请正确输入手机号");

                                    }

                                }


                            }

                        }
                    } else {
                        ToastUtils.showLong(getActivity(), "请按照要求填写投诉标题");
                        return;
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "请填写投诉标题");
                    return;
                }
                break;
        }
    }

    /**
     * Toggles the target dropdown and flips num, so repeated taps on the row alternate between
     * open and closed.
     */
    private void initImage(int num) {
        if(num==1){
            mImWho.setImageResource(R.drawable.expand_iv_up);
            mRelaReporter.setVisibility(View.VISIBLE);
            mRelaCompany.setVisibility(View.VISIBLE);
            this.num=2;
        }else{
            mImWho.setImageResource(R.drawable.expand_iv_down);
            mRelaReporter.setVisibility(View.GONE);
            mRelaCompany.setVisibility(View.GONE);
            this.num=1;
        }
    }

    /**
     * Writes the chosen literal into mEdWho, which submit later maps to targetType, and shows the
     * matching sub-form. For any i other than 1 or 2 it only closes the dropdown.
     */
    private void initMode(int i) {
        if (i == 1) {
            mCbReporter.setChecked(true);
            mCbCompany.setChecked(false);
            mEdWho.setText("个人");
            mLinUnitss.setVisibility(View.GONE);
            mLinNames.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            mCbCompany.setChecked(true);
            mCbReporter.setChecked(false);
            mEdWho.setText("部门");
            mLinUnitss.setVisibility(View.VISIBLE);
            mLinNames.setVisibility(View.GONE);
        }
        mImWho.setImageResource(R.drawable.expand_iv_down);
        // The dropdown is closed here, so num goes back to 1 and the next tap on the who row opens
        // it again.
        this.num=1;
        mRelaReporter.setVisibility(View.GONE);
        mRelaCompany.setVisibility(View.GONE);
    }


    /**
     * Builds the form parameters from the fields set during validation and posts them with request
     * code 10021. Its callbacks close the HUD and re-enable the button.
     */
    private void httpComplaint() {
        if (!SimpleHUD.isShowing()){
            SimpleHUD.showLoadingMessage(getActivity(), "发送中...", true);
        }
        List<Parameter> list = new ArrayList<>();

        list.add(new Parameter("userid", suerid));
        list.add(new Parameter("token", token));
        list.add(new Parameter("title", title));
        list.add(new Parameter("content", content));
        list.add(new Parameter("member", nickname));
        list.add(new Parameter("phone", phone));
        // Comes from mEdUnits, which validation never checks, so it may be empty.
        list.add(new Parameter("company", units));
        // Sent as an int. When targetType is neither 0 nor 1, no target fields are added.
        list.add(new Parameter("ctype", targetType));
        if (targetType == 0) {
            list.add(new Parameter("name", unitss));
        } else if (targetType == 1) {
            list.add(new Parameter("name", names));
            list.add(new Parameter("mobile", phones));
            list.add(new Parameter("unit", unit));
        }
        // Adds one "imageurl[]" entry per URL. mListImageUrl holds whatever the last successful
        // upload stored and is empty if none has happened.
        for (String str:mListImageUrl){
            list.add(new Parameter("imageurl[]",str));
        }
        HttpManager.getInstance().post(list, ConfigConstants.APP_SERVER_API + ConfigConstants.COMPLAINT, 10021, new HttpManager.OnHttpResponseListener() {

            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String url, String resultJson) {
                // The HUD is dismissed and the button re-enabled before parsing, so a parse
                // failure still leaves the form usable.
                SimpleHUD.dismiss();
                mSure.setClickable(true);
                try {
                    JSONObject obj = new JSONObject(resultJson);
                    // optInt yields 0 when "code" is absent or not a number, so such a reply also
                    // takes the success branch.
                    int code = obj.optInt("code");
                    if (code == 0) {
                        ToastUtils.showLong(getActivity(), "您投诉发布成功");
                        ComplaintActivity.this.finish();
                    } else {
                        // optString yields an empty string when "desc" is absent, which shows an
                        // empty toast.
                        ToastUtils.showLong(getActivity(), obj.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(getActivity(), "投诉失败");
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception exception) {
                // A network failure only reports the error and unlocks the form. The entered
                // fields stay as they are for another try.
                ToastUtils.showLong(getActivity(), "投诉失败");
                SimpleHUD.dismiss();
                mSure.setClickable(true);
            }
        });
    }


    /**
     * onItemClick treats this position as the grid's add tile.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Passed to startActivityForResult and checked in onActivityResult to tell a selection result
     * from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapterImage;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * The picker limit is this value minus the images already chosen. For example, 3 chosen leaves
     * 5.
     */
    private int maxImgCount = 8;               //允许选择图片最大数
    /**
     * The list returned by the last picker or preview result.
     */
    ArrayList<ImageItem> images = null;

    /**
     * Created anew by SelectInit on each call, holding a single path under SC_ID_KEY.
     */
    private Map<String, String> picMap;

    private HttpUtil httpUtil;

    /**
     * Posts the image files to the file endpoint. A reply with code "0" stores the returned URL
     * list and schedules httpComplaint. Any other reply or error unlocks the form.
     */
    private void uploadImage(ArrayList<ImageItem> selImageList) {
        String url = ConfigConstants.APP_SERVER_API + "?g=client&m=public&a=file";
        if (httpUtil == null){
            httpUtil = new HttpUtil();
        }
        httpUtil.postFileRequest(url, selImageList, new MyStringCallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                mSure.setClickable(true);
                if (SimpleHUD.isShowing()) {
                    SimpleHUD.dismiss();
                }
                ToastUtils.show(getActivity(), "图片上传失败！", 2000);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    JSONObject json = new JSONObject(response);
                    // getString converts a numeric code to text, so both 0 and "0" match the check
                    // below.
                    String status = json.getString("code");
                    if (status.equals("0")) {
                        JSONArray jsonRows = json.getJSONArray("data");
                        // fastjson parses the data array into a raw List. httpComplaint's loop
                        // then reads its elements as strings.
                        mListImageUrl = (List) com.alibaba.fastjson.JSONArray.parse(jsonRows.toString());
                        // submit the complaint shortly after the upload, on the main thread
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
                        // On a non-zero code the HUD goes and the button works again, so the user can
                        // retry. getString throws if "desc" is missing, and the catch then says so.
                        SimpleHUD.dismiss();
                        mSure.setClickable(true);
                        String msg = json.getString("desc");
                        ToastUtils.show(getActivity(), msg, 1000);
                    }
                } catch (JSONException e) {
                    // A malformed reply, a missing "code" or a missing "data" array all end here.
                    e.printStackTrace();
                    SimpleHUD.dismiss();
                    mSure.setClickable(true);
                    ToastUtils.show(getActivity(), "图片上传失败！", 2000);
                }
            }
        });
    }

    private final int REQUESTCODE = 1;
    private String SC_ID_KEY = "SC_ID";
    /**
     * Starts empty, so a complaint posted without an upload carries no image parameters.
     */
    private List<String> mListImageUrl = new ArrayList<>();
    /**
     * 1 means the target dropdown is closed and 2 means it is open.
     */
    private int num = 1;
    /**
     * Created on the main thread, so it runs httpComplaint there. Any message, whatever its what
     * value, posts the complaint.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            httpComplaint();

        }
    };

    /**
     * The add tile offers camera or album. Any other position opens the preview screen with all
     * images, starting at the tapped one.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            showDialog(new SelectImgDialog.SelectDialogListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0: // 直接调起相机
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent = new Intent(ComplaintActivity.this, ImageGridActivity.class);
                            // Only the camera option sets "TAKE". The album option opens the same
                            // grid without it.
                            intent.putExtra("TAKE", true);  //是否是直接打开相机
                            startActivityForResult(intent, REQUEST_CODE_SELECT);
                            break;
                        case 1:
                            //打开选择,本次允许选择的数量
                            ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                            Intent intent1 = new Intent(ComplaintActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent1, REQUEST_CODE_SELECT);
                            break;

                    }
                }
            }, names);

        } else {
            Intent intent = new Intent(ComplaintActivity.this, ImagePreviewDelActivity.class);
            // Hands the preview screen the adapter's current list. The screen may delete items and
            // send back the result under REQUEST_CODE_PREVIEW.
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapterImage.getImages());
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * The dialog is built in every case, but shown only while the activity is not finishing, so a
     * late tap cannot show a dialog on a closing window. It is returned either way.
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
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code. Only results that are neither picker
        // code reach the REQUESTCODE branch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended to the existing ones. Calling setImages again
                    // refreshes the grid.
                    selImageList.addAll(images);
                    adapterImage.setImages(selImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview result is the full list after any deletions, so it replaces the
                    // contents. Clearing and refilling keeps selImageList the same object the
                    // adapter was built with.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapterImage.setImages(selImageList);
                }
            }
        } else if (requestCode == REQUESTCODE) {
            if (data == null) {
                return;
            }
            data.getStringExtra("id");
            data.getStringExtra("name");

        }
    }

    /**
     * Decodes the "bitmap" byte extra and names the file by the current time in milliseconds plus
     * ".JPEG". It saves a copy to the cache and one to the camera folder, registers the camera
     * copy with MediaStore and the media scanner, and then shows the cache copy.
     */
    private void setPicToView(Intent picdata) {
        byte[] mContent = picdata.getByteArrayExtra("bitmap");
        Bitmap photo = BitmapFactory.decodeByteArray(mContent, 0, mContent.length);
        localImg = System.currentTimeMillis() + ".JPEG";
        if (photo != null) {
            SDPathUtils.saveBitmap(photo, localImg);
            LogCatUtils.i("本地图片绑定", SDPathUtils.getCachePath() + localImg);
            try {
                // A failure here is ignored. insertImage below then throws FileNotFoundException,
                // which is caught, and the cache copy is still shown.
                SDPathUtils.saveBitmapToCamera(photo, localImg);
            } catch (Exception e) {
            }
            // The path must match where saveBitmapToCamera writes, or insertImage throws
            // FileNotFoundException.
            File filePic = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + localImg);
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(), filePic.getAbsolutePath(), filePic.getName(), null);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePic.getAbsolutePath())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            SelectInit(SDPathUtils.getCachePath() + localImg);
        }
    }

    private DisplayImageOptions options;
    private String localImg;

    /**
     * Stores the path in a fresh map and displays it with a "file:/" prefix, using the same
     * drawable for loading, empty and failed states.
     */
    private void SelectInit(String filePath) {
        picMap = new HashMap<String, String>();
        picMap.put(SC_ID_KEY, filePath);
        setImageUrl(image, "file:/" + picMap.get(SC_ID_KEY), R.mipmap.fabuyq, 10);
    }

    public void setImageUrl(ImageView imageView, String url, int resId, int corner_dp) {
        if (options == null){
            // The options are built once and then reused. Whatever resId the first call passes
            // becomes the placeholder for all later calls. RGB_565 uses two bytes per pixel
            // instead of four.
            options = new DisplayImageOptions.Builder()
                  .showImageOnLoading(resId)
                  .showImageForEmptyUri(resId)
                  .showImageOnFail(resId)
                  .cacheInMemory(true)
                  .cacheOnDisk(true)
                  .considerExifParams(true)
                  .bitmapConfig(Bitmap.Config.RGB_565)
                  .build();
        }

        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * The view that SelectInit loads the local image into.
     */
    private ImageView image;

}
