/*
 * Bottom popup for choosing a start–end time range on four wheels: start hour, start minute, end
 * hour and end minute. The constructor normalises both times to "HH:MM", builds the 24-hour and
 * 60-minute lists, inflates the layout and moves the wheels to the given times. Each wheel's
 * selection listener rewrites one half of startTime or endTime and refreshes the title. Submit
 * dismisses the popup and passes the current pair to OnSubmit.
 */
package com.torvotix.greenjoy.view.picker;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.torvotix.greenjoy.R;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class PickerView extends BasePopupWindow implements View.OnClickListener {
    private ArrayList<String> hours;
    private ArrayList<String> minute;
    /**
     * Both times are kept as "HH:MM" strings. The update methods split them on ':' and rebuild one
     * side, so they rely on that shape.
     */
    private String startTime, endTime;
    public WheelView wheelView1, wheelView2, wheelView3, wheelView4;
    private OnSubmit onSubmit;
    private TextView tvPickerTitle;

    /**
     * Order matters here. The times are normalised first because initView and setSelect read them,
     * and setSelect needs the wheels that setContentView creates.
     */
    public PickerView(Context context, String startTime, String endTime) {
        super(context);
        this.startTime = getStartTime(startTime);
        this.endTime = getEndTime(endTime);
        setContentView(onCreateContentView());
        setSelect();
        setPopupGravity(Gravity.BOTTOM);
    }

    @Nullable
    public View onCreateContentView() {
        initData();
        View view = createPopupById(R.layout.pop_picker);
        initView(view);
        return view;
    }

    /**
     * Swaps only the hour part: with startTime "08:30" and index 14, this becomes "14:30" and the
     * title shows "14:30-<endTime>".
     */
    private void updateStartHour(int i) {
        String[] s = startTime.split(":");
        startTime = hours.get(i) + ":" + s[1];
        tvPickerTitle.setText(String.format("%s-%s", startTime, endTime));
    }

    private void updateStartMinute(int i) {
        String[] s = startTime.split(":");
        startTime = s[0] + ":" + minute.get(i);
        tvPickerTitle.setText(String.format("%s-%s", startTime, endTime));
    }

    /**
     * Linear search for an exact string match. An unmatched value such as "7" (rather than "07")
     * falls back to index 0, which is "00".
     */
    private int getSelectPosition(ArrayList<String> list, String select) {
        for (int i = 0; i < list.size(); i++) {
            if (select.equals(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    private void updateEndHour(int i) {
        String[] s = endTime.split(":");
        endTime = hours.get(i) + ":" + s[1];
        tvPickerTitle.setText(String.format("%s-%s", startTime, endTime));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnCancel) {
            this.dismiss();
        } else if (id == R.id.btnSubmit) {
            // The popup is closed before the callback runs, so the listener receives the final
            // values after dismissal.
            this.dismiss();
            if (onSubmit != null) {
                onSubmit.onSubmit(startTime, endTime);
            }
        }
    }

    @Nullable
    @Override
    public Animator onCreateShowAnimator() {
        AnimationHelper.AnimatorBuilder api = AnimationHelper.asAnimator();
        api.withTranslation(TranslationConfig.FROM_BOTTOM);
        return api.toShow();
    }

    /**
     * Two-digit labels, "00"–"23" and "00"–"59", so a list index equals the numeric hour or
     * minute. The labels also match the "HH:MM" parts.
     */
    private void initData() {
        hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        minute = new ArrayList<>();
        for (int j = 0; j <= 59; j++) {
            if (j < 10) {
                minute.add("0" + j);
            } else {
                minute.add("" + j);
            }
        }
    }

    private void initView(View view) {
        Button btnCancel = view.findViewById(R.id.btnCancel);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        tvPickerTitle = view.findViewById(R.id.tvPickerTitle);
        // After normalisation neither time can be empty, so the title is set here with the initial
        // range.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            tvPickerTitle.setText(String.format("%s-%s", startTime, endTime));
        }
        wheelView1 = view.findViewById(R.id.options1);
        wheelView2 = view.findViewById(R.id.options2);
        wheelView3 = view.findViewById(R.id.options3);
        wheelView4 = view.findViewById(R.id.options4);

        wheelView1.setCyclic(false);
        wheelView2.setCyclic(false);
        wheelView3.setCyclic(false);
        wheelView4.setCyclic(false);
        wheelView1.setTextSize(18);
        wheelView2.setTextSize(18);
        wheelView3.setTextSize(18);
        wheelView4.setTextSize(18);
        wheelView1.setCurrentItem(10);
        wheelView1.setAdapter(new ArrayWheelAdapter(hours));
        wheelView2.setAdapter(new ArrayWheelAdapter(minute));
        wheelView3.setAdapter(new ArrayWheelAdapter(hours));
        wheelView4.setAdapter(new ArrayWheelAdapter(minute));

        // Each listener updates one field. The wheels are never cross-checked, so an end earlier
        // than the start is passed through as chosen.
        wheelView1.setOnItemSelectedListener(this::updateStartHour);
        wheelView2.setOnItemSelectedListener(this::updateStartMinute);
        wheelView3.setOnItemSelectedListener(this::updateEndHour);
        wheelView4.setOnItemSelectedListener(this::updateEndMinute);
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    private void updateEndMinute(int i) {
        String[] s = endTime.split(":");
        endTime = s[0] + ":" + minute.get(i);
        tvPickerTitle.setText(String.format("%s-%s", startTime, endTime));
    }

    /**
     * Puts each wheel on the list entry matching the current time. The null check rebuilds the
     * lists if they are missing.
     */
    private void setSelect() {
        if (hours == null || minute == null) {
            initData();
        }
        // Index 0 is the hour and index 1 is the minute. Normalisation guarantees a ':' is
        // present, so index 1 exists.
        String[] startTimeList = startTime.split(":");
        int posStartHour = getSelectPosition(hours, startTimeList[0]);
        int posStartMinute = getSelectPosition(minute, startTimeList[1]);

        wheelView1.setCurrentItem(posStartHour);
        wheelView2.setCurrentItem(posStartMinute);

        String[] endTimeList = endTime.split(":");
        int posEndHour = getSelectPosition(hours, endTimeList[0]);
        int posEndMinute = getSelectPosition(minute, endTimeList[1]);

        wheelView3.setCurrentItem(posEndHour);
        wheelView4.setCurrentItem(posEndMinute);
    }

    /**
     * Any empty value, or any value without ':' or not exactly five characters long, becomes
     * "00:00". For example, "9:30" is replaced, while "09:30" is kept as is.
     */
    public String getEndTime(String endTime) {
        if (TextUtils.isEmpty(endTime)) {
            endTime = "00:00";
        } else {
            if (!endTime.contains(":") || endTime.length() != 5) {
                endTime = "00:00";
            }
        }
        return endTime;
    }

    public OnSubmit getOnSubmit() {
        return onSubmit;
    }

    /**
     * Same normalisation as getEndTime, applied to the start value before it is stored.
     */
    public String getStartTime(String startTime) {
        if (TextUtils.isEmpty(startTime)) {
            startTime = "00:00";
        } else {
            if (!startTime.contains(":") || startTime.length() != 5) {
                startTime = "00:00";
            }
        }
        return startTime;
    }

    public void setOnSubmit(OnSubmit onSubmit) {
        this.onSubmit = onSubmit;
    }


    /**
     * Receives the chosen start and end as "HH:MM" strings when Submit is pressed.
     */
    public interface OnSubmit {
        void onSubmit(String startTime, String endTime);
    }
}
