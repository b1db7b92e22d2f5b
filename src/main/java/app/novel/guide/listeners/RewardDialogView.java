/*
 * Dialog view listing rewards from a JSON string: the constructor inflates the layout, finds the
 * views, wires both buttons and a scroll listener, then bindRewards fills texts, a more-URL and
 * RewardItem rows for RewardListAdapter. Empty or unparsable JSON finishes the activity. Clicking
 * more opens the looked-up URL, clicking known only reports, and both finish the activity. Static
 * getters expose the gradients, list and adapter.
 */
package app.novel.guide.listeners;

import novel.shelf.guide.NovelHelper;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import novel.ad.util.NovelUiUtils;
import app.novel.reader.NovelUtility;

public class RewardDialogView extends FrameLayout implements View.OnClickListener {

    public View rootView;
    public TextView title;
    public TextView subtitle;
    public ListView rewardList;
    public View gradientTop;
    public View gradientBottom;
    public TextView moreButton;
    public TextView knownButton;
    public View divider;
    public View verticalDivider;

    public RewardListAdapter adapter;
    public Context context;
    /**
     * The activity must be an Activity at runtime because bindRewards casts the context to finish
     * it; rewardJson is assigned before bindRewards reads it.
     */
    public RewardDialogView(Activity activity, String rewardInfo) {
        super(activity);

        this.context = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.novel_new_act_adopt_dlg_layout, this, true);
        rootView = layoutView.findViewById(R.id.new_act_dlg_root);
        title = (TextView) layoutView.findViewById(R.id.new_act_title);
        subtitle = (TextView) layoutView.findViewById(R.id.new_act_subtitle);
        rewardList = (ListView) layoutView.findViewById(R.id.new_act_reward_list);
        gradientTop = layoutView.findViewById(R.id.new_act_list_gradient_top);
        gradientBottom = layoutView.findViewById(R.id.new_act_list_gradient_bottom);
        rewardList.setOverScrollMode(ListView.OVER_SCROLL_NEVER);

        moreButton = (TextView) layoutView.findViewById(R.id.new_act_reward_more);
        knownButton = (TextView) layoutView.findViewById(R.id.new_act_reward_known);
        moreButton.setOnClickListener(this);
        knownButton.setOnClickListener(this);

        divider = layoutView.findViewById(R.id.new_act_div_line);
        verticalDivider = layoutView.findViewById(R.id.new_act_div_line_ver);

        rewardList.setOnScrollListener(new ScrollButtonVisibilityListener(this));
        this.rewardJson = rewardInfo;
        bindRewards();
    }

    public static View getGradientTop(RewardDialogView view) {
        return view.gradientTop;
    }

    public static View getGradientBottom(RewardDialogView view) {
        return view.gradientBottom;
    }

    public static RewardListAdapter getAdapter(RewardDialogView view) {
        return view.adapter;
    }

    public static ListView getRewardList(RewardDialogView view) {
        return view.rewardList;
    }

    public String rewardJson;
    public String moreUrl;
    public void bindRewards() {
        // Null or empty text finishes the activity and returns before any view is filled, so no
        // adapter is made and no show stat is sent.
        if (TextUtils.isEmpty(rewardJson)) {
            ((Activity)context).finish();
            return;
        }
        List<RewardItem> rewardInfos = new ArrayList<RewardItem>();
        try {
            // optString gives an empty string for a missing key, so absent texts leave blank
            // labels instead of throwing.
            JSONObject data = new JSONObject(rewardJson);
            title.setText(data.optString("title"));
            subtitle.setText(data.optString("totalRewardsText"));
            moreButton.setText(data.optString("leftBtnText"));
            knownButton.setText(data.optString("rightBtnText"));
            moreUrl = data.optString("moreUrl");
            // optJSONArray gives null for a missing or non-array rewards value, leaving the list
            // empty; a non-object element makes getJSONObject throw into the catch below.
            JSONArray array = data.optJSONArray("rewards");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    // Only text and subtext are copied into each row; other keys of a reward are
                    // ignored.
                    RewardItem item = new RewardItem(this, null);

                    item.title = object.optString("text");
                    item.subtitle = object.optString("subtext");

                    rewardInfos.add(item);
                }
            }
        } catch (Exception ex) {
            ((Activity)context).finish();
            // Execution goes on after a parse failure: rows read before it are still bound and the
            // show stat still goes out after finish was asked for.
            ex.printStackTrace();
        }

        adapter = new RewardListAdapter(this);

        // More than three rows caps the list height at the 175dp dimension so it scrolls; three or
        // fewer keep the layout's own height. For example, five rewards get 175dp and three keep
        // the default.
        if (rewardInfos.size() > 3) {
            int maxHeight = (int)getResources().getDimension(R.dimen.novel_dimens_175dp);
            // This cast needs the list's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rewardList.getLayoutParams();
            params.height = maxHeight;
            rewardList.setLayoutParams(params);
        }
        adapter.items = rewardInfos;
        rewardList.setAdapter(adapter);

        applyTheme();

        NovelHelper.reportStat("835", "show", "view_rewards", null, null, "", null);
    }

    /**
     * Sets fixed backgrounds and colors; each view is null-checked, so a view missing from the
     * layout is skipped.
     */
    public void applyTheme() {
        if (rootView != null) {
            rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_reward_dlg_bg));
        }

        if (title != null) {
            title.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
        }
        if (moreButton != null) {
            moreButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
        }
        if (knownButton != null) {
            knownButton.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_000000));
        }
        if (subtitle != null) {
            subtitle.setTextColor(NovelUiUtils.getColorById(R.color.novel_color_ee6420_day));
        }
        if (gradientBottom != null) {
            gradientBottom.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_reward_list_gradient_bottom));
        }
        if (gradientTop != null) {
            gradientTop.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_private_reward_list_gradient_top));
        }

        if (divider != null) {
            divider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }
        if (verticalDivider != null) {
            verticalDivider.setBackgroundColor(NovelUiUtils.getColorById(R.color.novel_color_e6e6e6));
        }

    }

    @Override
    public void onClick(View view) {
        // rseat stays empty for any other view; then no stat is sent but the activity still
        // finishes.
        String rseat = "";
        if (view.getId() == R.id.new_act_reward_more) {
            // moreUrl is replaced by its TaskRegistry lookup before being opened.
            moreUrl = TaskRegistry.lookupString(moreUrl);
            NovelUtility.openObnoVik(context, moreUrl);
            rseat = "view_details";
            NovelHelper.reportStat("835", "click", "view_rewards", null, null, rseat, null);
        } else if (view.getId() == R.id.new_act_reward_known) {
            rseat = "close";
            NovelHelper.reportStat("835", "click", "view_rewards", null, null, rseat, null);
        }
        // Every click, including one on an unknown view, ends the dialog by finishing the hosting
        // activity when the context is one.
        if (context != null && context instanceof Activity) {
            ((Activity)context).finish();
        }
    }
}
