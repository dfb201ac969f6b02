/*
 * Draws a donut chart from a list of float values, colouring slices from a fixed palette, and
 * switches between the chart's legend and an empty-state container. bind supplies the views, the
 * listener and the palette, and show rebuilds the slices and the chart data. Touching a slice asks
 * the listener for the label and value shown in the centre. unbind clears the references and the
 * palette, so show needs a fresh bind afterwards.
 */
package com.dorbelia.mobile.picker;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 *
 * 饼状图帮助类
 */

public class PieChartHelper {

    private PieChartView chartView;

    private LinearLayout legendLayout;

    private RelativeLayout container;

    private List<SliceValue> sliceList;

    private PieChartData pieData;

    private OnPieSliceListener listener;

    /**
     * Seven slice colours; bind copies them into colorList, whose size caps how many slices show
     * draws.
     */
    private Integer[] sliceColors = {Color.parseColor("#52BFE6"),
            Color.parseColor("#64A2DB"),
            Color.parseColor("#F4D082"),
            Color.parseColor("#F29D7E"),
            Color.parseColor("#79D1A7"),
            Color.parseColor("#88EDCD"),
            Color.parseColor("#927EF2")};

    private int defaultColor = Color.parseColor("#333333");

    private List<Integer> colorList = new ArrayList<>();

    /**
     * On a tap, reports the slice's index and palette colour, then replaces the centre texts with
     * the listener's label and value for that slice. Deselection keeps the last texts.
     */
    private PieChartOnValueSelectListener touchListener = new PieChartOnValueSelectListener() {
        @Override
        public void onValueSelected(int arcIndex, SliceValue arcValue) {
            listener.onSliceSelected(arcIndex, colorList.get(arcIndex));
            if (pieData != null) {
                pieData.setCenterText1(listener.getSliceLabel(arcIndex));
                pieData.setCenterText2(listener.getSliceValue(arcIndex));
            }
        }

        @Override
        public void onValueDeselected() {
        }
    };

    public interface OnPieSliceListener {
        void onSliceSelected(int arcIndex, int color);

        String getSliceLabel(int arcIndex);

        String getSliceValue(int arcIndex);
    }

    public static PieChartHelper create() {
        return new PieChartHelper();
    }

    public PieChartHelper() {
        sliceList = new ArrayList<>();
    }

    /**
     * 绑定控件
     */
    public void bind(OnPieSliceListener listener, LinearLayout legendLayout, PieChartView chartView, RelativeLayout container) {
        this.listener = listener;
        this.container = container;
        this.legendLayout = legendLayout;
        this.chartView = chartView;
        // Appends the palette, so colorList holds seven colours after one bind.
        colorList.addAll(Arrays.asList(sliceColors));
    }

    public void unbind() {
        listener = null;
        container = null;
        legendLayout = null;
        chartView = null;
        colorList.clear();
    }

    /**
     * 显示饼状图
     *
     * @param existData 是否存在数据
     * @param label     文字标签
     * @param value     数值
     */
    public int show(boolean existData, String label, String value, List<Float> floatValues) {
        // Returns the first slice's colour when data exists, and -1 otherwise.
        int color = -1;
        if (existData) {
            if (container != null) {
                container.setVisibility(View.GONE);
                legendLayout.setVisibility(View.VISIBLE);
            }

            // The touch listener is attached only when a listener was bound, because its handler
            // calls the listener.
            if (listener != null) {
                chartView.setOnValueTouchListener(touchListener);
            }

            sliceList.clear();

            // Values beyond the palette are dropped: 10 values give 7 slices, while 5 values give
            // 5.
            int size = floatValues.size() > 7 ? colorList.size() : floatValues.size();
            for (int i = 0; i < size; i++) {
                sliceList.add(new SliceValue(floatValues.get(i), colorList.get(i)));
            }

            buildPieData(label, value);

            color = colorList.get(0);
        } else {
            if (container != null) {
                container.setVisibility(View.VISIBLE);
            }
        }
        return color;
    }

    private void buildPieData(String centerLabel, String centerText) {
        // Slice labels are off; the centre circle at half the radius shows the label at size 11
        // and the value at size 24, both in defaultColor.
        pieData = new PieChartData(sliceList);
        pieData.setHasLabels(false);
        pieData.setHasLabelsOnlyForSelected(false);
        pieData.setHasLabelsOutside(true);
        pieData.setHasCenterCircle(true);
        pieData.setCenterCircleColor(Color.WHITE);
        pieData.setCenterCircleScale(0.5f);
        pieData.setCenterText1(centerLabel);
        pieData.setCenterText1Color(defaultColor);
        pieData.setCenterText1FontSize(11);
        pieData.setCenterText2(centerText);
        pieData.setCenterText2Color(defaultColor);
        pieData.setCenterText2FontSize(24);

        chartView.setPieChartData(pieData);
        chartView.setValueSelectionEnabled(true);
        chartView.setAlpha(0.9f);
        chartView.setCircleFillRatio(1f);
        chartView.setChartRotationEnabled(true);

        // Set on the same data object after it has been handed to the view, giving 1 unit of
        // spacing between slices.
        pieData.setSlicesSpacing(1);
    }
}
