/*
 * Shows a one-day line chart of a device's history readings, with a calendar for picking the day.
 * initView wires the close button, sets up the calendar and loads today. Picking a day builds
 * start and end times for that day and calls loadHistory. loadHistory requests data for the
 * selected product and deviceId and, on success, passes the list to showChart. showChart rebuilds
 * the chart settings, axis formatting, marker and data set on each call, using legendLabel for the
 * legend.
 */
package com.torvotix.greenjoy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.torvotix.greenjoy.bean.response.HistoryBean;
import com.torvotix.greenjoy.databinding.DialogHistoryBinding;
import com.torvotix.greenjoy.http.Api;
import com.torvotix.greenjoy.http.BaseObserver;
import com.torvotix.greenjoy.utils.mmkv.MmkvHelper;
import com.torvotix.greenjoy.view.chart.HistoryMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.haibin.calendarview.CalendarView;
import com.briviro.baselib.R;
import com.briviro.baselib.base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 历史消息
 */
public class HistoryDialog extends BaseDialog<DialogHistoryBinding> {

    /**
     * deviceId is read each time loadHistory runs and legendLabel each time showChart runs, so
     * values set through update apply to the next load.
     */
    public String deviceId, legendLabel;

    public HistoryDialog(String deviceId, String legendLabel) {
        this.deviceId = deviceId;
        this.legendLabel = legendLabel;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public DialogHistoryBinding getViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogHistoryBinding.inflate(inflater);
    }


    public final void setupCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The range starts at the fixed year, month and day given and ends today. Calendar.MONTH
        // is 0-based while the calendar view takes 1-based months, hence the added 1.
        mBinding.calendarView.setRange(2020, 10, 1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        mBinding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Month and day are not zero-padded here, unlike the yyyy-MM-dd strings in
                // initView; month 3 appears as "3" rather than "03". The range covers the whole
                // day, from 00:00:00 to 23:59:59.
                mBinding.tvTime.setText(String.format(Locale.getDefault(), "%d-%d-%d", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                String startTime = String.format(Locale.getDefault(), "%d-%d-%d %s:%s:%s", calendar.getYear(), calendar.getMonth(), calendar.getDay(), "00", "00", "00");
                String endTime = String.format(Locale.getDefault(), "%d-%d-%d %s:%s:%s", calendar.getYear(), calendar.getMonth(), calendar.getDay(), "23", "59", "59");
                loadHistory(startTime, endTime);
            }

            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }
        });
        // Shows today's date without waiting for a selection. It does not trigger a load itself;
        // the load for today comes from initView.
        mBinding.tvTime.setText(String.format(Locale.getDefault(), "%d-%d-%d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public void initView() {
        mBinding.ivClose.setOnClickListener(this::onCloseClick);
        setupCalendar();
        // Today is loaded directly rather than through a calendar selection, with the month and
        // day zero-padded by the yyyy-MM-dd pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String today = sdf.format(new Date());
        loadHistory(today + " 00:00:00", today + " 23:59:59");
    }

    public final void loadHistory(String startTime, String endTime) {
        // Each call starts a new request. Each successful response redraws the chart, while a
        // failed request leaves the chart as it was.
        Api.getHistoryData(new BaseObserver<List<HistoryBean>>() {
            @Override
            public void onSuccess(List<HistoryBean> historyBeans) {
                showChart(historyBeans);
            }

            @Override
            public void onFail(Throwable e, String errorMsg) {

            }
        }, MmkvHelper.getSelectedProduct(), deviceId, startTime, endTime);
    }

    /**
     * 显示图表
     *
     * @param historyBeans 历史数据
     */
    public final void showChart(List<HistoryBean> historyBeans) {
        mBinding.chart.setNoDataText(getContext().getString(com.torvotix.greenjoy.R.string.shouJiBengHuoLa));
        mBinding.chart.setNoDataTextColor(ContextCompat.getColor(getContext(), R.color.black));
        // 图表属性
        mBinding.chart.setDragEnabled(true);
        // Dragging stays on while scaling and pinch zoom are off, so the user can pan but not
        // change the zoom.
        mBinding.chart.setScaleEnabled(false);
        mBinding.chart.setTouchEnabled(true);
        mBinding.chart.setDrawGridBackground(false);
        mBinding.chart.getDescription().setEnabled(false);
        mBinding.chart.setPinchZoom(false);

        // 图例Legend属性设置
        Legend legend = mBinding.chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(10f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setDrawInside(false);

        //获取右侧轴，设置为false
        mBinding.chart.getAxisRight().setEnabled(false);

        //从图表获取左轴。
        YAxis leftAxis = mBinding.chart.getAxisLeft();
        XAxis xAxis = mBinding.chart.getXAxis();//获取x标签
        // 设置轴标签之间的最小间隔。
        leftAxis.setGranularity(1f);
        xAxis.setGranularity(1f);
        //设置x轴线显示在底部显示
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        // x is kept as milliseconds after the first record: a float holds only about 24 bits, too
        // few for a whole epoch time.
        long baseTime = historyBeans.isEmpty() ? 0 : historyBeans.get(0).time;
        //格式化x轴标签：设置时间值
        xAxis.setValueFormatter(new ValueFormatter() {
            private final SimpleDateFormat mFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

            @Override
            public String getFormattedValue(float value) {
                // baseTime plus x is passed to Date(long) as milliseconds since the epoch and shown
                // as hours and minutes in the default time zone.
                return mFormat.format(new Date(baseTime + (long) value));
            }
        });

        xAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setTextColor(ContextCompat.getColor(getContext(), com.torvotix.greenjoy.R.color.color_FF656565));//y坐标刻度颜色

        HistoryMarker marker = new HistoryMarker(getContext(), null);
        // The marker gets the same baseTime that the axis formatter adds back to x.
        marker.baseTime = baseTime;
        marker.setChartView(mBinding.chart);
        mBinding.chart.setMarker(marker);

        List<Entry> chartData = new ArrayList<>();
        // One entry per bean: x comes from time after baseTime and y from value. An empty list
        // gives a data set with no entries.
        for (HistoryBean item : historyBeans) {
            try {
                float value = item.value.floatValue();
                // Example: with beans at baseTime and baseTime + 90000, x becomes 0 and 90000, and
                // the axis shows times 1.5 minutes apart. baseTime comes from the first element,
                // not the smallest time, so beans earlier than the first one get a negative x.
                Entry entry = new Entry((float) (item.time - baseTime), value);
                chartData.add(entry);
            } catch (NumberFormatException e) {
                // A bean that throws NumberFormatException is skipped and the rest are still
                // plotted.
                e.printStackTrace();
            }
        }
        // 创建一个数据集,并给它一个类型
        LineDataSet set1 = new LineDataSet(chartData, legendLabel);
        set1.setColor(ContextCompat.getColor(getContext(), com.torvotix.greenjoy.R.color.color_FF5A9EF7));//图表中线条颜色
        set1.setDrawValues(false);
        set1.setLineWidth(1f);
        set1.setDrawCircles(false);
        set1.setValueTextSize(9f);
        // Draws a smoothed curve with a gradient fill under it, and highlights touched points in
        // the same colour as the line.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//绘制模式
        set1.setHighLightColor(ContextCompat.getColor(getContext(), com.torvotix.greenjoy.R.color.color_FF5A9EF7));
        set1.setDrawHighlightIndicators(true);
        set1.setDrawFilled(true);
        set1.setFillDrawable(ContextCompat.getDrawable(getContext(), com.torvotix.greenjoy.R.drawable.fade_gradient_background));//设置渐变色

        // 创建一个数据集的数据对象
        LineData data = new LineData(set1);

        //设置折线数据
        mBinding.chart.setData(data);
        // Animates along x over 300 ms each time showChart runs, which is after every successful
        // request.
        mBinding.chart.animateX(300);
        mBinding.chart.invalidate();
    }

    @Override
    public int[] getSize() {
        return getSize(0.8f, 375, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void update(String deviceId, String legendLabel) {
        this.deviceId = deviceId;
        this.legendLabel = legendLabel;
        // setupCalendar uses mBinding, so update must come after the view is created. It
        // re-registers the listener and resets the date label to today, but loads nothing until a
        // day is picked.
        setupCalendar();
    }
}
