/*
 * Edits a fishing ground's introduction in a text field and hands it back. initViews sets up the
 * title bar and fills the field from the extra, and the right button returns the trimmed text as
 * the activity result.
 */
package com.lanvaria.udiao685216.activity.fishspot;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.activity.BaseActivity;

import unnamed.ActivityFishingspotEditBinding;
import unnamed.BackHandler;

/**
 * Writes a fishing ground's introduction for PublishFishingSpotActivity: opens with the text under
 * the extra EXTRA_TEXT, and "完成" returns the edited text under the same extra.
 */
public class FishingSpotDetailEditActivity extends BaseActivity implements BackHandler {

    /** The extra carrying the introduction both ways. */
    public static final String EXTRA_TEXT = "FishingSpotDetailEditActivity";

    public ActivityFishingspotEditBinding binding;

    @Override
    public void initViews() {
        super.initViews();
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fishingspot_edit);
        // The title bar gets this activity as its handler, so its left and right buttons reach
        // onClick.
        binding.titleBar.setHandler(this);
        binding.titleBar.tvTitle.setText("钓场介绍");
        binding.titleBar.tvRight.setText("完成");
        binding.titleBar.tvRight.setVisibility(View.VISIBLE);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        if (text != null) {
            binding.etContent.setText(text);
            // Puts the cursor after the existing text so typing continues at the end.
            binding.etContent.setSelection(text.length());
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.left) {
            // Leaving without setResult gives the caller RESULT_CANCELED and no text.
            finish();
        } else if (id == R.id.rights) {
            Intent data = new Intent();
            // Leading and trailing whitespace is trimmed; an empty field returns an empty string,
            // not null.
            data.putExtra(EXTRA_TEXT, binding.etContent.getText().toString().trim());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
