/*
 * Feeds an expandable list from a list of Faq items. Each item becomes one group showing its
 * question, with exactly one child showing its answer. Both row types inflate their layout once
 * and then reuse it through a holder kept in the view's tag. The list is stored by reference, so
 * the adapter reads whatever the caller's list holds at bind time.
 */
package com.torvotix.greenjoy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.bean.Faq;

import java.util.List;

public class FaqAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<Faq> faqs;

    public FaqAdapter(Context context, List<Faq> faqs) {
        this.context = context;
        this.faqs = faqs;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return faqs.get(groupPosition).answer;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds returns false, so the list cannot rely on ids to tell
        // rows apart.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View view, ViewGroup viewGroup) {

        // A non-null view was inflated by this method earlier, so its tag already holds an
        // AnswerViewHolder and findViewById is skipped.
        AnswerViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(2131492955, viewGroup, false);
            holder = new AnswerViewHolder();
            holder.answerText = view.findViewById(R.id.answer_text);
            view.setTag(holder);
        } else {
            holder = (AnswerViewHolder) view.getTag();
        }

        // childPosition is ignored because each group has only one child, the answer of that same
        // Faq.
        holder.answerText.setText(faqs.get(groupPosition).answer);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, so each question expands to show its single answer.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return faqs.get(groupPosition).question;
    }

    @Override
    public int getGroupCount() {
        return faqs.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        QuestionViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(2131492956, viewGroup, false);
            holder = new QuestionViewHolder();
            holder.questionText = view.findViewById(R.id.question_text);
            view.setTag(holder);
        } else {
            holder = (QuestionViewHolder) view.getTag();
        }

        holder.questionText.setText(faqs.get(groupPosition).question);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows cannot be selected, so tapping one triggers no child selection.
        return false;
    }

    public static class QuestionViewHolder {
        public TextView questionText;
    }

    public static class AnswerViewHolder {
        public TextView answerText;

    }
}
