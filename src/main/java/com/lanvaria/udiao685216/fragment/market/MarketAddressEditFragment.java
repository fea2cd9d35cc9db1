/*
 * Creates or edits a shipping address and saves it to the server. newInstance packs the mode (add
 * or edit) and an optional address, and onCreate unpacks them. onCreateView makes sure an address
 * object exists and fixes its default flag; 500 ms later initData fills the form, adds input
 * filters and starts loading the province/city/area tree. onClick handles the taps: the region row
 * opens a three-level picker built from that tree, the check icon toggles the default flag, and
 * confirm runs validateAndSubmit, which copies the form into address and calls saveAddress. After
 * a successful save, the host MarketAddressActivity is asked to show fragment 0.
 */
package com.lanvaria.udiao685216.fragment.market;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.market.MarketAddressActivity;
import com.lanvaria.udiao685216.bean.AddressBean;
import com.lanvaria.udiao685216.dialog.BaseDialog;
import com.lanvaria.udiao685216.fragment.BaseFragment;
import com.lanvaria.udiao685216.module.market.BaseMarketModule;
import com.lanvaria.udiao685216.module.market.MarketAddressInfo;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.elreria.baselib.pickerview.util.SoftInputUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.ApiError;
import unnamed.EventMessage;
import unnamed.FragmentMarketAddressEditBinding;
import unnamed.RequestCallback;
import org.greenrobot.eventbus.Subscribe;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class MarketAddressEditFragment extends BaseFragment {

    /**
     * Argument keys and mode values; type remains TYPE_ADD unless the bundle says otherwise.
     */
    public static final String ARG_TYPE = "arg_type";
    public static final String ARG_BEAN = "arg_bean";
    public static final int TYPE_ADD = 1;
    public static final int TYPE_EDIT = 2;
    public FragmentMarketAddressEditBinding binding;
    public BaseFragment.WeakHandler handler = new BaseFragment.WeakHandler<MarketAddressEditFragment>(this) {
        @Override
        public void onHandleMessage(MarketAddressEditFragment owner, Message msg) {
            super.onHandleMessage(owner, msg);

        }
    };
    public int type = TYPE_ADD;
    /**
     * Set from the address's flag in onCreateView, true for a new address. The iv_check click flips
     * both together.
     */
    public boolean isDefault = true;
    /**
     * Character cap enforced by the detail-address text watcher; it is separate from the
     * 200-character length filters on the fields.
     */
    public int maxLength = 50;
    public BaseDialog dialog;

    /**
     * Three parallel lists feed the region picker: provinces[i] is a province, cities[i] holds the
     * names of its cities, and areas[i][j] holds the area names of city j in that province. All
     * three stay empty until loadAddressData succeeds.
     */
    public ArrayList<AddressBean> provinces = new ArrayList<>();
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();

    /**
     * The object the form reads from and writes into; saveAddress sends this same object.
     */
    public MarketAddressInfo address;

    public static MarketAddressEditFragment newInstance(int type, MarketAddressInfo address) {
        MarketAddressEditFragment fragment = new MarketAddressEditFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        // Add mode may pass null, in which case no bean key is written and onCreate reads back
        // null.
        if (address != null) {
            args.putSerializable(ARG_BEAN, address);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        switch (event.getCode()) {

        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                isDefault = !isDefault;
                binding.ivCheck.setImageDrawable(getResources().getDrawable(isDefault ? R.drawable.address_default_on : R.drawable.address_default_off));
                // Writes 1 or 0 to match the icon just shown, so the saved address carries the
                // user's choice.
                address.setInitial(isDefault ? 1 : 0);
                break;

            case R.id.iv_go_select:
            // The arrow and the region text both open the same picker.
            case R.id.tv_position:
                showCityPicker();
                break;

            case R.id.tv_confirm:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // A missing type key falls back to TYPE_ADD.
            type = getArguments().getInt(ARG_TYPE, TYPE_ADD);
            address = (MarketAddressInfo) getArguments().getSerializable(ARG_BEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_address_edit, container, false);
        binding.setFragment(this);
        // An add opened without an address gets a blank object, so the setters in the form code
        // always have a target.
        if (address == null) {
            address = new MarketAddressInfo();
        }
        // A new address starts as the default, consistent with isDefault starting true. An edited
        // address keeps its own flag.
        if (type == TYPE_ADD) {
            address.setInitial(1);
        }
        isDefault = address.getInitial() == 1;
        // initData runs half a second after the view is created, posted through this fragment's
        // WeakHandler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        InputFilter emojiFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Any surrogate char in the inserted range rejects the whole insertion by
                // returning an empty replacement, while returning null keeps the input as typed.
                // Characters outside the Basic Multilingual Plane, which include most emoji,
                // arrive in Java as surrogate pairs.
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    // Surrogate characters are rejected as emoji
                    if (type == Character.SURROGATE) {
                        ToastUtils.show("不支持输入表情");
                        return "";
                    }
                }
                return null;
            }
        };

        // Each field is filled only when the address has a value, so a new address leaves the
        // layout's own text in place.
        if (address.getPhone() != null) {
            binding.etPhone.setText(address.getPhone());
        }
        if (address.getAddress() != null) {
            binding.etAddress.setText(address.getAddress());
        }
        if (address.getName() != null) {
            binding.etName.setText(address.getName());
        }
        // The region line is written only when province, city and area are all set.
        if (address.getArea() == null || address.getCity()==null || address.getProvince()==null) {
        } else {
            StringBuilder region = new StringBuilder();
            // The parts are joined with no separator; for example, province A, city B and area C
            // give "ABC".
            region.append(address.getProvince() + "" + address.getCity() + "" + address.getArea());
            binding.tvRegion.setText(region);
        }
        // The emoji filter runs first, then the 200-character length limit.
        binding.etName.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});
        binding.etAddress.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(200)});
        binding.etAddress.addTextChangedListener(new TextWatcher() {
            public CharSequence previousText;
            public int selectionStart;
            public int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the text as it stands after the change, which afterTextChanged then
                // measures.
                previousText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int max_length = maxLength;
                final int MAX = s.length();
                selectionStart = binding.etAddress.getSelectionStart();
                selectionEnd = binding.etAddress.getSelectionEnd();
                // When the text is longer than maxLength, the range from one char before the
                // selection start to the selection end is deleted, then the text and cursor are
                // set again. Example: typing a 51st char with the cursor just after it deletes
                // that char and brings the length back to 50.
                if (previousText.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = binding.etAddress.getSelectionEnd();
                    binding.etAddress.setText(s);
                    binding.etAddress.setSelection(tempSelection);
                }
            }
        });

        loadAddressData();
    }

    private void loadAddressData() {
        OkGo.<String>get(HttpConstants.ADDRESS_DATA_URL)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // parseAddressList returns an empty or partial list when the reply cannot
                        // be fully parsed, and the loops below then add fewer entries or none.
                        ArrayList<AddressBean> list = parseAddressList(response.body());
                        provinces = list;

                        // Builds cities and areas index by index alongside provinces. Example: a
                        // province whose cities are A (areas x, y) and B (area z) adds [A, B] to
                        // cities and [[x, y], [z]] to areas.
                        for (int i = 0; i < list.size(); i++) {
                            ArrayList<String> cityAreaList = new ArrayList<>();
                            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
                            for (int j = 0; j < list.get(i).getCityList().size(); j++) {
                                String cityName = list.get(i).getCityList().get(j).getName();
                                cityAreaList.add(cityName);
                                ArrayList<String> city_AreaList = new ArrayList<>();
                                city_AreaList.addAll(list.get(i).getCityList().get(j).getArea());
                                provinceAreaList.add(city_AreaList);
                            }
                            cities.add(cityAreaList);
                            areas.add(provinceAreaList);
                        }
                    }
                });
    }

    private void validateAndSubmit() {
        // Hides the keyboard before any check runs.
        SoftInputUtil.hideSoftInput(getActivity());
        String name = binding.etName.getText().toString();
        String region = binding.tvRegion.getText().toString();
        String detail = binding.etAddress.getText().toString();
        String phone = binding.etPhone.getText().toString();
        // Checks run in form order and stop at the first failure with a toast. Name and phone are
        // written into address as soon as each passes, so a later failure leaves those two already
        // updated.
        if (name.isEmpty()) {
            ToastUtils.show("请填写收货人");
            return;
        }
        address.setName(name);

        // ValidateUtil.isMobileNumber decides whether the phone format is accepted.
        if (phone.isEmpty() || !ValidateUtil.isMobileNumber(phone.toString())) {
            ToastUtils.show("请填写正确的手机号");
            return;
        }
        address.setPhone(phone);

        // An empty region, or the prompt text asking the user to choose a province/city/county,
        // counts as no region chosen.
        if (region.isEmpty() || region.equals("请选择省/市/县（区）")) {
            ToastUtils.show("请选择所在区域");
            return;
        }

        if (detail.isEmpty()) {
            ToastUtils.show("请填写详细地址");
            return;
        }
        // The limit covers region and detail together. For example, a 12-char region allows at
        // most 38 chars of detail; 39 would total 51 and be rejected.
        if (detail.length() + region.length() > 50) {
            ToastUtils.show("请将地址减少到50个字以内");
            return;
        }
        // Province, city and area are not set here: they were written into address when a picker
        // selection was made, or they came with the edited address.
        address.setAddress(detail);
        saveAddress(address);
    }

    private void saveAddress(MarketAddressInfo addressInfo) {
        // Only the request differs between modes: add for TYPE_ADD, edit otherwise. Both success
        // paths toast the message from the BaseMarketModule reply and switch the host back to
        // fragment 0.
        if (type == TYPE_ADD) {
            RequestCenter.addAddress(addressInfo, new RequestCallback() {

                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show(((BaseMarketModule) response).getMsg());
                    dismissProgressDialog();

                    // The host is cast to MarketAddressActivity, and the null check covers a reply
                    // that arrives after the fragment has detached.
                    if (getActivity() != null) {
                        ((MarketAddressActivity) getActivity()).showFragment(0);
                    }
                }

                @Override
                public void onFailure(Object reason) {
                    // The failure object is cast to ApiError, and its message is shown with "null"
                    // standing in for a missing one.
                    ToastUtils.show(((ApiError) reason).getErrorMsg() + "");
                    dismissProgressDialog();
                }
            });
        } else {
            RequestCenter.editAddress(addressInfo, new RequestCallback() {
                @Override
                public void onSuccess(Object response) {
                    ToastUtils.show(((BaseMarketModule) response).getMsg());
                    dismissProgressDialog();

                    if (getActivity() != null) {
                        ((MarketAddressActivity) getActivity()).showFragment(0);
                    }
                }

                @Override
                public void onFailure(Object reason) {
                    ToastUtils.show(((ApiError) reason).getErrorMsg() + "");
                    dismissProgressDialog();
                }
            });
        }
    }

    private void showCityPicker() {
        SoftInputUtil.hideSoftInput(getActivity());
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = "";
                String provinceStr = "";
                String cityStr = "";
                String areaStr = "";

                // Each level falls back to an empty string when its list is empty. Example:
                // selections 2, 0 and 3 give provinces[2], cities[2][0] and areas[2][0][3].
                if (provinces.size() > 0) {
                    provinceStr = provinces.get(options1).getPickerViewText();
                }
                if (cities.size() > 0 && cities.get(options1).size() > 0) {
                    cityStr = cities.get(options1).get(options2);
                }
                if (cities.size() > 0 && areas.get(options1).size() > 0
                        && areas.get(options1).get(options2).size() > 0) {
                    areaStr = areas.get(options1).get(options2).get(options3);
                }

                // The chosen parts are stored on address immediately, and their concatenation
                // becomes the region text that validateAndSubmit checks later.
                address.setProvince(provinceStr);
                address.setCity(cityStr);
                address.setArea(areaStr);
                tx = provinceStr+ cityStr + "" + areaStr;
                binding.tvRegion.setText(tx);

            }
        }).setItemVisibleCount(5).setTitleText("城市选择").setTitleBgColor(Color.WHITE).setBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.normal_black))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setSubmitColor(getResources().getColor(R.color.normal_black))
                .setDividerColor(getResources().getColor(R.color.d8d8d8))
                .setTextColorCenter(getResources().getColor(R.color.normal_black))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(40.0F).build();

        // The picker receives the three lists as they stand when it opens, so it has no entries if
        // loading has not finished yet.
        pvOptions.setPicker(provinces, cities, areas);
        pvOptions.show();
    }

    public ArrayList<AddressBean> parseAddressList(String response) {
        ArrayList<AddressBean> list = new ArrayList<AddressBean>();
        try {
            // The reply must be a JSON array. Each element is turned back into a string and mapped
            // onto AddressBean by Gson.
            JSONArray jsonArray = new JSONArray(response);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                AddressBean feed = gson.fromJson(jsonArray.optJSONObject(i).toString(), AddressBean.class);
                list.add(feed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
