/* Stand-in for the com.lljjcoder city picker library, which no registry serves (see README). */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a province, then a city, then a district, each from a list dialog that opens on the
 * config's default; backing out of any of them calls onCancel.
 */
public class CityPickerView {

    /**
     * Province, city and the city's districts: the areas of the server stand-in's data.
     */
    private static final String[][] AREAS = {
            {"浙江省", "杭州市", "滨江区", "西湖区"},
            {"浙江省", "宁波市", "鄞州区"},
            {"江苏省", "南京市", "玄武区"}};
    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        List<String> provinces = new ArrayList<>();
        for (String[] area : AREAS) {
            if (!provinces.contains(area[0])) {
                provinces.add(area[0]);
            }
        }
        choose(provinces, mConfig.getDefaultProvinceName(), new OnPicked() {
            @Override
            public void onPicked(final String province) {
                List<String> cities = new ArrayList<>();
                for (String[] area : AREAS) {
                    if (area[0].equals(province)) {
                        cities.add(area[1]);
                    }
                }
                choose(cities, mConfig.getDefaultCityName(), new OnPicked() {
                    @Override
                    public void onPicked(final String city) {
                        List<String> districts = new ArrayList<>();
                        for (String[] area : AREAS) {
                            if (area[1].equals(city)) {
                                districts.addAll(Arrays.asList(area).subList(2, area.length));
                            }
                        }
                        choose(districts, mConfig.getDefaultDistrict(), new OnPicked() {
                            @Override
                            public void onPicked(String district) {
                                mListener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district));
                            }
                        });
                    }
                });
            }
        });
    }

    private void choose(final List<String> names, String defaultName, final OnPicked onPicked) {
        new AlertDialog.Builder(mContext)
                .setSingleChoiceItems(names.toArray(new String[0]), names.indexOf(defaultName), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onPicked.onPicked(names.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mListener.onCancel();
                    }
                }).show();
    }

    private interface OnPicked {
        void onPicked(String name);
    }
}
