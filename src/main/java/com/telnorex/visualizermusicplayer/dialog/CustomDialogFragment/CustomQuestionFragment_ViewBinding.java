/*
 * Wires CustomQuestionFragment to its layout. The constructor, run from ButterKnife.bind, assigns
 * the title and subtitle TextViews and sets listeners that route each button to its fragment
 * method. unbind clears those references and listeners and may run only once.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomQuestionFragment_ViewBinding implements Unbinder {
    private CustomQuestionFragment target;

    private View negativeButton;
    private View positiveButton;

    public CustomQuestionFragment_ViewBinding(final CustomQuestionFragment target, View source) {
        this.target = target;

        View view;
        // Both text views are required: a missing ID or a view that is not a TextView throws, with
        // the quoted field name in the message.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_permission_titleText, "field 'titleText'", TextView.class);
        target.subTitleText = Utils.findRequiredViewAsType(source, R.id.custom_question_subtitle, "field 'subTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButton = view;
        // The debouncing listener ignores further taps until its posted reset runs, so one double
        // tap answers the question once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNegativeButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_palette_positiveButton, "method 'onPositiveButtonClick'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomQuestionFragment target = this.target;
        // Calling unbind a second time throws, because the first call cleared target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.subTitleText = null;

        // Clearing the listeners means the buttons no longer reach the fragment through this
        // binding.
        negativeButton.setOnClickListener(null);
        negativeButton = null;
        positiveButton.setOnClickListener(null);
        positiveButton = null;
    }
}
