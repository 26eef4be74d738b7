/*
 * Builds and shows two pickerview dialogs: a three-level province, city and area picker filled
 * from the bundled province_data.json asset, and a date-time picker preset to the current time.
 * getInstance returns one shared instance and replaces the static context on every call, so
 * dialogs are built with whichever context was passed last. showCityPickerView first fills the
 * three option lists through initJsonData, then hands them to the picker. Its selection callback
 * indexes those same lists, so options2Items and options3Items must hold one entry per province in
 * options1Items order.
 */
package com.common.myapplibrary.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.common.myapplibrary.gson.GsonUtils;
import com.common.myapplibrary.picker.entity.ProvinceEntity;
import com.common.myapplibrary.utils.FileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickerUtils {

    /**
     * Static so that the static getInstance can set it; both show methods read it when building
     * their dialogs.
     */
    private static Context context;

    private PickerUtils() {

    }

    private static PickerUtils picker;

    //控件选择变化数组
    private List<ProvinceEntity> options1Items = new ArrayList();
    /**
     * Second level: for province i, the list of its cities.
     */
    private List<List<ProvinceEntity.Citys>> options2Items = new ArrayList();
    /**
     * Third level: for province i and city j, that city's list of areas.
     */
    private List<List<List<ProvinceEntity.Citys.Areas>>> options3Items = new ArrayList();

    //单例
    public static PickerUtils getInstance(Context context) {
        // Set before the null check, so a later call with a different context changes the one the
        // shared instance uses.
        PickerUtils.context = context;
        if (picker == null) {
            picker = new PickerUtils();
        }
        return picker;
    }

    //展示
    public void showCityPickerView(final TextView tv) {
        // The option lists must be filled before setPicker below reads them.
        initJsonData();
        //选项选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            // The three indices address the same lists: for example 2, 0, 1 joins the name of
            // province 2, its first city and that city's second area into one string with no
            // separator.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                tv.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        //三级选择器
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Reads the asset as text, parses it into provinces, and splits each province's nested city
     * and area lists into the second- and third-level lists the picker expects.
     */
    private void initJsonData() {//解析数据

        /**
         * 注意：assets 目录下的Json文件仅供参考，实际使用可自行替换文件
         * 关键逻辑在于循环体
         * */
        //  获取json数据
        String JsonData = FileUtils.getContent(context, "province_data.json");
        /**
         * 添加省份数据
         *
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        List<ProvinceEntity> jsonBean = GsonUtils.gsonToList(JsonData, ProvinceEntity.class);
        // The parsed list is used directly as the first level, so a province's position here
        // matches the index of the entries added for it to options2Items and options3Items below.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            List<ProvinceEntity.Citys> CityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<ProvinceEntity.Citys.Areas>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            List<ProvinceEntity.Citys> citys = jsonBean.get(i).getCitylist();
            for (int j = 0; j < citys.size(); j++) {//遍历该省份的所有城市
                CityList.add(citys.get(j));//添加城市

                //该城市的所有地区列表
                List<ProvinceEntity.Citys.Areas> City_AreaList = citys.get(j).getArealist();
                // Each city's area list is added as it is, one per city, so index j here lines up
                // with city j in CityList.
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            //添加城市数据
            options2Items.add(CityList);
            //添加地区数据
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * The caller's listener receives the chosen date; the builder is given no other options.
     */
    public void showTimePickerView(OnTimeSelectListener timeSelectListener) {
        TimePickerView pvTime = new TimePickerBuilder(context, timeSelectListener).build();
        pvTime.setTitleText("选择时间");

        Calendar calendar = Calendar.getInstance();

        // Preselects the current date and time.
        pvTime.setDate(calendar);

        pvTime.show();

    }


}
