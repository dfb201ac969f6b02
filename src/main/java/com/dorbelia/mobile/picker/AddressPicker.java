/*
 * Loads a province, city and district tree cached as JSON in shared preferences and shows it in a
 * three-wheel options dialog with a street field; on confirm it reports an AddressVO through
 * AddressCallback. Call show or init first to build the dialog, then setCallback, then showAddress
 * to preselect the wheels and display it. The selection listener writes the province, city and
 * district fields, and the confirm handler reads them only after calling returnData. When
 * intelligent mode is set before init, a free-text box is posted to an address parse endpoint and
 * the reply moves the wheels through applyAddress. Call release when done; it drops the dialog and
 * the activity.
 */
package com.dorbelia.mobile.picker;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.local.AreaAddress;
import com.dorbelia.mobile.bean.sys.AddressVO;
import com.dorbelia.mobile.bean.util.ProvinceBean;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ToastUtil;
import com.zalvania.base.http.focus.bean.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    /**
     * Host activity; set by init and cleared by release, after which hideKeyboard does nothing.
     */
    private Activity activity;
    /**
     * Set when the street field is tapped, so dismissing hides the keyboard only after the user
     * could have opened it; reset once hidden.
     */
    private boolean streetClicked = false;
    /**
     * Zero or less installs no length filter on the street field.
     */
    private int maxStreetLength = 0;
    /**
     * The three lists run in parallel by position: cities.get(p) holds the cities of
     * provinces.get(p), and districts.get(p).get(c) holds the districts of that city.
     */
    private ArrayList<ProvinceBean> provinces = new ArrayList<ProvinceBean>();
    private ArrayList<List<String>> cities = new ArrayList<List<String>>();
    private ArrayList<List<List<String>>> districts = new ArrayList<List<List<String>>>();
    /**
     * Province, city and district are written by the selection listener; detail is written by the
     * confirm handler from the street field.
     */
    private String province, city, district, detail = "";

    private OptionsPickerView pickerView;
    private AddressCallback callback;
    private EditText streetEdit;

    private Gson gson = new Gson();

    private boolean intelligentEnabled; // 是否启用智能地址
    private EditText addressDetailEdit;
    private TextView submitView;
    /**
     * Created only when intelligent mode is on while the picker is built; otherwise it stays null.
     */
    private HttpRequestManager addressPresenter;
    /**
     * The VO most recently applied; confirm reuses it and overwrites only its four address fields,
     * so other fields of a shown or parsed address are kept.
     */
    private AddressVO addressVO;

    public static AddressPicker newInstance() {
        return new AddressPicker();
    }

    /**
     * Stores the limit before init so the filter exists when the layout is built; this builds the
     * dialog but does not display it, which showAddress does.
     */
    public void show(Activity context, int maxStreetLength) {
        this.maxStreetLength = maxStreetLength;
        init(context);
    }

    /**
     * Appends the cached tree to the lists without clearing them, so it is meant to run once per
     * instance; with no cached JSON the lists stay empty and the wheels are never filled.
     */
    public void init(Activity context) {
        activity = context;
        String addressJson = SpUtil.getString(activity, "SP_AREA_ADDRESS");
        if(!TextUtils.isEmpty(addressJson)) {
            AreaAddress address = gson.fromJson(addressJson, AreaAddress.class);
            if(address != null) {
                provinces.addAll(address.getProvinceBeanList());
                cities.addAll(address.getCityList());
                districts.addAll(address.getDistrictList());
            }
        }
        buildPicker();
    }

    public void setIntelligentEnabled(boolean isEnabled) {
        intelligentEnabled = isEnabled;
    }

    /**
     * Builds the dialog and wires its listeners; customLayout stores the street, intelligent-text
     * and submit views in fields that applyAddress and showAddress later use.
     */
    private void buildPicker(){
        // 城市选择器
        pickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                // 超出省份列表时默认为北京
                if (options1 >= provinces.size()) {
                    province = activity.getString(R.string.str_city_bj);
                    city = activity.getString(R.string.str_city_bj);
                    district = "";
                } else {
                    // 省
                    String pickedProvinceName = provinces.get(options1).getPickerViewText();
                    // For a province name equal to any of these seven string resources, the
                    // province name also serves as the city and the city wheel value is not read.
                    if(activity.getString(R.string.str_city_bj).equals(pickedProvinceName)
                            || activity.getString(R.string.str_city_sh).equals(pickedProvinceName)
                            || activity.getString(R.string.str_city_tj).equals(pickedProvinceName)
                            || activity.getString(R.string.str_city_cq).equals(pickedProvinceName)
                            || activity.getString(R.string.str_city_am).equals(pickedProvinceName)
                            || activity.getString(R.string.str_city_xg).equals(pickedProvinceName)
                            || activity.getString(R.string.str_city_hw).equals(pickedProvinceName)) {
                        province = provinces.get(options1).getPickerViewText();
                        city = provinces.get(options1).getPickerViewText();
                        // Position 0 on the district wheel is taken as no district, so the first
                        // entry of the district list is never reported by name.
                        if(options3 == 0){
                            district = "";
                        } else {
                            district = districts.get(options1).get(options2).get(options3);
                        }
                    } else {
                        province = provinces.get(options1).getPickerViewText();
                        // 市
                        city = cities.get(options1).get(options2);
                        // 区
                        if(options3 == 0){
                            district = "";
                        } else if (options3 >=0){
                            district = districts.get(options1).get(options2).get(options3);
                        } else {
                            district = "";
                        }
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The layout must contain all these ids; each lookup is used without a
                        // null check.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        streetEdit = (EditText) v.findViewById(R.id.streetEdit);
                        addressDetailEdit = (EditText) v.findViewById(R.id.et_intelligent_address);
                        submitView = (TextView) v.findViewById(R.id.tv_intelligent_submit);
                        // 显示智能地址编辑区
                        if(intelligentEnabled) {
                            // The intelligent section is made visible only here, so without the
                            // flag it keeps the layout's default visibility.
                            v.findViewById(R.id.ll_intelligent_address).setVisibility(View.VISIBLE);
                            submitView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // 请求智能地址
                                    if(addressDetailEdit.getText() == null
                                            || TextUtils.isEmpty(addressDetailEdit.getText().toString())) {
                                        return;
                                    }
                                    addressPresenter.showDialog();
                                    AddressVO vo = new AddressVO();
                                    vo.setAddressDetail(addressDetailEdit.getText().toString());
                                    // Posts the raw text as the addressDetail of an otherwise
                                    // empty AddressVO; the reply is parsed as HttpResult wrapping
                                    // an AddressVO.
                                    addressPresenter.postRequest(new RequestBody("/sys/address/address/parse", gson.toJson(vo),
                                                    new TypeToken<HttpResult<AddressVO>>() {}.getType()),
                                            new HttpActionCallback<AddressVO>() {
                                                @Override
                                                public void onSuccess(String msg, final AddressVO vo) {
                                                    Log.e("ch_testch11", "--- request success ---");
                                                    // Moves the wheels to the parsed province, city and
                                                    // district, fills the street field with the parsed
                                                    // detail, and keeps the parsed VO as addressVO.
                                                    applyAddress(false, vo);
                                                }
                                                @Override
                                                public void onFailure(String msg) {
                                                    Log.e("ch_testch11", "--- request fail ---");
                                                    // 解析失败，直接显示
                                                    if(addressDetailEdit.getText() != null) {
                                                        streetEdit.setText(addressDetailEdit.getText().toString());
                                                    }
                                                }
                                            });
                                }
                            });
                        }

                        if(maxStreetLength > 0) {
                            // 限制输入长度
                            InputFilter[] filters={new InputFilter.LengthFilter(maxStreetLength)};
                            // setFilters replaces any filters the layout declared on the field.
                            streetEdit.setFilters(filters);
                        }
                        streetEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping the field may raise the keyboard, so the dismiss
                                // listener is told to hide it.
                                streetClicked = true;
                            }
                        });
                        // Only changes the submit button's look, grey when empty and blue with
                        // white text otherwise; the click handler checks for empty text on its
                        // own.
                        addressDetailEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if(TextUtils.isEmpty(addressDetailEdit.getText().toString())){
                                    submitView.setBackgroundResource(R.drawable.btn_intelligent_address_grey);
                                    submitView.setTextColor(activity.getResources().getColor(R.color.color_C5C5C5));
                                }else{
                                    submitView.setBackgroundResource(R.drawable.btn_intelligent_address_blue);
                                    submitView.setTextColor(activity.getResources().getColor(R.color.white));
                                }
                            }
                        });
                        // 完成
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty street blocks confirmation with a toast and keeps the
                                // dialog open; text of only spaces passes this check.
                                if(streetEdit.getText().toString().equals("")) {
                                    ToastUtil.showToast(activity, activity.getString(R.string.str_please_input_street));
                                }else{
                                    detail = streetEdit.getText().toString();
                                    // returnData fires onOptionsSelect, which sets province, city
                                    // and district; it has to run before those fields are copied
                                    // below.
                                    pickerView.returnData();
                                    if(addressVO == null) {
                                        addressVO = new AddressVO();
                                    }
                                    addressVO.setProvince(province);
                                    addressVO.setCity(city);
                                    addressVO.setDistrict(district);
                                    addressVO.setAddressDetail(detail);
                                    // With no callback set, the address is still stored in
                                    // addressVO and the dialog closes.
                                    if(callback != null) {
                                        callback.onAddressSelected(addressVO); //这里是点确定之后设置地址回掉,
                                    }
                                    pickerView.dismiss();
                                }
                            }
                        });
                        // 取消
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .isDialog(true)
                .build();

        // Every dismissal, from confirm, cancel or release, goes through hideKeyboard.
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                hideKeyboard();
            }
        });
        if (pickerView != null) {
            // The wheels are filled only when both provinces and cities are present; with no
            // districts a two-level picker is used.
            if (!provinces.isEmpty() && !cities.isEmpty()) {
                if (!districts.isEmpty()) {//使用带3级选择器时需要此方法
                    pickerView.setPicker(provinces, cities, districts);
                } else {
                    pickerView.setPicker(provinces, cities, null);
                }
            }
            //设置初始位置
            pickerView.setSelectOptions(0, 0, 0);
        }
        // The submit handler in customLayout uses this manager, so it must exist whenever the
        // intelligent section is shown.
        if(intelligentEnabled) {
            addressPresenter = HttpRequestManager.create();
            addressPresenter.attach(activity);
        }
    }

    /**
     * Detaches the request manager, closes the dialog if showing and drops the view and activity;
     * no other method should be called afterwards, since they use pickerView and activity
     * directly.
     */
    public void release() {
        if (addressPresenter != null) {
            addressPresenter.detach();
        }
        if (pickerView != null) {
            if (pickerView.isShowing()) {
                pickerView.dismiss();
            }
            pickerView = null;
        }
        activity = null;
    }

    public void setCallback(AddressCallback callback) {
        this.callback = callback;
    }

    /**
     * Preselects from the VO or from the saved default, clears the intelligent text box and
     * displays the dialog.
     */
    public void showAddress(boolean isDefault, AddressVO vo, int from) {
        applyAddress(isDefault, vo);
        // Clearing the text also fires the TextWatcher, which turns the submit button grey.
        addressDetailEdit.setText("");
        pickerView.show();
    }

    /**
     * Turns names into wheel positions by searching the lists; names that are not found fall back
     * to position 0 at that level.
     */
    private void applyAddress(boolean isDefault, AddressVO vo) {
        // Replaced even in default mode, so a confirm after that writes into the passed VO, or
        // into a new one if it is null.
        addressVO = vo;
        Log.e("显示解析前夕时间-",""+System.currentTimeMillis());
        String address1 = "";
        String address2 = "";
        String address3 = "";
        String addressStree = "";
        detail = "";
        if (isDefault) {
            // The saved default is split on "-": "A-B-C" gives province A, city B and district C;
            // "A-B" leaves the district empty; a single part preselects nothing; parts after the
            // third are ignored; the street field is left empty.
            String defaultStr = SpUtil.getString(activity.getApplicationContext(), "savedDefaultAddress");
            if (!TextUtils.isEmpty(defaultStr)) {
                String[] arr = defaultStr.split("-");
                switch (arr.length) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        address1 = arr[0];
                        address2 = arr[1];
                        break;
                    default:
                        address1 = arr[0];
                        address2 = arr[1];
                        address3 = arr[2];
                        break;
                }
            }
        } else {
            if (addressVO != null) {
                if (addressVO.getProvince() != null) {
                    address1 = addressVO.getProvince();
                }
                if (addressVO.getCity() != null) {
                    address2 = addressVO.getCity();
                }
                if (addressVO.getDistrict() != null) {
                    address3 = addressVO.getDistrict();
                }
                if (addressVO.getAddressDetail() != null) {
                    addressStree = addressVO.getAddressDetail();
                }
            }
            addressStree = TextUtils.isEmpty(addressStree) ? "" : addressStree;
        }
        Log.e("显示解析中途时间-",""+System.currentTimeMillis());
        // Searching starts if either the province or the city is known; a city with no province
        // still searches under the first province.
        if (!TextUtils.isEmpty(address1) || !TextUtils.isEmpty(address2)) {
            int idx1 = 0, idx2 = 0, idx3 = 0;
            // 先选中省
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getName().equals(address1)) {
                    idx1 = i;
                    break;
                }
            }
            // 再选中市
            if(idx1 < cities.size()) {
                // Exact match inside the chosen province's cities; a miss gives -1, which becomes
                // 0 on the next line.
                idx2 = cities.get(idx1).indexOf(address2);
            } else {
                idx2 = -1;
            }
            idx2 = idx2 == -1 ? 0 : idx2;
            // 再选中区
            if(idx1 < districts.size() && districts.get(idx1) != null && districts.get(idx1).size() > idx2) {
                idx3 = districts.get(idx1).get(idx2).indexOf(address3);
            } else {
                idx3 = 0;
            }
            idx3 = idx3 == -1 ? 0 : idx3;
            Log.e("显示时间解析完-",""+System.currentTimeMillis());
            // The resolved triple sets the initial wheels; for example province at 3, city at 1
            // and an unknown district give (3, 1, 0).
            pickerView.setSelectOptions(idx1, idx2, idx3);
            Log.e("显示时间控件",""+System.currentTimeMillis());
        } else {
            pickerView.setSelectOptions(0, 0, 0);
        }
        // Empty in default mode, or the VO's detail otherwise.
        streetEdit.setText(addressStree);
    }

    /**
     * Hides the keyboard using the street field's window token, only when the field was tapped,
     * and then clears the flag.
     */
    private void hideKeyboard() {
        if(activity != null && streetClicked) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(streetEdit.getWindowToken(), 0);
            streetClicked = false;
        }
    }

    /**
     * Receives the picker's own addressVO instance, which the next confirm overwrites in place.
     */
    public interface AddressCallback {
        void onAddressSelected(AddressVO vo);
    }

}
