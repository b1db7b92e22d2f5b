/*
 * Reacts to taps on the prompt-update button, with the response depending on
 * PromptUpdateView.clickCount. The first tap plays the +1 animation, shows a toast, starts a
 * NovelPromptUpdateTask and raises the shown count. The second and third taps show a too-fast
 * toast and swap the face image, and later taps show a stronger message and a different face.
 */
package novel.lastpage.ui;

import android.view.View;

import com.example.novelaarmerge.R;

import app.novel.task.NovelPromptUpdateTask;

public class PromptAddClickListener implements View.OnClickListener {
    public final PromptUpdateView promptView;

    public PromptAddClickListener(PromptUpdateView view) {
        promptView = view;
    }

    @Override
    public void onClick(View v) {
        // Without a positive novel id the tap returns before it is counted, so it does not use up
        // the first tap.
        long novelId = promptView.getNovelId();
        if (novelId == 0) {
            return;
        }
        PromptUpdateView updateView = promptView;
        // clickCount is not reset in either class, so only the first counted tap on a view sends
        // an update.
        updateView.clickCount++;

        if (updateView.clickCount == 1) {
            // 正常催更
            if (promptView.addOneView != null &&
                    promptView.animation != null) {
                promptView.addOneView.startAnimation(promptView.animation);
                PromptUpdateView.showToast(promptView, R.string.novel_prompt_normal_num);
            }

            new NovelPromptUpdateTask(novelId).execute();

            if (promptView.promptNum != null) {
                try {
                    // The shown number is raised locally, so "41" becomes "42"; text that is not a
                    // number is left unchanged.
                    int num = Integer.parseInt(promptView.promptNum.getText().toString());
                    num = num + 1;
                    promptView.promptNum.setText(String.valueOf(num));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if (promptView.clickCount == 2 ||
                promptView.clickCount == 3) {
            // 操作过快
            PromptUpdateView.showToast(promptView, R.string.novel_prompt_over_num);

            promptView.faceView.setImageResource(R.drawable.novel_follow_face_tip2);
        } else {
            // 操作过于频繁
            PromptUpdateView.showToast(promptView, R.string.novel_prompt_serious_over_num);

            promptView.faceView.setImageResource(R.drawable.novel_follow_face_tip3);
        }
    }
}
