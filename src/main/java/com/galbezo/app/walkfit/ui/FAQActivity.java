/*
 * Shows question-and-answer pairs in an expandable list, where tapping a question reveals its
 * answer beneath it and opening one question collapses the one opened before. onCreate builds the
 * faqs array from paired string resources through getQa, then attaches the anonymous adapter,
 * which reads that array by group position for both question rows and answer rows. The adapter's
 * count and view methods index faqs directly, so the array is assigned before setAdapter. The
 * expand listener and lastExpandedGroup together enforce the one-open-question behaviour.
 */
package com.galbezo.app.walkfit.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galbezo.app.walkfit.R;

public class FAQActivity extends AppCompatActivity {

    private ExpandableListView expandableListView;
    private FAQActivity.QA[] faqs;

    /**
     * Each group is one QA and always has exactly one child, its answer. getGroup and getChild
     * return null and every id is 0, so both row builders read text straight from faqs instead of
     * from adapter item objects.
     */
    private ExpandableListAdapter adapter = new BaseExpandableListAdapter() {
        @Override
        public int getGroupCount() {
            // faqs is read whenever the list asks for a count, so it must already be filled when
            // setAdapter runs.
            return faqs.length;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A recycled convertView is reused as is, and only a missing row is inflated. The
                // cast below relies on this platform layout's root being a TextView.
                view = getLayoutInflater().inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
            }
            FAQActivity.QA qa = faqs[groupPosition];
            ((TextView)view).setText(qa.question);
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // The cast below requires this layout's root view to be a TextView, because the
                // answer text is set on the row view itself.
                view = getLayoutInflater().inflate(R.layout.list_item_faq_answer, parent, false);
            }
            FAQActivity.QA qa = faqs[groupPosition];
            ((TextView)view).setText(qa.answer);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answer rows cannot be selected, so taps land only on question rows, which expand or
            // collapse.
            return false;
        }
    };

    /**
     * Position of the most recently expanded group, or -1 before any group has been opened. The
     * expand listener uses it to know which group to collapse.
     */
    private int lastExpandedGroup = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);

        // Shows the up arrow in the action bar. A tap on it reaches onSupportNavigateUp.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Display order follows this array, not the resource numbering: qa_q_7 appears first and
        // qa_q_1 second.
        faqs = new FAQActivity.QA[]{
                getQa(R.string.qa_q_7, R.string.qa_q_7_ans),
                getQa(R.string.qa_q_1, R.string.qa_q_1_ans),
                getQa(R.string.qa_q_6, R.string.qa_q_6_ans),
                getQa(R.string.qa_q_2, R.string.qa_q_2_ans),
                getQa(R.string.qa_q_3, R.string.qa_q_3_ans),
                getQa(R.string.qa_q_4, R.string.qa_q_4_ans),
                getQa(R.string.qa_q_5, R.string.qa_q_5_ans)
        };

        expandableListView = findViewById(R.id.expandable_list_view);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keep only one group expanded at a time
                if ((lastExpandedGroup != -1) && (lastExpandedGroup != groupPosition)) {
                    // Example: opening group 2 and then group 5 finds lastExpandedGroup equal to
                    // 2, which differs from 5, so group 2 collapses and 5 is recorded.
                    // Re-expanding the group already recorded skips the collapse.
                    expandableListView.collapseGroup(lastExpandedGroup);
                }
                lastExpandedGroup = groupPosition;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up simply finishes this activity, which returns to whatever sits beneath it in the back
        // stack. Returning true marks the event as handled.
        finish();
        return true;
    }

    /**
     * questionRes is the question string resource and answerRes is the answer string resource.
     */
    private FAQActivity.QA getQa(int questionRes, int answerRes) {
        // Both strings are resolved once, here, in the current locale, and the QA keeps the
        // resolved text.
        return new FAQActivity.QA(getString(questionRes), getString(answerRes));
    }

    /**
     * Holder pairing a question with its answer. anyObject is an optional extra that the
     * two-argument constructor leaves null.
     */
    public static class QA {
        public String question;
        public String answer;
        public Object anyObject;

        public QA(String q, String a) {
            question = q;
            answer = a;
        }

        public QA(String q, String a, Object anyObject) {
            question = q;
            answer = a;
            this.anyObject = anyObject;
        }
    }
}
