/*
 * A bottom popup that lets the user pick a start time and an end time of day, to the second, held
 * as two "HH:mm:ss" strings. The constructor normalizes both strings, builds the shared hour,
 * minute and second lists, then inflates the layout and turns each string's fields into wheel
 * positions. Each of the six wheels has a listener that rewrites one field of startTime or endTime
 * and refreshes the "start-end" title. On submit the popup closes, and if a listener is set it
 * receives both strings when TimeUtils.isPeriodLegal accepts them; otherwise a toast is shown.
 */
package com.torvotix.greenjoy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.utils.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

public class PickerSecondsView extends PopupWindow implements View.OnClickListener {

    public WheelView wheelView1, wheelView2, wheelView3, wheelView4, wheelView5, wheelView6;
    private TextView tv_pikertitle;
    private OnSubmit onSubmit;
    private ArrayList<String> hours, minute, seconds;
    private String startTime, endTime;

    public PickerSecondsView(Context context, String startTime, String endTime) {
        super(context);

        // Normalizing comes first because setSelect and every update method split these strings on
        // ":" and read indices 0 to 2. initData must also run before initView, since the adapters
        // wrap these lists.
        this.startTime = getStartTime(startTime);
        this.endTime = getEndTime(endTime);
        //初始化数据
        initData();
        //初始化布局
        initView(context);
    }

    /**
     * Replaces only the hour field and keeps minute and second. For example, "08:30:15" with index
     * 9 becomes "09:30:15".
     */
    private void updateStartHour(int index) {
        String[] times = startTime.split(":");
        startTime = hours.get(index) + ":" + times[1] + ":" +times[2];
        tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
    }

    private void updateStartMinute(int index) {
        String[] times = startTime.split(":");
        startTime =  times[0] + ":" + minute.get(index) + ":" + times[2];
        tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
    }

    private void updateStartSecond(int index) {
        String[] times = startTime.split(":");
        startTime =  times[0] + ":" + times[1] + ":" + seconds.get(index);
        tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
    }


    private void updateEndHour(int index) {
        String[] times = endTime.split(":");
        endTime = hours.get(index) + ":" + times[1] + ":" + times[2];
        tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
    }

    private void updateEndMinute(int index) {
        String[] times = endTime.split(":");
        endTime = times[0] + ":" + minute.get(index) + ":" + times[2];
        tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
    }
    private void updateEndSecond(int index) {
        String[] times = endTime.split(":");
        endTime = times[0] + ":" + times[1] + ":" + seconds.get(index);
        tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
    }

    /**
     * Entries are zero-padded to two digits ("00" to "23", "00" to "59") so they equal the fields
     * of an "HH:mm:ss" string in getSelectPosition.
     */
    private void initData() {
        hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            String time1;
            if (i < 10) {
                time1 = "0" + i;
            } else {
                time1 = "" + i;
            }
            hours.add(time1);
        }
        minute = new ArrayList<>();
        seconds = new ArrayList<>();
        // One loop fills both lists with the same padded strings. Seconds are added in each branch
        // and minutes after the branch, so both end with 60 entries.
        for (int i = 0; i <= 59; i++) {
            String time2;
            if (i < 10) {
                time2 = "0" + i;
                seconds.add(time2);
            } else {
                time2 = "" + i;
                seconds.add(time2);
            }
            minute.add(time2);
        }
    }

    /**
     * Linear search for an exact string match. Anything not found falls back to index 0, so an
     * unpadded "7" selects "00".
     */
    private int getSelectPosition(ArrayList<String> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (value.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    private void initView(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_pickerview_time, null);
        setContentView(view);
        setDisplay();

        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        tv_pikertitle = view.findViewById(R.id.tv_pikertitle);
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            tv_pikertitle.setText(String.format("%s-%s", startTime, endTime));
        }
        wheelView1 = view.findViewById(R.id.wv_picker_select1);
        wheelView2 = view.findViewById(R.id.wv_picker_select2);
        wheelView3 = view.findViewById(R.id.wv_picker_select3);
        wheelView4 = view.findViewById(R.id.wv_picker_select4);
        wheelView5 = view.findViewById(R.id.wv_picker_select5);
        wheelView6 = view.findViewById(R.id.wv_picker_select6);
        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);
        wheelView3.setCyclic(false);
        wheelView4.setCyclic(false);
        wheelView5.setCyclic(false);
        wheelView6.setCyclic(false);
        wheelView1.setTextSize(18);
        wheelView2.setTextSize(18);
        wheelView3.setTextSize(18);
        wheelView4.setTextSize(18);
        wheelView5.setTextSize(18);
        wheelView6.setTextSize(18);
        wheelView1.setCurrentItem(10);
        wheelView1.setAdapter(new ArrayWheelAdapter<>(hours));
        wheelView2.setAdapter(new ArrayWheelAdapter<>(minute));
        wheelView3.setAdapter(new ArrayWheelAdapter<>(seconds));
        wheelView4.setAdapter(new ArrayWheelAdapter<>(hours));
        wheelView5.setAdapter(new ArrayWheelAdapter<>(minute));
        wheelView6.setAdapter(new ArrayWheelAdapter<>(seconds));
        // Wheels are positioned only after their adapters are set, so the indices point into
        // filled lists. The listeners are attached after this initial positioning.
        setSelect();
        wheelView1.setOnItemSelectedListener(this::updateStartHour);
        wheelView2.setOnItemSelectedListener(this::updateStartMinute);
        wheelView3.setOnItemSelectedListener(this::updateStartSecond);
        wheelView4.setOnItemSelectedListener(this::updateEndHour);
        wheelView5.setOnItemSelectedListener(this::updateEndMinute);
        wheelView6.setOnItemSelectedListener(this::updateEndSecond);
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    /**
     * Fills the screen width and wraps the content height. With outside-touchable, focusable and a
     * background drawable set, a touch outside the popup dismisses it.
     */
    private void setDisplay() {
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setWidth(w);
        this.setHeight(h);
        this.setAnimationStyle(R.style.Animation_Design_BottomSheetDialog);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Maps each field of the two strings to a wheel index through getSelectPosition. Any field
     * value that is not in the lists selects the first entry.
     */
    private void setSelect() {
        if (null == hours || null == minute) {
            initData();
        }
        String[] startTemps = startTime.split(":");
        wheelView1.setCurrentItem(getSelectPosition(hours, startTemps[0]));
        wheelView2.setCurrentItem(getSelectPosition(minute, startTemps[1]));
        wheelView3.setCurrentItem(getSelectPosition(seconds, startTemps[2]));
        String[] endTemps = endTime.split(":");
        wheelView4.setCurrentItem(getSelectPosition(hours, endTemps[0]));
        wheelView5.setCurrentItem(getSelectPosition(minute, endTemps[1]));
        wheelView6.setCurrentItem(getSelectPosition(seconds, endTemps[2]));
    }

    /**
     * Any value that is empty, has no colon, or is not exactly 8 characters becomes "00:00:00".
     * For example, "9:00:00" has 7 characters and is replaced. Only the length and the presence of
     * a colon are checked.
     */
    public String getEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime) || !endTime.contains(":") || endTime.length() != 8) {
            endTime = "00:00:00";
        }
        return endTime;
    }

    public OnSubmit getOnSubmit() {
        return onSubmit;
    }


    public String getStartTime(String startTime) {
        if (TextUtils.isEmpty(startTime) || !startTime.contains(":") || startTime.length() != 8) {
            startTime = "00:00:00";
        }
        return startTime;
    }


    /**
     * Submit dismisses the popup before validating. An illegal period therefore closes the picker
     * and only shows the toast, and with no listener set the tap just closes it.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_submit) {
            dismiss();
            if (onSubmit != null) {
                if (TimeUtils.isPeriodLegal(startTime, endTime)) {
                    onSubmit.onSubmit(startTime, endTime);
                } else {
                    ToastUtils.showShort(R.string.periodic_data_nolegal);
                }
            }
        }
    }

    /**
     * Receives the two strings exactly as the wheels left them, in "HH:mm:ss" form.
     */
    public interface OnSubmit {
        void onSubmit(String startTime, String endTime);
    }

    /**
     * The listener is read when submit is tapped, so it can be set any time before that.
     */
    public void setOnSubmit(OnSubmit onSubmit) {
        this.onSubmit = onSubmit;
    }


}
