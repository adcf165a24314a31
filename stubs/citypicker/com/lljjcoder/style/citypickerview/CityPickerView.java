/* Stand-in for the com.lljjcoder city picker, which no registry serves (README). */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Picks a province, a city, then a district, each from a list dialog that opens on the config's
 * default; backing out calls onCancel.
 */
public class CityPickerView {

    /** Province, city, then the city's districts: the areas of the server stand-in's data. */
    private static final String[][] AREAS = {{"浙江省", "杭州市", "滨江区", "西湖区"}, {"浙江省", "宁波市", "鄞州区"}, {"江苏省", "南京市", "玄武区"}};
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
        choose(0, null, mConfig.getDefaultProvinceName(), province ->
                choose(1, province, mConfig.getDefaultCityName(), city ->
                        choose(2, city, mConfig.getDefaultDistrict(), district ->
                                mListener.onSelected(new ProvinceBean(province), new CityBean(city), new DistrictBean(district)))));
    }

    /** Lists the names in column level (2: the districts) of the areas under parent. */
    private void choose(int level, String parent, String defaultName, Consumer<String> onPicked) {
        List<String> names = new ArrayList<>();
        for (String[] area : AREAS) {
            for (String name : Arrays.asList(area).subList(level, level < 2 ? level + 1 : area.length)) {
                if ((level == 0 || area[level - 1].equals(parent)) && !names.contains(name)) {
                    names.add(name);
                }
            }
        }
        new AlertDialog.Builder(mContext).setSingleChoiceItems(names.toArray(new String[0]), names.indexOf(defaultName), (dialog, which) -> {
            dialog.dismiss();
            onPicked.accept(names.get(which));
        }).setOnCancelListener(dialog -> mListener.onCancel()).show();
    }
}
