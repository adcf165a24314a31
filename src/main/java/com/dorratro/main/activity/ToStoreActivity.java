/*
 * Runs a merchant sign-up form. main() binds the views only when the intent carries a "name"
 * extra, and it sends every click to onClick, which branches on the view id. The phone field turns
 * the code button on at 11 characters; getCode checks the number and asks for a code, and a good
 * reply starts a Handler countdown that turns the button back on later. Each image slot either
 * opens a camera/album chooser through editAvatar, which stores the slot label in Tyname so the
 * ProcessImageUtil callback knows which view, flag and File to update, or opens ImageYl to preview
 * the chosen file. addstore_net checks the fields in a fixed order and then submits them with the
 * region strings that getCity stored.
 */
package com.dorratro.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.dorratro.common.activity.AbsActivity;
import com.dorratro.common.activity.WebViewActivity;
import com.dorratro.common.glide.ImgLoader;
import com.dorratro.common.http.HttpCallback;
import com.dorratro.common.interfaces.ImageResultCallback;
import com.dorratro.common.utils.DialogUitl;
import com.dorratro.common.utils.ProcessImageUtil;
import com.dorratro.common.utils.ToastUtil;
import com.dorratro.common.utils.ValidatePhoneUtil;
import com.dorratro.common.utils.WordUtil;
import com.dorratro.main.R;
import com.dorratro.main.http.MainHttpUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * One OnClickListener, this activity, serves every clickable view, so each new clickable view
 * needs both a setOnClickListener call in main() and a branch in onClick.
 */
public class ToStoreActivity extends AbsActivity implements View.OnClickListener {
    private String mGetCodeAgain;
    /**
     * Loaded from string resources in main(); the countdown puts mGetCode back on the code button
     * when it finishes.
     */
    private String mGetCode;
    private ImageView btn_back;
    private ImageView edit_add_store;
    private ImageView edit_add_store_dptx;
    private ImageView edit_add_store_sfzz;
    private ImageView edit_add_store_sfzbz;
    private ImageView edit_add_store_sfzsbf;
    private ImageView close_edit_add_store;
    private ImageView close_edit_add_store_sfzz;
    private ImageView close_edit_add_store_sfzbz;
    private ImageView close_edit_add_store_sfzsbf;
    /**
     * The two agreement images are swapped in onClick to show the ticked and unticked states, and
     * addstore_net reads only whether sure_add_store_xy is GONE.
     */
    private ImageView chose_add_store_xy;
    private ImageView sure_add_store_xy;

    private EditText mEditPhone;
    private EditText mEditCode;
    private TextView mBtnCode;
    private TextView mBtnConnect;
    private Dialog mDialog;
    private TextView adstore_xy;
    /**
     * Starts at TOTAL (60) and goes down by one on each Handler message; it is reset to TOTAL when
     * it reaches 0.
     */
    private int mCount = TOTAL;
    private static final int TOTAL = 60;
    private Handler mHandler;
    private EditText edit_pepalo;
    private EditText edit_pepalo_sfz;
    private EditText edit_address;
    private EditText edit_pepalo_phone;
    private EditText edit_pepalo_dpmc;
    private EditText edit_pepalo_shdz;
    private EditText edit_pepalo_dpjj;
    private TextView layTitle;
    private String TitleTxt;
    private RelativeLayout laydz;
    private RelativeLayout dpjj_layout;

    private TextView edit_address_city;
    /**
     * Each of the three region fields is filled from String.valueOf of the picked bean in
     * getCity's onSelected, stays null until a pick is confirmed, and is sent as-is by
     * addstore_net.
     */
    private String provinces;
    private String citys;
    private String districts;
    /**
     * Slot code that onClick sets on each image tap (1 licence, 2 ID front, 3 ID back, 4 upper
     * body, 5 store avatar); onSuccess passes it to upImg.
     */
    private int type;
    private ProcessImageUtil mImageUtil;
    CityPickerView mPicker;
    /**
     * Label of the slot whose chooser was opened last. editAvatar sets it before the camera or
     * album launches, and onSuccess compares it with the same literal labels to route the result.
     */
    private String Tyname;
    /**
     * The image picked for the licence slot and for the ID card's front, back and upper-body
     * slots. Each slot's preview opens its own file.
     */
    private File picfile;
    private File picfilez;
    private File picfilebz;
    private File picfilesbf;
    /**
     * Set to true when a slot gets an image and to false by that slot's close button. The File is
     * not cleared, so the flag alone switches the slot from preview back to chooser.
     */
    boolean isBigPicz = false;
    boolean isBigPicbz = false;
    boolean isBigPicsbf = false;
    boolean isBigPic = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tostore;
    }

    @Override
    protected void main() {
        // Without the "name" extra, only a toast is shown; no views are bound and no listeners are
        // attached.
        if (getIntent().getStringExtra("name") != null) {
            TitleTxt = getIntent().getStringExtra("name");
            // The picker needs init with the context before getCity can set its config and show
            // it.
            mPicker = new CityPickerView();
            mPicker.init(mContext);

            btn_back = findViewById(R.id.btn_back);
            mEditPhone = findViewById(R.id.edit_phone);
            layTitle = findViewById(R.id.layTitle);

            edit_pepalo_sfz = findViewById(R.id.edit_pepalo_sfz);
            edit_address = findViewById(R.id.edit_address);
            edit_address_city = findViewById(R.id.edit_address_city);
            edit_pepalo_phone = findViewById(R.id.edit_pepalo_phone);
            edit_pepalo = findViewById(R.id.edit_pepalo);
            adstore_xy = findViewById(R.id.adstore_xy);

            edit_add_store = findViewById(R.id.edit_add_store);
            close_edit_add_store = findViewById(R.id.close_edit_add_store);
            chose_add_store_xy = findViewById(R.id.chose_add_store_xy);
            sure_add_store_xy = findViewById(R.id.sure_add_store_xy);
            edit_pepalo_dpmc = findViewById(R.id.edit_pepalo_dpmc);
            laydz = findViewById(R.id.laydz);
            dpjj_layout = findViewById(R.id.dpjj_layout);

            edit_add_store_dptx = findViewById(R.id.edit_add_store_dptx);
            edit_add_store_sfzsbf = findViewById(R.id.edit_add_store_sfzsbf);
            close_edit_add_store_sfzsbf = findViewById(R.id.close_edit_add_store_sfzsbf);
            // This field is bound to the id edit_add_store_sfzbm, and onClick branches on that
            // same id for it.
            edit_add_store_sfzbz = findViewById(R.id.edit_add_store_sfzbm);
            close_edit_add_store_sfzbz = findViewById(R.id.close_edit_add_store_sfzbz);
            edit_add_store_sfzz = findViewById(R.id.edit_add_store_sfzz);
            close_edit_add_store_sfzz = findViewById(R.id.close_edit_add_store_sfzz);
            edit_pepalo_shdz = findViewById(R.id.edit_pepalo_shdz);
            edit_pepalo_dpjj = findViewById(R.id.edit_pepalo_dpjj);

            layTitle.setText(TitleTxt);

            mEditCode = findViewById(R.id.edit_code_store);
            mBtnCode = findViewById(R.id.btn_code_store);
            mBtnConnect = findViewById(R.id.btn_addstore);

            mGetCode = WordUtil.getString(R.string.reg_get_code);
            mGetCodeAgain = WordUtil.getString(R.string.reg_get_code_again);

            mEditPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only the length is checked here, so 10 or 12 characters turn the button off.
                    // The full number check runs in getCode when the button is tapped.
                    if (!TextUtils.isEmpty(s) && s.length() == 11) {
                        mBtnCode.setEnabled(true);
                    } else {
                        mBtnCode.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });
            // One watcher with empty callbacks is shared by the remaining inputs, so editing these
            // fields triggers no action.
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            mEditCode.addTextChangedListener(textWatcher);
            edit_address.addTextChangedListener(textWatcher);
            edit_address_city.addTextChangedListener(textWatcher);
            edit_pepalo_phone.addTextChangedListener(textWatcher);
            edit_pepalo.addTextChangedListener(textWatcher);
            edit_pepalo_dpmc.addTextChangedListener(textWatcher);
            edit_pepalo_shdz.addTextChangedListener(textWatcher);
            edit_pepalo_dpjj.addTextChangedListener(textWatcher);

            btn_back.setOnClickListener(this);
            mBtnCode.setOnClickListener(this);

            adstore_xy.setOnClickListener(this);
            edit_address_city.setOnClickListener(this);

            close_edit_add_store.setOnClickListener(this);
            edit_add_store.setOnClickListener(this);
            mBtnConnect.setOnClickListener(this);
            chose_add_store_xy.setOnClickListener(this);
            sure_add_store_xy.setOnClickListener(this);

            laydz.setOnClickListener(this);
            dpjj_layout.setOnClickListener(this);
            edit_add_store_dptx.setOnClickListener(this);

            edit_add_store_sfzsbf.setOnClickListener(this);
            close_edit_add_store_sfzsbf.setOnClickListener(this);
            edit_add_store_sfzbz.setOnClickListener(this);
            close_edit_add_store_sfzbz.setOnClickListener(this);
            edit_add_store_sfzz.setOnClickListener(this);
            close_edit_add_store_sfzz.setOnClickListener(this);

            // Each message lowers mCount. While it is still above 0, the button shows e.g. "59s"
            // and the next message is posted 1000 ms later. When it reaches 0, the label and
            // colour are restored, mCount is reset to 60 and the button is turned on. The first
            // message arrives at once and moves 60 to 59, so the 60th message, about 59 seconds
            // later, ends the run.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    mCount--;
                    if (mCount > 0) {
                        mBtnCode.setText(mCount + "s");
                        mBtnCode.setTextColor(Color.parseColor("#5E5E66"));
                        // onDestroy clears the queue and sets mHandler to null, so a message
                        // already running at that point posts no follow-up.
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    } else {
                        mBtnCode.setText(mGetCode);
                        mBtnCode.setTextColor(Color.parseColor("#12D0E6"));
                        mCount = TOTAL;
                        if (mBtnCode != null) {
                            mBtnCode.setEnabled(true);

                        }
                    }
                }
            };

            // Created once and reused: addstore_net shows it before the request, and every
            // callback branch dismisses it.
            mDialog = DialogUitl.loadingDialog(mContext, getString(R.string
                    .vipstore_connect_ing));
            mImageUtil = new ProcessImageUtil(this);
            mImageUtil.setImageResultCallback(new ImageResultCallback() {

                @Override
                public void beforeCamera() {

                }

                @Override
                public void onSuccess(File file) {
                    // The store avatar slot only displays the image; it has no close button, flag
                    // or File. The other four slots also store the file for preview.
                    if (file != null) {
                        if (Tyname.equals("营业执照")) {
                            ImgLoader.display(mContext,file, edit_add_store);
                            close_edit_add_store.setVisibility(View.VISIBLE);
                            isBigPic=true;
                            picfile=file;
                            Log.e("TAG","营业执照");
                        } else if (Tyname.equals("店铺头像")) {
                            ImgLoader.display(mContext,file, edit_add_store_dptx);
                        } else if (Tyname.equals("身份证上半身照")) {
                            ImgLoader.display(mContext,file, edit_add_store_sfzsbf);
                            close_edit_add_store_sfzsbf.setVisibility(View.VISIBLE);
                            isBigPicsbf=true;
                            picfilesbf=file;
                        } else if (Tyname.equals("身份证背面照")) {
                            ImgLoader.display(mContext,file, edit_add_store_sfzbz);
                            close_edit_add_store_sfzbz.setVisibility(View.VISIBLE);
                            isBigPicbz=true;
                            picfilebz=file;
                        } else if (Tyname.equals("身份证正面照")) {
                            ImgLoader.display(mContext,file, edit_add_store_sfzz);
                            close_edit_add_store_sfzz.setVisibility(View.VISIBLE);
                            isBigPicz=true;
                            picfilez=file;
                        }

                        // onClick sets type right after opening the chooser, before any image
                        // comes back, so here it holds the code of the slot that was tapped.
                        upImg(type, file);

                    }

                }

                @Override
                public void onFailure() {

                }
            });

        } else {
            ToastUtil.show("数据传输出错，请稍后重试");
        }

    }

    private void upImg(int type, File file) {
        Log.e("TAG","营业执照file="+file);
    }

    private void changeEnable() {
        mEditPhone.getText().toString();
        mEditCode.getText().toString();
        edit_address.getText().toString();
        edit_address_city.getText().toString();
        edit_pepalo.getText().toString();
        edit_pepalo_phone.getText().toString();
        edit_pepalo_dpmc.getText().toString();
        edit_pepalo_shdz.getText().toString();
        edit_pepalo_dpjj.getText().toString();
    }


    //选择图片
    private void editAvatar(final String typename) {
        // Both options store typename in Tyname before launching, so the shared
        // ImageResultCallback can tell which slot the image belongs to; the camera path passes
        // true to getImageByCamera.
        DialogUitl.showStringArrayDialog(mContext, new Integer[]{R.string.camera, R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                if (tag == R.string.camera) {
                    Tyname = typename;
                    mImageUtil.getImageByCamera(true);

                } else {
                    Tyname = typename;
                    mImageUtil.getImageByAlumb();
                }
            }
        });
    }


    /**
     * 获取城市地址
     */
    private void getCity() {
        // Uses a default-built CityConfig. A confirmed pick writes the joined region text into the
        // field and keeps each level's string; a cancel only shows a toast and keeps any earlier
        // values.
        CityConfig cityConfig = new CityConfig.Builder()
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the beans' string forms with no separator between them.
                edit_address_city.setText(province + "" + city + "" + district);
                provinces = String.valueOf(province);
                citys = String.valueOf(city);
                districts = String.valueOf(district);
            }

            @Override
            public void onCancel() {
                ToastUtil.show("已取消");
            }
        });
        mPicker.showCityPicker();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The trimmed phone must be non-empty and pass ValidatePhoneUtil before the request goes
        // out. The button is only turned off once a success reply arrives.
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(WordUtil.getString(R.string.reg_input_phone));
            return;
        }
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtil.show(WordUtil.getString(R.string.login_phone_error));
            return;
        }

        MainHttpUtil.getBindCode(phone, mGetCodeCallback);

    }

    private HttpCallback mGetCodeCallback = new HttpCallback() {
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // On code 0, queued countdown messages are removed before one is sent at once, so a
            // reply that arrives mid-countdown restarts a single 60-step run instead of starting a
            // second chain. The message is shown only if it contains the digits "123456"; other
            // success messages are not shown.
            if (code == 0) {
                mBtnCode.setEnabled(false);
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessage(0);
                }
                if (!TextUtils.isEmpty(msg) && msg.contains("123456")) {
                    ToastUtil.show(msg);
                }
            } else {
                ToastUtil.show(msg);
            }
        }
    };

    private void addstore_net() {
        // Fields are checked in this order: phone, code, address, ID number, region, contact name,
        // contact phone, store name, receiving address, intro. The first empty one shows its toast
        // and stops the method. The last three are not trimmed, so text made only of spaces passes
        // those checks.
        String phone = mEditPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(WordUtil.getString(R.string.reg_input_phone));
            return;
        }
        if (!ValidatePhoneUtil.validateMobileNumber(phone)) {
            ToastUtil.show(WordUtil.getString(R.string.login_phone_error));
            return;
        }
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(WordUtil.getString(R.string.reg_input_code));
            return;
        }
        String address = edit_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show(WordUtil.getString(R.string.address_addstore));
            return;
        }
        String sfz = edit_pepalo_sfz.getText().toString().trim();
        if (TextUtils.isEmpty(sfz)) {
            ToastUtil.show(WordUtil.getString(R.string.pepla_sfz));
            return;
        }
        String city = edit_address_city.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            ToastUtil.show(WordUtil.getString(R.string.city_addstore));
            return;
        }
        String pepalo = edit_pepalo.getText().toString().trim();
        if (TextUtils.isEmpty(pepalo)) {
            ToastUtil.show(WordUtil.getString(R.string.pepla_addstore));
            return;
        }
        String pepcall = edit_pepalo_phone.getText().toString().trim();
        if (TextUtils.isEmpty(pepcall)) {
            ToastUtil.show(WordUtil.getString(R.string.pe_phone_addstore));
            return;
        }
        String pepdpmc = edit_pepalo_dpmc.getText().toString();
        if (TextUtils.isEmpty(pepdpmc)) {
            ToastUtil.show("请输入店铺名称");
            return;
        }
        String pepshdz = edit_pepalo_shdz.getText().toString();
        if (TextUtils.isEmpty(pepshdz)) {
            ToastUtil.show("请输入收货地址");
            return;
        }
        String pepdpjj = edit_pepalo_dpjj.getText().toString();
        if (TextUtils.isEmpty(pepdpjj)) {
            ToastUtil.show("请输入店铺简介");
            return;
        }
        // sure_add_store_xy being visible is how the form marks the agreement as accepted; onClick
        // switches it.
        if (sure_add_store_xy.getVisibility() == View.GONE) {
            ToastUtil.show("请同意商家入驻协议");
            return;
        } else {
            if (mDialog != null) {
                mDialog.show();
            }
            // Arguments are positional: form strings, the stored region strings, several empty
            // strings and "1", then the phone and the callback. None of the picked image files are
            // sent.
            MainHttpUtil.tenants(pepalo, pepcall, code, provinces, citys, districts, address, sfz, "", "", "", pepdpmc, "" , pepdpjj, "", "", "", "1",phone, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // A code of 0 shows the message and closes the screen. Any other code closes
                    // the dialog and shows the message; a network error only closes the dialog.
                    if (code == 0) {
                        ToastUtil.show(msg);
                        mDialog.dismiss();
                        finish();
                    } else {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        ToastUtil.show(msg);
                    }
                }

                @Override
                public void onError() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }
            });

        }


    }

    /**
     * matches() must match the whole string, so it accepts exactly 15 digits, exactly 18 digits,
     * or 17 digits followed by a lowercase x. For example, "11010519491231002x" passes and the
     * same string with "X" fails. A null argument throws.
     */
    public boolean personIdValidation(String text) {
        String digitsAndX = "[0-9]{17}x";
        String fifteenDigits = "[0-9]{15}";
        String eighteenDigits = "[0-9]{18}";
        return text.matches(digitsAndX) || text.matches(fifteenDigits) || text.matches(eighteenDigits);
    }

    @Override
    protected void onDestroy() {
        // Cancels the tagged requests and clears every pending Handler message, then sets mHandler
        // to null, which stops the countdown from posting again; super.onDestroy() runs last.
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("getBindCode");
        MainHttpUtil.cancel("tenants");
        MainHttpUtil.cancel("setLoginInfo");
        MainHttpUtil.cancel("getBaseInfo");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Each slot works the same way: tapping a filled slot opens ImageYl with the file path and
        // type "file", tapping an empty one opens the chooser, and its close button puts back the
        // add_store placeholder and hides itself.
        int id = v.getId();
        if (id == R.id.btn_back) {//返回
            finish();
        } else if (id == R.id.btn_code_store) {//获取验证码
            getCode();
        } else if (id == R.id.adstore_xy) {
            // Opens the sign-up agreement page in WebViewActivity.
            WebViewActivity.forward(mContext, "http://www." + "store-portal.example/index.php?g=portal&m=page&a=index&id=32", false);
        } else if (id == R.id.close_edit_add_store) {
            // The stored picfile stays set, but clearing isBigPic is enough to make the next tap
            // open the chooser again.
            ImgLoader.display(mContext, R.mipmap.add_store, edit_add_store);
            close_edit_add_store.setVisibility(View.GONE);
            isBigPic=false;
            ToastUtil.show("请重新选择");
        } else if (id == R.id.edit_address_city) {
            getCity();
        } else if (id == R.id.edit_add_store) {
            // The preview needs both a picked image in this slot and its file. Otherwise the
            // picker opens.
            if (isBigPic&&picfile!=null){
                String image_path = picfile.getAbsolutePath();
                Intent intent=new Intent(this, ImageYl.class);
                intent.putExtra("image_path",image_path);
                intent.putExtra("type","file");
                startActivity(intent);
            }else{
                editAvatar("营业执照");
            }
            // type is set on both the preview and the chooser path, so a preview tap also updates
            // it.
            type = 1;
        } else if (id == R.id.laydz) {//收货地址
            ToastUtil.show("跳转收货地址");
        } else if (id == R.id.dpjj_layout) {//店铺简介
            ToastUtil.show("跳转店铺简介");
        } else if (id == R.id.edit_add_store_dptx) {
            // The store avatar slot has no preview state, so every tap opens the chooser.
            editAvatar("店铺头像");
            type = 5;
        } else if (id == R.id.edit_add_store_sfzsbf) {
            if (isBigPicsbf&&picfilesbf!=null){
                String image_path = picfilesbf.getAbsolutePath();
                Intent intent=new Intent(this, ImageYl.class);
                intent.putExtra("image_path",image_path);
                intent.putExtra("type","file");
                startActivity(intent);
            }else{
                editAvatar("身份证上半身照");
            }
            type = 4;
        } else if (id == R.id.close_edit_add_store_sfzsbf) {
            ImgLoader.display(mContext, R.mipmap.add_store, edit_add_store_sfzsbf);
            close_edit_add_store_sfzsbf.setVisibility(View.GONE);
            isBigPicsbf=false;
            ToastUtil.show("请重新选择");
        } else if (id == R.id.edit_add_store_sfzbm) {
            if (isBigPicbz&&picfilebz!=null){
                String image_path = picfilebz.getAbsolutePath();
                Intent intent=new Intent(this, ImageYl.class);
                intent.putExtra("image_path",image_path);
                intent.putExtra("type","file");
                startActivity(intent);
            }else{
                editAvatar("身份证背面照");
            }
            type = 3;
        } else if (id == R.id.close_edit_add_store_sfzbz) {
            ImgLoader.display(mContext, R.mipmap.add_store, edit_add_store_sfzbz);
            close_edit_add_store_sfzbz.setVisibility(View.GONE);
            isBigPicbz=false;
            ToastUtil.show("请重新选择");
        } else if (id == R.id.edit_add_store_sfzz) {
            if (isBigPicz&&picfilez!=null){
                String image_path = picfilez.getAbsolutePath();
                Intent intent=new Intent(this, ImageYl.class);
                intent.putExtra("image_path",image_path);
                intent.putExtra("type","file");
                startActivity(intent);
            }else{
                editAvatar("身份证正面照");
            }
            type = 2;
        } else if (id == R.id.close_edit_add_store_sfzz) {
            ImgLoader.display(mContext, R.mipmap.add_store, edit_add_store_sfzz);
            close_edit_add_store_sfzz.setVisibility(View.GONE);
            isBigPicz=false;
            ToastUtil.show("请重新选择");
        } else if (id == R.id.btn_addstore) {//提交
            addstore_net();
        } else if (id == R.id.chose_add_store_xy) {
            // The two agreement images swap visibility, so exactly one of them shows at a time, as
            // they start in the layout.
            chose_add_store_xy.setVisibility(View.GONE);
            sure_add_store_xy.setVisibility(View.VISIBLE);
        } else if (id == R.id.sure_add_store_xy) {
            sure_add_store_xy.setVisibility(View.GONE);
            chose_add_store_xy.setVisibility(View.VISIBLE);
        }

    }
}
